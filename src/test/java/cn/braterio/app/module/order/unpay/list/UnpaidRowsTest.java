/*
 * Checks, under Robolectric, that the unpaid-orders list prices each order line per adult and per
 * child, and that a pay-complete event hides the pay button on that order's row only. Both orders
 * are placed through Shopper before the activity is built, so the list's first load already holds
 * them.
 */
package cn.braterio.app.module.order.unpay.list;

import static cn.braterio.app.module.order.Shopper.row;
import static cn.braterio.app.module.order.Shopper.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.view.View;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.model.events.FinishOrderInfoCallBackEvent;
import cn.braterio.app.module.order.Shopper;
import cn.braterio.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** An unpaid order's row: its lines priced per adult and child, and its own pay button hidden once it is paid. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidRowsTest {

    /**
     * Runs before each test, so every test starts from a restarted backend that is logged in with
     * the same phone number.
     */
    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    @Test
    public void rowShowsEachBuyTypesPriceAndOnlyThePaidOrderLosesItsPayButton() {
        long paid = Shopper.order("productId=1&adultCount=2&childCount=1");
        long other = Shopper.order("productId=3&adultCount=1");
        OrderListUpayActivity activity = Robolectric.buildActivity(OrderListUpayActivity.class).setup().get();
        XRecyclerView list = activity.findViewById(R.id.ryList);
        // The list fills asynchronously. Waiting for the priced line of the first order means rows
        // exist before they are looked up by order code below.
        Backend.waitFor(() -> row(list, "份数: 成人：2x ￥268 儿童：1x ￥188 ") != null);
        // The order code is BR followed by the order id plus 20170000000. For example, id 5 gives
        // 订单号：BR20170000005.
        View paidRow = row(list, "订单号：BR" + (20170000000L + paid));
        assertNotNull(withText(paidRow, "份数: 成人：2x ￥268 儿童：1x ￥188 "));
        View otherRow = row(list, "订单号：BR" + (20170000000L + other));

        // what the detail screen posts once the order is paid
        EventBus.getDefault().post(new FinishOrderInfoCallBackEvent(paid, FinishOrderInfoCallBackEvent.FINISH_TYPE.PAY_COMPLETE));
        // The assertions follow the post with no wait, so the row must react during the post call
        // itself. The other order's button staying visible shows that the event is matched by
        // order id.
        assertEquals(View.GONE, paidRow.findViewById(R.id.order_paynow_btn).getVisibility());
        assertEquals(View.VISIBLE, otherRow.findViewById(R.id.order_paynow_btn).getVisibility());
    }
}
