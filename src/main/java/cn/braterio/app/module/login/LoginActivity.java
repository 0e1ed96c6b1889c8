/*
 * Runs third-party and phone sign-in. A tap on WeChat, QQ or Sina disables every login button,
 * checks that the platform's app is installed and asks UMShareAPI for the user's profile;
 * onComplete stores a User in the user field and in AppContext and posts a LoginEvent.
 * onLoginEvent then sends that user's details to the server, and on success fills in session and
 * member data, posts follow-up events and closes the screen. The user field is shared state:
 * onLoginEvent reads it, so it relies on a completed authorization having set it first. onResume
 * and onActivityResult turn the buttons back on.
 */
package cn.braterio.app.module.login;

import android.content.Intent;
import android.os.Bundle;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.User;
import cn.braterio.app.model.events.GetUserInformationEvent;
import cn.braterio.app.model.events.IMCountRequestEvent;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.LoginEvent;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.events.UpdateShopCartEvent;
import cn.braterio.app.model.result.LoginResult2;
import cn.braterio.app.model.result.LoginResultData;
import cn.braterio.app.module.me.EditPersonalDataActicity;
import cn.braterio.app.net.FTLoginCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;

import com.lzy.okgo.OkGo;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity {

    /* ***********************************************************************************
     * View
     * ***********************************************************************************
     */
    @Bind(R.id.btn_wechat)
    FTTextView btnWechat;
    @Bind(R.id.btn_sina)
    FTTextView btnSina;
    @Bind(R.id.btn_qq)
    FTTextView btnQQ;
    @Bind(R.id.btn_phone)
    FTTextView btnPhone;
    @Bind(R.id.btn_register)
    FTTextView btnRegister;
    /**
     * Set in onComplete and read in onLoginEvent; it stays null until an authorization completes.
     */
    private User user;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        initView();
    }


    /* ***********************************************************************************
     * Activity life cycle
     * ***********************************************************************************
     */
    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the platform's app or from a child screen re-enables the buttons that a
        // click turned off and clears any loading dialog left showing.
        setBtnEnabled(true);
        dismissLoadingDialog();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);

    }

    /**
     * 设置登录按钮是否可用
     */
    private void setBtnEnabled(boolean enabled) {
        // Each field is checked because unbind sets all five to null, so a late call after
        // onDestroy does nothing instead of throwing.
        if (btnQQ != null)
            btnQQ.setEnabled(enabled);
        if (btnSina != null)
            btnSina.setEnabled(enabled);
        if (btnWechat != null)
            btnWechat.setEnabled(enabled);
        if (btnPhone != null)
            btnPhone.setEnabled(enabled);
        if (btnRegister != null)
            btnRegister.setEnabled(enabled);
    }


    /* ***********************************************************************************
    * OnClickListener
    * ***********************************************************************************
    */
    @OnClick(R.id.btn_wechat)
    public void loginByWechat() { // 微信登录
        // Disabling the buttons first blocks a second login while one is running; when the client
        // is missing they are enabled again right away.
        setBtnEnabled(false);
        ToastShow.showDebugMsg("Wechat");
        if (UMShareAPI.get(AppContext.getInstance().getApplicationContext()).isInstall(this, SHARE_MEDIA.WEIXIN)) {
            login(SHARE_MEDIA.WEIXIN);
        } else {
            ToastShow.showMsg(getApplicationContext(), "未检测到安装了微信");
            setBtnEnabled(true);
        }
    }

    @OnClick(R.id.btn_qq)
    public void loginByQQ() { // QQ登录
        setBtnEnabled(false);
        ToastShow.showDebugMsg("QQ");
        if (UMShareAPI.get(AppContext.getInstance().getApplicationContext()).isInstall(this, SHARE_MEDIA.QQ)) {
            login(SHARE_MEDIA.QQ);
        } else {
            ToastShow.showMsg(getApplicationContext(), "未检测到安装了QQ");
            setBtnEnabled(true);
        }
    }

    @OnClick(R.id.btn_sina)
    public void loginBySina() { // 新浪登录
        setBtnEnabled(false);
        ToastShow.showDebugMsg("Sina");
        if (UMShareAPI.get(AppContext.getInstance().getApplicationContext()).isInstall(this, SHARE_MEDIA.SINA)) {
            login(SHARE_MEDIA.SINA);
        } else {
            ToastShow.showMsg(getApplicationContext(), "未检测到安装了新浪微博");
            setBtnEnabled(true);
        }
    }

    @OnClick(R.id.btn_phone)
    public void loginByPhone() { // 手机登录
        setBtnEnabled(false);
        ToastShow.showDebugMsg("phone");
        // Phone login and registration hand off to their own screens and close this one, so the
        // buttons disabled above are never re-enabled here.
        startActivity(new Intent(this, LoginByPhoneActivity.class));
        finish();
    }

    @OnClick(R.id.btn_register)
    public void quickRegister() { // 戳这里免费注册
        setBtnEnabled(false);
        ToastShow.showDebugMsg("register");
        startActivity(new Intent(this, RegisterActivity.class));
        finish();
    }

    @OnClick(R.id.btn_login_close)
    public void finishLogin() { // 结束登录界面
        finish();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwarding the result lets UMShareAPI hand the platform app's answer to the listener
        // registered in getLoginRequestJson.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);//回调方法
        setBtnEnabled(true);
    }


    /**
     * 第三方授权登录
     */
    private void login(SHARE_MEDIA platform) {
        // The listener's onComplete, onError and onCancel callbacks each dismiss this dialog, so
        // it closes however authorization ends; onStart leaves it up.
        showLoadingDialog("等待授权登录...", false);
        getLoginRequestJson(platform);
    }


    /**
     * 获取登录用户的信息
     */
    private void getLoginRequestJson(SHARE_MEDIA platform) {
        UMShareAPI.get(this).getPlatformInfo(this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }


            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // Authorization counts as successful when the map holds a non-empty unionid or
                // uid; a null map, or both values empty, gives the failure toast and leaves user
                // unchanged.
                if (data != null && (StringUtils.isNotEmpty(data.get("unionid")) || StringUtils.isNotEmpty(data.get("uid")))) {
                    // The platform from the enclosing call picks the type code passed to User: QQ
                    // gives 2, WeChat 4 and Sina 1, and any other platform leaves user as it was
                    // before it is stored.
                    if (platform == SHARE_MEDIA.QQ) {
                        user = new User(data.get("uid"), data.get("accessToken"), data.get("name"), data.get("iconurl"), 2);
                    } else if (platform == SHARE_MEDIA.WEIXIN) {
                        user = new User(data.get("uid"), data.get("accessToken"), data.get("name"), data.get("iconurl"), 4);
                        // Only WeChat also records the openid.
                        user.setOpenId(data.get("openid"));
                    } else if (platform == SHARE_MEDIA.SINA) {
                        user = new User(data.get("uid"), data.get("accessToken"), data.get("name"), data.get("iconurl"), 1);
                    }
                    AppContext.getInstance().setUser(user);
                    dismissLoadingDialog();
                    // onLoginEvent, subscribed to this event type on the main thread, builds the
                    // login request from the user field rather than from the event.
                    EventBus.getDefault().post(new LoginEvent(LOGINTYPE.LOGIN, System.currentTimeMillis(), null, AppContext.getInstance().getUser_2()));
                    ToastShow.showMsg("授权成功，正在登录");
                } else {
                    ToastShow.showMsg("授权失败...");
                }
                dismissLoadingDialog();
            }


            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // On error, as on cancel below, only the dialog is closed; the buttons stay
                // disabled until onResume or onActivityResult turns them back on.
                ToastShow.showDebugMsg("发生错误：");
                dismissLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                dismissLoadingDialog();
            }

        });
    }


    /**
     * 登录事件判断
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        // The server receives uid, type, nickname, image and token from the stored user; tag(this)
        // groups the request under this activity and cacheKey names its cache entry.
        showLoadingDialog("正在登录...", false);
        OkGo.get("https://m.travel.example/f/third/login")
                .params("uid", user.getUid())
                .params("type", user.getType())
                .params("nickName", user.getNickName())
                .params("img", user.getSmallUrl())
                .params("token", user.getAccessToken())
                .tag(this)
                .cacheKey("login").execute(new FTLoginCallBack() {

            @Override
            public void onSuccess(LoginResult2 result, Call call, Response response) {
                // The session id is always saved, while the member fields below are copied only
                // when the response carries a member.
                LoginResultData data = result.getData();
                user.setSessionId(data.getJSESSIONID());
                // 第三方登录: the profile editor lets these members bind a phone
                user.setRequestCode(1001);
                if (data.getMember() != null) {
                    user.setMemberId(data.getMember().getMemberId());
                    user.setNickName(data.getMember().getNickName());
                    user.setSmallUrl(data.getMember().getImg());
                    user.setMobile(data.getMember().getMobile());
                    user.setNewUser(data.getMember().isNew());
                }
                // The completed user is stored in AppContext before the events go out, so
                // AppContext already holds the session and member data when they are posted.
                AppContext.getInstance().setUser(user);
                EventBus.getDefault().post(new GetUserInformationEvent());
                //消息未读请求放到登录界面进行
                EventBus.getDefault().post(new IMCountRequestEvent());
                // A new member is sent to the profile editor with the first-login extra set; this
                // screen still finishes below either way.
                if (data.getMember() != null && data.getMember().isNew()) {
                    Intent intent = new Intent(LoginActivity.this, EditPersonalDataActicity.class);
                    intent.putExtra("EXTRA_KEY_INTENTFROMFirstLogin", true);
                    startActivity(intent);
                }
                dismissLoadingDialog();
                EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.LOGIN_OK));
                EventBus.getDefault().post(new UpdateShopCartEvent());
                LoginActivity.this.finish();//关闭Activity
            }

            @Override
            public void onAfter(LoginResult2 result, Exception e) {
                // onAfter closes the dialog whatever the outcome, including the error path, which
                // itself only shows a network error toast.
                super.onAfter(result, e);
                dismissLoadingDialog();

            }

            @Override
            public void onError(Call call, Response response, Exception e) {
                super.onError(call, response, e);
                ToastShow.showMsg("网络错误");

            }
        });
    }

    /* ***********************************************************************************
     * Core function
     * ***********************************************************************************
     */

    private void initView() {
    }

    private void logout(SHARE_MEDIA platform) {
    }

}
