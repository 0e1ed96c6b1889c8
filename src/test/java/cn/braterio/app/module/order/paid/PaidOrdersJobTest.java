/*
 * Drives two paid-order journeys against the test backend, each starting from the Me tab of a
 * newly built main screen once setup has restarted the backend and logged in. Each screen is taken
 * from the one that started it with next, and every asynchronous change is awaited with waitFor
 * before it is read. Each journey checks both what the detail screen shows and the order's numeric
 * status as backendStatus reads it from the backend, so a change that is only drawn on screen and
 * never stored fails the test.
 */
package cn.braterio.app.module.order.paid;

import static cn.braterio.app.module.order.paid.PaidScreens.backendStatus;
import static cn.braterio.app.module.order.paid.PaidScreens.meTabEntry;
import static cn.braterio.app.module.order.paid.PaidScreens.row;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.returnResult;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.order.info.passport.PassportListActivity;
import cn.braterio.app.module.order.paid.detail.EvaluateGoodsActivity;
import cn.braterio.app.module.order.paid.detail.ItineraryInvoiceActivity;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's paid-order lists, a paid order's detail, its passports, comment and itinerary. */
@RunWith(RobolectricTestRunner.class)
public class PaidOrdersJobTest {

    /**
     * The restart comes before the login, so the session and the orders 501 and 503 that both
     * tests depend on belong to the freshly restarted backend.
     */
    @Before
    public void logInAsSampleMember() {
        Backend.restart();
        Backend.login("13800000000");
    }

    @Test
    public void orderMissingInfoGetsItsPassportsAndIsConfirmedNext() {
        OrderListPaidActivity list = next(meTabEntry(R.id.me_order_unInfo_btn), OrderListPaidActivity.class);
        // The row is found by its order-number text, and the passport button inside that row is
        // clicked rather than the row itself, so the detail opens through that button.
        click(row(list, "订单号: 501").findViewById(R.id.order_complete_passport_info_btn));

        OrderDetailPaidActivity detail = next(list, OrderDetailPaidActivity.class);
        TextView status = detail.findViewById(R.id.order_status_tv);
        // The status text is filled in only after the detail loads, so it is awaited before the
        // passport screen is taken; the same TextView is read again once the result comes back.
        waitFor(() -> "待完善信息".equals(status.getText().toString()));
        // The passport list is taken as started by the detail, not by the list, which shows the
        // detail opened it on its own after loading.
        PassportListActivity passports = next(detail, PassportListActivity.class);
        click(row(passports, "ZHANG SAN"));
        click(row(passports, "LI SI"));
        click(passports.findViewById(R.id.done_btn));
        // Two passports are ticked before done; the screen finishing is the sign that the choice
        // was accepted.
        waitFor(passports::isFinishing);

        // The status is asserted only after the finished screen's result is handed back to the
        // detail, and backend status 2 shows the change was stored and not just drawn.
        returnResult(detail, passports);
        assertEquals("待确认", status.getText().toString());
        assertEquals(2, backendStatus(501));

        // consulting customer service about it carries the order's card into the chat
        click(detail.findViewById(R.id.order_consultation_btn));
        // getNextStartedActivity returns the most recent start recorded for the detail, so it is
        // read right after the consultation click.
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(IMLoginActivity.class.getName(), chat.getComponent().getClassName());
        // The paid order's card carries BR followed by the bare order id, here BR501.
        assertTrue(chat.getStringExtra("track_message").contains("订单号：BR501"));
    }

    @Test
    public void confirmedOrderIsCommentedThenShowsItsItinerary() {
        OrderListPaidActivity list = next(meTabEntry(R.id.me_order_sure_btn), OrderListPaidActivity.class);
        click(row(list, "订单号: 503").findViewById(R.id.order_commentnow_btn));

        OrderDetailPaidActivity detail = next(list, OrderDetailPaidActivity.class);
        TextView status = detail.findViewById(R.id.order_status_tv);
        waitFor(() -> "已确认".equals(status.getText().toString()));
        EvaluateGoodsActivity comment = next(detail, EvaluateGoodsActivity.class);
        assertEquals("暹罗海洋世界门票", ((TextView) comment.findViewById(R.id.evaluate_title)).getText().toString());
        View stars = comment.findViewById(R.id.evaluate_rating_score);
        // A single ACTION_UP, one pixel inside the right edge and at y 1, sets the score from the
        // far end of the stars; no ACTION_DOWN is sent before it.
        stars.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, stars.getWidth() - 1, 1, 0));
        ((TextView) comment.findViewById(R.id.evaluate_comments)).setText("导游很专业");
        click(comment.findViewById(R.id.evaluate_submit_btn));
        // The finish panel appearing marks the submit as done; its right header button then closes
        // the comment screen, after which the detail shows the completed status and the backend
        // reports 4.
        waitFor(() -> comment.findViewById(R.id.evaluate_main_finish).isShown());
        click(comment.findViewById(R.id.header_btn_right));
        assertEquals("已完成", status.getText().toString());
        assertEquals(4, backendStatus(503));
        // the order staged for order_old's form is not left in the history list's table
        assertNull(FTDB.create(comment, AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderSimpleBean.class, "orderId", 503L));

        click(detail.findViewById(R.id.order_detail_exchange_btn));
        ItineraryInvoiceActivity itinerary = next(detail, ItineraryInvoiceActivity.class);
        WebView page = itinerary.findViewById(R.id.content);
        // Robolectric's WebView does not run pages, so the test checks the asset URL the screen
        // asked for and then calls the client's onPageFinished itself; the client answers by
        // loading a javascript: URL that calls setProductRemark, and that URL is passed as the
        // assertion message so a mismatch shows it.
        assertEquals("file:///android_asset/html/itineraryinvoice/itinerary_invoice2.html", shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        assertTrue(shadowOf(page).getLastLoadedUrl(), shadowOf(page).getLastLoadedUrl().startsWith("javascript:setProductRemark('凭本确认单"));
    }
}
