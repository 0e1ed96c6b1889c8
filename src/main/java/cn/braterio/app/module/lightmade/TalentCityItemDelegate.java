/*
 * Renders the Area entries of a mixed BaseModelInterface list as RecyclerView items showing a
 * rounded image and a selection marker. isForViewType claims positions that hold an Area, and
 * onCreateViewHolder inflates the item layout into a holder whose fields ButterKnife binds.
 * onBindViewHolder fetches the element and passes it to the holder, which shows the marker when
 * the area is selected, loads its image and forwards taps to the listener set through
 * setItemActionListener. The listener is read at tap time, so one set after binding still takes
 * effect.
 */
package cn.braterio.app.module.lightmade;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.model.Area;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class TalentCityItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * Optional; while it is null, taps on an item do nothing.
     */
    private ItemActionListener itemActionListener;

    public TalentCityItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // An out-of-range position throws from get and is caught here, so that position is not
        // claimed; a null element also gives false.
        try {
            return (items.get(position) instanceof Area);
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated without a parent, so the layout params on the root of the layout are not
        // applied.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                R.layout.adapter_talent_areaitem, null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items,
                                 int position,
                                 @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof ItemViewHolder) {
            //获取地区数据
            if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
                // The element is cast to Area, which holds only when this delegate is used for
                // positions that isForViewType claimed.
                Area area = (Area) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
                ((ItemViewHolder) holder).bind(area);
            }
        }
    }

    /**
     * Returns this so the setter can be chained onto the constructor.
     */
    public TalentCityItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return this;
    }

    /**
     * An inner, non-static class, so its click handler can reach the outer itemActionListener.
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        //地区图片
        @Bind(R.id.area_imv)
        RoundedImageView areaImv;

        @Bind(R.id.choosedView)
        RelativeLayout choosedView;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bind(final Area area) {
            if (area == null) {
                return;
            }
            // Both states are set on every bind because a recycled holder keeps the marker state
            // of the area it showed before.
            choosedView.setVisibility(area.isSelected() ? View.VISIBLE : View.GONE);

            // A new listener replaces the previous one on each bind, so a recycled view reports
            // the area it now shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (itemActionListener != null) {
                        itemActionListener.clickItem(area);
                    }
                }
            });

            //城市地区图片
            ImageLoader.getInstance().displayImage(area.getImgUrl(), areaImv,
                    ImageDisplayOptions.getAreaImgDisplayImageOptions());
        }
    }

    /**
     * Called on a tap with the area bound to that item, which bind has already checked is not
     * null.
     */
    public interface ItemActionListener {
        void clickItem(Area area);
    }
}
