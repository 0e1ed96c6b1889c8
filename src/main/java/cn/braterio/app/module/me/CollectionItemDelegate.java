/*
 * Shows saved Strategy entries as rows in a RecyclerView list that is built from adapter
 * delegates. The delegate claims the positions that hold a Strategy and inflates a row layout into
 * an ItemViewHolder. On bind it hands the item to that holder, which fills the image, business
 * name, title, category tag, distance and buy icon. Clicks and long clicks on a row go to the one
 * ItemActionListener kept by the delegate, and the holders read that listener when the event
 * happens, not when they are bound.
 */
package cn.braterio.app.module.me;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.DistanceUtils;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.FTLatLng;
import cn.braterio.app.model.Strategy;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class CollectionItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {
    /**
     * Every holder this delegate creates shares this listener; it may stay null, and then row taps
     * are ignored.
     */
    private ItemActionListener itemActionListener;

    public CollectionItemDelegate(int layoutId) {
        super(layoutId);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception from the lookup, such as a position outside the list, gives false instead
        // of breaking the adapter.
        try {
            return items.get(position) instanceof Strategy;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View convertView = inflater.inflate(R.layout.adapter_collection_item, null);

        //自定义的ViewHolder
        return new ItemViewHolder(convertView);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {

        if (holder instanceof ItemViewHolder) {
            // Only a non-null result is cast to Strategy; the cast relies on isForViewType having
            // sent only Strategy positions to this delegate.
            if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null) {
                Strategy bean = (Strategy) ArrayUtil.checkNull(items, position, BaseModelInterface.class);

                ItemViewHolder itemViewHolder = (ItemViewHolder) holder;
                itemViewHolder.bindData(bean);
            }
        }
    }

    /**
     * Returns the delegate so it can be set up in one chained expression; a listener set later
     * still reaches rows that are already bound.
     */
    public CollectionItemDelegate setItemActionListener(ItemActionListener listener) {
        this.itemActionListener = listener;
        return this;
    }

    public interface ItemActionListener {
        void clickItem(Strategy strategy);

        void longClickItem(Strategy strategy);
    }


    /**
     * 自定义ViewHolder
     */
    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.collection_item_imv)
        FTImageView collectionItemImv;
        @Bind(R.id.collection_item_type)
        FTTextView collectionItemType;
        @Bind(R.id.collection_item_busname)
        FTTextView collectionItemBusname;
        @Bind(R.id.collection_item_title)
        FTTextView collectionItemTitle;
        @Bind(R.id.collection_buytype_imv)
        FTImageView collectionBuytypeImv;
        @Bind(R.id.collection_distance)
        FTTextView collectionDistance;

        private final int buyIconLayoutVisibility;

        public ItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This is read right after the views are bound and before any bindData call, so it
            // holds the icon's visibility from the layout itself. A recycled row whose item is not
            // for sale gets this value back, not the value left by the last item.
            buyIconLayoutVisibility = collectionBuytypeImv.getVisibility();
        }

        public void bindData(final Strategy bean) {
            // A null item leaves the row's views and listeners as they were.
            if (bean == null) {
                return;
            }
            // The listeners are replaced on each bind so that a recycled row reports the item it
            // shows now.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.clickItem(bean);
                    }
                }
            });

            itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.longClickItem(bean);
                        return true;
                    }
                    // Returning false when no listener is set leaves the long press unhandled by
                    // this row.
                    return false;
                }
            });
            ImageLoader.getInstance().displayImage(bean.getImgUrl(), collectionItemImv, ImageDisplayOptions.getLargeImgDisplayImageOptions());
            collectionItemBusname.setText(bean.getBusinessName());
            collectionItemTitle.setText(bean.getTitle());
            String type;
            switch (bean.getContentType()) {
                case 1:
                    type = "#" + "美食";
                    break;
                case 2:
                    type = "#" + "玩乐";
                    break;
                case 3:
                    type = "#" + "景点";
                    break;
                case 4:
                    type = "#" + "购物";
                    break;
                // Any content type outside 1 to 4, for example 0 or 7, gets the same tag as type
                // 2.
                default:
                    type = "#" + "玩乐";
                    break;
            }
            collectionItemType.setText(type);

            FTLatLng latLng = AppContext.getInstance().getLatLng();
            // With no known location the distance text is not set, so it keeps whatever text the
            // view already had.
            if (latLng != null) {
                collectionDistance.setText("" + StringUtils.friendly_distance(DistanceUtils.GetDistance(bean.getLongitude(), bean.getLatitude(), latLng.getLongitude(), latLng.getLatitude())));
            }

            // Only a buy value of 1 sets the icon visible; any other value restores the
            // visibility the layout gave it.
            if (bean.getBuy() == 1) {
                collectionBuytypeImv.setVisibility(View.VISIBLE);
            } else {
                collectionBuytypeImv.setVisibility(buyIconLayoutVisibility);
            }

        }

    }
}
