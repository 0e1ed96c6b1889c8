/*
 * Covers the background video upload and its failure paths. The main test goes from the Live tab's
 * camera button to the editor and fills in the title. It picks a place and a topic through their
 * result screens and hands the upload intent to UploadVideoBackgroundService. It then checks the
 * backend's member list, the topic list, the stored files and the share popup. The other tests
 * start the service directly with an intent from upload() for an expired session, a file too large
 * to compress and a video over five minutes. They all read the service's static uploadMap, so
 * setUp empties it before each run.
 */
package cn.braterio.app.module.live;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.UploadVideoRecordModel;
import cn.braterio.app.model.User;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.message.LivePersonalVideoMessage;
import cn.braterio.app.model.message.LiveVideoTopicVideoListMessage;
import cn.braterio.app.module.live.edit.EditLocationActivity;
import cn.braterio.app.module.live.edit.EditTopicActivity;
import cn.braterio.app.module.live.edit.EditVideoInfoActivity;
import cn.braterio.app.module.live.newestLives.LivesTopicItemView;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.service.UploadVideoBackgroundService;
import cn.braterio.testing.Backend;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

/** A video from the Live tab's camera, with title, place, topic and cover, uploaded in the background. */
@RunWith(RobolectricTestRunner.class)
public class UploadVideoTest {

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // uploadMap is static and outlives a test, so an entry left by an earlier run would break
        // the isEmpty checks.
        UploadVideoBackgroundService.uploadMap.clear();
        // the app's start starts MainService; the services looked at here are the upload's
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    @Test
    public void chosenVideoIsUploadedWithItsDetailsAndOfferedForSharing() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Backend.click(main.findViewById(R.id.main_rb_live));
        // Only the camera button's start should remain, because pickVideo builds the editor's
        // intent from it.
        shadowOf(main).clearNextStartedActivities();
        Backend.click(main.findViewById(R.id.header_btn_camera));
        // over 4 MB: the upload SDK sends it in blocks
        File video = LiveTesting.video(5 * 1024 * 1024 + 7, 12000);
        // The editor is built from the camera's intent with the generated file attached, as if the
        // camera had returned it.
        EditVideoInfoActivity editor = Robolectric.buildActivity(EditVideoInfoActivity.class,
                LiveTesting.pickVideo(shadowOf(main).getNextStartedActivity(), video)).setup().get();
        ((EditText) editor.findViewById(R.id.video_edit_edt)).setText("普吉岛的日落");

        Backend.click(editor.findViewById(R.id.video_edit_location));
        // The place screen was started for a result, so the request holds the intent that
        // receiveResult must echo back below.
        ShadowActivity.IntentForResult request = shadowOf(editor).getNextStartedActivityForResult();
        EditLocationActivity places = Robolectric.buildActivity(EditLocationActivity.class, request.intent).setup().get();
        ((EditText) places.findViewById(R.id.searchEdit)).setText("普吉");
        RecyclerView placeList = places.findViewById(R.id.ryList);
        // the 7 presets give way to what the backend finds
        waitFor(() -> placeList.getAdapter().getItemCount() != 7 + 2);
        Backend.layout(placeList);
        // Position 1 is the first place the backend found for the search text, which leads to the
        // location asserted later.
        Backend.click(placeList.getLayoutManager().findViewByPosition(1));
        // Feeding the place screen's own result code and intent back into the editor is how the
        // editor learns the chosen place.
        shadowOf(editor).receiveResult(request.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());

        Backend.click(editor.findViewById(R.id.video_edit_topic));
        request = shadowOf(editor).getNextStartedActivityForResult();
        EditTopicActivity topics = Robolectric.buildActivity(EditTopicActivity.class, request.intent).setup().get();
        RecyclerView topicList = topics.findViewById(R.id.ryList);
        // The topic list settles at the backend's four topics plus two further adapter items.
        waitFor(() -> topicList.getAdapter().getItemCount() == 4 + 2);
        Backend.layout(topicList);
        // The first LivesTopicItemView in the list is the topic chosen; the later check against
        // topic 1 relies on it being that one.
        Backend.click(LiveTesting.find(topicList, LivesTopicItemView.class));
        shadowOf(editor).receiveResult(request.intent, shadowOf(topics).getResultCode(), shadowOf(topics).getResultIntent());

        Backend.click(editor.findViewById(R.id.video_upload_btn));
        Intent upload = shadowOf(editor).getNextStartedService();
        // The service is started by hand with start id 1, because the editor only queued the
        // intent.
        Robolectric.buildService(UploadVideoBackgroundService.class, upload).create().startCommand(0, 1);
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // The progress dialog shows the completion text only once the whole file, sent in blocks,
        // has gone up.
        waitFor(() -> LiveTesting.hasText(dialog, "上传完成"));
        // Advancing the main looper by three seconds lets delayed work run before the test checks
        // that the editor is finishing.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertTrue(editor.isFinishing());
        // A finished upload leaves no entry keyed in the map.
        assertTrue(UploadVideoBackgroundService.uploadMap.isEmpty());

        // the new video leads the member's list and its topic's, its files are in the backend's folder
        LivePersonalVideoMessage mine = new LivePersonalVideoMessage();
        mine.setMemberId(1);
        mine.setPageIndex(1);
        HotVideoBean newest = LiveTesting.videos(mine).get(0);
        assertEquals("普吉岛的日落", newest.getTitle());
        assertEquals("泰国 普吉岛", newest.getLocation());
        // The new video must also lead the first page of topic 1's list.
        LiveVideoTopicVideoListMessage topic = new LiveVideoTopicVideoListMessage(3, 1);
        topic.setTopicId(1);
        assertEquals(newest.getVideoId(), LiveTesting.videos(topic).get(0).getVideoId());
        // Stripping the media host leaves the storage key, which must sit under the member 1 video
        // folder.
        String key = newest.getVideoUrl().replace("http://media.example/", "");
        assertTrue(key.startsWith("android/video/1/"));
        // The bytes read back from the backend must match the local file exactly, compared as
        // ASCII text.
        assertEquals(new String(Files.readAllBytes(video.toPath()), StandardCharsets.US_ASCII), Backend.get("/" + key));
        assertFalse(Backend.get("/" + newest.getVideoThumbnail().replace("http://media.example/", "")).isEmpty());

        // the main screen offers the new video for sharing
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share.isShowing());
        assertTrue(share.getContentView().findViewById(R.id.videoThum) != null);
    }

    @Test
    public void videoFromTheIslandPlanPageIsUploadedAsSuch() throws Exception {
        // The intent is built by hand with the island plan flag set and the upload button pressed
        // directly; no place screen is used.
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditVideoInfoActivity.class)
                .putExtra(EditVideoInfoActivity.EXTRA_VIDEO_PATH, LiveTesting.video(1000, 8000).getAbsolutePath())
                .putExtra(EditVideoInfoActivity.EXTRA_FROMISLANDPLAN, true);
        EditVideoInfoActivity editor = Robolectric.buildActivity(EditVideoInfoActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.video_edit_edt)).setText("海岛");
        ((TextView) editor.findViewById(R.id.video_edit_location)).setText("泰国 普吉岛");
        Backend.click(editor.findViewById(R.id.video_upload_btn));
        UploadVideoRecordModel record = (UploadVideoRecordModel) shadowOf(editor).getNextStartedService()
                .getSerializableExtra(UploadVideoBackgroundService.EXTRA_UPLOAD_INFO);
        // The flag must reach the record the service receives.
        assertTrue(record.islandPlan());
    }

    /** What EditVideoInfoActivity hands the service for a video file. */
    private static Intent upload(File video) {
        UploadVideoRecordModel record = new UploadVideoRecordModel();
        record.setStatus(5);
        record.setVideoLocalPath(video.getAbsolutePath());
        record.setVideoName(video.getName());
        // The video file stands in as its own cover, and the cover name only adds a .jpg suffix.
        record.setCoverLocalPath(video.getAbsolutePath());
        record.setCoverName(video.getName() + ".jpg");
        record.setVideoTitle("测试");
        record.setLocationTxt("泰国 清迈");
        return new Intent(RuntimeEnvironment.getApplication(), UploadVideoBackgroundService.class)
                .putExtra(UploadVideoBackgroundService.EXTRA_UPLOAD_INFO, record);
    }

    @Test
    public void failedTokenEndsTheTask() throws Exception {
        User user = AppContext.getInstance().getUser_2();
        // With a session the backend rejects, the upload token cannot be fetched, so the task has
        // to end without uploading.
        user.setSessionId("expired");
        AppContext.getInstance().setUser(user);
        ServiceController<UploadVideoBackgroundService> service = Robolectric.buildService(UploadVideoBackgroundService.class,
                upload(LiveTesting.video(1000, 8000))).create().startCommand(0, 1);
        // Ending the task removes it from the map and stops the service, and no notification is
        // left behind.
        waitFor(() -> UploadVideoBackgroundService.uploadMap.isEmpty());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        assertEquals(0, shadowOf(notifications()).size());
    }

    @Test
    public void tooLargeVideoThatCannotBeCompressedCanBeCancelledOrRetried() throws Exception {
        File video = LiveTesting.video(10, 8000);
        try (RandomAccessFile f = new RandomAccessFile(video, "rw")) {
            // setLength extends the file to 101 × 1024 × 1024 = 105,906,176 bytes, so only its
            // size changes, not the 10 bytes the helper wrote.
            f.setLength(101L * 1024 * 1024);
        }
        ServiceController<UploadVideoBackgroundService> service = Robolectric.buildService(UploadVideoBackgroundService.class,
                upload(video)).create().startCommand(0, 1);
        // The negative button cancels: the map entry, any notification and the service all go.
        Backend.click(failedDialog().getButton(DialogInterface.BUTTON_NEGATIVE));
        assertTrue(UploadVideoBackgroundService.uploadMap.isEmpty());
        assertEquals(0, shadowOf(notifications()).size());
        assertTrue(shadowOf(service.get()).isStoppedBySelf());

        // The same file is started again as start id 2 to reach the dialog a second time.
        service.withIntent(upload(video)).startCommand(0, 2);
        Backend.click(failedDialog().getButton(DialogInterface.BUTTON_POSITIVE));
        // The positive button starts the service again through the application, so the retry
        // intent is read there and delivered as start id 3.
        Intent retry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        service.withIntent(retry).startCommand(0, 3);
        // Tasks are keyed by the video's absolute path.
        assertTrue(UploadVideoBackgroundService.uploadMap.containsKey(video.getAbsolutePath()));
        // The unchanged file fails again, and failedDialog's wait is what asserts that the dialog
        // shows once more.
        failedDialog();
    }

    @Test
    public void videoOverFiveMinutesIsCutAtFiveMinutes() throws Exception {
        Robolectric.buildService(UploadVideoBackgroundService.class, upload(LiveTesting.video(1000, 400000))).create().startCommand(0, 1);
        // the transcoder cannot run here, so the original is uploaded
        waitFor(() -> UploadVideoBackgroundService.uploadMap.isEmpty());
        // The transcoder's argument list is logged under the ffmpeg tag with its arguments joined
        // by commas, so ", -t, 300, " means a 300-second, five-minute limit was passed.
        String command = ShadowLog.getLogsForTag("ffmpeg").get(0).msg;
        assertTrue(command, command.contains(", -t, 300, "));
    }

    private static NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    /** Waits for the service's "could not process the video" dialog. */
    private static android.app.AlertDialog failedDialog() {
        // The dialog must exist, be showing and carry the failure text; the text check keeps some
        // other alert from passing.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && LiveTesting.hasText(ShadowAlertDialog.getLatestAlertDialog().getWindow().getDecorView(), "视频操作失败"));
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The reset forgets this dialog, so the next call waits for a newly shown one instead of
        // returning this one again.
        ShadowAlertDialog.reset();
        return dialog;
    }
}
