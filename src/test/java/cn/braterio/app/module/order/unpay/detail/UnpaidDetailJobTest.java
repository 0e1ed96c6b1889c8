/*
 * Walks one fresh unpaid order through its detail screen, then deletes the sample member's closed
 * order. The main test fills in the flight number, picks a saved contact and a coupon, tries
 * WeChat and then Alipay, each failing with the same bill error, and finally opens the chat. After
 * each sub-screen returns through returnResult, the backend is read with Backend.data, so every
 * step is checked where it is stored as well as on screen. open and text are shared with
 * DetailRulesTest.
 */
package cn.braterio.app.module.order.unpay.detail;

import static cn.braterio.app.module.order.Shopper.confirm;
import static cn.braterio.app.module.order.Shopper.row;
import static cn.braterio.app.module.order.Shopper.withText;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.returnResult;
import static cn.braterio.testing.Backend.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.order.Shopper;
import cn.braterio.app.module.order.info.contact.ContactListActivity;
import cn.braterio.app.module.order.unpay.detail.collect.CollecInfoActivity;
import cn.braterio.app.module.order.unpay.detail.collect.DiscouponListActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** An unpaid order's detail: travel info, contact, coupon, terms, pay (answered unpaid), consult, delete. */
@RunWith(RobolectricTestRunner.class)
public class UnpaidDetailJobTest {

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    /**
     * Passes the id as EXTRA_ORDER_ID and returns only once a cached OrderDetailUnpayBean with
     * that value as orderId exists in the app's database, which the tests take as the detail
     * having loaded; an id that never loads makes this wait the point of failure.
     */
    static OrderDetailUnpayActivity open(long payOrderId) {
        Intent intent = new Intent(AppContext.getInstance(), OrderDetailUnpayActivity.class).putExtra("EXTRA_ORDER_ID", payOrderId);
        OrderDetailUnpayActivity detail = Robolectric.buildActivity(OrderDetailUnpayActivity.class, intent).setup().get();
        Backend.waitFor(() -> FTDB.create(detail, AppContext.getInstance().getDbName(), false)
                .findFirstByWhere(OrderDetailUnpayBean.class, "orderId", payOrderId) != null);
        return detail;
    }

    /**
     * Reads a view's current text; the id must belong to a TextView or the cast fails.
     */
    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void orderIsCompletedAndPaidWithWechatAndAlipayWhichAnswerUnpaid() {
        long id = Shopper.order("productId=1&adultCount=2&childCount=1"); // the product asks for a flight number
        Backend.post("/f/memberContact/save", "contactName=李四&contactPinYin=LI+SI&contactTel=13900000000"
                + "&contactEmail=lisi@example.com&contactWechat=lisi_wx&defaults=false");
        OrderDetailUnpayActivity detail = open(id);
        // Two adults at ￥268 and one child at ￥188 give 536 + 188 = ￥724, which is what the pay
        // amount line ends with.
        assertEquals("成人:2x ￥268 儿童:1x ￥188 ", ((FTUIInfoTextView) detail.findViewById(R.id.product_count)).getRightText().toString());
        assertTrue(text(detail, R.id.payAmoutTV).endsWith("￥724"));

        // travel info
        click(withText(detail.findViewById(R.id.orderdetail_product_container), "出行信息"));
        CollecInfoActivity info = next(detail, CollecInfoActivity.class);
        ((TextView) info.findViewById(R.id.collectinfo_value_edt)).setText("TG668");
        click(info.findViewById(R.id.collect_info_save));
        Backend.waitFor(info::isFinishing);
        returnResult(detail, info);
        JSONObject order = (JSONObject) Backend.data("/f/order/unPay/" + id);
        // The value is checked in the first sub-order's first collect field, as the backend stores
        // it.
        assertEquals("TG668", order.getJSONArray("orderList").getJSONObject(0).getJSONArray("collectInfo").getJSONObject(0).getString("attrValue"));

        // another contact
        click(detail.findViewById(R.id.orderdetail_contact_btn));
        ContactListActivity contacts = next(detail, ContactListActivity.class);
        RecyclerView list = contacts.findViewById(R.id.ryList);
        // Contact rows load after the screen opens, so the row is awaited before it is clicked.
        Backend.waitFor(() -> row(list, "李四") != null);
        click(row(list, "李四"));
        click(contacts.findViewById(R.id.contact_info_save));
        Backend.waitFor(contacts::isFinishing);
        returnResult(detail, contacts);
        assertEquals("李四", ((JSONObject) Backend.data("/f/order/unPay/" + id)).getJSONObject("contact").getString("contactName"));

        // coupon: 100 off 20 and 500 off 50 fit 724
        assertEquals("2张可用优惠券", text(detail, R.id.order_detail_discoupon_status));
        click(detail.findViewById(R.id.order_detail_discoupon));
        DiscouponListActivity coupons = next(detail, DiscouponListActivity.class);
        click(row(coupons.findViewById(R.id.ryList), "满500减50"));
        returnResult(detail, coupons);
        assertTrue(text(detail, R.id.payAmoutTV).endsWith("￥674"));

        // pay: the terms first, then WeChat (the default), which isn't installed
        click(detail.findViewById(R.id.order_detail_paynow_btn));
        // The first pay tap asks for the terms; confirming them ticks the agreement box and
        // carries on to pay.
        confirm();
        assertTrue(((CheckBox) detail.findViewById(R.id.order_agreement_check)).isChecked());
        Backend.waitFor(() -> "获取账单失败,请重试".equals(toast()));
        // The ￥50 coupon chosen earlier is stored on the order even though the pay attempt then
        // failed.
        assertEquals(50, ((JSONObject) Backend.data("/f/order/unPay/" + id)).getJSONObject("coupon").getIntValue("couponPrice")); // the submit kept it
        // Clearing the toast lets the next wait see Alipay's own failure rather than the earlier
        // WeChat one.
        ShadowToast.reset();
        click(detail.findViewById(R.id.orderdetail_alipay));
        click(detail.findViewById(R.id.order_detail_paynow_btn));
        Backend.waitFor(() -> "获取账单失败,请重试".equals(toast()));
        assertFalse(detail.isFinishing());
        // After two failed attempts there is exactly one unpaid entry with this payOrderId, so a
        // pay attempt does not add a second order.
        assertEquals(1, ((JSONArray) Backend.data("/f/order/unPay/list")).stream()
                .filter(o -> ((JSONObject) o).getLongValue("payOrderId") == id).count());

        click(detail.findViewById(R.id.order_detail_service_btn));
        Intent chat = shadowOf(detail).getNextStartedActivity();
        assertEquals(IMLoginActivity.class.getName(), chat.getComponent().getClassName());
        // The order number is BR followed by 20170000000 plus the id; an id of 5 gives
        // BR20170000005.
        assertTrue(chat.getStringExtra("track_message").contains("订单号：BR" + (20170000000L + id)));
    }

    @Test
    public void closedOrderIsDeletedFromItsDetail() {
        OrderDetailUnpayActivity detail = open(701); // the sample member's order of 2017, closed
        assertEquals("已关闭", text(detail, R.id.order_status_tv));
        // A closed order offers only delete: its pay button is GONE, not merely hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.order_detail_paynow_btn).getVisibility());
        click(detail.findViewById(R.id.order_detail_del_btn));
        confirm();
        Backend.waitFor(detail::isFinishing);
        // The list is empty afterwards, so 701 was the member's only unpaid order in the restarted
        // backend.
        assertTrue(((JSONArray) Backend.data("/f/order/unPay/list")).isEmpty());
    }
}
