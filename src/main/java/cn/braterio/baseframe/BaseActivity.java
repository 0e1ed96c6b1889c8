/*
 * Gives every screen the shared setup. onCreate makes the status bar translucent on KitKat and
 * later and registers on the default EventBus. onDestroy dismisses the loading dialog and
 * unregisters. Since content then draws under the status bar, headers are shifted down by its
 * height, read from the system dimen resource. One ProgressDialog per activity is created lazily
 * and reused by every showLoadingDialog call. The static padding and height helpers are
 * package-level so that BaseFragment applies the same offset.
 */
package cn.braterio.baseframe;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import cn.braterio.baseframe.model.event.FinishEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Base of the app's screens: a translucent status bar (headers are pushed below it with
 * setTopViewByTopPadding/Margin), a loading dialog, the soft keyboard, and EventBus: every screen
 * is registered while it lives and closes on a FinishEvent unless setCanFinish(false).
 */
public class BaseActivity extends FragmentActivity {

    /** Time of the last request that may need a re-login; matched against RELOGIN_OK events. */
    protected long requestTime;
    private boolean canFinish = true;
    /**
     * Created on the first showLoadingDialog and reused afterwards, then dismissed in onDestroy.
     */
    private ProgressDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
        // EventBus refuses a second register of the same object, hence the check. register also
        // needs a @Subscribe method, which onFinishEvent supplies to every subclass.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        // The dialog is dismissed before super.onDestroy so it is not left attached to a window
        // that is going away.
        dismissLoadingDialog();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * ThreadMode.MAIN delivers on the UI thread, so finish runs there even when the event is
     * posted from a background thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onFinishEvent(FinishEvent event) {
        if (canFinish) {
            finish();
        }
    }

    public void setCanFinish(boolean canFinish) {
        this.canFinish = canFinish;
    }

    /** Tag of this screen's requests and fragments. */
    public String getTAGName() {
        // Uses the simple class name, so two live instances of the same screen share a tag, and
        // cancelling by it hits the requests of both.
        return getClass().getSimpleName();
    }

    /** Adds the status bar's height to the view's top padding (and to its height if fixed). */
    public void setTopViewByTopPadding(View view) {
        setTopPadding(view, getStatusBarHeight(this));
    }

    /** Moves the view below the status bar by its top margin. */
    public void setTopViewByTopMargin(View view) {
        // Only views whose LayoutParams carry margins are moved; any other view is left as it is.
        if (view != null && view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).topMargin += getStatusBarHeight(this);
            view.requestLayout();
        }
    }

    static void setTopPadding(View view, int statusBarHeight) {
        if (view == null) {
            return;
        }
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Only a fixed positive height grows; MATCH_PARENT (-1) and WRAP_CONTENT (-2) stay. For
        // example, a 48px header with a 24px bar becomes 72px with 24px more top padding, keeping
        // 48px for content.
        if (lp != null && lp.height > 0) {
            lp.height += statusBarHeight;
        }
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    static int getStatusBarHeight(Context context) {
        // Below KitKat the bar is not made translucent, so there is nothing to offset.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            return 0;
        }
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        // A missing system resource gives id 0, and then 0 is returned instead of an error.
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public void showLoadingDialog(String msg) {
        showLoadingDialog(msg, true);
    }

    public void showLoadingDialog(String msg, boolean cancelable) {
        // A finishing activity cannot show a dialog window, so the call is dropped.
        if (isFinishing()) {
            return;
        }
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(this);
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        // Set on every call, so the last caller's choice holds for the shared dialog.
        loadingDialog.setCancelable(cancelable);
        // If the dialog is already up, only its message changes.
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    public void showSoftKeyboard(View view) {
        if (view == null) {
            return;
        }
        // Focus comes first because showSoftInput acts on the focused view; SHOW_IMPLICIT is a
        // request the system may decline.
        view.requestFocus();
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    public void hideSoftKeyboard() {
        View focus = getCurrentFocus();
        // With no focused view there is no window token to hide from, so nothing is done.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
