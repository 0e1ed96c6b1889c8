/*
 * Supplies coupon rows to a delegate-based RecyclerView adapter. isForViewType claims positions
 * holding a DiscountCouponBean. onCreateViewHolder inflates the row layout into an ItemViewHolder,
 * and onBindViewHolder passes the bean to bindData. bindData fills the texts and sets a click
 * handler that reports the coupon id and price to the listener set through setItemActionListener.
 */
package cn.braterio.app.module.order_old.collect;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.adapter.adapterdelegates.AbsAdapterDelegate;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.DiscountCouponBean;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.List;

public class DiscouponItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * Optional. It is read when a click happens, so setting it after rows are bound still takes
     * effect, and while it is null clicks do nothing.
     */
    private ItemActionListener itemActionListener;
    public DiscouponItemDelegate(int viewTypeInset) {
        super(viewTypeInset);
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // An out-of-range position or other exception from the list yields false, so this delegate
        // does not claim that position.
        try{
            return items.get(position) instanceof DiscountCouponBean;
        }catch (Exception e){

        }
        return  false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view= LayoutInflater.from(parent.getContext()).inflate(R.layout.old_adapter_discoupon_list_item,null);
        return new ItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (holder instanceof  ItemViewHolder){
            DiscountCouponBean bean;
            // The holder is filled only when ArrayUtil.checkNull returns a bean; otherwise a
            // recycled holder keeps the previous row's content.
            if(null != (bean = (DiscountCouponBean) ArrayUtil.checkNull(items,position,BaseModelInterface.class))){
                ((ItemViewHolder)holder).bindData(bean);
            }
        }
    }

    /**
     * Returns this so it can be chained after the constructor.
     */
    public DiscouponItemDelegate setItemActionListener(ItemActionListener itemActionListener) {
        this.itemActionListener = itemActionListener;
        return  this;
    }

    class ItemViewHolder extends RecyclerView.ViewHolder{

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

        public ItemViewHolder(View itemView){
            super(itemView);
            ButterKnife.bind(this,itemView);
        }

        public void bindData(final DiscountCouponBean bean){
            if (bean == null)
                return;
            // A new listener is set on every bind, so a recycled row reports the bean it currently
            // shows.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemActionListener != null){
                        itemActionListener.clickItem(bean.getDiscountCouponId(), bean.getCouponPrice());
                    }
                }
            });
            discoutPrice.setGravity(Gravity.CENTER);
            discoutPrice.setText("￥" + bean.getCouponPrice());
            // The cast truncates the minimum spend: for example, leastPrice 99.9 shows as 99.
            discountLeast.setText("满"+(int)bean.getLeastPrice()+"元可用");
            discountDate.setText("有效期至"+bean.getDate());
            discountName.setText(""+bean.getCouponName());
        }
    }

    public interface ItemActionListener{
        /**
         * Receives the coupon id and price of the tapped row.
         */
        public void clickItem(long couponId, double couponPrice);
    }
}
