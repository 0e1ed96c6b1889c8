/*
 * Runs a two-step phone login: the user enters a number and asks for an SMS code, then enters the
 * code, which the SMS SDK checks before the app server login request is sent. SDK results arrive
 * through an EventHandler that forwards them as Messages to a Handler, and that Handler drives the
 * screen from the phone step to the code step and starts loginAction once the code is confirmed.
 * The phone and verfyCode fields carry input between the click handlers and the callbacks. A
 * 60-second countdown stops the code from being resent, and text watchers enable each button only
 * once its field is long enough. On success the user is stored app-wide, events are posted, and
 * the activity closes.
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
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.ImageButton;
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
import cn.braterio.app.config.AppConfig;
import cn.braterio.app.model.User;
import cn.braterio.app.model.events.GetUserInformationEvent;
import cn.braterio.app.model.events.IMCountRequestEvent;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.events.UpdateShopCartEvent;
import cn.braterio.app.model.result.LoginResult2;
import cn.braterio.app.model.result.LoginResultData;
import cn.braterio.app.module.me.EditPersonalDataActicity;
import cn.braterio.app.net.FTLoginCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.app.module.login.SMSUtil.EventHandler;
import cn.braterio.app.module.login.SMSUtil.SMSSDK;
import cn.braterio.app.module.login.SMSUtil.UserInterruptException;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;

public class LoginByPhoneActivity extends BaseActivity {

    @Bind(R.id.header_btn_back)
    ImageButton headerBtnBack;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.login_edt_phone)
    FTEditText loginEdtPhone;
    @Bind(R.id.login_edt_smscode)
    FTEditText loginEdtSmscode;
    @Bind(R.id.login_btn_verfycode)
    FTTextView loginBtnVerfycode;
    @Bind(R.id.login_btn)
    FTTextView loginBtn;
    /**
     * Created fresh in loginAction and filled from the server response before it is handed to
     * AppContext.
     */
    private User user;

    /**
     * Created lazily on the first code request and reused afterwards; it is null until then, which
     * is why the error path checks it.
     */
    private smsCodeCountDownTimer smsCodeCountDownTimer;
    @Bind(R.id.header_title)
    FTTextView tvTopTitle;
    @Bind(R.id.header_login_register)
    FTTextView headerLoginRegister;
    @Bind(R.id.verfy_phone_btn)
    FTTextView verfyPhoneBtn;
    @Bind(R.id.login_phone_ll)
    LinearLayout loginPhoneLl;
    @Bind(R.id.login_verify_smscode_ll)
    LinearLayout loginVerifySmscodeLl;
    @Bind(R.id.login_phone_tv)
    FTTextView loginPhoneTv;

    /**
     * Set only in clickVerifyBtn, so clickLogin, loginAction and the handler all use the number
     * that was sent, not what is currently typed.
     */
    private String phone;
    private String verfyCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_byphone);
        // Binding must come before the next two calls, which read the header and edit-text fields.
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);

        initWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks both fields so the buttons match any text already present when the screen
        // returns to the foreground.
        checkCanVerfy();
        checkSmsCode();
    }

    public void initWork() {


        // The SDK must be initialised with the app key before the handler below is registered and
        // before any code request is made.
        SMSSDK.initSDK(this, AppConfig.getSMSCodeAppKey(), AppConfig.getSMSCodeAppScrect());

        EventHandler eventHandler = new EventHandler() {
            @Override
            public void onRegister() {
                super.onRegister();
            }

            @Override
            public void beforeEvent(int event, Object data) {

                super.beforeEvent(event, data);
            }

            @Override
            public void onUnregister() {
                super.onUnregister();
            }

            @Override
            public void afterEvent(int event, int result, Object data) {
                // SDK callbacks arrive off the UI thread; hand them to the handler
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }
        };
        SMSSDK.registerEventHandler(eventHandler);

        loginEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checking before the change reads the old text; the afterTextChanged call below
                // is the one that reflects the new length.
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

        loginEdtSmscode.addTextChangedListener(new TextWatcher() {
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

        // The 400 ms delay gives the window time to attach before the keyboard is requested.
        loginEdtPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(loginEdtPhone);
            }
        }, 400);

    }

    /**
     * Handles every SDK result on the UI thread. A completed submit triggers the server login, a
     * completed code request switches to the code-entry step, and any other result shows an error
     * and resets the countdown.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // The verify button, disabled in clickVerifyBtn, is re-enabled on every SDK result,
            // whether it succeeded or failed.
            verfyPhoneBtn.setEnabled(true);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            if (result == SMSSDK.RESULT_COMPLETE) {
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    // 提交验证码成功
                    ToastShow.showDebugMsg("提交验证码成功");
                    loginAction();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    // A completed request whose payload is UserInterruptException is dropped
                    // without changing the screen.
                    if (data != null && data instanceof UserInterruptException) {
                        return;
                    }
                    ToastShow.showMsg("验证码已发送");
                    loginEdtSmscode.requestFocus();

                    tvTopTitle.setText("验证");
                    // Hides the phone step and shows the code step, echoing the number that was
                    // submitted.
                    loginPhoneLl.setVisibility(View.GONE);
                    loginVerifySmscodeLl.setVisibility(View.VISIBLE);
                    loginPhoneTv.setText(String.format("您的号码是：%s", phone));
                    showSoftKeyboard(loginEdtSmscode);

                }
            } else {
                ((Throwable) data).printStackTrace();
                ToastShow.showSMSCodeErrMsg(getApplicationContext(), data);
                loginEdtSmscode.requestFocus();
                // Cancelling and then calling onFinish directly restores the resend link at once
                // instead of waiting out the 60 seconds.
                if (smsCodeCountDownTimer != null) {
                    smsCodeCountDownTimer.cancel();
                    smsCodeCountDownTimer.onFinish();
                }
                // Re-enables login, which clickLogin had disabled before submitting the code.
                loginBtn.setEnabled(true);
            }

        }
    };


    private void loginAction() {
        String psw = DeEnCode.buildPassword();
        DeEnCode.encode(psw);
        MD5Util.md52Str(psw + phone + verfyCode);

        user = new User();
        user.setMobile(phone);

        // The request is tagged with this activity so OkGo can match requests to it; only the
        // mobile number is sent as a parameter.
        OkGo.post("https://m.travelapp.example/f/mobile/login")
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .params("mobile", phone)
                .execute(new FTLoginCallBack() {
                    @Override
                    public void onSuccess(LoginResult2 loginResult, Call call, Response response) {
                        // The whole chain down to the member must be present, otherwise the login
                        // is reported as failed and the screen stays open.
                        if (loginResult != null && loginResult.getData() != null && loginResult.getData().getMember() != null && user != null) {

                            LoginResultData loginResultData = loginResult.getData();
                            // kept for the envelope requests' session cookie
                            user.setSessionId(loginResultData.getJSESSIONID());
                            user.setMemberId(loginResultData.getMember().getMemberId());
                            user.setNickName(loginResultData.getMember().getNickName());
                            user.setSmallUrl(loginResultData.getMember().getImg());
                            user.setMobile(loginResultData.getMember().getMobile());
                            user.setNewUser(loginResultData.getMember().isNew());
                            user.setAccessToken(loginResultData.getMember().getToken());
                            user.setUid(loginResultData.getMember().getUid());
                            user.setType(loginResultData.getMember().getType());

                            // The user becomes the app-wide session before the events go out, so
                            // listeners that fetch profile or counts see the new user.
                            AppContext.getInstance().setUser(user);
                            EventBus.getDefault().post(new GetUserInformationEvent());
                            EventBus.getDefault().post(new IMCountRequestEvent());
                            ToastShow.showMsg(getApplicationContext(), "登录成功");
                            // New members are also sent to the profile editor, with a flag marking
                            // it as the first login; this screen still closes below.
                            if (loginResultData.getMember().isNew()) {
                                Intent intent = new Intent(LoginByPhoneActivity.this, EditPersonalDataActicity.class);
                                intent.putExtra("EXTRA_KEY_INTENTFROMFirstLogin", true);
                                startActivity(intent);
                            }
                            EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.LOGIN_OK));
                            EventBus.getDefault().post(new UpdateShopCartEvent());
                            finish();

                        } else {
                            ToastShow.showMsg(getApplicationContext(), "登录失败");
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Login stays disabled for the whole request; onAfter re-enables it
                        // whether the request succeeded or failed.
                        loginBtn.setEnabled(false);
                    }

                    @Override
                    public void onAfter(LoginResult2 s, Exception e) {
                        super.onAfter(s, e);
                        loginBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                        ToastShow.showMsg(getApplicationContext(), "网络错误");
                    }
                });
    }

    @Override
    @OnClick(R.id.header_btn_back)
    public void finish() {
        // Unregistering here covers the back button and the register link, which both close
        // through finish; onDestroy repeats it for other exits.
        SMSSDK.unregisterAllEventHandler();
        super.finish();
    }

    @Override
    protected void onDestroy() {
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    @OnClick(R.id.verfy_phone_btn)
    public void clickVerifyBtn() {
        // Disabled at once to block repeat requests; the handler re-enables it when the SDK
        // answers, or the empty-number branch does so immediately.
        verfyPhoneBtn.setEnabled(false);
        phone = !TextUtils.isEmpty(loginEdtPhone.getText()) ? loginEdtPhone.getText().toString() : "";
        if (!StringUtils.isEmpty(phone)) {
            // loginBtnVerfycode is disabled while the countdown runs, so a new code is requested
            // only after the previous countdown has finished.
            if (loginBtnVerfycode.isEnabled()) {
                SMSSDK.getVerificationCode("86", phone);
                if (smsCodeCountDownTimer == null)
                    smsCodeCountDownTimer = new smsCodeCountDownTimer(1000 * 60, 1000);
                // Cancelling before start restarts a timer that is still running instead of
                // running two at once.
                smsCodeCountDownTimer.cancel();
                smsCodeCountDownTimer.start();
            }
        } else {
            ToastShow.showMsg(getApplicationContext(), "手机号码不能为空");
            loginEdtPhone.requestFocus();
            verfyPhoneBtn.setEnabled(true);

        }
    }

    @OnClick(R.id.login_btn)
    public void clickLogin() {
        loginBtn.setEnabled(false);
        verfyCode = !TextUtils.isEmpty(loginEdtSmscode.getText()) ? loginEdtSmscode.getText().toString() : "";
        // phone is empty if no code was ever requested, so that case is also rejected here.
        if (StringUtils.isEmpty(verfyCode) || StringUtils.isEmpty(phone)) {
            ToastShow.showMsg("验证码为空");
            loginEdtSmscode.requestFocus();
            loginBtn.setEnabled(true);
        } else {
            // The result comes back through the handler, which calls loginAction only on a
            // completed submit.
            SMSSDK.submitVerificationCode("86", phone, verfyCode);
        }
    }


    @OnClick(R.id.header_login_register)
    public void clickRegisterBtn() {
        startActivity(new Intent(this, RegisterActivity.class));
        // Closing through finish also unregisters the SMS handlers before the register screen
        // takes over.
        finish();
    }

    private boolean checkCanVerfy() {
        Editable textPhone = loginEdtPhone.getText();
        // Only the length is checked, with no digit check: 10 characters keep the button disabled,
        // and any 11 or more enable it.
        if (textPhone.length() >= 11) {
            verfyPhoneBtn.setEnabled(true);
            return true;
        } else {
            verfyPhoneBtn.setEnabled(false);
            return false;
        }
    }

    private boolean checkSmsCode() {
        Editable textCode = loginEdtSmscode.getText();
        // At least 4 characters enable login; for example, "123" keeps it disabled and "1234"
        // enables it.
        if (textCode.length() >= 4) {
            loginBtn.setEnabled(true);
            return true;
        } else {
            loginBtn.setEnabled(false);
            return false;
        }
    }

    /**
     * Drives the resend label: disabled with a seconds counter while running, then turned back
     * into a clickable resend link when finished.
     */
    private class smsCodeCountDownTimer extends FTCountDownTimer {
        public smsCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void init() {
            // Initial state is the same as the finished state, so the resend link is shown at
            // first.
            onFinish();
        }

        @Override
        public void onStart() {
            loginBtnVerfycode.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds remaining, truncated; for example, 59 400 ms left shows 59.
            loginBtnVerfycode.setText("重新发送 " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            loginBtnVerfycode.setEnabled(true);
            loginBtnVerfycode.setText("接收不到验证码？ ");
            try {
                String text = "重新发送";

                SpannableString span = new SpannableString(text);
                // The span covers the whole appended word, so any tap on that word triggers a
                // resend.
                span.setSpan(new ResendBtnClickSpan(), 0, text.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                loginBtnVerfycode.append(span);
                // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpan.
                loginBtnVerfycode.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Styles the resend word in the accent colour without an underline, and makes a tap on it
     * behave like the verify button.
     */
    private class ResendBtnClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(ContextCompat.getColor(LoginByPhoneActivity.this, R.color.colorAccent));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // clickVerifyBtn reads the phone field again, so a resend uses whatever number is in
            // the field at that moment.
            clickVerifyBtn();
        }

    }

}
