/*
 * Stand-in for the SweetAlertDialog fork (com.SweetAlert) this project used, which no registry serves:
 * written from this project's callers, as a plain Dialog with a title, a confirm button and a mark or
 * progress bar for its type.
 */
package com.SweetAlert;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** An alert whose type (the mark above the title, or a progress bar) can change while it shows. */
public class SweetAlertDialog extends Dialog {
    /** The types this project shows: a tick, and the fork's progress bar with a confirm button. */
    private static final int SUCCESS_TYPE = 2;
    private static final int PROGRESS_CONFIRM_TYPE = 7;

    public interface OnSweetClickListener {
        void onClick(SweetAlertDialog sweetAlertDialog);
    }

    private int alertType;
    private String titleText;
    private String confirmText = "OK";
    private OnSweetClickListener confirmListener;
    private ProgressBar progressBar;
    private TextView markView;
    private TextView titleView;
    private Button confirmButton;

    public SweetAlertDialog(Context context, int alertType) {
        super(context);
        this.alertType = alertType;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(padding, padding, padding, padding);
        progressBar = new ProgressBar(context);
        markView = new TextView(context);
        markView.setTextSize(32);
        markView.setText("\u2713");
        titleView = new TextView(context);
        titleView.setTextSize(18);
        titleView.setGravity(Gravity.CENTER);
        confirmButton = new Button(context);
        confirmButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmListener != null) {
                    confirmListener.onClick(SweetAlertDialog.this);
                } else {
                    // Closes at once, where the public SweetAlertDialog calls
                    // dismissWithAnimation.
                    dismiss();
                }
            }
        });
        root.addView(progressBar);
        root.addView(markView);
        root.addView(titleView);
        root.addView(confirmButton);
        setContentView(root);
        refresh();
    }

    public SweetAlertDialog setTitleText(String text) {
        titleText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmText(String text) {
        confirmText = text;
        refresh();
        return this;
    }

    public SweetAlertDialog setConfirmClickListener(OnSweetClickListener listener) {
        confirmListener = listener;
        return this;
    }

    public void changeAlertType(int alertType) {
        this.alertType = alertType;
        refresh();
    }

    private void refresh() {
        if (titleView == null) {
            return;
        }
        progressBar.setVisibility(alertType == PROGRESS_CONFIRM_TYPE ? View.VISIBLE : View.GONE);
        // Any other type shows neither view, where the public library draws an error, warning or
        // custom-image mark for its own types.
        markView.setVisibility(alertType == SUCCESS_TYPE ? View.VISIBLE : View.GONE);
        titleView.setText(titleText);
        confirmButton.setText(confirmText);
    }
}
