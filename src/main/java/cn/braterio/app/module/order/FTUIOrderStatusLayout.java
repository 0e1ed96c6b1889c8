/*
 * A horizontal row that inflates the order-item status layout into itself and exposes its amount
 * label and ten action buttons through getters, so callers can set their text, visibility and
 * click handlers. setPayAmount formats the paid amount into the label. The row keeps the id of the
 * order it shows. While attached to a window it listens on the default EventBus and hides the
 * comment-now button when a FinishCommentOrderEvent arrives for that same order. For that hiding
 * to happen, setOrderId must have been given a positive id.
 */
package cn.braterio.app.module.order;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.events.FinishCommentOrderEvent;
import cn.braterio.baseframe.common.utils.StringUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class  FTUIOrderStatusLayout extends LinearLayout {

    /**
     * Stays 0 until setOrderId is called; the event handler ignores zero or negative ids, so a row
     * that was never given an id does not react.
     */
    private long orderId;

    public FTUIOrderStatusLayout(Context context) {
        super(context);
        initView(context, null, 0);
    }

    public FTUIOrderStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIOrderStatusLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context, attrs, defStyle);
    }

    /**
     * All three constructors end here. Inflating with this as the root puts the layout's children
     * directly inside the row. ButterKnife.bind must come after inflate, because the ids it looks
     * up only exist from then on. attrs and defStyle are not read.
     */
    private void initView(Context context, AttributeSet attrs, int defStyle) {
        inflate(context, R.layout.adapter_order_item_status, this);
        // Set after inflating, so it overrides any orientation that came from XML attributes.
        setOrientation(HORIZONTAL);
        ButterKnife.bind(this);
    }



    @Bind(R.id.order_amount)
    FTTextView orderAmount;
    public FTTextView getOrderAmount() {
        return orderAmount;
    }

    @Bind(R.id.order_cancel_btn)
    FTTextView orderCancelBtn;
    @Bind(R.id.order_commentnow_btn)
    FTTextView orderCommentnowBtn;


    @Bind(R.id.order_complete_info_btn)
    FTTextView orderCompleteInfoBtn;
    public FTTextView getOrderCompleteInfoBtn() {
        return orderCompleteInfoBtn;
    }

    @Bind(R.id.order_complete_passport_info_btn)
    FTTextView orderCompletePassportInfoBtn;
    public FTTextView getOrderCompletePassportInfoBtn() {
        return orderCompletePassportInfoBtn;
    }

    @Bind(R.id.order_drawback_btn)
    FTTextView orderDrawbackBtn;
    public FTTextView getOrderDrawbackBtn() {
        return orderDrawbackBtn;
    }

    @Bind(R.id.order_paynow_btn)
    FTTextView orderPaynowBtn;
    public FTTextView getOrderPaynowBtn() {
        return orderPaynowBtn;
    }
    @Bind(R.id.order_complaint_btn)
    FTTextView orderComplaintBtn;
    public FTTextView getOrderComplaintBtn() {
        return orderComplaintBtn;
    }

    @Bind(R.id.order_consultation_btn)
    FTTextView orderConsultationBtn;
    public FTTextView getOrderConsultationBtn() {
        return orderConsultationBtn;
    }

    @Bind(R.id.order_del_btn)
    FTTextView orderDelBtn;
    public FTTextView getOrderDelBtn() {
        return orderDelBtn;
    }


    @Bind(R.id.order_recepit_btn)
    FTTextView orderRecepitBtn;
    public FTTextView getOrderRecepitBtn() {
        return orderRecepitBtn;
    }

    public FTTextView getOrderCommentnowBtn() {
        return orderCommentnowBtn;
    }

    public FTTextView getOrderCancelBtn() {
        return orderCancelBtn;
    }

    /**
     * Formats price with StringUtils.formatPrice and shows it in bold after a label and a small
     * yuan sign. HtmlCompat turns the tags into styling. It returns this so calls can be chained,
     * and it relies on the fields already bound in the constructor.
     */
    public FTUIOrderStatusLayout setPayAmount(double price){
        orderAmount.setText(HtmlCompat.fromHtml(
                "实付: <b><small>￥</small>"+ StringUtils.formatPrice(price)+"</b>"));

        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Registering on attach and unregistering on detach limits the subscription to the time
        // the row is on screen. This keeps the bus from holding a removed row.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBus.getDefault().unregister(this);
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Runs on the main thread because it changes view visibility. For example, a row with orderId
     * 42 hides its button for an event carrying 42 and ignores an event carrying 7.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishCommentEvent(FinishCommentOrderEvent event) {
        if (event != null && orderId > 0 && event.getOrderId() == orderId) {
            getOrderCommentnowBtn().setVisibility(View.GONE);
        }
    }
}
