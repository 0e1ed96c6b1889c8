/*
 * Checks the Me tab and the screens it leads to under Robolectric against the test Backend, from
 * the member's counts to profile edits, settings, collections and custom-trip requests. Most tests
 * start in meTab, which logs in and opens the tab, and move on with open, which clicks a view of
 * the main screen and takes the screen it started. Child screens send results back through
 * Backend.returnResult, or through answer for screens started for a result. Sign-in values are
 * placed in the braterio.signin system property only around the clicks that need them, and finally
 * blocks clear them.
 */
package cn.braterio.app.module.me;

import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.returnResult;
import static cn.braterio.testing.Backend.row;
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.view.FTUITipTextView;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.lightmade.TalentServiceGuideActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.order.unpay.list.OrderListUpayActivity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;


/** The Me tab, the profile editor, the settings screens and my custom-trip requests. */
@RunWith(RobolectricTestRunner.class)
public class MeJobsTest {
    /**
     * The current test's main screen, set by meTab or by the test itself.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        Backend.restart();
    }

    /** The Me tab of the main screen, for the member 13800000000. */
    private void meTab() {
        Backend.login("13800000000");
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main, R.id.main_rb_me);
        // Cleared so that the next intent taken from main is the one the test's own click starts,
        // not one left from setup or the tab switch.
        shadowOf(main).clearNextStartedActivities();
    }

    private <T extends Activity> T open(int id, Class<T> type) {
        click(main, id);
        return next(main, type);
    }

    private static void click(Activity a, int id) {
        Backend.click(a.findViewById(id));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void meTabShowsTheMemberAndCountsAndOpensTheLinks() {
        meTab();
        FTUITipTextView unInfo = main.findViewById(R.id.me_order_uninfo_tip);
        // The counts arrive asynchronously, so both the coupon text and the unfilled-info tip must
        // be in before the checks run.
        waitFor(() -> text(main, R.id.me_rl_discount_card_count).equals("3张优惠券") && unInfo.getTipsNum() == 1);
        assertEquals("小巴旅行家", text(main, R.id.me_tv_name));
        assertEquals("ID: 1", text(main, R.id.me_vip_tv));
        FTUITipTextView sure = main.findViewById(R.id.me_order_sure_tip);
        assertTrue(sure.isTipOn());
        assertEquals(2, sure.getTipsNum());
        assertFalse(((FTUITipTextView) main.findViewById(R.id.me_order_unpay_tip)).isTipOn());

        // Each link is checked by the type of screen it starts; the screens themselves are not
        // used.
        open(R.id.me_order_unpay_btn, OrderListUpayActivity.class);
        open(R.id.me_tv_lightmade, MyLightmadeActivity.class);
        open(R.id.me_imv_user_header, EditPersonalDataActicity.class);

        // logged out, the links ask for login; settings open for anyone
        open(R.id.me_btn_setting, MySettingActivity.class).findViewById(R.id.setting_logout).performClick();
        assertNull(AppContext.getInstance().getUser_2());
        assertEquals("请登录", text(main, R.id.me_tv_name));
        // Once logged out, the custom-trip link starts the login screen instead, while settings
        // still opens.
        open(R.id.me_tv_lightmade, LoginActivity.class);
        open(R.id.me_btn_setting, MySettingActivity.class);
    }

    /** Delivers the result of the screen that from started for a result last. */
    private static void answer(Activity from, int resultCode, Intent data) {
        // Takes the latest request started for a result and feeds the result back for its intent,
        // as returning from that screen would.
        ShadowActivity.IntentForResult asked = shadowOf(from).getNextStartedActivityForResult();
        shadowOf(from).receiveResult(asked.intent, resultCode, data);
    }

    @Test
    public void profileEditorUploadsTheAvatarSavesTheNicknameAndBindsWechat() {
        meTab();
        EditPersonalDataActicity editor = open(R.id.me_imv_user_header, EditPersonalDataActicity.class);

        click(editor, R.id.information_edt_nickname);
        NickNameActivity nick = next(editor, NickNameActivity.class);
        ((TextView) nick.findViewById(R.id.nickname_edt)).setText("海岛控");
        click(nick, R.id.nickname_btn_save);
        // The nickname screen's result is handed back to the editor, which then shows the new
        // name.
        returnResult(editor, nick);
        assertEquals("海岛控", text(editor, R.id.information_edt_nickname));

        click(editor, R.id.information_head_rl);
        // Clicking the avatar shows a popup, and its gallery entry starts a picker for a result.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.information_tv_grally).performClick();
        // The first answer is the chosen image's URI. The second, a 250x250 red bitmap under data,
        // is the cropped image.
        answer(editor, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        Bitmap cropped = Bitmap.createBitmap(250, 250, Bitmap.Config.ARGB_8888);
        cropped.eraseColor(Color.RED);
        answer(editor, Activity.RESULT_OK, new Intent().putExtra("data", cropped));

        // Sign-in values for the bind, set only around this click; finally clears the property
        // even when the wait fails.
        System.setProperty("braterio.signin", "uid=wx-bind-1,name=小巴,iconurl=http://imgs.travelapp.example/wx.jpg,accessToken=tok,openid=op");
        try {
            click(editor, R.id.information_btn_social_bind_weixin);
            // The social name field gains the platform's name once the bind has come back.
            waitFor(() -> text(editor, R.id.information_tv_socialname).contains("微信"));
        } finally {
            System.clearProperty("braterio.signin");
        }

        // The save runs with external storage reported as mounted.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(editor, R.id.information_save_btn);
        // The editor closes once the save is done.
        waitFor(editor::isFinishing);

        // Read back through a fresh phone login to the backend, not from the app's state.
        JSONObject member = JSON.parseObject(Backend.get("/f/mobile/login?mobile=13800000000")).getJSONObject("data").getJSONObject("member");
        assertEquals("海岛控", member.getString("nickName"));
        String img = member.getString("img");
        assertTrue(img, img.startsWith("http://imgs.sample-host.example/android/user/img/1/"));
        // The image path, from /android/ on, is fetched from the backend, which must return
        // content, so the avatar really was uploaded.
        assertFalse(Backend.get(img.substring(img.indexOf("/android/"))).isEmpty());
        // The app's user and the Me tab's header image both point at the new avatar; startsWith
        // allows for anything the loader appends.
        assertEquals(img, AppContext.getInstance().getUser_2().getSmallUrl());
        assertTrue(ImageLoader.getInstance().getLoadingUriForView((ImageView) main.findViewById(R.id.me_imv_user_header)).startsWith(img));
        // A third-party login with the bound uid now finds a member with that uid, so the bind
        // reached the backend.
        assertEquals("wx-bind-1", JSON.parseObject(Backend.get("/f/third/login?type=4&uid=wx-bind-1"))
                .getJSONObject("data").getJSONObject("member").getString("uid"));
    }

    @Test
    public void newQqMemberBindsAPhoneWithAnSmsCodeToCompleteTheProfile() {
        // Not logged in here, so the Me tab starts the login screen.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        System.setProperty("braterio.signin", "uid=qq-a5,name=Q友,iconurl=http://imgs.travelapp.example/q.jpg,accessToken=tok-q");
        try {
            LoginActivity login = open(R.id.main_rb_me, LoginActivity.class);
            click(login, R.id.btn_qq);
            // The QQ login closes the login screen and then opens the profile editor.
            waitFor(login::isFinishing);
            EditPersonalDataActicity editor = next(login, EditPersonalDataActicity.class);

            click(editor, R.id.information_edt_phone);
            BindPhoneActivity bind = next(editor, BindPhoneActivity.class);
            ((TextView) bind.findViewById(R.id.login_edt_phone)).setText("13700001111");
            click(bind, R.id.verfy_phone_btn);
            // The code field appears once the backend has accepted the request for a code.
            waitFor(() -> bind.findViewById(R.id.login_verify_smscode_ll).getVisibility() == View.VISIBLE);
            // The code is read from the backend instead of an SMS.
            String code = Backend.smsCode("13700001111");
            ((TextView) bind.findViewById(R.id.login_edt_smscode)).setText(code);
            click(bind, R.id.login_btn);
            waitFor(bind::isFinishing);
            // The user's bind flag is 1 before the editor gets the result.
            assertEquals(1, AppContext.getInstance().getUser_2().getBindMobile());
            returnResult(editor, bind);
            assertEquals("13700001111", text(editor, R.id.information_edt_phone));

            // Completing the profile closes the editor.
            click(editor, R.id.information_complete_btn);
            waitFor(editor::isFinishing);
        } finally {
            System.clearProperty("braterio.signin");
        }
        assertEquals("13700001111", AppContext.getInstance().getUser_2().getMobile());
        JSONObject member = JSON.parseObject(Backend.get("/f/mobile/login?mobile=13700001111")).getJSONObject("data").getJSONObject("member");
        assertEquals("Q友", member.getString("nickName"));
        // The phone login finds the same member that the QQ login created, with the QQ name as
        // nickname.
        assertEquals(AppContext.getInstance().getMemberId(), member.getLongValue("memberId"));
    }

    @Test
    public void settingsOpenAboutFeedbackAndContact() {
        meTab();
        MySettingActivity settings = open(R.id.me_btn_setting, MySettingActivity.class);

        click(settings, R.id.setting_about);
        MyAboutQiyu about = next(settings, MyAboutQiyu.class);
        assertEquals("1.0", text(about, R.id.tv_qiyu_version));
        // Four clicks on the header change the version text from 1.0 to 1.0(Build:1).
        for (int i = 0; i < 4; i++) {
            click(about, R.id.header);
        }
        assertEquals("1.0(Build:1)", text(about, R.id.tv_qiyu_version));

        click(settings, R.id.setting_feedback);
        MyFeedbackActivity feedback = next(settings, MyFeedbackActivity.class);
        ((TextView) feedback.findViewById(R.id.edt_feedback)).setText("希望多些海岛线路");
        ((TextView) feedback.findViewById(R.id.edt_feedback_email)).setText("me@example.com");
        // Finishing without sending keeps the draft, so a new feedback screen shows both fields
        // again.
        feedback.finish();
        feedback = Robolectric.buildActivity(MyFeedbackActivity.class).setup().get();
        assertEquals("希望多些海岛线路", text(feedback, R.id.edt_feedback));
        assertEquals("me@example.com", text(feedback, R.id.edt_feedback_email));
        click(feedback, R.id.btn_send_feedback);
        waitFor(feedback::isFinishing);
        assertEquals("感谢您的反馈，我们会尽快处理", toast());
        // After a successful send the draft is gone, so a new screen starts empty.
        assertEquals("", text(Robolectric.buildActivity(MyFeedbackActivity.class).setup().get(), R.id.edt_feedback));

        click(settings, R.id.setting_contact);
        MyContactServiceActivity contact = next(settings, MyContactServiceActivity.class);
        click(contact, R.id.btn_call_guonei);
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        // The phone button starts a direct call to the service number.
        assertEquals("tel:400-000-0000", call.getDataString());
        click(contact, R.id.btn_call_im);
        Intent chat = shadowOf(contact).getNextStartedActivity();
        assertEquals(IMLoginActivity.class.getName(), chat.getComponent().getClassName());
        // The IM button passes message_to 0; the default of -1 tells a missing extra apart.
        assertEquals(0, chat.getIntExtra("message_to", -1));
    }

    @Test
    public void myCollectionListsOpensAndRemovesWithALongPress() {
        meTab();
        MySettingActivity settings = open(R.id.me_btn_setting, MySettingActivity.class);
        click(settings, R.id.setting_collection);
        MyCollectionActivity collection = next(settings, MyCollectionActivity.class);
        RecyclerView list = collection.findViewById(R.id.collection_ryv);
        // Rows load asynchronously, so the count is taken only after the row is there.
        waitFor(() -> row(list, "建兴酒家：曼谷咖喱蟹的天花板") != null);
        int before = list.getAdapter().getItemCount();

        row(list, "建兴酒家：曼谷咖喱蟹的天花板").performClick();
        Intent web = shadowOf(collection).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());

        row(list, "建兴酒家：曼谷咖喱蟹的天花板").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> list.getAdapter().getItemCount() == before - 1);
        assertNull(row(list, "建兴酒家：曼谷咖喱蟹的天花板"));

        // the backend no longer has it either
        collection = Robolectric.buildActivity(MyCollectionActivity.class).setup().get();
        RecyclerView again = collection.findViewById(R.id.collection_ryv);
        waitFor(() -> again.getAdapter().getItemCount() == before - 1);
        assertNull(row(again, "建兴酒家：曼谷咖喱蟹的天花板"));
    }

    @Test
    public void myCustomTripsListDeleteAndStartANewOne() {
        meTab();
        MyLightmadeActivity mine = open(R.id.me_tv_lightmade, MyLightmadeActivity.class);
        RecyclerView list = mine.findViewById(R.id.ryList);
        waitFor(() -> row(list, "清迈,普吉岛") != null);

        row(list, "清迈,普吉岛").performLongClick();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The confirmed deletion removes the row.
        waitFor(() -> row(list, "清迈,普吉岛") == null);

        MyLightmadeActivity again = Robolectric.buildActivity(MyLightmadeActivity.class).setup().get();
        // A new screen shows the empty view, so the deleted request was the member's only one.
        waitFor(() -> again.findViewById(R.id.emptyView).getVisibility() == View.VISIBLE);
        click(again, R.id.openLightMade);
        next(again, TalentServiceGuideActivity.class);
        // Starting a new request from the empty state also closes this list.
        assertTrue(again.isFinishing());
    }
}
