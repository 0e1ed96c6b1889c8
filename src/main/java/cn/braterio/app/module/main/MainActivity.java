/*
 * Hosts five tab fragments in a ViewPager that is driven by a row of radio buttons. onClickPager
 * is the single entry point for tab changes: it keeps the cart and me tabs behind a logged-in user
 * and records the requested tab in wantStatus, while the pager's page listener writes the tab
 * actually shown into nowStatus. Resume, login and EventBus events all replay a tab through
 * onClickPager. The activity also forwards web-page intents, shows a guest-only bottom ad, passes
 * chat SDK messages to the notifier, reacts to chat disconnects, shows result popups and a share
 * sheet, and needs two Back presses within 2 s to exit.
 */
package cn.braterio.app.module.main;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.UIHelper;
import cn.braterio.app.common.adapter.MainViewPagerAdapter;
import cn.braterio.app.common.encapsulation.FTStatistics;
import cn.braterio.app.common.options.ImageDisplayOptions;
import cn.braterio.app.common.util.HtmlCompat;
import cn.braterio.app.common.util.ToastShow;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTMainViewPager;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUITipRadioButton;
import cn.braterio.app.model.events.BDPushTagsChangeSucEvent;
import cn.braterio.app.model.events.CompleteDataSucEvent;
import cn.braterio.app.model.events.CompleteUploadVideoEvent;
import cn.braterio.app.model.events.GuideEvent;
import cn.braterio.app.model.events.LOGINTYPE;
import cn.braterio.app.model.events.LightMadeSucEvent;
import cn.braterio.app.model.events.NotifyUnReadEvent;
import cn.braterio.app.model.events.OpenLiveEvent;
import cn.braterio.app.model.events.OpenQiyuEvent;
import cn.braterio.app.model.events.OpenShopEvent;
import cn.braterio.app.model.events.ReLoginEvent;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.im.easemob.ui.ChatActivity;
import cn.braterio.app.module.live.LiveFragment;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.me.MeFragment;
import cn.braterio.app.module.qiyu.QiyuFragment;
import cn.braterio.app.module.secretary.SecretaryFragment;
import cn.braterio.app.module.shopcart.MyShopCartListFragment;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.baseframe.BaseActivity;
import cn.braterio.baseframe.common.utils.StringUtils;
import cn.braterio.baseframe.common.utils.logger.Logger;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.event.FinishEvent;

import com.easemob.EMConnectionListener;
import com.easemob.EMEventListener;
import com.easemob.EMNotifierEvent;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.umeng.analytics.MobclickAgent;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * app的主界面，用于承载各个tab的fragment
 *
 */
public class MainActivity extends BaseActivity implements EMEventListener {
    @Bind(R.id.main_vp)
    FTMainViewPager mainVp;
    @Bind(R.id.main_adview_prl)
    PercentRelativeLayout mainAdviewPrl;

    @Bind(R.id.main_rb_live)
    FTUITipRadioButton mainRbLive;
    @Bind(R.id.main_rb_me)
    FTUITipRadioButton mainRbMe;
    private MeFragment meFragment;
    @Bind(R.id.main_rb_qiyu)
    RadioButton mainRbQiyu;
    @Bind(R.id.main_rb_secretary)
    RadioButton mainRbSecretary;
    @Bind(R.id.main_rb_shopCart)
    FTUITipRadioButton mainRbShopCart;
    /**
     * All five fragments are created once in initView and kept here. The order in which they are
     * added to fragmentList sets their pager positions.
     */
    private QiyuFragment qiyuFragment;
    private LiveFragment liveFragment;
    private SecretaryFragment secretaryFragment;
    private MyShopCartListFragment cartListFragment;
    private MainViewPagerAdapter mainViewPagerAdapter;
    /**
     * A fragment's position in this list is its pager page index, and it must match the MAIN_TAB
     * numbers: 0 QIYU, 1 LIVE, 2 SECRETARY, 3 SHOPCART, 4 ME.
     */
    private List<Fragment> fragmentList = new ArrayList<>();
    /**
     * 默认打开QIYU页
     */
    private MAIN_TAB nowStatus = MAIN_TAB.QIYU;
    /**
     * Holds the tab last requested through onClickPager, and is set even when the login screen
     * opens instead. onLoginEvent replays it after a successful login, whereas nowStatus changes
     * only once the pager actually shows a page.
     */
    private MAIN_TAB wantStatus = MAIN_TAB.QIYU;

    /**
     * Each constant's number is its page index in fragmentList and its position in the pager.
     */
    private enum MAIN_TAB {
        QIYU(0), LIVE(1), SECRETARY(2), SHOPCART(3), ME(4);

        /**
         * Searches the five constants in order. Any number without a match, such as 7 or -1,
         * yields QIYU, so an unexpected pager position still selects the first tab.
         */
        public static MAIN_TAB getType(int no) {
            for (MAIN_TAB type : MAIN_TAB.values()) {
                if (type.getNo() == no) {
                    return type;
                }
            }
            return QIYU;
        }

        public int getNo() {
            return no;
        }

        public void setNo(int no) {
            this.no = no;
        }

        private int no;

        MAIN_TAB(int no) {
            this.no = no;
        }
    }
    /**
     * This value is passed to the pager only once, in initView, so assigning the field later has
     * no effect on the pager.
     */
    private boolean canScrollViewpager = false;
    /**
     * 切换viewpager页面时是否使用平滑滚动
     */
    private boolean canSmoothScroll = false;
    private boolean canScrollControllWebview = false;

    /**
     * The layout must be set before ButterKnife.bind, and bind must run before initView, which
     * uses mainVp and the tab buttons.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);

        if (CacheBean.getInstance().isFristStart()) {//表示第一次启动
            CacheBean.getInstance().setCancelFirstStrat(true);//将第一次启动标志符设置为非第一次
        }
        initView();
        // Runs after initView, so a launch intent that carries a web page opens WebViewActivity on
        // top of a fully built main screen.
        initIntentBundle(getIntent());
        setCanFinish(false);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-applies the ad visibility and the login rule for the current tab every time the
        // screen returns, for example after LoginActivity closes.
        initViewOnResume();
        // The listener is registered here and removed in onStop, so chat message events reach
        // onEvent only between these two callbacks.
        EMChatManager.getInstance().registerEventListener(
                this,
                new EMNotifierEvent.Event[]{
                        EMNotifierEvent.Event.EventNewMessage,
                        EMNotifierEvent.Event.EventOfflineMessage
                        });
    }

    @Override
    protected void onStop() {
        super.onStop();
        EMChatManager.getInstance().unregisterEventListener(this);
    }

    @Override
    protected void onDestroy() {
        // Views are unbound before the base teardown. The connection listener added in initView is
        // then removed from the chat SDK, if it was ever created.
        ButterKnife.unbind(this);
        super.onDestroy();
        if (connectionListener != null) {
            EMChatManager.getInstance().removeConnectionListener(connectionListener);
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

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes getIntent return the new intent, so the web link this intent carries is
        // handled instead of the one from the launch intent.
        setIntent(intent);
        initIntentBundle(getIntent());
    }

    /**
     * This bundle survives across calls. A bundle received once stays here, so a later URL-only
     * intent also sends that bundle's other keys along with the new has_Extra_Url.
     */
    private Bundle extraBundle;

    private void initIntentBundle(Intent intent) {
        if (intent != null) {
            // A full bundle takes priority, and the URL extra is read only when no bundle is
            // present. An intent with neither opens nothing.
            if (intent.getBundleExtra("has_WebView_Bundle_Extra") != null) {
                Intent intent_data = new Intent(this, WebViewActivity
                        .class);
                extraBundle = intent.getBundleExtra("has_WebView_Bundle_Extra");
                intent_data.putExtra("has_WebView_Bundle_Extra",
                        extraBundle);
                startActivity(intent_data);
                ToastShow.showDebugMsg("bundle is not null");
            } else if (!StringUtils.isEmpty(intent.getStringExtra
                    ("has_Extra_Url"))) {
                Intent intent_data = new Intent(this, WebViewActivity.class);
                if (extraBundle == null) {
                    extraBundle = new Bundle();
                }
                extraBundle.putString("has_Extra_Url", intent.getStringExtra
                        ("has_Extra_Url"));
                intent_data.putExtra("has_WebView_Bundle_Extra",
                        extraBundle);
                startActivity(intent_data);
                ToastShow.showDebugMsg("bundle is not null2");
            }
        }
    }

    /**
     * Added to the chat SDK in initView and removed in onDestroy; onConnected does nothing.
     */
    public class MyConnectionListener implements EMConnectionListener {
        @Override
        public void onConnected() {

        }

        @Override
        public void onDisconnected(final int error) {
            // The disconnect is handled on the UI thread. Any error code other than the two
            // checked leaves the chat session as it is.
            MainActivity.this.runOnUiThread(new Runnable() {

                @Override
                public void run() {
                    // 这两个错误码下退出IM登录并关闭聊天界面
                    if (error == -1023 || error == -1014) {
                        IMHelper.getInstance().logout(true, null);
                        if (ChatActivity.activityInstance != null) {
                            ChatActivity.activityInstance.finish();
                        }
                    }
                }
            });
        }
    }

    private MyConnectionListener connectionListener = null;

    /**
     * Each fragment is created only when it is null, but the list adds run every time, so this
     * method must run once per activity instance. A second call would append five more pages.
     */
    private void initView() {
        if (qiyuFragment == null) {
            qiyuFragment = new QiyuFragment();
        }
        if (secretaryFragment == null) {
            secretaryFragment = new SecretaryFragment();
        }
        if (liveFragment == null) {
            liveFragment = new LiveFragment();
        }
        if (meFragment == null) {
            meFragment = new MeFragment();
        }
        if (cartListFragment == null) {
            cartListFragment = MyShopCartListFragment.newInstance(null);//购物清单
        }
        fragmentList.add(qiyuFragment);
        fragmentList.add(liveFragment);
        fragmentList.add(secretaryFragment);
        fragmentList.add(cartListFragment);
        fragmentList.add(meFragment);
        if (mainViewPagerAdapter == null) {
            mainViewPagerAdapter = new MainViewPagerAdapter(getSupportFragmentManager(), fragmentList);
        }

        mainVp.setAdapter(mainViewPagerAdapter);
        // Every page has at most four neighbours, so a limit of 5 keeps all five fragments alive
        // as the user switches tabs.
        mainVp.setOffscreenPageLimit(5);

        mainVp.setCanScroll(canScrollViewpager);
        mainVp.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            // This is the only place that updates nowStatus. ViewPager calls it only when the page
            // actually changes, so a guarded tap that never moves the pager leaves nowStatus on
            // the old tab.
            @Override
            public void onPageSelected(int position) {

                // Maps the page index back to its tab. Each case checks the matching button, logs
                // that tab's statistics event and records the tab.
                MAIN_TAB type = MAIN_TAB.getType(position);
                switch (type) {
                    case QIYU:
                        mainRbQiyu.setChecked(true);
                        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_QIYU);
                        nowStatus = MAIN_TAB.QIYU;
                        break;
                    case SECRETARY:
                        mainRbSecretary.setChecked(true);
                        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_SHOP);
                        nowStatus = MAIN_TAB.SECRETARY;
                        break;
                    case SHOPCART:
                        mainRbShopCart.setChecked(true);
                        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.ME_MYSHOPCART);
                        nowStatus = MAIN_TAB.SHOPCART;
                        break;
                    case LIVE:
                        mainRbLive.setChecked(true);
                        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_LIVE);
                        nowStatus = MAIN_TAB.LIVE;
                        break;
                    case ME:
                        mainRbMe.setChecked(true);
                        FTStatistics.onEvent(AppContext.getInstance().getApplicationContext(), FTStatistics.STATISTICS_TYPE.MAIN_ME);
                        nowStatus = MAIN_TAB.ME;
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

        });

        connectionListener = new MyConnectionListener();
        EMChatManager.getInstance().addConnectionListener(connectionListener);

        // Also runs from onResume, so on a fresh start the ad check and the tab replay happen
        // twice: once here and once at resume.
        initViewOnResume();
    }

    /**
     * This runs from onResume and at the end of initView, and it replays nowStatus through
     * onClickPager. A user who logged out while on SHOPCART or ME comes back to QIYU, instead of
     * being sent to LoginActivity on every resume.
     */
    public void initViewOnResume() {
        /**
         * 未登录且底部广告未被关闭时显示底部广告，否则隐藏
         */
        if (AppContext.getInstance().getUser_2() == null && !CacheBean.getInstance().isBootomAdViewClose()) {
            mainAdviewPrl.setVisibility(View.VISIBLE);
        } else {
            mainAdviewPrl.setVisibility(View.GONE);
        }
        // Example: with nowStatus ME and no user, needsLogin is true and QIYU is replayed. With
        // nowStatus ME and a logged-in user, ME is replayed. LIVE is always replayed as LIVE.
        boolean needsLogin = nowStatus == MAIN_TAB.SHOPCART || nowStatus == MAIN_TAB.ME;
        onClickPager(needsLogin && AppContext.getInstance().getUser_2() == null ? MAIN_TAB.QIYU : nowStatus);
    }

    /**
     * Dispatches on view id, so any view passed in must carry one of the five tab ids. Any other
     * id falls to the default branch and shows QIYU.
     */
    @OnClick({R.id.main_rb_qiyu, R.id.main_rb_live, R.id.main_rb_secretary, R.id.main_rb_shopCart, R.id.main_rb_me})
    public void onClickPager(View view) {
        switch (view.getId()) {
            case R.id.main_rb_qiyu:
                // wantStatus is set before the pager moves. For the cart and me tabs it is set
                // before the login check, so the request survives a trip to LoginActivity.
                wantStatus = MAIN_TAB.QIYU;
                mainVp.setCurrentItem(MAIN_TAB.QIYU.getNo(), canSmoothScroll);
                mainRbQiyu.setChecked(true);
                break;
            case R.id.main_rb_live:
                wantStatus = MAIN_TAB.LIVE;
                mainVp.setCurrentItem(MAIN_TAB.LIVE.getNo(), canSmoothScroll);
                mainRbLive.setChecked(true);
                break;
            case R.id.main_rb_secretary:
                wantStatus = MAIN_TAB.SECRETARY;
                mainVp.setCurrentItem(MAIN_TAB.SECRETARY.getNo(), canSmoothScroll);
                mainRbSecretary.setChecked(true);
                break;
            case R.id.main_rb_shopCart:
                wantStatus = MAIN_TAB.SHOPCART;
                // A guest is sent to LoginActivity and this code leaves the pager where it was. A
                // later LOGIN_OK event replays wantStatus to finish the switch.
                if (AppContext.getInstance().getUser_2() == null) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    mainVp.setCurrentItem(MAIN_TAB.SHOPCART.getNo(), canSmoothScroll);
                    mainRbShopCart.setChecked(true);
                }
                break;
            case R.id.main_rb_me:
                wantStatus = MAIN_TAB.ME;
                if (AppContext.getInstance().getUser_2() == null) {
                    Intent loginIntent = new Intent(this, LoginActivity.class);
                    startActivity(loginIntent);
                } else {
                    mainVp.setCurrentItem(MAIN_TAB.ME.getNo(), canSmoothScroll);
                    mainRbMe.setChecked(true);
                }
                break;
            default:
                wantStatus = MAIN_TAB.QIYU;
                mainVp.setCurrentItem(MAIN_TAB.QIYU.getNo(), canSmoothScroll);
                mainRbQiyu.setChecked(true);
        }
    }

    /**
     * Routes a tab value through its button view, so the same login check and wantStatus update
     * apply as for a real tap.
     */
    public void onClickPager(MAIN_TAB tab) {
        switch (tab) {
            case QIYU:
                onClickPager(mainRbQiyu);
                break;
            case LIVE:
                onClickPager(mainRbLive);
                break;
            case SECRETARY:
                onClickPager(mainRbSecretary);
                break;
            case SHOPCART:
                onClickPager(mainRbShopCart);
                break;
            case ME:
                onClickPager(mainRbMe);
                break;
            default:
                break;
        }
    }

    /**
     * The close flag is stored in CacheBean, which initViewOnResume reads, so the ad stays hidden
     * on later resumes.
     */
    @OnClick(R.id.main_adview_close)
    public void onClickAdViewCloseBtn() {
        mainAdviewPrl.setVisibility(View.GONE);
        CacheBean.getInstance().closeBottomAdView(true);
    }

    @OnClick(R.id.main_adview_prl)
    public void onClickAdView() {
        // Opens the login screen in a new task, then closes the ad exactly as the close button
        // does, so the ad does not come back.
        IntentUtils.openLoginViewByNewTask(this);
        onClickAdViewCloseBtn();
    }

    //防止按一下Back键就立即退出，对于单独开启的Activity来说，如登录，扫二维码，通知界面，应该采用正常操作，按Back键单纯的finish()
    //不要像本界面一样，要多次连续点击才能退出的模式
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //表明如果从上一次点击退出键起2s后仍未退出，则将按退出键的次数设置为0次
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Example: a press at 0 ms makes the count 1 and shows the tip, and a press at 1500 ms
            // makes it 2 and exits because it is under 2000 ms. A second press at 2500 ms instead
            // resets the count first, so it becomes 1 again with a fresh tip. firstClick starts at
            // 0, which skips the reset on the very first press.
            if (firstClick != 0L && (System.currentTimeMillis() - firstClick) > 2000) {
                clickBackBtn = 0;
            }
            clickBackBtn++;
            if (clickBackBtn == 1) {
                firstClick = System.currentTimeMillis();
                Toast.makeText(this, R.string.back_exit_tips, Toast.LENGTH_SHORT).show();
            } else if (clickBackBtn == 2) {
                lastClick = System.currentTimeMillis();
                // A second press at exactly 2000 ms passes neither check. The count stays at 2 and
                // nothing happens until a later press, more than 2000 ms after the first, resets
                // it.
                if (lastClick - firstClick < 2000) {
                    // Reports the process end to the Umeng analytics SDK and posts FinishEvent for
                    // other subscribers before finishing this activity.
                    MobclickAgent.onKillProcess(AppContext.getInstance().getApplicationContext());
                    EventBus.getDefault().post(new FinishEvent());
                    finish();
                }
            }
            // Back is always consumed here; only other keys reach the superclass.
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * firstClick is the time of the first press in the current pair and lastClick the time of the
     * second. clickBackBtn counts presses since the last reset.
     */
    private long firstClick;
    private long lastClick;
    private int clickBackBtn = 0;


    /**
     * With no threadMode, EventBus delivers on the posting thread, so this runs on whatever thread
     * posts NotifyUnReadEvent. The tab-bar and message-center cases both drive the same dot on the
     * me button.
     */
    @Subscribe
    public void onEventMainThread(NotifyUnReadEvent event) {
        if (event == null) {
            return;
        }
        switch (event.getReadType()) {
            case UNREAD_TABBAR:
                // mainRbMe is null after unbind, and the dot is skipped then.
                if (mainRbMe != null) {
                    mainRbMe.setTipOn(true);
                }
                break;
            case READ_TABBAR:
                if (mainRbMe != null) {
                    mainRbMe.setTipOn(false);
                }
                break;
            case UNREAD_ME_MSGCENTER:
                if (mainRbMe != null) {
                    mainRbMe.setTipOn(true);
                }
                break;
            case READ_ME_MSGCENTER:
                if (mainRbMe != null) {
                    mainRbMe.setTipOn(false);
                }
                break;
        }
    }

    /**
     * An OpenShopEvent selects the QIYU tab. Like the other tab events, it goes through
     * onClickPager, so wantStatus is updated too.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openShopAction(OpenShopEvent event) {
        onClickPager(MAIN_TAB.QIYU);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openLiveAction(OpenLiveEvent event) {
        onClickPager(MAIN_TAB.LIVE);
    }

    /**
     * No threadMode is given, so this runs on the posting thread. It only logs.
     */
    @Subscribe
    public void onEventMainThread(BDPushTagsChangeSucEvent event) {
        if (event == null) {
            return;
        }
        Logger.d("debug_push", "change push tags suc");
    }

    private PopupWindow completeDataSucPopupWindow;

    /**
     * The popup and its dismiss button are built on the first event and reused afterwards. Each
     * later event only dims the window and shows the popup again.
     */
    @Subscribe
    public void onEventMainThread(CompleteDataSucEvent event) {
        if (completeDataSucPopupWindow == null) {
            View view;
            view = ((LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE))
                    .inflate(R.layout.popup_complete_data_suc, null);
            View com_data_suc_dismiss_btn = view.findViewById(R.id.com_data_suc_dismiss_btn);
            com_data_suc_dismiss_btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (completeDataSucPopupWindow != null) {
                        completeDataSucPopupWindow.dismiss();
                    }
                }
            });
            completeDataSucPopupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            completeDataSucPopupWindow.setFocusable(true);
            completeDataSucPopupWindow.setOutsideTouchable(false);
            // Dismissing the popup, by its button or otherwise, restores full window alpha. Each
            // show dims the window again to 0.3.
            completeDataSucPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    WindowManager.LayoutParams lp = getWindow().getAttributes();
                    lp.alpha = 1f;
                    getWindow().setAttributes(lp);
                }
            });
        }
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = 0.3f;
        getWindow().setAttributes(lp);

        // Centered over main_fr_container with no offset. The window was dimmed just before this
        // call, and the dismiss listener undoes it.
        completeDataSucPopupWindow.showAtLocation((View) findViewById(R.id.main_fr_container), Gravity.CENTER, 0, 0);
        completeDataSucPopupWindow.setFocusable(true);


    }

    /**
     * Lands on the same QIYU tab as OpenShopEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void openQiyuEventGet(OpenQiyuEvent event) {
        onClickPager(MAIN_TAB.QIYU);
    }

    /**
     * AREA and any unlisted type go to QIYU, SHAREINVITRCODE goes to the me tab and still requires
     * a login, and LIVE_VIDEO goes to live.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void guideEventRecived(GuideEvent event) {
        switch (event.getType()) {
            case AREA:
                onClickPager(mainRbQiyu);
                break;
            case SHAREINVITRCODE:
                onClickPager(mainRbMe);
                break;
            case LIVE_VIDEO:
                onClickPager(mainRbLive);
                break;
            default:
                onClickPager(mainRbQiyu);
        }
    }


    /**
     * A new dialog is built for every event, and okBTN dismisses it. The tip text is parsed as
     * HTML so that the line breaks and the colored span are shown.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLightMadeSucEvent(LightMadeSucEvent event) {
        View wholeView = LayoutInflater.from(this).inflate(R.layout.ftui_alertdialog, null);
        final AlertDialog dialog = new AlertDialog.Builder(this).setView(wholeView).create();

        FTTextView ftTextView = (FTTextView) wholeView.findViewById(R.id.tips);
        ftTextView.setText(HtmlCompat.fromHtml("小秘书已经收到你的定制需求，<br/>我们将在<font color='#f08340'>1</font>个工作日内" + "和你取得联系，<br/>记得通过小秘书的申请哦。"));

        wholeView.findViewById(R.id.okBTN).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
        dialog.show();

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes results to the Umeng share SDK, so share flows started from this activity get
        // their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Called by the chat SDK while registered, between onResume and onStop. A new message carries
     * one EMMessage and offline delivery carries a list; each is cast from getData and handed to
     * the notifier.
     */
    @Override
    public void onEvent(EMNotifierEvent emNotifierEvent) {
        switch (emNotifierEvent.getEvent()) {
            case EventNewMessage:

                EMMessage message = (EMMessage) emNotifierEvent.getData();
                IMHelper.getInstance().getNotifier().onNewMsg(message);
                break;
            case EventOfflineMessage:
                List<EMMessage> messageList = (List<EMMessage>) emNotifierEvent.getData();
                IMHelper.getInstance().getNotifier().onNewMesg(messageList);
                break;
        }
    }

    /**
     * Only LOGIN_OK acts. It replays wantStatus, so a guest who tapped the cart or me tab lands
     * there once logged in. Other login types and null events do nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(ReLoginEvent event) {
        if (event != null) {
            if (event.getLoginType() == LOGINTYPE.LOGIN_OK) {
                onClickPager(wantStatus);
            }
        }
    }

    /**
     * The share sheet opens only for an event with a non-empty discount URL. The link is built by
     * appending the video id, and the thumbnail is loaded into the custom layout passed as the
     * last argument.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCompleteUploadVideoEvent(CompleteUploadVideoEvent event) {
        if (event == null) {
            return;
        }
        if (StringUtils.isNotEmpty(event.getDiscountUrl())) {
            View shareSpecialLayout = LayoutInflater.from(this).inflate(R.layout.adapter_share_discount, null);
            ImageLoader.getInstance().displayImage(event.getVideoThum(), (FTImageView) shareSpecialLayout.findViewById(R.id.videoThum), ImageDisplayOptions
                    .getSmallImgDisplayImageOptions());
            UIHelper.showShareOption(mainVp,
                    this,
                    "奇遇旅行拯救不会玩："
                            + event.getVideoTitle(),
                    "http://m.tripapp.example/fv/video/master_video_play.htm?contentId=" + event.getVideoId(),
                    "我刚分享了一个视频哦，快来看吧",
                    event.getVideoThum(),
                    null,
                    new UMShareListener() {

                        // onStart shows a loading dialog. Result, error and cancel each dismiss
                        // it; only result and error show a toast.
                        @Override
                        public void onStart(SHARE_MEDIA media) {
                            showLoadingDialog("获取分享内容...");
                        }

                        @Override
                        public void onResult(SHARE_MEDIA media) {
                            dismissLoadingDialog();
                            ToastShow.showMsg("分享成功");
                        }

                        @Override
                        public void onError(SHARE_MEDIA media, Throwable e) {
                            dismissLoadingDialog();
                            ToastShow.showMsg("分享失败");
                        }

                        @Override
                        public void onCancel(SHARE_MEDIA media) {
                            dismissLoadingDialog();
                        }
                    },
                    shareSpecialLayout);
        }
    }
}
