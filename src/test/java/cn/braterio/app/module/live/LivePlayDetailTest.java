/*
 * Exercises the video play screen. One test opens the newest video from the Live tab and checks
 * its products and comments, then comments, replies, reports and shares; another checks that back
 * first leaves landscape fullscreen; a third posts 55 comments and checks they load in pages. Each
 * test restarts the backend and clears the app's user, so a guest is the starting state and login
 * happens where a test needs it. open builds the play screen from a video bean with the extras set
 * here, and send drives the comment popup that comments and replies share.
 */
package cn.braterio.app.module.live;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.VideoView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.message.CommentPushMessage;
import cn.braterio.app.model.message.LiveVideoListMessage;
import cn.braterio.app.module.live.mediaplayer.SuperPlayer;
import cn.braterio.app.module.live.play.LivePlayDetailActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.android.volley.toolbox.MessageRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Watching a video from the Live tab, its products and comments; commenting, replying, reporting, sharing. */
@RunWith(RobolectricTestRunner.class)
public class LivePlayDetailTest {

    @Before
    public void setUp() {
        // A restarted backend and no user mean each test begins as a guest against the backend's
        // initial data.
        Backend.restart();
        AppContext.getInstance().setUser(null);
    }

    @Test
    public void newestVideoPlaysWithProductsAndCommentsAndTakesCommentsReportAndShare() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(main.findViewById(R.id.main_rb_live));
        // Clears intents started while the main screen set up, so the next started intent is the
        // one the video tap sends.
        shadowOf(main).clearNextStartedActivities();
        RecyclerView newest = main.findViewById(R.id.newsList);
        waitFor(() -> newest.getAdapter().getItemCount() > 4);
        // Lays out the list so findViewByPosition can return the row.
        Backend.layout(newest);
        // rows: the pull header, the topic strip, the title, then the newest video
        Backend.click(newest.getLayoutManager().findViewByPosition(3));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // The bean travels in the intent as a serializable extra; its title identifies which video
        // was tapped.
        HotVideoBean bean = (HotVideoBean) intent.getSerializableExtra("EXTRA_LIVE_VIDEO_INFO");
        assertEquals("皇帝岛的海太蓝了", bean.getTitle());

        LivePlayDetailActivity play = Robolectric.buildActivity(LivePlayDetailActivity.class, intent).setup().get();
        // The VideoView sits somewhere inside the player, so it is found by type.
        VideoView video = LiveTesting.find(play.findViewById(R.id.player), VideoView.class);
        // from the backend, which stands in for the media host
        assertEquals(Backend.url("/video/5001.mp4"), shadowOf(video).getVideoURIString());
        RecyclerView rows = play.findViewById(R.id.live_rv);
        // description, product header and its product, comment header and 2 comments
        waitFor(() -> rows.getAdapter().getItemCount() == 6 + 2);
        assertTrue(Backend.row(rows, "皇帝岛+珊瑚岛快艇一日游") != null);
        assertTrue(Backend.row(rows, "太美了，下个月就去！") != null);

        // a guest is sent to log in first
        Backend.click(Backend.row(rows, "评论(2)").findViewById(R.id.video_comment_edt));
        // For a guest the tap does not open the field; it starts the login screen.
        assertEquals(LoginActivity.class.getName(), shadowOf(play).getNextStartedActivity().getComponent().getClassName());
        Backend.login("13800000000");
        // After logging in, the same field in the comment header opens the popup and the send adds
        // a new comment row.
        send(play, Backend.row(rows, "评论(2)").findViewById(R.id.video_comment_edt), "明年也要去");
        waitFor(() -> rows.getAdapter().getItemCount() == 7 + 2);
        assertTrue(Backend.row(rows, "明年也要去") != null);
        // a reply to the comment of 阿Ken
        send(play, Backend.row(rows, "记得早点出发，人少"), "谢谢提醒");
        waitFor(() -> rows.getAdapter().getItemCount() == 8 + 2);
        assertTrue(Backend.row(rows, "@阿Ken:谢谢提醒") != null);
        // a new comment after a reply does not keep the reply's hint
        Backend.click(Backend.row(rows, "评论(4)").findViewById(R.id.video_comment_edt));
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertEquals("赞一个~", ((EditText) popup.getContentView().findViewById(R.id.video_comment_edt)).getHint().toString());
        // Dismissing keeps this popup from being taken as the latest one by later checks.
        popup.dismiss();

        // Asserts the description row's author name has been laid out with a width before its
        // report button is tapped.
        assertTrue(Backend.row(rows, "皇帝岛的海太蓝了").findViewById(R.id.video_author_name).getWidth() > 0);
        Backend.click(Backend.row(rows, "皇帝岛的海太蓝了").findViewById(R.id.video_report));
        // Reporting is asynchronous; the first report button on the screen must end disabled once
        // it has gone through.
        waitFor(() -> !play.findViewById(R.id.video_report).isEnabled());

        Backend.click(play.findViewById(R.id.player_share));
        // Share is checked only as far as its popup showing.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** Taps the view that opens the comment field, types and sends. */
    private static void send(LivePlayDetailActivity play, android.view.View opener, String text) {
        // Opens the popup through the given view, then sends by the keyboard's send action, so the
        // field's editor action handling does the send rather than a button.
        Backend.click(opener);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        EditText field = popup.getContentView().findViewById(R.id.video_comment_edt);
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    @Test
    public void backLeavesFullscreenBeforeTheScreen() {
        // The play screen is built directly here, with no main screen under it.
        ActivityController<LivePlayDetailActivity> controller = open(firstVideo());
        LivePlayDetailActivity play = controller.get();
        SuperPlayer player = play.findViewById(R.id.player);
        // Copies the current configuration and flips only the orientation, so the activity
        // receives a plain rotation.
        Configuration landscape = new Configuration(play.getResources().getConfiguration());
        landscape.orientation = Configuration.ORIENTATION_LANDSCAPE;
        controller.configurationChange(landscape);
        // In landscape the player's height is match_parent, filling the screen.
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, player.getLayoutParams().height);

        // The first back must only return to portrait with a positive player height; the second
        // one finishes the screen.
        play.onBackPressed();
        assertFalse(play.isFinishing());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, play.getRequestedOrientation());
        assertTrue(player.getLayoutParams().height > 0);
        play.onBackPressed();
        assertTrue(play.isFinishing());
    }

    @Test
    public void commentsLoadPageByPageUntilAShortPage() {
        Backend.login("13800000000");
        HotVideoBean bean = firstVideo();
        // 2 comments in the data file and 55 more: pages of 50 and 7
        final int[] sent = new int[1];
        for (int i = 0; i < 55; i++) {
            // Comments are posted straight through the network layer, each text holding the loop
            // index, to the first video's id.
            FTNet.Post(new MessageRequest(new CommentPushMessage("第" + i + "条", 0, 0, bean.getVideoId()), new BaseListener<ProcessResult>() {
                @Override
                public void success(ProcessResult result) {
                    sent[0]++;
                }
            }));
        }
        // All 55 must be stored before the screen opens, so its first load sees them.
        waitFor(() -> sent[0] == 55);
        RecyclerView rows = open(bean).get().findViewById(R.id.live_rv);
        // 4 and 2 rows that are not comments surround the first page of 50.
        waitFor(() -> rows.getAdapter().getItemCount() == 4 + 50 + 2);
        LiveTesting.scrollToEnd(rows);
        // Scrolling to the end loads the other 7, making all 57 comments.
        waitFor(() -> rows.getAdapter().getItemCount() == 4 + 57 + 2);
        LiveTesting.scrollToEnd(rows);
        // The second page is shorter than 50, so the next scroll finds nothing more and shows the
        // end text.
        assertTrue(LiveTesting.hasText(rows, "没有更多了"));
    }

    private static HotVideoBean firstVideo() {
        // Asks the backend for a video list with the arguments 3 and 1 and takes the first video.
        return LiveTesting.videos(new LiveVideoListMessage(3, 1)).get(0);
    }

    /** The play screen as the lists open it. */
    private static ActivityController<LivePlayDetailActivity> open(HotVideoBean bean) {
        // Carries the bean and, separately, its URL and id, the three extras the play screen is
        // given here.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LivePlayDetailActivity.class);
        intent.putExtra("EXTRA_LIVE_VIDEO_INFO", bean);
        intent.putExtra("EXTRA_LIVE_VIDEO_URL", bean.getVideoUrl());
        intent.putExtra("EXTRA_LIVE_VIDEO_CONTENT_ID", bean.getVideoId());
        return Robolectric.buildActivity(LivePlayDetailActivity.class, intent).setup();
    }
}
