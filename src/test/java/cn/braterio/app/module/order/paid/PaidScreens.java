/*
 * Lookups shared by the paid-order tests: opening the main screen's Me tab and tapping one of its
 * entries, finding a shown text view or the list row that holds it, and waiting for the refund
 * reasons to be cached. text does a depth-first search that waitForText polls until it matches,
 * and row climbs from that match to the RecyclerView item. backendStatus reads an order's status
 * straight from the backend, apart from any screen.
 */
package cn.braterio.app.module.order.paid;

import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.waitFor;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.RefundReasonBean;
import cn.braterio.app.module.main.MainActivity;

import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Helpers of the paid-order job tests: the Me tab's entries, an order's status in the backend, views by their text. */
final class PaidScreens {

    private PaidScreens() {
    }

    /** An order's status in the backend, read from its phone search (which needs no session). */
    static int backendStatus(long orderId) {
        // Scans the sample member's phone-search list and returns the status of the first entry
        // with the id; an id missing from the list gives 0.
        for (Object o : JSON.parseObject(Backend.get("/f/order/tel/list?tel=13800000000")).getJSONArray("data")) {
            if (((JSONObject) o).getLongValue("orderId") == orderId) {
                return ((JSONObject) o).getIntValue("orderStatus");
            }
        }
        return 0;
    }

    /** The app's main screen on its Me tab, after tapping the given entry there. */
    static MainActivity meTabEntry(int entryId) {
        // Every call builds a new main screen, and setup runs it up to resumed, so no tab state
        // carries over from an earlier call.
        MainActivity main = open(MainActivity.class, new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        click(main.findViewById(R.id.main_rb_me));
        // The entry is tapped only once it is shown, since the Me tab's views may not be visible
        // right after the tab click.
        waitFor(() -> main.findViewById(entryId).isShown());
        click(main.findViewById(entryId));
        return main;
    }

    /**
     * Builds the activity with the intent and runs Robolectric's setup on it before returning the
     * instance.
     */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The first shown view whose text contains the given text, or null. */
    static TextView text(View root, String part) {
        // Pre-order search: a matching text view wins over its children, and earlier children win
        // over later ones; views that are not shown are skipped, so a hidden match never counts.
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
        // The search runs again after the wait, and the view returned is the one found by that
        // second pass.
        return text(root, part);
    }

    /** The list row (RecyclerView item) holding the first shown text that contains the given text. */
    static View row(Activity activity, String part) {
        View v = waitForText(activity, part);
        // Needs the text to sit inside a RecyclerView item; the loop stops at the view whose
        // parent is the RecyclerView, which is the item root handed back for clicking.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** Waits until the refund form has cached the reasons that its reason list shows (a user takes longer than that). */
    static void waitForRefundReasons(Activity apply) {
        // A non-empty table is enough: the reasons are read from the app's database, not from the
        // screen.
        waitFor(() -> !FTDB.create(apply, AppContext.getInstance().getDbName(), false).findAll(RefundReasonBean.class).isEmpty());
    }
}
