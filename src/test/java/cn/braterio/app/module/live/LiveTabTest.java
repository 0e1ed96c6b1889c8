/*
 * Tests the main screen's Live tab and the topic screens it leads to. openLiveTab builds a fresh
 * main screen, counts the highlight guides already on it and only then switches to Live, so a test
 * can tell which guides the tab itself added; it leaves the screen in main for the test. The first
 * test runs the main service to load the member's configuration before opening the tab, then
 * checks paging, the topic strip, the guide and the homepage link. The second goes from the topic
 * list to one topic's videos and into the camera flow, checking that the topic is preset in the
 * video editor.
 */
package cn.braterio.app.module.live;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.view.guider.HighLightGuideView;
import cn.braterio.app.model.events.GetUserInformationEvent;
import cn.braterio.app.module.live.edit.EditVideoInfoActivity;
import cn.braterio.app.module.live.newestLives.LivesTopicItemView;
import cn.braterio.app.module.live.topics.LivesTopicsDetailActivity;
import cn.braterio.app.module.live.topics.LivesTopicsListActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.app.service.MainService;
import cn.braterio.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Live tab's newest videos, topic strip, homepage link and guide; the topics screens. */
@RunWith(RobolectricTestRunner.class)
public class LiveTabTest {
    /**
     * Set by openLiveTab; a test must call it before reading main.
     */
    private MainActivity main;

    @Before
    public void setUp() {
        // A restarted backend and a fresh login give each test the same data and member.
        Backend.restart();
        Backend.login("13800000000");
    }

    /** Opens the Live tab; returns how many guides the main screen showed before. */
    private int openLiveTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Clears intents started at setup so later getNextStartedActivity calls see only what the
        // test's taps start.
        shadowOf(main).clearNextStartedActivities();
        int guides = LiveTesting.count(main.getWindow().getDecorView(), HighLightGuideView.class);
        Backend.click(main.findViewById(R.id.main_rb_live));
        return guides;
    }

    @Test
    public void newestVideosPageByPageWithTopicsHomepageAndGuideOnce() {
        // the service that the app's start runs fetches the member's configuration after a login
        MainService service = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();
        EventBus.getDefault().post(new GetUserInformationEvent());
        // (its first timed re-login also logs in to the chat, which ends here)
        waitFor(() -> AppContext.getInstance().getUser_2().getConfiguration() != null && IMHelper.getInstance().isLoggedIn());
        service.onDestroy();
        IMHelper.getInstance().logout(false, null);
        int guides = openLiveTab();

        RecyclerView list = main.findViewById(R.id.newsList);
        // At least the first 20 videos plus 4 other rows.
        waitFor(() -> list.getAdapter().getItemCount() >= 20 + 4);
        ViewGroup strip = main.findViewById(R.id.item_container);
        // The topic strip fills in apart from the list and must hold 3 entries.
        waitFor(() -> strip.getChildCount() == 3);
        // the backend holds 22 videos: the next page brings the last 2, then no more
        LiveTesting.scrollToEnd(list);
        // 22 videos plus the same 4 rows once the second page arrives.
        waitFor(() -> list.getAdapter().getItemCount() == 22 + 4);
        LiveTesting.scrollToEnd(list);
        assertTrue(LiveTesting.hasText(list, "没有更多了"));

        // the camera guide shows on the first visit only
        assertEquals(guides + 1, LiveTesting.count(main.getWindow().getDecorView(), HighLightGuideView.class));
        Backend.click(main.findViewById(R.id.main_rb_qiyu));
        Backend.click(main.findViewById(R.id.main_rb_live));
        assertEquals(guides + 1, LiveTesting.count(main.getWindow().getDecorView(), HighLightGuideView.class));

        View homepage = main.findViewById(R.id.header_mylive);
        assertEquals(View.VISIBLE, homepage.getVisibility());
        Backend.click(homepage);
        Intent web = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The URL travels inside a bundle extra, not as a plain extra, and only its ending is
        // checked.
        assertTrue(web.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url").endsWith("?dir=master_plan&name=me&uid=1"));
    }

    @Test
    public void topicsListThenATopicsVideosAndItsCameraPresetsTheTopic() throws Exception {
        openLiveTab();
        RecyclerView newest = main.findViewById(R.id.newsList);
        // Waits for the newest list to load before tapping the all-topics link.
        waitFor(() -> newest.getAdapter().getItemCount() > 4);
        Backend.click(main.findViewById(R.id.topicAllList));
        Intent intent = shadowOf(main).getNextStartedActivity();
        LivesTopicsListActivity topics = Robolectric.buildActivity(LivesTopicsListActivity.class, intent).setup().get();
        RecyclerView topicList = topics.findViewById(R.id.rvList);
        // 4 topics and 2 other rows.
        waitFor(() -> topicList.getAdapter().getItemCount() == 4 + 2);
        // Laid out so the first topic item view exists to be found and clicked.
        Backend.layout(topicList);
        Backend.click(LiveTesting.find(topicList, LivesTopicItemView.class));

        intent = shadowOf(topics).getNextStartedActivity();
        // The first topic item carries topic id 1; the default 0 would mean the extra is missing.
        assertEquals(1, intent.getLongExtra("topic_id", 0));
        LivesTopicsDetailActivity detail = Robolectric.buildActivity(LivesTopicsDetailActivity.class, intent).setup().get();
        RecyclerView videos = detail.findViewById(R.id.rvList);
        // the backend's topic 1 holds 7 videos
        waitFor(() -> videos.getAdapter().getItemCount() == 7 + 3);
        assertTrue(LiveTesting.hasText(detail.findViewById(android.R.id.content), "我的海岛时光"));

        Backend.click(detail.findViewById(R.id.live_detail_camera));
        // The camera starts the video type screen; pickVideo answers its chooser with a 1000-byte
        // clip of 8000 ms and returns the intent it then starts.
        Intent edit = LiveTesting.pickVideo(shadowOf(detail).getNextStartedActivity(), LiveTesting.video(1000, 8000));
        EditVideoInfoActivity editor = Robolectric.buildActivity(EditVideoInfoActivity.class, edit).setup().get();
        // The topic name shown on the detail screen must be carried into the editor.
        assertEquals("我的海岛时光", ((TextView) editor.findViewById(R.id.video_edit_topic)).getText().toString());
    }
}
