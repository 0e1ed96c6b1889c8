/*
 * Lets the user write feedback with an optional contact email and send it to the server. initView
 * restores any saved draft and contact text from CacheBean, and the text watchers save each edit
 * back, so a draft survives leaving the screen. The send button is enabled only while the body is
 * between 2 and 150 characters long. Tapping it posts a FeedbackMessage, and FeedbakListener
 * either clears the drafts and fields and closes the screen on success, or shows an error toast.
 */
package cn.braterio.app.module.me;

import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.Spanned;
import android.text.TextWatcher;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.message.FeedbackMessage;
import cn.braterio.app.model.result.FeedbackResult;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.android.volley.toolbox.MessageRequest;

/**
 * 我的反馈/建议
 */
public class MyFeedbackActivity extends BaseActivity {

    /**
     * Preference key for the feedback body draft, written on every edit and cleared after a
     * successful send.
     */
    public static final String TAG_FEEDBACK = "feedback_tag";
    /**
     * Preference key for the contact field, saved on every edit, read back into the email box on
     * open and cleared after a successful send.
     */
    public static final String TAG_FEEDBACK_PHOME = "feedback_tag_phone";
    @Bind(R.id.btn_send_feedback)
    FTTextView btnSendFeedback;
    @Bind(R.id.edt_feedback)
    FTEditText edtFeedback;
    @Bind(R.id.label_email)
    FTTextView labelEmail;
    @Bind(R.id.edt_feedback_email)
    FTEditText edtFeedbackEmail;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_feedback);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        // The "(optional)" part is rendered smaller and grey through HTML, marking the email as
        // optional.
        Spanned spanned = Html.fromHtml("联系邮箱<font color='#9d9d9d'><small>(选填)</small><font>");
        labelEmail.setText(spanned);
        String cache = CacheBean.getInstance().getString(
                AppContext.getInstance().getApplicationContext(), TAG_FEEDBACK, "");
        String cachePhone = CacheBean.getInstance().getString(
                AppContext.getInstance().getApplicationContext(), TAG_FEEDBACK_PHOME, "");
        String cach = StringUtils.isEmpty(cache) ? "" : cache;
        String cachPhone = StringUtils.isEmpty(cachePhone) ? "" : cachePhone;

        edtFeedback.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // temp keeps the CharSequence passed in, which afterTextChanged later reads for
                // the length check.
                temp = s;
                checkCanFeedBack();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Saves the whole body as the draft on every change, so CacheBean holds the latest
                // text.
                CacheBean.getInstance().putString(
                        AppContext.getInstance().getApplicationContext(), TAG_FEEDBACK, edtFeedback.getText().toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Over 150 characters, only a toast is shown and the button keeps the state
                // checkCanFeedBack last gave it. Otherwise the button state is recomputed.
                if (temp.length() > 150) {
                    ToastShow.showMsg(getApplicationContext(), "超过字数啦(´･_･`)");
                } else {
                    checkCanFeedBack();
                }
            }
        });

        // Restoring the draft after the watcher is attached runs the watcher, so the send button
        // state follows the restored text.
        edtFeedback.setText(cach);
        edtFeedbackEmail.setText(cachPhone);
        // The email watcher is attached after the restore, so restoring does not write the value
        // straight back. Later edits are saved under TAG_FEEDBACK_PHOME.
        edtFeedbackEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                CacheBean.getInstance().putString(
                        AppContext.getInstance().getApplicationContext(), TAG_FEEDBACK_PHOME, s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        edtFeedbackEmail.setSelection(edtFeedbackEmail.length());
        edtFeedback.requestFocus();
        edtFeedback.setSelection(edtFeedback.length());
        // Opens the soft keyboard for the body field 700 ms after setup, through a post on the
        // view.
        edtFeedback.postDelayed(() -> showSoftKeyboard(edtFeedback), 700);
    }


    @OnClick({R.id.btn_send_feedback, R.id.header_btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_send_feedback:
                // Sends the body and email exactly as typed. The reply arrives in FeedbakListener.
                FeedbackMessage message = new FeedbackMessage(edtFeedback.getText().toString(), edtFeedbackEmail.getText().toString());
                FTNet.Post(new MessageRequest(message, new FeedbakListener()));
                Logger.d("debug_feedback", edtFeedback.getText().toString() + "   " + edtFeedbackEmail.getText().toString());
                break;
            case R.id.header_btn_back:
                finish();
                break;
        }
    }

    private CharSequence temp;

    /**
     * 检查能否提交反馈,不符合条件disable button
     */
    private boolean checkCanFeedBack() {
        // Length counts the body's characters: 1 character disables the button, 2 to 150 enable
        // it, and 151 disables it again.
        if (edtFeedback.getText().length() >= 2 && edtFeedback.getText().length() <= 150) {
            btnSendFeedback.setEnabled(true);
            return true;
        }
        btnSendFeedback.setEnabled(false);
        return false;
    }

    private class FeedbakListener extends BaseListener<FeedbackResult> {
        @Override
        public void success(FeedbackResult result) {
            // A successful send empties both drafts, so the next visit starts blank.
            CacheBean.getInstance().putString(AppContext.getInstance().getApplicationContext(), TAG_FEEDBACK, "");
            CacheBean.getInstance().putString(AppContext.getInstance().getApplicationContext(), TAG_FEEDBACK_PHOME, "");

            // The views are null-checked because the reply can arrive after unbind has set these
            // fields to null.
            if (edtFeedback != null) {
                edtFeedback.setText("");
            }
            if (edtFeedbackEmail != null) {
                edtFeedbackEmail.setText("");
            }
            // Shows the server's tip when it has text, and a default thank-you message otherwise.
            if (!StringUtils.isEmpty(result.getTip())) {
                ToastShow.showMsg(result.getTip());
            } else {
                ToastShow.showMsg("谢谢您的宝贵意见");
            }
            onBackPressed();
        }

        @Override
        public void error(String errorMsg) {
            // error and failure only show a toast; the fields and drafts stay so the user can
            // resend.
            ToastShow.showMsg("网络错误,反馈没有提交成功");
        }

        @Override
        public void failure(ProcessResult vr) {
            ToastShow.showMsg("反馈没有提交成功");
        }

    }

}
