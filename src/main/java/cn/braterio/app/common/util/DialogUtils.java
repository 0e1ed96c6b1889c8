/*
 * Shows a plain OK/Cancel confirmation on an activity, and skips it when the activity is gone or
 * closing.
 */
package cn.braterio.app.common.util;

import android.app.Activity;
import android.content.DialogInterface;
import android.app.AlertDialog;

public class DialogUtils {

    /** A message with OK (running the listener) and Cancel. */
    public static void showCommonDialog(Activity activity, String message, DialogInterface.OnClickListener okListener) {
        // A dialog shown on a finishing activity can fail for lack of a valid window, so nothing
        // is shown in that case.
        if (activity == null || activity.isFinishing()) {
            return;
        }
        // Cancel has no listener and only dismisses; a null okListener makes OK dismiss as well.
        new AlertDialog.Builder(activity)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, okListener)
                .setNegativeButton(android.R.string.cancel, null)
                .show();
    }
}
