/*
 * Renders a paid order as a list row: the order code, a status label, the product card, a summary
 * of sub-items and a set of action buttons. The adapter asks isForViewType whether a position
 * holds a paid-order bean, then creates and binds the row holder. The holder first groups the
 * order's line items into one entry per standard and stores that map on the bean, so the grouping
 * runs once for each bean. It then fills the text from that map and sends button taps to the
 * registered action listener.
 */
package cn.braterio.app.module.order.paid.confirm;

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
import cn.braterio.app.module.order.action.OrderListConfirmedItemActionListener;
import cn.braterio.app.module.order.paid.list.OrderListPaidItemBean;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.model.BaseModelInterface;

import java.util.HashMap;
import java.util.List;

public class OrderListConfirmItemDelegate extends AbsAdapterDelegate<List<BaseModelInterface>> {

    private OrderListConfirmedItemActionListener listener;
    /**
     * The view type is passed straight to the base delegate; the fragment creates this delegate
     * with 3.
     */
    public OrderListConfirmItemDelegate(int viewType) {
        super(viewType);
    }

    /**
     * Returns this so that creating the delegate and setting its listener can be chained in one
     * expression.
     */
    public OrderListConfirmItemDelegate setActionListener(OrderListConfirmedItemActionListener listener){
        this.listener = listener;
        return this;
    }

    @Override
    public boolean isForViewType(@NonNull List<BaseModelInterface> items, int position) {
        // An index out of range, or any other exception from the lookup, is answered with false
        // instead of being thrown.
        try {
            return items.get(position)instanceof OrderListPaidItemBean;
        }catch (Exception e){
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
        if(!(holder instanceof OrderItemViewHolder))
            return;
        // A null result from the checked lookup skips the bind and leaves the row's previous
        // contents in place.
        BaseModelInterface boTemp = ArrayUtil.checkNull(items, position, BaseModelInterface.class);
        if(boTemp == null)
            return;

        // The cast depends on isForViewType having sent only OrderListPaidItemBean items to this
        // delegate.
        OrderListPaidItemBean order = (OrderListPaidItemBean) boTemp;
        ((OrderItemViewHolder)holder).bindData(order);
    }

    /**
     * 处理子项目数据
     */
    private OrderListPaidItemBean handleWithPat(OrderListPaidItemBean order){
        // An order with no line items is returned without setting its map, so bindData later puts
        // in an empty map.
        if(order == null || !ArrayUtil.isNotEmty(order.getList()))
            return order;
        // Keys are standard ids, so all lines that share a standard fold into one entry.
        HashMap<Long,OrderItemWithPatSubViewBean> orderProductSubs = new HashMap<>();
        // 变成自己定义的格式
        OrderItemWithPatSubViewBean boSubTemp = null;
        for (OrderItemStandardBean os : order.getList()) {
            // The first line seen for a standard sets the entry's addition flag, buy type and
            // names. Later lines change only the counts and prices.
            if ((boSubTemp = orderProductSubs.get(os.getStandardId())) == null) {
                boSubTemp = new OrderItemWithPatSubViewBean();
                boSubTemp.setAddition(os.isAddition());
                boSubTemp.setBuyType(os.getBuyType());
                boSubTemp.setStandardId(os.getStandardId());
                // Buy type 1 fills the single count and price, 2 the child pair and 3 the adult
                // pair. Any other type sets only the identifying fields. For example, lines
                // (standard 7, type 3, 2 at 100) and (7, type 2, 1 at 60) give one entry with 2
                // adults at 100 and 1 child at 60.
                switch (os.getBuyType()) {
                    case 1:
                        boSubTemp.setCount(os.getCount());
                        boSubTemp.setPrice(os.getSalePrice());
                        break;
                    case 2:
                        boSubTemp.setChildCount(os.getCount());
                        boSubTemp.setChildPrice(os.getSalePrice());
                        break;
                    case 3:
                        boSubTemp.setAdultCount(os.getCount());
                        boSubTemp.setAdultPrice(os.getSalePrice());
                        break;
                }
                boSubTemp.setStandardName(os.getStandardName());
                boSubTemp.setStandardNameEn(os.getStandardNameEn());
                orderProductSubs.put(boSubTemp.getStandardId(), boSubTemp);
            } else {
                // A repeat standard sets the count and price of its own buy type; a later line with
                // the same buy type overwrites the count rather than adding to it.
                boSubTemp = orderProductSubs.get(os.getStandardId());
                switch (os.getBuyType()) {
                    case 1:
                        boSubTemp.setCount(os.getCount());
                        boSubTemp.setPrice(os.getSalePrice());
                        break;
                    case 2:
                        boSubTemp.setChildCount(os.getCount());
                        boSubTemp.setChildPrice(os.getSalePrice());
                        break;
                    case 3:
                        boSubTemp.setAdultCount(os.getCount());
                        boSubTemp.setAdultPrice(os.getSalePrice());
                        break;
                }
            }
        }

        if (orderProductSubs.size() > 0) {
            for (OrderItemWithPatSubViewBean omb : orderProductSubs.values()) {
                if (omb.getBuyType() == 1) {
                    omb.getCount();
                    omb.getPrice();
                } else {
                    omb.getChildPrice();
                    omb.getChildCount();
                    omb.getAdultPrice();
                    omb.getAdultCount();
                }
            }
        }
        // The grouped map is cached on the bean itself, which is how bindData tells that grouping
        // has already run.
        order.setMwps(orderProductSubs);
        return order;
    }


    /**
     * 订单ViewHolder
     */
    class OrderItemViewHolder extends RecyclerView.ViewHolder{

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

        public void bindData(final OrderListPaidItemBean order){
            if(order == null)
                return;

            orderStatusLayout.setOrderId(order.getOrderId());
            orderStatusLayout.getOrderConsultationBtn().setVisibility(View.VISIBLE);
            orderStatusLayout.getOrderRecepitBtn().setVisibility(View.VISIBLE);
            // Status 4 also switches the label below to the completed text; any other status is
            // shown as confirmed.
            if (order.getOrderStatus() != 4) {
                orderStatusLayout.getOrderCommentnowBtn().setVisibility(View.VISIBLE);
            }
            orderProduct
                    .setInvalid(false)
                    .setTitle((order.getProductName()))
                    .setImgUrl(order.getCoverImg())
                    .setDate(order.getServiceDate());
            // %d requires getCode to return an integral value.
            orderOrderId.setText(String.format("订单号: %d", order.getCode()));
            orderStatus.setText(order.getOrderStatus() == 4 ? "已完成" : "已确认");
            // Grouping runs only when the bean has no map yet or has an empty one.
            if(order.getMwps() == null || order.getMwps().size() == 0){
                handleWithPat(order);
            }
            if(order.getMwps() == null)
                order.setMwps(new HashMap<Long, OrderItemWithPatSubViewBean>());

            String mainName = "";
            // handleWithPat leaves mwps null when the order has no line items; an empty map is
            // used then.
            for (OrderItemWithPatSubViewBean os : order.getMwps().values()) {
                if(!os.isAddition()){
                    orderProduct.setSpecifications(os.getStandardName());
                    // Buy type 1 gives a single "count x price" string. Any other type joins
                    // adult, child and infant parts, each added only when its count is above zero.
                    // The infant count comes from the order, not the entry. For example, 2 adults,
                    // no children and 1 infant give the adult part followed by "婴儿：1".
                    String countStr = (os.getBuyType() == 1) ?
                            os.getCount() + "x ￥" + StringUtils.formatPrice(os.getPrice()) :
                            (os.getAdultCount() > 0 ? "成人：" + os.getAdultCount() + "x ￥" + StringUtils.formatPrice(os.getAdultPrice())+ " " : "") +
                            (os.getChildCount() > 0 ? "儿童：" + os.getChildCount() + "x ￥" + StringUtils.formatPrice(os.getChildPrice()) + " " : "") +
                            (order.getInfantCount() > 0 ? "婴儿：" + order.getInfantCount() : "");
                    orderProduct.setProductCount(countStr);
                }else{
                    // The first addition entry met while iterating gives the name shown in the
                    // add-on summary.
                    if(StringUtils.isEmpty(mainName))
                        mainName = os.getStandardName();
                }
            }

            orderStatusLayout.setPayAmount(order.getTotal());
            // With exactly two entries only the name is shown. With any other count the name is
            // followed by the remaining count, so 3 entries read as the name plus "等2项加拍". The
            // add-on line is flagged when there is more than one entry.
            orderProduct.setProductWithpat(
                    (order.getMwps().size() != 2) ?
                    mainName + " 等" + (order.getMwps().size() - 1) + "项加拍" :
                    mainName,
                    order.getMwps().size() > 1);

            // Without a listener no click handlers are set, so the row and its buttons do nothing
            // when tapped.
            if(listener != null){
                itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.clickItem(order.getOrderId(), order.getOrderStatus());
                    }
                });
                orderStatusLayout.getOrderConsultationBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Consultation passes the order's string code, while the number printed on
                        // the row comes from getCode.
                        listener.clickConsultationBtn(order.getOrderId(), order.getCodeStr());
                    }
                });
                orderStatusLayout.getOrderCommentnowBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.clickCommentNowBtn(order.getOrderId());
                    }
                });
                orderStatusLayout.getOrderRecepitBtn().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        listener.clickRecepitBtn(order.getOrderId());
                    }
                });

            }

        }
    }
}
