/*
 * Checks that the manifest routes WeChat's refresh broadcast to AppWechatRegister, and that
 * delivering it reaches the WeChat SDK's registration, which the test reads back from the SDK's
 * log.
 */
package cn.braterio.app.receiver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.List;

/** WeChat's refresh broadcast reaches the manifest's receiver, which registers the app with the WeChat SDK. */
@RunWith(RobolectricTestRunner.class)
public class AppWechatRegisterTest {

    @Test
    public void refreshBroadcastRegistersTheAppWithWechat() {
        Application app = RuntimeEnvironment.getApplication();
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        // The shadow application lists the receivers whose filters match the action, so exactly
        // one registered receiver is required.
        List<BroadcastReceiver> receivers = shadowOf(app).getReceiversForIntent(refresh);
        assertEquals(1, receivers.size());
        assertTrue(receivers.get(0) instanceof AppWechatRegister);

        app.sendBroadcast(refresh);
        // The broadcast is delivered on the main looper, which must run before the log is read.
        ShadowLooper.idleMainLooper();
        // no WeChat app on this device: the SDK's signature check turns the registration down
        boolean refused = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10")) {
            // Any one matching line among the tag's logs is enough.
            refused |= item.msg.equals("register app failed for wechat app signature check failed");
        }
        assertTrue(refused);
    }
}
