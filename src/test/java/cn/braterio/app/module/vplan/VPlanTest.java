/*
 * Runs the invitation, wallet and withdrawal screens against the test backend as a logged-in
 * member, building each next activity from the intent its predecessor started. The invitation page
 * copies the member's link to the clipboard and opens the wallet, whose totals and invitee list
 * load asynchronously. The withdrawal form opens for a result and submits an amount, and its
 * result makes the wallet reload. The history then lists the new request. A second test checks the
 * form's amount rules as the text changes.
 */
package cn.braterio.app.module.vplan;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.module.vplan.wallet.MyWalletActivity;
import cn.braterio.app.module.vplan.withdraw.WithDrawActivity;
import cn.braterio.app.module.vplan.withdraw.WithDrawHistoryActivity;
import cn.braterio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** The invitation page, the wallet, a withdrawal and its history. */
@RunWith(RobolectricTestRunner.class)
public class VPlanTest {

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    /**
     * Reads the text of a TextView, so the id must name one in that activity.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Joins the text of every TextView under the view, depth first, each followed by a semicolon,
     * so the adjacent texts of one row can be matched as a single substring. Views that are
     * neither TextView nor ViewGroup add nothing.
     */
    private static String rows(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText() + ";";
        }
        StringBuilder all = new StringBuilder();
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            all.append(rows(((ViewGroup) view).getChildAt(i)));
        }
        return all.toString();
    }

    /**
     * The wallet starts the form for a result with request code 123. The form is built from that
     * intent and returned once its available amount has loaded.
     */
    private WithDrawActivity openWithdraw(MyWalletActivity wallet) {
        wallet.findViewById(R.id.requireWithDraw).performClick();
        ShadowActivity.IntentForResult request = shadowOf(wallet).getNextStartedActivityForResult();
        assertEquals(123, request.requestCode);
        WithDrawActivity draw = Robolectric.buildActivity(WithDrawActivity.class, request.intent).setup().get();
        waitFor(() -> text(draw, R.id.enableSum).length() > 0);
        return draw;
    }

    @Test
    public void inviteThenWithdrawFromTheWallet() {
        // nothing in the app starts the page: its intent action does (see the manifest)
        Intent invite = new Intent("cn.braterio.app.action.VPLAN");
        assertEquals(VPlanActivity.class.getName(),
                AppContext.getInstance().getPackageManager().resolveActivity(invite, 0).activityInfo.name);
        VPlanActivity vplan = Robolectric.buildActivity(VPlanActivity.class, invite).setup().get();
        String link = "http://m.tripapp.example/activeMember/v_plan.jspx?memberId=1";
        Backend.click(vplan.findViewById(R.id.copyLink));
        ClipboardManager clipboard = (ClipboardManager) vplan.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard's first item must equal the invitation link exactly.
        assertEquals(link, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        vplan.findViewById(R.id.toWallet).performClick();
        MyWalletActivity wallet = Backend.next(vplan, MyWalletActivity.class);
        RecyclerView invited = wallet.findViewById(R.id.ryList);
        // The list fills asynchronously, so the test waits for its item count before reading the
        // totals.
        waitFor(() -> invited.getAdapter().getItemCount() == 6);
        assertEquals("320.5元", text(wallet, R.id.moneyHasNum));
        assertEquals("100元", text(wallet, R.id.moneyGetNum));
        // Laying out the window binds the recycler view's rows so their texts can be collected.
        Backend.layout(wallet.getWindow().getDecorView());
        String list = rows(invited);
        assertTrue(list, list.contains("已邀请3人") && list.contains("阿花") && list.contains("Coco"));

        WithDrawActivity draw = openWithdraw(wallet);
        // 320.5 earned minus 100 already withdrawn leaves 220.5 available.
        assertEquals("可提取金额：220.5元", text(draw, R.id.enableSum));
        ((TextView) draw.findViewById(R.id.withDrawSum)).setText("120");
        ((TextView) draw.findViewById(R.id.name)).setText("张三");
        ((TextView) draw.findViewById(R.id.alipay)).setText("zs@example.com");
        ((TextView) draw.findViewById(R.id.phone)).setText("13800000000");
        draw.findViewById(R.id.submit).performClick();
        waitFor(draw::isFinishing);
        assertEquals(WithDrawActivity.RESULTCODE_WITHDRAW, shadowOf(draw).getResultCode());
        // the wallet reloads: earnings stay, the withdrawn total grows, the balance shrinks
        shadowOf(wallet).receiveResult(draw.getIntent(), WithDrawActivity.RESULTCODE_WITHDRAW, null);
        // 100 + 120 = 220 withdrawn. Earnings stay at 320.5, so 320.5 - 220 = 100.5 is left to
        // withdraw.
        waitFor(() -> text(wallet, R.id.moneyGetNum).equals("220元"));
        assertEquals("320.5元", text(wallet, R.id.moneyHasNum));
        assertEquals("可提取金额：100.5元", text(openWithdraw(wallet), R.id.enableSum));

        WithDrawHistoryActivity history = Robolectric.buildActivity(WithDrawHistoryActivity.class).setup().get();
        RecyclerView records = history.findViewById(R.id.ryList);
        waitFor(() -> records.getAdapter().getItemCount() == 4);
        Backend.layout(history.getWindow().getDecorView());
        // The new request shows as the amount 120 directly followed by its status text.
        assertTrue(rows(records).contains(";120;申请中;"));
    }

    @Test
    public void withdrawAmountIsCheckedAsTyped() {
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        WithDrawActivity draw = openWithdraw(wallet);
        TextView sum = draw.findViewById(R.id.withDrawSum);
        View submit = draw.findViewById(R.id.submit);
        // submitting the untouched form fills in the whole balance
        assertTrue(submit.isEnabled());
        Backend.click(submit);
        // The whole available balance, 220.5, is written into the amount field.
        assertEquals("220.5", sum.getText().toString());

        ((TextView) draw.findViewById(R.id.name)).setText("张三");
        ((TextView) draw.findViewById(R.id.alipay)).setText("zs@example.com");
        ((TextView) draw.findViewById(R.id.phone)).setText("13800000000");
        assertTrue(submit.isEnabled());
        // a lone "." while typing a decimal amount
        sum.setText(".");
        assertFalse(submit.isEnabled());
        sum.setText("9.5");
        // 9.5 is refused while 10 is accepted, so an amount this small is rejected even though the
        // balance covers it.
        assertFalse(submit.isEnabled());
        sum.setText("220.6");
        // 220.6 is just above the 220.5 balance, so it is refused.
        assertFalse(submit.isEnabled());
        sum.setText("10");
        assertTrue(submit.isEnabled());
    }
}
