/*
 * Profile editing screen: it shows the signed-in user's avatar, nickname, phone and member id, and
 * lets the user replace the avatar, nickname or phone, bind a WeChat account and save. A new
 * avatar goes from camera or gallery through a system crop request into headBitmap. Saving then
 * fetches an upload token, writes the bitmap to external storage and uploads it with Qiniu's
 * UploadManager, and only after that posts the profile update; with no new bitmap the update is
 * posted directly. The fields mSmallUrl, mNickName, mPhone and user carry values between the
 * picker results, the uploads and the final request. The loading dialog opened by saveInformation
 * or bindSocialWork is closed on the success, failure and cancel paths.
 */
package cn.braterio.app.module.me;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.util.Base64;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTButton;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.model.User;
import cn.braterio.app.model.events.AfterChangeUserDataEvent;
import cn.braterio.app.model.events.CompleteDataSucEvent;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.message.EditInformationMessage;
import cn.braterio.app.model.message.GetUploadQiniuTokenMessage;
import cn.braterio.app.model.result.GetUploadQiniuTokenResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.net.FTBaseCallBack;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.baseframe.network2.FTBaseResult;

import com.android.volley.toolbox.MessageRequest;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.request.PostRequest;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;
import com.nostra13.universalimageloader.utils.MemoryCacheUtils;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UploadManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Response;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONObject;

public class EditPersonalDataActicity extends BaseActivity {

    @Bind(R.id.header_btn_back)
    ImageButton headerBtnBack;
    @Bind(R.id.header_title)
    FTTextView tvTopTitle;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.information_tv_head_pic)
    FTTextView informationTvHeadPic;
    @Bind(R.id.information_imv_head)
    CircleImageView informationImvHead;
    @Bind(R.id.information_head_rl)
    PercentRelativeLayout informationHeadRl;
    @Bind(R.id.information_tv_nickname)
    FTTextView informationTvNickname;
    @Bind(R.id.information_edt_nickname)
    FTTextView informationEdtNickname;
    @Bind(R.id.information_tv_phone)
    FTTextView informationTvPhone;
    @Bind(R.id.information_edt_phone)
    FTTextView informationEdtPhone;
    @Bind(R.id.information_tv_social)
    FTTextView informationTvSocial;
    @Bind(R.id.information_tv_socialname)
    FTTextView informationTvSocialname;
    @Bind(R.id.information_rl_binded)
    PercentRelativeLayout informationRlBinded;
    @Bind(R.id.information_tv_social_weixin)
    FTTextView informationTvSocialWeixin;
    @Bind(R.id.information_btn_social_bind_weixin)
    FTButton informationBtnSocialBindWeixin;
    @Bind(R.id.information_rl_bind)
    PercentRelativeLayout informationRlBind;
    @Bind(R.id.information_save_btn)
    FTTextView informationSaveBtn;
    @Bind(R.id.information_complete_btn)
    FTTextView informationCompleteBtn;
    @Bind(R.id.information_tv_skip)
    FTTextView informationTvSkip;
    @Bind(R.id.information_edt_vip)
    FTTextView informationEdtVip;

    /**
     * Avatar URL sent as img on save. It starts as the user's small URL and is replaced after an
     * upload, or after a WeChat bind that fills an empty avatar.
     */
    private String mSmallUrl = "";
    /**
     * Nickname sent on save; doCompleteAction always rereads it from the nickname view before
     * posting.
     */
    private String mNickName = "";
    /**
     * Stays null unless the user already has a mobile or BindPhoneActivity returns one; it is put
     * into the update request as it stands.
     */
    private String mPhone;
    /**
     * Built on the first avatar tap and reused afterwards; its dismiss listener restores the
     * window alpha.
     */
    private PopupWindow headPopupWindow;
    /**
     * Taken from AppContext in onCreate and refreshed after a successful save; the bind callback
     * edits it in place and stores it back.
     */
    private User user;
    private boolean hasCompleteInformation = false;// 判断是否已完善个人信息
    private boolean hasBindedSocial = false;// 判断是否已经绑定过社的标志
    private boolean hasBindedSocialNow = false; // 是否刚刚完成绑定操作
    private boolean hasBindPhone;
    private boolean hasBindSocial;

    /**
     * The photo request codes form a chain: camera or gallery results feed crop, whose result
     * returns under PHOTO_REQUEST_CUT. Request codes 0 and 12 are used for the phone and nickname
     * screens, so these values must stay distinct from them.
     */
    private static final int PHOTO_REQUEST_CAREMA = 145;// 拍照
    private static final int PHOTO_REQUEST_GALLERY = 146;// 从相册中选择
    private static final int PHOTO_REQUEST_CUT = 147;// 结果
    /**
     * A fixed name in the external storage root, so each camera capture overwrites the previous
     * one; the crop result deletes the file.
     */
    private static final String PHOTO_FILE_NAME = "temp_photo.jpg";
    private File tempFile;
    /**
     * Set only by the crop result; a non-null value makes saveInformation upload the avatar before
     * saving.
     */
    private Bitmap headBitmap;
    /**
     * Holds the bind type and the WeChat identity between the auth callback and the bind request;
     * the avatar upload also stores the new URL here.
     */
    private EditInformationMessage editInformationMessage = new EditInformationMessage();
    private UploadManager uploadManager;
    private String uploadToken;


    /**
     * Boolean intent extra. True opens the screen in first-login mode, with the complete button
     * shown and the back button left hidden.
     */
    public static final String EXTRA_KEY_INTENTFROMFirstLogin = "EXTRA_KEY_INTENTFROMFirstLogin"; // 第一次登录完成信息的标识
    private boolean fromFirstLogin;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_information);
        ButterKnife.bind(this);
        // A missing intent and a missing extra both count as a normal visit.
        fromFirstLogin = getIntent() != null ? getIntent().getBooleanExtra(EXTRA_KEY_INTENTFROMFirstLogin, false) : false;
        // The skip flag is set every time the screen opens, before the user has done anything.
        CacheBean.getInstance().setHasSkipCompleteInformation(true);
        setTopViewByTopPadding(header);
        // user may be null; in that case initViewWork leaves every profile view at its layout
        // default.
        user = AppContext.getInstance().getUser_2();
        initViewWork();
    }

    public void initViewWork() {
        // Bind type 0 is the baseline. It becomes 1 after a new phone number is returned and 2
        // after a WeChat bind.
        editInformationMessage.setBindType(0);
        // Back and skip are switched only for normal visits; in first-login mode the visibility
        // from the layout applies.
        if (!fromFirstLogin) {
            headerBtnBack.setVisibility(View.VISIBLE);
            informationTvSkip.setVisibility(View.GONE);
        }
        // A new-user flag forces first-login mode even without the extra, which also governs the
        // complete event posted in doCompleteAction.
        if (user != null && user.isNewUser()) {
            fromFirstLogin = true;
        }
        if (fromFirstLogin) {
            informationSaveBtn.setVisibility(View.GONE);
            informationCompleteBtn.setVisibility(View.VISIBLE);
        } else {
            informationSaveBtn.setVisibility(View.VISIBLE);
            informationCompleteBtn.setVisibility(View.GONE);
        }
        if (user != null) {
            ImageLoader.getInstance().displayImage(mSmallUrl = user.getSmallUrl(), informationImvHead, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());

            // The mobile number is shown instead of the nickname when the nickname is empty or
            // equals the fixed default string. For example, with an empty nickname and a stored
            // mobile, the nickname row shows the mobile.
            informationEdtNickname.setText(!"奇遇旅行".equals(user.getNickName()) && !StringUtils.isEmpty(user.getNickName()) ? user.getNickName() : "" + user.getMobile());
            // mPhone is assigned inside the expression, and only when the user has a mobile.
            informationEdtPhone.setText(StringUtils.isEmpty(user.getMobile()) ? "" : (mPhone = user.getMobile()));
            informationEdtVip.setText(String.valueOf(AppContext.getInstance().getMemberId()));

            // Types 0 and 8 show the bind row; any other type counts as already bound and shows a
            // label. For example, type 4 gives the WeChat label and type 3 falls to the generic
            // third-party label.
            if (user.getType() == 0 || user.getType() == 8) {
                informationRlBind.setVisibility(View.VISIBLE);
                informationRlBinded.setVisibility(View.GONE);
            } else {
                informationRlBind.setVisibility(View.GONE);
                informationRlBinded.setVisibility(View.VISIBLE);
                String msg = "";
                switch (user.getType()) {
                    case 1:
                        //sina
                        msg = "已绑定 微博";
                        break;
                    case 2:
                        //qq
                        msg = "已绑定 QQ";
                        break;
                    case 4:
                        //weixin
                        msg = "已绑定 微信";
                        break;
                    default:
                        //other
                        msg = "已绑定 第三方账号";
                        break;
                }
                hasBindedSocial = true;
                informationTvSocialname.setText(msg + " ");
            }

            // Request code 2001 enables the phone row; changePhone itself acts only on code 1001.
            if (user.getRequestCode() == 2001) {
                informationEdtPhone.setClickable(true);
                informationEdtPhone.setEnabled(true);
            }
        }
    }

    @OnClick(R.id.information_btn_social_bind_weixin)
    public void loginByWechat() {
        ToastShow.showDebugMsg("Wechat");
        // Checks through the Umeng API that WeChat is installed before starting authorization;
        // otherwise only a toast is shown.
        if (UMShareAPI.get(AppContext.getInstance().getApplicationContext()).isInstall(EditPersonalDataActicity.this, SHARE_MEDIA.WEIXIN)) {
            bindSocialWork(SHARE_MEDIA.WEIXIN);
        } else {
            ToastShow.showMsg(getApplicationContext(), "未检测到安装了微信");
        }
    }

    /**
     * Overridden to carry the click binding for back and skip; the behaviour is the superclass's.
     */
    @Override
    @OnClick({R.id.header_btn_back, R.id.information_tv_skip})
    public void finish() {
        super.finish();
    }

    @OnClick(R.id.information_edt_phone)
    public void changePhone() {
        // Opens the phone screen only for request code 1001; its result comes back under request
        // code 0 in onActivityResult.
        if (user != null && user.getRequestCode() == 1001) {
            startActivityForResult(new Intent(this, BindPhoneActivity.class), 0);
        }
    }

    @OnClick(R.id.information_head_rl)
    public void clickHeadPic() {
        // The menu and popup are built once; later taps only show the existing popup again.
        if (headPopupWindow == null) {
            View menu = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.popup_get_pic_menu, null);
            // A tap on the menu's root, outside its items, dismisses the popup.
            menu.setOnClickListener(new View.OnClickListener() {   //点击空白处把pop关闭
                @Override
                public void onClick(View v) {
                    if (headPopupWindow != null) {
                        headPopupWindow.dismiss();
                    }
                }
            });
            menu.findViewById(R.id.information_tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (headPopupWindow != null) {
                        headPopupWindow.dismiss();
                    }
                }
            });
            menu.findViewById(R.id.information_tv_camera).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBitmapByCamera();
                }
            });
            menu.findViewById(R.id.information_tv_grally).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    getBitmapByGallery();
                }
            });
            headPopupWindow = new PopupWindow(menu, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            headPopupWindow.setAnimationStyle(R.style.anim_from_bottom);
            headPopupWindow.setFocusable(true);
            // Focusable and outside-touchable with a background drawable, so touches outside the
            // menu close it. The background is a nearly transparent black.
            headPopupWindow.setOutsideTouchable(true);
            ColorDrawable dw = new ColorDrawable(0x0b000000);
            headPopupWindow.setBackgroundDrawable(dw);
            // Restores full window opacity however the popup closes, undoing the dim applied just
            // before it is shown.
            headPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getWindow().getAttributes();
                    params.alpha = 1.f;
                    getWindow().setAttributes(params);
                }
            });
        }
        // Dims the activity window to 30% opacity while the menu is open.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.alpha = 0.3f;
        getWindow().setAttributes(params);
        // The complete button serves only as the anchor that supplies the window; bottom-right
        // gravity with zero offsets places the full-width popup at the bottom edge.
        headPopupWindow.showAtLocation((View) findViewById(R.id.information_complete_btn), Gravity.BOTTOM | Gravity.RIGHT, 0, 0);
        headPopupWindow.setFocusable(true);
    }

    @OnClick({R.id.information_save_btn, R.id.information_complete_btn})
    public void saveInformation(View view) {
        // The dialog is closed by whichever path ends the save: a failed upload, a failed token
        // request, or the onAfter of doCompleteAction.
        showLoadingDialog("Uploading...");
        // With a cropped avatar pending, the profile update waits until the upload has produced a
        // URL.
        if (headBitmap != null) {
            this.getQiniuToken();
        } else {
            doCompleteAction(); // 完成保存
        }
    }

    @OnClick(R.id.information_edt_vip)
    public void toVipActivity(View view) {
        // Opens a fixed page in the in-app web view and records a statistics event.
        IntentUtils.openWebView(this, "http://m.sample-host.example/fv/daozhuka/daozhuka.htm", "岛主卡", null);
        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.ME_ISLANDCARD);
    }

    @OnClick(R.id.information_edt_nickname)
    public void changeNickName() {
        // The result comes back under request code 12 and is applied only when NickNameActivity
        // returns RESULT_NICKNAME.
        startActivityForResult(new Intent(this, NickNameActivity.class), 12);
    }

    private void getQiniuToken() {
        // The message is final because its getKey() names both the local file and the uploaded
        // object inside the callbacks.
        final GetUploadQiniuTokenMessage getUploadQiniuTokenMessage = new GetUploadQiniuTokenMessage();
        FTNet.PostToTagQueue(new MessageRequest(getUploadQiniuTokenMessage, new BaseListener<GetUploadQiniuTokenResult>() {
            @Override
            public void success(GetUploadQiniuTokenResult data) {
                if (data != null) {
                    // A missing token becomes an empty string before the upload call.
                    uploadToken = data.getToken() == null ? "" : data.getToken();
                    // The upload manager is created once and reused for later saves.
                    if (uploadManager == null) {
                        uploadManager = new UploadManager(AppContext.getUploadConfiguration());
                    }
                    // saveBitmap2file returns an empty path when external storage is not mounted,
                    // has fewer than 10000 bytes free, or the write fails.
                    String filePath = saveBitmap2file(headBitmap, getUploadQiniuTokenMessage.getKey());
                    Logger.d("debug_path", filePath);
                    uploadManager.put(filePath, getUploadQiniuTokenMessage.getKey(), uploadToken, new UpCompletionHandler() {
                        @Override
                        public void complete(String key, ResponseInfo info, JSONObject response) {
                            Logger.d("debug_upload_qiniu_", key + ",\r\n " + info + ",\r\n " + response);
                            // Any upload that is not OK ends the save here, without posting the
                            // profile update.
                            if (info == null || !info.isOK()) {
                                ToastShow.showMsg(R.string.network_err);
                                dismissLoadingDialog();
                                return;
                            }
                            // The stored URL is built from the callback's key or, if that is
                            // empty, from the response JSON's key field; with neither, mSmallUrl
                            // keeps its previous value.
                            if (!StringUtils.isEmpty(key)) {
                                mSmallUrl = "http://imgs.sample-host.example/" + key;
                                Logger.d("debug_path", mSmallUrl);
                            } else if (!StringUtils.isEmpty(response.optString("key"))) {
                                mSmallUrl = "http://imgs.sample-host.example/" + response.optString("key");
                                Logger.d("debug_path", mSmallUrl);
                            }
                            editInformationMessage.setSmallUrl(mSmallUrl);
                            // Only a successful upload continues on to the profile update.
                            doCompleteAction();
                        }
                    }, null);
                }
            }

            @Override
            public void failure(ProcessResult result) {
                super.failure(result);
                ToastShow.showMsg("服务错误");
                Logger.d("debug_upload", result);
                dismissLoadingDialog();
            }

            @Override
            public void error(String errorMsg) {
                super.error(errorMsg);
                Logger.d("debug_upload", "err_   :   " + errorMsg);
                ToastShow.showMsg(R.string.network_err);
                dismissLoadingDialog();
            }
        }));

    }

    /**
     * Compresses the bitmap to JPEG at quality 100 and returns those bytes Base64-encoded with
     * default flags, which insert line breaks.
     */
    private byte[] getBaseEcode(Bitmap bitmap) {
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        byte[] bytes = baos.toByteArray();
        byte[] base64Bytes = Base64.encode(bytes, Base64.DEFAULT);
        return base64Bytes;
    }

    /**
     * 提交信息
     */
    private void doCompleteAction() {
        // Reads the nickname from the view, so both nickname-screen results and WeChat-bind
        // replacements are included.
        mNickName = informationEdtNickname.getText().toString();
        HttpParams params = new HttpParams();
        // Sends the current avatar URL, which is the old one unless an upload or a bind has
        // replaced it.
        params.put("img", mSmallUrl);
        params.put("nickName", mNickName);
        params.put("phone", mPhone);

        // The request is tagged with the activity, multipart, and sent with caching off so that
        // each save reaches the server.
        PostRequest postRequest = OkGo.post("http://m.sample-host.example/f/member/update")
                .params(params)
                .tag(this)
                .isMultipart(true)
                .cacheMode(CacheMode.NO_CACHE);
        postRequest.execute(new FTBaseCallBack<FTBaseResult>() {
            @Override
            public void onSuccess(FTBaseResult result, Call call, Response response) {
                // A null result or a missing error block returns without a toast; onAfter still
                // closes the dialog.
                if (result == null || result.getErr() == null) {
                    return;
                }
                // Error code 0 means success: the stored user is refreshed from AppContext,
                // updated with the values that were sent, and saved back.
                if (result.getErr().getErrCode() == 0) {
                    user = AppContext.getInstance().getUser_2();
                    if (user != null) {
                        user.setNickName(mNickName);
                        user.setSmallUrl(mSmallUrl);
                        user.setMobile(mPhone);
                        AppContext.getInstance().setUser(user);
                    }

                    ToastShow.showMsg("保存成功");
                    // CompleteDataSucEvent is posted only in first-login mode once mobile,
                    // nickname and avatar are all set and the type is not 0. For example, a new
                    // user with no bound account (type 0) gets no event.
                    if (fromFirstLogin && user != null && !StringUtils.isEmpty(user.getMobile())
                            && !StringUtils.isEmpty(user.getNickName())
                            && !StringUtils.isEmpty(user.getSmallUrl()) && user.getType() != 0) {
                        EventBus.getDefault().post(new CompleteDataSucEvent());
                    }
                    // Evicts the avatar URL from Universal Image Loader's disk and memory caches
                    // so that a reused URL loads the new image, then notifies listeners of the new
                    // avatar.
                    if (!StringUtils.isEmpty(mSmallUrl)) {
                        DiskCacheUtils.removeFromCache(mSmallUrl, ImageLoader.getInstance().getDiskCache());
                        MemoryCacheUtils.removeFromCache(mSmallUrl, ImageLoader.getInstance().getMemoryCache());
                        if (user != null)
                            EventBus.getDefault().post(new AfterChangeUserDataEvent(user.getSmallUrl()));
                    }
                    dismissLoadingDialog();
                    // The screen closes only on success; on a non-zero error code it stays open
                    // and shows the server message, or a default message when that is null.
                    finish();
                } else {
                    ToastShow.showMsg(StringUtils.replaceNull(result.getErr().getErrMsg(), "保存失败"));
                }
            }

            @Override
            public void onAfter(FTBaseResult result, Exception e) {
                super.onAfter(result, e);
                dismissLoadingDialog();
            }
        });
    }

    private void bindSocialWork(SHARE_MEDIA media) {
        // Opens the dialog that the auth callbacks or the bind request later close.
        showLoadingDialog("正在获取微信授权 ...", false);
        this.getLoginRequestJson(media);
    }

    private void getLoginRequestJson(final SHARE_MEDIA platform) {
        // Asks Umeng for the platform's user profile; onComplete handles only WeChat.
        UMShareAPI.get(AppContext.getInstance().getApplicationContext()).getPlatformInfo(EditPersonalDataActicity.this, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                if (platform == SHARE_MEDIA.WEIXIN) {
                    //openid，uid，accesstoken
                    editInformationMessage.setBindType(2);
                    editInformationMessage.setOpenId(map.get("openid"));
                    editInformationMessage.setUid(map.get("uid"));
                    editInformationMessage.setAccessToken(map.get("accessToken"));
                    editInformationMessage.setType(4);
                    editInformationMessage.setSmallUrl(map.get("iconurl"));
                    editInformationMessage.setNickName(map.get("name"));
                    // Posts uid, type, token, nickname and avatar to the third-party bind
                    // endpoint.
                    HttpParams params = new HttpParams();
                    params.put("uid", editInformationMessage.getUid());
                    params.put("type", editInformationMessage.getType());
                    params.put("token", editInformationMessage.getAccessToken());
                    params.put("nickName", editInformationMessage.getNickName());
                    params.put("img", editInformationMessage.getSmallUrl());

                    PostRequest postRequest = OkGo.post("https://m.sample-host.example/f/bind/third")
                            .params(params)
                            .isMultipart(true)
                            .tag(this)
                            .cacheMode(CacheMode.NO_CACHE);
                    postRequest.execute(new FTBaseCallBack<FTBaseResult>() {
                        @Override
                        public void onSuccess(FTBaseResult result, Call call, Response response) {
                            // Only a non-zero error code counts as failure: it shows the server
                            // message and leaves the user unchanged.
                            if (result != null && result.getErr() != null && result.getErr().getErrCode() != 0) {
                                if (result != null && result.getErr() != null) {
                                    ToastShow.showMsg(StringUtils.replaceNull(result.getErr().getErrMsg()));
                                }
                                return;
                            } else {
                                user.setAccessToken(editInformationMessage.getAccessToken());
                                user.setType(editInformationMessage.getType());
                                user.setUid(editInformationMessage.getUid());
                                user.setOpenId(editInformationMessage.getOpenId());
                                // The WeChat avatar is adopted only when the user has neither a
                                // small nor a large image, and it also becomes mSmallUrl for the
                                // next save.
                                if (StringUtils.isEmpty(user.getSmallUrl()) && StringUtils.isEmpty(user.getImgUrl())) {
                                    user.setSmallUrl(editInformationMessage.getSmallUrl());
                                    user.setImgUrl(editInformationMessage.getSmallUrl());
                                    ImageLoader.getInstance().displayImage(mSmallUrl = user.getSmallUrl(), informationImvHead, ImageDisplayOptions.getAutorHeaderImgDisplayImageOptions());
                                }
                                // The WeChat name replaces the shown nickname only when the shown
                                // nickname is empty or still equals the mobile or the bound
                                // mobile, as initViewWork may have filled in.
                                if (StringUtils.isEmpty(informationEdtNickname.getText().toString()) || informationEdtNickname.getText().toString().equals(user.getMobile())
                                        || informationEdtNickname.getText().toString().equals(user.getBindMobile())) {
                                    user.setNickName(editInformationMessage.getNickName());
                                    informationEdtNickname.setText(StringUtils.replaceNull(user.getNickName()));
                                }
                                informationTvSocialname.setText("已绑定 微信");
                                hasBindedSocial = true;
                                // The same type-to-row mapping as in initViewWork; with type 4
                                // just set, this shows the bound row with the WeChat label.
                                if (user.getType() == 0 || user.getType() == 8) {
                                    informationRlBind.setVisibility(View.VISIBLE);
                                    informationRlBinded.setVisibility(View.GONE);
                                } else {
                                    informationRlBind.setVisibility(View.GONE);
                                    informationRlBinded.setVisibility(View.VISIBLE);
                                    String msg = "";
                                    switch (user.getType()) {
                                        case 1:
                                            //sina
                                            msg = "已绑定 微博";
                                            break;
                                        case 2:
                                            //qq
                                            msg = "已绑定 QQ";
                                            break;
                                        case 4:
                                            //weixin
                                            msg = "已绑定 微信";
                                            break;
                                        default:
                                            //other
                                            msg = "已绑定 第三方账号";
                                            break;
                                    }
                                    informationTvSocialname.setText(StringUtils.replaceNull(msg));
                                }
                                // Stores the updated user in AppContext directly; the profile
                                // update in doCompleteAction is not called here.
                                AppContext.getInstance().setUser(user);
                                ToastShow.showMsg("绑定成功");
                            }
                        }

                        @Override
                        public void onAfter(FTBaseResult result, Exception e) {
                            super.onAfter(result, e);
                            dismissLoadingDialog();
                        }
                    });
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                ToastShow.showMsg("绑定失败");
                Logger.e("doOauthVerify", throwable.toString());
                dismissLoadingDialog();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dismissLoadingDialog();
            }
        });
    }


    /**
     * 从相册获取 获取图片并显示
     */
    //调用相册的
    public void getBitmapByGallery() {
        // The picked image's Uri returns under PHOTO_REQUEST_GALLERY and is passed to crop.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
    }


    /**
     * 从相机中获取图片并显示
     */
    public void getBitmapByCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 判断存储卡是否可以用，可用进行存储
        if (hasSdcard()) {
            tempFile = new File(Environment.getExternalStorageDirectory(), PHOTO_FILE_NAME);
            // 从文件中创建uri
            Uri uri = Uri.fromFile(tempFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        }
        startActivityForResult(intent, PHOTO_REQUEST_CAREMA);
    }

    //裁剪
    private void crop(Uri uri) {
        // Uses the system camera crop action with a 1:1 aspect ratio, a 250x250 output and
        // return-data true. The result therefore carries the bitmap itself in the data extra
        // rather than a file Uri.
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        // 下面这个crop=true是设置在开启的Intent中设置显示的view可以剪裁
        intent.putExtra("crop", "true");
        // aspectX aspectY 是宽高的比例，这里设置的是正方形（长宽比为1:1）
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        // outputX outputY 是裁剪图片宽高
        intent.putExtra("outputX", 250);
        intent.putExtra("outputY", 250);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", true);       //true:不返回uri，false：返回uri
        startActivityForResult(intent, PHOTO_REQUEST_CUT);
    }

    /**
     * 判断sdcard是否被挂载
     */
    private boolean hasSdcard() {
        // True only when the external storage state equals MEDIA_MOUNTED.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {

            return true;
        } else {
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Phone result: an empty extra keeps the previous mPhone, and a number that differs from
        // the user's mobile switches the bind type to 1.
        if (requestCode == 0 && resultCode == BindPhoneActivity.RESULT_OK_GETPHONE) {
            if (data != null) {
                mPhone = StringUtils.isEmpty(data.getStringExtra("PHONE")) ? mPhone : data.getStringExtra("PHONE");
                informationEdtPhone.setText(mPhone);
                if (!mPhone.equals(user.getMobile())) {
                    editInformationMessage.setBindType(1);
                }
            }
        }
        // Photo results are matched by request code alone; the gallery and camera results both
        // start the crop step.
        if (requestCode == PHOTO_REQUEST_GALLERY) {
            if (data != null) {
                crop(data.getData());
            }

        } else if (requestCode == PHOTO_REQUEST_CAREMA) {
            if (hasSdcard()) {
                // The camera wrote to tempFile, so the crop reads from that file's Uri.
                crop(Uri.fromFile(tempFile));
            } else {
                ToastShow.showMsg(getApplicationContext(), "未找到存储卡，无法存储照片！");
            }

        } else if (requestCode == PHOTO_REQUEST_CUT) {
            // Crop result: dismisses the menu and shows the returned bitmap; headBitmap keeps it
            // for the next save.
            if (data != null) {
                if (headPopupWindow != null)
                    headPopupWindow.dismiss();
                headBitmap = data.getParcelableExtra("data");
                if (headBitmap != null) {
                    informationImvHead.setImageBitmap(headBitmap);
                }
            }
            // The temporary camera file is deleted after every crop result, even when the crop
            // returned no data.
            try {
                if (tempFile != null) {
                    tempFile.delete();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (requestCode == 12 && resultCode == NickNameActivity.RESULT_NICKNAME) {
            if (data != null) {
                String nickname = data.getStringExtra("EXTRA_NICKANME");
                if (StringUtils.isNotEmpty(nickname)) {
                    mNickName = nickname;
                    informationEdtNickname.setText(nickname);
                }
            }
        }
    }

    /**
     * Writes the bitmap as JPEG at quality 100 to an images folder under external storage, named
     * by filename, and returns the absolute path. An unmounted card, low space, a missing file or
     * a failed compress return an empty string.
     */
    public String saveBitmap2file(Bitmap bitmap, String filename) {

        Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
        try {
            if (!Environment.MEDIA_MOUNTED.equals(
                    Environment.getExternalStorageState())) {
                return "";
            }
            File dir = Environment.getExternalStorageDirectory();
            long size = dir.getFreeSpace();
            // Requires at least 10000 bytes free in the external storage root.
            if (size < 10000) {
                Logger.e("BitmapUtils", "存储空间不够");
                return "";
            }

            File file = new File(dir.getAbsolutePath() + "/BrateRio/images/" + filename);
            // Creates the parent folders before the stream opens; mkdirs does nothing when they
            // already exist.
            file.getParentFile().mkdirs();
            if (bitmap.compress(format, 100, new FileOutputStream(file))) {
                return file.getAbsolutePath();
            }
        } catch (FileNotFoundException e) {

            e.printStackTrace();
        }
        return "";
    }



    @Subscribe
    public void onEventMainThread(ReLoginEvent eventBean) {
        // Retries the profile update only after a relogin event with RELOGIN_OK whose request time
        // matches this activity's requestTime, so events for other requests are ignored.
        if (eventBean != null && eventBean.getLoginType() == LOGINTYPE.RELOGIN_OK && requestTime == eventBean.getRequestTime()) {
            Logger.d("eventbus", eventBean.toString());
            doCompleteAction();
        }
    }
}
