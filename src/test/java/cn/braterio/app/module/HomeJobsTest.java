/*
 * End-to-end tests of the home tab and the screens it opens (area choice, search, product list,
 * strategies, topics) against the Backend test server, plus the static helpers that HomeRulesTest
 * reuses. Screens are read by walking the view tree for shown TextViews after laying it out on a
 * 1080 by 20000 canvas, so rows beyond a phone screen still count. Clicks go to the nearest
 * ancestor that has a click listener. Asynchronous replies are awaited with waitFor, and new
 * screens are picked up with Backend's started and next. App-wide state is reset before and after
 * each test, and the main activity that home() builds is destroyed in tearDown.
 */
package cn.braterio.app.module;

import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.started;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.common.view.refreshlayout.FTRefreshLayout;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.LikeStrategy;
import cn.braterio.app.model.message.HotKeyWordMessage;
import cn.braterio.app.model.result.HotKeyWordResult;
import cn.braterio.app.module.area.AreaActivity;
import cn.braterio.app.module.lightmade.TalentServiceGuideActivity;
import cn.braterio.app.module.im.easemob.ui.IMLoginActivity;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.msg.MsgCenterActivity;
import cn.braterio.app.module.product.list.ProductListActivity;
import cn.braterio.app.module.qiyu.QiyuFragment;
import cn.braterio.app.module.search.SearchActivity;
import cn.braterio.app.module.stragety.StragetyActivity;
import cn.braterio.app.module.splash.SplashActivity;
import cn.braterio.app.module.topic.TopicActivity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.app.module.wechat.WechatGroupActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.android.volley.toolbox.MessageRequest;
import com.lzy.okgo.OkGo;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/** The home tab and the browsing screens it leads to, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class HomeJobsTest {
    /**
     * Static so that the static home() can store it and tearDown can destroy it; null when a test
     * built no main screen or has already destroyed it.
     */
    private static ActivityController<MainActivity> main;

    @Before
    public void setUp() {
        Backend.start();
        // Reset runs after the backend starts, so each test begins logged out in area 1 with
        // category 4 and no location.
        reset();
    }

    @After
    public void tearDown() {
        if (main != null) main.pause().stop().destroy();                // its chat listener goes with it
        main = null;
        reset();
    }

    @Test
    public void homeTabShowsTheAreasData() {
        QiyuFragment home = home();
        View root = home.getView();
        Activity shown = home.getActivity();
        waitFor(() -> shows(root, "大皇宫+玉佛寺半日游"));         // best sellers of category 4
        assertTrue(shows(root, "曼谷"));                              // area button
        waitFor(() -> {                                                // booking ticker, its first flip after 2 s
            // The ticker runs on main-looper time: each poll advances the clock 500 ms, so the 2 s
            // first flip arrives after about four polls.
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            return shows(root, "刚刚预订了");
        });
        click(root, "刚刚预订了");
        // The ticker row opens the booked product's detail page in the web view screen.
        Intent web = started(shown, WebViewActivity.class);
        assertTrue(web.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url").contains("detail.htm?productId="));
        waitFor(() -> shows(root, "曼谷小秘书专栏"));                 // the light-made reply may come last
        assertTrue(shows(root, "曼谷小秘书为你挑选本地人才知道的好去处"));
        View banner = root.findViewById(R.id.qiyuBanner);
        assertTrue(((ViewGroup) banner).getChildCount() > 0);

        // category icons: one a top-level tag, the last all of them
        GridView grid = (GridView) ((ViewGroup) root.findViewById(R.id.classVP)).getChildAt(0);
        // The first grid page holds exactly five icons.
        assertEquals(5, grid.getAdapter().getCount());
        click(grid, "美食");
        Intent list = started(shown, ProductListActivity.class);
        // In the default category 4, the 美食 icon stands for tag 2.
        assertTrue(list.getStringExtra("class_url").endsWith("categoryId=4&tagIds=2"));

        click(root, getString(R.string.light_customized));
        started(shown, TalentServiceGuideActivity.class);
        click(root, "微信交流群");
        Activity wechat = next(shown, WechatGroupActivity.class);
        assertTrue(shows(wechat.getWindow().getDecorView(), "加入曼谷微信交流群"));
    }

    @Test
    public void leavingTheMainScreenWhileTheHomeTabReloadsIsQuiet() {
        ((XRecyclerView) home().getView().findViewById(R.id.qiyu_xrv)).setRefreshing(true);   // a pull, then away at once
        // The screen is destroyed right after the refresh starts, so its replies arrive after the
        // home tab is gone.
        main.pause().stop().destroy();
        main = null;
        ThreadPoolExecutor requests = (ThreadPoolExecutor) OkGo.getInstance().getWorkers();
        // The test passes once every task submitted to the OkGo workers has completed without an
        // error during the wait.
        waitFor(() -> requests.getCompletedTaskCount() == requests.getTaskCount());   // the replies are in
    }

    @Test
    public void areaButtonChoosesCountryThenCityAndTheHomeTabReloads() {
        QiyuFragment home = home();
        View root = home.getView();
        waitFor(() -> shows(root, "大皇宫+玉佛寺半日游"));
        Backend.click(root.findViewById(R.id.areaBtn));
        Activity area = next(home.getActivity(), AreaActivity.class);
        View screen = area.getWindow().getDecorView();
        waitFor(() -> shows(screen, "日本"));
        click(screen, "日本");
        // The cities of the chosen country only show once the screen has been laid out again after
        // the click.
        View cities = layout(screen).findViewById(R.id.area_rylist);
        List<View> cards = new ArrayList<>();
        collect(cities, R.id.area_imv, cards);
        assertEquals(2, cards.size());                                 // 东京, 大阪
        View card = cards.get(0);
        while (!card.hasOnClickListeners()) card = (View) card.getParent();
        // Clicking a city card leaves the area screen for the main screen.
        Backend.click(card);
        started(area, MainActivity.class);

        waitFor(() -> shows(root, "东京迪士尼乐园门票"));               // category 104's best sellers
        assertTrue(shows(root, "东京"));
        assertTrue(texts(root, "大皇宫").isEmpty());
        // 东京 is area 4; its category id, 104, is checked in preferences below.
        assertEquals(4, AppContext.getInstance().getArea());
        SharedPreferences kept = home.getActivity().getSharedPreferences(CacheBean.KEY, Context.MODE_PRIVATE);
        // Both values are written to CacheBean's preferences file, not only held in memory.
        assertEquals(4, kept.getInt(CacheBean.KEY_AREA, 0));             // what the next start reads
        assertEquals(104, kept.getInt(CacheBean.KEY_AREA_CID, 0));
    }

    @Test
    public void searchShowsHotWordsPagesResultsAndKeepsHistory() {
        QiyuFragment home = home();
        Backend.click(home.getView().findViewById(R.id.qiyu_nav_search_tv));
        Activity search = next(home.getActivity(), SearchActivity.class);
        View screen = search.getWindow().getDecorView();
        waitFor(() -> shows(screen, "暹罗广场"));                     // the area's hot words
        ((EditText) search.findViewById(R.id.searchEdit)).setText("曼谷");
        Backend.click(search.findViewById(R.id.searchBtn));
        RecyclerView results = search.findViewById(R.id.rvList);
        // Rows include a refresh header and a footer besides the 30 items of a page, so more than
        // 30 means page 1 is in.
        waitFor(() -> results.getAdapter().getItemCount() > 30);       // 30 a page (+ refresh header, footer)
        // The 34th result is not on page 1 even when every row is laid out.
        assertTrue(texts(layout(screen), "芭提雅珊瑚岛一日游").isEmpty());
        // Dragging past the end of the list loads the next page.
        swipeUp(results);
        waitFor(() -> shows(screen, "芭提雅珊瑚岛一日游"));             // page 2: the 34th
        click(screen, "芭提雅珊瑚岛一日游");
        Intent web = started(search, WebViewActivity.class);
        assertTrue(web.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url").endsWith("productId=34&search=1&share=1&like=1"));

        // History is one comma-joined string under "history_lists"; after one search it holds just
        // "曼谷".
        assertEquals("曼谷", CacheBean.getInstance().getString(search, "history_lists"));
        final HotKeyWordResult[] hot = new HotKeyWordResult[1];       // the keyword reached the backend
        // A separate hot-word request, made straight through FTNet, reads back what the backend
        // now lists.
        FTNet.Post(new MessageRequest<>(new HotKeyWordMessage(), new BaseListener<HotKeyWordResult>() {
            @Override
            public void success(HotKeyWordResult result) {
                hot[0] = result;
            }
        }));
        waitFor(() -> hot[0] != null);
        assertTrue(Arrays.asList(hot[0].getHotKeyWord().split(",")).contains("曼谷"));

        ((EditText) search.findViewById(R.id.searchEdit)).setText("");
        // With the query emptied, the history list is shown again.
        assertTrue(shows(screen, "曼谷"));                               // history row
        Backend.click(search.findViewById(R.id.clearHistory));
        assertTrue(texts(layout(screen), "曼谷").isEmpty());
        // Clearing leaves an empty string rather than removing the key.
        assertEquals("", CacheBean.getInstance().getString(search, "history_lists"));
        assertEquals(getString(R.string.search_no_history), ((TextView) search.findViewById(R.id.clearHistory)).getText().toString());
    }

    @Test
    public void productListSortsPagesAndItsMenuOpensScreens() {
        ProductListActivity list = productList("全部");
        View screen = list.getWindow().getDecorView();
        RecyclerView rows = list.findViewById(R.id.rv_product_list);
        // The 30th product of category 4 ends page 1.
        waitFor(() -> shows(screen, "泰国4G上网卡"));                   // 30th of category 4
        assertTrue(texts(screen, "芭提雅珊瑚岛一日游").isEmpty());
        swipeUp(rows);
        waitFor(() -> shows(screen, "芭提雅珊瑚岛一日游"));             // page 2

        Backend.click(list.findViewById(R.id.sort));
        popup("价格由低到高");
        // Page 1 sorted by price, lowest first, no longer holds the dearest product, so its
        // disappearance marks the sorted reply.
        waitFor(() -> texts(layout(screen), "曼谷至华欣单程包车").isEmpty()); // page 1 by price: the dearest is off it
        assertTrue(above(screen, "泰国4G上网卡", "BTS轻轨储值卡"));
        click(screen, "泰国4G上网卡");
        Intent web = started(list, WebViewActivity.class);
        assertTrue(web.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url").endsWith("productId=30&search=1&share=1&like=1"));

        menu(list, R.id.share_ll);
        // The share popup's copy-link item puts the list's own URL on the clipboard.
        click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "复制链接");
        ClipboardManager clip = (ClipboardManager) list.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clip.getPrimaryClip().getItemAt(0).getText().toString().endsWith("productList?categoryId=4"));
        menu(list, R.id.search_ll);
        started(list, SearchActivity.class);
        menu(list, R.id.msg_ll);
        // While logged out, the message item opens the login screen instead of the message centre.
        started(list, LoginActivity.class);                            // logged out: login first
        Backend.login("13800000000");
        menu(list, R.id.im_ll);
        started(list, IMLoginActivity.class);
        menu(list, R.id.msg_ll);
        started(list, MsgCenterActivity.class);
        menu(list, R.id.home_ll);
        // The home item finishes the list screen rather than starting a new main screen.
        assertTrue(list.isFinishing());                                // back to the main screen
    }

    @Test
    public void strategiesFilterAndALikeCountsAndIsKept() {
        // The strategy screen is opened directly, so the areas are synced first, as home() would
        // do.
        syncAreas();
        Backend.login("13800000000");
        IntentUtils.openStragetyClassView(AppContext.getInstance(), 1, null);   // a page's clickClass(1)
        StragetyActivity list = next(AppContext.getInstance(), StragetyActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor(() -> shows(screen, "建兴酒家"));                       // 美食 only
        assertTrue(texts(screen, "暹罗广场逛街全攻略").isEmpty());

        View card = card(screen, "唐人街夜市小吃地图");
        TextView count = card.findViewById(R.id.likeNum);
        assertEquals("198", count.getText().toString());
        // A like raises the count at once and stores a LikeStrategy row with liked set in the
        // user's own database.
        Backend.click(card.findViewById(R.id.likeBg));
        assertEquals("199", count.getText().toString());
        FTDB userDb = FTDB.create(list, AppContext.getInstance().getDbName());
        assertTrue(userDb.findFirstByWhere(LikeStrategy.class, "sid", 1005).isLiked());
        FTRefreshLayout pull = list.findViewById(R.id.stratety_refreshLayout);
        // The outer wait repeats whole refreshes until the backend's count reaches 199; the inner
        // wait lets each refresh finish first.
        waitFor(() -> {                                                // the backend counts it: a refresh shows 199
            pull.beginRefreshing();
            waitFor(() -> !shows(screen, "加载中..."));                // the header's refreshing text goes
            // The card is looked up again because a refresh can bind the rows anew.
            return "199".equals(((TextView) card(screen, "唐人街夜市小吃地图").findViewById(R.id.likeNum)).getText().toString());
        });
        // A second click on the same card undoes the like: the count drops and the stored row is
        // no longer liked.
        Backend.click(card(screen, "唐人街夜市小吃地图").findViewById(R.id.likeBg));   // unlike
        assertEquals("198", ((TextView) card(screen, "唐人街夜市小吃地图").findViewById(R.id.likeNum)).getText().toString());
        assertTrue(!userDb.findFirstByWhere(LikeStrategy.class, "sid", 1005).isLiked());

        Backend.click(list.findViewById(R.id.type));
        popup("全部");
        waitFor(() -> shows(screen, "暹罗广场逛街全攻略"));
        assertTrue(texts(screen, "Somboon建兴的对手").isEmpty());       // the 18th: page 2
        swipeUp(list.findViewById(R.id.stragety_rlv));
        waitFor(() -> shows(screen, "Somboon建兴的对手"));

        Backend.click(list.findViewById(R.id.nearyby));
        popup("暹罗");
        // Choosing the 暹罗 area removes strategies located elsewhere.
        waitFor(() -> texts(layout(screen), "大皇宫参观须知").isEmpty());
        Backend.click(list.findViewById(R.id.sort));
        popup("人均最低");
        // Lowest price per head first: 船面一条街, then 水门市场的海南鸡饭, then 曼谷咖喱蟹的天花板.
        waitFor(() -> above(screen, "船面一条街", "水门市场的海南鸡饭"));
        assertTrue(above(screen, "水门市场的海南鸡饭", "曼谷咖喱蟹的天花板"));
        Backend.click(list.findViewById(R.id.filter));
        View prices = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        ((CheckBox) prices.findViewById(R.id.choose_supportbuy)).setChecked(true);
        // Confirming the filter popup with the buyable box ticked reloads the list.
        Backend.click(prices.findViewById(R.id.choose_btn_sure));
        waitFor(() -> texts(layout(screen), "水门市场的海南鸡饭").isEmpty());   // only what can be bought
        assertTrue(shows(screen, "曼谷咖喱蟹的天花板"));
    }

    @Test
    public void topicsPageAndOpenTheirPage() {
        IntentUtils.openTopicView(AppContext.getInstance());
        TopicActivity topics = next(AppContext.getInstance(), TopicActivity.class);
        RecyclerView rows = topics.findViewById(R.id.topic_rlv);
        // The topics of the area come 15 to a page, and the area has 17.
        waitFor(() -> rows.getAdapter().getItemCount() == 15);          // page 1 of the area's 17
        swipeUp(rows);
        // Page 2 adds the remaining two topics and a "no more" row: 15 + 2 + 1 = 18.
        waitFor(() -> rows.getAdapter().getItemCount() == 18);          // 17 and the "no more" row
        // Laid out so the recycler has child rows before the first one is clicked.
        layout(topics.getWindow().getDecorView());
        Backend.click(rows.getChildAt(0));
        Intent web = started(topics, WebViewActivity.class);
        assertTrue(web.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url").contains("/topic/1.htm?topicid=1"));
    }

    /** Logged out, in the default area, no image loads left: CacheBean and ImageLoader outlive a test in this JVM. */
    static void reset() {
        // Stops any image load still queued, so none runs into the next test.
        ImageLoader.getInstance().stop();
        AppContext.getInstance().setUser(null);
        // Area 1 with category 4 is the starting area that the tests' texts expect.
        AppContext.getInstance().setArea(1);
        AppContext.getInstance().setAreaCID(4);
        AppContext.getInstance().setLatLng(null);                      // no location fix yet
    }

    /** The app's start: the splash screen syncs the areas into the local DB; then the main screen's home tab. */
    static QiyuFragment home() {
        // Areas are synced first because the main screen reads them from the local database.
        syncAreas();
        main = Robolectric.buildActivity(MainActivity.class).setup();
        // The home tab is found among the main screen's fragments; if none is found, the test
        // fails with an AssertionError.
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof QiyuFragment) return (QiyuFragment) f;
        }
        throw new AssertionError("no home tab");
    }

    static void syncAreas() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Done once the Area table holds at least one row.
        waitFor(() -> !FTDB.create(AppContext.getInstance()).findAll(Area.class).isEmpty());
    }

    /** Lays the view out on a tall screen, so every row of its lists is on it. */
    static View layout(View root) {
        // Exact specs force the whole tree to 1080 by 20000 px, so lists lay out every row instead
        // of a phone screen's worth.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 20000);
        return root;
    }

    /** The shown text views under root whose text holds s. */
    static List<TextView> texts(View root, String s) {
        List<TextView> out = new ArrayList<>();
        // Only views that are shown count, and the match is a substring, so "曼谷" also finds
        // "曼谷小秘书专栏".
        if (root instanceof TextView && root.isShown() && ((TextView) root).getText().toString().contains(s)) out.add((TextView) root);
        if (root instanceof ViewGroup) {
            // Depth first, so matches come in view-tree order.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) out.addAll(texts(((ViewGroup) root).getChildAt(i), s));
        }
        return out;
    }

    static boolean shows(View root, String s) {
        // Lays the tree out before searching, so texts of rows added since the last layout are
        // found.
        return !texts(layout(root), s).isEmpty();
    }

    /** Clicks the view showing s, or its nearest clickable parent. */
    static void click(View root, String s) {
        // Only the first match in tree order is clicked when several views hold s.
        List<TextView> found = texts(layout(root), s);
        assertTrue("no '" + s + "' on screen", !found.isEmpty());
        View v = found.get(0);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Climbing stops at the first ancestor with a click listener, for example a list row
        // around its title.
        Backend.click(v);
    }

    /** Where v is down the screen. */
    static int y(View v) {
        int[] at = new int[2];
        v.getLocationInWindow(at);
        // Index 1 is the y coordinate within the window.
        return at[1];
    }

    /** Both texts are on screen, a above b. */
    static boolean above(View screen, String a, String b) {
        // Only the first lookup lays out; the second reuses that layout, and the first match of
        // each text is compared.
        List<TextView> as = texts(layout(screen), a), bs = texts(screen, b);
        return !as.isEmpty() && !bs.isEmpty() && y(as.get(0)) < y(bs.get(0));
    }

    /** A category's product list from the home tab, opened at its icon. */
    static ProductListActivity productList(String icon) {
        QiyuFragment home = home();
        View root = home.getView();
        // The click only comes once the icon's text has shown up on the home tab.
        waitFor(() -> shows(root, icon));
        // Only the first page of the icon grid is searched.
        click(((ViewGroup) root.findViewById(R.id.classVP)).getChildAt(0), icon);
        return next(home.getActivity(), ProductListActivity.class);
    }

    /** Opens the header menu and clicks one of its items. */
    static void menu(Activity a, int item) {
        Backend.click(a.findViewById(R.id.ftuimenu_btn));
        // The item is looked up in the content of the popup window shown last, which the menu
        // button has just opened.
        Backend.click(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(item));
    }

    /** Picks the row showing s in the list of the popup window shown last. */
    static void popup(String s) {
        // The popup's content must have a ListView as its first child.
        ListView rows = (ListView) ((ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()).getChildAt(0);
        for (int i = 0; i < rows.getCount(); i++) {
            // Items are compared with equals, so the adapter's items must be the strings
            // themselves.
            if (s.equals(rows.getItemAtPosition(i))) {
                // A freshly made row view is passed, with i as both position and id.
                rows.performItemClick(rows.getAdapter().getView(i, null, rows), i, i);
                return;
            }
        }
        throw new AssertionError("no '" + s + "' in the popup");
    }

    /** The list row that shows s. */
    static View card(View screen, String s) {
        View v = texts(layout(screen), s).get(0);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    /** A finger drags the list up and lets go: it comes to rest at its end. */
    static void swipeUp(RecyclerView list) {
        // Lays out the whole window first so the list has a size to take the midpoint of.
        layout(list.getRootView());
        long t = SystemClock.uptimeMillis();
        // The drag starts in the middle of the list.
        float x = list.getWidth() / 2f, y = list.getHeight() / 2f;
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // Moves 300 px up within 50 ms, then holds at the same point until 900 ms, so the release
        // at 1000 ms carries no fling speed.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 900, MotionEvent.ACTION_MOVE, x, y - 300, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 1000, MotionEvent.ACTION_UP, x, y - 300, 0));
    }

    static void collect(View root, int id, List<View> out) {
        // Collects depth first, the root included, every view whose id matches.
        if (root.getId() == id) out.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) collect(((ViewGroup) root).getChildAt(i), id, out);
        }
    }

    static String getString(int id) {
        // Strings come from the application context, not from any activity.
        return AppContext.getInstance().getString(id);
    }
}
