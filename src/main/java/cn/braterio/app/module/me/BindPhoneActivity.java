/*
 * Binds a phone number to the signed-in account in two steps: request an SMS code for the typed
 * number, then submit that code. Results from SMSSDK come back through the EventHandler registered
 * in initWork. That handler packs each event into a Message for the handler field, so all result
 * handling runs on the main thread where the field was created. After a code is sent, the handler
 * swaps the phone layout for the code layout. After a successful submit, it calls
 * bindActionComplete, which posts the number to the server and, on success, returns it to the
 * caller and finishes. SMS handlers are unregistered in both finish and onDestroy.
 */
package cn.braterio.app.module.me;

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
import cn.braterio.app.common.util.FTCountDownTimer;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.config.AppConfig;
import cn.braterio.app.model.User;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.network2.FTBaseResult;
import cn.braterio.app.module.login.SMSUtil.EventHandler;
import cn.braterio.app.module.login.SMSUtil.SMSSDK;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 描    述：绑定手机号页面
 */
public class BindPhoneActivity extends BaseActivity {

    /**
     * Result code passed to setResult together with the PHONE extra, and only after the server
     * reports a successful bind.
     */
    public static final int RESULT_OK_GETPHONE = 409;// 绑定手机号标记
    public static final String PHONE = "PHONE";
    /**
     * Created on the first code request and reused afterwards; its onFinish also restores the
     * resend link.
     */
    private smsCodeCountDownTimer smsCodeCountDownTimer;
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
    @Bind(R.id.header_title)
    FTTextView tvTopTitle;
    @Bind(R.id.verfy_phone_btn)
    FTTextView verfyPhoneBtn;
    @Bind(R.id.login_phone_ll)
    LinearLayout loginPhoneLl;
    @Bind(R.id.login_verify_smscode_ll)
    LinearLayout loginVerifySmscodeLl;
    @Bind(R.id.login_phone_tv)
    FTTextView loginPhoneTv;
    private User user;
    private String verfyCode;
    /**
     * Holds the number captured when the code was requested, not the live field text. Both
     * submitVerificationCode and the bind request use this value, so editing the field afterwards
     * changes neither.
     */
    private String phone;
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Re-enabled on every callback, success or failure, because clickVerifyBtn disabled it
            // before sending.
            verfyPhoneBtn.setEnabled(true);
            int event = msg.arg1;
            int result = msg.arg2;
            Object obj = msg.obj;
            Logger.e("event", new Object[]{"event=" + event});
            // Any result other than complete treats obj as a Throwable. The timer is cancelled and
            // onFinish is called directly, so the resend link shows at once instead of after the
            // countdown.
            if (result != SMSSDK.RESULT_COMPLETE) {
                ((Throwable) obj).printStackTrace();
                ToastShow.showSMSCodeErrMsg(getApplicationContext(), obj);
                loginEdtSmscode.requestFocus();
                if (smsCodeCountDownTimer != null) {
                    smsCodeCountDownTimer.cancel();
                    smsCodeCountDownTimer.onFinish();
                }
                loginBtn.setEnabled(true);
            } else {
                // The submit event leads to the server bind; the get event moves the screen to the
                // code-entry layout showing the captured phone.
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    ToastShow.showDebugMsg("提交验证码成功");
                    bindActionComplete();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    ToastShow.showMsg("验证码已发送");
                    loginEdtSmscode.requestFocus();
                    tvTopTitle.setText("验证");
                    loginPhoneLl.setVisibility(View.GONE);
                    loginVerifySmscodeLl.setVisibility(View.VISIBLE);
                    loginPhoneTv.setText(String.format("您的号码是：%s", phone));
                    showSoftKeyboard(loginEdtSmscode);
                }
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_phone);
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);
        initWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Recomputes both button states on each resume, since the fields may already hold text.
        checkCanVerfy();
        checkSmsCode();
    }

    public void initWork() {
        // Must run before clickVerifyBtn or clickLogin call SMSSDK, since the event handler is
        // registered here.
        SMSSDK.initSDK(this, AppConfig.getSMSCodeAppKey(), AppConfig.getSMSCodeAppScrect());
        EventHandler eventHandler = new EventHandler() {
            // Forwards each event unchanged: arg1 is the event, arg2 the result, obj the data.
            public void afterEvent(int event, int result, Object data) {
                Message msg = new Message();
                msg.arg1 = event;
                msg.arg2 = result;
                msg.obj = data;
                handler.sendMessage(msg);
            }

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
        };
        SMSSDK.registerEventHandler(eventHandler);

        loginEdtPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // Checking both before and after a change means the state settles on the new text
                // in afterTextChanged.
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

        loginEdtPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(loginEdtPhone);
            }
        }, 400);
    }

    private void bindActionComplete() {
        // The body carries only the mobile parameter, and caching is off so every attempt reaches
        // the server. The tag is this activity.
        OkGo.<FTBaseResult>post("https://m.travelsite.example/f/bind/mobile")
                .params("mobile", phone)
                .tag(this)
                .cacheMode(CacheMode.NO_CACHE)
                .execute(new FTBaseCallBack<FTBaseResult>() {
                    @Override
                    public void onSuccess(FTBaseResult result, Call call, Response response) {
                        // errCode 0 counts as success. A non-zero code shows the server message,
                        // or "绑定失败" when that message is null. A null result or err also shows
                        // "绑定失败".
                        if (result != null && result.getErr() != null) {
                            if (result.getErr().getErrCode() == 0) {
                                Intent intent = new Intent();
                                intent.putExtra(BindPhoneActivity.PHONE, phone);
                                setResult(BindPhoneActivity.RESULT_OK_GETPHONE, intent);
                                //本地修改账户手机号
                                if (AppContext.getInstance().getUser_2() != null) {
                                    User user = AppContext.getInstance().getUser_2();
                                    user.setBindMobile(1);
                                    user.setMobile(phone);
                                    AppContext.getInstance().setUser(user);
                                }
                                finish();
                            } else {
                                ToastShow.showMsg(StringUtils.replaceNull(result.getErr().getErrMsg(), "绑定失败"));
                            }
                        } else {
                            ToastShow.showMsg("绑定失败");
                        }
                    }

                    @Override
                    public void onBefore(BaseRequest request) {
                        super.onBefore(request);
                        // Disabled for the whole request and re-enabled in onAfter whatever the
                        // outcome, so one tap sends only one bind.
                        loginBtn.setEnabled(false);
                    }

                    @Override
                    public void onAfter(FTBaseResult result, Exception e) {
                        super.onAfter(result, e);
                        loginBtn.setEnabled(true);
                    }

                    @Override
                    public void onError(Call call, Response response, Exception e) {
                        super.onError(call, response, e);
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Unregisters all handlers here as well, so a destroy without finish still detaches the
        // callbacks.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    @OnClick(R.id.header_btn_back)
    public void finish() {
        SMSSDK.unregisterAllEventHandler();
        super.finish();
    }

    //获取手机验证码
    @OnClick(R.id.verfy_phone_btn)
    public void clickVerifyBtn() {

        // Stays disabled until an SMS callback re-enables it; only the empty-number branch below
        // re-enables it immediately.
        verfyPhoneBtn.setEnabled(false);
        // Empty field text becomes "" rather than null, so the check below always sees a string.
        phone = !TextUtils.isEmpty(loginEdtPhone.getText()) ? loginEdtPhone.getText().toString() : "";
        if (StringUtils.isEmpty(phone)) {
            ToastShow.showMsg(getApplicationContext(), "手机号码不能为空");
            loginEdtPhone.requestFocus();
            verfyPhoneBtn.setEnabled(true);
        } else {
            //验证码
            if (loginBtnVerfycode.isEnabled()) {
                SMSSDK.getVerificationCode("86", phone);

                if (smsCodeCountDownTimer == null) {
                    // Counts down 60000 ms in 1000 ms steps; onTick shows whole seconds, for
                    // example 42000 ms gives "重新发送 42".
                    smsCodeCountDownTimer = new smsCodeCountDownTimer(60000, 1000);
                }
                // Cancel before start so a running countdown restarts from the full 60 seconds
                // instead of overlapping.
                smsCodeCountDownTimer.cancel();
                smsCodeCountDownTimer.start();
            }
        }

    }

    //登录
    @OnClick(R.id.login_btn)
    public void clickLogin() {
        loginBtn.setEnabled(false);
        verfyCode = !TextUtils.isEmpty(loginEdtSmscode.getText()) ? loginEdtSmscode.getText().toString() : "";
        // An empty phone means no code was requested yet, which gets the same message as an empty
        // code.
        if (StringUtils.isEmpty(verfyCode) || StringUtils.isEmpty(phone)) {
            ToastShow.showMsg("验证码为空");
            loginEdtSmscode.requestFocus();
            loginBtn.setEnabled(true);
        } else {
            // loginBtn stays disabled until the handler receives the result for this submit.
            SMSSDK.submitVerificationCode("86", phone, verfyCode);
        }
    }

    private boolean checkCanVerfy() {
        // Needs at least 11 characters; longer input is not rejected. With 10 characters the
        // request button stays disabled.
        if (loginEdtPhone.getText().length() >= 11) {
            verfyPhoneBtn.setEnabled(true);
            return true;
        } else {
            verfyPhoneBtn.setEnabled(false);
            return false;
        }
    }

    private boolean checkSmsCode() {
        // Needs at least 4 characters before login is enabled; no upper limit is checked.
        if (loginEdtSmscode.getText().length() >= 4) {
            loginBtn.setEnabled(true);
            return true;
        } else {
            loginBtn.setEnabled(false);
            return false;
        }
    }

    /**
     * Appended to loginBtnVerfycode by onFinish. A click calls clickVerifyBtn, which passes its
     * enabled check because onFinish re-enabled that view.
     */
    private class ResendBtnClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Accent colour with no underline, so the link looks like coloured text.
            ds.setColor(ContextCompat.getColor(BindPhoneActivity.this, R.color.colorAccent));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            clickVerifyBtn();
        }
    }

    //验证吗倒计时
    private class smsCodeCountDownTimer extends FTCountDownTimer {

        public smsCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void init() {
            // init shows the idle resend text by reusing onFinish.
            onFinish();
        }

        @Override
        public void onStart() {
            loginBtnVerfycode.setEnabled(false);
        }

        @Override
        public void onTick(long millis) {
            loginBtnVerfycode.setText("重新发送 " + millis / 1000);
        }

        @Override
        public void onFinish() {
            loginBtnVerfycode.setEnabled(true);
            loginBtnVerfycode.setText("接收不到验证码？ ");
            try {
                SpannableString spanText = new SpannableString("重新发送");
                // The span covers the whole "重新发送" text. setMovementMethod is needed, or the
                // TextView never sends clicks to the ClickableSpan.
                spanText.setSpan(new ResendBtnClickSpan(), 0, "重新发送".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                loginBtnVerfycode.append(spanText);
                loginBtnVerfycode.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

}
