package cn.braterio.app.module.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.User;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The sample member in the cart and order tests: logged in as the login screens do, and what the shop's pages send. */
public final class Shopper {
    private static String session;

    private Shopper() {
    }

    /** Logs the sample member in: the backend's session on the user. */
    public static void logIn() {
        use(JSON.parseObject(Backend.get("/f/mobile/login?mobile=13800000000")).getJSONObject("data"));
    }

    /** Registers a new member with the SMS code the backend sent, and logs it in. */
    public static void register(String mobile) {
        Backend.get("/f/mobile/code/get?zone=86&mobile=" + mobile);
        String code = JSON.parseObject(Backend.get("/sms/last?mobile=" + mobile)).getString("code");
        use(JSON.parseObject(Backend.get("/f/mobile/regist?zone=86&mobile=" + mobile + "&code=" + code)).getJSONObject("data"));
    }

    private static void use(JSONObject login) {
        session = login.getString("JSESSIONID");
        User user = new User();
        user.setType(8);
        user.setMobile(login.getJSONObject("member").getString("mobile"));
        user.setMemberId(login.getJSONObject("member").getLongValue("memberId"));
        user.setSessionId(session);
        AppContext.getInstance().setUser(user);
    }

    /** A form POST in the member's session, as the shop's web pages send it; the reply's data. */
    public static Object post(String path, String form) {
        try {
            HttpURLConnection c = (HttpURLConnection) new URL(Backend.url(path)).openConnection();
            c.setRequestMethod("POST");
            c.setDoOutput(true);
            c.setRequestProperty("Cookie", "JSESSIONID=" + session);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                JSONObject reply = JSON.parseObject(s.useDelimiter("\\A").next());
                if (reply.getJSONObject("err").getIntValue("errCode") != 0) {
                    throw new IllegalStateException(reply.toJSONString());
                }
                return reply.get("data");
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A GET in the member's session; the reply's data. */
    public static Object get(String path) {
        return post(path, "");
    }

    /** An unpaid order of one product, made as the shop's page and the cart's check-out do; its payOrderId. */
    public static long order(String addForm) {
        long cartId = ((JSONObject) post("/f/cart/add", addForm)).getLongValue("cartId");
        return ((JSONObject) post("/f/cart/buy", "cartIds=" + cartId)).getLongValue("payOrderId");
    }

    /** Measures and lays the view out again at its size, as a frame would after its data changed. */
    public static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(v.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(v.getHeight(), View.MeasureSpec.EXACTLY));
        v.layout(v.getLeft(), v.getTop(), v.getRight(), v.getBottom());
    }

    /** The list's row showing the text, scrolling through the list; null if no row shows it. */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            layout(list);
            View v = withText(list, text);
            if (v != null) {
                return rowOf(v, list);
            }
        }
        return null;
    }

    /** Starts the activity that the given one asked for last, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + ", got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The text of the last toast (ToastShow's own view). */
    public static String toast() {
        ShadowLooper.idleMainLooper();
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.tv_toast_text)).getText().toString();
    }

    /** Hands the finished child's result to the activity that started it for one, as the system does. */
    public static void returnResult(Activity parent, Activity child) {
        if (!child.isFinishing()) {
            throw new AssertionError(child + " is still open");
        }
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        ShadowLooper.idleMainLooper();
    }

    /**
     * A tap on the view, handled by it or the nearest parent that handles clicks; then the main
     * looper idles (ButterKnife takes one click per looper turn).
     */
    public static void click(View v) {
        while (!v.hasOnClickListeners() && !v.isClickable() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        v.performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Answers the last dialog (an AlertDialog) with its positive button. */
    public static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** The first fragment of the type in the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The first view under root showing the text (or, while empty, the hint), or null. */
    public static View withText(View root, String text) {
        if (root instanceof TextView) {
            TextView t = (TextView) root;
            CharSequence shown = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (shown != null && text.equals(shown.toString())) {
                return root;
            }
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View v = withText(((ViewGroup) root).getChildAt(i), text);
                if (v != null) {
                    return v;
                }
            }
        }
        return null;
    }

    /** The row (child of a list) holding the view. */
    public static View rowOf(View v, ViewGroup list) {
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
