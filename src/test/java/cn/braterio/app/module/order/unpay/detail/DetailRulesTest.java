/*
 * Checks rules of the unpaid order detail one at a time, each on an order freshly made through
 * Shopper after the backend restarts. Pay is refused while a required travel field or the contact
 * is incomplete, a scripted paid answer moves on to the paid list, dropping a coupon restores the
 * total, and a contact that fails to save leaves the choice open. Orders are partly set up by
 * direct backend posts rather than through screens, and open from UnpaidDetailJobTest waits until
 * the detail's data is cached before any click. Each test logs in for itself because one of them
 * registers a new member instead.
 */
package cn.braterio.app.module.order.unpay.detail;

import static cn.braterio.app.module.order.Shopper.row;
import static cn.braterio.app.module.order.Shopper.withText;
import static cn.braterio.app.module.order.unpay.detail.UnpaidDetailJobTest.open;
import static cn.braterio.app.module.order.unpay.detail.UnpaidDetailJobTest.text;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.returnResult;
import static cn.braterio.testing.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import cn.braterio.app.R;
import cn.braterio.app.module.order.Shopper;
import cn.braterio.app.module.order.info.contact.ContactListActivity;
import cn.braterio.app.module.order.paid.list.OrderListPaidActivity;
import cn.braterio.app.module.order.unpay.detail.collect.DiscouponListActivity;
import cn.braterio.baseframe.AppContext;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.ServerSocket;

/** The unpaid detail's rules: what pay needs, a paid answer, no coupon, the contact chosen. */
@RunWith(RobolectricTestRunner.class)
public class DetailRulesTest {

    @Before
    public void setUp() {
        Backend.restart();
    }

    @Test
    public void payWaitsForTravelInfoAndAWholeContact() {
        Backend.login("13800000000");
        long id = Shopper.order("productId=1&adultCount=1");
        OrderDetailUnpayActivity detail = open(id);
        click(detail.findViewById(R.id.order_agreement_check));
        click(detail.findViewById(R.id.order_detail_paynow_btn));
        // The travel field is checked before the contact, so the first refusal names the product
        // and its unfilled flight number field.
        assertEquals("大皇宫+玉佛寺半日游（中文导游）\n航班号\n 没完成填写，请检查", toast());

        // Takes the first sub-order's first collect field; its orderId and orderCollectId identify
        // the field to the update call.
        JSONObject field = ((JSONObject) Backend.data("/f/order/unPay/" + id)).getJSONArray("orderList").getJSONObject(0)
                .getJSONArray("collectInfo").getJSONObject(0);
        Backend.post("/f/order/collect/update", "orderId=" + field.get("orderId") + "&attrValues=TG668&orderCollectIds=" + field.get("orderCollectId"));
        Backend.post("/f/order/contact/save", "payOrderId=" + id + "&contactName=张三&contactTel=13800000000"); // no e-mail, WeChat, pinyin
        // The detail is opened again so the filled field and the name-and-phone-only contact are
        // loaded from the backend.
        detail = open(id);
        click(detail.findViewById(R.id.order_agreement_check));
        click(detail.findViewById(R.id.order_detail_paynow_btn));
        // With the travel field filled, pay now stops at the contact, which was saved with no
        // e-mail, WeChat or pinyin.
        assertEquals("请完善联系人信息", toast());
    }

    @Test
    public void paidAnswerOpensThePaidOrdersAndClosesTheDetail() {
        Backend.login("13800000000");
        long id = Shopper.order("productId=29&count=1");
        OrderDetailUnpayActivity detail = open(id);
        click(detail.findViewById(R.id.order_agreement_check));
        click(detail.findViewById(R.id.orderdetail_alipay));
        // The scripted result is set before the click so the pay flow reads it, and the finally
        // clears it so this static setting never reaches later tests, even when the wait fails.
        PayTask.setResultForTest("resultStatus={9000};memo={};result={}");
        try {
            click(detail.findViewById(R.id.order_detail_paynow_btn));
            Backend.waitFor(detail::isFinishing);
        } finally {
            PayTask.setResultForTest(null);
        }
        Intent paid = shadowOf(detail).getNextStartedActivity();
        assertEquals(OrderListPaidActivity.class.getName(), paid.getComponent().getClassName());
        // The intent is checked rather than a screen: the paid list is started with tag 2 and the
        // order's id under EXTRA_ORDER_ID.
        assertEquals(2, paid.getIntExtra("tag", 0));
        assertEquals(id, paid.getLongExtra("EXTRA_ORDER_ID", 0));
    }

    @Test
    public void choosingNoCouponRestoresTheTotal() {
        Backend.login("13800000000");
        // Two adults at ￥268 and a child at ￥188 make ￥724; the ￥50 coupon brings it to ￥674, and
        // choosing none returns it to ￥724 with ￥0 off and the same two coupons offered.
        long id = Shopper.order("productId=1&adultCount=2&childCount=1");
        OrderDetailUnpayActivity detail = open(id);
        click(detail.findViewById(R.id.order_detail_discoupon));
        DiscouponListActivity coupons = next(detail, DiscouponListActivity.class);
        click(row(coupons.findViewById(R.id.ryList), "满500减50"));
        returnResult(detail, coupons);
        assertTrue(text(detail, R.id.payAmoutTV).endsWith("￥674"));

        click(detail.findViewById(R.id.order_detail_discoupon));
        coupons = next(detail, DiscouponListActivity.class);
        click(row(coupons.findViewById(R.id.ryList), "不使用优惠券"));
        returnResult(detail, coupons);
        assertTrue(text(detail, R.id.payAmoutTV).endsWith("￥724"));
        assertEquals("已优惠: ￥0", text(detail, R.id.discountAmoutTV));
        assertEquals("2张可用优惠券", text(detail, R.id.order_detail_discoupon_status));
    }

    @Test
    public void orderWithoutContactGetsTheOneChosenLastAfterAFailedSave() throws IOException {
        Shopper.register("13911112222"); // a new member: its order has no contact
        long id = Shopper.order("productId=29&count=1");
        String contact = "&contactTel=13911112222&contactEmail=a@example.com&contactWechat=wx&defaults=false";
        Backend.post("/f/memberContact/save", "contactName=王五&contactPinYin=WANG+WU" + contact);
        Backend.post("/f/memberContact/save", "contactName=赵六&contactPinYin=ZHAO+LIU" + contact);
        OrderDetailUnpayActivity detail = open(id);
        assertNotNull(withText(detail.findViewById(R.id.orderdetail_contact_btn), "未完善"));
        click(detail.findViewById(R.id.orderdetail_contact_btn));
        ContactListActivity contacts = next(detail, ContactListActivity.class);
        RecyclerView list = contacts.findViewById(R.id.ryList);
        // Waits for the second saved contact, so both rows are loaded before either is clicked.
        Backend.waitFor(() -> row(list, "赵六") != null);

        click(row(list, "王五"));
        String backend = AppContext.getRequestUrl();
        // Binding port 0 takes a free port, and the try closes it straight away, so the backend
        // property points at a port with nothing listening and the save cannot reach it.
        try (ServerSocket closed = new ServerSocket(0)) {
            System.setProperty(AppContext.BACKEND_PROPERTY, "http://127.0.0.1:" + closed.getLocalPort());
        }
        // Clearing the toasts first means the wait below is met only by a toast raised by this
        // save.
        ShadowToast.reset();
        click(contacts.findViewById(R.id.contact_info_save));
        Backend.waitFor(() -> toast() != null); // unreachable: nothing saved
        // The backend address is put back right after the failure, so only the first save met the
        // closed port.
        System.setProperty(AppContext.BACKEND_PROPERTY, backend);
        // The contact screen stays open after the failed save, and the second choice replaces the
        // first; the backend then holds the contact chosen last.
        assertFalse(contacts.isFinishing());

        click(row(list, "赵六"));
        click(contacts.findViewById(R.id.contact_info_save));
        Backend.waitFor(contacts::isFinishing);
        assertEquals("赵六", ((JSONObject) Backend.data("/f/order/unPay/" + id)).getJSONObject("contact").getString("contactName"));
        returnResult(detail, contacts);
        assertNotNull(withText(detail.findViewById(R.id.orderdetail_contact_btn), "已完善"));
    }
}
