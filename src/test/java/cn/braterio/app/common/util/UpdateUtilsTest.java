/*
 * Drives the update check against the Backend test server. The first test goes through the
 * settings screen's update row and follows the offer dialog and the no-Wi-Fi dialog to the
 * DownloadManager request they queue. The second calls UpdateUtils.checkUpdate directly, silently
 * and then not, with the backend property pointing at a local port that does not answer.
 * Backend.start() runs before each test, and the second test runs it again in finally after
 * changing the property.
 */
package cn.braterio.app.common.util;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.module.me.MySettingActivity;
import cn.braterio.baseframe.AppContext;
import cn.braterio.testing.Backend;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The update check (settings' 'check for updates') asks the backend, offers the new version and downloads it. */
@RunWith(RobolectricTestRunner.class)
public class UpdateUtilsTest {
    /**
     * Built fresh in setUp after the backend has started, so every check the screen makes reaches
     * that backend.
     */
    private Activity settings;

    @Before
    public void setUp() {
        Backend.start();
        settings = Robolectric.buildActivity(MySettingActivity.class).setup().get();
    }

    @Test
    public void settingsOfferTheNewVersionAndDownloadIt() {
        // The check runs asynchronously, so waitFor polls until its dialog exists before the
        // dialog is read.
        settings.findViewById(R.id.setting_update).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        android.support.v7.app.AlertDialog offer = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
        // The title and the release notes checked below come from the backend's version reply for
        // 2.3.0.
        assertEquals("发现新版本 2.3.0", ((TextView) offer.findViewById(android.support.v7.appcompat.R.id.alertTitle)).getText().toString());
        assertTrue(((TextView) offer.findViewById(android.R.id.message)).getText().toString().contains("新增旅行视频话题"));
        Backend.click(offer.getButton(DialogInterface.BUTTON_POSITIVE));
        // no Wi-Fi here: the app asks once more before downloading
        android.app.AlertDialog noWifi = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        // Confirming the second dialog is what queues the download.
        Backend.click(noWifi.getButton(DialogInterface.BUTTON_POSITIVE));

        ShadowDownloadManager downloads = shadowOf((DownloadManager) settings.getSystemService(Context.DOWNLOAD_SERVICE));
        // Exactly one request: the offer and the no-Wi-Fi confirmation together queue a single
        // download.
        assertEquals(1, downloads.getRequestCount());
        DownloadManager.Request request = null;
        // The request's id is not known here, so ids are scanned upward from 0 until the shadow
        // returns one; the count asserted above shows one exists.
        for (long id = 0; request == null; id++) {
            request = downloads.getRequest(id);
        }
        assertEquals(Backend.url("/download/braterio-2.3.0.apk"), shadowOf(request).getUri().toString());
        // The destination file name joins the app_name string and the version, for example
        // "<app_name>_2.3.0.apk" under Download.
        assertTrue(shadowOf(request).getDestination().toString()
                .endsWith("/Download/" + settings.getString(R.string.app_name) + "_2.3.0.apk"));
    }

    @Test
    public void silentCheckSaysNothingWhenTheBackendCannotBeReached() {
        // Loopback port 9 is expected to refuse the connection, so the check fails without a
        // version reply.
        System.setProperty(AppContext.BACKEND_PROPERTY, "http://127.0.0.1:9");
        try {
            // About a second of main-looper idling follows, 50 rounds of 20 ms, giving the failure
            // time to post any toast it would.
            UpdateUtils.checkUpdate(settings, true);
            for (int i = 0; i < 50; i++) {
                ShadowLooper.idleMainLooper();
                Thread.sleep(20);
            }
            // The silent check shows nothing at all on failure.
            assertNull(ShadowToast.getLatestToast());
            // The same failure on a non-silent check ends in the "already the latest version"
            // toast.
            UpdateUtils.checkUpdate(settings, false);
            waitFor(() -> ShadowToast.getLatestToast() != null);
            assertEquals("当前已经是最新版本", Backend.toast());
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        } finally {
            // Runs even when an assertion fails, as in setUp, before the next test starts.
            Backend.start();
        }
    }
}
