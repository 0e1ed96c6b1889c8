/*
 * Drives the shop page end to end, hosted in a bare support activity, against the test backend. It
 * loads the area list over the app's network client and stores it, clears the user and picks area
 * 1. It then checks the header title and the URL the page loads, feeds the page's web view a link
 * and bridge calls, and checks which activity each one starts. Finally it switches the area
 * through the cache and the event bus and checks that the title and URL follow. The backend must
 * be started before any request is posted.
 */
package cn.braterio.app.module.shop;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.webkit.WebView;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.Area;
import cn.braterio.app.model.events.AreaChangedEvent;
import cn.braterio.app.model.message.AreaListMessage;
import cn.braterio.app.model.result.AreaListResult;
import cn.braterio.app.module.login.LoginActivity;
import cn.braterio.app.module.shopcart.MyShopCartListActivity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.android.volley.toolbox.MessageRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/**
 * The area's shop page. Nothing in the app creates ShopFragment (see README), so the test hosts
 * it in a plain activity.
 */
@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {

    @Test
    public void shopPageOfTheAreaWithItsBridge() throws Exception {
        Backend.start();
        // the areas, as the app's start keeps them
        final List<Area> areas = new ArrayList<>();
        // The lists of every country in the reply are flattened into one list. The fragment's
        // title comes from the stored areas, so they must be saved before the fragment is created.
        FTNet.Post(new MessageRequest(new AreaListMessage(), new BaseListener<AreaListResult>() {
            @Override
            public void success(AreaListResult result) {
                for (List<Area> list : result.getCountryMap().values()) {
                    areas.addAll(list);
                }
            }
        }));
        waitFor(() -> !areas.isEmpty());
        FTDB.create(AppContext.getInstance()).saveAll(areas);
        // With no user set, the recordVideo bridge call below must send the member to the login
        // screen.
        AppContext.getInstance().setUser(null);
        CacheBean.getInstance().setArea(1);

        ActivityController<FragmentActivity> controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        FragmentActivity host = controller.get();
        // commitNow makes the fragment's views exist before the lookups on the next lines.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, ShopFragment.newInstance(null)).commitNow();
        WebView web = host.findViewById(R.id.shop_wv);
        TextView title = host.findViewById(R.id.shop_header_title);
        assertEquals("曼谷" + host.getString(R.string.shop_title_sub), title.getText().toString());
        // Area 1 gives area=1 in the query, and the other flags follow it unchanged.
        assertEquals("http://m.shopapp.example/fv/shop/index.htm?area=1&search=1&share=1&like=1", shadowOf(web).getLastLoadedUrl());

        // A product link from the shop page is not loaded in place. It starts a separate web view
        // activity that carries the URL in its bundle.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://m.travelapp.example/fv/product/detail.htm?productId=2");
        Intent product = shadowOf(host).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), product.getComponent().getClassName());
        assertEquals("http://m.travelapp.example/fv/product/detail.htm?productId=2",
                product.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url"));

        Backend.js(web, "addToCart", 2L, 1, true);
        assertEquals(MyShopCartListActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        Backend.js(web, "recordVideo");
        assertEquals(LoginActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());

        // The cache is set to 4 before the event is posted, so the cache and the event agree on
        // the new area. The fragment then rebuilds its title and URL, which gives area=4.
        CacheBean.getInstance().setArea(4);
        EventBus.getDefault().post(new AreaChangedEvent(4));
        assertEquals("东京" + host.getString(R.string.shop_title_sub), title.getText().toString());
        assertEquals("http://m.shopapp.example/fv/shop/index.htm?area=4&search=1&share=1&like=1", shadowOf(web).getLastLoadedUrl());
        // Runs the host through its remaining lifecycle so the fragment's teardown runs as well.
        controller.pause().stop().destroy();
    }
}
