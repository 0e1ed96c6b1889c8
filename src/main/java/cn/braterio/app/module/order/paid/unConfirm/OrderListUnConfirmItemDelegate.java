/*
 * Renders each paid order awaiting confirmation as one list row for the adapter that owns this
 * delegate. isForViewType claims items that are OrderListPaidItemBean, onCreateViewHolder inflates
 * the row, and onBindViewHolder hands the item to the holder's bindData. bindData first has
 * handleWithPat merge the order's lines into one entry per standard, cached on the order as its
 * mwps map. It then builds the specification, price and add-on texts from that map and wires row
 * and consultation taps to the listener given through setActionListener.
 */
package cn.braterio.app.module.order.paid.unConfirm;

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
import cn.braterio.app.module.order.action.OrderListUnConfirmItemActionListener;
import cn.braterio.app.module.order.paid.list.OrderListPaidItemBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.HashMap;
import java.util.List;

public class OrderListUnConfirmItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    /**
     * May stay null, in which case rows are shown without click handlers.
     */
    private OrderListUnConfirmItemActionListener listener;

    public OrderListUnConfirmItemDelegate(int viewType) {
        super(viewType);
    }

    /**
     * Returns this so creation and listener setup can be chained, as the fragment does.
     */
    public OrderListUnConfirmItemDelegate setActionListener(OrderListUnConfirmItemActionListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // Any failure, such as a position outside the list, answers false instead of throwing.
        try {
            return items.get(position) instanceof OrderListPaidItemBean;
        } catch (Exception e) {
            return false;
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_order_item_paid, null);
        return new OrderItemViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull List<BaseModelInterface> items, int position, @NonNull RecyclerView.ViewHolder holder) {
        if (!(holder instanceof OrderItemViewHolder)) {
            return;
        }
        // A position for which checkNull yields null is left unbound. Otherwise the item is cast,
        // relying on isForViewType having matched it.
        if (ArrayUtil.checkNull(items, position, BaseModelInterface.class) == null) {
            return;
        }
        OrderListPaidItemBean itemsBean = (OrderListPaidItemBean) ArrayUtil.checkNull(items, position, BaseModelInterface.class);
        ((OrderItemViewHolder) holder).bindData(itemsBean);
    }

    /**
     * Groups the order's lines by standard id into OrderItemWithPatSubViewBean entries and stores
     * them on the order. Buy type 1 fills count and price, 2 fills the child pair and 3 the adult
     * pair; any other type only creates the entry. Example: lines (standard 7, type 3, 2 at 100)
     * and (standard 7, type 2, 1 at 60) give one entry with adult 2×100, child 1×60 and buy type
     * 3. A later line of the same type overwrites the earlier count and price.
     */
    private OrderListPaidItemBean handleWithPat(OrderListPaidItemBean order) {
        if (order == null || !ArrayUtil.isNotEmty(order.getList())) {
            // With a null order or no lines nothing is stored, so mwps keeps whatever value it
            // had.
            return order;
        }
        // A HashMap keeps no line order, so later iteration over these entries follows hash order,
        // not the order of the lines.
        HashMap<Long, OrderItemWithPatSubViewBean> mwps = new HashMap<Long, OrderItemWithPatSubViewBean>();
        for (OrderItemStandardBean itemBean : order.getList()) {
            // The first line for a standard sets its name, addition flag and buy type; each line
            // sets the count and price of its buy type (adult and child lines share a standard).
            if (mwps.get(itemBean.getStandardId()) == null) {
                OrderItemWithPatSubViewBean wpsBean = new OrderItemWithPatSubViewBean();
                wpsBean.setAddition(itemBean.isAddition());
                wpsBean.setBuyType(itemBean.getBuyType());
                wpsBean.setStandardId(itemBean.getStandardId());
                switch (itemBean.getBuyType()) {
                    case 1:// single
                        wpsBean.setCount(itemBean.getCount());
                        wpsBean.setPrice(itemBean.getSalePrice());
                        break;
                    case 2:// book by children
                        wpsBean.setChildCount(itemBean.getCount());
                        wpsBean.setChildPrice(itemBean.getSalePrice());
                        break;
                    case 3:// book by adult
                        wpsBean.setAdultCount(itemBean.getCount());
                        wpsBean.setAdultPrice(itemBean.getSalePrice());
                        break;
                    default:
                        break;
                }

                wpsBean.setStandardName(itemBean.getStandardName());
                wpsBean.setStandardNameEn(itemBean.getStandardNameEn());
                mwps.put(wpsBean.getStandardId(), wpsBean);
            } else {
                OrderItemWithPatSubViewBean subBean = mwps.get(itemBean.getStandardId());
                switch (itemBean.getBuyType()) {
                    case 1:// single
                        subBean.setCount(itemBean.getCount());
                        subBean.setPrice(itemBean.getSalePrice());
                        break;
                    case 2:// book by children
                        subBean.setChildCount(itemBean.getCount());
                        subBean.setChildPrice(itemBean.getSalePrice());
                        break;
                    case 3:// book by adult
                        subBean.setAdultCount(itemBean.getCount());
                        subBean.setAdultPrice(itemBean.getSalePrice());
                        break;
                    default:
                        break;
                }
            }
        }
        if (mwps.size() > 0) {
            for (OrderItemWithPatSubViewBean b : mwps.values()) {
                if (b.getBuyType() == 1) {
                    b.getCount();
                    b.getPrice();
                } else {
                    b.getChildPrice();
                    b.getChildCount();
                    b.getAdultPrice();
                    b.getAdultCount();
                }
            }
        }
        // Cached on the order so rebinding a recycled row reuses it instead of regrouping.
        order.setMwps(mwps);
        return order;
    }

    class OrderItemViewHolder extends RecyclerView.ViewHolder {

        @Bind(R.id.order_orderId)
        FTTextView orderOrderId;
        @Bind(R.id.order_status)
        FTTextView orderStatus;
        @Bind(R.id.order_product)
        FTUIOrderListItemProductView orderProduct;
        @Bind(R.id.order_status_layout)
        FTUIOrderStatusLayout orderStatusLayout;

        public OrderItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void bindData(final OrderListPaidItemBean order) {
            if (order == null) {
                return;
            }
            // 开启在线咨询功能
            orderStatusLayout.getOrderConsultationBtn().setVisibility(View.VISIBLE);

            orderProduct.setInvalid(false).setTitle(order.getProductName()).setImgUrl(order.getCoverImg()).setDate(order.getServiceDate());
            // order id
            orderOrderId.setText("订单号: " + order.getCode());
            orderStatus.setText("待确认");
            // order standard
            if (order.getMwps() == null || order.getMwps().size() == 0) {
                handleWithPat(order);
            }
            if (order.getMwps() == null) {
                order.setMwps(new HashMap<Long, OrderItemWithPatSubViewBean>());
            }
            String firstBuyAddition = "";
            // If handleWithPat left mwps unset (an order with no lines), an empty map is used.
            for (OrderItemWithPatSubViewBean wpsBean : order.getMwps().values()) {
                // Each non-add-on entry overwrites the specification and count text, so when there
                // are several, the last one in map order is what shows.
                if (!wpsBean.isAddition()) {
                    orderProduct.setSpecifications(wpsBean.getStandardName());
                    String buyTypeSpecification = "";
                    if (wpsBean.getBuyType() == 1) {// single
                        buyTypeSpecification = wpsBean.getCount() + "x ￥" + StringUtils.formatPrice(wpsBean.getPrice());
                    } else {
                        // Only nonzero parts appear, each followed by a space. For example, 2
                        // adults, no children and 1 infant give "成人：2x ￥" plus the formatted adult
                        // price, a space, then "婴儿：1". The infant count comes from the order, not
                        // the entry.
                        buyTypeSpecification = (wpsBean.getAdultCount() > 0 ? "成人：" + wpsBean.getAdultCount() + "x ￥" + StringUtils.formatPrice(wpsBean.getAdultPrice()) + " " : "")
                                + (wpsBean.getChildCount() > 0 ? "儿童：" + wpsBean.getChildCount() + "x ￥" + StringUtils.formatPrice(wpsBean.getChildPrice()) + " " : "")
                                + (order.getInfantCount() > 0 ? "婴儿：" + order.getInfantCount() : "");
                    }
                    orderProduct.setProductCount(buyTypeSpecification);
                } else {
                    // Keeps the first add-on name met in map order.
                    if (StringUtils.isEmpty(firstBuyAddition)) {
                        firstBuyAddition = wpsBean.getStandardName();
                    }
                }
            }
            // 实际支付
            orderStatusLayout.setPayAmount(order.getTotal());
            // With two entries the add-on name stands alone; otherwise the count of the other
            // entries is appended, so three entries give the name plus " 等2项加拍". The second
            // argument is true only when there is more than one entry.
            orderProduct.setProductWithpat(order.getMwps().size() == 2 ? firstBuyAddition : (firstBuyAddition + " 等" + (order.getMwps().size() - 1) + "项加拍"), order.getMwps().size() > 1);
            // 订单明细
            if (listener != null) {
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickItem(order.getOrderId(), order.getOrderStatus());
                    }
                });
                // 在线咨询按钮事件
                orderStatusLayout.getOrderConsultationBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickConsultationBtn(order.getOrderId(), order.getCodeStr());
                    }
                });
            }
        }

    }
}
