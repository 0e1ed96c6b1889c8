/*
 * Robolectric tests of the rules behind paid-order screens. detail() opens an order's paid detail
 * screen with the order id and phone-search flag and waits until its status text loads. Tests then
 * check which after-sale buttons show, the refund form's checks, and the passport picker's count.
 * They also cover line prices in the list and detail, and that an offline phone search does not
 * show another list's cached orders. The last tests bind orders with no standard lines straight
 * into the list delegates, including a rebind of a reused row.
 */
package cn.braterio.app.module.order.paid;

import static cn.braterio.app.module.order.paid.PaidScreens.backendStatus;
import static cn.braterio.app.module.order.paid.PaidScreens.open;
import static cn.braterio.app.module.order.paid.PaidScreens.row;
import static cn.braterio.app.module.order.paid.PaidScreens.waitForRefundReasons;
import static cn.braterio.app.module.order.paid.PaidScreens.waitForText;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.returnResult;
import static cn.braterio.testing.Backend.toast;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.adapter.adapterdelegates.AdapterDelegate;
import cn.braterio.app.module.order.info.passport.PassportListActivity;
import cn.braterio.app.module.order.paid.confirm.OrderListConfirmItemDelegate;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidItemBean;
import cn.braterio.app.module.order.paid.unConfirm.OrderListUnConfirmItemDelegate;
import cn.braterio.app.module.order.paid.unInfo.OrderListUnInfoItemDelegate;
import cn.braterio.app.module.order.refund.refunding.RefundApplyActivity;
import cn.braterio.app.module.order.refund.refunding.RefundReasonListActivity;
import cn.braterio.app.module.order.searchOrder.SearchOrderByPhoneActivity;
import cn.braterio.app.module.order.searchOrder.SearchOrderListItemDelegate;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

/** The rules the paid-order jobs rest on: which after-sale buttons a status shows, the refund amount, the traveller count, line prices, list rows of orders with no lines, the phone search's cache. */
@RunWith(RobolectricTestRunner.class)
public class PaidOrderRulesTest {

    /**
     * A restarted backend and a fresh login keep each test independent, including after the
     * offline test moves the backend address.
     */
    @Before
    public void logInAsSampleMember() {
        Backend.restart();
        Backend.login("13800000000");
    }

    /**
     * The order id and the phone-search flag travel as intent extras. The wait on the status text
     * ensures the order has loaded before buttons are checked.
     */
    private static OrderDetailPaidActivity detail(long orderId, boolean fromPhoneSearch) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailPaidActivity.class)
                .putExtra("EXTRA_ORDER_ID", orderId).putExtra("EXTRA_FROM_SEARCH_PHONE", fromPhoneSearch);
        OrderDetailPaidActivity detail = open(OrderDetailPaidActivity.class, intent);
        waitFor(() -> ((TextView) detail.findViewById(R.id.order_status_tv)).getText().length() > 0);
        return detail;
    }

    /** Refund while info is missing, unconfirmed, or confirmed more than 2 days ahead; after-sale later; neither for a phone search. */
    @Test
    public void refundOrAfterSaleFollowsStatusAndServiceDate() {
        // 501 status 1, 502 status 2, 503 status 3 in 2030, 504 status 3 in 2017, 505 status 4
        long[] orders = {501, 502, 503, 504, 505};
        // Expected visibility of the refund button per order. For a normal visit the after-sale
        // button is always the opposite.
        boolean[] refund = {true, true, true, false, false};
        for (int i = 0; i < orders.length; i++) {
            OrderDetailPaidActivity detail = detail(orders[i], false);
            // isShown needs the view and all its ancestors to be visible, so a button hidden
            // through its parent also counts as not shown.
            assertEquals("refund " + orders[i], refund[i], detail.findViewById(R.id.order_refund_btn).isShown());
            assertEquals("after-sale " + orders[i], !refund[i], detail.findViewById(R.id.order_aftersale_btn).isShown());
        }
        // The phone is stored under the cache key the phone search uses. Orders 503 and 504 cover
        // one refund case and one after-sale case, and both buttons must be hidden for each.
        CacheBean.getInstance().putString(AppContext.getInstance(), "searchOrder_phone_no", "13800000000");
        for (long orderId : new long[]{503, 504}) {
            OrderDetailPaidActivity detail = detail(orderId, true);
            assertFalse(detail.findViewById(R.id.order_refund_btn).isShown());
            assertFalse(detail.findViewById(R.id.order_aftersale_btn).isShown());
        }
    }

    @Test
    public void refundNeedsAReasonAndAtMostTheOrderTotal() {
        // Order 502 has status 2, for which the refund button shows.
        OrderDetailPaidActivity detail = detail(502, false);
        click(detail.findViewById(R.id.order_refund_btn));
        RefundApplyActivity apply = next(detail, RefundApplyActivity.class);
        // 2 adults at 520 and a child at 364, less 50 off
        assertEquals("1354.0", ((TextView) apply.findViewById(R.id.refund_amount_edt)).getText().toString());
        click(apply.findViewById(R.id.refund_submit));
        // With no reason chosen, submitting only toasts the prompt for a reason.
        assertEquals("请选择退款原因", toast());

        // The reasons must load first, so that the reason list has entries to pick.
        waitForRefundReasons(apply);
        click(apply.findViewById(R.id.refund_reason));
        RefundReasonListActivity reasons = next(apply, RefundReasonListActivity.class);
        click(waitForText(reasons, "其他原因"));
        returnResult(apply, reasons);
        ((TextView) apply.findViewById(R.id.refund_amount_edt)).setText("1354.01");
        click(apply.findViewById(R.id.refund_submit));
        assertEquals("请输入正确的退款金额", toast());
        assertFalse(apply.isFinishing());
        assertEquals(2, backendStatus(502));
    }

    @Test
    public void passportsAreChosenForExactlyTheTravellers() {
        // Order 501 has status 1, and the done button starts by asking for two travellers.
        OrderDetailPaidActivity detail = detail(501, false);
        click(detail.findViewById(R.id.order_info_btn));
        PassportListActivity passports = next(detail, PassportListActivity.class);
        TextView done = passports.findViewById(R.id.done_btn);
        assertEquals("还需选择2位旅客", done.getText().toString());
        click(row(passports, "ZHANG SAN"));
        // With one of two chosen, done only toasts that one traveller is missing.
        click(done);
        assertEquals("还缺少1位旅客信息", toast());
        click(row(passports, "LI SI"));
        RecyclerView rows = passports.findViewById(R.id.ryList);
        // The last row is scrolled into view so the third passport can be clicked.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        click(row(passports, "ZHANG XIAOBAO"));
        // A third choice past the required two is refused with a toast, and the button then reads
        // "确认" for the two kept.
        assertEquals("只需选择2位旅客信息", toast());
        assertEquals("确认", done.getText().toString());
        assertFalse(passports.isFinishing());
        // No submission happened, so the backend still holds status 1 for order 501.
        assertEquals(1, backendStatus(501));
    }

    /** An adult line and a child line of one standard keep their own prices (the child's was shown as 0). */
    @Test
    public void adultAndChildLinesKeepTheirPrices() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListPaidActivity.class).putExtra("tag", 4);
        OrderListPaidActivity list = open(OrderListPaidActivity.class, intent);
        // The list writes the line with full-width colons, and the detail screen with ASCII
        // colons. Each form is matched as its own screen shows it.
        waitForText(list, "成人：2x ￥520 儿童：1x ￥364");
        waitForText(detail(502, false), "成人:2x ￥520 儿童:1x ￥364");
    }

    /** Offline, a phone search shows no cached list but its own (it shared the confirmed tab's cache). */
    @Test
    public void offlinePhoneSearchShowsNoOtherListsOrders() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderListPaidActivity.class).putExtra("tag", 8);
        // The tag-8 list is first loaded online, so its orders are cached before the search runs.
        waitForText(open(OrderListPaidActivity.class, intent), "暹罗海洋世界门票");

        // The backend property is pointed at a local address the test expects to fail, so the
        // search cannot load and falls back to what it has.
        System.setProperty(cn.braterio.baseframe.AppContext.BACKEND_PROPERTY, "http://127.0.0.1:9");
        // The toast count is recorded so the search's failure toast can be told apart from earlier
        // ones.
        int toasts = ShadowToast.shownToastCount();
        intent = new Intent(RuntimeEnvironment.getApplication(), SearchOrderByPhoneActivity.class).putExtra("searchOrder_phone_no", "13900000000");
        SearchOrderByPhoneActivity search = open(SearchOrderByPhoneActivity.class, intent);
        waitFor(() -> ShadowToast.shownToastCount() > toasts);
        // The product of the cached tag-8 order must not appear in the search screen.
        assertNull(PaidScreens.text(search.getWindow().getDecorView(), "暹罗海洋世界门票"));
        // The backend is restarted for the tests that follow.
        Backend.start();
    }

    /** A paid order of the given status, with no standard lines. */
    private static OrderListPaidItemBean orderWithNoLines(int status) {
        // Only the code, status and product name are set, so the order has no standard lines. Code
        // 9001 is what the rows must show as the order number.
        OrderListPaidItemBean order = new OrderListPaidItemBean();
        order.setCode(9001);
        order.setOrderStatus(status);
        order.setProductName("暹罗海洋世界门票");
        return order;
    }

    /** Binds the order to a new row of the delegate, as its list does, and returns the row's holder. */
    private static RecyclerView.ViewHolder bound(AdapterDelegate<List<BaseModelInterface>> delegate, OrderListPaidItemBean order) {
        // A FrameLayout serves as the parent the row's layout is inflated for.
        RecyclerView.ViewHolder holder = delegate.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()));
        // A one-item list at position 0 is bound, as the delegate's adapter would do.
        delegate.onBindViewHolder(Collections.singletonList(order), 0, holder);
        return holder;
    }

    private static String text(RecyclerView.ViewHolder holder, int id) {
        return ((TextView) holder.itemView.findViewById(id)).getText().toString();
    }

    /** Each paid list's row, and the phone search's, binds an order with no standard lines (it threw). */
    @Test
    public void rowsBindAnOrderWithNoLines() {
        // Each delegate is built with the status its list holds, and is given an order of that
        // status.
        assertEquals("订单号: 9001", text(bound(new OrderListUnInfoItemDelegate(1), orderWithNoLines(1)), R.id.order_orderId));
        assertEquals("订单号: 9001", text(bound(new OrderListUnConfirmItemDelegate(2), orderWithNoLines(2)), R.id.order_orderId));
        assertEquals("订单号: 9001", text(bound(new OrderListConfirmItemDelegate(3), orderWithNoLines(3)), R.id.order_orderId));
        assertEquals("暹罗海洋世界门票", text(bound(new SearchOrderListItemDelegate(3), orderWithNoLines(3)), R.id.product_title));
    }

    /** A phone-search row reused for an unconfirmed order hides the receipt button its confirmed order showed. */
    @Test
    public void reusedSearchRowHidesTheReceiptButton() {
        SearchOrderListItemDelegate delegate = new SearchOrderListItemDelegate(3);
        RecyclerView.ViewHolder holder = bound(delegate, orderWithNoLines(3));
        // The same holder is rebound with a status-2 order, so the bind must reset the receipt
        // button that the status-3 bind may have shown.
        delegate.onBindViewHolder(Collections.singletonList(orderWithNoLines(2)), 0, holder);
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.order_recepit_btn).getVisibility());
    }
}
