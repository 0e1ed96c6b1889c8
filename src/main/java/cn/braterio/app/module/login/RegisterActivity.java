/*
 * Runs a two-step phone sign-up screen: the user enters a phone number, requests an SMS code
 * through SMSSDK, then submits the code, and once the SMS service accepts it the number and code
 * are posted to the registration endpoint. SMS results arrive through eventHandler, which copies
 * them into Messages for handler, so the reactions to those results (swapping from the phone panel
 * to the code panel, error recovery, starting registration) all run in handleMessage. A
 * sixty-second countdown controls the resend link, and text watchers keep the two action buttons
 * enabled only while their inputs are long enough. A successful response stores the user globally,
 * broadcasts events and closes the screen.
 */
package cn.braterio.app.module.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.DeEnCode;
import cn.braterio.app.common.util.FTCountDownTimer;
import cn.braterio.app.common.util.MD5Util;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.User;
import cn.braterio.app.model.events.GetUserInformationEvent;
import cn.braterio.app.model.events.IMCountRequestEvent;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.events.UpdateShopCartEvent;
import cn.braterio.app.model.result.LoginResult2;
import cn.braterio.app.model.result.LoginResultData;
import cn.braterio.app.module.login.SMSUtil.EventHandler;
import cn.braterio.app.module.login.SMSUtil.SMSSDK;
import cn.braterio.app.module.me.EditPersonalDataActicity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.app.net.FTLoginCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class RegisterActivity extends BaseActivity {

    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.register_edt_phone)
    FTEditText registerEdtPhone;
    @Bind(R.id.verfy_phone_btn)
    FTTextView verfyPhoneBtn;
    @Bind(R.id.register_terms)
    FTTextView registerTerms;
    @Bind(R.id.register_phone_ll)
    LinearLayout registerPhoneLl;
    @Bind(R.id.register_phone_tv)
    FTTextView registerPhoneTv;
    @Bind(R.id.register_edtcode)
    FTEditText registerEdtcode;
    @Bind(R.id.register_btn)
    FTTextView registerBtn;
    @Bind(R.id.register_resend_code_btn)
    FTTextView registerResendCodeBtn;
    @Bind(R.id.register_code_ll)
    LinearLayout registerCodeLl;
    /**
     * Passed to every SMSSDK call here and handed to unregisterEventHandler in finish; its
     * callbacks only forward to handler.
     */
    private EventHandler eventHandler;
    /**
     * Set from the intent extra or from the phone field on each verify click; clickLogin and the
     * registration request read this copy, not the live field text.
     */
    private String phone;
    private String verfyCode;
    public static final String EXTRA_PHONE_NUM = "EXTRA_PHONE_NUM";
    /**
     * Created lazily on the first verify click and reused afterwards; it stays null if no code was
     * ever requested, which the error path checks before touching it.
     */
    private smsCodeCountDownTimer smsCodeCountDownTimer;

    /**
     * Built at the start of each registration request and filled in by its success callback before
     * being handed to AppContext.
     */
    private User mUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_register_phone);
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);
        initWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-evaluates both buttons against the current field text, because the text watchers only
        // fire on edits.
        checkCanVerfy();
        checkSmsCode();
    }

    public void initWork() {
        // Packs the SMS event code, result code and payload into arg1, arg2 and obj, so handler
        // runs the reaction on its own thread rather than on the caller's.
        eventHandler = new EventHandler() {
            @Override
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }

            @Override
            public void onUnregister() {
                super.onUnregister();
                // Drops queued SMS results once the handler is unregistered, so no reaction runs
                // for a screen that is finishing.
                handler.removeCallbacksAndMessages(null);
            }
        };
        // Builds the terms text as a plain prefix followed by a clickable span; LinkMovementMethod
        // is needed or taps on the span are not delivered to it.
        try {
            registerTerms.setText("注册表示你已阅读并同意\n");
            SpannableString ss = new SpannableString("奇遇旅行用户协议");
            ss.setSpan(new TermsClickSpan(), 0, "奇遇旅行用户协议".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            registerTerms.append(ss);
            registerTerms.setMovementMethod(LinkMovementMethod.getInstance());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Both callbacks re-check the button: the check in beforeTextChanged sees the old text,
        // and afterTextChanged then overwrites it with the result for the new text.
        registerEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                checkCanVerfy();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkCanVerfy();
            }
        });
        registerEdtcode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                checkSmsCode();
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                checkSmsCode();
            }
        });
        registerEdtPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(registerEdtPhone);
            }
        }, 400L);

        Intent data = getIntent();
        phone = data.getStringExtra(RegisterActivity.EXTRA_PHONE_NUM);
        // A prefilled number of exactly 11 characters skips the manual step: the field is filled,
        // the cursor moves to its end, and a code is requested at once. A 10-character extra, for
        // example, leaves the field empty.
        if (StringUtils.isNotEmpty(phone) && phone.length() == 11) {
            registerEdtPhone.setText(phone);
            registerEdtPhone.setSelection(registerEdtPhone.length());
            clickVerifyBtn();
        }
    }

    /**
     * 验证码注册
     */
    private void regiterAction() {
        String psw = DeEnCode.buildPassword();
        DeEnCode.encode(psw);
        String code = this.verfyCode;
        MD5Util.md52Str(psw + phone + code);
        mUser = new User();
        mUser.setMobile(phone);
        // Posts mobile, code and zone, with zone fixed to 86 as in the SMS calls, and turns
        // caching off so each attempt reaches the server.
        PostRequest req = OkGo.post("https://m.travel-app.example/f/mobile/regist")
                .params("mobile",phone)
                .params("code",code)
                .params("zone","86")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE);
        req.execute(new FTLoginCallBack() {
            @Override
            public void onSuccess(LoginResult2 entity, Call call, Response response) {
                // A missing level anywhere in the response counts as failure: the toast is shown
                // and no user state changes.
                if (entity == null || entity.getData() == null || entity.getData().getMember() == null || mUser == null) {
                    ToastShow.showMsg("注册失败");
                    return;
                }
                LoginResultData data = entity.getData();
                // kept for the envelope requests' session cookie
                mUser.setSessionId(data.getJSESSIONID());
                mUser.setMemberId(data.getMember().getMemberId());
                mUser.setNickName(data.getMember().getNickName());
                mUser.setSmallUrl(data.getMember().getImg());
                mUser.setMobile(data.getMember().getMobile());
                mUser.setType(8);
                AppContext.getInstance().setUser(mUser);
                EventBus.getDefault().post(new GetUserInformationEvent());
                EventBus.getDefault().post(new IMCountRequestEvent());
                ToastShow.showMsg("登录成功");

                // New members are sent to the profile editor with a first-login flag; the events
                // and finish below run in both cases, so this screen closes behind the editor.
                if (data.getMember().isNew()) {//标记为新用户
                    Intent intent = new Intent(RegisterActivity.this, EditPersonalDataActicity.class);
                    intent.putExtra("EXTRA_KEY_INTENTFROMFirstLogin", true);
                    startActivity(intent);
                }
                EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.LOGIN_OK));
                EventBus.getDefault().post(new UpdateShopCartEvent());
                finish();
            }

            // onBefore and onAfter bracket the request: the register button is disabled while the
            // request is in flight and re-enabled whether it succeeds or fails.
            @Override
            public void onBefore(BaseRequest request) {
                super.onBefore(request);
                registerBtn.setEnabled(false);
            }

            @Override
            public void onAfter(LoginResult2 entity, Exception e) {
                super.onAfter(entity, e);
                registerBtn.setEnabled(true);
            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                Logger.e(StringUtils.replaceNull(e.getMessage(), "注册失败"));
            }
        });
    }

    /**
     * Created with the default constructor when the activity is constructed, so messages are
     * handled on that thread's looper; a result of -1 is success, and any other result treats obj
     * as a Throwable.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Logger.d("event", "event=" + event);
            if (result == -1) {
                //回调完成
                if (event == 3) {
                    //提交验证码成功
                    Logger.d("提交验证码成功");
                    RegisterActivity.this.regiterAction();
                } else if (event == 2) {
                    //获取验证码成功
                    ToastShow.showMsg("验证码已发送");
                    // Switches from the phone panel to the code panel: it changes the title, swaps
                    // visibility, echoes the phone number and moves the keyboard to the code
                    // field.
                    registerEdtcode.requestFocus();
                    headerTitle.setText("验证");
                    registerPhoneLl.setVisibility(View.GONE);
                    registerCodeLl.setVisibility(View.VISIBLE);
                    registerPhoneTv.setText(String.format("您的号码是：%s", phone));
                    showSoftKeyboard(registerEdtcode);
                }
            } else {
                ((Throwable) data).printStackTrace();
                registerEdtcode.requestFocus();
                // Stops the countdown on failure and calls the timer's onFinish, so the resend
                // link is rebuilt.
                if (smsCodeCountDownTimer != null) {
                    smsCodeCountDownTimer.cancel();
                    smsCodeCountDownTimer.onFinish();
                }
                // Re-enables the register button that clickLogin disabled before it submitted the
                // code.
                registerBtn.setEnabled(true);
            }
        }
    };

    @Override
    @OnClick(R.id.header_btn_back)
    public void finish() {
        // Unregisters before closing so SMS results stop reaching this activity; the back button,
        // a successful registration and any other finish call all pass through here.
        SMSSDK.unregisterEventHandler(eventHandler);
        super.finish();
    }

    /**
     * Draws the terms link in the accent colour without an underline and opens the agreement page
     * when tapped.
     */
    private class TermsClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorAccent));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            jump2Agreement();
        }
    }
    // 跳转到服务协议页面
    public void jump2Agreement() {
        // Passes the URL and title inside a nested bundle under one extra key, not as separate
        // extras.
        Intent intent = new Intent(this, WebViewActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("has_Extra_Url", "file:///android_asset/html/agreement.html");
        bundle.putString("has_Extra_Title", "奇遇旅行服务条款");
        intent.putExtra("has_WebView_Bundle_Extra", bundle);
        startActivity(intent);
    }

    @OnClick(R.id.verfy_phone_btn)
    public void clickVerifyBtn() {
        // Reads the phone number afresh on each call, so a resend uses whatever is in the field
        // now; null text becomes an empty string.
        phone = registerEdtPhone.getText() != null ? registerEdtPhone.getText().toString() : "";
        if (!StringUtils.isEmpty(phone)) {
            SMSSDK.getVerificationCode(RegisterActivity.this, "86", phone, eventHandler);
            // A 60 000 ms countdown that ticks every 1 000 ms; calling cancel before start makes a
            // repeat click restart from the full minute.
            if (smsCodeCountDownTimer == null)
                smsCodeCountDownTimer = new smsCodeCountDownTimer(60 * 1000, 1000L);
            smsCodeCountDownTimer.cancel();
            smsCodeCountDownTimer.start();
        } else {
            ToastShow.showMsg("手机号码不能为空");
            registerEdtPhone.requestFocus();
        }
    }

    @OnClick(R.id.register_btn)
    public void clickLogin() {
        // Disabled before the code is submitted. It is turned back on below for empty input, by
        // the handler on an SMS error, by the request's onAfter after registration, or by a later
        // edit of the code field.
        registerBtn.setEnabled(false);
        verfyCode = registerEdtcode.getText() != null ? registerEdtcode.getText().toString() : "";
        // Needs both a code and a stored phone number; the phone comes from the last verify click
        // or the intent extra, not from the field.
        if (!StringUtils.isEmpty(verfyCode) && !StringUtils.isEmpty(phone)) {
            SMSSDK.submitVerificationCode(RegisterActivity.this, "86", phone, verfyCode, eventHandler);
        } else {
            ToastShow.showMsg("验证码为空");
            registerEdtcode.requestFocus();
            registerBtn.setEnabled(true);
        }
    }

    /**
     * Enables the verify button once the field holds at least 11 characters; with 10 characters it
     * stays disabled.
     */
    private boolean checkCanVerfy() {
        if (registerEdtPhone.getText().length() >= 11) {
            verfyPhoneBtn.setEnabled(true);
            return true;
        } else {
            verfyPhoneBtn.setEnabled(false);
            return false;
        }
    }

    /**
     * Same rule for the code field with a threshold of 4; for example, "123" leaves the register
     * button disabled.
     */
    private boolean checkSmsCode() {
        if (registerEdtcode.getText().length() >= 4) {
            registerBtn.setEnabled(true);
            return true;
        } else {
            registerBtn.setEnabled(false);
            return false;
        }
    }

    /**
     * 自定义倒数计时器控件
     */
    private class smsCodeCountDownTimer extends FTCountDownTimer {
        /**
         * @param millisInFuture    The number of millis in the future from the call
         *                          to {@link #start()} until the countdown is done and {@link #onFinish()}
         *                          is called.
         * @param countDownInterval The interval along the way to receive
         *                          {@link #onTick(long)} callbacks.
         */
        public smsCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        /**
         * Puts the resend link in place by reusing onFinish whenever the base class calls init.
         */
        @Override
        public void init() {
            onFinish();
        }

        @Override
        public void onStart() {
            //开始计时时就不该能点击这个按钮
            registerResendCodeBtn.setEnabled(false);
        }

        /**
         * Shows whole seconds left by integer division; for example, 59 400 ms reads as 59.
         */
        @Override
        public void onTick(long millisUntilFinished) {
            registerResendCodeBtn.setText("重新发送  " + (millisUntilFinished / 1000));
        }

        /**
         * Rebuilds the text as a plain prompt plus a clickable resend span; setText first discards
         * the previous span, so repeated finishes do not stack links.
         */
        @Override
        public void onFinish() {
            registerResendCodeBtn.setEnabled(true);
            registerResendCodeBtn.setText("接收不到验证码？");
            try {
                SpannableString ss = new SpannableString("重新发送");
                ss.setSpan(new ResendBtnClickSpan(), 0, "重新发送".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                registerResendCodeBtn.append(ss);
                registerResendCodeBtn.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * TextView点击事件(重新发送按钮)
     */
    private class ResendBtnClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(RegisterActivity.this, R.color.colorAccent));
            ds.setUnderlineText(false);
        }

        /**
         * A resend goes through clickVerifyBtn, so it re-reads the phone field and restarts the
         * countdown.
         */
        @Override
        public void onClick(View widget) {
            clickVerifyBtn();
        }
    }
}
