/*
 * Shared helpers for the live tests: a blocking fetch of video lists through the app's own network
 * layer, a scroll that lets a list load its next page, recursive searches over a view tree, and a
 * way to feed a made-up video file through the chooser that VideoTypeActivity opens. The helpers
 * hold no state; each call works only on what it is given.
 */
package cn.braterio.app.module.live;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.result.LiveVideoListResult;
import cn.braterio.baseframe.model.MessageBody;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.android.volley.toolbox.MessageRequest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/** What the live tests share: the backend's video lists, a video file to pick, looking at views. */
final class LiveTesting {

    /**
     * Private so the class is used only through its static helpers.
     */
    private LiveTesting() {
    }

    /** A list of videos as the app asks the backend for it. */
    static List<HotVideoBean> videos(MessageBody message) {
        final List<HotVideoBean> got = new ArrayList<>();
        // A one-element array so the listener can set the flag, since captured locals cannot be
        // reassigned.
        final boolean[] done = new boolean[1];
        FTNet.Post(new MessageRequest(message, new BaseListener<LiveVideoListResult>() {
            @Override
            public void success(LiveVideoListResult result) {
                got.addAll(result.getList());
            }

            @Override
            public void finish() {
                // The wait ends on finish, not success, so if finish runs without success the
                // method returns an empty list.
                done[0] = true;
            }
        }));
        Backend.waitFor(() -> done[0]);
        return got;
    }

    /** Scrolls to the last row and lets the list come to rest there, as a fling does. */
    static void scrollToEnd(RecyclerView list) {
        // Jumps to the last row, runs pending main-thread work and lays the list out, then reports
        // the idle scroll state by hand so scroll listeners react as after a fling settles.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        Backend.layout(list);
        list.onScrollStateChanged(RecyclerView.SCROLL_STATE_IDLE);
    }

    static boolean hasText(View view, String text) {
        // Matches only a text view that is shown and contains the string; hidden views never
        // count.
        if (view instanceof TextView && view.isShown() && ((TextView) view).getText().toString().contains(text)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            // Searches depth first and returns at the first match.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** The first view of the type under the given one, in layout order, or null. */
    static <T> T find(View view, Class<T> type) {
        // The view itself is checked first, so a view of the type returns itself.
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * A video file made for the run: the given number of bytes, and what the platform's media
     * reader says of it (the host has no codecs): its length in ms, 320x240 and a frame.
     */
    static File video(int bytes, long durationMs) throws IOException {
        // nanoTime in the name gives each call its own file in the app's cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip" + System.nanoTime() + ".mp4");
        byte[] data = new byte[bytes];
        // Seeded with the size, so two files of the same size get the same letters.
        Random random = new Random(bytes);
        for (int i = 0; i < bytes; i++) {
            data[i] = (byte) ('a' + random.nextInt(26));
        }
        Files.write(file.toPath(), data);
        String path = file.getAbsolutePath();
        // The shadow media reader is given the file's metadata by path, as nothing is decoded.
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(durationMs));
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "320");
        ShadowMediaMetadataRetriever.addMetadata(path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "240");
        // One frame is registered at the clip's middle; the time is in microseconds, so 8000 ms
        // gives 8000 × 1000 / 2 = 4,000,000.
        ShadowMediaMetadataRetriever.addFrame(path, durationMs * 1000 / 2, Bitmap.createBitmap(320, 240, Bitmap.Config.ARGB_8888));
        return file;
    }

    /** Picks the file in the video chooser that VideoTypeActivity opened; returns the screen it starts. */
    static Intent pickVideo(Intent videoType, File file) {
        VideoTypeActivity chooser = Robolectric.buildActivity(VideoTypeActivity.class, videoType).setup().get();
        // The chooser must have asked for content with GET_CONTENT; its answer is then delivered
        // as an OK result carrying the file's URI.
        ShadowActivity.IntentForResult request = shadowOf(chooser).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, request.intent.getAction());
        shadowOf(chooser).receiveResult(request.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        // The chooser is expected to start the next screen on getting the result; that intent is
        // returned without building the screen.
        return shadowOf(chooser).getNextStartedActivity();
    }

    static int count(View view, Class<?> type) {
        // Counts the view itself and every descendant of the type, where find stops at the first.
        int n = type.isInstance(view) ? 1 : 0;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                n += count(((ViewGroup) view).getChildAt(i), type);
            }
        }
        return n;
    }
}
