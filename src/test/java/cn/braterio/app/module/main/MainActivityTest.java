/*
 * Checks the main screen's ViewPager tabs and how they react to login and EventBus events. open()
 * builds the activity from a given intent and keeps the controller, the activity and the pager in
 * fields for the helpers. It also covers an incoming link forwarded to the web view, the return to
 * the home page after a logout on the Me tab, and exiting by pressing Back twice. setUp starts the
 * backend with nobody logged in.
 */
package cn.braterio.app.module.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.events.CompleteDataSucEvent;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.LightMadeSucEvent;
import cn.braterio.app.model.events.OpenLiveEvent;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.testing.Backend;


import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


/** The main screen's tabs, the login they need, forwarded links, Back to exit. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;
    private MainActivity main;
    private ViewPager pager;

    @Before
    public void setUp() {
        Backend.start();
    }

    private void open(Intent intent) {
        controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        main = controller.get();
        pager = main.findViewById(R.id.main_vp);
    }

    @Test
    public void tabsSwitchAndMeOpensAfterLogin() {
        // A has_Extra_Url extra on the launch intent is passed straight on to WebViewActivity
        // inside its bundle.
        open(new Intent().putExtra("has_Extra_Url", "http://m.travelapp.example/fv/x.htm"));
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.travelapp.example/fv/x.htm", web.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url"));
        shadowOf(main).clearNextStartedActivities();

        click(R.id.main_rb_live);
        assertEquals(1, pager.getCurrentItem());
        click(R.id.main_rb_me);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Logged out, the Me tab starts the login screen and the pager stays on the Live page, 1.
        assertEquals(1, pager.getCurrentItem());

        Backend.login("13800000000");
        // After the login succeeds, the LOGIN_OK event moves the pager to the Me page, 4.
        EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.LOGIN_OK));
        assertEquals(4, pager.getCurrentItem());

        EventBus.getDefault().post(new OpenLiveEvent());
        assertEquals(1, pager.getCurrentItem());
        EventBus.getDefault().post(new LightMadeSucEvent());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        EventBus.getDefault().post(new CompleteDataSucEvent());
        assertEquals(0.3f, main.getWindow().getAttributes().alpha, 0.01f); // dimmed under the popup
    }

    @Test
    public void memberWhoLoggedOutOnMeComesBackToHomeNotToLogin() {
        Backend.login("13800000000");
        open(new Intent());
        click(R.id.main_rb_me);
        assertEquals(4, pager.getCurrentItem());

        controller.pause().stop();
        // Clearing the user while the screen is stopped mirrors a logout made elsewhere; on resume
        // it must go back to home, page 0, without starting the login screen.
        AppContext.getInstance().setUser(null);
        shadowOf(main).clearNextStartedActivities();
        controller.restart().start().resume();
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(0, pager.getCurrentItem());
    }

    @Test
    public void backExitsOnlyWhenPressedTwiceWithinTwoSeconds() throws InterruptedException {
        open(new Intent());
        // The first press starts the two-second window; after 2.1 s that window has passed, so the
        // second press opens a new one instead of exiting.
        back();
        Thread.sleep(2100); // the screen reads the wall clock
        back();
        assertFalse(main.isFinishing());
        // The third press falls within two seconds of the second, so the screen finishes.
        back();
        assertTrue(main.isFinishing());
    }

    private void click(int id) {
        Backend.click(main.findViewById(id));
    }

    private void back() {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
    }
}
