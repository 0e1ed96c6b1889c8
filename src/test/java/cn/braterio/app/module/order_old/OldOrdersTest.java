/*
 * Walks the history orders under Robolectric against the test Backend. This covers the list
 * reached from the paid-orders screen, unpaid and paid details, the contact, travel-info,
 * insurance and passport editors, refunds, the itinerary page and the pay-success page. Screens
 * pass on through next and results come back through returnResult, both from Backend. Server state
 * is checked with the app's own requests, orderDetail and the order list, rather than through the
 * screens. The helpers at the end find rows and fields by walking the view tree, which holds only
 * the rows a RecyclerView has laid out, so the class runs on a 2000dp-tall screen where every list
 * fits.
 */
package cn.braterio.app.module.order_old;

import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.returnResult;
import static cn.braterio.testing.Backend.toast;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.app.model.OrderCollectInfoBean;
import cn.braterio.app.model.OrderCollectInfoSubItemBean;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.PassportBean;
import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.app.model.events.PayEvent;
import cn.braterio.app.model.message.OrderDetailMessage;
import cn.braterio.app.model.message.OrderListMessage;
import cn.braterio.app.model.result.OrderDetailResult;
import cn.braterio.app.model.result.OrderListResult;
import cn.braterio.app.module.order.paid.list.OrderListPaidActivity;
import cn.braterio.app.module.order_old.collect.CollecInfoActivity;
import cn.braterio.app.module.order_old.collect.ContactListActivity;
import cn.braterio.app.module.order_old.collect.ContactUpdateActivity;
import cn.braterio.app.module.order_old.collect.EvaluateGoodsActivity;
import cn.braterio.app.module.order_old.collect.FTUICollectInfoSubItemView;
import cn.braterio.app.module.order_old.collect.InsuranceInfoActivity;
import cn.braterio.app.module.order_old.collect.InsuranceListActivity;
import cn.braterio.app.module.order_old.collect.ItineraryInvoiceActivity;
import cn.braterio.app.module.order_old.collect.PassPortListActivity;
import cn.braterio.app.module.order_old.collect.PassPortUpdateActivity;
import cn.braterio.app.module.order_old.detail.FTUIOrderDetailProductCollectInfoLayout;
import cn.braterio.app.module.order_old.detail.FTUIOrderItemView;
import cn.braterio.app.module.order_old.detail.OrderDetailActivity;
import cn.braterio.app.module.order_old.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order_old.detail.OrderPaidOkActivity;
import cn.braterio.app.module.order_old.list.MyOrderListActivity;
import cn.braterio.app.module.order_old.list.OrderItemDelegate;
import cn.braterio.app.module.order_old.refund.RefundActivity;
import cn.braterio.app.module.order_old.refund.RefundReasonListActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.BaseModelInterface;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.android.volley.toolbox.MessageRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The history orders (order_old) from the paid-orders screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OldOrdersTest {

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    /** Paid orders (tag 8, as the Me tab opens them) -> history button -> the history list. */
    private static MyOrderListActivity openHistory() {
        // Tag 8 opens the paid-orders screen as the Me tab does; its history header button starts
        // the list under test, which is built from that intent.
        Activity paid = Robolectric.buildActivity(OrderListPaidActivity.class, new Intent().putExtra("tag", 8)).setup().get();
        paid.findViewById(R.id.header_history_list).performClick();
        Intent history = shadowOf(paid).getNextStartedActivity();
        return Robolectric.buildActivity(MyOrderListActivity.class, history).setup().get();
    }

    @Test
    public void historyListShowsOldOrdersAndCancelsOne() {
        MyOrderListActivity list = openHistory();
        // Rows arrive asynchronously, and three codes mark the list as loaded.
        waitFor(() -> codes(list).size() == 3);
        assertEquals("[BR170301001, BR170215002, BR170110003]", codes(list).toString());
        // a short first page ends paging: the list holds its header and the three rows, no load-more footer
        assertEquals(4, ((RecyclerView) list.findViewById(R.id.ryList)).getAdapter().getItemCount());
        FTUIOrderItemView done = row(list, "BR170110003");
        assertEquals("已完成", ((TextView) done.findViewById(R.id.order_status)).getText().toString());
        // The second order has no cancel button; only the completed BR170110003 is cancelled
        // below.
        assertEquals(View.GONE, row(list, "BR170215002").findViewById(R.id.order_cancel_btn).getVisibility());
        // the list is kept in the local DB, and shown from there at once the next time
        waitFor(() -> FTDB.create(list, AppContext.getInstance().getDbName(), false).findAll(OrderSimpleBean.class).size() == 3);
        // No wait here: a new list must show three rows right after setup, which only the DB can
        // supply.
        assertEquals(3, codes(Robolectric.buildActivity(MyOrderListActivity.class).setup().get()).size());

        done.findViewById(R.id.order_cancel_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> codes(list).size() == 2);
        // Order 303 is the completed BR170110003, and its cached row is gone from the DB.
        assertNull(FTDB.create(list, AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderSimpleBean.class, "orderId", 303L));
        final List<String> server = new ArrayList<>();
        // Page 1 of the server list, fetched with the app's own request, shows that the cancel
        // reached the backend.
        FTNet.Post(new MessageRequest<>(new OrderListMessage(1), new BaseListener<OrderListResult>() {
            @Override
            public void success(OrderListResult result) {
                for (OrderSimpleBean order : result.getOrderList()) server.add(order.getOrderInfo().getOrderCode());
            }
        }));
        // The listener runs asynchronously, so the wait ends once it has filled the list.
        waitFor(() -> !server.isEmpty());
        assertEquals("[BR170301001, BR170215002]", server.toString());
    }

    /** A history row reused for an order with neither info nor status keeps nothing of its earlier order. */
    @Test
    public void reusedHistoryRowKeepsNothingOfItsEarlierOrder() {
        MyOrderListActivity list = openHistory();
        waitFor(() -> codes(list).size() == 3);
        FTUIOrderItemView done = row(list, "BR170110003");
        // The holder of a laid-out row is rebound, as RecyclerView reuse would do, to an order
        // with no info and no status.
        RecyclerView.ViewHolder holder = ((RecyclerView) list.findViewById(R.id.ryList)).getChildViewHolder(done);
        // A new delegate binds a one-item list at position 0 into that holder.
        new OrderItemDelegate(1).onBindViewHolder(Collections.<BaseModelInterface>singletonList(new OrderSimpleBean()), 0, holder);
        // Only the prefix is left of the order number.
        assertEquals("订单号：", ((TextView) done.findViewById(R.id.order_orderId)).getText().toString());
        assertEquals("", ((TextView) done.findViewById(R.id.order_status)).getText().toString());
        // performClick returns false when no click listener is set, so the earlier order's
        // listener is gone.
        assertFalse(done.performClick());
        assertEquals(View.GONE, done.findViewById(R.id.order_cancel_btn).getVisibility());
        // The product views are emptied, possibly later, so the test waits.
        waitFor(() -> ((ViewGroup) done.findViewById(R.id.order_content)).getChildCount() == 0);
    }

    @Test
    public void unpaidDetailTakesContactCollectInfoInsuranceAndPassports() {
        MyOrderListActivity list = openHistory();
        waitFor(() -> codes(list).size() == 3);
        row(list, "BR170301001").performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        // The detail has loaded once both info buttons are shown.
        waitFor(() -> buttons(detail).size() == 2);
        // The map's keys follow screen order: travel info first, then insurance.
        assertEquals("[出行信息, 保险信息]", buttons(detail).keySet().toString());
        assertEquals(View.GONE, detail.findViewById(R.id.orderdetail_paynow_btn).getVisibility());
        // The pay button is hidden, yet a click on it still brings the invalid-order toast.
        detail.findViewById(R.id.orderdetail_paynow_btn).performClick();
        assertEquals("此订单已失效，请重新下单哦", toast());

        // contact: add one, edit it, and make it the order's contact
        detail.findViewById(R.id.orderdetail_contact_btn).performClick();
        ContactListActivity contacts = next(detail, ContactListActivity.class);
        // The member starts with one saved contact.
        waitFor(() -> texts(contacts, R.id.contact_info_cnname).equals(Arrays.asList("张三")));
        ((View) contacts.findViewById(R.id.add_text).getParent()).performClick();
        ContactUpdateActivity add = next(contacts, ContactUpdateActivity.class);
        fill(add, R.id.name, "李四", R.id.pinyin, "LI SI", R.id.phone, "13900000000", R.id.email, "lisi@example.com", R.id.wechatid, "lisi");
        add.findViewById(R.id.contact_info_save).performClick();
        waitFor(add::isFinishing);
        returnResult(contacts, add);
        // The list reloads after the add screen's result and shows two contacts.
        waitFor(() -> texts(contacts, R.id.contact_info_cnname).size() == 2);
        rowWith(contacts, R.id.contact_info_cnname, "李四").findViewById(R.id.contact_item_editbtn).performClick();
        ContactUpdateActivity edit = next(contacts, ContactUpdateActivity.class);
        fill(edit, R.id.wechatid, "lisi_wx");
        edit.findViewById(R.id.contact_info_save).performClick();
        waitFor(edit::isFinishing);
        returnResult(contacts, edit);
        waitFor(() -> texts(contacts, R.id.contact_info_wechat).contains("微信号: lisi_wx"));
        // Ticking the checkbox chooses the contact, and save sends it to the order.
        rowWith(contacts, R.id.contact_info_cnname, "李四").findViewById(R.id.contact_item_checkbox).performClick();
        contacts.findViewById(R.id.contact_info_save).performClick();
        waitFor(contacts::isFinishing);
        returnResult(detail, contacts);
        assertEquals("更改联系人成功", toast());
        // Checked on the server: the order's contact has the edited WeChat ID.
        assertEquals("lisi_wx", orderDetail(301).getContactInfo().getContactWX());

        // travel info: a hotel from the look-up brings its address, date and time come from the pickers
        buttons(detail).get("出行信息").performClick();
        CollecInfoActivity info = next(detail, CollecInfoActivity.class);
        List<FTUICollectInfoSubItemView> fields = views(info.findViewById(R.id.collectinfo_main), FTUICollectInfoSubItemView.class);
        // The first field is the hotel, an autocomplete; the second holds the address.
        AutoCompleteTextView hotel = fields.get(0).findViewById(R.id.collectinfo_value_edt);
        hotel.setText("曼谷");
        // Typing a city fetches four suggestions.
        waitFor(() -> hotel.getAdapter().getCount() == 4);
        // The third suggestion's view is clicked, which fills the address field from the look-up.
        hotel.getAdapter().getView(2, null, fields.get(0)).performClick();
        waitFor(() -> value(fields.get(1)).equals("333 Charoen Nakhon Rd, Bangkok"));
        // The third field takes a date and time: a click opens the date picker, and the time
        // picker follows.
        fields.get(2).findViewById(R.id.collectinfo_value_edt).performClick();
        // Months are zero-based, so (2030, 3, 2) is the date 2030-04-02.
        pickDate(info, 2030, 3, 2);
        TimePickerDialog time = (TimePickerDialog) info.getFragmentManager().findFragmentByTag("TIMEPICKER");
        // The time picker's current time is taken as if OK were pressed, so the minutes vary and
        // are matched only as digits.
        time.notifyOnDateListener();
        time.dismiss();
        assertTrue(value(fields.get(2)), value(fields.get(2)).matches("2030-04-02 \\d\\d:\\d\\d"));
        info.findViewById(R.id.collect_info_save).performClick();
        waitFor(info::isFinishing);
        returnResult(detail, info);
        // The button shows the info as complete once the result is back.
        assertEquals("已完善", ((TextView) buttons(detail).get("出行信息").findViewById(R.id.collect_status)).getText().toString());
        OrderCollectInfoBean saved = orderDetail(301).getOrderItemList().get(0).getCollectInfolist().get(0);
        assertEquals(1, saved.getSmiStatus());
        // The first saved field holds the hotel name picked from the suggestions, not the typed
        // city.
        assertEquals("曼谷半岛酒店", saved.getSmiList().get(0).getValue());

        // insurance: two saved travellers for the two insured, then one start date and the countries for both
        buttons(detail).get("保险信息").performClick();
        InsuranceListActivity insured = next(detail, InsuranceListActivity.class);
        // Three saved travellers to choose from.
        waitFor(() -> texts(insured, R.id.contact_info_cnname).size() == 3);
        // Two are ticked, one for each insured person.
        rowWith(insured, R.id.contact_info_cnname, "张三").performClick();
        rowWith(insured, R.id.contact_info_cnname, "李四").performClick();
        insured.findViewById(R.id.contact_info_save).performClick();
        InsuranceInfoActivity form = next(insured, InsuranceInfoActivity.class);
        form.findViewById(R.id.startDate).findViewById(R.id.collectinfo_value_edt).performClick();
        // (2030, 3, 1) gives the start date 2030-04-01 for both forms.
        pickDate(form, 2030, 3, 1);
        ((TextView) form.findViewById(R.id.arriveCountry).findViewById(R.id.collectinfo_value_edt)).setText("泰国");
        form.findViewById(R.id.contact_info_save).performClick();
        waitFor(form::isFinishing);
        // Results go back in order: first the form to the insured list, then the list to the
        // detail.
        returnResult(insured, form);
        returnResult(detail, insured);
        assertEquals("已完善", ((TextView) buttons(detail).get("保险信息").findViewById(R.id.collect_status)).getText().toString());
        List<OrderCollectInfoBean> forms = orderDetail(301).getOrderItemList().get(0).getCollectInfolist();
        // values lists the named fields in the order asked, so each traveller's form shows their
        // name, passport and gender, then the shared date and country.
        assertEquals("[张三, E12345678, 1, 2030-04-01, 泰国]", values(forms.get(1), "name", "passport", "gender", "arriveDate", "travelarea"));
        assertEquals("[李四, E23456789, 0, 2030-04-01, 泰国]", values(forms.get(2), "name", "passport", "gender", "arriveDate", "travelarea"));

        // passports: add one, edit one, attach two to the order
        View passportButton = row(list, "BR170301001").findViewById(R.id.order_complete_passport_info_btn);
        assertEquals(View.VISIBLE, passportButton.getVisibility());
        detail.findViewById(R.id.orderdetail_complete_passport_info_btn).performClick();
        PassPortListActivity passports = next(detail, PassPortListActivity.class);
        waitFor(() -> texts(passports, R.id.contact_info_cnname).size() == 3);
        passports.findViewById(R.id.add_main).performClick();
        PassPortUpdateActivity newPassport = next(passports, PassPortUpdateActivity.class);
        // fill takes view IDs and texts in pairs.
        fill(newPassport, R.id.name, "王五", R.id.pinyin, "WANG WU", R.id.pass_code, "E45678901", R.id.national, "中国");
        newPassport.findViewById(R.id.birth).performClick();
        // Months are zero-based, so (1995, 4, 20) shows as birth date 1995-05-20.
        pickDate(newPassport, 1995, 4, 20);
        newPassport.findViewById(R.id.sex_male).performClick();
        newPassport.findViewById(R.id.contact_info_save).performClick();
        waitFor(newPassport::isFinishing);
        returnResult(passports, newPassport);
        waitFor(() -> texts(passports, R.id.contact_info_birth).contains("出生日期: 1995-05-20"));
        rowWith(passports, R.id.contact_info_cnname, "李四").findViewById(R.id.contact_item_editbtn).performClick();
        PassPortUpdateActivity editPassport = next(passports, PassPortUpdateActivity.class);
        fill(editPassport, R.id.pass_code, "E99999999");
        editPassport.findViewById(R.id.contact_info_save).performClick();
        waitFor(editPassport::isFinishing);
        returnResult(passports, editPassport);
        waitFor(() -> texts(passports, R.id.contact_info_passportcode).contains("护照号码: E99999999"));
        // Clicking rows selects them, so the new and the edited passport are attached.
        rowWith(passports, R.id.contact_info_cnname, "王五").performClick();
        rowWith(passports, R.id.contact_info_cnname, "李四").performClick();
        passports.findViewById(R.id.contact_info_save).performClick();
        waitFor(passports::isFinishing);
        returnResult(detail, passports);
        assertEquals(View.GONE, passportButton.getVisibility());
        OrderDetailResult done = orderDetail(301);
        // The server no longer flags the order as needing passports.
        assertEquals(0, done.getOrderStatus().getHavePassport());
        List<String> travellers = new ArrayList<>();
        for (PassportBean p : done.getOrderItemList().get(0).getPassportList()) travellers.add(p.getUsername() + " " + p.getPostCode());
        // The attached passports, including the edited number, in the server's order.
        assertEquals("[李四 E99999999, 王五 E45678901]", travellers.toString());
    }

    /** Backing out of the editor of a contact that is not the selected one leaves the selected one the order's (the edited one was sent). */
    @Test
    public void contactEditLeftUnsavedKeepsTheSelectedContact() {
        // A second contact is added on the server before the list loads.
        Backend.post("/f/memberContact/save", "contactName=李四&contactPinYin=LI+SI&contactTel=13900000000");
        MyOrderListActivity list = openHistory();
        waitFor(() -> codes(list).size() == 3);
        row(list, "BR170301001").performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        waitFor(() -> buttons(detail).size() == 2);
        detail.findViewById(R.id.orderdetail_contact_btn).performClick();
        ContactListActivity contacts = next(detail, ContactListActivity.class);
        waitFor(() -> texts(contacts, R.id.contact_info_cnname).equals(Arrays.asList("张三", "李四")));
        rowWith(contacts, R.id.contact_info_cnname, "李四").findViewById(R.id.contact_item_editbtn).performClick();
        ContactUpdateActivity edit = next(contacts, ContactUpdateActivity.class);
        // Backs out of the editor without saving.
        edit.findViewById(R.id.header_back).performClick();
        returnResult(contacts, edit);
        // Saves with the selection left untouched.
        contacts.findViewById(R.id.contact_info_save).performClick();
        waitFor(contacts::isFinishing);
        assertEquals("张三", orderDetail(301).getContactInfo().getContactName());
    }

    private static String values(OrderCollectInfoBean form, String... names) {
        List<String> values = new ArrayList<>();
        // Goes through the names in turn and adds the value of each field with that name. A
        // missing name adds nothing and a repeated field adds every match; for example, names
        // (name, passport) over fields passport=E1, name=A give [A, E1].
        for (String name : names) {
            for (OrderCollectInfoSubItemBean field : form.getSmiList()) if (field.getName().equals(name)) values.add(field.getValue());
        }
        return values.toString();
    }

    /** Picks a day in the date picker that the screen shows, as its OK button does. */
    private static void pickDate(Activity activity, int year, int month, int day) {
        // Idles first so that the picker fragment, shown through a fragment transaction, is in the
        // manager when it is looked up.
        ShadowLooper.idleMainLooper();
        DatePickerDialog date = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("DATEPICKER");
        // Selects the day, then calls the listener as the OK button would.
        date.onDayOfMonthSelected(year, month, day);
        date.notifyOnDateListener();
        date.dismiss();
        // Idles again so that what the listener posts, such as the following time picker, is
        // shown.
        ShadowLooper.idleMainLooper();
    }

    private static String value(View field) {
        return ((TextView) field.findViewById(R.id.collectinfo_value_edt)).getText().toString();
    }

    @Test
    public void paidDetailShowsVoucherCallsRefundsAndItinerary() {
        MyOrderListActivity list = openHistory();
        waitFor(() -> codes(list).size() == 3);
        row(list, "BR170215002").performClick();
        OrderDetailPaidActivity detail = next(list, OrderDetailPaidActivity.class);
        // The confirmed status marks the detail as loaded.
        waitFor(() -> "已确认".equals(info(detail, R.id.order_info_detail_stuts)));
        assertEquals("Calypso人妖秀门票", ((TextView) detail.findViewById(R.id.order_pru_title)).getText().toString());
        assertEquals("请提前30分钟到场换票", ((TextView) detail.findViewById(R.id.order_service_txt)).getText().toString());
        assertEquals("CLY88231", ((TextView) detail.findViewById(R.id.order_exchange_code)).getText().toString());
        TextView meeting = detail.findViewById(R.id.order_exchange_indent_address);
        assertEquals("Calypso剧场售票处", meeting.getText().toString());
        // The meeting address opens a web page with the map URL in its bundle.
        meeting.performClick();
        assertEquals("http://maps.example/calypso", shadowOf(detail).getNextStartedActivity().getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url"));
        detail.findViewById(R.id.btn_call_guonei).performClick();
        Intent call = shadowOf(detail).getNextStartedActivity();
        // Action and number are checked together in one string.
        assertEquals(Intent.ACTION_CALL + " tel:400-123-4567", call.getAction() + " " + call.getData());

        // refund with a reason from the list that the refund screen fetched
        Backend.click(detail.findViewById(R.id.orderdetail_drawback_btn));
        RefundActivity refund = next(detail, RefundActivity.class);
        // The refund screen caches the reasons it fetches in the DB, and the list is opened only
        // once all five are there.
        waitFor(() -> FTDB.create(refund, AppContext.getInstance().getDbName(), false).findAll(RefundReasonBean.class).size() == 5);
        refund.findViewById(R.id.refund_reason).performClick();
        RefundReasonListActivity reasons = next(refund, RefundReasonListActivity.class);
        // A reason is picked by its text, and the result is returned to the refund screen.
        rowWith(reasons, R.id.refund_reason_txt, "拍错了/多拍了").findViewById(R.id.refund_reason_txt).performClick();
        returnResult(refund, reasons);
        assertEquals("拍错了/多拍了", ((TextView) refund.findViewById(R.id.refund_reason)).getText().toString());
        fill(refund, R.id.refund_declare, "日期选错");
        refund.findViewById(R.id.refund_submit).performClick();
        waitFor(() -> refund.findViewById(R.id.refund_sv_ok).getVisibility() == View.VISIBLE);
        // The success view shows the amount, the reason and the note.
        assertEquals("[460.0, 拍错了/多拍了, 日期选错]", Arrays.asList(info(refund, R.id.refund_ok_amount), info(refund, R.id.refund_ok_reason), info(refund, R.id.refund_ok_decalre)).toString());
        // On the server the order now shows the refund in progress.
        assertEquals("退款中", orderDetail(302).getOrderStatus().getOrderStatusName());

        // itinerary: the page from the assets, filled in once loaded, with the order's QR code
        detail.findViewById(R.id.orderdetail_invoice_btn).performClick();
        ItineraryInvoiceActivity itinerary = next(detail, ItineraryInvoiceActivity.class);
        WebView page = itinerary.findViewById(R.id.content);
        // The client is set once the page load has started.
        waitFor(() -> shadowOf(page).getWebViewClient() != null);
        assertEquals("file:///android_asset/html/itineraryinvoice/itinerary_invoice.html", shadowOf(page).getLastLoadedUrl());
        // The shadow WebView runs no page, so onPageFinished is called by hand. The screen then
        // injects the QR code through a javascript: URL.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        waitFor(() -> shadowOf(page).getLastLoadedUrl().startsWith("javascript:setQrCodeBase64('data:image/png;base64,"));
    }

    @Test
    public void paidBillOpensThePaySuccessPageWithTheOrdersCodes() {
        MyOrderListActivity list = openHistory();
        waitFor(() -> codes(list).size() == 3);
        row(list, "BR170301001").performClick();
        OrderDetailActivity detail = next(list, OrderDetailActivity.class);
        waitFor(() -> buttons(detail).size() == 2);
        // A pay event posted on the bus makes the detail finish and open the pay-success page.
        EventBus.getDefault().post(new PayEvent(null, null, 28688, 28673));
        assertTrue(detail.isFinishing());
        OrderPaidOkActivity paid = next(detail, OrderPaidOkActivity.class);
        // The back-to-list button starts the history list.
        paid.findViewById(R.id.backToOrderList).performClick();
        assertEquals(MyOrderListActivity.class.getName(), shadowOf(paid).getNextStartedActivity().getComponent().getClassName());

        // a group-buy order shows its redemption codes as QR codes, an online-pay order its pay codes
        OrderPaidOkActivity group = Robolectric.buildActivity(OrderPaidOkActivity.class, new Intent().putExtra("EXTRA_ORDER_ID", 302L)).setup().get();
        waitFor(() -> group.findViewById(R.id.group_sv).getVisibility() == View.VISIBLE);
        assertEquals("CLY88231", ((TextView) group.findViewById(R.id.group_code)).getText().toString());
        // The QR code is shown as a bitmap.
        assertTrue(((ImageView) group.findViewById(R.id.group_qrcode)).getDrawable() instanceof BitmapDrawable);
        OrderPaidOkActivity online = Robolectric.buildActivity(OrderPaidOkActivity.class, new Intent().putExtra("EXTRA_ORDER_ID", 303L)).setup().get();
        waitFor(() -> online.findViewById(R.id.online_sv).getVisibility() == View.VISIBLE);
        // The online-pay order shows its code after a prefix, and the normal section stays hidden.
        assertEquals("券码：OP170110003", ((TextView) online.findViewById(R.id.onlinepay_code)).getText().toString());
        assertEquals(View.GONE, online.findViewById(R.id.normal_sv).getVisibility());
    }

    @Test
    public void completedOrderShowsItsTravellersAndOpensItsEvaluation() {
        MyOrderListActivity list = openHistory();
        waitFor(() -> codes(list).size() == 3);
        row(list, "BR170110003").performClick();
        OrderDetailPaidActivity detail = next(list, OrderDetailPaidActivity.class);
        // The comment button appears once the completed order's detail has loaded.
        waitFor(() -> detail.findViewById(R.id.orderdetail_comment_btn).getVisibility() == View.VISIBLE);
        detail.findViewById(R.id.order_info_passport).performClick();
        PopupWindow travellers = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        // The popup's texts load later, so the wait ends when a traveller's name shows.
        waitFor(() -> views(travellers.getContentView(), TextView.class).stream().anyMatch(t -> t.getText().toString().equals("张三")));
        travellers.dismiss();
        detail.findViewById(R.id.orderdetail_comment_btn).performClick();
        Intent evaluate = shadowOf(detail).getNextStartedActivity();
        assertEquals(EvaluateGoodsActivity.class.getName(), evaluate.getComponent().getClassName());
        // The evaluation receives the order ID 303.
        assertEquals(303L, evaluate.getLongExtra("EXTRA_ORDER_ID", 0));
    }

    private static String info(Activity activity, int id) {
        // String.valueOf turns a null right text into "null" rather than failing.
        return String.valueOf(((FTUIInfoTextView) activity.findViewById(id)).getRightText());
    }

    private static void fill(Activity activity, Object... idsAndTexts) {
        // The arguments are pairs of view ID and text, so they must alternate Integer and String;
        // an odd count fails at the missing text.
        for (int i = 0; i < idsAndTexts.length; i += 2) {
            ((TextView) activity.findViewById((Integer) idsAndTexts[i])).setText((String) idsAndTexts[i + 1]);
        }
    }

    /** The texts of the views with this id in the screen's list. */
    private static List<String> texts(Activity activity, int id) {
        List<String> texts = new ArrayList<>();
        // Walks the list depth-first, so the texts come in row order.
        for (TextView v : views(activity.findViewById(R.id.ryList), TextView.class)) {
            if (v.getId() == id) texts.add(v.getText().toString());
        }
        return texts;
    }

    /** The list row that shows this text in the view with this id. */
    private static View rowWith(Activity activity, int id, String text) {
        for (TextView v : views(activity.findViewById(R.id.ryList), TextView.class)) {
            if (v.getId() == id && v.getText().toString().equals(text)) {
                View row = v;
                while (!(row.getParent() instanceof RecyclerView)) row = (View) row.getParent();
                return row;
            }
        }
        // Fails the test when no row shows that text.
        throw new AssertionError("no row " + text);
    }

    /** The backend's old-order detail, through the app's own request. */
    private static OrderDetailResult orderDetail(long orderId) {
        // One-slot array, written by the callback and read after the wait.
        final OrderDetailResult[] got = new OrderDetailResult[1];
        FTNet.Post(new MessageRequest<>(new OrderDetailMessage(orderId), new BaseListener<OrderDetailResult>() {
            @Override
            public void success(OrderDetailResult result) {
                got[0] = result;
            }
        }));
        waitFor(() -> got[0] != null);
        return got[0];
    }

    /** The product's info buttons by title. */
    private static Map<String, FTUIOrderDetailProductCollectInfoLayout> buttons(Activity detail) {
        Map<String, FTUIOrderDetailProductCollectInfoLayout> found = new LinkedHashMap<>();
        for (FTUIOrderDetailProductCollectInfoLayout b : views(detail.findViewById(R.id.orderdetail_product_container), FTUIOrderDetailProductCollectInfoLayout.class)) {
            // Titles are the keys, so a repeated title keeps the later view.
            found.put(((TextView) b.findViewById(R.id.collect_title)).getText().toString(), b);
        }
        return found;
    }

    private static List<String> codes(Activity activity) {
        List<String> codes = new ArrayList<>();
        for (FTUIOrderItemView row : views(activity.findViewById(R.id.ryList), FTUIOrderItemView.class)) {
            // The prefix is stripped, so a row reads as BR170301001.
            codes.add(((TextView) row.findViewById(R.id.order_orderId)).getText().toString().replace("订单号：", ""));
        }
        return codes;
    }

    private static FTUIOrderItemView row(Activity activity, String code) {
        for (FTUIOrderItemView row : views(activity.findViewById(R.id.ryList), FTUIOrderItemView.class)) {
            // Matched by the end of the shown number, the part after the prefix.
            if (((TextView) row.findViewById(R.id.order_orderId)).getText().toString().endsWith(code)) return row;
        }
        throw new AssertionError("no row " + code);
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        // Depth-first, the root before its children, collecting every match at any depth; a view
        // that is not a ViewGroup yields only itself or nothing.
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
