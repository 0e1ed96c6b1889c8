/*
 * Opens in-app web pages the way the app's links do and drives them against the test backend. It
 * covers the page header and its menu, the JavaScript bridge called as the page would, and likes,
 * collections and comments stored at the backend. It also covers login prompts when no user is
 * set, re-login after an expired session, and paying an order. setUp resets the backend and
 * registers the test on the default EventBus for PayEvents. tearDown unregisters it, clears the
 * canned Alipay result and tears down any page that open created. open fills the controller, page
 * and web fields that the helpers read.
 */
package cn.braterio.app.module.webview;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.LikeStrategy;
import cn.braterio.app.model.events.PayEvent;
import cn.braterio.app.model.message.CollectionMessage;
import cn.braterio.app.model.message.CommentListMessage;
import cn.braterio.app.model.result.CollectionResult;
import cn.braterio.app.model.result.CommentListResult;
import cn.braterio.app.module.IntentUtils;
import cn.braterio.app.module.im.easemob.IMHelper;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.lightmade.TalentServiceGuideActivity;
import cn.braterio.app.module.live.play.LivePlayDetailActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.msg.MsgCenterActivity;
import cn.braterio.app.module.order.unpay.detail.OrderDetailUnpayActivity;
import cn.braterio.app.module.search.SearchActivity;
import cn.braterio.app.module.shopcart.HistoryProductBean;
import cn.braterio.app.module.shopcart.MyShopCartListActivity;
import cn.braterio.app.module.stragety.StragetyActivity;
import cn.braterio.app.service.MainService;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.android.volley.toolbox.MessageRequest;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** In-app pages, their header menu and the JavaScript bridge, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WebViewFragmentTest {
    /**
     * Query flags on the URL switch header features on, and the product page asks for search and
     * share.
     */
    private static final String PRODUCT = "http://m.travelapp.example/fv/product/detail.htm?productId=1&search=1&share=1";
    /**
     * The strategy page asks for like, collect, discuss and share. Its contentid names the content
     * that likes, collections and comments refer to.
     */
    private static final String STRATEGY = "http://article.travelapp.example/strategys/1001.htm?contentid=1001&like=1&collect=1&discuss=1&share=1";

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Filled by onPay while the test is registered on the event bus.
     */
    private final List<PayEvent> payEvents = new ArrayList<>();
    private ActivityController<WebViewActivity> controller;
    private WebViewActivity page;
    private WebView web;

    @Subscribe
    public void onPay(PayEvent event) {
        payEvents.add(event);
    }

    @Before
    public void setUp() {
        Backend.restart();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        PayTask.setResultForTest(null);
        if (controller != null) {
            controller.pause().stop().destroy();
        }
    }

    /** Opens a page as the app's links do (IntentUtils). */
    private void open(String url) {
        // The page is started from the application, so the intent is taken from the application's
        // shadow and the activity is built from it.
        IntentUtils.openWebView(app, url, null);
        controller = Robolectric.buildActivity(WebViewActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        page = controller.get();
        web = page.findViewById(R.id.wbv_webview);
    }

    /**
     * Takes the next started activity off the queue and returns its class name, or null if none
     * was started, so each call checks one step.
     */
    private String opened() {
        Intent next = shadowOf(page).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    private void click(int id) {
        Backend.click(page.findViewById(id));
    }

    /** The browse history's entry of a product. */
    private HistoryProductBean viewed(String url) {
        // Scans the whole stored history and returns the first entry with exactly this URL, or
        // null.
        for (HistoryProductBean bean : FTDB.create(app).findAll(HistoryProductBean.class)) {
            if (url.equals(bean.getProductUrl())) {
                return bean;
            }
        }
        return null;
    }

    @Test
    public void productPageShowsItsTitleMenuAndBridge() throws Exception {
        Backend.login("13800000000");
        open(PRODUCT);
        shadowOf(web).getWebChromeClient().onReceivedTitle(web, "大皇宫+玉佛寺半日游-示例应用");
        // The header shows the page title cut before its trailing suffix.
        assertEquals("大皇宫+玉佛寺半日游", ((TextView) page.findViewById(R.id.wbv_header_title)).getText().toString());
        assertTrue(Backend.layout(page.getWindow().getDecorView()).findViewById(R.id.header).getHeight() > 0);

        click(R.id.ftuimenu_btn);
        PopupWindow menu = shadowOf(app).getLatestPopupWindow();
        menu.getContentView().findViewById(R.id.search_ll).performClick();
        assertEquals(SearchActivity.class.getName(), opened());
        menu.getContentView().findViewById(R.id.im_ll).performClick();
        assertEquals(IMLoginActivity.class.getName(), opened());
        menu.getContentView().findViewById(R.id.msg_ll).performClick();
        assertEquals(MsgCenterActivity.class.getName(), opened());
        menu.getContentView().findViewById(R.id.share_ll).performClick();
        // Share asks the page for its content by loading a javascript: URL, and the page answers
        // through onGetShareContent on the next line.
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("AndroidOs.onGetShareContent"));
        Backend.js(web, "onGetShareContent", "大皇宫+玉佛寺半日游", "http://imgs.travelapp.example/product/1.jpg", "半日游");
        // Picks the first target in the share popup that the answer opens. Success is reported
        // back to the page with shareSuc.
        Backend.click(((ViewGroup) shadowOf(app).getLatestPopupWindow().getContentView()).getChildAt(0));
        assertEquals("分享成功", Backend.toast());
        assertEquals("javascript:shareSuc();", shadowOf(web).getLastLoadedUrl());

        Backend.js(web, "onViewProduct", "1", PRODUCT, "大皇宫+玉佛寺半日游", "http://imgs.travelapp.example/product/1.jpg", "268");
        // The history record is written asynchronously. The price arrives as the string 268 and is
        // stored as a number.
        waitFor(() -> viewed(PRODUCT) != null && viewed(PRODUCT).getSalePrice() == 268);

        for (int day : new int[] {16, 17}) {                           // date and time, chosen again: the new date goes
            Backend.js(web, "callDateChoosed", true, true);
            DatePickerDialog picker = (DatePickerDialog) page.getFragmentManager().findFragmentByTag("DATEPICKER");
            // The picker's month is zero-based, so month 0 is sent to the page as 1.
            picker.onDayOfMonthSelected(2027, 0, day);
            Backend.click(picker.getView().findViewById(R.id.ok));
            // Confirming the time picker sends the date and time together in one getDateTime call.
            Backend.click(page.getFragmentManager().findFragmentByTag("TIMEPICKER").getView().findViewById(R.id.ok));
            String sent = shadowOf(web).getLastLoadedUrl();
            assertTrue(sent, sent.startsWith("javascript:getDateTime(2027,1," + day + ","));
        }

        // Date only: no time picker follows, so the date is sent with hour and minute 0.
        Backend.js(web, "callDateChoosed", true, false);
        DatePickerDialog picker = (DatePickerDialog) page.getFragmentManager().findFragmentByTag("DATEPICKER");
        picker.onDayOfMonthSelected(2027, 0, 15);
        // Calls the listener directly, as confirming the date would.
        picker.notifyOnDateListener();
        assertEquals("javascript:getDateTime(2027,1,15,0,0)", shadowOf(web).getLastLoadedUrl());

        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "tel:+6621234567");
        assertEquals(Intent.ACTION_DIAL, shadowOf(page).getNextStartedActivity().getAction());   // the dialer, no call

        Backend.js(web, "chatToIM", "1", "大皇宫", "半日游", "img", PRODUCT, "268", "1532", "20");
        Intent chat = shadowOf(page).getNextStartedActivity();
        // The chat intent carries the product's details in its track message.
        assertTrue(chat.getStringExtra("track_message").contains("大皇宫"));
        Backend.js(web, "playVideo", "{\"videoId\":7,\"videoUrl\":\"http://media.example/v7.mp4\"}");
        assertEquals(LivePlayDetailActivity.class.getName(), opened());
        Backend.js(web, "toLightMadePage");
        assertEquals(TalentServiceGuideActivity.class.getName(), opened());
        Backend.js(web, "clickClass", 2);
        assertEquals(StragetyActivity.class.getName(), opened());
        Backend.js(web, "addToCart", 1L, 1, true);
        assertEquals(MyShopCartListActivity.class.getName(), opened());
        // Home opens the main screen and finishes this page.
        menu.getContentView().findViewById(R.id.home_ll).performClick();
        assertEquals(MainActivity.class.getName(), opened());
        assertTrue(page.isFinishing());
        // A bridge call still starts an activity while the page is finishing, and order id 5
        // travels as a long extra.
        Backend.js(web, "showOrderDetail", 5L, false);
        Intent detail = shadowOf(page).getNextStartedActivity();
        assertEquals(OrderDetailUnpayActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(5L, detail.getLongExtra("EXTRA_ORDER_ID", 0));
    }

    @Test
    public void strategyPageLikesCollectsAndCommentsAtTheBackend() {
        Backend.login("13800000000");
        open(STRATEGY);
        click(R.id.wbv_ibtn_like);
        // Likes are stored in the member's own database, named by AppContext, not in the default
        // one.
        waitFor(() -> !FTDB.create(app, AppContext.getInstance().getDbName()).findAll(LikeStrategy.class).isEmpty());

        click(R.id.wbv_tabbar_collect);
        final CollectionResult[] collections = new CollectionResult[1];
        // asked again until the collect request has been served
        waitFor(() -> {
            collections[0] = null;
            FTNet.Post(new MessageRequest(new CollectionMessage(), new BaseListener<CollectionResult>() {
                @Override
                public void success(CollectionResult result) {
                    collections[0] = result;
                }
            }));
            waitFor(() -> collections[0] != null);
            return !collections[0].getList().isEmpty();
        });
        // The collected content is the page's contentid, 1001.
        assertEquals(1001, collections[0].getList().get(0).getContentId());

        assertEquals("好吃又好玩", comment(1001));
    }

    @Test
    public void commentOnATopicPageGoesToThatTopic() {
        Backend.login("13800000000");
        // A topic page names its content by topicid, so the comment goes to content 3.
        open("http://article.travelapp.example/topic/3.htm?topicid=3&discuss=1");
        assertEquals("好吃又好玩", comment(3));
    }

    /** Writes a comment in the page's comment box and reads back the newest comment of the content. */
    private String comment(long contentId) {
        // Opening the comment box needs a logged-in member, and the popup shown is the box.
        click(R.id.wbv_tabbar_edt);
        View box = shadowOf(app).getLatestPopupWindow().getContentView();
        ((EditText) box.findViewById(R.id.comment_edt)).setText("好吃又好玩");
        box.findViewById(R.id.comment_btn_send).performClick();
        // The box closes once the backend has taken the comment, so the list is fetched only after
        // that.
        waitFor(() -> !shadowOf(app).getLatestPopupWindow().isShowing());
        final CommentListResult[] comments = new CommentListResult[1];
        // Fetches the first page of up to 50 comments. The first entry is taken as the newest, and
        // null means there are none.
        FTNet.Post(new MessageRequest(new CommentListMessage(contentId, 1, 50), new BaseListener<CommentListResult>() {
            @Override
            public void success(CommentListResult result) {
                comments[0] = result;
            }
        }));
        waitFor(() -> comments[0] != null);
        return comments[0].getList().isEmpty() ? null : comments[0].getList().get(0).getComment();
    }

    @Test
    public void loginIsAskedEachTimeItIsNeeded() throws Exception {
        AppContext.getInstance().setUser(null);
        open(STRATEGY);
        // Collecting without a user opens the login screen instead.
        click(R.id.wbv_tabbar_collect);
        assertEquals(LoginActivity.class.getName(), opened());
        // back from the login screen without logging in
        controller.pause().resume();
        Backend.js(web, "recordVideo");
        assertEquals(LoginActivity.class.getName(), opened());
        controller.pause().resume();
        // The comment box asks again too, so the prompt is not shown only once.
        click(R.id.wbv_tabbar_edt);
        assertEquals(LoginActivity.class.getName(), opened());
    }

    @Test
    public void expiredSessionLogsInAgainAndReloadsThePage() {
        Backend.login("13800000000");
        // Kept to tell when the service's timed re-login has replaced it.
        String session = AppContext.getInstance().getSessionId();
        // the app's start runs the service (and sets up the chat helper its re-login uses)
        IMHelper.getInstance().init(app);
        MainService service = Robolectric.buildService(MainService.class).create().startCommand(0, 1).get();
        try {
            // its first timed re-login
            waitFor(() -> !session.equals(AppContext.getInstance().getSessionId()));
            // the backend forgets every session: the member's has expired
            Backend.restart();
            open(STRATEGY);
            click(R.id.wbv_ibtn_share);
            // Sharing goes through the page's script and needs no session.
            assertTrue(shadowOf(web).getLastLoadedUrl().startsWith("javascript:"));
            click(R.id.wbv_tabbar_collect);
            // Collecting meets the expired session. The app logs in again and reloads the page at
            // its URL, which the wait detects.
            waitFor(() -> STRATEGY.equals(shadowOf(web).getLastLoadedUrl()));
        } finally {
            // Ends the service and the chat login that this test started.
            service.onDestroy();
            IMHelper.getInstance().logout(false, null);
        }
    }

    @Test
    public void payingAnOrderWithAlipayShowsThePaidPage() throws Exception {
        Backend.login("13800000000");
        // Puts one product in the cart and buys it at the backend directly, which gives the order
        // to pay.
        long cartId = ((JSONObject) Backend.data("/f/cart/add?productId=1&count=1")).getLongValue("cartId");
        long orderId = ((JSONObject) Backend.data("/f/cart/buy?cartIds=" + cartId)).getLongValue("payOrderId");
        // Makes PayTask return this canned result, and tearDown clears it.
        PayTask.setResultForTest("resultStatus={9000};memo={};result={}");
        open("http://m.travelapp.example/cart/pay.htm?orderId=" + orderId);
        Backend.js(web, "clickAlipayPay", String.valueOf(orderId));
        String paid = "http://m.travelapp.example/wxpaybackSync.jspx?orderId=" + orderId;
        // After the pay result, the page loads the order's paid page.
        waitFor(() -> paid.equals(shadowOf(web).getLastLoadedUrl()));
        // The paid page shows a text back button, which leads to the main screen and closes this
        // page.
        assertEquals(View.VISIBLE, page.findViewById(R.id.header_btn_back_tv).getVisibility());
        click(R.id.header_btn_back_tv);
        assertEquals(MainActivity.class.getName(), opened());
        assertTrue(page.isFinishing());
    }

    @Test
    public void aFailedPayRequestIsNoOrder() throws Exception {
        Backend.login("13800000000");
        // No order with this id was created, so the pay request fails.
        open("http://m.travelapp.example/cart/pay.htm?orderId=424242");
        Backend.js(web, "clickWXPay", "424242");
        waitFor(() -> !payEvents.isEmpty());
        // Exactly one PayEvent, with status 0x7012, is posted for the failure, along with a toast,
        // and no activity is started.
        assertEquals(0x7012, payEvents.get(0).getPayStatus());
        assertEquals(1, payEvents.size());
        assertEquals("获取账单失败", Backend.toast());
        assertNull(opened());
    }
}
