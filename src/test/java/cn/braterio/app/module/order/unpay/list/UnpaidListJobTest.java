/*
 * Checks paging and deletion in the unpaid list reached from the Me tab. Thirty new orders fill
 * the first page, scrolling to the end loads one more, and that extra row is the sample member's
 * closed order, which is deleted from its own row. Item counts include the list's header and
 * footer, so a page of 30 rows reads as 32. The backend's own list, asked for 100 a page, confirms
 * the deletion.
 */
package cn.braterio.app.module.order.unpay.list;

import static cn.braterio.app.module.order.Shopper.confirm;
import static cn.braterio.app.module.order.Shopper.fragment;
import static cn.braterio.app.module.order.Shopper.rowOf;
import static cn.braterio.app.module.order.Shopper.withText;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.layout;
import static cn.braterio.testing.Backend.next;
import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.me.MeFragment;
import cn.braterio.app.module.order.Shopper;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's unpaid orders, 30 a page; a closed one is deleted. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidListJobTest {

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    @Test
    public void unpaidOrdersPageByPageAndAClosedOneIsDeleted() {
        for (int i = 0; i < 30; i++) {
            Shopper.order("productId=29&count=1");
        }
        // Built without an intent; the Me tab is opened by its button, and the unpaid entry is
        // looked up in MeFragment's own view.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_rb_me));
        click(fragment(main, MeFragment.class).getView().findViewById(R.id.me_order_unpay_btn));
        OrderListUpayActivity unpaid = next(main, OrderListUpayActivity.class);
        XRecyclerView list = unpaid.findViewById(R.id.ryList);
        RecyclerView.Adapter rows = list.getAdapter();
        Backend.waitFor(() -> rows.getItemCount() == 30 + 2); // refresh header and load-more footer
        layout(list);
        // Child 0 is the refresh header, so child 1 is the first order row, a new order that can
        // be paid.
        View valid = list.getChildAt(1);
        assertEquals(View.VISIBLE, valid.findViewById(R.id.order_paynow_btn).getVisibility());
        assertEquals(View.GONE, valid.findViewById(R.id.order_del_btn).getVisibility());

        // scrollToPosition takes effect only on a layout pass, which layout(list) runs before the
        // idle state is reported; the idle call stands in for the user's scroll coming to rest and
        // asks for the next page.
        list.scrollToPosition(rows.getItemCount() - 1);
        layout(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE); // the scroll to the end stops
        // The 30 new orders plus the closed one make 31 rows, which is 33 items with the header
        // and footer.
        Backend.waitFor(() -> rows.getItemCount() == 31 + 2);

        // the sample member's order of 2017 is closed: delete instead of pay
        list.scrollToPosition(rows.getItemCount() - 2);
        // Position count minus 2 is the last order row, just before the footer; the layout brings
        // it on screen so withText can find it.
        layout(list);
        // BR20170000701 is 20170000000 plus 701, the closed order's id.
        View closed = rowOf(withText(list, "订单号：BR20170000701"), list);
        assertEquals(View.GONE, closed.findViewById(R.id.order_paynow_btn).getVisibility());
        click(closed.findViewById(R.id.order_del_btn));
        confirm();
        // After the delete is confirmed, the list reloads to 30 rows, which is 32 items.
        Backend.waitFor(() -> rows.getItemCount() == 30 + 2);
        assertEquals(30, ((JSONArray) Backend.data("/f/order/unPay/list?pageSize=100")).size());
    }
}
