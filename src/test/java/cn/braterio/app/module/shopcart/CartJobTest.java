/*
 * Checks the main screen's cart tab against the test backend as a logged-in member. Items added at
 * the backend show with a pay-button total and a coupon hint, and a long press removes one.
 * Checkout opens the unpaid order and empties the cart, and the recently viewed popup reopens a
 * product page. setUp resets the backend and logs in before each test. openCartTab must run after
 * the cart is filled, because it builds the activity and stores the activity and the cart
 * fragment's view in the fields that text and the assertions read.
 */
package cn.braterio.app.module.shopcart;

import static cn.braterio.app.module.order.Shopper.confirm;
import static cn.braterio.app.module.order.Shopper.fragment;
import static cn.braterio.app.module.order.Shopper.withText;
import static cn.braterio.testing.Backend.click;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.module.main.MainActivity;
import cn.braterio.app.module.order.Shopper;
import cn.braterio.app.module.order.unpay.detail.OrderDetailUnpayActivity;
import cn.braterio.app.module.webview.WebViewActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Cart tab shows what the shop added, its total and coupon hint; remove; check out. */
@RunWith(RobolectricTestRunner.class)
public class CartJobTest {
    /**
     * Set by openCartTab and null until it runs, like cart below.
     */
    private MainActivity main;
    private View cart;

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    private void openCartTab() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.main_rb_shopCart));
        cart = fragment(main, MyShopCartListFragment.class).getView();
    }

    /**
     * Reads the text of a TextView inside the cart fragment's view. The id must name a TextView
     * there, or the cast fails.
     */
    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void addedItemsShowWithTotalAndCouponHintAndCanBeRemovedAndBought() {
        // as the shop's page does on "add to cart": 2 adults at 268 and a child at 188; 3 cards at 100
        Backend.post("/f/cart/add", "productId=1&adultCount=2&childCount=1");
        Backend.post("/f/cart/add", "productId=29&count=3");
        openCartTab();
        // 2 x 268 + 188 = 724 for the tour plus 3 x 100 = 300 for the cards gives 1024. The total
        // arrives asynchronously, so the test waits for it.
        Backend.waitFor(() -> text(R.id.paynow_btn).equals("￥1024 | 结算"));
        // 1024 reaches the higher 1000 threshold, so only that coupon is reported as met.
        assertEquals("已满足满1000减120元; ", text(R.id.tv_coupon));

        XRecyclerView list = cart.findViewById(R.id.ryList);
        Shopper.row(list, "BTS轻轨储值卡").performLongClick();
        confirm();
        Backend.waitFor(() -> text(R.id.paynow_btn).equals("￥724 | 结算"));
        // 724 still reaches the 500 threshold, and 1000 - 724 = 276 is what is missing for the
        // next one.
        assertEquals("已满足满500减50元; 再买276元, 可满1000减120元", text(R.id.tv_coupon));
        assertEquals(1, ((JSONArray) Backend.data("/f/cart/list")).size());

        click(cart.findViewById(R.id.paynow_btn));
        // Checkout first creates the order at the backend, so the next activity starts only after
        // that reply.
        Backend.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(OrderDetailUnpayActivity.class.getName(), detail.getComponent().getClassName());
        // The order id travels as a long extra, with 0 as the fallback if it is missing.
        JSONObject order = (JSONObject) Backend.data("/f/order/unPay/" + detail.getLongExtra("EXTRA_ORDER_ID", 0));
        // The order covers only the remaining item, 724, compared with no tolerance.
        assertEquals(724, order.getJSONObject("base").getDoubleValue("total"), 0);
        Backend.waitFor(() -> text(R.id.paynow_btn).equals("￥0 | 结算"));
        assertTrue(((JSONArray) Backend.data("/f/cart/list")).isEmpty());
    }

    @Test
    public void recentlyViewedPopupListsWhatTheWebViewRecorded() {
        HistoryProductBean viewed = new HistoryProductBean();
        viewed.setProductId(5);
        viewed.setProductName("郑王庙+卧佛寺徒步半日游");
        viewed.setProductUrl("http://m.travelapp.example/fv/product/5.htm");
        viewed.setProductImg("http://imgs.travelapp.example/p/5.jpg");
        viewed.setSalePrice(198);
        viewed.setViewTime(System.currentTimeMillis());
        FTDB.create(AppContext.getInstance()).save(viewed); // as the web view records a product page
        openCartTab();

        click(cart.findViewById(R.id.btn_history));
        View popup = shadowOf(main.getApplication()).getLatestPopupWindow().getContentView();
        // The popup fills its list asynchronously, so the test waits for the row before clicking
        // it.
        Backend.waitFor(() -> withText(popup, "郑王庙+卧佛寺徒步半日游") != null);
        click(withText(popup, "郑王庙+卧佛寺徒步半日游"));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals("http://m.travelapp.example/fv/product/5.htm", page.getBundleExtra("has_WebView_Bundle_Extra").getString("has_Extra_Url"));
    }
}
