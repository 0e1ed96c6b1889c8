/*
 * Renders each LiveBannerBean entry of a mixed list of BaseModelInterface items as a banner image
 * row in a RecyclerView. The adapter asks isForViewType whether a position holds a banner and
 * creates holders through onCreateViewHolder. onBindViewHolder then hands the bean to
 * ItemViewHolder.bindData, which loads the image and wires the row click. Clicks reach the
 * optional ItemActionListener stored on the delegate, which every holder it creates shares.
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
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LiveBannerDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    public LiveBannerDelegate(int viewType)
    {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position)
    {
        try {
            // Any exception from the lookup, such as an index outside the list, is reported as not
            // a banner instead of reaching the adapter.
            return items.get(position) instanceof LiveBannerBean;
        }catch (Exception e){
            return false;
        }
    }

    @Override @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View mView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_detail_banner, null);
        return new ItemViewHolder(mView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if(holder instanceof ItemViewHolder){
            if(ArrayUtil.checkNull(items,position,BaseModelInterface.class) != null){
                // The cast relies on isForViewType having matched this position; any other item
                // type here would throw ClassCastException.
                LiveBannerBean bannerBean =(LiveBannerBean) ArrayUtil.checkNull(items,position,BaseModelInterface.class);
                ((ItemViewHolder) holder).bindData(bannerBean);
            }
        }
    }
    class ItemViewHolder extends RecyclerView.ViewHolder{

        @Bind(R.id.liveActivityBanner)
        FTImageView liveActivityBanner;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final LiveBannerBean bean){
            if(bean == null){
                itemView.setVisibility(View.GONE);
                return;
            }
            // Holders are reused, so visibility is reset here in case an earlier bind with a null
            // bean hid this row.
            itemView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().displayImage(bean.getImgUrl(), liveActivityBanner, ImageDisplayOptions.getBannerImgDisplayImageOptions());
            // The listener field is read at click time, so a listener set after binding still
            // receives clicks, and with none set clicks do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(itemActionListener != null){
                        itemActionListener.clickItem(bean);
                    }
                }
            });
        }
    }

    public interface ItemActionListener{
        void clickItem(LiveBannerBean liveBannerBean);
    }

    private ItemActionListener itemActionListener;

    public ItemActionListener getItemActionListener(){
        return itemActionListener;
    }

    /**
     * Returns this so construction and listener setup can be chained.
     */
    public LiveBannerDelegate setItemActionListener(LiveBannerDelegate.ItemActionListener itemActionListener){
        this.itemActionListener = itemActionListener;
        return this;
    }
}
