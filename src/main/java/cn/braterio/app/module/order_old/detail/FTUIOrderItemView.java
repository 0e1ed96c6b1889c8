/*
 * Shows one order as a vertical card: the order number, a status text, a list of product rows and
 * a status layout of action buttons. Callers fill it through chained setters. setOrderItemList
 * builds one row per product in a background task and adds the rows on completion, but only if
 * that list is still the latest one set. Button presses on the status layout and on a row's
 * itinerary-invoice button go to an ItemActionListener with the stored order id. While attached,
 * the view listens on the default EventBus and updates the status layout for events about its own
 * order.
 */
package cn.braterio.app.module.order_old.detail;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.util.ArrayUtil;
import cn.braterio.app.common.util.DensityUtil;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.events.FinishOrderInfoCallBackEvent;
import cn.braterio.app.module.order_old.list.FTUIOrderStatusLayout;

import com.litesuits.android.async.SimpleTask;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FTUIOrderItemView extends LinearLayout {


    /**
     * Inflates the layout into this view itself, so the layout's children become children of this
     * LinearLayout. Binding must follow inflation because the bound ids exist only afterwards, and
     * the setters below dereference those fields.
     */
    private void initView(Context context, AttributeSet attrs, int defStyleAttr)
    {
        inflate(context, R.layout.old_adapter_order_item, this);

        setBackgroundColor(ContextCompat.getColor(context,R.color.white));
        setOrientation(LinearLayout.VERTICAL);

        ButterKnife.bind(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Registered while attached, so finsihTypeCallback receives order events while the bus
        // holds this view.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Pairs with the registration in onAttachedToWindow, so the bus drops its reference to
        // this view once it is detached and stops delivering events to it.
        EventBus.getDefault().unregister(this);

        super.onDetachedFromWindow();
    }


    /**
     * Each constructor passes to initView, so every instance has its layout inflated and fields
     * bound before any setter runs.
     */
    public FTUIOrderItemView(Context context) {
        super(context);

        initView(context, null, 0);
    }

    public FTUIOrderItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs, 0);
    }

    public FTUIOrderItemView(Context context, AttributeSet attrs,
            int defStyle) {
        super(context, attrs, defStyle);

        initView(context, attrs, defStyle);
    }

    @Bind(R.id.order_orderId)
    FTTextView orderOrderId;

    @Bind(R.id.order_status)
    FTTextView orderStatus;

    @Bind(R.id.order_content)
    LinearLayout orderContent;

    @Bind(R.id.order_status_layout)
    FTUIOrderStatusLayout orderStatusLayout;

    private ItemActionListener itemActionListener;
    private List<OrderSubProductBean> sOrderItemList;
    /**
     * Read by every click handler and by the event filter at the time they run, so they always use
     * the id from the latest setOrderId call; it is 0 until then.
     */
    private long sOrderId;
    private String sOrderCode;

    private String sOrderStatus;

    /**
     * A null code becomes "", so the label is shown alone. The code is kept because the
     * consultation and complaint callbacks pass it along. Returns this for chaining.
     */
    public FTUIOrderItemView setOrderId(long orderId,String orderCode)
    {
        this.sOrderId = orderId;
        this.sOrderCode = orderCode == null ? "" : orderCode ;
        this.orderOrderId.setText("订单号：" + sOrderCode);

        return this;
    }


    public FTUIOrderItemView setOrderStatus(String orderStatus)
    {

        this.sOrderStatus = orderStatus == null ? "" : orderStatus ;

        this.orderStatus.setText("" + this.sOrderStatus);

        return this;
    }

    public FTUIOrderStatusLayout getOrderStatusLayout()
    {
        return orderStatusLayout;
    }

    /**
     * A null or empty list keeps whatever minimum height the content had before. Otherwise the
     * minimum is the item count times the pixel size of 110dp, so with 3 items it is three times
     * that value. The card reaches its full height before the rows exist.
     */
    public FTUIOrderItemView setOrderItemList(List<OrderSubProductBean> orderItemList, boolean showItineraryInvoice)
    {
        this.sOrderItemList = orderItemList;

        if (!ArrayUtil.isEmty(orderItemList))
        {
            int itemHeight = DensityUtil.dip2px(getContext(),110f);
            orderContent.setMinimumHeight(itemHeight * orderItemList.size());
        }


        // The task reads the sOrderItemList field, not the parameter, and captures
        // showItineraryInvoice from this call.
        new SimpleTask<List<FTUIOrderItemProductView>>()
        {
            @Override
            protected List<FTUIOrderItemProductView> doInBackground() {

                List<FTUIOrderItemProductView> orderItemProductViews = new ArrayList<>();

                if (sOrderItemList == null)
                    return orderItemProductViews;

                for (OrderSubProductBean item : sOrderItemList)
                {
                    FTUIOrderItemProductView view = new FTUIOrderItemProductView(getContext());
                    view.setCount(item.getProductCount())
                            .setTitle(item.getProductName())
                            .setDate(item.getMealDate())
                            .setShowItineraryInvoice(showItineraryInvoice, new OnClickListener() {
                                @Override
                                public void onClick(View v) {

                                    // The listener is read when the button is pressed, so one set
                                    // after the rows were built is still used; with no listener
                                    // the press does nothing.
                                    if (itemActionListener != null)
                                    {
                                        itemActionListener.clickItineraryInvoiceBtn(sOrderId);
                                    }
                                }
                            })
                            .setPrice(item.getProductPrice())
                            .setSpecifications(item.getFashName());
                    // The image URL rides in the tag, so it can be applied in onPostExecute after
                    // the row has been added.
                    view.setTag(item.getProductImg());
                    orderItemProductViews.add(view);
                }

                return orderItemProductViews;
            }

            @Override
            protected void onPostExecute(List<FTUIOrderItemProductView> orderItemProductViews) {

                // The rows of an earlier list that finished after a later one are not shown.
                if (orderItemProductViews == null || orderItemList != sOrderItemList)
                    return;

                // 布局完成在绑定数据
                orderContent.removeAllViews();
                // Each row is added before its image is set. A null or empty URL skips setImgUrl,
                // leaving the row without an image request.
                for (FTUIOrderItemProductView item : orderItemProductViews)
                {
                    orderContent.addView(item);

                    String imgUrl = (String) item.getTag();

                    if (!TextUtils.isEmpty(imgUrl))
                    {
                        item.setImgUrl(imgUrl);
                    }
                }

                super.onPostExecute(orderItemProductViews);
            }
        }.execute();

        return this;
    }

    /**
     * The status layout is wired only for a non-null listener. Each handler reads sOrderId when
     * pressed, and the consultation and complaint handlers also pass sOrderCode.
     */
    public FTUIOrderItemView setItemActionListener(ItemActionListener itemActionListener)
    {
        this.itemActionListener = itemActionListener;

        if (this.itemActionListener != null)
        {
            orderStatusLayout.setClickActionListener(new FTUIOrderStatusLayout.ClickActionListener() {
                @Override
                public void clickCancelBtn() {

                    FTUIOrderItemView.this.itemActionListener.clickCancelBtn(sOrderId);
                }

                @Override
                public void clickCommentNowBtn() {

                    FTUIOrderItemView.this.itemActionListener.clickCommentNowBtn(sOrderId);
                }

                @Override
                public void clickCompleteInfoBtn() {

                    FTUIOrderItemView.this.itemActionListener.clickCompleteInfoBtn(sOrderId);
                }

                @Override
                public void clickCompletePassportInfoBtn() {

                    FTUIOrderItemView.this.itemActionListener.clickCompletePassportInfoBtn(sOrderId);
                }

                @Override
                public void clickDrawbackBtn() {
                    FTUIOrderItemView.this.itemActionListener.clickDrawbackBtn(sOrderId);
                }

                @Override
                public void clickPaynowBtn() {
                    FTUIOrderItemView.this.itemActionListener.clickPaynowBtn(sOrderId);
                }

                @Override
                public void clickConsultationBtn() {
                    FTUIOrderItemView.this.itemActionListener.clickConsultationBtn(sOrderId,sOrderCode);
                }

                @Override
                public void clickComplaintBtn() {
                    FTUIOrderItemView.this.itemActionListener.clickComplaintBtn(sOrderId,sOrderCode);
                }
            });
        }

        return this;
    }

    /**
     * Delivered on the main thread, so it can touch the status layout directly. Events whose item
     * id differs from sOrderId are dropped. PASSPORT_INFO passes 0 to setHavePassport and
     * PAY_COMPLETE passes 0 to setHavePay; every other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void finsihTypeCallback(FinishOrderInfoCallBackEvent event) {

        if (event != null) {

            // Before setOrderId has run, sOrderId is 0, so only events carrying item id 0 get past
            // this check.
            if (event.getItemId() != sOrderId) {
                return;
            }
            switch (event.getType()) {

                case PASSPORT_INFO:
                    getOrderStatusLayout().setHavePassport(0);
                    break;
                case PAY_COMPLETE:
                    getOrderStatusLayout().setHavePay(0);
                    break;
                default:
                    break;
            }
        }


    }

    /**
     * Receives the card's actions; the callbacks invoked here get the stored order id, and the two
     * that handle consultation and complaint also get the order code.
     */
    public interface ItemActionListener
    {
        void clickCompleteInfoBtn(long orderId);
        void clickCompletePassportInfoBtn(long orderId);
        void clickPaynowBtn(long orderId);
        void clickCancelBtn(long orderId);
        void clickCommentNowBtn(long orderId);
        void clickDrawbackBtn(long orderId);

        void clickItem(long itemTag,boolean hasActionBtn);

        void clickItineraryInvoiceBtn(long itemTag);

        void clickConsultationBtn(long orderId,String orderCode);

        void clickComplaintBtn(long orderId,String orderCode);

    }

}
