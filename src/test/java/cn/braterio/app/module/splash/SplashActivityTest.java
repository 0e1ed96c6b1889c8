/*
 * Walks the app's start from the launcher intent against the test backend. A first start syncs
 * areas, countries and the start-page ad into FTDB and shows the ad with its skip button. After
 * the splash delay it opens the guide with any URL the launch carried. The guide's button opens
 * the main screen on a chosen tab. A later start forwards to the main screen, at once when the ad
 * is tapped, and back on the splash cancels the forward. Delays are driven by idling Robolectric's
 * main looper, not by waiting in real time.
 */
package cn.braterio.app.module.splash;

import static cn.braterio.testing.Backend.started;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.CountryBean;
import cn.braterio.app.model.result.AdStartPage;
import cn.braterio.app.module.introducer.IntroducerActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;
import java.util.List;

/** The app's start through its launcher: splash, first-start guide, main screen. */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    /**
     * Passed in on launch and expected back, unchanged, in the bundle of whatever the splash
     * opens.
     */
    private static final String URL = "http://m.travelapp.example/fv/activity/deeplink.htm";
    private Application app;

    @Before
    public void setUp() {
        Backend.start();
        app = RuntimeEnvironment.getApplication();
    }

    /**
     * The package's launcher intent, so the tests also check that it resolves to SplashActivity.
     */
    private Intent launcher() {
        return app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    }

    @Test
    public void firstStartSyncsAreasShowsTheAdAndOpensTheGuideWithTheUrl() {
        Intent launch = launcher().putExtra("has_Extra_Url", URL);
        assertEquals(SplashActivity.class.getName(), app.getPackageManager().resolveActivity(launch, 0).activityInfo.name);
        FTDB db = FTDB.create(app);
        // a fresh install (FTDB keeps its databases for the life of the JVM)
        db.deleteAll(Area.class);
        db.deleteAll(CountryBean.class);
        db.deleteAll(AdStartPage.class);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // The area sync and the ad for area 1 are both asynchronous and stored separately, so the
        // test waits until both are in the database.
        waitFor(() -> !db.findAll(Area.class).isEmpty() && db.findFirstByWhere(AdStartPage.class, "area", 1) != null);
        assertFalse(db.findAll(CountryBean.class).isEmpty());
        List<Area> areas = db.findAll(Area.class);
        assertNotNull(areas.get(0).getCountryNameCn());
        assertEquals(View.VISIBLE, splash.findViewById(R.id.ft_splash_btn_skill).getVisibility());
        // The splash forwards only after its delay, so nothing has been started yet.
        assertNull(shadowOf(splash).getNextStartedActivity());

        // Advancing the main looper by two seconds runs the splash's delayed forward.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = started(splash, IntroducerActivity.class);
        assertEquals(URL, next.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url"));
        // The splash finishes itself, so back from the guide does not return to it.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void guideButtonOpensMainOnItsTabAndLaterStartsGoToMainOrTheAdsUrl() {
        ActivityController<IntroducerActivity> intro = Robolectric.buildActivity(IntroducerActivity.class).setup();
        ViewPager pages = intro.get().findViewById(R.id.intro_vp);
        pages.setCurrentItem(2);
        ShadowLooper.idleMainLooper();
        // The page is found by its title among the pager's children, because a child's index need
        // not match its item index.
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if ("旅行视频".contentEquals(((TextView) page.findViewById(R.id.intro_title)).getText())) {
                page.findViewById(R.id.intro_go).performClick();
            }
        }
        Intent toMain = started(intro.get(), MainActivity.class);
        // The guide is paused before the main screen is created and stopped after it, the order in
        // which Android switches activities.
        intro.pause();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, toMain).setup().get();
        intro.stop().destroy();
        assertEquals(1, ((ViewPager) main.findViewById(R.id.main_vp)).getCurrentItem());

        // a later start goes straight to the main screen; a tap on the ad forwards at once with its URL
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup().get();
        // The skip button shows once the ad is on screen, so the ad can be tapped only then.
        waitFor(() -> splash.findViewById(R.id.ft_splash_btn_skill).getVisibility() == View.VISIBLE);
        splash.findViewById(R.id.ft_splash_imv_ad).performClick();
        Intent next = started(splash, MainActivity.class);
        assertEquals("http://m.travelapp.example/fv/activity/summer.htm", next.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url"));
    }

    @Test
    public void backOnTheSplashBeforeItsDelayOpensNothing() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class, launcher()).setup();
        splash.get().onBackPressed();
        splash.pause().stop().destroy();
        // Even after the delay has passed, the cancelled forward starts nothing.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertNull(shadowOf(splash.get()).getNextStartedActivity());
    }
}
