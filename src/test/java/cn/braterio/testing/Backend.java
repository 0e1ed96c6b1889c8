/*
 * Support shared by the job tests. A single stub backend is kept in a static field, started on a
 * free port, and the app's backend property is pointed at it. Plain HTTP helpers read and write
 * that backend as a user or the shop's web pages would. The screen helpers drive views under
 * Robolectric and run the main looper around each step, because replies, clicks, results and
 * toasts are all delivered through it. waitFor is the loop that lets background replies land.
 */
package cn.braterio.testing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import cn.braterio.app.R;

import cn.braterio.app.model.User;
import cn.braterio.baseframe.AppContext;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextWrapper;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import butterknife.internal.DebouncingOnClickListener;

import java.io.IOException;
import java.lang.reflect.Field;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Method;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Scanner;
import java.util.function.BooleanSupplier;

import stubserver.Server;

/**
 * The backend replacement for job tests: one server per test class loader on a free port, with the
 * app's backend setting pointed at it, and a wait that lets the main looper deliver replies. Also
 * what the job tests share to use the screens: a tap, the screen started next, a list's row.
 */
public final class Backend {

    /**
     * One server is shared by every test that calls start(), until restart() drops it.
     */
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
            // The field is static, hence setBoolean with a null target.
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (server == null) {
            try {
                // Port 0 lets the server take any free port, and url() reads the port back.
                server = Server.start(0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        // Set on every call, not only when the server is created, so the app points here even if
        // the property was changed or cleared after an earlier start.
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
        // Needs start() first, since the port comes from the running server.
        return "http://127.0.0.1:" + server.port() + path;
    }

    /** Plain GET of a backend path, e.g. the SMS outbox, as a user would with curl. */
    public static String get(String path) {
        try (InputStream in = new URL(url(path)).openStream(); Scanner s = new Scanner(in, StandardCharsets.UTF_8.name())) {
            // The \A delimiter makes the whole body one token, and an empty body gives the empty
            // string.
            return s.useDelimiter("\\A").hasNext() ? s.next() : "";
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The SMS code that the backend last sent to the mobile, as a user reads it off the phone. */
    public static String smsCode(String mobile) {
        return JSON.parseObject(get("/sms/last?mobile=" + mobile)).getString("code");
    }

    /**
     * Logs the member with this mobile in through the backend's phone login and keeps it as the
     * login screens do (AppContext.setUser with the backend's session).
     */
    public static User login(String mobile) {
        // Makes a GET on the login path and takes the nickname, member id and session from the
        // reply's data.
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

    /**
     * A request in the logged-in member's session, as the shop's web pages send it (a form POST; the
     * backend reads the query too); the reply's data. An error reply fails.
     */
    public static Object post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            // The cookie carries the app's current session, so this has to follow login().
            c.setRequestProperty("Cookie", "JSESSIONID=" + cn.braterio.app.app.AppContext.getInstance().getSessionId());
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                JSONObject reply = JSON.parseObject(s.useDelimiter("\\A").next());
                // Any non-zero errCode fails the call with the whole reply as the message;
                // otherwise only data is returned.
                if (reply.getJSONObject("err").getIntValue("errCode") != 0) {
                    throw new IllegalStateException(reply.toJSONString());
                }
                return reply.get("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** post(path, "") for a request that sends no form. */
    public static Object data(String path) {
        return post(path, "");
    }

    /**
     * A tap on the view, or on the nearest parent that handles taps. The main looper runs before and
     * after it, as between two taps of a user: ButterKnife takes one tap per looper turn.
     */
    public static void click(View v) {
        ShadowLooper.idleMainLooper();
        // Walks up while the view neither has a listener nor is clickable, and stops at the first
        // parent that is not a View.
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The intent of the screen that was started last, which must be one of the type. */
    public static Intent started(Context from, Class<?> type) {
        // Takes the next started intent off the shadow's queue, so a second call sees the one
        // started after it.
        Intent intent = ((ShadowContextWrapper) Shadow.extract(from)).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen that was started last, brought up with its intent as the system would. */
    public static <T extends Activity> T next(Context from, Class<T> type) {
        // setup() runs the activity from create through resume and makes it visible.
        return Robolectric.buildActivity(type, started(from, type)).setup().get();
    }

    /** Hands the finished child's result to the activity that started it for one, as the system does. */
    public static void returnResult(Activity parent, Activity child) {
        assertTrue(child + " is still open", child.isFinishing());
        // Passes the child's own intent with its result code and result data, then runs the looper
        // so the parent's handling of the result completes.
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /** The text of the last toast (ToastShow's own view), or null. */
    public static String toast() {
        // Runs the looper first so that a toast posted to it has been shown.
        ShadowLooper.idleMainLooper();
        Toast t = ShadowToast.getLatestToast();
        // Reads the text from tv_toast_text in the toast's own view.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }

    /** Measures and lays the view out at a phone's screen size, so a list's rows exist. */
    public static View layout(View v) {
        // EXACTLY pins the size to 1080 by 1920, whatever the view asks for.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 1920);
        return v;
    }

    /** The list's row that shows the text, scrolling the list through its rows; null if none shows it. */
    public static View row(RecyclerView list, String text) {
        for (int position = 0; position < list.getAdapter().getItemCount(); position++) {
            // Each position is scrolled to and laid out again so its row is bound;
            // findViewByPosition gives null for rows outside the laid-out window.
            list.scrollToPosition(position);
            layout(list);
            View row = list.getLayoutManager().findViewByPosition(position);
            ArrayList<View> found = new ArrayList<>();
            if (row != null) {
                // Matches views anywhere in the row whose text contains the given text, ignoring
                // case.
                row.findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            }
            if (!found.isEmpty()) {
                return row;
            }
        }
        return null;
    }

    /** Calls a method of the page's bridge as its JavaScript does: window.AndroidOs.name(args). */
    public static void js(WebView web, String name, Object... args) throws Exception {
        Object bridge = shadowOf(web).getJavascriptInterface("AndroidOs");
        // Picks the first declared method with the name and argument count, and makes private
        // methods callable.
        for (Method m : bridge.getClass().getDeclaredMethods()) {
            if (m.getName().equals(name) && m.getParameterCount() == args.length) {
                m.setAccessible(true);
                m.invoke(bridge, args);
                // Runs the looper so that work the bridge posts to the main thread finishes before
                // the caller checks.
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new NoSuchMethodException(name);
    }

    /** Runs the main looper until the condition holds (replies arrive on it), failing after 30 s. */
    public static void waitFor(BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 30000;
        while (!condition.getAsBoolean()) {
            // The deadline is checked before each turn, so the last turn may start just under the
            // limit.
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
            // Checked after the turn, so a call from another thread fails instead of waiting.
            if (Looper.myLooper() != Looper.getMainLooper()) {
                throw new IllegalStateException("waitFor runs on the test's main thread");
            }
            try {
                // The short sleep lets the server and network threads make progress between looper
                // turns.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        // One more turn after the condition holds, so work posted alongside the awaited result
        // also runs.
        ShadowLooper.idleMainLooper();
    }
}
