/*
 * Mirrors BaseActivity's helpers for fragments, taking the context from getActivity() and reusing
 * BaseActivity's static status-bar code. isPrepared is set in onActivityCreated and cleared in
 * onDestroyView, so subclasses can tell whether the view is usable.
 */
package cn.braterio.baseframe;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;

/**
 * Base of the app's fragments: loading dialog, status-bar padding and request tag. Fragments
 * register themselves on EventBus, so this base does not.
 */
public class BaseFragment extends Fragment {

    /** True once the fragment's view and activity exist. */
    protected boolean isPrepared;
    /** Time of the last request that may need a re-login; matched against RELOGIN_OK events. */
    protected long requestTime;
    private ProgressDialog loadingDialog;

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isPrepared = true;
    }

    @Override
    public void onDestroyView() {
        // Cleared before the view is torn down, so code that checks isPrepared stops touching
        // views from here on.
        isPrepared = false;
        dismissLoadingDialog();
        super.onDestroyView();
    }

    public String getTAGName() {
        return getClass().getSimpleName();
    }

    public void setTopViewByTopPadding(View view) {
        // A detached fragment has no context to read the bar height from, so nothing is padded.
        if (getActivity() != null) {
            BaseActivity.setTopPadding(view, BaseActivity.getStatusBarHeight(getActivity()));
        }
    }

    public void showLoadingDialog(String msg) {
        // With no activity, or one that is finishing, there is no window to attach the dialog to.
        if (getActivity() == null || getActivity().isFinishing()) {
            return;
        }
        // Unlike BaseActivity there is no cancelable argument, so the dialog keeps
        // ProgressDialog's default.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(getActivity());
            loadingDialog.setCanceledOnTouchOutside(false);
        }
        loadingDialog.setMessage(msg);
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }
}
