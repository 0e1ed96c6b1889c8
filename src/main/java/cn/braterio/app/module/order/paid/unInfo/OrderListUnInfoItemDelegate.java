/*
 * Draws OrderListPaidItemBean entries as rows in a delegate-based list adapter. isForViewType
 * claims such positions, onCreateViewHolder inflates the row, and onBindViewHolder passes the bean
 * to the holder's bindData. On the first bind of an order, bindData groups its standard lines into
 * one bean per standard id with handleWithPat and keeps the map on the order. It then builds the
 * specification and count text from the non-addition entries and a summary of the additions. Row
 * and button taps go to the listener given through setActionListener.
 */
package cn.braterio.app.module.order.paid.unInfo;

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
import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.FTUIOrderListItemProductView;
import cn.braterio.app.module.order.FTUIOrderStatusLayout;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.app.module.order.action.OrderListUnInfoItemActionListener;
import cn.braterio.app.module.order.paid.list.OrderListPaidItemBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.HashMap;
import java.util.List;

public class OrderListUnInfoItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * May stay null; rows bound while it is null get no click handlers.
     */
    private OrderListUnInfoItemActionListener listener;

    public OrderListUnInfoItemDelegate(int viewType) {
        super(viewType);
    }

    /**
     * Returns this so it can be chained into the adapter's delegate list.
     */
    public OrderListUnInfoItemDelegate setActionListener(OrderListUnInfoItemActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any exception, such as a position outside the list, is swallowed and the position is
        // treated as not this delegate's.
        try {
            return items.get(position) instanceof OrderListPaidItemBean;
        } catch (Exception e) {
        }
        return false;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        // Inflated with no parent, so the row root's layout attributes are not resolved against
        // the RecyclerView.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_item_paid, null);
        return new OrderItemViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if ((holder instanceof OrderItemViewHolder) && (ArrayUtil.checkNull(items, position, BaseModelInterface.class) != null)) {
            // The cast relies on isForViewType having matched this position to an
            // OrderListPaidItemBean.
            OrderListPaidItemBean model = (OrderListPaidItemBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
            ((OrderItemViewHolder) holder).bindData(model);
        }
    }

    // Groups the order's standards by standard id into sub-view beans stored on the order.
    private OrderListPaidItemBean handleWithPat(OrderListPaidItemBean order) {
        // A null order gets no map and null comes back.
        if (order != null) {
            if (ArrayUtil.isNotEmty(order.getList())) {
                // Keyed by standard id, so a HashMap gives no order when bindData walks the
                // entries.
                HashMap<Long, OrderItemWithPatSubViewBean> mwps = new HashMap<>();
                OrderItemWithPatSubViewBean subBean;
                for (OrderItemStandardBean standard : order.getList()) {
                    // The first standard seen for an id creates the entry and fixes its buy type
                    // and names. Later ones with the same id fill the count and price of their own
                    // buy type: 1 plain, 2 child, 3 adult.
                    if (mwps.get(standard.getStandardId()) == null) {
                        // Example: lines (id 7, type 3, 2 at 100) then (id 7, type 2, 1 at 60)
                        // give one entry with buyType 3, adult 2 at 100 and child 1 at 60.
                        subBean = new OrderItemWithPatSubViewBean();
                        subBean.setAddition(standard.isAddition());
                        subBean.setBuyType(standard.getBuyType());
                        subBean.setStandardId(standard.getStandardId());
                        switch (standard.getBuyType()) {
                            case 1:
                                subBean.setCount(standard.getCount());
                                subBean.setPrice(standard.getSalePrice());
                                break;
                            case 2:
                                subBean.setChildCount(standard.getCount());
                                subBean.setChildPrice(standard.getSalePrice());
                                break;
                            case 3:
                                subBean.setAdultCount(standard.getCount());
                                subBean.setAdultPrice(standard.getSalePrice());
                                break;
                            default:
                                break;
                        }
                        subBean.setStandardName(standard.getStandardName());
                        subBean.setStandardNameEn(standard.getStandardNameEn());
                        mwps.put(subBean.getStandardId(), subBean);
                    } else {
                        // A later line with the same id and the same buy type replaces the count
                        // and price; it does not add to them.
                        subBean = mwps.get(standard.getStandardId());
                        switch (standard.getBuyType()) {
                            case 1:
                                subBean.setCount(standard.getCount());
                                subBean.setPrice(standard.getSalePrice());
                                break;
                            case 2:
                                subBean.setChildCount(standard.getCount());
                                subBean.setChildPrice(standard.getSalePrice());
                                break;
                            case 3:
                                subBean.setAdultCount(standard.getCount());
                                subBean.setAdultPrice(standard.getSalePrice());
                                break;
                            default:
                                break;
                        }
                    }
                }
                if (mwps.size() > 0) {
                    for (OrderItemWithPatSubViewBean o : mwps.values()) {
                        if (o.getBuyType() == 1) {
                            o.getCount();
                            o.getPrice();
                        } else {
                            o.getChildPrice();
                            o.getChildCount();
                            o.getAdultPrice();
                            o.getAdultCount();
                        }
                    }
                }
                // Storing the map on the order lets later binds reuse it instead of grouping
                // again.
                order.setMwps(mwps);
            } else {
                // An empty standard list still gets a map, but an empty one; bindData sees size 0
                // and calls this again on each bind.
                order.setMwps(new HashMap<Long, OrderItemWithPatSubViewBean>());
            }
            return order;
        }
        return null;
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.order_orderId) FTTextView orderOrderId;
        @Bind(R.id.order_status) FTTextView orderStatus;
        @Bind(R.id.order_product) FTUIOrderListItemProductView orderProduct;
        @Bind(R.id.order_status_layout) FTUIOrderStatusLayout orderStatusLayout;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            // Fills the four row fields once, when the holder is created.
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final OrderListPaidItemBean order) {
            // A null order returns before any view is touched.
            if (order == null) return;
            final FTTextView orderConsultationBtn = orderStatusLayout.getOrderConsultationBtn();
            // Both the consultation and complete-info buttons are shown on every row of this list.
            orderConsultationBtn.setVisibility(View.VISIBLE);
            orderStatusLayout.getOrderCompletePassportInfoBtn().setVisibility(View.VISIBLE);
            orderProduct.setInvalid(false).setTitle(order.getProductName()).setImgUrl(order.getCoverImg()).setDate(order.getServiceDate());
            orderOrderId.setText("订单号: " + order.getCode());
            orderStatus.setText("待完善");

            // Groups lazily, only when no map is stored or the stored one is empty.
            if (order.getMwps() == null || order.getMwps().size() == 0) {
                handleWithPat(order);
            }
            String addName = "";
            // When there are several non-addition entries, the one iterated last sets the text.
            // For additions, only the first non-empty name seen is kept in addName.
            for (final OrderItemWithPatSubViewBean b : order.getMwps().values()) {
                if (!b.isAddition()) {
                    orderProduct.setSpecifications(b.getStandardName());
                    // Buy type 1 gives count, then "x ￥", then the formatted price. Other types
                    // list adult and child parts only when their count is above zero, plus the
                    // order's infant count; for example, adults 2 and infants 1 show the adult
                    // part followed by the infant part.
                    orderProduct.setProductCount(b.getBuyType() == 1 ? (b.getCount() + "x ￥" + StringUtils.formatPrice(b.getPrice())) : ((b.getAdultCount() > 0 ? ("成人：" + b.getAdultCount() + "x ￥" + StringUtils.formatPrice(b.getAdultPrice()) + " ") : "") + (b.getChildCount() > 0 ? ("儿童：" + b.getChildCount() + "x ￥" + StringUtils.formatPrice(b.getChildPrice()) + " ") : "") + (order.getInfantCount() > 0 ? "婴儿：" + order.getInfantCount() : "")));
                } else {
                    if (StringUtils.isEmpty(addName)) addName = b.getStandardName();
                }
            }
            orderStatusLayout.setPayAmount(order.getTotal());
            // The size counts the main entry too. With 3 entries the text is addName, then " 等",
            // then 2, then "项加拍". With exactly 2 it is addName alone, and the flag is true only
            // when there is more than one entry.
            orderProduct.setProductWithpat(order.getMwps().size() != 2 ? (addName + " 等" + (order.getMwps().size() - 1) + "项加拍") : addName, order.getMwps().size() > 1);
            // The handlers read the final order they were created with, so each rebind of a
            // recycled row replaces them with ones for the new order.
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.clickItem(order.getOrderId(), order.getOrderStatus());
                    }
                });
                orderStatusLayout.getOrderConsultationBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickConsultationBtn(order.getOrderId(), order.getCodeStr());
                    }
                });
                orderStatusLayout.getOrderCompletePassportInfoBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickCompleteInfoBtn(order.getOrderId());
                    }
                });
            }
        }
    }

}
