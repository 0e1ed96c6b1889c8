/*
 * Renders one refund record as a list row inside the delegate adapter. isForViewType claims
 * positions holding an OrderListRefundItemBean, onCreateViewHolder inflates the row layout, and
 * onBindViewHolder hands the bean to the holder's bindData. Before filling the product block,
 * bindData groups the bean's standard lines by standard id through handleWithPat and caches the
 * result on the bean. It then derives the specification, quantity text and add-on summary from
 * that map, and row taps go to the listener set through setActionListener.
 */
package cn.braterio.app.module.order.refund.list;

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
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.FTUIOrderListItemProductView;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.app.module.order.action.OrderListRefundItemActionListener;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/**
 * 退款列表条目
 */
public class OrderListRefundItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * This listener is optional; without it rows are still drawn but taps are not wired.
     */
    private OrderListRefundItemActionListener listener;

    public OrderListRefundItemDelegate(int viewType) {
        super(viewType);
    }

    /**
     * Returns this so the call can be chained onto the constructor.
     */
    public OrderListRefundItemDelegate setActionListener(OrderListRefundItemActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override public boolean isForViewType(@NonNull List<BaseModelInterface> list, int location) {
        boolean res = false;
        // Any failure, such as an index outside the list, means the position is not claimed.
        try {
            res = list.get(location) instanceof OrderListRefundItemBean;
        } catch (Exception e) {
            res = false;
        }
        return res;
    }

    @NonNull @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_item_refund, null);
        return new OrderItemViewHolder(view);
    }

    @Override public void onBindViewHolder(@NonNull List<BaseModelInterface> list, int i, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The row is bound only when the holder has the expected type and checkNull yields an
        // element. The cast relies on isForViewType having already picked this delegate for that
        // position.
        if (viewHolder instanceof OrderItemViewHolder && ArrayUtil.checkNull(list, i, BaseModelInterface.class) != null) {
            OrderListRefundItemBean entity = (OrderListRefundItemBean)ArrayUtil.checkNull(list, i, BaseModelInterface.class);
            ((OrderItemViewHolder)viewHolder).bindData(entity);
        }
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {
        @Bind(R.id.order_orderId) FTTextView orderOrderId;
        @Bind(R.id.order_status) FTTextView orderStatus;
        @Bind(R.id.order_product) FTUIOrderListItemProductView orderProduct;
        @Bind(R.id.payAmount) FTTextView payAmount;
        @Bind(R.id.refundAmount) FTTextView refundAmount;

        public OrderItemViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        public void bindData(final OrderListRefundItemBean order) {
            // A null row is skipped; rows without standard lines still bind their own fields.
            if (order == null) {
                return;
            }
            orderProduct.setInvalid(false).setImgUrl(order.getCoverImg()).setDate(order.getServiceDate()).setTitle(order.getProductName());
            orderOrderId.setText("退款编号: " + order.getRefundCodeStr());
            // Status code 1 shows applying, 2 shows failed and 3 shows succeeded; any other value
            // shows closed.
            orderStatus.setText(order.getRefundStatus() == 1 ? "退款申请中" : (order.getRefundStatus() == 2 ? "退款失败" : (order.getRefundStatus() == 3 ? "退款成功" : "退款关闭")));
            // The grouping is built only when the bean has no cached map yet, so rebinding a
            // recycled row reuses it.
            if (order != null && !(order.getMwps() != null && order.getMwps().size() != 0)) {
                handleWithPat(order);
            }
            if (order.getMwps() == null) {
                // handleWithPat leaves the map null when the bean has no standard lines, and an
                // empty map lets the code below run with no entries.
                order.setMwps(new HashMap<Long, OrderItemWithPatSubViewBean>());
            }
            // These are cleared first because the holder is reused for other rows.
            orderProduct.setSpecifications("");
            orderProduct.setProductCount("");
            String addition = "";
            // HashMap order decides which entry wins. Each non-add-on entry overwrites the
            // specification and count, so the last one visited is shown, and only the first add-on
            // name is kept.
            Iterator it = order.getMwps().values().iterator();
            while (it.hasNext()) {
                OrderItemWithPatSubViewBean entity = (OrderItemWithPatSubViewBean)it.next();
                if (!entity.isAddition()) {
                    orderProduct.setSpecifications(entity.getStandardName());
                    // Buy type 1 shows count x unit price. Any other type lists the adult and
                    // child parts only when their counts are above zero, followed by the infant
                    // count taken from the order itself.
                    orderProduct.setProductCount((entity.getBuyType() == 1) ? (entity.getCount() + "x ￥" + StringUtils.formatPrice(entity.getPrice())) : ((entity.getAdultCount() > 0 ? "成人：" + entity.getAdultCount() + "x ￥" + StringUtils.formatPrice(entity.getAdultPrice()) + " " : "") + (entity.getChildCount() > 0 ? "儿童：" + entity.getChildCount() + "x ￥" + StringUtils.formatPrice(entity.getChildPrice()) + " " : "") + (order.getInfantCount() > 0 ? "婴儿：" + order.getInfantCount() : "")));
                } else {
                    if (StringUtils.isEmpty(addition)) {
                        addition = entity.getStandardName();
                    }
                }
            }
            boolean z = false;
            // For example, three entries give the add-on name followed by " 等2项加拍", while exactly
            // two entries leave the name as it is.
            if (order.getMwps().size() != 2) {
                addition += " 等" + (order.getMwps().size() - 1) + "项加拍";
            }
            FTUIOrderListItemProductView fTUIOrderListItemProductView = orderProduct;
            // The second argument is true only when the map holds more than one entry.
            if (order.getMwps().size() > 1) {
                z = true;
            }
            fTUIOrderListItemProductView.setProductWithpat(addition, z);
            payAmount.setText("交易金额：￥" + StringUtils.formatPrice(order.getTotal()));
            // The refund amount is wrapped in HTML so the label is small and grey and the number
            // is bold.
            refundAmount.setText(HtmlCompat.fromHtml("<small><font color='#585858'>申请退款：</font>￥</small><b>" + StringUtils.formatPrice(order.getPrice()) + "</b>"));

            if (listener != null) {
                // The listener is set on each bind so a click reports the bean currently shown,
                // not one the recycled holder displayed earlier.
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override public void onClick(View v) {
                        listener.clickItem(order.getId(), order.getRefundStatus());
                    }
                });
            }
        }
    }

    /**
     * Groups lines by standard id; for a repeated id the count and price matching its buy type
     * are overwritten.
     */
    private OrderListRefundItemBean handleWithPat(OrderListRefundItemBean order) {
        // Beans without standard lines are returned unchanged, leaving their map as it was.
        if (order != null && ArrayUtil.isNotEmty(order.getList())) {
            HashMap<Long, OrderItemWithPatSubViewBean> subOrders = new HashMap<>();
            OrderItemWithPatSubViewBean subView;
            for (OrderItemStandardBean orig : order.getList()) {
                // The first line for an id fixes the add-on flag, buy type and names of the
                // grouped entry.
                if (subOrders.get(orig.getStandardId()) == null) {
                    subView = new OrderItemWithPatSubViewBean();
                    subView.setAddition(orig.isAddition());
                    subView.setBuyType(orig.getBuyType());
                    subView.setStandardId(orig.getStandardId());
                    // Buy types outside 1 to 3 create the entry with no count or price set.
                    switch (orig.getBuyType()) {
                        case 1:
                            subView.setCount(orig.getCount());
                            subView.setPrice(orig.getSalePrice());
                            break;
                        case 2:
                            subView.setChildCount(orig.getCount());
                            subView.setChildPrice(orig.getSalePrice());
                            break;
                        case 3:
                            subView.setAdultCount(orig.getCount());
                            subView.setAdultPrice(orig.getSalePrice());
                            break;
                    }
                    subView.setStandardName(orig.getStandardName());
                    subView.setStandardNameEn(orig.getStandardNameEn());
                    subOrders.put(subView.getStandardId(), subView);
                } else {
                    // A later line with the same id but a different buy type fills that type's own
                    // fields, so adult and child lines merge into one entry.
                    subView = subOrders.get(orig.getStandardId());
                    switch (orig.getBuyType()) {
                        case 1:
                            subView.setCount(orig.getCount());
                            subView.setPrice(orig.getSalePrice());
                            break;
                        case 2:
                            subView.setChildCount(orig.getCount());
                            subView.setChildPrice(orig.getSalePrice());
                            break;
                        case 3:
                            subView.setAdultCount(orig.getCount());
                            subView.setAdultPrice(orig.getSalePrice());
                            break;
                    }

                }
            }
            // Replaces any earlier map on the bean with this new grouping.
            order.setMwps(subOrders);
        }
        return order;
    }

}
