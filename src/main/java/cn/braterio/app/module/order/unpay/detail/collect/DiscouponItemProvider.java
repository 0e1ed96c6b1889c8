/*
 * MultiType provider that renders each CouponListBean as a coupon row. onCreateViewHolder inflates
 * the row layout and the holder binds its views through ButterKnife. On each bind the holder fills
 * in the price, minimum spend, end date and name. A tap forwards the coupon's member id and price
 * to the listener installed through setItemActionListener.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.order.action.OrderDetailDiscouponActionListener;
import cn.braterio.app.module.order.unpay.detail.CouponListBean;

import me.drakeet.multitype.ItemViewProvider;

/**
 * 优惠券
 */

public class DiscouponItemProvider extends ItemViewProvider<CouponListBean, DiscouponItemProvider.ItemViewHolder> {

    private OrderDetailDiscouponActionListener itemActionListener;

    /**
     * Returns this for chaining. The listener is read at tap time, so setting it after rows exist
     * still takes effect.
     */
    public DiscouponItemProvider setItemActionListener(OrderDetailDiscouponActionListener listener) {
        itemActionListener = listener;
        return this;
    }


    @NonNull
    @Override
    protected ItemViewHolder onCreateViewHolder(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Inflated with a null parent, so the layout params declared on the row's root are not
        // applied.
        View title = inflater.inflate(R.layout.old_adapter_discoupon_list_item, null);
        return new ItemViewHolder(title);
    }

    @Override
    protected void onBindViewHolder(@NonNull ItemViewHolder holder, @NonNull CouponListBean coupon) {
        holder.bindData(coupon);
    }

    class ItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.discount_bg)
        FTImageView discountBg;
        @Bind(R.id.discout_price)
        FTTextView discoutPrice;
        @Bind(R.id.discount_name)
        FTTextView discountName;
        @Bind(R.id.discount_tips)
        FTTextView discountTips;
        @Bind(R.id.discount_date)
        FTTextView discountDate;
        @Bind(R.id.discount_least)
        FTTextView discountLeast;

        public ItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final CouponListBean coupon) {
            // A null coupon leaves the texts and listener from the holder's previous binding in
            // place.
            if (coupon == null) {
                return;
            }

            // A new listener on each bind replaces the old one, so a recycled row reports the
            // coupon it currently shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null) {
                        itemActionListener.clickItem(coupon.getCouponMemberId(), coupon.getCouponPrice());
                    }
                }
            });

            discoutPrice.setGravity(Gravity.CENTER);
            discoutPrice.setText("￥" + coupon.getCouponPrice());
            // The cast truncates the decimals. For example, 99.9 shows as "满99元可用".
            discountLeast.setText("满" + (int) coupon.getLeastPrice() + "元可用");
            discountDate.setText("有效期至" + coupon.getEndTime());
            // Concatenation turns a null name into the text "null" rather than failing.
            discountName.setText("" + coupon.getCouponName());

        }

    }

}
