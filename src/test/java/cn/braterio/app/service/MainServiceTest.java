/*
 * Drives MainService as the app's start leaves it. The test logs in against the shared Backend,
 * takes the service intent the application queued, and creates and starts the service from it. It
 * then posts re-login and area events on EventBus. It reads the results back through its own
 * subscribers, the app's session, IMHelper and the Area table, with waitFor turning the main
 * looper until they arrive.
 */
package cn.braterio.app.service;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.events.UpdateAreaInfoEvent;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/** The service the app's start runs: re-login, location, area tables. */
@RunWith(RobolectricTestRunner.class)
public class MainServiceTest {
    /**
     * Holds the request times of RELOGIN_OK events. A posted ReLoginEvent's second argument is
     * expected back here, so 42 marks the reply to that request.
     */
    private final List<Long> reloginOk = new ArrayList<>();
    private boolean areasDone;
    private ServiceController<MainService> service;

    @Subscribe
    public void onRelogin(ReLoginEvent event) {
        if (event.getLoginType() == LOGINTYPE.RELOGIN_OK) {
            reloginOk.add(event.getRequestTime());
        }
    }

    @Subscribe
    public void onAreas(UpdateAreaInfoEvent event) {
        // Set once an event of type 2 arrives after the test posts type 1, and it stays set.
        areasDone |= event.getEventType() == 2;
    }

    @Before
    public void setUp() {
        Backend.start();
        // Gives a fixed location for the service to report; the first test reads its latitude
        // back.
        System.setProperty("braterio.location", "13.7563,100.5018,Bangkok");
        // Registered before the service starts so that no event it posts is missed.
        EventBus.getDefault().register(this);
        Backend.login("13800000000");
        // started by the application's onCreate
        Application app = RuntimeEnvironment.getApplication();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals(MainService.class.getName(), started.getComponent().getClassName());
        // Builds the service from the queued intent, then runs onCreate and onStartCommand with
        // flags 0 and start id 1.
        service = Robolectric.buildService(MainService.class, started).create().startCommand(0, 1);
    }

    @After
    public void tearDown() {
        // Unregistering keeps this test instance from receiving events posted in the next test.
        EventBus.getDefault().unregister(this);
        service.destroy();
        IMHelper.getInstance().logout(false, null);
        System.clearProperty("braterio.location");
    }

    @Test
    public void locatesLogsInAgainAndRefreshesAreas() {
        waitFor(() -> AppContext.getInstance().getLatLng() != null);
        assertEquals(13.7563, AppContext.getInstance().getLatLng().getLatitude(), 1e-6);

        String session = AppContext.getInstance().getSessionId();
        EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN, 42, null));
        waitFor(() -> reloginOk.contains(42L) && IMHelper.getInstance().isLoggedIn());
        // A successful re-login replaces the session that the login gave.
        assertNotEquals(session, AppContext.getInstance().getSessionId());

        EventBus.getDefault().post(new UpdateAreaInfoEvent(1));
        waitFor(() -> areasDone);
        assertFalse(FTDB.create(RuntimeEnvironment.getApplication()).findAll(Area.class).isEmpty());

        // and again every 30 minutes
        String renewed = AppContext.getInstance().getSessionId();
        ShadowLooper.idleMainLooper(30, TimeUnit.MINUTES);
        // Only a new session shows that the timed re-login ran after the looper's clock moved on.
        waitFor(() -> !renewed.equals(AppContext.getInstance().getSessionId()));
    }

    @Test
    public void timedReloginDoesNotTakeTheReplyOfARequestedOne() throws InterruptedException {
        EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN, 42, null));
        EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.TIMER_RELOGIN, 0, null));
        waitFor(() -> reloginOk.contains(42L));
        // The extra looper turns and sleeps give the timed re-login's reply time to arrive before
        // counting.
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // One entry means the requested re-login is reported once and the timed one adds no
        // RELOGIN_OK event here.
        assertEquals(1, reloginOk.size());
    }
}
