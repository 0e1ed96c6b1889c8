/*
 * Focuses a view and asks the input method to show the soft keyboard for it.
 */
package cn.braterio.app.common.util;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public class InputMethodUtils {

    public static void openSoftKeyboard(Context context, View view) {
        // The keyboard is shown for the focused view, so focus is requested first; SHOW_IMPLICIT
        // leaves the system free to decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }
}
