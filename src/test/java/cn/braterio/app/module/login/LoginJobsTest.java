/*
 * Checks the login screen the Me tab opens for a logged-out user, and each way through it.
 * Third-party sign-in follows the braterio.signin system property, and tearDown clears that
 * property so it never reaches a later test. Phone login and registration fetch an SMS code from
 * the backend, and the tests enter a wrong code first, then the right one. The phone test then
 * checks that the session serves a message request and a cookie-based OkGo call until logout in
 * the settings. Each test builds MainActivity through loginFromMeTab and keeps its controller in
 * main so it can be restarted later.
 */
package cn.braterio.app.module.login;

import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.User;
import cn.braterio.app.model.message.GetUploadQiniuTokenMessage;
import cn.braterio.app.model.result.GetUploadQiniuTokenResult;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.me.EditPersonalDataActicity;
import cn.braterio.app.module.me.MySettingActivity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.MessageRequest;
import com.lzy.okgo.OkGo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.IOException;

import okhttp3.Request;
import okhttp3.Response;
import stubserver.Server;

/** Logging in (third party, phone) and registering, from the Me tab's login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    @Before
    public void setUp() {
        // start, unlike restart plus login, leaves nobody logged in, so the Me tab goes to the
        // login screen.
        Backend.start();
    }

    @After
    public void tearDown() {
        System.clearProperty("braterio.signin");
    }

    private ActivityController<MainActivity> main;

    /** The login screen as the Me tab opens it for a logged-out user. */
    private LoginActivity loginFromMeTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup();
        main.get().findViewById(R.id.main_rb_me).performClick();
        // The main screen is paused and stopped as the login screen covers it; the WeChat test
        // later restarts it to see what it shows on return.
        main.pause().stop();
        return next(main.get(), LoginActivity.class);
    }

    private static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    @Test
    public void wechatLoginStoresTheNewMemberAndOpensTheProfileEditor() {
        // The property is a comma-separated list of key=value pairs describing the third-party
        // account that sign-in returns.
        System.setProperty("braterio.signin", "uid=wx-a1,name=微信旅人,iconurl=http://imgs.travelapp.example/a1.jpg,accessToken=tok-a1,openid=op-a1");
        LoginActivity login = loginFromMeTab();
        login.findViewById(R.id.btn_wechat).performClick();
        waitFor(login::isFinishing);

        User user = AppContext.getInstance().getUser_2();
        // The phone login below yields member 1, so an id above 1 shows that a new member was
        // created.
        assertTrue(user.getMemberId() > 1);
        assertEquals("微信旅人", user.getNickName());
        assertEquals(4, user.getType());
        assertFalse(user.getSessionId().isEmpty());
        assertTrue(user.isNewUser());
        Intent editor = shadowOf(login).getNextStartedActivity();
        assertEquals(EditPersonalDataActicity.class.getName(), editor.getComponent().getClassName());

        // On return the main screen must stay on the Me tab, page 4, and show the new nickname.
        main.restart().start().resume();
        assertEquals(4, ((ViewPager) main.get().findViewById(R.id.main_vp)).getCurrentItem());
        assertEquals("微信旅人", ((TextView) main.get().findViewById(R.id.me_tv_name)).getText().toString());
    }

    @Test
    public void cancelledSignInLogsNobodyIn() {
        LoginActivity login = loginFromMeTab();
        login.findViewById(R.id.btn_qq).performClick();
        // With no signin property the QQ sign-in returns nothing; the condition is already true,
        // so this only lets waitFor's pass run before the checks.
        waitFor(() -> true);
        assertFalse(login.isFinishing());
        assertNull(AppContext.getInstance().getUser_2());
    }

    @Test
    public void phoneLoginNeedsTheCodeFromTheBackendAndKeepsTheSession() throws IOException {
        LoginActivity login = loginFromMeTab();
        login.findViewById(R.id.btn_phone).performClick();
        LoginByPhoneActivity phone = next(login, LoginByPhoneActivity.class);
        type(phone, R.id.login_edt_phone, "1380000000");
        // Ten digits keep the code button disabled; the eleven-digit number typed next enables it.
        assertFalse(phone.findViewById(R.id.verfy_phone_btn).isEnabled());
        type(phone, R.id.login_edt_phone, "13800000000");
        phone.findViewById(R.id.verfy_phone_btn).performClick();
        waitFor(() -> phone.findViewById(R.id.login_verify_smscode_ll).getVisibility() == View.VISIBLE);
        String code = Backend.smsCode("13800000000");

        assertFalse(phone.findViewById(R.id.login_btn).isEnabled());
        // Whichever of two fixed codes differs from the real one is entered, so the first attempt
        // is always wrong.
        type(phone, R.id.login_edt_smscode, code.equals("1234") ? "4321" : "1234");
        phone.findViewById(R.id.login_btn).performClick();
        // The login button coming back enabled marks the backend's reply as handled.
        waitFor(() -> phone.findViewById(R.id.login_btn).isEnabled());
        assertNull(AppContext.getInstance().getUser_2());
        assertEquals("验证码错误", Backend.toast());

        type(phone, R.id.login_edt_smscode, code);
        phone.findViewById(R.id.login_btn).performClick();
        waitFor(phone::isFinishing);
        User user = AppContext.getInstance().getUser_2();
        assertEquals(1L, user.getMemberId());
        assertEquals("小巴旅行家", user.getNickName());

        // the session serves envelope requests that name no member (the avatar upload token)
        final GetUploadQiniuTokenResult[] token = new GetUploadQiniuTokenResult[1];
        FTNet.Post(new MessageRequest(new GetUploadQiniuTokenMessage(), new BaseListener<GetUploadQiniuTokenResult>() {
            @Override
            public void success(GetUploadQiniuTokenResult result) {
                token[0] = result;
            }
        }));
        waitFor(() -> token[0] != null);
        assertFalse(token[0].getToken().isEmpty());

        // the backend's session cookie serves the member until logout in the settings ends it
        assertEquals(0, couponCountError());
        Robolectric.buildActivity(MySettingActivity.class).setup().get().findViewById(R.id.setting_logout).performClick();
        assertEquals(Server.NEED_LOGIN, couponCountError());
    }

    /** The error code of the Me tab's coupon count, asked through the app's HTTP client. */
    private static int couponCountError() throws IOException {
        Request request = new Request.Builder().url("http://m.portal.example/f/coupon/count").build();
        // Going through OkGo's own client sends whatever cookies the app holds.
        try (Response reply = OkGo.getInstance().getOkHttpClient().newCall(request).execute()) {
            // Only err.errCode is read; the count itself does not matter here.
            return JSON.parseObject(reply.body().string()).getJSONObject("err").getIntValue("errCode");
        }
    }

    @Test
    public void registerCreatesTheMemberWithTheRightCodeOnly() {
        LoginActivity login = loginFromMeTab();
        login.findViewById(R.id.btn_register).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);

        TextView terms = register.findViewById(R.id.register_terms);
        ((Spanned) terms.getText()).getSpans(0, terms.length(), ClickableSpan.class)[0].onClick(terms);
        Intent agreement = shadowOf(register).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals("file:///android_asset/html/agreement.html",
                agreement.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url"));

        type(register, R.id.register_edt_phone, "13912345678");
        register.findViewById(R.id.verfy_phone_btn).performClick();
        waitFor(() -> register.findViewById(R.id.register_code_ll).getVisibility() == View.VISIBLE);
        String code = Backend.smsCode("13912345678");
        // A wrong code must not create a member; the button coming back enabled marks the attempt
        // as done.
        type(register, R.id.register_edtcode, code.equals("1234") ? "4321" : "1234");
        register.findViewById(R.id.register_btn).performClick();
        waitFor(() -> register.findViewById(R.id.register_btn).isEnabled());
        assertNull(AppContext.getInstance().getUser_2());

        type(register, R.id.register_edtcode, code);
        register.findViewById(R.id.register_btn).performClick();
        waitFor(register::isFinishing);
        User user = AppContext.getInstance().getUser_2();
        assertEquals("13912345678", user.getMobile());
        assertTrue(user.getMemberId() > 1);
        assertEquals(EditPersonalDataActicity.class.getName(), shadowOf(register).getNextStartedActivity().getComponent().getClassName());
        // The backend's mobile login must name the same member the app now holds.
        assertEquals(user.getMemberId(), JSON.parseObject(Backend.get("/f/mobile/login?mobile=13912345678"))
                .getJSONObject("data").getJSONObject("member").getLongValue("memberId"));
    }

    @Test
    public void agreementScreenShowsTheBundledPage() {
        AgreementActivity agreement = Robolectric.buildActivity(AgreementActivity.class).setup().get();
        WebView page = agreement.findViewById(R.id.agreeement_wbv);
        // The standalone agreement screen loads the same bundled page the register link opens.
        assertEquals("file:///android_asset/html/agreement.html", shadowOf(page).getLastLoadedUrl());
    }
}
