/*
 * Robolectric tests drive the app against the test Backend, which each test starts first. The
 * first test clears the stored areas, starts MainService and opens the Secretary tab, then waits
 * for the area and topic lists to fill from the backend. Clicking a choice should launch
 * IMLoginActivity with a prefilled question, then the test runs the phone login through to the
 * chat and reads the sent message back from the backend. It ends by logging out of IM and
 * destroying the activity and service. The second test logs in through the backend and hosts
 * SecretaryOrderFragment alone.
 */
package cn.braterio.app.module.secretary;

import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.model.Area;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.im.easemob.ui.ChatActivity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.login.LoginByPhoneActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.order_old.detail.FTUIOrderItemView;
import cn.braterio.app.service.MainService;
import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** The Secretary tab's pre-sale questions by destination and topic open the chat, after a login if need be. */
@RunWith(RobolectricTestRunner.class)
public class SecretaryFragmentTest {

    /** The member's conversation as the service side reads it. */
    private static JSONArray history() {
        // Reparsed on every call, so the waitFor polling at the end of the first test sees new
        // messages as they arrive.
        return JSON.parseObject(Backend.get("/im/service/history?user=m1")).getJSONArray("messages");
    }

    @Test
    public void destinationsComeFromTheBackendAndAChoiceOpensTheChat() {
        Backend.start();
        // With no cached areas, the six items must come from the backend, and the area list starts
        // out hidden.
        FTDB.create(RuntimeEnvironment.getApplication()).deleteAll(Area.class);
        // the service that the app's start runs refreshes the areas when the tab asks for it
        MainService service = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        main.findViewById(R.id.main_rb_secretary).performClick();
        RecyclerView areas = main.findViewById(R.id.presale_area_rv);
        RecyclerView others = main.findViewById(R.id.presale_other_rv);
        assertEquals(View.GONE, areas.getVisibility());

        // Runs posted and delayed main-thread work up to 2.5 seconds ahead before polling, so the
        // tab's refresh request can fire.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS);
        waitFor(() -> areas.getAdapter().getItemCount() == 6);
        assertEquals(View.VISIBLE, areas.getVisibility());
        assertEquals(4, others.getAdapter().getItemCount());

        Backend.layout(main.getWindow().getDecorView());
        // Drops activities started while the screen was set up, so the next read returns only the
        // one from the click.
        shadowOf(main).clearNextStartedActivities();
        View bangkok = areas.getChildAt(0);
        assertEquals("曼谷", ((TextView) bangkok.findViewById(R.id.item_txt)).getText().toString());
        bangkok.performClick();
        Intent chat = shadowOf(main).getNextStartedActivity();
        assertEquals(IMLoginActivity.class.getName(), chat.getComponent().getClassName());
        // The area's displayed name is placed inside the question text that the chat will prefill.
        assertEquals("我需要咨询 曼谷 相关的问题", chat.getStringExtra("textmessage"));
        assertEquals(1, chat.getIntExtra("message_to", 0));

        // The second topic item must yield the same question form with its own name.
        others.getChildAt(1).performClick();
        assertEquals("我需要咨询 签证 相关的问题", shadowOf(main).getNextStartedActivity().getStringExtra("textmessage"));

        // not logged in: the chat asks for the login, then goes on to the chat with the question
        IMLoginActivity connecting = Robolectric.buildActivity(IMLoginActivity.class, chat).setup().get();
        // IMLoginActivity was built outside the main activity, so the login screen is awaited on
        // the application's list of started activities.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        LoginActivity login = next(RuntimeEnvironment.getApplication(), LoginActivity.class);
        login.findViewById(R.id.btn_phone).performClick();
        LoginByPhoneActivity phone = next(login, LoginByPhoneActivity.class);
        ((TextView) phone.findViewById(R.id.login_edt_phone)).setText("13800000000");
        phone.findViewById(R.id.verfy_phone_btn).performClick();
        waitFor(() -> phone.findViewById(R.id.login_verify_smscode_ll).getVisibility() == View.VISIBLE);
        ((TextView) phone.findViewById(R.id.login_edt_smscode)).setText(Backend.smsCode("13800000000"));
        phone.findViewById(R.id.login_btn).performClick();
        // Once the phone login completes, the waiting IMLoginActivity is expected to start the
        // chat itself.
        waitFor(() -> shadowOf(connecting).peekNextStartedActivity() != null);
        ChatActivity talk = next(connecting, ChatActivity.class);
        // The question is only prefilled, not sent, so the history stays empty until the send
        // click and then holds exactly one entry.
        assertEquals("我需要咨询 曼谷 相关的问题", ((TextView) talk.findViewById(R.id.chat_input)).getText().toString());
        talk.findViewById(R.id.chat_send).performClick();
        waitFor(() -> history().size() == 1);
        assertEquals("我需要咨询 曼谷 相关的问题", history().getJSONObject(0).getJSONObject("body").getString("text"));
        // Ends the IM session and tears down the activity and service so none of them carries into
        // the next test.
        IMHelper.getInstance().logout(false, null);
        controller.pause().stop().destroy();
        service.onDestroy();
    }

    /** The order list, which nothing in the app adds (see README), hosted in a plain activity for a member. */
    @Test
    public void orderListShowsTheMembersOrders() {
        Backend.start();
        // Logs the member in through the backend helper instead of the login screens used above.
        Backend.login("13800000000");
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new SecretaryOrderFragment()).commitNow();
        RecyclerView orders = host.findViewById(R.id.orderRv);
        // More than one child is awaited because the check looks at the child at index 1, not
        // index 0, for an order item.
        waitFor(() -> ((ViewGroup) Backend.layout(orders)).getChildCount() > 1);
        assertTrue(orders.getChildAt(1) instanceof FTUIOrderItemView);
    }
}
