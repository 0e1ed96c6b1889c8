/*
 * Checks that the phone search follows a proved phone and not the login: the test logs in as a
 * second member, then proves the sample member's phone with the SMS code the backend issued for
 * it. Once the verify screen closes, the phone is cached under searchOrder_phone_no, and the
 * search list it opens shows the sample member's orders. A detail opened from that list hides both
 * the refund and after-sale buttons.
 */
package cn.braterio.app.module.order.paid;

import static cn.braterio.app.module.order.paid.PaidScreens.meTabEntry;
import static cn.braterio.app.module.order.paid.PaidScreens.row;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order.searchOrder.SearchOrderByPhoneActivity;
import cn.braterio.app.module.order.searchOrder.VerifyPhoneActivity;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** A phone proved by an SMS code lists its orders (whoever is logged in), each opening its detail without refund buttons. */
@RunWith(RobolectricTestRunner.class)
public class SearchOrderByPhoneJobTest {

    @Before
    public void logInAsAnotherMember() {
        Backend.restart();
        Backend.login("13900000000");
    }

    @Test
    public void verifiedPhoneListsItsOrdersWithoutRefunds() {
        VerifyPhoneActivity verify = next(meTabEntry(R.id.me_order_findByPhone), VerifyPhoneActivity.class);
        ((TextView) verify.findViewById(R.id.login_edt_phone)).setText("13800000000");
        click(verify.findViewById(R.id.verfy_phone_btn));
        // The code field appears only after a code is requested, so the code is read from the
        // backend once that row is visible.
        waitFor(() -> verify.findViewById(R.id.login_verify_smscode_ll).isShown());
        String code = Backend.smsCode("13800000000");
        ((TextView) verify.findViewById(R.id.login_edt_smscode)).setText(code);
        click(verify.findViewById(R.id.login_btn));
        waitFor(verify::isFinishing);
        assertEquals("13800000000", CacheBean.getInstance().getString(AppContext.getInstance(), "searchOrder_phone_no"));

        SearchOrderByPhoneActivity search = next(verify, SearchOrderByPhoneActivity.class);
        click(row(search, "皇帝岛+珊瑚岛快艇一日游"));
        OrderDetailPaidActivity detail = next(search, OrderDetailPaidActivity.class);
        // The buttons are checked only after the status has loaded, so a button that is hidden
        // merely because nothing has loaded yet cannot pass the test.
        waitFor(() -> "待确认".equals(((TextView) detail.findViewById(R.id.order_status_tv)).getText().toString()));
        assertFalse(detail.findViewById(R.id.order_refund_btn).isShown());
        assertFalse(detail.findViewById(R.id.order_aftersale_btn).isShown());
    }
}
