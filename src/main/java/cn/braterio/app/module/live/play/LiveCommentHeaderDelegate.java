/*
 * Renders the comment section header of the live detail list from a LiveCommentHeaderBean: a title
 * with the comment count, an empty notice when there are no comments, and a comment entry view.
 * isForViewType picks positions holding the header bean, and onBindViewHolder passes it to
 * ItemViewHolder.bindData. A tap on the entry view is forwarded to the delegate's shared
 * ItemActionListener.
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
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class LiveCommentHeaderDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public LiveCommentHeaderDelegate(int viewType)
    {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position)
    {
        try {
            // Index errors and other exceptions from the lookup count as not this view type.
            return items.get(position) instanceof LiveCommentHeaderBean;
        }catch (Exception e){
            return false;
        }
    }

    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_detail_comment_header, null);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if(holder instanceof ItemViewHolder){
            if(ArrayUtil.checkNull(items,position,BaseModelInterface.class) != null){
                // The cast is only valid because isForViewType matched this position; another item
                // type would throw ClassCastException.
                LiveCommentHeaderBean bean =(LiveCommentHeaderBean) ArrayUtil.checkNull(items,position,BaseModelInterface.class);
                ((ItemViewHolder) holder).bindData(bean);
            }
        }
    }
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.video_comment_title)
        FTTextView videoCommentTitle;
        @Bind(R.id.video_comment_edt)
        FTTextView videoCommentEdt;
        @Bind(R.id.video_empty_comment)
        FTTextView videoEmptyComment;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final LiveCommentHeaderBean bean){
            if(bean == null){
                itemView.setVisibility(View.GONE);
                return;
            }
            // This is reset because a recycled holder may have been hidden by an earlier null
            // bind.
            itemView.setVisibility(View.VISIBLE);
            // Zero comments shows the bare title and the empty notice. Any other count, even a
            // negative one, is appended in brackets: 12 gives 评论(12) and hides the notice.
            if(bean.getCommentCount() == 0){
                videoCommentTitle.setText("评论");
                videoEmptyComment.setVisibility(View.VISIBLE);
            }else{
                videoCommentTitle.setText(String.format("评论(%s)","" + bean.getCommentCount()));
                videoEmptyComment.setVisibility(View.GONE);
            }
            // Only the entry view is clickable here; the listener field is read on tap, so a
            // listener set later still takes effect.
            videoCommentEdt.setOnClickListener(v -> {
                if(itemActionListener != null){
                    itemActionListener.clickComment(bean);
                }
            });
        }
    }

    public interface ItemActionListener{
        void clickComment(LiveCommentHeaderBean bean);
    }

    private ItemActionListener itemActionListener;

    public ItemActionListener getItemActionListener(){
        return itemActionListener;
    }

    public LiveCommentHeaderDelegate setItemActionListener(LiveCommentHeaderDelegate.ItemActionListener itemActionListener){
        this.itemActionListener = itemActionListener;
        return this;
    }
}
