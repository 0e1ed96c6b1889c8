/*
 * Verifies a phone number by SMS code and then opens order search for that number. The user enters
 * a number, and clickVerifyBtn asks SMSSDK to send a code and starts a 60-second countdown that
 * blocks resending. The SDK's results come back through afterEvent, are forwarded to handler, and
 * there either switch the screen to the code-entry panel or, after a successful code submission,
 * run verifySucAction. Text watchers and onResume keep the verify and login buttons enabled only
 * while their inputs are long enough. The SDK event handlers are unregistered in both finish and
 * onDestroy.
 */
package cn.braterio.app.module.order.searchOrder;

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
import cn.braterio.app.module.login.SMSUtil.EventHandler;
import cn.braterio.app.module.login.SMSUtil.SMSSDK;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.CacheBean;

/**
 * 通过短信验证码验证手机号，验证成功后按手机号查询订单
 */
public class VerifyPhoneActivity extends BaseActivity {
    /**
     * Used both as the intent extra key and as the CacheBean key, so the next screen and the cache
     * see the same verified number.
     */
    public static final String EXTRA_VERIFIED_PHONE = "searchOrder_phone_no";
    /**
     * Only clickVerifyBtn assigns this, so clickLogin and verifySucAction use the number the code
     * was requested for, even if the phone field is edited afterwards.
     */
    private String phone;
    private String verfyCode;
    private User user;
    @Bind(R.id.header_title)
    FTTextView headerTitle;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.login_edt_phone)
    FTEditText loginEdtPhone;
    @Bind(R.id.verfy_phone_btn)
    FTTextView verfyPhoneBtn;

    @Bind(R.id.login_phone_ll)
    LinearLayout loginPhoneLl;
    @Bind(R.id.login_phone_tv)
    FTTextView loginPhoneTv;
    @Bind(R.id.login_edt_smscode)
    FTEditText loginEdtSmscode;
    @Bind(R.id.login_btn)
    FTTextView loginBtn;
    @Bind(R.id.login_btn_verfycode)
    FTTextView loginBtnVerfycode;
    @Bind(R.id.login_verify_smscode_ll)
    LinearLayout loginVerifySmscodeLl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_order_verifyphone);
        // Must come before setTopViewByTopPadding, which reads the bound header field.
        ButterKnife.bind(this);
        setTopViewByTopPadding(header);

        initWork();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-checks both inputs on each resume so that the button states match whatever text the
        // fields hold now.
        checkCanVerfy();
        checkSmsCode();
    }

    public void initWork() {
        // The SDK is initialised with its key and secret before the handler is registered and
        // before any code request is made.
        SMSSDK.initSDK(this, AppConfig.getSMSCodeAppKey(), AppConfig.getSMSCodeAppScrect());

        // 注册一个事件回调，用于处理发送验证码操作的结果
        SMSSDK.registerEventHandler(new EventHandler() {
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
                // Packs event, result and data into a Message so that handler.handleMessage does
                // all view work instead of the SDK callback.
                Message message = new Message();
                message.arg1 = event;
                message.arg2 = result;
                message.obj = data;
                handler.sendMessage(message);
            }
        });

        loginEdtPhone.addTextChangedListener(new TextWatcher() {

                                                 @Override
                                                 public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                     // beforeTextChanged still sees the old text; the
                                                     // call in afterTextChanged is the one that reflects
                                                     // the edited value.
                                                     checkCanVerfy();
                                                 }

                                                 @Override
                                                 public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                 }

                                                 @Override
                                                 public void afterTextChanged(Editable s) {
                                                     checkCanVerfy();
                                                 }
                                             }
        );

        loginEdtSmscode.addTextChangedListener(new TextWatcher() {

                                                   @Override
                                                   public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                                       // As with the phone field, afterTextChanged is what
                                                       // decides the final state of the login button.
                                                       checkSmsCode();
                                                   }

                                                   @Override
                                                   public void onTextChanged(CharSequence s, int start, int before, int count) {

                                                   }

                                                   @Override
                                                   public void afterTextChanged(Editable s) {
                                                       checkSmsCode();
                                                   }
                                               }
        );


        loginEdtPhone.postDelayed(new Runnable() {
            @Override
            public void run() {
                showSoftKeyboard(loginEdtPhone);
            }
        }, 400);

    }

    private void verifySucAction() {
        // Without a phone number nothing is cached and the screen stays open.
        if (StringUtils.isNotEmpty(phone)) {
            CacheBean.getInstance().putString(AppContext.getInstance(), "searchOrder_phone_no", phone);

            Intent searchPhoneintent = new Intent(this, SearchOrderByPhoneActivity.class);
            searchPhoneintent.putExtra(EXTRA_VERIFIED_PHONE, phone);
            startActivity(searchPhoneintent);
            // Finishing here also runs the overridden finish, which unregisters the SMS event
            // handlers.
            finish();
        }
    }

    @OnClick(R.id.header_btn_back)
    @Override
    public void finish() {
        // Also bound to the header back button. Clearing the SDK handlers here stops further
        // results from reaching this screen's handler.
        SMSSDK.unregisterAllEventHandler();

        super.finish();
    }

    @Override
    protected void onDestroy() {
        // Repeated here so that the handlers are also released when the activity is destroyed
        // without going through finish.
        SMSSDK.unregisterAllEventHandler();
        super.onDestroy();
    }

    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Any SDK result re-enables the verify button that clickVerifyBtn disabled.
            verfyPhoneBtn.setEnabled(true);
            int event = msg.arg1;
            int result = msg.arg2;
            Object data = msg.obj;
            Logger.e("event", "event=" + event);
            // A result other than RESULT_COMPLETE takes the error branch below, whichever event it
            // belongs to.
            if (result == SMSSDK.RESULT_COMPLETE) {
                //回调完成
                if (event == SMSSDK.EVENT_SUBMIT_VERIFICATION_CODE) {
                    //提交验证码成功
                    ToastShow.showDebugMsg("验证成功");
                    verifySucAction();
                } else if (event == SMSSDK.EVENT_GET_VERIFICATION_CODE) {
                    //获取验证码成功
                    ToastShow.showMsg("验证码已发送");

                    // Switches from the phone panel to the code-entry panel and shows the number
                    // the code was sent to.
                    loginEdtSmscode.requestFocus();
                    headerTitle.setText("验证");
                    loginPhoneLl.setVisibility(View.GONE);
                    loginVerifySmscodeLl.setVisibility(View.VISIBLE);
                    loginPhoneTv.setText(String.format("您的号码是：%s", phone));
                    showSoftKeyboard(loginEdtSmscode);

                    // Resets the login button for whatever text is already in the code field.
                    checkSmsCode();
                }
            } else {
                ((Throwable) data).printStackTrace();
                // The error branch treats data as a Throwable and passes it to ToastShow to
                // produce the error message.
                ToastShow.showSMSCodeErrMsg(getApplicationContext(), data);
                loginEdtSmscode.requestFocus();
                // Cancelling and then calling onFinish directly ends the countdown at once and
                // brings the resend link back.
                if (smsCodeCountDownTimer != null) {
                    smsCodeCountDownTimer.cancel();
                    smsCodeCountDownTimer.onFinish();
                }
                // Re-enables the login button that clickLogin disabled, so the user can submit
                // again.
                loginBtn.setEnabled(true);
            }
        }
    };

    @OnClick(R.id.verfy_phone_btn)
    public void clickVerifyBtn() {
        // Disabled until handler receives a result, or re-enabled at once below when the phone
        // field is empty.
        verfyPhoneBtn.setEnabled(false);
        phone = !TextUtils.isEmpty(loginEdtPhone.getText()) ? loginEdtPhone.getText().toString() : "";

        if (StringUtils.isEmpty(phone)) {
            ToastShow.showMsg(getApplicationContext(), "手机号码不能为空");
            loginEdtPhone.requestFocus();
            verfyPhoneBtn.setEnabled(true);
        } else {
            // The countdown disables loginBtnVerfycode, so during the 60 seconds repeated taps
            // send no new request.
            if (loginBtnVerfycode.isEnabled()) {
                // 请求短信验证码
                SMSSDK.getVerificationCode("86", phone);
                //倒数60秒过后才能重新获取验证码
                if (smsCodeCountDownTimer == null) {
                    // Created once, on the first request; it counts 60000 ms in 1000 ms ticks.
                    smsCodeCountDownTimer = new smsCodeCountDownTimer(60 * 1000, 1000);
                }
                // Cancelling before start restarts the countdown from the full 60 seconds.
                smsCodeCountDownTimer.cancel();
                smsCodeCountDownTimer.start();
            }
        }
    }

    @OnClick(R.id.login_btn)
    public void clickLogin() {
        // Stays disabled after a submit until handler reports an error.
        loginBtn.setEnabled(false);
        verfyCode = !TextUtils.isEmpty(loginEdtSmscode.getText()) ? loginEdtSmscode.getText().toString() : "";

        // An empty phone, meaning no code was ever requested, is also reported as an empty code.
        if (StringUtils.isEmpty(verfyCode) || StringUtils.isEmpty(phone)) {
            ToastShow.showMsg("验证码为空");
            loginEdtSmscode.requestFocus();
            loginBtn.setEnabled(true);
        } else {
            // 提交验证码
            SMSSDK.submitVerificationCode("86", phone, verfyCode);
        }
    }

    /**
     * 检查验证码是否填写
     */
    private boolean checkSmsCode() {
        // At least four characters enable login, for example "1234"; "123" keeps it disabled.
        if (loginEdtSmscode.getText().length() >= 4) {
            loginBtn.setEnabled(true);
            return true;
        }

        loginBtn.setEnabled(false);
        return false;
    }

    /**
     * 检查是否可以验证
     */
    private boolean checkCanVerfy() {
        // At least eleven characters enable the verify button; the length is checked but the
        // content is not.
        if (loginEdtPhone.getText().length() >= 11) {
            verfyPhoneBtn.setEnabled(true);
            return true;
        }

        verfyPhoneBtn.setEnabled(false);
        return false;
    }


    private class smsCodeCountDownTimer extends FTCountDownTimer {

        public smsCodeCountDownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void init() {
            onFinish();
        }

        @Override
        public void onStart() {
            loginBtnVerfycode.setEnabled(false);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds left, using integer division: 59500 ms shows as 59.
            loginBtnVerfycode.setText("重新发送 " + millisUntilFinished / 1000);
        }

        @Override
        public void onFinish() {
            // Re-enabling this view is what lets clickVerifyBtn send again.
            loginBtnVerfycode.setEnabled(true);
            loginBtnVerfycode.setText("接收不到验证码？ ");
            try {
                SpannableString resendText = new SpannableString("重新发送");
                // The span covers the four characters of the appended "重新发送", so only that part of
                // the text is clickable.
                resendText.setSpan(new ResendBtnClickSpan(), 0, "重新发送".length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                loginBtnVerfycode.append(resendText);
                // Spans only receive clicks when the TextView has LinkMovementMethod set.
                loginBtnVerfycode.setMovementMethod(LinkMovementMethod.getInstance());
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * 重新发送按钮点击
     */
    private class ResendBtnClickSpan extends ClickableSpan {

        @Override
        public void updateDrawState(TextPaint ds) {
            // Draws the link in the accent colour without the default underline.
            ds.setColor(ContextCompat.getColor(VerifyPhoneActivity.this, R.color.colorAccent));
            ds.setUnderlineText(false);
        }

        @Override
        public void onClick(View widget) {
            // The resend link goes through the same checks and countdown as the verify button.
            clickVerifyBtn();
        }
    }

    /**
     * Null until the first code request; its type is the inner timer class of the same name.
     */
    private smsCodeCountDownTimer smsCodeCountDownTimer;
}
