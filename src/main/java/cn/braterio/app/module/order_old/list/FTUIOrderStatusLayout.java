/*
 * Shows an order's paid amount and a row of action buttons, each shown or hidden by its own flag,
 * and forwards button taps to a single ClickActionListener. Constructing the layout inflates its
 * child views into itself and binds them, so the setters can be called right after construction.
 * Each setter stores its flag, sets the matching button's visibility and returns this for
 * chaining. Taps go through onClick, which maps the view id to one listener method.
 */
package cn.braterio.app.module.order_old.list;

import android.content.Context;
import android.text.Html;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class FTUIOrderStatusLayout extends LinearLayout {

    /**
     * Null until setClickActionListener is called; taps before that are ignored.
     */
    private ClickActionListener clickActionListener;

    @Bind(R.id.order_amount)
    FTTextView orderAmount;
    @Bind(R.id.order_cancel_btn)
    FTTextView orderCancelBtn;
    @Bind(R.id.order_commentnow_btn)
    FTTextView orderCommentnowBtn;
    @Bind(R.id.order_complete_info_btn)
    FTTextView orderCompleteInfoBtn;
    @Bind(R.id.order_complete_passport_info_btn)
    FTTextView orderCompletePassportInfoBtn;
    @Bind(R.id.order_drawback_btn)
    FTTextView orderDrawbackBtn;
    @Bind(R.id.order_paynow_btn)
    FTTextView orderPaynowBtn;

    /**
     * Each flag stores the value last passed to its setter; only the value 1 shows the matching
     * button.
     */
    private int haveInfo;
    private int havePassport;
    private int havePay;
    private int haveDiscuss;
    private int haveCancel;
    private int haveRefund;

    private double payAmount;
    private int orderStatus;
    @Bind(R.id.order_complaint_btn)
    FTTextView orderComplaintBtn;
    @Bind(R.id.order_consultation_btn)
    FTTextView orderConsultationBtn;
    private int haveComplaint;
    private int haveConsolution;

    public FTUIOrderStatusLayout(Context context) {
        super(context);
        // Every constructor runs initView, so the child views exist whether the layout is created
        // in code or inflated from XML.
        initView(context, null, 0);
    }

    public FTUIOrderStatusLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs, 0);
    }

    public FTUIOrderStatusLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs, defStyleAttr);
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        // Passing this as the root attaches the layout's children directly to this LinearLayout,
        // which is where ButterKnife.bind then looks up the @Bind ids.
        inflate(context, R.layout.old_adapter_order_item_status, this);
        // The children sit side by side in one horizontal row.
        setOrientation(HORIZONTAL);

        ButterKnife.bind(this);
    }

    public FTUIOrderStatusLayout setPayAmount(double payAmount) {
        this.payAmount = payAmount;
        // The double is appended in its default string form inside HTML, so the label is followed
        // by a small ￥ and the amount in bold. For example, 100 shows as 100.0 and 128.5 as 128.5.
        orderAmount.setText(Html.fromHtml("实付: <b><small>￥</small>" + payAmount + "</b>"));
        return this;
    }

    @OnClick({R.id.order_cancel_btn, R.id.order_commentnow_btn, R.id.order_complete_info_btn,
            R.id.order_complete_passport_info_btn, R.id.order_drawback_btn, R.id.order_paynow_btn, R.id.order_complaint_btn, R.id.order_consultation_btn})
    public void onClick(View view) {
        // With no listener set, a tap on any button does nothing.
        if (clickActionListener == null) return;

        // An id outside these cases falls through without calling the listener.
        switch (view.getId()) {
            case R.id.order_cancel_btn:
                clickActionListener.clickCancelBtn();
                break;
            case R.id.order_commentnow_btn:
                clickActionListener.clickCommentNowBtn();
                break;
            case R.id.order_complete_info_btn:
                clickActionListener.clickCompleteInfoBtn();
                break;
            case R.id.order_complete_passport_info_btn:
                clickActionListener.clickCompletePassportInfoBtn();
                break;
            case R.id.order_drawback_btn:
                clickActionListener.clickDrawbackBtn();
                break;
            case R.id.order_paynow_btn:
                clickActionListener.clickPaynowBtn();
                break;
            case R.id.order_complaint_btn:
                clickActionListener.clickComplaintBtn();
                break;
            case R.id.order_consultation_btn:
                clickActionListener.clickConsultationBtn();
                break;
        }
    }

    public FTUIOrderStatusLayout setHaveDiscuss(int haveDiscuss) {
        this.haveDiscuss = haveDiscuss;
        // Any value other than 1, such as 0 or 2, hides the button with GONE, so it also takes no
        // space in the row.
        if (haveDiscuss == 1) orderCommentnowBtn.setVisibility(VISIBLE);
        else orderCommentnowBtn.setVisibility(GONE);
        return this;
    }

    public FTUIOrderStatusLayout setHavePassport(int havePassport) {
        this.havePassport = havePassport;
        if (havePassport == 1) orderCompletePassportInfoBtn.setVisibility(VISIBLE);
        else orderCompletePassportInfoBtn.setVisibility(GONE);
        return this;
    }

    public FTUIOrderStatusLayout setHaveRefund(int haveRefund) {
        this.haveRefund = haveRefund;
        if (haveRefund == 1) orderDrawbackBtn.setVisibility(VISIBLE);
        else orderDrawbackBtn.setVisibility(GONE);
        return this;
    }

    public FTUIOrderStatusLayout setHaveCancel(int haveCancel) {
        this.haveCancel = haveCancel;
        if (haveCancel == 1) orderCancelBtn.setVisibility(VISIBLE);
        else orderCancelBtn.setVisibility(GONE);
        return this;
    }

    public FTUIOrderStatusLayout setHaveInfo(int haveInfo) {
        this.haveInfo = haveInfo;
        if (haveInfo == 1) orderCompleteInfoBtn.setVisibility(VISIBLE);
        else orderCompleteInfoBtn.setVisibility(GONE);
        return this;
    }

    public FTUIOrderStatusLayout setHavePay(int havePay) {
        this.havePay = havePay;
        if (havePay == 1) orderPaynowBtn.setVisibility(VISIBLE);
        else orderPaynowBtn.setVisibility(GONE);
        return this;
    }

    public FTUIOrderStatusLayout setClickActionListener(ClickActionListener clickActionListener) {
        this.clickActionListener = clickActionListener;
        return this;
    }

    /**
     * Each method corresponds to one button, and a tap calls only the method for the button that
     * was tapped.
     */
    public interface ClickActionListener {
        public void clickCancelBtn();

        public void clickCommentNowBtn();

        public void clickCompleteInfoBtn();

        public void clickCompletePassportInfoBtn();

        public void clickDrawbackBtn();

        public void clickPaynowBtn();

        public void clickComplaintBtn();

        public void clickConsultationBtn();
    }


    /**
     * Follows the same rule as the other flag setters: 1 shows the complaint button, and any other
     * value removes it from the row.
     */
    public FTUIOrderStatusLayout setHaveComplaint(int havecomplaint) {
        this.haveComplaint = havecomplaint;
        if (havecomplaint == 1) orderComplaintBtn.setVisibility(VISIBLE);
        else orderComplaintBtn.setVisibility(GONE);
        return this;
    }
    /**
     * A value of 1 shows the consultation button; any other value hides it with GONE.
     */
    public FTUIOrderStatusLayout setHaveConsolution(int haveConsolution) {
        this.haveConsolution = haveConsolution;
        if (haveConsolution == 1) orderConsultationBtn.setVisibility(VISIBLE);
        else orderConsultationBtn.setVisibility(GONE);
        return this;
    }

}
