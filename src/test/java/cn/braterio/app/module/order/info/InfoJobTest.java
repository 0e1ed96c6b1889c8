/*
 * Robolectric test of the Me tab's traveller info. It opens InfoActivity from MainActivity and, in
 * the contacts and passports tabs, adds entries through the list's top "add" row and edits one
 * through its row button. Each editor saves, finishes, and has its result handed back to
 * InfoActivity, after which the list must show the change. The backend's own list is then read to
 * check the stored fields.
 */
package cn.braterio.app.module.order.info;

import static cn.braterio.app.module.order.Shopper.fragment;
import static cn.braterio.app.module.order.Shopper.withText;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.layout;
import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.returnResult;
import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.me.MeFragment;
import cn.braterio.app.module.order.Shopper;
import cn.braterio.app.module.order.info.contact.ContactListFragment;
import cn.braterio.app.module.order.info.contact.ContactUpdateActivity;
import cn.braterio.app.module.order.info.passport.PassPortUpdateActivity;
import cn.braterio.app.module.order.info.passport.PassportListFragment;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Me tab's traveller info: contacts and passports added and edited, lists refreshed from the backend. */
@RunWith(RobolectricTestRunner.class)
public class InfoJobTest {

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    /**
     * The text is set directly on the view, without key events.
     */
    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** The list's row showing the text, once the list shows it. */
    private static View row(RecyclerView list, String text) {
        // The row is looked up a second time after the wait, because the wait's condition only
        // yields a boolean.
        Backend.waitFor(() -> Shopper.row(list, text) != null);
        return Shopper.row(list, text);
    }

    /** The list's "add" row at its top. */
    private static View header(RecyclerView list) {
        // The add row sits at position 0, so the list is scrolled back and laid out before it is
        // looked up.
        list.scrollToPosition(0);
        layout(list);
        return list.findViewById(R.id.add_text);
    }

    /**
     * Returns the first entry of the backend list whose key equals value, or null. A null makes
     * the following getString fail the test.
     */
    private static JSONObject named(String path, String key, String value) {
        for (Object o : (JSONArray) Backend.data(path)) {
            if (value.equals(((JSONObject) o).getString(key))) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    @Test
    public void contactsAndPassportsAreAddedAndEdited() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_rb_me));
        click(fragment(main, MeFragment.class).getView().findViewById(R.id.me_tv_info));
        InfoActivity info = next(main, InfoActivity.class);

        RecyclerView contacts = fragment(info, ContactListFragment.class).getView().findViewById(R.id.ryList);
        // The existing contact must be loaded before adding, so the header and list belong to the
        // refreshed data.
        row(contacts, "张三");
        click(header(contacts));
        ContactUpdateActivity add = next(info, ContactUpdateActivity.class);
        type(add, R.id.name, "王五");
        type(add, R.id.pinyin, "WANG WU");
        type(add, R.id.phone, "13700000000");
        type(add, R.id.email, "wangwu@example.com");
        type(add, R.id.wechatid, "wangwu_wx");
        click(add.findViewById(R.id.contact_info_save));
        // The editor finishes only after saving, so waiting on isFinishing orders the save before
        // the list check.
        Backend.waitFor(add::isFinishing);
        // The finished editor's result is passed back to info as the platform would pass it,
        // before the list is expected to show the new contact.
        returnResult(info, add);
        row(contacts, "王五");
        // The pinyin typed into the form is stored under contactPinYin.
        assertEquals("WANG WU", named("/f/memberContact/list", "contactName", "王五").getString("contactPinYin"));

        click(row(contacts, "张三").findViewById(R.id.contact_item_editbtn));
        ContactUpdateActivity edit = next(info, ContactUpdateActivity.class);
        type(edit, R.id.phone, "13600000000");
        click(edit.findViewById(R.id.contact_info_save));
        Backend.waitFor(edit::isFinishing);
        returnResult(info, edit);
        // The edited row shows the phone with its label prefix, so the exact row text is matched.
        row(contacts, "手机号: 13600000000");
        assertEquals("13600000000", named("/f/memberContact/list", "contactName", "张三").getString("contactTel"));

        // passports: a new traveller, the birthday from the date picker
        click(withText(info.findViewById(R.id.tab), "旅客信息"));
        // This is looked up only after switching tabs, because the passport fragment's view is
        // used.
        RecyclerView passports = fragment(info, PassportListFragment.class).getView().findViewById(R.id.ryList);
        row(passports, "李四");
        click(header(passports));
        PassPortUpdateActivity passport = next(info, PassPortUpdateActivity.class);
        type(passport, R.id.name, "王小五");
        type(passport, R.id.pinyin, "WANG XIAOWU");
        type(passport, R.id.pass_code, "E34567890");
        type(passport, R.id.national, "中国");
        click(passport.findViewById(R.id.sex_female));
        click(passport.findViewById(R.id.birth));
        // The picker is shown as a platform fragment under the tag "DATEPICKER", so pending
        // transactions must run before it can be found.
        passport.getFragmentManager().executePendingTransactions();
        DatePickerDialog picker = (DatePickerDialog) passport.getFragmentManager().findFragmentByTag("DATEPICKER");
        // The month is zero-based: (2012, 2, 5) is 5 March, which the field must show as
        // 2012-03-05.
        picker.onDayOfMonthSelected(2012, 2, 5);
        // Only the picker's OK button writes the selected date into the form.
        click(picker.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.ok));
        assertEquals("2012-03-05", ((TextView) passport.findViewById(R.id.birth)).getText().toString());
        click(passport.findViewById(R.id.contact_info_save));
        Backend.waitFor(passport::isFinishing);
        returnResult(info, passport);
        row(passports, "王小五");
        JSONObject saved = named("/f/memberPassport/list", "name", "王小五");
        assertEquals("2012-03-05", saved.getString("birthday"));
        // Choosing sex_female must be stored as gender false.
        assertEquals(false, saved.getBooleanValue("gender"));
    }
}
