/*
 * Supplies one list-adapter delegate that turns HotVideoBean entries of a mixed model list into
 * video cards. isForViewType claims a position only when its entry is a HotVideoBean.
 * onCreateViewHolder inflates the card layout, and onBindViewHolder hands the bean to the holder.
 * The holder fills the thumbnail, title, location, author name, avatar and read count, and routes
 * clicks to the listener set through setItemActionListener. A tap also raises the bean's read
 * count by one and shows the new value on the card.
 */
package cn.braterio.app.module.live.newestLives;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class LivesItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {
    /**
     * Optional; when it is null, a tap still updates the read count and a long press is reported
     * as not handled.
     */
    private ItemActionListener itemActionListener;

    public LivesItemDelegate(int viewType) {
        super(viewType);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception from get, such as one for a position outside the list, is caught and
        // treated as not this delegate's type, so the method returns false instead of throwing.
        try {
            return items.get(position) instanceof HotVideoBean;
        } catch (Exception ee) {
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_hotlives_item, null);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(
            @NonNull List<BaseModelInterface> items,
            int position,
            @NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof ItemViewHolder)) {
            return;
        }
        // Returns early when the checked lookup yields null, so the holder keeps whatever it
        // showed before for this position.
        if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) == null) {
            return;
        }
        HotVideoBean obj = (HotVideoBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((ItemViewHolder)holder).bindData(obj);
    }


    /**
     * Returns the delegate itself so the setter can be chained right after construction.
     */
    public LivesItemDelegate setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
        return this;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.item_img)
        FTImageView itemImg;
        @Bind(R.id.item_title)
        FTTextView itemTitle;
        @Bind(R.id.item_uhead)
        CircleImageView itemUhead;
        @Bind(R.id.item_readCount)
        FTTextView itemReadCount;
        @Bind(R.id.item_uName)
        FTTextView itemUName;
        @Bind(R.id.item_videoInfo)
        RelativeLayout itemVideoInfo;
        @Bind(R.id.item_location)
        FTTextView itemLocation;
        @Bind(R.id.locationLl)
        LinearLayout locationLl;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Runs on every bind, so each widget is set here and both click listeners are replaced to
         * capture the current bean.
         */
        public void bindData(HotVideoBean hotVideoBean) {
            if (hotVideoBean == null) {
                return;
            }
            ImageLoader.getInstance().displayImage(hotVideoBean.getVideoThumbnail(), itemImg, ImageDisplayOptions.getLargeImgDisplayImageOptions());
            itemTitle.setText(StringUtils.replaceNull(hotVideoBean.getTitle(), ""));

            // Hides the whole location row when the location is empty. The text is still set, so a
            // recycled card does not keep the previous location text.
            locationLl.setVisibility(StringUtils.isNotEmpty(hotVideoBean.getLocation())? View.VISIBLE: View.GONE);
            itemLocation.setText(StringUtils.replaceNull(hotVideoBean.getLocation(), ""));

            itemUName.setText(StringUtils.replaceNull(hotVideoBean.getUserName(), ""));
            // Concatenating with an empty string turns the numeric count into text; for example, a
            // count of 12 shows as 12.
            itemReadCount.setText("" + hotVideoBean.getReadCount());

            ImageLoader.getInstance().displayImage(hotVideoBean.getUserHead(), itemUhead, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());

            itemView.setOnClickListener(v -> {
                if (itemActionListener != null) {
                    itemActionListener.clickItem(hotVideoBean);
                }
                // Raises the count on the bean itself after notifying the listener, so both the
                // card and any later rebind of this bean show the new value; for example, 12
                // becomes 13.
                hotVideoBean.setReadCount(hotVideoBean.getReadCount() + 1);
                itemReadCount.setText("" + hotVideoBean.getReadCount());
            });
            itemView.setOnLongClickListener(v -> {
                if (itemActionListener != null) {
                    // The listener's result tells the view whether the long press was consumed.
                    return itemActionListener.clickLongItem(hotVideoBean);
                }
                return false;
            });
        }

    }

    /**
     * Receives the bean of the card that was tapped or long-pressed.
     */
    public interface ItemActionListener {
        void clickItem(HotVideoBean hotVideoBean);

        boolean clickLongItem(HotVideoBean hotVideoBean);
    }
}
