/*
 * Drives the app's screens by hand through Robolectric controllers. run picks the start intent.
 * follow walks the chain of activities the app launches, and step advances the main looper and
 * brings up any services started meanwhile. Fields hold the shared state: activities is a back
 * stack whose last entry is on top, services keeps one controller per service class, and shots
 * numbers the output across both launches. shoot renders each screen and texts collects its words,
 * so each screen reached gives a numbered PNG and TXT pair; closeAll must run between launches so
 * the second starts from an empty stack.
 */
package cn.braterio.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Server;

/**
 * The host of the start command (scripts/start.sh), not a test: it runs the app under Robolectric as
 * Android would and clicks nothing. The Application comes from the manifest; then the activity of the
 * launcher intent (or the one named by braterio.start.activity, with braterio.start.extras) starts, the
 * main looper runs in steps, each activity the app starts is brought up in turn and each service it
 * starts is created and started. For every screen reached it writes a PNG screenshot and the screen's
 * visible text to braterio.start.out. Without a named activity the app is started twice, as a user
 * would: the first start shows the intro, the second the main screen. The backend replacement runs
 * in this JVM unless braterio.backend names a running one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppHost {
    /**
     * Looper time advanced per step; at 100 ms a screen gets at most 50 steps within SCREEN_MS.
     */
    private static final Duration STEP = Duration.ofMillis(100);
    /** Looper time a screen is given to come up and leave on its own. */
    private static final long SCREEN_MS = 5000;
    /**
     * Bounds one follow chain, so activities that keep starting one another stop after 12 screens.
     */
    private static final int MAX_SCREENS = 12;

    /**
     * Back stack of live activities; the last entry is the one on top, the others are stopped.
     */
    private final List<ActivityController<? extends Activity>> activities = new ArrayList<>();
    /**
     * Keyed by service class name, so a service started again gets another start command on its
     * existing instance instead of a second create.
     */
    private final Map<String, ServiceController<? extends Service>> services = new HashMap<>();
    private Application app;
    private File out;
    /**
     * Counts over the whole run, so files of the second launch continue the numbering, e.g.
     * 03-MainActivity after two earlier shots.
     */
    private int shots;

    @Test
    public void run() throws Exception {
        Server server = null;
        // With no backend named, a server starts in this JVM and its port is published through the
        // same property, so the app reads one setting either way.
        if (System.getProperty("braterio.backend", "").isEmpty()) {
            server = Server.start(0);
            System.setProperty("braterio.backend", "http://127.0.0.1:" + server.port());
        }
        app = RuntimeEnvironment.getApplication();
        out = new File(System.getProperty("braterio.start.out", "target/screens")).getAbsoluteFile();
        out.mkdirs();
        // Earlier output is removed so the folder holds only this run's screens.
        for (File f : out.listFiles()) {
            f.delete();
        }
        String name = System.getProperty("braterio.start.activity", "");
        if (name.isEmpty()) {
            Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
            follow(launcher);
            // Ends the first launch's activities and drops pending starts, so the second launch
            // begins like a new tap on the launcher icon.
            closeAll();
            follow(launcher);
        } else {
            follow(named(name, System.getProperty("braterio.start.extras", "")));
        }
        // Whatever the last chain left open is ended before the server stops.
        closeAll();
        if (server != null) {
            server.stop();
        }
        System.out.println("Screens and their text: " + out);
    }

    /** Brings up the intent's activity and each one it leads to, until one stays. */
    private void follow(Intent intent) throws IOException {
        // Ends when a screen starts nothing within SCREEN_MS, when an intent leaves the app, or
        // after MAX_SCREENS screens.
        for (int i = 0; intent != null && i < MAX_SCREENS; i++) {
            Class<? extends Activity> type = activityOf(intent);
            if (type == null) {
                System.out.println("Leaves the app: " + intent);
                return;
            }
            // services the app started run first, as their start is queued before the activity's
            startServices();
            // Lifecycle order follows Android: the old top pauses, setup creates, starts and
            // resumes the new one, then the old one stops and is destroyed only if it called
            // finish.
            ActivityController<? extends Activity> top = activities.isEmpty() ? null : activities.get(activities.size() - 1);
            if (top != null) {
                top.pause();
            }
            ActivityController<? extends Activity> next = Robolectric.buildActivity(type, intent).setup();
            activities.add(next);
            if (top != null) {
                top.stop();
                // An activity that did not finish stays on the stack, stopped, until closeAll
                // destroys it.
                if (top.get().isFinishing()) {
                    top.destroy();
                    activities.remove(top);
                }
            }
            intent = null;
            // Waits until the screen starts another activity; a screen that starts the next one
            // after 2000 ms of looper time ends the wait after 20 steps.
            for (long t = 0; intent == null && t < SCREEN_MS; t += STEP.toMillis()) {
                step();
                intent = shadowOf(app).getNextStartedActivity();
            }
            // Taken after the wait, so the shot shows the screen as it stood when it launched the
            // next one or when its 5 s ran out.
            shoot(next.get());
        }
    }

    /** Runs the main looper for one step, in looper and in real time (replies arrive meanwhile). */
    private void step() {
        // Advances the looper clock by 100 ms and runs everything due by then.
        ShadowLooper.idleMainLooper(STEP.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
        try {
            // The real-time pause lets work on other threads, such as network replies, post to the
            // looper before the next step.
            Thread.sleep(40);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Services started during this step come up at once.
        startServices();
    }

    private void startServices() {
        // Drains the queue of started services; reading an intent removes it.
        for (Intent s; (s = shadowOf(app).getNextStartedService()) != null; ) {
            ServiceController<? extends Service> c = services.get(s.getComponent().getClassName());
            if (c == null) {
                // The first start of a class creates the service; a class that cannot be loaded
                // throws IllegalStateException through classOf.
                c = Robolectric.buildService(classOf(s.getComponent().getClassName(), Service.class), s).create();
                services.put(s.getComponent().getClassName(), c);
            }
            c.withIntent(s).startCommand(0, services.size());
        }
    }

    /** The app's activities end, as when its task is closed. */
    private void closeAll() {
        // Walks from the top down: only the top is still resumed and needs pause and stop, the
        // others were stopped in follow.
        for (int i = activities.size() - 1; i >= 0; i--) {
            ActivityController<? extends Activity> c = activities.get(i);
            if (i == activities.size() - 1) {
                c.pause().stop();
            }
            c.destroy();
        }
        activities.clear();
        // One more step runs work posted by the destroy calls; the activity starts it queued are
        // then discarded so they cannot lead the next follow.
        step();
        shadowOf(app).clearNextStartedActivities();
    }

    private void shoot(Activity activity) throws IOException {
        // The third shot of MainActivity is named 03-MainActivity and written as .png and .txt.
        String base = String.format("%02d-%s", ++shots, activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        int w = activity.getResources().getDisplayMetrics().widthPixels;
        int h = activity.getResources().getDisplayMetrics().heightPixels;
        // Measuring exactly at the display size gives the decor real bounds before drawing
        // offscreen; with the 360x640 dp xhdpi qualifiers that is 720x1280 pixels.
        decor.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, w, h);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream(new File(out, base + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        // The first line names the activity class, then one line follows per visible text.
        StringBuilder text = new StringBuilder(activity.getClass().getName()).append('\n');
        texts(decor, text);
        Files.write(new File(out, base + ".txt").toPath(), text.toString().getBytes(StandardCharsets.UTF_8));
        System.out.println("Screen " + base);
    }

    /** The text (or else the hint) of each text view that shows on screen. */
    private static void texts(View view, StringBuilder text) {
        // A view that is hidden or fully clipped is skipped together with all its children.
        if (!view.isShown() || !view.getGlobalVisibleRect(new Rect())) {
            return;
        }
        if (view instanceof TextView) {
            TextView tv = (TextView) view;
            // Empty text falls back to the hint, and blank results are left out; an empty field
            // hinted "Search" adds the line "Search".
            CharSequence s = tv.getText().length() > 0 ? tv.getText() : tv.getHint();
            if (s != null && s.toString().trim().length() > 0) {
                text.append(s.toString().trim()).append('\n');
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    /** The app's activity that the intent starts, or null when it leaves the app. */
    private Class<? extends Activity> activityOf(Intent intent) {
        // Resolves as Android would, through the explicit component or the manifest's intent
        // filters.
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        // An intent resolved to another package, or to nothing, ends the chain.
        if (info == null || !app.getPackageName().equals(info.activityInfo.packageName)) {
            return null;
        }
        return classOf(info.activityInfo.name, Activity.class);
    }

    /** An intent for the manifest's activity of that (full or simple) name, with key=value, key:int=.., key:long=.., key:boolean=.. extras. */
    private Intent named(String name, String extras) throws PackageManager.NameNotFoundException {
        Intent intent = null;
        // There is no break, so when several names match the last one wins. "MainActivity" matches
        // a full name ending in ".MainActivity", while "Activity" does not match it.
        for (ActivityInfo a : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            if (a.name.equals(name) || a.name.endsWith("." + name)) {
                intent = new Intent().setClassName(app, a.name);
            }
        }
        if (intent == null) {
            throw new IllegalArgumentException("No activity " + name + " in the manifest");
        }
        // Extras are split on the U+001F unit separator; "id:int=5" then "title=Hi" give the int
        // extra id 5 and the String extra title "Hi".
        for (String extra : extras.split("\u001f")) {
            int eq = extra.indexOf('=');
            // An entry without '=' is ignored, which covers the single empty entry of empty input.
            if (eq < 0) {
                continue;
            }
            String[] key = extra.substring(0, eq).split(":");
            String value = extra.substring(eq + 1);
            // A missing or unknown type stores the value as a String; a malformed number throws
            // NumberFormatException.
            String kind = key.length > 1 ? key[1] : "";
            if (kind.equals("int")) {
                intent.putExtra(key[0], Integer.parseInt(value));
            } else if (kind.equals("long")) {
                intent.putExtra(key[0], Long.parseLong(value));
            } else if (kind.equals("boolean")) {
                intent.putExtra(key[0], Boolean.parseBoolean(value));
            } else {
                intent.putExtra(key[0], value);
            }
        }
        return intent;
    }

    private static <T> Class<? extends T> classOf(String name, Class<T> base) {
        try {
            // asSubclass throws ClassCastException when the loaded class is not a subclass of
            // base.
            return Class.forName(name).asSubclass(base);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }
}
