/*
 * Drives the customer-service chat end to end under Robolectric against the test Backend, reaching
 * screens through the app's own buttons. What the service received is read back from the backend's
 * history for user m1. Each step moves on with next, which takes the intent the current screen
 * started and brings it up in Android's pause, create, stop order; chat first waits for the IM
 * login to finish. One test sends text and an order card, receives answers both in the open chat
 * and on the main screen, and checks that a rotation does not resend the card. The other logs the
 * same chat account in elsewhere and expects the chat to close.
 */
package cn.braterio.app.module.im;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.im.easemob.ui.ChatActivity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.im.easemob.utils.IMPreferenceManager;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.me.MyContactServiceActivity;
import cn.braterio.app.module.me.MySettingActivity;
import cn.braterio.app.module.order.unpay.detail.OrderDetailUnpayActivity;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.net.URLEncoder;

/** Chat with customer service from the contact page and from an order, and the service's answers. */
@RunWith(RobolectricTestRunner.class)
public class ChatTest {

    @Before
    public void setUp() {
        Backend.start();
        Backend.login("13800000000");
    }

    @After
    public void tearDown() {
        // Ends the chat login after each test.
        IMHelper.getInstance().logout(false, null);
    }

    private static JSONArray conversation() {
        // The messages the service side holds for this member, in sending order, as the assertions
        // index them.
        return JSON.parseObject(Backend.get("/im/service/history?user=m1")).getJSONArray("messages");
    }

    /** The activity that from started, brought up over it as Android does (from pauses, then stops). */
    private static <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> type) {
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        // Fails at once if the screen started something other than the expected type.
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The from screen pauses before the next one is created and stops only after it is up,
        // which matches the real order of lifecycle calls.
        from.pause();
        ActivityController<T> next = Robolectric.buildActivity(type, intent).setup();
        from.stop();
        return next;
    }

    /** The chat that the login screen opens once it has logged in. */
    private static ActivityController<ChatActivity> chat(ActivityController<IMLoginActivity> login) {
        // The login screen starts the chat only once its asynchronous login succeeds, so the test
        // waits for the started intent.
        waitFor(() -> shadowOf(login.get()).peekNextStartedActivity() != null);
        return next(login, ChatActivity.class);
    }

    private static void click(ActivityController<?> screen, int id) {
        Backend.click(screen.get().findViewById(id));
    }

    @Test
    public void memberSendsTextAndOrderCardAndHearsTheService() throws Exception {
        // Me tab -> settings -> contact service -> online service
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main, R.id.main_rb_me);
        click(main, R.id.me_btn_setting);
        ActivityController<MySettingActivity> settings = next(main, MySettingActivity.class);
        click(settings, R.id.setting_contact);
        ActivityController<MyContactServiceActivity> contact = next(settings, MyContactServiceActivity.class);
        click(contact, R.id.btn_call_im);
        ActivityController<ChatActivity> chat = chat(next(contact, IMLoginActivity.class));

        ((EditText) chat.get().findViewById(R.id.chat_input)).setText("你好，我想改行程");
        chat.get().findViewById(R.id.chat_send).performClick();
        // The send is asynchronous, so the wait ends once the backend holds the one message.
        waitFor(() -> conversation().size() == 1);
        assertEquals("你好，我想改行程", conversation().getJSONObject(0).getJSONObject("body").getString("text"));
        // Destroyed so that its listener and activityInstance are gone before the order path opens
        // a new chat.
        chat.pause().stop().destroy();

        // an unpaid order's consult button
        long cartId = ((JSONObject) Backend.data("/f/cart/add?productId=1")).getLongValue("cartId");
        long orderId = ((JSONObject) Backend.data("/f/cart/buy?cartIds=" + cartId)).getLongValue("payOrderId");
        ActivityController<OrderDetailUnpayActivity> order = Robolectric.buildActivity(OrderDetailUnpayActivity.class,
                new Intent().putExtra(OrderDetailUnpayActivity.EXTRA_ORDER_ID, orderId)).setup();
        TextView contactButton = order.get().findViewById(R.id.orderdetail_contact_btn).findViewById(R.id.collect_title);
        // The service button is clicked only after the order detail has loaded, which the contact
        // button's title shows.
        waitFor(() -> "联系人".contentEquals(contactButton.getText())); // the detail has come
        click(order, R.id.order_detail_service_btn);
        chat = chat(next(order, IMLoginActivity.class));
        // The order chat sends the card without any typing, so it is the second message.
        waitFor(() -> conversation().size() == 2);
        JSONObject card = conversation().getJSONObject(1).getJSONObject("body").getJSONObject("attrs").getJSONObject("msgtype");
        String code = ((JSONObject) Backend.data("/f/order/unPay/" + orderId)).getJSONObject("base").getString("payCodeStr");
        // The card title is the order prefix followed by the order's pay code, read from the same
        // backend.
        assertEquals("订单号：" + code, card.getJSONObject("track").getString("title"));

        // the service answers while the chat is open: it shows there
        ListView list = chat.get().findViewById(R.id.chat_list);
        answer("请提供订单号");
        // Three rows: the two sent messages and the answer, which shows because the resumed chat
        // is registered for new messages.
        waitFor(() -> list.getAdapter().getCount() == 3);

        // turned, the chat sends the order card no second time
        chat.recreate();
        ((EditText) chat.get().findViewById(R.id.chat_input)).setText("谢谢");
        chat.get().findViewById(R.id.chat_send).performClick();
        waitFor(() -> conversation().size() >= 4);
        assertEquals("谢谢", conversation().getJSONObject(3).getJSONObject("body").getString("text"));
        chat.pause().stop().destroy();

        // and while the main screen shows: its listener tells of it
        main.restart().start().resume();
        answer("已为您修改");
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        waitFor(() -> shadowOf(notices).size() == 1);
        assertEquals(1, CacheBean.getInstance().getNewIMCount());
        assertTrue(shadowOf(notices).getAllNotifications().get(0).extras.getCharSequence("android.text").toString().contains("已为您修改"));
    }

    @Test
    public void chatClosesWhenItsAccountLogsInElsewhere() {
        // The main screen is set up and stopped behind the chat, as the app has it, so that it is
        // present when the takeover happens.
        Robolectric.buildActivity(MainActivity.class).setup().pause().stop();
        ActivityController<ChatActivity> chat = chat(Robolectric.buildActivity(IMLoginActivity.class).setup());

        // the chat login that IMModel keeps, used on another device
        IMPreferenceManager kept = IMPreferenceManager.getInstance();
        // Logging in again with the kept user name and password stands for the same account
        // signing in on another device.
        Backend.get("/im/login?username=" + kept.getCurrentUsername() + "&password=" + kept.getCurrentUserPwd());
        // The chat screen finishes, and the app's chat login has ended.
        waitFor(() -> chat.get().isFinishing());
        assertFalse(IMHelper.getInstance().isLoggedIn());
    }

    private static void answer(String text) throws Exception {
        Backend.get("/im/service/send?to=m1&text=" + URLEncoder.encode(text, "UTF-8"));
    }
}
