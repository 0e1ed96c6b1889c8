/*
 * Checks whether the device can get a location from GPS or the network provider, and can send the
 * user to the system location settings when neither is on.
 */
package cn.braterio.app.common.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.provider.Settings;

public class GPSUtils {

    /**
     * Whether a location provider (GPS or network) is on; if not and openSetting is set, the
     * system's location settings are opened.
     */
    public static boolean testGeolocationOK(Activity activity, boolean openSetting) {
        if (activity == null) {
            return false;
        }
        LocationManager lm = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // Either provider is enough; a missing LocationManager counts as off.
        boolean ok = lm != null && (lm.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER));
        if (!ok && openSetting) {
            // The settings screen opens without waiting, so the returned value is still the state
            // before the user changes anything.
            activity.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
        }
        return ok;
    }
}
