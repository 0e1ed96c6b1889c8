/*
 * Follows a refund on order 502 from the first tap to the refund's detail: the Me tab's
 * unconfirmed entry leads to the paid list, the order's detail, the refund form and its reason
 * picker, and the submitted refund then shows up in the refund list. Each screen is taken from the
 * one that started it, and the backend's status for 502 is checked once the form closes. The
 * picker's choice reaches the form only through returnResult, which has to run before the form's
 * reason field is read.
 */
package cn.braterio.app.module.order.paid;

import static cn.braterio.app.module.order.paid.PaidScreens.backendStatus;
import static cn.braterio.app.module.order.paid.PaidScreens.meTabEntry;
import static cn.braterio.app.module.order.paid.PaidScreens.row;
import static cn.braterio.app.module.order.paid.PaidScreens.waitForRefundReasons;
import static cn.braterio.app.module.order.paid.PaidScreens.waitForText;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.returnResult;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidActivity;
import cn.braterio.app.module.order.refund.list.OrderListRefundActivity;
import cn.braterio.app.module.order.refund.refunding.RefundApplyActivity;
import cn.braterio.app.module.order.refund.refunding.RefundDetailActivity;
import cn.braterio.app.module.order.refund.refunding.RefundReasonListActivity;
import cn.braterio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A refund applied for from a paid order's detail, with a reason, then the refund list and its detail. */
@RunWith(RobolectricTestRunner.class)
public class RefundJobTest {

    @Before
    public void logInAsSampleMember() {
        Backend.restart();
        Backend.login("13800000000");
    }

    @Test
    public void refundWithAReasonIsListedWithItsDetail() {
        OrderListPaidActivity list = next(meTabEntry(R.id.me_order_unSure_btn), OrderListPaidActivity.class);
        click(row(list, "订单号: 502"));
        OrderDetailPaidActivity detail = next(list, OrderDetailPaidActivity.class);
        TextView status = detail.findViewById(R.id.order_status_tv);
        waitFor(() -> "待确认".equals(status.getText().toString()));
        click(detail.findViewById(R.id.order_refund_btn));

        RefundApplyActivity apply = next(detail, RefundApplyActivity.class);
        // The reason picker is opened only after the reasons are cached, so its list has a row
        // that matches the chosen reason.
        waitForRefundReasons(apply);
        click(apply.findViewById(R.id.refund_reason));
        RefundReasonListActivity reasons = next(apply, RefundReasonListActivity.class);
        click(waitForText(reasons, "拍错了/多拍了"));
        returnResult(apply, reasons);
        assertEquals("拍错了/多拍了", ((TextView) apply.findViewById(R.id.refund_reason)).getText().toString());
        ((TextView) apply.findViewById(R.id.refund_amount_edt)).setText("300");
        click(apply.findViewById(R.id.refund_submit));
        // The form finishing marks a successful submit; backend status 5 shows the refund was
        // recorded, and the refund list is taken as started by the form itself.
        waitFor(apply::isFinishing);
        assertEquals(5, backendStatus(502));

        OrderListRefundActivity refunds = next(apply, OrderListRefundActivity.class);
        click(row(refunds, "退款申请中"));
        RefundDetailActivity refund = next(refunds, RefundDetailActivity.class);
        // The price is read from the right side of the info row and carries the ￥ sign in front of
        // the 300 typed into the form.
        assertEquals("￥300", ((FTUIInfoTextView) refund.findViewById(R.id.refund_price)).getRightText().toString());
        assertEquals("皇帝岛+珊瑚岛快艇一日游", waitForText(refund, "皇帝岛").getText().toString());
    }
}
