package cn.braterio.testing;

import static org.junit.Assert.assertTrue;

import android.os.Looper;

import cn.braterio.app.model.User;
import cn.braterio.baseframe.AppContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowLooper;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/**
 * The backend replacement for job tests: one server per test class loader on a free port, with the
 * app's backend setting pointed at it, and a wait that lets the main looper deliver replies.
 */
public final class Backend {

    private static Server server;

    private Backend() {
    }

    /**
     * Starts the server once, with fresh state from the data file, and points the app at it. Also
     * lets clicks through again: ButterKnife ignores clicks until a runnable it posts on a click has
     * run, and a test that ends first would leave the next test's clicks ignored.
     */
    public static synchronized Server start() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            try {
                server = Server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        System.setProperty(AppContext.BACKEND_PROPERTY, url(""));
        return server;
    }

    /** Stops the server; the next start() begins again from the data file. */
    public static synchronized void restart() {
        if (server != null) {
            server.stop();
            server = null;
        }
        start();
    }

    public static String url(String path) {
        return "http://127.0.0.1:" + server.port() + path;
    }

    /** Plain GET of a backend path, e.g. the SMS outbox, as a user would with curl. */
    public static String get(String path) {
        try (InputStream in = new URL(url(path)).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Logs the member with this mobile in through the backend's phone login and keeps it as the
     * login screens do (AppContext.setUser with the backend's session).
     */
    public static User login(String mobile) {
        JSONObject data = JSON.parseObject(get("/f/mobile/login?mobile=" + mobile)).getJSONObject("data");
        User user = new User();
        user.setType(8);
        user.setMobile(mobile);
        user.setNickName(data.getJSONObject("member").getString("nickName"));
        user.setMemberId(data.getJSONObject("member").getLongValue("memberId"));
        user.setSessionId(data.getString("JSESSIONID"));
        cn.braterio.app.app.AppContext.getInstance().setUser(user);
        return user;
    }

    /** Runs the main looper until the condition holds (replies arrive on it), failing after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("waitFor runs on the test's main thread");
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        ShadowLooper.idleMainLooper();
    }
}
