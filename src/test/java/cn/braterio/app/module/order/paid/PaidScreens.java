package cn.braterio.app.module.order.paid;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.app.model.User;
import cn.braterio.app.model.result.LoginResult2;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.net.FTLoginCallBack;

import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lzy.okgo.OkGo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import okhttp3.Call;
import okhttp3.Response;

/** Helpers of the paid-order job tests: log in as the login screens do, start what the app started, find views by text. */
final class PaidScreens {

    private PaidScreens() {
    }

    /** The phone login's request and user set-up (LoginByPhoneActivity.loginAction). */
    static void logIn(String mobile) {
        final LoginResult2[] login = new LoginResult2[1];
        OkGo.post("http://m.travelapp.example/f/mobile/login").params("mobile", mobile).execute(new FTLoginCallBack() {
            @Override
            public void onSuccess(LoginResult2 result, Call call, Response response) {
                login[0] = result;
            }
        });
        waitFor(() -> login[0] != null);
        User user = new User();
        user.setMemberId(login[0].getData().getMember().getMemberId());
        user.setMobile(mobile);
        user.setType(8);
        user.setSessionId(login[0].getData().getJSESSIONID());
        AppContext.getInstance().setUser(user);
    }

    /** An order's status in the backend, read from its phone search (which needs no session). */
    static int backendStatus(long orderId) {
        for (Object o : JSON.parseObject(Backend.get("/f/order/tel/list?tel=13800000000")).getJSONArray("data")) {
            if (((JSONObject) o).getLongValue("orderId") == orderId) {
                return ((JSONObject) o).getIntValue("orderStatus");
            }
        }
        return 0;
    }

    /** The app's main screen on its Me tab, after tapping the given entry there. */
    static MainActivity meTabEntry(int entryId) {
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.main_rb_me));
        waitFor(() -> main.findViewById(entryId).isShown());
        click(main.findViewById(entryId));
        return main;
    }

    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Builds the activity that the given one started last, with the intent it used. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started", intent);
        if (!type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("started " + intent.getComponent().getClassName());
        }
        return open(type, intent);
    }

    /** Hands a finished child's result to its parent, as the framework does. */
    static void deliverResult(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        waitFor(() -> true);
    }

    /** The first shown view whose text contains the given text, or null. */
    static TextView text(View root, String part) {
        if (root instanceof TextView && root.isShown() && String.valueOf(((TextView) root).getText()).contains(part)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), part);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static TextView waitForText(Activity activity, String part) {
        View root = activity.getWindow().getDecorView();
        waitFor(() -> text(root, part) != null);
        return text(root, part);
    }

    /** The list row (RecyclerView item) holding the first shown text that contains the given text. */
    static View row(Activity activity, String part) {
        View v = waitForText(activity, part);
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Waits until the refund form has cached the reasons that its reason list shows (a user takes longer than that). */
    static void waitForRefundReasons(Activity apply) {
        waitFor(() -> !FTDB.create(apply, AppContext.getInstance().getDbName(), false).findAll(RefundReasonBean.class).isEmpty());
    }

    /** A tap: ButterKnife's listeners take one tap per main looper turn. */
    static void click(View view) {
        waitFor(() -> true);
        view.performClick();
        waitFor(() -> true);
    }

    static String lastToast() {
        waitFor(() -> true);
        return ShadowToast.getLatestToast() == null ? "" : String.valueOf(((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_toast_text)).getText());
    }
}
