/*
 * Shows the shop web page for the area id held in CacheBean, inside a pull-to-refresh layout under
 * a header menu. The URL given to newInstance is stored in the arguments and read in onCreate.
 * initView then replaces it with the URL from the local Area row when such a row exists. The
 * resulting mShopUrl is the page that refresh, the error page and link interception all work from.
 * Pages call native code through the "AndroidOs" bridge to reload, share, play or record video,
 * and open the cart. EventBus delivers area changes, which reload the page, and unread-state
 * changes, which toggle the menu's dots; the view is registered for these while it exists.
 */
package cn.braterio.app.module.shop;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.UIHelper;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.util.Network;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIMenuView;
import cn.braterio.app.common.view.FTWebView;
import cn.braterio.app.common.view.refreshlayout.FTNormalRefreshViewHolder;
import cn.braterio.app.common.view.refreshlayout.FTRefreshLayout;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.HotVideoBean;
import cn.braterio.app.model.events.AreaChangedEvent;
import cn.braterio.app.model.events.NotifyUnReadEvent;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.live.VideoTypeActivity;
import cn.braterio.app.module.live.play.LivePlayDetailActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.msg.MsgCenterActivity;
import cn.braterio.app.module.search.SearchActivity;
import cn.braterio.app.module.shopcart.MyShopCartListActivity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.baseframe.BaseFragment;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.model.CacheBean;

import com.alibaba.fastjson.JSON;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Acts as its own refresh delegate: a pull-down reloads mShopUrl and load-more is always refused.
 */
public class ShopFragment extends BaseFragment implements FTRefreshLayout.FTRefreshLayoutDelegate {


    /**
     * web view fragment
     *
     * @param mShopUrl shop url
     * @return web view fg
     */
    public static ShopFragment newInstance(String mShopUrl) {
        // The URL goes into the arguments bundle rather than a field, so it is still there when
        // the system re-creates the fragment; onCreate reads it back under SHOP_URL.
        ShopFragment fragment = new ShopFragment();
        Bundle args = new Bundle();

        args.putString(SHOP_URL, mShopUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are null when the fragment was built with the plain constructor; mShopUrl then
        // stays null until initView finds an Area row.
        if (getArguments() != null) {
            mShopUrl = getArguments().getString(SHOP_URL);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_shop, container, false);
        // Binding must come before initView, which uses header, shopSrl, shopWv and shopHeaderMenu
        // straight away.
        ButterKnife.bind(this, view);

        //注册事件接受器
        EventBus.getDefault().register(this);
        // Registration here is paired with unregister in onDestroyView; EventBus rejects a second
        // register for the same object, so each created view must be matched by a destroyed one.
        initView();
        return view;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }


    private void initView() {

        setTopViewByTopPadding(header);
        shopSrl.setDelegate(this);
        shopSrl.setRefreshViewHolder(new FTNormalRefreshViewHolder(getActivity(), false));

        WebSettings webSetting = shopWv.getSettings();
        webSetting.setAllowFileAccess(true);
        webSetting.setJavaScriptEnabled(true);
        // The app's own agent text is placed in front of the stock one, so the page receives both
        // in one string.
        webSetting.setUserAgentString(AppContext.getInstance().getWebviewUserAgent()
                + shopWv.getSettings().getUserAgentString());
        // The cache mode is picked once, when the view is built; it isn't updated if connectivity
        // changes later.
        if (Network.isConnected(getActivity())) {
            //根据cache-control获取数据。
            webSetting.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            //无网络时优先使用缓存
            webSetting.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        webSetting.setAllowFileAccess(true);
        webSetting.setAppCacheEnabled(true);
        webSetting.setDomStorageEnabled(true);
        webSetting.setDatabaseEnabled(true);
        webSetting.setBuiltInZoomControls(false);
        webSetting.setAllowContentAccess(true); // 是否可访问Content Provider的资源，默认值 true
        webSetting.setLoadsImagesAutomatically(true);
        webSetting.setUseWideViewPort(true);

        // Page scripts reach the inner class as window.AndroidOs; the share menu script and the
        // error page's onclick also use this name.
        shopWv.addJavascriptInterface(new JSInterface(getActivity()), "AndroidOs");
        // The condition holds only for API levels 11 through 16.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1 && Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {//防止远程代码携带风险
            shopWv.removeJavascriptInterface("searchBoxJavaBridge_");
        }

        // 根据洲区域设置WebView 标题
        int dataValue = CacheBean.getInstance().getArea();
        // Finds the first Area row whose area column equals the cached area id. With no row, no
        // title is set and nothing is loaded here, so the web view stays empty until a pull-down
        // or an area event.
        Area areaInfo = FTDB.create(getActivity().getApplicationContext()).findFirstByWhere(Area.class, "area", dataValue);
        if (areaInfo != null) {
            // Title rule: a name "X" becomes X followed by the shop_title_sub string; an empty
            // name gives the shop_title_def string on its own.
            areaName = StringUtils.isEmpty(areaInfo.getName()) ? getResources().getString(R.string.shop_title_def) : areaInfo.getName().concat(getResources().getString(R.string.shop_title_sub));
            shopHeaderTitle.setText(areaName);
            // The row's URL replaces any URL from the arguments; when the row's URL is empty, the
            // built-in shop address below is used.
            mShopUrl = areaInfo.getUrl();
            if (!StringUtils.isEmpty(mShopUrl)) {
                shopWv.loadUrl(mShopUrl);
            } else {
                //default url
                mShopUrl = "http://m.travelshop.example/";
                shopWv.loadUrl(mShopUrl);
            }

        }
        shopWv.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {

                if (StringUtils.isEmpty(url) || url.toLowerCase().contains("about:blank") || url.toLowerCase().contains(mShopUrl.toLowerCase().trim())) {
                    view.loadUrl(mShopUrl);
                } else {
                    Intent intent = new Intent(getActivity(), WebViewActivity.class);
                    Bundle bundle = new Bundle();
                    // The target URL travels in a nested bundle: the URL under has_Extra_Url, the
                    // bundle under has_WebView_Bundle_Extra.
                    bundle.putString("has_Extra_Url", url);
                    intent.putExtra("has_WebView_Bundle_Extra", bundle);
                    startActivity(intent);
                }

                // Returning true in both branches means the WebView never follows a link itself;
                // every navigation goes through the code above.
                return true;

            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // On a load error the page is replaced by inline HTML that shows a bundled
                // no-network image; a tap anywhere on it calls the bridge's ReloadPage.
                String errorHtml = "<html><head><title>网络错误</title><meta name=\"apple-touch-fullscreen\" content=\"YES\" /><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=no, minimal-ui\">" +
                        "<style type=\"text/css\">body{text-align: center;} .pic{ width: " + "60%" + ";" + "margin-top: " + "40%" +
                        ";}</style></head><body onclick=window.AndroidOs." + "ReloadPage()  style=\"text-align: center\"><img class=\"pic\" src=" +
                        "'file:///android_asset/image/common_icon_nonetwork.png'" + "/></body></html>";
                // The failing URL serves as base URL for the inline page, and mShopUrl is recorded
                // as its history entry.
                view.loadDataWithBaseURL(failingUrl, errorHtml, "text/html", "utf-8", mShopUrl);
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }
        });

        shopWv.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                super.onProgressChanged(view, newProgress);

                // Both indicators stop once progress passes 50, not at 100; for example, at 51 the
                // spinner goes away while the page is still loading. The null check covers
                // progress events that arrive after unbind has cleared the field.
                if (newProgress > 50) {
                    if (shopSrl != null) {
                        shopSrl.endRefreshing();
                        shopSrl.endLoadingMore();
                    }
                }
            }
        });


        shopHeaderMenu.setMenuClickListener(new FTUIMenuView.MenuClickListener() {
            @Override
            public void share() {

                // Runs page functions that return the share title, image and description, and
                // passes them back through the bridge to onGetShareContent. That method opens the
                // share panel, so the page must define these functions.
                shopWv.loadUrl("javascript:window.AndroidOs.onGetShareContent(getShareTitle(), getShareImgUrl()  ,getShareDesc() );");

            }

            @Override
            public void search() {
                startActivity(new Intent(getActivity(), SearchActivity.class));
            }

            @Override
            public void im() {



                // A null getUser_2 is treated as not signed in, and the user is sent to
                // LoginActivity instead; msg below applies the same check.
                if (AppContext.getInstance().getUser_2() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), IMLoginActivity.class);
                    intent.putExtra("message_to", 0);
                    startActivity(intent);

                    FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_IM_FROM_SHOP);
                }



            }

            @Override
            public void msg() {


                if (AppContext.getInstance().getUser_2() == null) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MsgCenterActivity.class));
                }


            }

            @Override
            public void home() {

            }
        });

        // 检查是否有未读消息 小红点
        if (shopHeaderMenu != null && CacheBean.getInstance().isHasNewIM()) {
            shopHeaderMenu.setIMBtnTipOn(true);
        }

    }


    /**
     * The generated binder attaches this handler to the title with debouncing; its body is empty,
     * so a tap on the title does nothing.
     */
    @OnClick(R.id.shop_header_title)
    public void clickHeaderTitle(final View view) {


    }

    @Override
    public void onFTRefreshLayoutBeginRefreshing(FTRefreshLayout refreshLayout) {
        // Loads mShopUrl again rather than calling reload, so a pull-down returns to the shop
        // page. The spinner is stopped by onProgressChanged once progress passes 50.
        shopWv.loadUrl(mShopUrl);
    }

    @Override
    public boolean onFTRefreshLayoutBeginLoadingMore(FTRefreshLayout refreshLayout) {
        // Returning false refuses load-more, so the layout never starts a paging load for the web
        // view.
        return false;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Closes any loading dialog, such as one opened by a share's onStart, so it doesn't stay
        // on screen after the fragment resumes.
        dismissLoadingDialog();
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the view fields are null. Callbacks that can still arrive, such as
        // progress, share results and unread events, check for null for that reason.
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * current area changed
     *
     */
    @Subscribe
    public void onEventMainThread(AreaChangedEvent event) {
        Logger.i("change area", "shop  " + event.getArea() + "area");
        // Areas of 0 or less are ignored. The id used for the lookup is read again from CacheBean,
        // so the event's value only decides whether to act.
        if (event != null && event.getArea() > 0) {

            // 根据洲区域设置WebView 标题
            int dataValue = CacheBean.getInstance().getArea();
            Area areaInfo = FTDB.create(getActivity().getApplicationContext()).findFirstByWhere(Area.class, "area", dataValue);
            if (areaInfo != null) {
                String url = areaInfo.getUrl();
                // The old area's load is stopped first, so it can't finish on top of the new one.
                // With an empty URL the title and mShopUrl are left unchanged and only the current
                // page is reloaded.
                shopWv.stopLoading();
                if (!StringUtils.isEmpty(url)) {
                    areaName = StringUtils.isEmpty(areaInfo.getName()) ? getResources().getString(R.string.shop_title_def) : areaInfo.getName().concat(getResources().getString(R.string.shop_title_sub));
                    shopHeaderTitle.setText(areaName);
                    mShopUrl = url;
                    shopWv.loadUrl(mShopUrl);
                } else {
                    shopWv.reload();
                }

            }

        }
    }


    @Subscribe
    public void onEventMainThread(NotifyUnReadEvent event) {
        if (event == null) {
            return;
        }

        // Each unread/read pair switches one dot on the menu: IM, message center, search or share.
        // Any other read type does nothing here.
        switch (event.getReadType()) {

            case UNREAD_HEADER_IM:
                if (shopHeaderMenu != null) {
                    shopHeaderMenu.setIMBtnTipOn(true);
                }
                break;
            case READ_HEADER_IM:
                if (shopHeaderMenu != null) {
                    shopHeaderMenu.setIMBtnTipOn(false);
                }

                break;
            case UNREAD_ME_MSGCENTER:
                if (shopHeaderMenu != null) {
                    shopHeaderMenu.setMsgBtnTipOn(true);
                }

                break;
            case READ_ME_MSGCENTER:
                if (shopHeaderMenu != null) {
                    shopHeaderMenu.setMsgBtnTipOn(false);
                }

                break;

            case UNREAD_HEADER_SEARCH:

                if (shopHeaderMenu != null) {
                    shopHeaderMenu.setSearchBtnTipOn(true);
                }


                break;

            case READ_SEARCH:

                if (shopHeaderMenu != null) {
                    shopHeaderMenu.setSearchBtnTipOn(false);
                }

                break;

            case UNREAD_HEADER_SHARE:

                if (shopHeaderMenu != null) {
                    shopHeaderMenu.setShareBtnTipOn(true);
                }

                break;

            case READ_SHARE:

                if (shopHeaderMenu != null) {
                    shopHeaderMenu.setShareBtnTipOn(false);
                }
                break;
        }

    }



    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes activity results on to the share SDK, so the share listeners below receive the
        // outcome of shares handled by another app.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Js interface
     */
    private class JSInterface {
        /**
         * The activity captured when initView ran; showInfo uses it for its toast.
         */
        private Context mCtx;

        JSInterface(Context ctx) {
            mCtx = ctx;
        }

        @JavascriptInterface
        public void showInfo(String info) {
            ToastShow.showMsg(mCtx, info);
        }

        @JavascriptInterface
        public void ReloadPage() {
            // Bridge methods are called on a WebView background thread, so calls on views are
            // posted to the UI thread, as here and in setCanReload.
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    shopWv.reload();
                }
            });
        }

        @JavascriptInterface
        public void setCanReload(final boolean isCanReload) {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // Lets the page switch pull-to-refresh off or on, for example while it handles
                    // its own scrolling.
                    shopSrl.setPullDownRefreshEnable(isCanReload);
                }
            });
        }

        @JavascriptInterface
        public void playVideo(final String json) {


            HotVideoBean bean = JSON.parseObject(StringUtils.replaceNull(json), HotVideoBean.class);

            // When the JSON parses to null, the user sees a failure toast and no player starts.
            if (bean == null){
                ToastShow.showMsg("视频播放失败");
                return;
            }
            Intent intent = new Intent(getActivity(), LivePlayDetailActivity.class);
            // The whole bean is passed, and its video URL and id are also sent as separate extras.
            intent.putExtra("EXTRA_LIVE_VIDEO_INFO", bean);
            intent.putExtra("EXTRA_LIVE_VIDEO_URL", bean.getVideoUrl());
            intent.putExtra("EXTRA_LIVE_VIDEO_CONTENT_ID", bean.getVideoId());
            startActivity(intent);

        }

        @JavascriptInterface
        public void recordVideo() {

            // Recording needs a signed-in user; otherwise LoginActivity opens. The page selects
            // this overload by calling recordVideo with no argument.
            if (AppContext.getInstance().getUser_2() != null) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoTypeActivity.class);
                startActivity(intent);

            } else {

                Intent _Intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(_Intent);

            }

        }


        @JavascriptInterface
        public void recordVideo(boolean isPlan) {

            if (AppContext.getInstance().getUser_2() != null) {

                Intent intent = new Intent();
                intent.setClass(getActivity(), VideoTypeActivity.class);
                // Same as the overload with no argument, but it also tells VideoTypeActivity
                // whether it was started from the plan page.
                intent.putExtra("EXTRA_FROMISLANDPLAN", isPlan);
                startActivity(intent);

            } else {

                Intent _Intent = new Intent(getActivity(), LoginActivity.class);
                startActivity(_Intent);

            }

        }

        /**
         * 海岛计划注册成功回调
         *
         * @param registSucced true 注册成功
         */
        @JavascriptInterface
        public void islandPlanRegisterSuc(final boolean registSucced) {
            try {
                // The chain throws when there is no user or part of its configuration is missing.
                // The catch only prints to stderr, so the page gets no sign of it. On success the
                // changed user is stored back through setUser.
                AppContext.getInstance().getUser_2().getConfiguration().getCommonConf().setIslandPlan(registSucced ? 1 : 0);
                AppContext.getInstance().setUser(AppContext.getInstance().getUser_2());
            } catch (Exception e) {
                System.err.println("set  info for user is null error");
            }

        }

        @JavascriptInterface
        public void clickShare(final String title, final String imgurl, final String desc, final String url) {
            // Unlike onGetShareContent, the page supplies the shared URL itself here. The panel is
            // opened on the UI thread because this is called from the bridge thread.
            Logger.d("debug_share", title + " \n " + imgurl + "   \n  " + desc);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    UIHelper.showShareOption(shopWv, getActivity(), title, url, desc, imgurl, null, new UMShareListener() {

                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showLoadingDialog("获取分享内容...");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            dismissLoadingDialog();
                            ToastShow.showMsg("分享成功");
                            // 分享成功回调
                            if (shopWv != null) {
                                // The page is told the outcome through its shareSuc or shareErr
                                // function; the null check skips this when the view was unbound
                                // during sharing.
                                shopWv.loadUrl("javascript:shareSuc();");
                            }

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            dismissLoadingDialog();
                            ToastShow.showMsg("分享失败");
                            // 分享失败回调
                            if (shopWv != null) {
                                shopWv.loadUrl("javascript:shareErr();");
                            }

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                            // A cancelled share only closes the dialog; the page is not told about
                            // it.
                            dismissLoadingDialog();
                        }
                    });
                }


            });


        }

        @JavascriptInterface
        public void onGetShareContent(final String title, final String imgurl, final String desc) {
            Logger.d("debug_share", title + " \n " + imgurl + "   \n  " + desc);
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The shared link is the web view's current URL, read inside the runnable
                    // because WebView methods must be called on the UI thread.
                    UIHelper.showShareOption(shopWv, getActivity(), title, shopWv.getUrl(), desc, imgurl, null, new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {
                            showLoadingDialog("获取分享内容...");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                            dismissLoadingDialog();
                            ToastShow.showMsg("分享成功");
                            // 分享成功回调
                            if (shopWv != null) {
                                shopWv.loadUrl("javascript:shareSuc();");
                            }

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {

                            dismissLoadingDialog();
                            ToastShow.showMsg("分享失败");
                            // 分享失败回调
                            if (shopWv != null) {
                                shopWv.loadUrl("javascript:shareErr();");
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

        /**
         * ProductID and Pay Type
         *
         * @param id      产品ID
         * @param payType 支付类型
         */
        @JavascriptInterface
        public void addToCart(final long id, int payType, boolean toShopPage) {

            // When toShopPage is true the cart list opens; otherwise only a debug toast shows the
            // product id.
            if (toShopPage) {
                startActivity(new Intent(getActivity(), MyShopCartListActivity.class));
            } else {
                ToastShow.showDebugMsg("" + id);
            }

        }
    }


    /**
     * The fields are package-private so the generated ViewBinder, in the same package, can assign
     * them and set them back to null.
     */
    @Bind(R.id.shop_header_title)
    FTTextView shopHeaderTitle;
    @Bind(R.id.shop_wv)
    FTWebView shopWv;
    @Bind(R.id.shop_srl)
    FTRefreshLayout shopSrl;
    @Bind(R.id.header)
    RelativeLayout header;
    @Bind(R.id.shop_header_menu)
    FTUIMenuView shopHeaderMenu;

    /**
     * Arguments key that links newInstance to onCreate.
     */
    private static final String SHOP_URL = "shop_url";
    /**
     * The current shop page. It comes from the arguments, is replaced in initView and on area
     * changes, and is the reference for link interception, refresh and the error page's history
     * entry.
     */
    private String mShopUrl;

    private String areaName;
}
