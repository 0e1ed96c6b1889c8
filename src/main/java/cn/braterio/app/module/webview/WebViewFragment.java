/*
 * Shows one web page inside a WebView and surrounds it with a native header, a header menu and a
 * bottom toolbar, whose visibility and look depend on the starting URL. On the first load,
 * dealWithUrlForFirstLoad sorts mUrl into a UrlType and sets the can* flags. bindData then sizes
 * the layout, configures the WebView, installs the clients and loads the page. Later navigations
 * pass through dealWithUrlForOverRide, which loads in place, opens another screen or posts an
 * event. Page script calls native code through the AndroidOs bridge, and native code answers
 * through javascript: URLs. Login, payment and close requests travel as EventBus events, which
 * this fragment posts and also receives while its view exists.
 */
package cn.braterio.app.module.webview;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.GeolocationPermissions;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.UIHelper;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.FileUtils;
import cn.braterio.app.common.util.GPSUtils;
import cn.braterio.app.common.util.Network;
import cn.braterio.app.common.util.NumberUtil;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.util.UrlUtil;
import cn.braterio.app.common.util.payutil.AlipayPayUtil;
import cn.braterio.app.common.util.payutil.WechatPayUtil;
import cn.braterio.app.common.view.BadgeView;
import cn.braterio.app.common.view.FTImageButton;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIMenuView;
import cn.braterio.app.common.view.FTUITipImageButton;
import cn.braterio.app.common.view.FTWebView;
import cn.braterio.app.common.view.refreshlayout.FTNormalRefreshViewHolder;
import cn.braterio.app.common.view.refreshlayout.FTRefreshLayout;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.LikeStrategy;
import cn.braterio.app.model.events.CompleteUploadVideoEvent;
import cn.braterio.app.model.events.FinishWebView;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.NotifyUnReadEvent;
import cn.braterio.app.model.events.PayEvent;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.model.events.UpdateShopCartEvent;
import cn.braterio.app.model.message.AliPayMessage;
import cn.braterio.app.model.message.BehaviorMessage;
import cn.braterio.app.model.message.CommentPushMessage;
import cn.braterio.app.model.message.WXPayMessage;
import cn.braterio.app.model.result.AliPayResult;
import cn.braterio.app.model.result.BehaviorResult;
import cn.braterio.app.model.result.CommentPushResult;
import cn.braterio.app.model.result.WXPayResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.model.TrackMessageEntity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.lightmade.TalentServiceActivity;
import cn.braterio.app.module.lightmade.TalentServiceGuideActivity;
import cn.braterio.app.module.live.VideoTypeActivity;
import cn.braterio.app.module.live.play.LivePlayDetailActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.msg.MsgCenterActivity;
import cn.braterio.app.module.order.paid.detail.OrderDetailPaidActivity;
import cn.braterio.app.module.order.unpay.detail.OrderDetailUnpayActivity;
import cn.braterio.app.module.search.SearchActivity;
import cn.braterio.app.module.shopcart.HistoryProductBean;
import cn.braterio.app.module.shopcart.MyShopCartListActivity;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.common.view.FTLoadingView;
import cn.braterio.baseframe.common.view.percentlayout.PercentLinearLayout;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.ProcessResult;
import cn.braterio.baseframe.network.FTNet;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alibaba.fastjson.JSON;
import com.android.volley.toolbox.MessageRequest;
import com.litesuits.android.async.SimpleTask;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.wdullaer.materialdatetimepicker.time.RadialPickerLayout;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As the refresh delegate, a pull-down reloads the current page and a load-more request is always
 * declined. The refresh spinner is stopped from onProgressChanged once loading passes 60 percent.
 */
public class WebViewFragment extends BaseFragment implements FTRefreshLayout.FTRefreshLayoutDelegate {

    /**
     * ButterKnife binds these views in onCreateView, and ButterKnife.unbind sets them back to null
     * in onDestroyView. That is why many callbacks below, which can still arrive from the WebView
     * or the network after that point, check them for null first.
     */
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.webview_top_shape)
    View webviewTopShape;
    @Bind(R.id.wbv_header_title)
    FTTextView wbvHeaderTitle;
    @Bind(R.id.wbv_ibtn_share)
    FTImageButton wbvIbtnShare;
    @Bind(R.id.wbv_ibtn_like)
    FTUITipImageButton wbvIbtnLike;
    @Bind(R.id.wbv_ibtn_back)
    FTImageButton wbvIbtnBack;
    @Bind(R.id.wbv_tabbar_collect)
    FTImageButton wbvTabbarCollect;
    @Bind(R.id.wbv_tabbar_comment_read)
    FTUITipImageButton wbvTabbarCommentRead;
    @Bind(R.id.wbv_tabbar_edt)
    FTTextView wbvTabbarEdt;
    @Bind(R.id.wbv_tabbar_rlcontainer)
    RelativeLayout wbvTabbarRlcontainer;
    @Bind(R.id.wbv_webViewContainer)
    RelativeLayout wbvWebViewContainer;
    @Bind(R.id.refreshLayout)
    FTRefreshLayout refreshLayout;
    @Bind(R.id.header_btn_back_tv)
    FTTextView headerBtnBackTv;
    @Bind(R.id.header_fuc_ll_)
    PercentLinearLayout headerFucLl;
    @Bind(R.id.wbv_webview)
    FTWebView wbvWebview;
    @Bind(R.id.wbv_header_menu)
    FTUIMenuView wbvHeaderMenu;
    @Bind(R.id.wbv_header_diver)
    View wbvHeaderDiver;
    @Bind(R.id.loadingProgress)
    FTLoadingView loadingProgress;
    public static final String TAG = "WebViewFragment";
    /**
     * This is the request code for the image picker opened by the openFileChooser overloads. The
     * pending callback waits in mUploadMessage until onActivityResult delivers the picked Uri and
     * then clears it.
     */
    protected int FILECHOOSER_RESULTCODE = 1;
    /**
     * This is the request code for the picker opened by onShowFileChooser. It is matched in
     * onActivityResult to feed mUploadMessageForAndroid5, which takes an array of Uris.
     */
    public static final int FILECHOOSER_RESULTCODE_FOR_ANDROID_5 = 2;
    public ValueCallback<Uri[]> mUploadMessageForAndroid5;
    protected ValueCallback<Uri> mUploadMessage;
    private String mCameraFilePath;
    /**
     * The starting URL from the arguments. It is used again to reload the page after a login, as
     * the share link in onGetShareContent, as the history URL of the error page, and to decide
     * whether back on a map page closes the screen.
     */
    private String mUrl;
    /**
     * Holds the argument title at first. When that equals the app name, page titles replace it;
     * otherwise canChangeTitle is cleared and this value stays fixed.
     */
    private String mtitle;
    /**
     * When true, shouldOverrideUrlLoading loads every link in this same WebView and skips
     * dealWithUrlForOverRide. It defaults to true when the fragment has no arguments.
     */
    private boolean notDealUrl;
    private boolean canChangeTitle = true;
    /**
     * True only on article pages (STRAGETY or TOPIC). There the header starts transparent and
     * fades in as the page scrolls. changeToolbarAlpha returns at once while this is false.
     * resizeView sets the final value after dealWithUrlForFirstLoad has set it.
     */
    private boolean hideToolBar = false;
    private String mShareImgUrl;
    private String mShareContent = "";
    /**
     * isCollected and isliked mirror what the page reports through setCollected and setLike. The
     * toolbar buttons then toggle them: like toggles before its request is sent, collect only
     * after the server answers.
     */
    private boolean isCollected;
    private boolean isliked;
    /**
     * The order id last handed over by clickWXPay or clickAlipayPay. It is appended to the result
     * page URL once a PayEvent reports the finished status.
     */
    private String mOrderId = "";
    /**
     * Records which icon set, white or green, the header shows now. changeToolbarAlpha swaps the
     * images only when scrolling crosses the threshold, not on every scroll event.
     */
    private boolean isBtnWhite = false;
    /**
     * Set when the error page replaces the content, and cleared by ReloadPage. While it is set,
     * changeToolbarAlpha keeps the header opaque and onProgressChanged keeps the green icons.
     */
    private boolean isError = false;
    private boolean shouldBackToMainPager;
    /**
     * The scrolled share of the header image, clamped to the range 0 to 1. It drives the header
     * background, title and divider alpha.
     */
    private float ratio;
    /**
     * The "generating order" progress dialog that the pay bridge methods show. Every PayEvent
     * dismisses it, even a null one.
     */
    private MaterialDialog mProgressDialog;

    /**
     * mTopicId and mStragetyId are ids taken from an article URL by UrlUtil.getId. Like, collect
     * and comment requests use mStragetyId when urlType is STRAGETY and mTopicId in every other
     * case.
     */
    private int mTopicId;

    private int mStragetyId;
    private int contentId;
    /**
     * Set when the page asks to record a video. The next upload event, or the next onResume if
     * that comes first, calls the page's videoRecordCallback once and clears the flag.
     */
    private boolean isRequestVideoCallBack;
    /**
     * Only ever compared against zero. A non-zero value means the screen started on a .google.
     * URL, and further links of that kind then load in place instead of opening new screens.
     */
    private int googleCount = 0;

    private TimePickerDialog timePickerDialog;
    /**
     * Pull-down refresh is off until the page turns it on through setCanReload.
     */
    private boolean canPull2Reload;

    /**
     * firstClick and lastClick are the times of the header taps that clickHeader compares when it
     * detects a double tap.
     */
    private long firstClick;
    private long lastClick;
    /**
     * Set when this page starts a payment. Only then does a FINISHPAY event close this screen.
     */
    private boolean isPayPager;

    /**
     * The comment page link. setComentNum or getCommentLink fills it, and getCommentLink opens it.
     */
    private String mComentPageUrl;

    /**
     * The comment popup and its two views are built once by showCommentInputUI and then reused, so
     * the listeners attached at that moment stay for the life of the fragment.
     */
    private PopupWindow mPopupWindow;
    private ImageButton mBtnSendComent;
    private EditText medtComment;


    /**
     * Set when a hide or show animation starts. hideBottomTool uses it so that repeated flings in
     * the same direction do not start another animator while one is running.
     */
    private boolean isBottomToolBarShow = true;

    private DatePickerDialog datePickerDialog;
    /**
     * Set by dealWithUrlForFirstLoad. It stays null when the starting URL is a tel: link.
     */
    private UrlType urlType;

    /**
     * These flags come from UrlUtil for the starting URL only. They decide once which header, menu
     * and toolbar buttons are visible, and canSearch also decides whether the menu listener is
     * installed.
     */
    private boolean canLike;
    private boolean canCollect;
    private boolean canShare;
    private boolean canDiscuss;
    private boolean canSearch;

    /**
     * The time of this fragment's last relogin request. A RELOGIN_OK reply reloads the page only
     * when its request time equals this value, so other open web screens ignore replies meant for
     * this one.
     */
    private long reloginTime;

    /**
     * mparentID and mreplyID are the targets of a reply comment. clickComment sets them; the
     * toolbar edit box resets both to 0 for a top-level comment. Both are read when Send is
     * pressed.
     */
    private long mparentID = 0;
    private long mreplyID = 0;

    /**
     * Blocks a second LoginActivity while one is already open. onResume clears it.
     */
    private boolean isLoginRequest = false;

    /**
     * The number of header taps counted inside the current 300 ms window.
     */
    private int clickHeaderCount = 0;

    /**
     * OTHER is the fallback for any URL that no earlier test matched. NONE marks an empty or
     * about:blank URL.
     */
    public enum UrlType {
        NONE, STRAGETY, TOPIC, AD, LOGIN, WXPAY, ALIPAY, GOOGLEMAP, OTHER
    }


    /**
     * Each badge is created on first use by its synchronized getter and attached to the like,
     * comment or collect button.
     */
    BadgeView badgeViewLike;
    BadgeView badgeViewComment;
    BadgeView badgeViewCollect;

    // ==============================fragment constructor================================================
    public static WebViewFragment newInstance(Bundle bundle) {
        // The Bundle is read in onCreate under the keys has_Extra_Url, has_Extra_Title and
        // has_Extra_Not_Detail.
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * set data for webview;
     */

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Missing arguments fall back to the default start URL and the app name, and notDealUrl
        // becomes true, so links on that page are not sorted.
        super.onCreate(savedInstanceState);
        if (null != getArguments()) {
            mUrl = getArguments().getString("has_Extra_Url", "http://m.travelapp.example/");
            mtitle = getArguments().getString("has_Extra_Title", getResources().getString(R.string.app_name));
            notDealUrl = getArguments().getBoolean("has_Extra_Not_Detail", false);
        } else {
            mUrl = "http://m.travelapp.example/";
            mtitle = getResources().getString(R.string.app_name);
            notDealUrl = true;
        }


        // finish() only asks the activity to close and does not stop this fragment's code. If
        // later callbacks still run, dealWithUrlForFirstLoad sorts the same URL as NONE.
        if (StringUtils.isEmpty(mUrl) || "about:blank".equals(mUrl)) {
            if (null != getActivity()) {
                getActivity().finish();
            }
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The fragment registers with EventBus here and unregisters in onDestroyView. The pay,
        // login, unread and finish events therefore reach it only while its views exist.
        View mainView = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, mainView);
        EventBus.getDefault().register(this);

        return mainView;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setTopViewByTopPadding(header);
        setTopViewByTopPadding(webviewTopShape);
        // When no title argument was given, the default equals the app name, so this test finds
        // out whether the caller supplied its own title.
        if (!mtitle.equals(getResources().getString(R.string.app_name))) {
            //外链，标题固定
            canChangeTitle = false;
            wbvHeaderTitle.setText(mtitle);
        }
        // The toolbar edit box only acts as a button. It cannot take focus and has no input type,
        // so no keyboard opens; its click opens the comment popup instead.
        wbvTabbarEdt.setFocusableInTouchMode(false);
        wbvTabbarEdt.setInputType(InputType.TYPE_NULL);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // bindData runs here rather than in onViewCreated because it needs getActivity() and the
        // views bound earlier.
        bindData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // back from the login screen (logged in or not): the next need asks again
        isLoginRequest = false;
        // The WebView is resumed and paused together with the fragment, so the page's timers and
        // media stop while the screen is hidden.
        if (isWebViewOK()) {
            wbvWebview.onResume();
        }
        // If the user comes back without an upload event having cleared the flag, for example
        // after leaving the login screen, the page is told with two empty strings.
        if (isRequestVideoCallBack && null != wbvWebview) {
            wbvWebview.loadUrl("javascript: videoRecordCallback( \"\",\"\");");
            isRequestVideoCallBack = false;
        }
        // Closes the shared loading dialog that a share started, in case the share SDK returned
        // without calling back.
        dismissLoadingDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        if (isWebViewOK()) {
            wbvWebview.onPause();
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
        // Must stay paired with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }


    @Override
    public boolean onFTRefreshLayoutBeginLoadingMore(FTRefreshLayout refreshLayout) {
        // Returning false tells the layout that there is nothing more to load.
        return false;
    }

    @Override
    public void onFTRefreshLayoutBeginRefreshing(FTRefreshLayout refreshLayout) {
        if (null != wbvWebview) {
            // A pull-down reloads the page. The spinner is ended in onProgressChanged, not here.
            wbvWebview.reload();
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    // ===============================================private function==============================================
    private boolean isWebViewOK() {
        // True until ButterKnife.unbind clears the view in onDestroyView.
        return null != wbvWebview;
    }


    /**
     * 绑定数据主函数
     */

    private void bindData() {
        // Sorting the URL must happen first. resizeView reads urlType, changeToolbarAlpha reads
        // hideToolBar, and initWebView reads canSearch. resizeView then sets hideToolBar again:
        // true for STRAGETY and TOPIC, and false for every other type, GOOGLEMAP included.
        dealWithUrlForFirstLoad(mUrl);

        if (urlType == UrlType.TOPIC || urlType == UrlType.STRAGETY) {
            resizeView(false);
        } else {
            resizeView(true);
        }

        // With scrollY at 0 this gives article pages their first transparent header and white
        // icons before any scrolling happens.
        changeToolbarAlpha();

        initWebView(mUrl);

        addSrollListener();
    }


    /**
     * Configures the WebView, installs the bridge, the key handling and the clients, and starts
     * the load. All of this happens before loadUrl so that the first request already carries these
     * settings.
     */
    private void initWebView(final String url) {
        WebSettings webSettings = wbvWebview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setJavaScriptEnabled(true);
        // The app's own prefix is added in front of the stock user agent, so pages can tell that
        // they run inside the app.
        webSettings.setUserAgentString(AppContext.getInstance().getWebviewUserAgent() + webSettings.getUserAgentString());
        // Offline, the cache is used even when it is stale, so pages seen before can still open.
        if (Network.isConnected(getActivity())) {
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSettings.setAllowFileAccess(true);
        webSettings.setAppCacheEnabled(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setBuiltInZoomControls(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setUseWideViewPort(true);

        webSettings.setGeolocationEnabled(true);

        webSettings.setGeolocationDatabasePath(AppContext.getInstance().getApplicationContext().getDir("geo_database_dir", 0).getPath());
        // Page scripts reach the bridge as window.AndroidOs.*. The javascript: URLs in this class
        // also use that name to call back into JSInterface after page functions have run.
        wbvWebview.addJavascriptInterface(new JSInterface(getActivity()), "AndroidOs");

        // On API 11 to 16 the platform WebView exposes an extra interface named
        // searchBoxJavaBridge_. Removing it leaves AndroidOs as the only bridge object.
        if (Build.VERSION.SDK_INT > 10 && Build.VERSION.SDK_INT < 17) {
            wbvWebview.removeJavascriptInterface("searchBoxJavaBridge_");//jellybean 以下的bug
        }
        // The back key is handled on key-up by the same clickBtn path as the header back button,
        // so history, the map rule and the go-to-main rule all apply. Consuming the up event keeps
        // the activity from also treating it as back.
        wbvWebview.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                    if (null != wbvIbtnBack) {
                        clickBtn(wbvIbtnBack);
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
        wbvWebview.setWebViewClient(new FTWebViewClient());
        wbvWebview.setWebChromeClient(new FTWebChromeClient());
        // The menu gets a listener only when canSearch is true, which is the same case in which
        // dealWithUrlForFirstLoad makes the menu visible.
        if (canSearch) {
            wbvHeaderMenu.setMenuClickListener(new FTUIMenuView.MenuClickListener() {
                @Override
                public void share() {
                    // Asks the page for its share title, image and description. The page functions
                    // hand them to onGetShareContent, which opens the share panel with mUrl as the
                    // link.
                    wbvWebview.loadUrl("javascript:window.AndroidOs.onGetShareContent(getShareTitle(), getShareImgUrl()  ,getShareDesc() );");
                }

                @Override
                public void search() {
                    startActivity(new Intent(getActivity(), SearchActivity.class));
                }

                @Override
                public void im() {
                    // IM and the message center need a user. Without one, the login screen opens,
                    // unless isLoginRequest shows that it is already open.
                    if (AppContext.getInstance().getUser_2() == null) {
                        requestLoginAction();
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), IMLoginActivity.class);
                        intent.putExtra("message_to", 0);
                        startActivity(intent);
                        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(),
                                FTStatistics.STATISTICS_TYPE.MAIN_IM_FROM_SHOP);
                    }

                }

                @Override
                public void msg() {
                    if (AppContext.getInstance().getUser_2() == null) {
                        requestLoginAction();
                    } else {
                        startActivity(new Intent(getActivity(), MsgCenterActivity.class));
                    }
                }

                @Override
                public void home() {
                    // Opening MainActivity and then posting BACKTOMAIN makes every registered
                    // WebViewFragment finish its activity, so the whole stack of web screens
                    // closes.
                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                    EventBus.getDefault().post(new FinishWebView(FinishWebView.FINISHTYPE.BACKTOMAIN));
                }
            });
        }

        // Both branches load the URL. Asset pages only add a debug toast.
        if (url.startsWith("file:///android_asset/")) {
            wbvWebview.loadUrl(url);
            ToastShow.showDebugMsg("from assest");
        } else {
            wbvWebview.loadUrl(url);
        }

        if (null != wbvHeaderMenu) {
            // Turns on the IM tip dot if cached state says there is an unread message. The flag is
            // only checked once, when the view is set up, and later changes come through
            // NotifyUnReadEvent.
            if (CacheBean.getInstance().isHasNewIM()) {
                wbvHeaderMenu.setIMBtnTipOn(true);
            }
        }
        refreshLayout.setDelegate(this);
        refreshLayout.setRefreshViewHolder(new FTNormalRefreshViewHolder(getActivity(), false));
        // Pull-down refresh stays off unless the page has already enabled it through setCanReload.
        refreshLayout.setPullDownRefreshEnable(canPull2Reload);
    }


    /**
     * Sorts the starting URL and sets the buttons. The checks run in order and the first match
     * returns, so a URL containing both /strategys and /topic together with article counts as
     * STRAGETY. The visibility rules run before the type checks and apply to every type. Matching
     * is case-insensitive.
     */
    private void dealWithUrlForFirstLoad(final String url) {
        Logger.d("debug_url", "url===>   " + url);
        if (StringUtils.isEmpty(url) ||
                "about:blank".equals(url)) {
            urlType = UrlType.NONE;
            return;
        }

        //电话
        if (url.toLowerCase().startsWith("tel:")) {
            // A tel: start URL opens the dialer and closes this screen. urlType is never set in
            // this case.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            getActivity().finish();
            return;
        }

        //底部图标开关条件
        canCollect = UrlUtil.canCollect(url);
        canDiscuss = UrlUtil.canDiscuss(url);
        canShare = UrlUtil.canShare(url);
        canLike = UrlUtil.canLike(url);
        canSearch = UrlUtil.canSearch(url);


        // Pages that allow search show the menu in place of the header button row. The menu's
        // share entry is also removed when sharing is not allowed.
        if (canSearch) {
            headerFucLl.setVisibility(View.GONE);
            wbvHeaderMenu.setVisibility(View.VISIBLE);
            wbvHeaderMenu.setMenuBtnGreen(true);
            if (!canShare) {
                wbvHeaderMenu.setShareBtnGone(true);
            }
        } else {
            headerFucLl.setVisibility(View.VISIBLE);
            wbvHeaderMenu.setVisibility(View.GONE);
        }
        // Without discussion, the whole bottom toolbar is hidden, including collect and the edit
        // box, not just the comment button.
        if (!canDiscuss) {
            wbvTabbarCommentRead.setVisibility(View.GONE);
            wbvTabbarRlcontainer.setVisibility(View.GONE);

        }
        if (!canShare) {
            wbvIbtnShare.setVisibility(View.GONE);
        }
        if (!canLike) {
            wbvIbtnLike.setVisibility(View.GONE);
        }


        //google
        if (url.toLowerCase().contains(".google.")) {
            // googleCount set to 1 makes dealWithUrlForOverRide keep later .google. links in this
            // WebView.
            urlType = UrlType.GOOGLEMAP;
            hideToolBar = false;
            googleCount = 1;
            return;
        }

        //relogin
        if (url.toLowerCase().contains("travelapp.example/login.jspx")) {
            // The login and pay start URLs keep the normal opaque header. Their links are
            // swallowed later by dealWithUrlForOverRide.
            urlType = UrlType.LOGIN;
            hideToolBar = false;
            return;
        }

        //weixin Pay
        if (url.toLowerCase().contains("travelapp.example/pay/weixin/")) {
            urlType = UrlType.WXPAY;
            hideToolBar = false;
            return;
        }

        //alipay
        if (url.toLowerCase().contains("travelapp.example/pay/alipay/")) {
            urlType = UrlType.ALIPAY;
            hideToolBar = false;
            return;
        }


        //攻略类
        if (url.toLowerCase().contains("/strategys")
                && url.toLowerCase().contains("article") && url.toLowerCase().contains("travelapp.example")) {
            // An article needs all three substrings. The id comes from the URL, and a fully
            // transparent background (ARGB 0) is set on the WebView.
            urlType = UrlType.STRAGETY;

            mStragetyId = UrlUtil.getId(url);
            hideToolBar = true;
            if (null != wbvWebview) {
                wbvWebview.setBackgroundColor(0x00000000);
            }
            return;
        }

        //topic
        if (url.toLowerCase().contains("/topic")
                && url.toLowerCase().contains("article") && url.toLowerCase().contains("travelapp.example")) {
            urlType = UrlType.TOPIC;
            hideToolBar = true;

            mTopicId = UrlUtil.getId(url);
            if (null != wbvWebview) {
                wbvWebview.setBackgroundColor(0x00000000);
            }
            return;
        }

        // Anything left over keeps the normal header.
        urlType = UrlType.OTHER;
        hideToolBar = false;
    }


    /**
     * Always returns true, so the WebView never follows a link on its own: every in-place load is
     * an explicit loadUrl here. Tests run in order and the first match wins.
     */
    private boolean dealWithUrlForOverRide(final String url) {
        Logger.d("debug_url", "url===>   " + url);
        if (StringUtils.isEmpty(url) ||
                "about:blank".equals(url.toLowerCase())) {
            // Empty or blank links are swallowed and nothing loads.
            return true;
        }

        // A link to the page already shown reloads it instead of adding a duplicate history entry.
        if (null != wbvWebview && url.equals(wbvWebview.getUrl())) {
            wbvWebview.reload();
            return true;
        }

        //在线客服QQ
        if (url.toLowerCase().contains("wpa.qq.com/msgrd?v=3&uin=1000000001&site=qq")) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1000000001&version=1")));
            return true;
        }
        //电话
        if (url.toLowerCase().startsWith("tel:")) {
            // Unlike on the first load, a tel: link here opens the dialer and keeps this screen
            // open.
            startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse(url)));
            return true;
        }

        //google
        if (url.toLowerCase().contains(".google.")) {
            // When the screen started on a .google. page, such links stay in this WebView.
            // googleCount is only tested against zero, so the increment changes nothing. Otherwise
            // the link opens in a new web screen.
            if (googleCount != 0) {
                wbvWebview.loadUrl(url);
                googleCount++;
                return true;
            }
            IntentUtils.openWebView(getActivity(), url, null);
            return true;
        }


        //relogin
        if (url.toLowerCase().contains("travelapp.example/login.jspx")) {
            // The login page is never loaded here. A relogin request stamped with reloginTime is
            // posted, and the RELOGIN_OK reply handled in onEventMainThread reloads mUrl.
            reloginTime = System.currentTimeMillis();
            EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN, reloginTime, null));

            return true;
        }

        //weixin Pay
        if (url.toLowerCase().contains("travelapp.example/pay/weixin/")) {
            // Pay page links are swallowed. Payment is started only through the clickWXPay and
            // clickAlipayPay bridge calls.
            return true;
        }


        //alipay
        if (url.toLowerCase().contains("travelapp.example/pay/alipay/")) {
            return true;
        }


        //攻略类
        if (url.toLowerCase().contains("/strategys")
                && url.toLowerCase().contains("article") && url.toLowerCase().contains("travelapp.example")) {
            // Article links always open their own web screen, which then sorts its own URL and
            // sets up the transparent header again.
            IntentUtils.openWebView(getActivity(), url, null);
            return true;
        }


        //topic
        if (url.toLowerCase().contains("/topic")
                && url.toLowerCase().contains("article") && url.toLowerCase().contains("travelapp.example")) {

            IntentUtils.openWebView(getActivity(), url, null);
            return true;
        }

        //购物车
        if (url.toLowerCase().contains("travelapp.example/cart")) {
            // Cart pages, some outside hosts and links that carry a returnurl parameter load in
            // place. These pages stay inside the current screen's history and back stack.
            wbvWebview.loadUrl(url);
            return true;
        }

        if (url.toLowerCase().contains("://mp.weixinbridge.com/")) {
            wbvWebview.loadUrl(url);
            return true;
        }

        if (url.toLowerCase().contains("?returnurl=http")) {
            wbvWebview.loadUrl(url);
            return true;
        }

        if (url.toLowerCase().contains(".mafengwo.")) {
            wbvWebview.loadUrl(url);
            return true;
        }

        if (url.contains("://") && wbvWebview.getUrl().contains("://")
                && url.split("://")[1].equals(wbvWebview.getUrl().split("://")[1])) {
            wbvWebview.loadUrl(url);
            return true;
        }

        // Any other link opens a new web screen.
        IntentUtils.openWebView(getActivity(), url, null);
        return true;

    }


    /**
     * A fling that moves the content up hides the bottom toolbar, and any other fling shows it.
     * Every scroll change recomputes the header alpha.
     */
    private void addSrollListener() {
        wbvWebview.setScrollListener(new FTWebView.ScrollListener() {
            @Override
            public void onFlinged(float velX, FTWebView.MOVEEVENT moveevent) {
                if (moveevent == FTWebView.MOVEEVENT.UP) {
                    hideBottomTool(wbvTabbarRlcontainer, true);
                } else {
                    hideBottomTool(wbvTabbarRlcontainer, false);
                }
            }

            @Override
            public void onScrollChanged(int l, int t, int oldl, int oldt) {
                changeToolbarAlpha();
            }

            @Override
            public void onFling(float velX, float velY) {
            }

            @Override
            public void onFlingUp(float velocity) {

            }

            @Override
            public void onFlingDown(float velocity) {

            }
        });
    }

    /**
     * reset layout height
     *
     * @param hasHeader
     */
    private void resizeView(boolean hasHeader) {
            // With a header, the top margin grows by the header height on top of the margin it
            // already has, and the toolbar is hidden. Starting from 0, the margin becomes exactly
            // the ft_app_header size; a second call would add it again. Without a header, the
            // margin is set to 0 so the page draws under the transparent header.
            hideToolBar = !hasHeader;
        if (hasHeader) {
            wbvTabbarRlcontainer.setVisibility(View.GONE);
            ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wbvWebViewContainer.getLayoutParams();
            layoutParams.setMargins(0, layoutParams.topMargin + getResources().getDimensionPixelSize(R.dimen.ft_app_header), 0, 0);
            wbvWebViewContainer.setLayoutParams(layoutParams);
            wbvWebViewContainer.requestLayout();
        } else {
            if (wbvWebViewContainer.getLayoutParams() instanceof ViewGroup.LayoutParams) {
                ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) wbvWebViewContainer.getLayoutParams();
                // The params object is changed in place, so requestLayout alone applies the new
                // margin.
                layoutParams.topMargin = 0;
                wbvWebViewContainer.requestLayout();
            }

        }
    }

    /**
     * 根据滑动程度响应相应透明度
     */

    private void changeToolbarAlpha() {
        // Only article pages fade their header. ratio is scrollY divided by
        // QIYU_HEADER_IMG_HEIGHT, capped at 1. If that height were 400 and the page had scrolled
        // 100 pixels, ratio would be 0.25. The header background alpha would then be (int)(0.25 *
        // 255) = 63, and the title and divider alpha would be 0.25.
        if (!hideToolBar) {
            return;
        }
        if (!isWebViewOK()) {
            return;
        }

        //if error we set some value ok
        if (isError) {
            // On the error page the header keeps green icons and a full divider, whatever the
            // scroll position.
            wbvIbtnBack.setImageResource(R.drawable.slc_header_back_green);
            wbvHeaderDiver.setAlpha(1f);
            return;
        }

        ratio = (float) wbvWebview.getScrollY() / FTWebView.QIYU_HEADER_IMG_HEIGHT;

        ratio = Math.min(ratio, 1);

        // White icons are used near the top, when scrollY is under 60 or ratio is under 0.03;
        // green icons are used past that point. isBtnWhite makes each branch run only on a change
        // of state. A liked button keeps its liked image in both states.
        if ((wbvWebview.getScrollY() < 60 && !isBtnWhite) || (ratio < 0.03f && !isBtnWhite)) {
            //全透
            isBtnWhite = true;
            //顶部按钮显示
            wbvIbtnBack.setImageResource(R.drawable.slc_header_back_white);
            // Only back and share change here. The like icon changes only while not liked, so that
            // the liked image stays.
            wbvIbtnShare.setImageResource(R.drawable.slc_webview_btn_share_white);

            if (!isliked) {
                wbvIbtnLike.setImageResource(R.drawable.slc_webview_btn_like_white);
            }

        } else if ((wbvWebview.getScrollY() > 60 && isBtnWhite) || (ratio > 0.03f && isBtnWhite)) {
            //不全透
            isBtnWhite = false;
            //顶部按钮显示
            wbvIbtnBack.setImageResource(R.drawable.slc_header_back_green);
            wbvIbtnShare.setImageResource(R.drawable.slc_webview_btn_share_green);
            if (!isliked) {
                wbvIbtnLike.setImageResource(R.drawable.slc_webview_btn_like_green);
            }

        }

        //按比例设置背景透明度
        header.getBackground().setAlpha((int) (ratio * 255));
        // Title and divider fade together with the header background, reaching full opacity once
        // ratio is 1.
        wbvHeaderTitle.setAlpha(ratio);
        wbvHeaderDiver.setAlpha(ratio);


    }

    /**
     * Forces a fully opaque header with green back and hides share and like. isError then makes
     * changeToolbarAlpha keep this look until ReloadPage clears it.
     */
    private void changeToolbarAlphaToFullForError() {
        if (!isWebViewOK()) {
            return;
        }
        isBtnWhite = false;
        isError = true;
        wbvIbtnBack.setImageResource(R.drawable.slc_header_back_green);
        wbvIbtnShare.setVisibility(View.GONE);
        wbvIbtnLike.setVisibility(View.GONE);

        header.getBackground().setAlpha(255);
        wbvHeaderDiver.setAlpha(1f);
    }


    /**
     * Slides the view down by its own height to hide it, or back to 0 to show it, over 400 ms.
     * Hiding needs the shown flag and an offset of 0; showing needs the hidden flag and a non-zero
     * offset. The flag flips when the animation starts, so a second fling during the animation
     * starts nothing. For a 120 px bar, hiding animates translationY from 0 to 120.
     */
    private void hideBottomTool(final View v, boolean isUp) {
        if (v == null) {
            return;
        }
        if (isUp && isBottomToolBarShow && v.getTranslationY() == 0) {
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(
                    v, "translationY", v.getHeight());
            hideAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isBottomToolBarShow = false;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isBottomToolBarShow = false;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            hideAnimator.setDuration(400);
            hideAnimator.start();
        } else if (!isUp && !isBottomToolBarShow && v.getTranslationY() != 0) {
            ObjectAnimator hideAnimator = ObjectAnimator.ofFloat(
                    v, "translationY", 0);
            hideAnimator.addListener(new Animator.AnimatorListener() {

                @Override
                public void onAnimationStart(Animator animation) {
                    isBottomToolBarShow = true;
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    isBottomToolBarShow = true;
                }

                @Override
                public void onAnimationCancel(Animator animation) {

                }
            });
            hideAnimator.setDuration(400);
            hideAnimator.start();
        }
    }


    /**
     * Called after a payment result page loads. From then on, back opens MainActivity and closes
     * the web screens instead of using history, and the text back button is shown.
     */
    private void setBackToMainPagerDirect() {
        shouldBackToMainPager = true;
        headerBtnBackTv.setVisibility(View.VISIBLE);
    }

    /**
     * The hardware back key also lands here, through the WebView key listener, passing the back
     * button view.
     */
    @OnClick({R.id.header_btn_back_tv, R.id.wbv_ibtn_back,
            R.id.wbv_ibtn_like, R.id.wbv_tabbar_collect,
            R.id.wbv_tabbar_comment_read, R.id.wbv_ibtn_share,
            R.id.wbv_tabbar_edt
    })
    public void clickBtn(View v) {
        switch (v.getId()) {
            case R.id.header_btn_back_tv:
            case R.id.wbv_ibtn_back:
                //若是跳至主页面
                if (shouldBackToMainPager) {
                    // shouldBackToMainPager is set only by setBackToMainPagerDirect, after a
                    // payment has finished.
                    getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
                    EventBus.getDefault().post(new FinishWebView(FinishWebView.FINISHTYPE.BACKTOMAIN));
                } else {
                    //若是当前页面具有可重定向的页面。则否则直接回到之前的界面
                    if (isWebViewOK() && wbvWebview.canGoBack()) {
                        // A screen that started on a .google. page closes on back even when the
                        // WebView still has history.
                        if (null != mUrl && mUrl.contains(".google.")) {
                            getActivity().finish();
                            break;
                        }
                        wbvWebview.goBack();
                    } else {
                        getActivity().finish();
                    }
                }
                break;
            case R.id.wbv_ibtn_like:
                // The like state flips at once in the UI and the badge moves by one. The new state
                // is stored in the local database and then sent to the server. The success
                // callback is empty, so the UI does not wait for the server answer.
                isliked = !isliked;
                if (isliked) {
                    wbvIbtnLike.setImageResource(R.drawable.nav_btn_liked_norma);
                    getBadgeViewLike().increment(1);
                } else {
                    if (null != wbvHeaderDiver && wbvHeaderDiver.getAlpha() > 0) {
                        // The unliked icon follows the header: a divider with any opacity means
                        // the header has faded in, so the green icon is used; otherwise the white
                        // one.
                        wbvIbtnLike.setImageResource(R.drawable.nav_btn_nolike_green_normal);
                    } else {
                        wbvIbtnLike.setImageResource(R.drawable.nav_btn_nolike_normal);
                    }
                    getBadgeViewLike().decrement(1);
                }
                // The content type sent is 1 for STRAGETY and 2 for every other type, and the id
                // follows the same choice.
                int contentId1 = urlType == UrlType.STRAGETY ? mStragetyId : mTopicId;

                FTDB.create(getActivity(), AppContext.getInstance().getDbName()).
                        save(new LikeStrategy(contentId1, isliked));
                FTNet.Post(new MessageRequest(new BehaviorMessage(isliked ? 1 : 9,
                        contentId1, urlType == UrlType.STRAGETY ? 1 : 2), new BaseListener<BehaviorResult>() {
                    @Override
                    public void success(BehaviorResult behaviorResult) {

                    }
                }));
                break;
            case R.id.wbv_tabbar_collect:
                // Collect needs a user. Unlike like, the state and icon flip only in the success
                // callback, so they follow the server.
                if (AppContext.getInstance().getUser_2() == null) {
                    ToastShow.showMsg(getActivity(), "收藏需要先登陆的喔！");
                    requestLoginAction();
                } else {
                    int contentId = urlType == UrlType.STRAGETY ? mStragetyId : mTopicId;
                    if (isCollected) {
                        ToastShow.showMsg(AppContext.getInstance().getApplicationContext(), "正在取消收藏");
                    } else {
                        ToastShow.showMsg(AppContext.getInstance().getApplicationContext(), "正在收藏");
                    }

                    FTNet.PostToTagQueue(new MessageRequest(new BehaviorMessage(isCollected ? 8 : 2,
                            contentId, urlType != UrlType.STRAGETY ? 2 : 1), new BaseListener<BehaviorResult>() {
                        @Override
                        public void success(BehaviorResult behaviorResult) {
                            isCollected = !isCollected;
                            if (isCollected) {
                                wbvTabbarCollect.setImageResource(R.drawable.tabbar_btn_collected_normal);
                                getBadgeViewCollect().increment(1);
                            } else {
                                wbvTabbarCollect.setImageResource(R.drawable.tabbar_btn_nocollect_normal);
                                getBadgeViewCollect().decrement(1);
                            }
                        }

                        @Override
                        public void failure(ProcessResult processResult) {
                            super.failure(processResult);
                            // A status of 4 asks for login: LoginActivity when there is no user,
                            // otherwise a timestamped relogin request whose reply reloads this
                            // page.
                            if (processResult.getMsgStatus() == 4) {
                                if (AppContext.getInstance().getUser_2() == null) {
                                    requestLoginAction();
                                } else {
                                    reloginTime = System.currentTimeMillis();
                                    EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN, reloginTime, null));
                                }
                            }
                        }
                    }));
                }
                break;

            case R.id.wbv_tabbar_comment_read:
                //查看评论
                wbvWebview.loadUrl("javascript:window.AndroidOs.getCommentLink(getCommentLink());");
                break;
            case R.id.wbv_tabbar_edt:
                // Both ids are reset to 0, so this entry always posts a top-level comment, not a
                // reply.
                mparentID = 0;
                mreplyID = 0;
                showCommentInputUI();
                break;
            case R.id.wbv_ibtn_share:
                // Same share path as the menu's share entry.
                wbvWebview.loadUrl("javascript:window.AndroidOs.onGetShareContent(getShareTitle(),getShareImgUrl(),getShareDesc() );");
                break;

        }
    }


    /**
     * 评论UI
     */


    public void showCommentInputUI() {
        // Needs a user. The popup is built once and shown again on each call, so it keeps the text
        // and the send button state until a successful send clears them. The window is dimmed to
        // 0.3 while the popup is shown and set back to 1 when it is dismissed.
        if (AppContext.getInstance().getUser_2() == null) {
            ToastShow.showMsg(getActivity(), "评论需要先登陆的喔！");
            requestLoginAction();
            return;
        }

        if (mPopupWindow == null) {
            LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            View popover = inflater.inflate(R.layout.popup_comment, null);
            mBtnSendComent = (ImageButton) popover.findViewById(R.id.comment_btn_send);
            medtComment = (EditText) popover.findViewById(R.id.comment_edt);

            medtComment.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The send button is enabled only while the box holds text. The click handler
                    // checks for empty text as well.
                    if (StringUtils.isEmpty(s.toString())) {
                        if (mBtnSendComent.isClickable()) {
                            mBtnSendComent.setImageResource(R.drawable.tabbar_pop_comment_btn_send_disabled);
                            mBtnSendComent.setClickable(false);
                        }
                    } else {
                        mBtnSendComent.setImageResource(R.drawable.tabbar_pop_comment_btn_send_enabled);
                        mBtnSendComent.setClickable(true);
                    }
                }

                @Override
                public void afterTextChanged(Editable s) {

                }
            });
            mBtnSendComent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (StringUtils.isEmpty(medtComment.getText().toString())) {
                        ToastShow.showMsg(getActivity(), "评论不能为空啦");
                    } else {
                        // A reply uses mparentID and mreplyID as they are at the moment of
                        // sending. A top-level comment sends 0 for both.
                        FTNet.Post(new MessageRequest(new CommentPushMessage(medtComment.getText().toString(),
                                mparentID, mreplyID, urlType == UrlType.STRAGETY ? mStragetyId : mTopicId), new SendCommentListener()));
                    }
                }

            });

            mPopupWindow = new PopupWindow(popover, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The popup must be focusable for the EditText to get the keyboard.
            mPopupWindow.setFocusable(true);
            mPopupWindow.setOutsideTouchable(true);
            mPopupWindow.setAnimationStyle(R.style.anim_from_bottom);
            ColorDrawable colorDrawable = new ColorDrawable(0x0b000000);
            mPopupWindow.setBackgroundDrawable(colorDrawable);
            mPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                    params.alpha = 1f;
                    getActivity().getWindow().setAttributes(params);
                }
            });
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
            // This second call replaces the mode set just above, so ADJUST_RESIZE is the mode in
            // effect.
            mPopupWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
        // The dim is set again on every show, because the dismiss listener restores full opacity
        // each time the popup closes.
        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
        params.alpha = 0.3f;
        getActivity().getWindow().setAttributes(params);
        mPopupWindow.showAtLocation(wbvTabbarRlcontainer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void requestLoginAction() {
        // Returns at once while a login screen opened by this fragment has not yet returned;
        // onResume clears the flag.
        if (isLoginRequest) {
            return;
        }
        isLoginRequest = true;

        startActivity(new Intent(getActivity(), LoginActivity.class));
    }

    /**
     * Handles the comment upload. A msgStatus of 1 adds one to the comment badge, calls the page's
     * refresh_comment, closes the popup and clears the text. Any other status shows a failure
     * toast.
     */
    private class SendCommentListener extends MessageRequest.Listener<CommentPushResult> {
        @Override
        public void start() {

        }

        @Override
        public void finish() {

        }

        @Override
        public void success(CommentPushResult commentPushResult) {
            if (commentPushResult.getMsgStatus() == 1) {
                ToastShow.showMsg(getActivity().getApplicationContext(), "评论成功");
                getBadgeViewComment().increment(1);
                wbvWebview.loadUrl("javascript: refresh_comment()");
                mPopupWindow.dismiss();
                medtComment.setText("");
            } else {
                ToastShow.showMsg(getActivity(), "对不起，评论失败了");
            }
        }

        @Override
        public void failure(ProcessResult processResult) {
            // Uses the same status 4 login handling as the collect request.
            if (processResult.getMsgStatus() == 4) {
                if (AppContext.getInstance().getUser_2() == null) {
                    requestLoginAction();
                } else {
                    reloginTime = System.currentTimeMillis();
                    EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN, reloginTime, null));
                }
            }
        }

        @Override
        public void error(String errorMsg) {

        }
    }

    /**
     * 3方支付
     */

    private class WXPayListener extends MessageRequest.Listener<WXPayResult> {
        /**
         * Turns the order-creation reply into a PayEvent carrying the result as JSON, which
         * onEventMainThread(PayEvent) parses back and uses to start payment. 28673 is the pay type
         * this listener always uses, and 28689 the status it posts on success.
         */
        @Override
        public void start() {

        }

        @Override
        public void finish() {

        }

        @Override
        public void success(WXPayResult wxPayResult) {
            EventBus.getDefault().post(new PayEvent(null, JSON.toJSONString(wxPayResult), 28689, 28673));
        }

        @Override
        public void failure(ProcessResult processResult) {
            // 28690: no pay data came back, so there is no order to pay
            EventBus.getDefault().post(new PayEvent(null, JSON.toJSONString(processResult), 28690, 28673));
        }

        @Override
        public void error(String errorMsg) {

        }
    }

    /**
     * Same as WXPayListener, but it always posts pay type 28674, which the PayEvent handler pairs
     * with the Alipay path.
     */
    private class AliPayListener extends MessageRequest.Listener<AliPayResult> {
        @Override
        public void start() {

        }

        @Override
        public void finish() {

        }

        @Override
        public void success(AliPayResult aliPayResult) {
            EventBus.getDefault().post(new PayEvent(null, JSON.toJSONString(aliPayResult), 28689, 28674));
        }

        @Override
        public void failure(ProcessResult processResult) {
            EventBus.getDefault().post(new PayEvent(null, JSON.toJSONString(processResult), 28690, 28674));
        }

        @Override
        public void error(String errorMsg) {

        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ReLoginEvent reLoginEvent) {
        // RELOGIN_OK reloads mUrl only when the reply's request time matches this fragment's
        // reloginTime. LOGIN_OK reloads every open web screen. Other login types do nothing here.
        if (reLoginEvent.getLoginType() == LOGINTYPE.RELOGIN_OK && reloginTime == reLoginEvent.getRequestTime()) {
            ToastShow.showDebugMsg("重新登录后重新加载: " + mUrl);
            if (null != wbvWebview) {
                if (StringUtils.isNotEmpty(mUrl)) {
                    wbvWebview.loadUrl(mUrl);
                }
            }
            Logger.d("debug webview url before logout: " + mUrl);
        } else if (reLoginEvent.getLoginType() == LOGINTYPE.LOGIN_OK) {
            //登陆事件单独调用
            if (null != wbvWebview) {
                if (StringUtils.isNotEmpty(mUrl)) {
                    wbvWebview.loadUrl(mUrl);
                }
            }
        }
    }


    /**
     * 处理下单结果与支付结果
     */
    @Subscribe
    public void onEventMainThread(PayEvent payEvent) {
        // This subscriber has no thread mode, so EventBus runs it on whichever thread posts the
        // event. Every registered WebViewFragment receives each PayEvent. The progress dialog is
        // dismissed before the null check, so even a null event closes it.
        if (null != mProgressDialog) {
            mProgressDialog.dismiss();
        }
        if (payEvent == null) {
            return;
        }
        // The success status with a non-empty response starts payment. The WeChat path parses the
        // JSON back into WXPayResult and hands it to WechatPayUtil.
        if (payEvent.getPayType() == 28673 && payEvent.getPayStatus() == 28689
                && !StringUtils.isEmpty(payEvent.getPayRespone())) {
            WXPayResult wxPayResult = JSON.parseObject(payEvent.getPayRespone(), WXPayResult.class);
            new WechatPayUtil(AppContext.getInstance(), wxPayResult).startWechatPayByServer();
        } else if (payEvent.getPayType() == 28674 && payEvent.getPayStatus() == 28689
                && !StringUtils.isEmpty(payEvent.getPayRespone())) {
            // A reply without alibody shows the failure toast instead of starting the Alipay SDK.
            AliPayResult aliPayResult = JSON.parseObject(payEvent.getPayRespone(), AliPayResult.class);
            if (null == aliPayResult || null == aliPayResult.getAlibody()) {
                ToastShow.showMsg(getActivity(), "获取账单失败");
            } else {
                new AlipayPayUtil(getActivity(), aliPayResult.getAlibody()).startAlipayPay();
            }

        } else if (payEvent.getPayType() == 28674 && payEvent.getPayStatus() == 28688) {
            // Status 28688 loads the result page for mOrderId. Clearing history keeps back from
            // returning to the payment pages, and setBackToMainPagerDirect sends back to the main
            // screen.
            wbvWebview.loadUrl("http://m.travelapp.example/wxpaybackSync.jspx?orderId=" + mOrderId);
            wbvWebview.clearHistory();
            setBackToMainPagerDirect();
        } else if (payEvent.getPayType() == 28673 && payEvent.getPayStatus() == 28688) {
            wbvWebview.loadUrl("http://m.travelapp.example/wxpaybackSync.jspx?orderId=" + mOrderId);
            wbvWebview.clearHistory();
            setBackToMainPagerDirect();
        } else {
            // Every other case shows the failure toast, including the 28690 failure events from
            // the listeners and a success status with an empty response.
            ToastShow.showMsg(getActivity(), "获取账单失败");
        }
    }

    /**
     * 未读事件，已读事件
     *
     * @param unReadEvent
     */
    @Subscribe
    public void onEventMainThread(NotifyUnReadEvent unReadEvent) {
        // Turns the menu's tip dots on or off. The menu is updated whether or not it is visible.
        if (unReadEvent == null) {
            return;
        }
        switch (unReadEvent.getReadType()) {
            case UNREAD_HEADER_IM:
                if (null != wbvHeaderMenu) {
                    wbvHeaderMenu.setIMBtnTipOn(true);
                }
                break;
            case READ_HEADER_IM:
                if (null != wbvHeaderMenu) {
                    wbvHeaderMenu.setIMBtnTipOn(false);
                }
                break;
            case UNREAD_ME_MSGCENTER:
                if (null != wbvHeaderMenu) {
                    wbvHeaderMenu.setMsgBtnTipOn(true);
                }
                break;
            case READ_ME_MSGCENTER:
                if (null != wbvHeaderMenu) {
                    wbvHeaderMenu.setMsgBtnTipOn(false);
                }
                break;
            case UNREAD_HEADER_SEARCH:
                if (null != wbvHeaderMenu) {
                    wbvHeaderMenu.setSearchBtnTipOn(true);
                }
                break;
            case READ_SEARCH:
                if (null != wbvHeaderMenu) {
                    wbvHeaderMenu.setSearchBtnTipOn(false);
                }
                break;
            case UNREAD_HEADER_SHARE:
                if (null != wbvHeaderMenu) {
                    wbvHeaderMenu.setShareBtnTipOn(true);
                }
                break;
            case READ_SHARE:
                if (null != wbvHeaderMenu) {
                    wbvHeaderMenu.setShareBtnTipOn(false);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 关闭页面事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FinishWebView finishWebView) {
        // BACKTOMAIN closes every registered web screen. FINISHPAY closes only those that started
        // a payment.
        Logger.d("fuck event");
        if (finishWebView == null) {
            return;
        }
        switch (finishWebView.getFinishtype()) {
            case BACKTOMAIN:
                getActivity().finish();
                break;
            case FINISHPAY:
                if (isPayPager) {
                    getActivity().finish();
                }
                break;

        }
    }


    /**
     * 视频上传回调
     *
     * @param completeVideoUploadEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void completeVideoUpload(final CompleteUploadVideoEvent completeVideoUploadEvent) {
        // The subscriber already runs on the main thread, so runOnUiThread runs the block at once.
        // The thumbnail and video URLs are placed inside double quotes in the callback call, and
        // the flag makes the callback fire once per request.
        getActivity().runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (isRequestVideoCallBack && null != wbvWebview && null != completeVideoUploadEvent) {
                    wbvWebview.loadUrl(
                            "javascript: videoRecordCallback(\""
                                    + completeVideoUploadEvent.getVideoThum() + "\",\"" + completeVideoUploadEvent.getVideoUrl()
                                    + "\");");
                    isRequestVideoCallBack = false;
                }
            }
        });

    }

    /**
     * 回到顶部
     */
    @OnClick(R.id.header)
    public void clickHeader() {
        // Two header taps within 300 ms scroll the page to the top. For taps at 0 ms and 200 ms,
        // the count reaches 2 with a gap of 200, so it scrolls. A tap 900 ms after the first
        // resets the count, and that tap starts a new window.
        if (firstClick != 0 && System.currentTimeMillis() - firstClick > 300) {
            clickHeaderCount = 0;
        }
        clickHeaderCount++;
        if (clickHeaderCount == 1) {
            firstClick = System.currentTimeMillis();
        } else if (clickHeaderCount == 2) {
            lastClick = System.currentTimeMillis();
            if (lastClick - firstClick < 300) {
                if (null != wbvWebview) {
                    wbvWebview.scrollTo(0, 0);
                }
            }
        }
    }

    /**
     * All three getters create their badge lazily, bound to its button, with the same style.
     * setNum, increment and decrement on the returned badge keep the count shown.
     */
    private synchronized BadgeView getBadgeViewLike() {
        if (null == badgeViewLike) {
            badgeViewLike = new BadgeView(getActivity(), wbvIbtnLike);
            badgeViewLike.setBadgePosition(2);
            badgeViewLike.setTextSize(9f);
            badgeViewLike.setGravity(4);
            badgeViewLike.setBackgroundResource(R.drawable.shape_num_like);
        }
        return badgeViewLike;
    }

    private synchronized BadgeView getBadgeViewComment() {
        if (null == badgeViewComment) {
            badgeViewComment = new BadgeView(getActivity(), wbvTabbarCommentRead);
            badgeViewComment.setBadgePosition(2);
            badgeViewComment.setTextSize(9f);
            badgeViewComment.setGravity(4);
            badgeViewComment.setBackgroundResource(R.drawable.shape_num_like);
        }
        return badgeViewComment;
    }

    private synchronized BadgeView getBadgeViewCollect() {
        if (null == badgeViewCollect) {
            badgeViewCollect = new BadgeView(getActivity(), wbvTabbarCollect);
            badgeViewCollect.setBadgePosition(2);
            badgeViewCollect.setTextSize(9f);
            badgeViewCollect.setGravity(4);
            badgeViewCollect.setBackgroundResource(R.drawable.shape_num_like);
        }
        return badgeViewCollect;
    }

    // ===============================================inner class==============================================
    private class FTWebViewClient extends WebViewClient {
        /**
         * Sends every navigation either straight into this WebView or through
         * dealWithUrlForOverRide. It also swaps in the error page and drives the loading view.
         */
        @Override
        public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
            return super.shouldOverrideKeyEvent(view, event);
        }

        @Override
        public boolean shouldOverrideUrlLoading(final WebView view, final String url) {
            Logger.i("url_join", "click   " + url);
            // notDealUrl pages load every link in place, with no sorting, screen opening or login
            // interception.
            if (notDealUrl) {
                view.loadUrl(url);
                return true;
            }
            return dealWithUrlForOverRide(url);
        }

        @Override
        public void onReceivedError(final WebView view, int errorCode,
                                    String description, String failingUrl) {
            view.loadDataWithBaseURL(
                    failingUrl,
                    "<html><head><title>网络错误</title><meta name=\"apple-touch-fullscreen\" content=\"YES\" />" +
                            "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no, minimal-ui\">" +
                            "<style type=\"text/css\">body{text-align: center;} " +
                            ".pic{ width: 60%;margin-top: 50%;}" +
                            "</style>" +
                            "</head><body onclick=window.AndroidOs.ReloadPage()  style=\"text-align: center\"><img class=\"pic\" src='file:///android_asset/image/common_icon_nonetwork.png'/></body></html>",
                    "text/html", "utf-8", mUrl);

            changeToolbarAlphaToFullForError();
            hideBottomTool(wbvTabbarRlcontainer, true);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // The loading view is shown at every page start. onProgressChanged hides it one second
            // after progress reaches 60.
            super.onPageStarted(view, url, favicon);
            if (null != loadingProgress) {
                loadingProgress.setVisibility(View.VISIBLE);
            }
            changeToolbarAlpha();
            if (null != webviewTopShape) {
                webviewTopShape.setBackgroundResource(R.drawable.shapre_webview_top_bg);
            }

        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Each finished page triggers a delayed attempt to record it as a viewed product.
            saveProductHistory(view);
        }
    }


    /**
     * Takes over titles, location prompts, progress and file choosing for the page.
     */
    private class FTWebChromeClient extends WebChromeClient {

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // A fixed caller title is never overwritten. Each brand suffix pattern is removed in
            // turn. A title ending in two hyphens plus the brand loses the whole suffix at the
            // second check, so the later single-hyphen checks find nothing left.
            if (!canChangeTitle) {
                return;
            }
            if ((StringUtils.isEmpty(title))) {
                return;
            }
            if (title.contains("-－示例应用")) {
                //去掉标题中的品牌后缀
                title = title.replace("-－示例应用", "");
            }
            if (title.contains("--示例应用")) {
                //去掉标题中的品牌后缀
                title = title.replace("--示例应用", "");
            }
            if (title.contains("-- 示例应用")) {
                //去掉标题中的品牌后缀
                title = title.replace("-- 示例应用", "");
            }
            if (title.contains("－－ 示例应用")) {
                //去掉标题中的品牌后缀
                title = title.replace("－－ 示例应用", "");
            }
            if (title.contains("-示例应用")) {
                //去掉标题中的品牌后缀
                title = title.replace("-示例应用", "");
            }
            if (title.contains("－示例应用")) {
                //去掉标题中的品牌后缀
                title = title.replace("－示例应用", "");
            }
            if (null != wbvHeaderTitle) {
                wbvHeaderTitle.setText(title);
            }
            // The cleaned title is kept, so it survives as the fallback shown by onGetTitle.
            mtitle = title;
        }

        @Override
        public void onGeolocationPermissionsShowPrompt(final String origin,
                                                       final GeolocationPermissions.Callback callback) {
            Logger.d(TAG, "onGeolocationPermissionsShowPrompt()");

            // If GPSUtils reports that location is not yet OK, the user is asked. Allow grants
            // this request without remembering it and calls GPSUtils again with true. Deny
            // refuses. Otherwise location is granted at once, again without remembering.
            if (!GPSUtils.testGeolocationOK(getActivity(), false)) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(),R.style.FTBaseDialog);
                builder.setTitle("获取您的所在位置");
                builder.setMessage("是否允许获取您的当前位置？").setCancelable(true).setPositiveButton("允许",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                // origin, allow, remember
                                callback.invoke(origin, true, false);
                                GPSUtils.testGeolocationOK(getActivity(), true);
                            }
                        }).setNegativeButton("拒绝",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                callback.invoke(origin, false, false);
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();

            } else {
                // origin, allow, remember
                callback.invoke(origin, true, false);
            }
        }

        @Override
        public void onGeolocationPermissionsHidePrompt() {
            super.onGeolocationPermissionsHidePrompt();

        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // Below 60 with the loading view hidden, green icons are forced. At 60 or more with
            // the loading view visible, it is hidden one second later, the refresh ends, and
            // article pages without an error get white icons back.
            if (newProgress < 60 && null != loadingProgress && loadingProgress.getVisibility() != View.VISIBLE) {
                wbvIbtnBack.setImageResource(R.drawable.slc_header_back_green);
                wbvIbtnShare.setImageResource(R.drawable.slc_webview_btn_share_green);
            } else if (newProgress >= 60 && null != loadingProgress && loadingProgress.getVisibility() == View.VISIBLE) {
                loadingProgress.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (null != loadingProgress) {
                            loadingProgress.setVisibility(View.GONE);
                        }
                    }
                }, 1000);
                refreshLayout.endRefreshing();
                if (!isError && hideToolBar) {
                    wbvIbtnBack.setImageResource(R.drawable.slc_header_back_white);
                    wbvIbtnShare.setImageResource(R.drawable.slc_webview_btn_share_white);
                }
            }
        }

        // handling input[type="file"] requests for android API < 21
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType) {
            // All three openFileChooser overloads end here. The accept type is ignored and the
            // picker always asks for images. The callback waits until onActivityResult answers it.
            mUploadMessage = uploadMsg;
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, FILECHOOSER_RESULTCODE);
        }

        // handling input[type="file"] requests for android API < 21
        public void openFileChooser(ValueCallback<Uri> uploadMsg) {
            // This overload only forwards to the two-argument form.
            openFileChooser(uploadMsg, "");
        }

        // handling input[type="file"] requests for android API < 21
        public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType,
                                    String capture) {
            // This overload also forwards to the two-argument form and drops the capture hint.
            openFileChooser(uploadMsg, "");
        }

        // handling input[type="file"] requests for android API >= 21
        public boolean onShowFileChooser(WebView webView,
                                         ValueCallback<Uri[]> filePathCallback,
                                         FileChooserParams fileChooserParams) {
            // Returning true means this code now owns the callback, and onActivityResult answers
            // it exactly once, with an empty array when nothing was picked.
            mUploadMessageForAndroid5 = filePathCallback;
            Intent i = new Intent(Intent.ACTION_PICK);
            i.setType("image/*");
            startActivityForResult(i, FILECHOOSER_RESULTCODE_FOR_ANDROID_5);
            return true;
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        if (requestCode == FILECHOOSER_RESULTCODE && intent != null) {
            if (mUploadMessage == null) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();

            try {
                mUploadMessage.onReceiveValue(Uri.parse("file:///" + FileUtils.getRealFilePath(getActivity(), result, "_data")));
            } catch (Exception e) {
                mUploadMessage.onReceiveValue(result);
            }

            mUploadMessage = null;
        } else if (requestCode == FILECHOOSER_RESULTCODE_FOR_ANDROID_5) {
            // The newer path always answers, with an empty array on cancel, so the page's file
            // input can open the picker again.
            if (mUploadMessageForAndroid5 == null) return;
            Uri result = intent == null || resultCode != Activity.RESULT_OK ? null
                    : intent.getData();

            if (result != null) {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{result});
            } else {
                mUploadMessageForAndroid5.onReceiveValue(new Uri[]{});
            }

            mUploadMessageForAndroid5 = null;
        }

        // Every result is also forwarded to the share SDK, which needs it to finish share flows
        // that return through this fragment.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, intent);
        super.onActivityResult(requestCode, resultCode, intent);
    }


    /**
     * Its methods are exposed to page script as window.AndroidOs. The WebView calls them on its
     * own background thread, not the UI thread. That is why most of them post their view work
     * through runOnUiThread.
     */
    private class JSInterface {
        private Context mCtx;

        JSInterface(Context c) {
            mCtx = c;
        }

        @JavascriptInterface
        public void showInfo(String info) {
            ToastShow.showMsg(getActivity(), info);
        }

        @JavascriptInterface
        public void back2MainPager() {
            // Same as the menu's home entry: open the main screen and close all web screens.
            getActivity().startActivity(new Intent(getActivity(), MainActivity.class));
            EventBus.getDefault().post(new FinishWebView(FinishWebView.FINISHTYPE.BACKTOMAIN));
        }

        @JavascriptInterface
        public void finishThisPager() {
            getActivity().onBackPressed();
        }


        @JavascriptInterface
        public void onGetTitle(final String title) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!canChangeTitle) {
                        return;
                    }
                    if ((StringUtils.isEmpty(title))) {
                        return;
                    }
                    if (title.contains("-－示例应用")) {
                        //去掉标题中的品牌后缀
                        mtitle = title.replace("-－示例应用", "");
                    }
                    if (title.contains("--示例应用")) {
                        //去掉标题中的品牌后缀
                        mtitle = title.replace("--示例应用", "");
                    }
                    if (title.contains("-- 示例应用")) {
                        //去掉标题中的品牌后缀
                        mtitle = title.replace("-- 示例应用", "");
                    }
                    if (title.contains("－－ 示例应用")) {
                        //去掉标题中的品牌后缀
                        mtitle = title.replace("－－ 示例应用", "");
                    }
                    if (title.contains("-示例应用")) {
                        //去掉标题中的品牌后缀
                        mtitle = title.replace("-示例应用", "");
                    }
                    if (title.contains("－示例应用")) {
                        //去掉标题中的品牌后缀
                        mtitle = title.replace("－示例应用", "");
                    }
                    wbvHeaderTitle.setText(mtitle);
                }
            });
        }

        @JavascriptInterface
        public void clickWXPay(String orderId) {
            // Marks this as a payment screen for FINISHPAY and keeps the order id for the result
            // page. The id becomes a long, 0 if it cannot be parsed, and the order request's reply
            // comes back as a PayEvent through WXPayListener.
            isPayPager = true;
            mOrderId = orderId;
            mProgressDialog = new MaterialDialog.Builder(getActivity()).progress(true, 100)
                    .content("正在生成订单，请稍等...").build();
            mProgressDialog.show();

            long orderIdLong = NumberUtil.convertTolong(orderId, 0);

            FTNet.PostToTagQueue(new MessageRequest(new WXPayMessage(orderIdLong), new WXPayListener()));
        }

        @JavascriptInterface
        public void clickAlipayPay(String orderId) {
            // Same flow as clickWXPay, except that the id is parsed as an int and the reply goes
            // through AliPayListener.
            mOrderId = orderId;
            isPayPager = true;
            mProgressDialog = new MaterialDialog.Builder(getActivity()).progress(true, 100)
                    .content("正在生成订单，请稍等...").build();
            mProgressDialog.show();

            int orderIdLong = NumberUtil.convertToint(orderId, 0);

            FTNet.PostToTagQueue(new MessageRequest(new AliPayMessage(orderIdLong), new AliPayListener()));
        }

        @JavascriptInterface
        public void clickComment(String parentId, String replyID) {
            // Ids that cannot be parsed become 0, which then posts a top-level comment.
            mparentID = NumberUtil.convertTolong(parentId, 0);
            mreplyID = NumberUtil.convertTolong(replyID, 0);
            //parentId:被评论id，replyID:楼中楼评论id
            Logger.d("webview_comment", parentId + "__" + replyID);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showCommentInputUI();
                }
            });
        }

        @JavascriptInterface
        public void clickClass(int classId) {
            IntentUtils.openStragetyClassView(getActivity(), classId, null);
        }

        @JavascriptInterface
        public void clickShare(final String mShareTitle, final String mShareImgUrl,
                               final String mShareContent, final String url) {
            Logger.d("debug_share", mShareTitle + " \n " + mShareImgUrl + "   \n  " + mShareContent);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UIHelper.showShareOption(wbvWebview, getActivity(), mShareTitle, url, mShareContent, mShareImgUrl, null, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showLoadingDialog("获取分享内容...");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            dismissLoadingDialog();
                            ToastShow.showMsg("分享成功");
                            if (null != wbvWebview) {
                                wbvWebview.loadUrl("javascript:shareSuc();");
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            dismissLoadingDialog();
                            ToastShow.showMsg("分享失败");
                            if (null != wbvWebview) {
                                wbvWebview.loadUrl("javascript:shareErr();");
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            dismissLoadingDialog();
                        }
                    });
                }
            });

        }

        @JavascriptInterface
        public void ReloadPage() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (null != wbvWebview) {
                        wbvWebview.reload();
                    }
                    isError = false;
                }
            });

        }

        @JavascriptInterface
        public void setCanReload(final boolean canreload) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    canPull2Reload = canreload;
                    refreshLayout.setPullDownRefreshEnable(canPull2Reload);
                }
            });

        }

        @JavascriptInterface
        public void playVideo(String videoJson) {
            // A null input is turned into something safe before parsing. A result that cannot be
            // parsed shows a toast instead of opening the player.
            HotVideoBean bean = JSON.parseObject(StringUtils.replaceNull(videoJson), HotVideoBean.class);
            if (null == bean) {
                ToastShow.showMsg("视频播放失败");
                return;
            }
            Intent intent = new Intent(getActivity(), LivePlayDetailActivity.class);
            intent.putExtra("EXTRA_LIVE_VIDEO_INFO", bean);
            intent.putExtra("EXTRA_LIVE_VIDEO_URL", bean.getVideoUrl());
            intent.putExtra("EXTRA_LIVE_VIDEO_CONTENT_ID", bean.getVideoId());
            startActivity(intent);

        }

        @JavascriptInterface
        public void recordVideo() {
            // The flag is set before the login check. After a trip to the login screen, onResume
            // therefore reports an empty result to the page.
            isRequestVideoCallBack = true;
            if (AppContext.getInstance().getUser_2() != null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoTypeActivity.class);
                startActivity(intent);
            } else {
                requestLoginAction();
            }

        }

        @JavascriptInterface
        public void recordVideo( boolean isIslandPlan) {
            // Same as recordVideo(), with the flag passed on to VideoTypeActivity.
            isRequestVideoCallBack = true;
            if (AppContext.getInstance().getUser_2() != null) {
                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoTypeActivity.class);
                intent.putExtra("EXTRA_FROMISLANDPLAN",isIslandPlan);
                startActivity(intent);
            } else {
                requestLoginAction();
            }

        }

        @JavascriptInterface
        public void islandPlanRegisterSuc(boolean isIslandPlan) {
            // Any exception, such as having no user, is caught and only printed, so the page gets
            // no sign of it.
            try {
                AppContext.getInstance().getUser_2().getConfiguration().getCommonConf().setIslandPlan(isIslandPlan?1:0);
            AppContext.getInstance().setUser(AppContext.getInstance().getUser_2());
            } catch (Exception e) {
                System.err.println("set  info for user is null error");
            }

        }

        @JavascriptInterface
        public void toLightMadePage() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(getActivity(), TalentServiceGuideActivity.class);
                    startActivity(intent);
                }
            });

        }

        @JavascriptInterface
        public void onGetShareContent(final String mShareTitle, final String mShareImgUrl, final String mShareContent) {
            Logger.d("debug_share", mShareTitle + " \n " + mShareImgUrl + "   \n  " + mShareContent);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UIHelper.showShareOption(wbvWebview, getActivity(), mShareTitle, mUrl, mShareContent, mShareImgUrl, null, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showLoadingDialog("获取分享内容...");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            dismissLoadingDialog();
                            ToastShow.showMsg("分享成功");
                            if (null != wbvWebview) {
                                wbvWebview.loadUrl("javascript:shareSuc();");
                            }
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            dismissLoadingDialog();
                            ToastShow.showMsg("分享失败");
                            if (null != wbvWebview) {
                                wbvWebview.loadUrl("javascript:shareErr();");
                            }
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {
                            dismissLoadingDialog();
                        }
                    });
                }
            });

        }

        @JavascriptInterface
        public void openExpertLightMade() {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    startActivity(new Intent(getActivity(), TalentServiceActivity.class));
                }
            });

        }

        @JavascriptInterface
        public void setLike(final boolean islikedfromweb, final int likeNum) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isliked = islikedfromweb;
                    if (isliked) {
                        if (null != wbvIbtnLike) {
                            wbvIbtnLike.setImageResource(R.drawable.nav_btn_liked_norma);
                        }
                    } else {
                        if (null != wbvIbtnLike) {
                            wbvIbtnLike.setImageResource(R.drawable.nav_btn_nolike_normal);
                        }
                    }
                    if (null != wbvIbtnLike && wbvIbtnLike.getVisibility() == View.VISIBLE) {
                        getBadgeViewLike().setNum(likeNum);
                    }
                }
            });
        }

        @JavascriptInterface
        public void getCommentLink(String s) {
            Logger.d("debug_commentlink", s);

            mComentPageUrl = s;

            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (StringUtils.isEmpty(mComentPageUrl)) {
                        return;
                    }
                    IntentUtils.openWebView(getActivity(), mComentPageUrl, null);
                }
            });
        }

        @JavascriptInterface
        public void setCollected(final boolean ismCollected, final int collectedNum) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    isCollected = ismCollected;
                    if (isCollected) {
                        if (null != wbvTabbarCollect) {
                            wbvTabbarCollect.setImageResource(R.drawable.tabbar_btn_collected_normal);
                        }
                    } else {
                        if (null != wbvTabbarCollect) {
                            wbvTabbarCollect.setImageResource(R.drawable.tabbar_btn_nocollect_normal);
                        }
                    }
                    getBadgeViewCollect().setNum(collectedNum);
                }
            });
        }

        @JavascriptInterface
        public void setComentNum(final int commentNum, final String comentPageUrl) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mComentPageUrl = comentPageUrl;
                    getBadgeViewComment().setNum(commentNum);
                }
            });

        }


        @JavascriptInterface
        public void chatToIM(final String contentId, final String title, final String desc, final String imgUrl, final String contenturl, final String priceRange, final String soldNum, final String commentNum) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), IMLoginActivity.class);
                    intent.putExtra("track_message",
                            JSON.toJSONString(new TrackMessageEntity(contentId, title, priceRange, desc, imgUrl, contenturl, soldNum, commentNum)));
                    startActivity(intent);

                }
            });


        }

        @JavascriptInterface
        public void showOrderDetail(final long orderId, final boolean isPaid) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (isPaid) {
                        Intent intent = new Intent(getActivity(), OrderDetailPaidActivity.class);
                        intent.putExtra("EXTRA_ORDER_ID", orderId);
                        startActivity(intent);
                    } else {
                        Intent intent = new Intent(getActivity(), OrderDetailUnpayActivity.class);
                        intent.putExtra("EXTRA_ORDER_ID", orderId);
                        startActivity(intent);
                    }
                    getActivity().finish();
                }
            });

        }

        @JavascriptInterface
        public void addToCart(long productId, int quality, boolean isEnoughFinish) {
            if (isEnoughFinish) {
                startActivity(new Intent(getActivity(), MyShopCartListActivity.class));
            } else {
                ToastShow.showDebugMsg(productId + "");
                EventBus.getDefault().post(new UpdateShopCartEvent());
            }
        }

        @JavascriptInterface
        public void callDateChoosed(final boolean isDateChoosed, final boolean isTimeChoosed) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Calendar calendar = Calendar.getInstance();
                    if (isDateChoosed) {
                        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                        params.alpha = 0.3f;
                        getActivity().getWindow().setAttributes(params);
                        datePickerDialog = null;
                        if (datePickerDialog == null) {
                            datePickerDialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePickerDialog view, final int year, final int monthOfYear, final int dayOfMonth) {
                                    if (!isTimeChoosed) {
                                        // The picker's month starts at 0, so 1 is added: month 0
                                        // is sent as 1. Date-only results send 0 for the hour and
                                        // the minute.
                                        wbvWebview.loadUrl(String.format("javascript:getDateTime(%d,%d,%d,%d,%d)", year, monthOfYear + 1, dayOfMonth, 0, 0));
                                    } else {
                                        timePickerDialog = null;
                                        if (timePickerDialog == null) {
                                            timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                                @Override
                                                public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                                                    wbvWebview.loadUrl(String.format("javascript:getDateTime(%d,%d,%d,%d,%d)", year, monthOfYear + 1, dayOfMonth, hourOfDay, minute));
                                                }
                                            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                                            timePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                                            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                                @Override
                                                public void onDismiss(DialogInterface dialogInterface) {
                                                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                                                    params.alpha = 1f;
                                                    getActivity().getWindow().setAttributes(params);
                                                }
                                            });


                                        }
                                        timePickerDialog.show(getActivity().getFragmentManager(), "TIMEPICKER");
                                    }
                                }
                            }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
                            datePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                            datePickerDialog.dismissOnPause(false);
                            datePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialog) {
                                    // When a time picker follows, the time picker's own dismiss
                                    // listener restores the window alpha instead of this one.
                                    if (!isTimeChoosed) {
                                        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                                        params.alpha = 1f;
                                        getActivity().getWindow().setAttributes(params);
                                    }
                                }
                            });
                        }
                        datePickerDialog.show(((Activity) getContext()).getFragmentManager(), "DATEPICKER");
                    } else if (isTimeChoosed) {
                        timePickerDialog = null;
                        if (timePickerDialog == null) {
                            timePickerDialog = TimePickerDialog.newInstance(new TimePickerDialog.OnTimeSetListener() {
                                @Override
                                public void onTimeSet(RadialPickerLayout view, int hourOfDay, int minute, int second) {
                                    // Time-only results send 0 for the year, month and day.
                                    wbvWebview.loadUrl(String.format("javascript:getDateTime(%d,%d,%d,%d,%d)", 0, 0, 0, hourOfDay, minute));
                                }
                            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true);
                            timePickerDialog.setAccentColor(ContextCompat.getColor(getContext(), R.color.colorPrimary));
                            timePickerDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                                @Override
                                public void onDismiss(DialogInterface dialogInterface) {
                                    WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();
                                    params.alpha = 1f;
                                    getActivity().getWindow().setAttributes(params);
                                }
                            });
                        }
                        timePickerDialog.show(getActivity().getFragmentManager(), "TIMEPICKER");
                    }
                }
            });

        }

        @JavascriptInterface
        public void requestLogin() {
            //记录请求时间，重新登录成功后据此重新加载
            reloginTime = System.currentTimeMillis();
            // The reply is matched by this timestamp in onEventMainThread(ReLoginEvent), which
            // then reloads mUrl.
            EventBus.getDefault().post(new ReLoginEvent(LOGINTYPE.RELOGIN, reloginTime, null));
        }


        @JavascriptInterface
        public void onViewProduct(final String productId, final String productUrl, final String productName, final String productImg, final String productPrice) {
            new SimpleTask<Long>() {
                @Override
                protected Long doInBackground() {
                    if (!StringUtils.isEmpty(productId) && !StringUtils.isEmpty(productUrl)
                            && !StringUtils.isEmpty(productName) && !StringUtils.isEmpty(productImg)
                            && !StringUtils.isEmpty(productPrice)) {
                        HistoryProductBean historyProductBean = new HistoryProductBean();
                        historyProductBean.setProductId(Integer.parseInt(productId));
                        historyProductBean.setProductUrl(productUrl);
                        historyProductBean.setProductImg(productImg);
                        historyProductBean.setProductName(productName);
                        historyProductBean.setSalePrice(Integer.parseInt(productPrice));
                        historyProductBean.setViewTime(System.currentTimeMillis());
                        Logger.d(historyProductBean);
                        return FTDB.create(getActivity().getApplicationContext()).save(historyProductBean);
                    } else {
                        return 0L;
                    }

                }
            }.execute();
        }



    }

    /**
     * 页面加载完成后通过js取商品信息，记录浏览历史
     *
     * @param view
     */
    private void saveProductHistory(final WebView view) {
        // 1.5 seconds after a page finishes, the page's product functions are called and their
        // results sent to onViewProduct, together with the current URL placed inside the quoted
        // string. On pages without these functions the script fails inside the page and nothing is
        // recorded.
        view.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (null != view) {
                    view.loadUrl("javascript:window.AndroidOs.onViewProduct(getProductId()+'','" + view.getUrl() + "', getShareTitle()," +
                            "getShareImgUrl(),getProductPrices() +'');");
                }
            }
        }, 1500);
    }

}
