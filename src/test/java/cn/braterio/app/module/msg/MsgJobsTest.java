/*
 * Robolectric tests for the message centre and its comment-reply list. A second member, logged in
 * through the third-party login, posts 51 replies with raw envelope requests. The centre then
 * shows the comment count and opens the shop and comment lists. The comment list is paged with
 * onLoadMore, one reply is answered through a popup, and one is deleted through another popup.
 * Each step is checked twice: once in the views, and once in what the backend returns to either
 * member's session.
 */
package cn.braterio.app.module.msg;

import static cn.braterio.testing.Backend.row;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.enums.MsgType;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Scanner;

/** The message centre and the message lists by type; comment replies page, are answered and deleted. */
@RunWith(RobolectricTestRunner.class)
public class MsgJobsTest {

    @Before
    public void setUp() {
        // The backend is restarted before login, so every test begins from the same data and a
        // fresh session for the sample member.
        Backend.restart();
        Backend.login("13800000000");
    }

    /** An envelope request as another app would send it, with the session cookie. */
    private static JSONObject envelope(String sid, int code, JSONObject body) throws IOException {
        // Posts one JSON envelope, {"header":{"requestCode":code},"body":body}, to the shared
        // endpoint. The JSESSIONID cookie makes the backend treat the request as coming from that
        // session rather than from the app's own member.
        HttpURLConnection c = (HttpURLConnection) new URL(Backend.url("/app/base.jspx")).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Cookie", "JSESSIONID=" + sid);
        try (OutputStream out = c.getOutputStream()) {
            // fluentPut returns the same object, so the body is added to the parsed header object
            // and the whole envelope is serialised in one expression.
            out.write(JSON.toJSONString(JSON.parseObject("{\"header\":{\"requestCode\":" + code + "}}").fluentPut("body", body))
                    .getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
            // The "\\A" delimiter makes the Scanner return the whole response as one token. An
            // empty response makes next() throw instead of returning an empty string.
            return JSON.parseObject(s.useDelimiter("\\A").next());
        }
    }

    private static View popup(int id) {
        // Posted main-looper tasks are run first, so a popup shown by a click has actually been
        // shown before it is looked up.
        ShadowLooper.idleMainLooper();
        PopupWindow window = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(window.isShowing());
        return window.getContentView().findViewById(id);
    }

    @Test
    public void commentRepliesShowPageAnswerAndDelete() throws IOException {
        // A second member's session id is read from data.JSESSIONID, so the replies are posted as
        // someone other than the logged-in member.
        String other = JSON.parseObject(Backend.get("/f/third/login?uid=qq-ken&type=2&nickName=Ken")).getJSONObject("data").getString("JSESSIONID");
        // 51 replies, all under parent 901 and content 5001. The count expected below is 52, one
        // more than posted, so the restarted backend already holds one. Paging below relies on
        // that total.
        for (int i = 1; i <= 51; i++) {
            JSONObject reply = JSON.parseObject("{\"parentId\":901,\"replyId\":901,\"contentId\":5001}").fluentPut("content", "第" + i + "条回复");
            // Each post must answer msgStatus 1, or the counts checked later would be off.
            assertEquals(1, envelope(other, 1051, reply).getJSONObject("header").getIntValue("msgStatus"));
        }

        MsgCenterActivity center = Robolectric.buildActivity(MsgCenterActivity.class).setup().get();
        ViewGroup rows = center.findViewById(R.id.msgcenter_list);
        // The third row (index 2) is the comment row, and its badge stays hidden until the counts
        // arrive, which is why the test waits for VISIBLE.
        TextView comments = rows.getChildAt(2).findViewById(R.id.msgcenter_num);
        waitFor(() -> comments.getVisibility() == View.VISIBLE);
        assertEquals("52", comments.getText().toString());
        rows.getChildAt(0).performClick();
        // The first row opens the activity the click started, and its list must show the sample
        // order's shop message.
        MsgDetailActivity shop = Backend.next(center, MsgDetailActivity.class);
        waitFor(() -> row(shop.findViewById(R.id.msg_ryv), "订单 BR503 已确认，祝您旅途愉快") != null);

        rows.getChildAt(2).performClick();
        Intent open = shadowOf(center).getNextStartedActivity();
        // A default of -1 makes a missing extra fail the check instead of matching by accident.
        assertEquals(MsgType.MSG_COMMENT.getValue(), open.getIntExtra(MsgDetailActivity.MSG_TYPE_FINAL, -1));

        // The detail activity is built from the captured intent, so it opens with the comment type
        // the centre asked for.
        MsgDetailActivity detail = Robolectric.buildActivity(MsgDetailActivity.class, open).setup().get();
        RecyclerView list = detail.findViewById(R.id.msg_ryv);
        waitFor(() -> row(list, "回复我：第") != null);
        // The first page's size is kept. With 52 replies in all, loading more must add exactly the
        // remaining two rows.
        int firstPage = list.getAdapter().getItemCount();
        detail.onLoadMore();
        waitFor(() -> list.getAdapter().getItemCount() == firstPage + 2);

        View shown = row(list, "回复我：第");
        // The reply's shown text is kept, to prove later that this very row disappears after
        // deletion.
        String reply = ((TextView) shown.findViewById(R.id.msg_comment_detail)).getText().toString();
        assertEquals("我的评论：太美了，下个月就去！", ((TextView) shown.findViewById(R.id.msg_comment_me)).getText().toString());
        // The reply button opens a popup holding the edit field and the send button. popup() looks
        // both up in the latest popup window.
        shown.findViewById(R.id.btn_reply).performClick();
        ((TextView) popup(R.id.comment_edt)).setText("谢谢提醒");
        popup(R.id.comment_btn_send).performClick();
        // Sending closes the popup, so its hiding marks the end of the request.
        waitFor(() -> !shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
        // Read from the other member's side, the answer must be the first entry of that member's
        // list.
        JSONObject theirs = envelope(other, 1205, new JSONObject().fluentPut("pageSize", 50));
        assertEquals("谢谢提醒", theirs.getJSONObject("body").getJSONArray("list").getJSONObject(0).getString("replyComment"));

        // Clicking the reply's content opens a popup with the delete action.
        shown.findViewById(R.id.msg_comment_ll_content).performClick();
        popup(R.id.msg_tv_del).performClick();
        // The deletion takes the list from firstPage + 2 down to firstPage + 1.
        waitFor(() -> list.getAdapter().getItemCount() == firstPage + 1);
        assertNull(row(list, reply));
        String mine = AppContext.getInstance().getSessionId();
        // substring(4) drops the four-character label that the row's text begins with. What
        // remains is the reply's own text, which must no longer appear anywhere in the member's
        // list of up to 100 entries.
        assertFalse(envelope(mine, 1205, new JSONObject().fluentPut("pageSize", 100)).toJSONString().contains(reply.substring(4)));
    }
}
