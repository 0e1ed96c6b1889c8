/*
 * Narrower checks behind the home jobs, using HomeJobsTest's static view helpers and its reset.
 * The home fragment must leave the default EventBus when the main screen is destroyed. The
 * strategy sorts must follow the location set in AppContext and the like counts. The product
 * list's tag filter offers only child tags, and search history keeps each word once and drops a
 * word from its row. Each test builds its activities directly, so HomeJobsTest's stored main
 * screen stays unused here.
 */
package cn.braterio.app.module;

import static cn.braterio.app.module.HomeJobsTest.above;
import static cn.braterio.app.module.HomeJobsTest.click;
import static cn.braterio.app.module.HomeJobsTest.layout;
import static cn.braterio.app.module.HomeJobsTest.popup;
import static cn.braterio.app.module.HomeJobsTest.shows;
import static cn.braterio.app.module.HomeJobsTest.texts;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.next;
import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.EditText;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.FTLatLng;
import cn.braterio.app.model.events.AreaChangedEvent;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.product.list.ProductListActivity;
import cn.braterio.app.module.qiyu.QiyuFragment;
import cn.braterio.app.module.search.SearchActivity;
import cn.braterio.app.module.stragety.StragetyActivity;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.testing.Backend;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The rules the home jobs rest on: event registration, sort codes and the location, tag filter, search history. */
@RunWith(RobolectricTestRunner.class)
public class HomeRulesTest {

    @Before
    public void setUp() {
        Backend.start();
        // Resets after the backend starts, as HomeJobsTest does, and again in tearDown, since the
        // app context outlives each test in this JVM.
        HomeJobsTest.reset();
    }

    @After
    public void tearDown() {
        HomeJobsTest.reset();
    }

    @Test
    public void homeTabLeavesTheEventBusWithItsView() {
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        QiyuFragment home = null;
        for (Fragment f : main.get().getSupportFragmentManager().getFragments()) {
            if (f instanceof QiyuFragment) home = (QiyuFragment) f;
        }
        // Registration is checked on the very fragment the setup created.
        assertTrue(EventBus.getDefault().isRegistered(home));
        // Destroying the screen tears down its fragments, after which the registration must be
        // gone.
        main.pause().stop().destroy();
        assertFalse(EventBus.getDefault().isRegistered(home));
        EventBus.getDefault().post(new AreaChangedEvent(2));           // a later area change reaches no dead tab
        waitFor(() -> true);
    }

    @Test
    public void nearestFirstSortsByTheLocationFix() {
        // The location is set before the screen opens, so the nearest-first sort has a fix to
        // measure from.
        AppContext.getInstance().setLatLng(new FTLatLng(13.76, 100.49));   // at Jay Fai
        IntentUtils.openStragetyClassView(AppContext.getInstance(), 1, null);
        StragetyActivity list = next(AppContext.getInstance(), StragetyActivity.class);
        View screen = list.getWindow().getDecorView();
        waitFor(() -> shows(screen, "建兴酒家"));
        click(list.findViewById(R.id.sort));
        popup("离我最近");
        // Nearest first puts the place at the location fix above 建兴酒家.
        waitFor(() -> above(screen, "Jay Fai", "建兴酒家"));
        click(list.findViewById(R.id.sort));
        popup("点赞最多");                                                // 272 likes, then 268 (船面一条街)
        waitFor(() -> above(screen, "船面一条街", "唐人街夜市小吃地图"));
        // With 272 likes it also leads the 268 of 船面一条街.
        assertTrue(above(screen, "Jay Fai", "船面一条街"));
    }

    @Test
    public void tagFilterOffersTheChildTagsAndNarrowsTheList() {
        // The intent is built by hand with the class_url and class_name extras that the home tab's
        // icon would give.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductListActivity.class)
                .putExtra("class_url", "http://m.appsite.example/fv/productList/productList?categoryId=4&tagIds=1")
                .putExtra("class_name", "一日游");                        // as the home tab's 一日游 icon opens it
        ProductListActivity list = Robolectric.buildActivity(ProductListActivity.class, intent).setup().get();
        View screen = list.getWindow().getDecorView();
        waitFor(() -> shows(screen, "大皇宫+玉佛寺半日游"));              // tag 一日游 (市区)
        click(list.findViewById(R.id.filter));
        View tags = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The tags arrive asynchronously, so the popup is waited on before being read.
        waitFor(() -> shows(tags, "郊外"));
        assertTrue(shows(tags, "市区"));
        assertTrue(texts(tags, "一日游").isEmpty());                      // the parent tag is not offered
        click(tags, "郊外");
        // Confirming the popup applies the chosen tag together with the tag in the URL.
        click(tags.findViewById(R.id.choose_btn_sure));
        waitFor(() -> texts(layout(screen), "大皇宫+玉佛寺半日游").isEmpty());
        assertTrue(shows(screen, "丹嫩沙多水上市场"));                    // 一日游 and 郊外
    }

    @Test
    public void searchHistoryKeepsEachWordOnceAndAWordWithoutMatchesShowsNoResults() {
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        View screen = search.getWindow().getDecorView();
        EditText edit = search.findViewById(R.id.searchEdit);
        edit.setText("咖喱");
        click(search.findViewById(R.id.searchBtn));
        waitFor(() -> shows(screen, "建兴酒家咖喱蟹套餐"));
        edit.setText("寺庙");                                              // no product of the area
        click(search.findViewById(R.id.searchBtn));
        // A word without matches clears the old results instead of leaving them on screen.
        waitFor(() -> texts(layout(screen), "建兴酒家咖喱蟹套餐").isEmpty());
        edit.setText("咖喱");
        click(search.findViewById(R.id.searchBtn));
        // The repeated word adds no second entry, so history holds each word once.
        assertEquals("咖喱,寺庙", CacheBean.getInstance().getString(search, "history_lists"));

        edit.setText("");
        // With an empty query only history rows are shown, so the first "咖喱" match is that word's
        // row.
        View row = texts(layout(screen), "咖喱").get(0);
        // The row's R.id.crash view, found through the text's parent, removes that single word.
        click(((View) row.getParent()).findViewById(R.id.crash));
        assertEquals("寺庙", CacheBean.getInstance().getString(search, "history_lists"));
        assertTrue(texts(layout(screen), "咖喱").isEmpty());
    }
}
