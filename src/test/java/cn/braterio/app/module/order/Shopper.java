/*
 * Static helpers for the cart and order tests. A member is registered with the SMS code the
 * backend reports and then logged in, and an unpaid order is made by adding to the cart and buying
 * that cart entry. Views are found by their exact text or hint through a depth-first search. A
 * list row is found by scrolling the RecyclerView one position at a time and mapping the matching
 * view up to its row.
 */
package cn.braterio.app.module.order;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSONObject;

import org.robolectric.shadows.ShadowDialog;

/** What the cart and order tests share: a new member, an order as the shop's pages make it, views by their text. */
public final class Shopper {

    private Shopper() {
    }

    /** Registers a new member with the SMS code the backend sent, and logs it in. */
    public static void register(String mobile) {
        // A code must be requested first, so the backend has one to report for this mobile number.
        Backend.get("/f/mobile/code/get?zone=86&mobile=" + mobile);
        String code = Backend.smsCode(mobile);
        Backend.get("/f/mobile/regist?zone=86&mobile=" + mobile + "&code=" + code);
        Backend.login(mobile);
    }

    /** An unpaid order of one product, made as the shop's page and the cart's check-out do; its payOrderId. */
    public static long order(String addForm) {
        // addForm is a form-encoded body. The cartId it returns is bought on its own, so the order
        // holds only that product and stays unpaid.
        long cartId = ((JSONObject) Backend.post("/f/cart/add", addForm)).getLongValue("cartId");
        return ((JSONObject) Backend.post("/f/cart/buy", "cartIds=" + cartId)).getLongValue("payOrderId");
    }

    /** The list's row showing the text, scrolling through the list; null if no row shows it. */
    public static View row(RecyclerView list, String text) {
        // A RecyclerView only lays out rows near the scroll position, so each position is scrolled
        // to and laid out before the search. The first matching row wins, and that row may be any
        // attached row, not necessarily the one at position i.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            Backend.layout(list);
            View v = withText(list, text);
            if (v != null) {
                // withText can match a view deep inside a row, so the match is climbed up to the
                // list's direct child.
                return rowOf(v, list);
            }
        }
        return null;
    }

    /** Answers the last dialog (an AlertDialog) with its positive button. */
    public static void confirm() {
        // The cast needs the latest dialog to be a support AlertDialog. Any other dialog throws
        // ClassCastException.
        Backend.click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** The first fragment of the type in the activity. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        // Fragments are checked in the manager's order. Finding none throws an AssertionError,
        // which fails the calling test.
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
            // An empty field is matched by its hint. For example, an EditText with text "" and
            // hint "Name" matches "Name". Matching is exact equality, not containment.
            CharSequence shown = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (shown != null && text.equals(shown.toString())) {
                return root;
            }
        }
        // Children are searched depth-first in index order, so the first match in that order is
        // returned.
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
        // v must lie inside list. Otherwise the climb runs past the view hierarchy and fails on a
        // null or non-View parent.
        while (v.getParent() != list) {
            v = (View) v.getParent();
        }
        return v;
    }
}
