/*
 * Shows the description block of a live item from a LiveDescBean: title, author avatar and name, a
 * view count and a report control. isForViewType picks positions holding that bean, and
 * onCreateViewHolder inflates the block. onBindViewHolder passes the bean to
 * ItemViewHolder.bindData. Taps on report, avatar, author name and the whole row go to three
 * callbacks of the delegate's ItemActionListener, with avatar and name sharing clickUserHead.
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
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LiveDetailDescDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public LiveDetailDescDelegate(int viewType)
    {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position)
    {
        try {
            // Any exception from the lookup, such as a position past the end, yields false.
            return items.get(position) instanceof LiveDescBean;
        }catch (Exception e){
            return false;
        }
    }

    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_detail_desc, null);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if(holder instanceof ItemViewHolder){
            if(ArrayUtil.checkNull(items,position,BaseModelInterface.class) != null){
                // The cast depends on isForViewType having accepted this position; another model
                // type would throw ClassCastException.
                LiveDescBean storesBean =(LiveDescBean) ArrayUtil.checkNull(items,position,BaseModelInterface.class);
                ((ItemViewHolder) holder).bindData(storesBean);
            }
        }
    }
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.video_title)
        FTTextView videoTitle;
        @Bind(R.id.video_author_head)
        CircleImageView videoAuthorHead;
        @Bind(R.id.video_report)
        FTTextView videoReport;
        @Bind(R.id.video_author_name)
        FTTextView videoAuthorName;
        @Bind(R.id.video_read_count)
        FTTextView videoReadCount;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final LiveDescBean bean){
            // A null bean returns at once without touching the views or their listeners.
            if(bean == null){
                return;
            }
            ImageLoader.getInstance().displayImage(bean.getUserHead(),videoAuthorHead, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
            videoAuthorName.setText(StringUtils.replaceNull(bean.getUserName(),""));
            // The shown number is one more than getReadCount: a read count of 41 displays 42人已观看.
            videoReadCount.setText(String.format("%s人已观看","" + (bean.getReadCount()+1)));
            videoTitle.setText(StringUtils.replaceNull(bean.getTitle(),""));
            videoReport.setOnClickListener(v -> {
                ToastShow.showDebugMsg("举报");
            });
            // A view keeps one click listener, so this call replaces any set before it, and each
            // bind points the listener at the current bean.
            videoReport.setOnClickListener(v -> {
                if(itemActionListener != null){
                    itemActionListener.clickReport(bean);
                }
            });
            // Avatar and name both report clickUserHead, so a listener cannot tell which of the
            // two was tapped.
            videoAuthorHead.setOnClickListener(v -> {
                if(itemActionListener != null){
                    itemActionListener.clickUserHead(bean);
                }
            });
            videoAuthorName.setOnClickListener(v -> {
                if(itemActionListener != null){
                    itemActionListener.clickUserHead(bean);
                }
            });
            // Taps on the row outside the child views that have their own listeners go to
            // clickItem. The listener is read at tap time, so with none set nothing happens.
            itemView.setOnClickListener(v -> {
                if(itemActionListener != null){
                    itemActionListener.clickItem(bean);
                }
            });
        }
    }

    /**
     * Callbacks for the description block; each receives the bean from the most recent bind of the
     * tapped row.
     */
    public interface ItemActionListener{
        void clickReport(LiveDescBean bean);
        void clickUserHead(LiveDescBean bean);
        void clickItem(LiveDescBean bean);
    }

    private ItemActionListener itemActionListener;

    /**
     * Returns this so the call can follow the constructor in one expression.
     */
    public LiveDetailDescDelegate setItemActionListener(LiveDetailDescDelegate.ItemActionListener itemActionListener){
        this.itemActionListener = itemActionListener;
        return this;
    }
}
