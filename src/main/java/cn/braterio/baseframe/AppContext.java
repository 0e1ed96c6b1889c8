/*
 * Keeps the Application as a static context, set in onCreate, and derives from it what requests
 * send. That is the backend base URL from a system property, the package's versionCode, a lazily
 * built DeviceInfo and the debuggable flag. The getters depend on onCreate having run: before
 * that, getVersionCode falls to 0, getIsDeug to false, and getDeviceInfo builds its cached value
 * with an empty id.
 */
package cn.braterio.baseframe;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.provider.Settings;

import cn.braterio.baseframe.common.utils.StringUtils;

/**
 * Application base: the backend address, the app's version, the device and the debug flag that
 * every envelope request sends.
 */
public class AppContext extends Application {

    /** System property naming the backend's base URL; envelope suffixes start with /app/. */
    public static final String BACKEND_PROPERTY = "braterio.backend";
    public static final String DEFAULT_BACKEND = "http://127.0.0.1:18080";

    private static Context sContext;
    private static DeviceInfo sDeviceInfo;

    @Override
    public void onCreate() {
        super.onCreate();
        sContext = this;
    }

    public static String getRequestUrl() {
        String url = System.getProperty(BACKEND_PROPERTY, DEFAULT_BACKEND);
        // Drops one trailing slash so that suffixes starting with / join without a double slash.
        // For example, "host/" becomes "host"; "host//" keeps one slash.
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }

    public static int getVersionCode() {
        try {
            // Any failure, including a null sContext before onCreate, gives 0.
            return sContext.getPackageManager().getPackageInfo(sContext.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            return 0;
        }
    }

    public static DeviceInfo getDeviceInfo() {
        if (sDeviceInfo == null) {
            String id = sContext == null ? null
                    : Settings.Secure.getString(sContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // Build.VERSION.RELEASE is the OS version text. A missing ANDROID_ID becomes ""
            // through replaceNull, and since the object is cached, that empty id stays for the
            // rest of the process.
            sDeviceInfo = new DeviceInfo(Build.VERSION.RELEASE, StringUtils.replaceNull(id));
        }
        return sDeviceInfo;
    }

    /** True in a debuggable build. */
    public static boolean getIsDeug() {
        // Bitwise test of FLAG_DEBUGGABLE in the app's flags. It is false while no context exists.
        return sContext != null && (sContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    /**
     * Immutable pair of version and id. Its constructor is package-private, so only code in
     * cn.braterio.baseframe creates one.
     */
    public static class DeviceInfo {
        private final String systemVersion;
        private final String deviceId;

        DeviceInfo(String systemVersion, String deviceId) {
            this.systemVersion = systemVersion;
            this.deviceId = deviceId;
        }

        public String getSystemVersion() {
            return systemVersion;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }
}
