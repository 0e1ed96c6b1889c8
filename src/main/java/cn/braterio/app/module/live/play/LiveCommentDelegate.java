/*
 * Shows CommentReplyModel items from a mixed BaseModelInterface list as comment rows in a
 * RecyclerView, each with avatar, nickname, relative time and text. isForViewType claims positions
 * holding a comment, and onCreateViewHolder inflates the row. onBindViewHolder passes the model to
 * ItemViewHolder.bindData, which fills the views and sets the row click. Clicks are forwarded to
 * the ItemActionListener held by the delegate, which all its holders share.
 */
package cn.braterio.app.module.live.play;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.CommentReplyModel;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LiveCommentDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public LiveCommentDelegate(int viewType)
    {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position)
    {
        try {
            // Exceptions from the lookup, such as an out-of-range position, make the answer false
            // rather than reaching the adapter.
            return items.get(position) instanceof CommentReplyModel;
        }catch (Exception e){
            return false;
        }
    }

    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_detail_comment, null);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if(holder instanceof ItemViewHolder){
            if(ArrayUtil.checkNull(items,position,BaseModelInterface.class) != null){
                // This assumes isForViewType accepted this position; an item of another type would
                // throw ClassCastException on this cast.
                CommentReplyModel bean =(CommentReplyModel) ArrayUtil.checkNull(items,position,BaseModelInterface.class);
                ((ItemViewHolder) holder).bindData(bean);
            }
        }
    }
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.comment_userHead)
        CircleImageView commentUserHead;
        @Bind(R.id.comment_userName)
        FTTextView commentUserName;
        @Bind(R.id.comment_time)
        FTTextView commentTime;
        @Bind(R.id.comment_content)
        FTTextView commentContent;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final CommentReplyModel bean){
            if(bean == null){
                itemView.setVisibility(View.GONE);
                return;
            }
            // Rows are recycled, so the row is made visible again in case a previous null bind had
            // hidden it.
            itemView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bean.getImgUrl(),commentUserHead, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
            commentTime.setText(StringUtils.friendly_time(bean.getDate()));
            commentUserName.setText(StringUtils.replaceNull(bean.getNickName()));
            // A comment without a reply target shows its plain text. A reply gets a prefix with
            // the target nickname in grey: target abc and comment hi give the HTML 回复<font
            // color='#9d9d9d'>@abc</font>:hi, which HtmlCompat renders.
            if(StringUtils.isEmpty(bean.getNickNameRe()))
            {
                commentContent.setText(bean.getComment());
            }else{
                commentContent.setText(HtmlCompat.fromHtml(String.format("回复<font color='#9d9d9d'>@%s</font>:%s",
                        bean.getNickNameRe(),bean.getComment())));
            }
            // Each bind replaces the row's single click listener, so a recycled row reports the
            // bean it currently shows; the listener field is read only when the row is clicked.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemActionListener!=null){
                        // The comment id is passed for both id arguments, followed by the comment
                        // text and the commenter's nickname.
                        itemActionListener.clickCommentReply(bean.getCommentId(),bean.getCommentId(),
                                bean.getComment(),bean.getNickName());
                    }
                }
            });
        }
    }

    public interface ItemActionListener{
        void clickCommentReply(long id,long nId,String content,String nickName);
    }

    private ItemActionListener itemActionListener;

    public ItemActionListener getItemActionListener(){
        return itemActionListener;
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public LiveCommentDelegate setItemActionListener(LiveCommentDelegate.ItemActionListener itemActionListener){
        this.itemActionListener = itemActionListener;
        return this;
    }
}
