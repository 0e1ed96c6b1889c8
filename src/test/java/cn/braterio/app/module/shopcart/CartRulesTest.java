/*
 * Checks the cart page opened on its own. The pay-button total counts only chosen, still valid
 * items, priced by adult, child or unit count. Unchoosing one item clears the select-all box, and
 * select-all restores it. Edit mode clears invalid items at the backend, and a coupon threshold
 * met exactly counts as reached.
 */
package cn.braterio.app.module.shopcart;

import static cn.braterio.app.module.order.Shopper.fragment;
import static cn.braterio.app.module.order.Shopper.rowOf;
import static cn.braterio.app.module.order.Shopper.withText;
import static cn.braterio.testing.Backend.click;
import static cn.braterio.testing.Backend.layout;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSONArray;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The cart's total (chosen valid items, priced by buy type), its coupon hint, and clearing invalid items. */
@RunWith(RobolectricTestRunner.class)
public class CartRulesTest {
    private View cart;

    @Before
    public void setUp() {
        Backend.restart();
        Backend.login("13800000000");
    }

    /** The cart page that the shop's "go to cart" opens. */
    private void open() {
        MyShopCartListActivity activity = Robolectric.buildActivity(MyShopCartListActivity.class).setup().get();
        cart = fragment(activity, MyShopCartListFragment.class).getView();
    }

    private String text(int id) {
        return ((TextView) cart.findViewById(id)).getText().toString();
    }

    @Test
    public void totalCountsChosenValidItemsByBuyTypeAndInvalidOnesAreCleared() {
        Backend.post("/f/cart/add", "productId=1&adultCount=2&childCount=1"); // 2 x 268 + 188
        Backend.post("/f/cart/add", "productId=29&count=3"); // 3 x 100
        Backend.post("/f/cart/add", "productId=5&adultCount=1&serviceDate=2017-01-01"); // date gone: invalid
        open();
        // The invalid item adds nothing: 724 + 300 = 1024, the same as without it.
        Backend.waitFor(() -> text(R.id.paynow_btn).equals("￥1024 | 结算"));
        XRecyclerView list = cart.findViewById(R.id.ryList);
        // The recycler view binds rows only once it is laid out, so rows can be found by their
        // text only after this.
        layout(list);

        // Unchoosing the cards removes their 300, which leaves 724.
        click(rowOf(withText(list, "BTS轻轨储值卡"), list));
        assertEquals("￥724 | 结算", text(R.id.paynow_btn));
        assertFalse(((CheckBox) cart.findViewById(R.id.cart_list_all)).isChecked());
        click(cart.findViewById(R.id.cart_list_all));
        // Select-all chooses every valid item again, so the invalid one is still left out of the
        // total.
        assertEquals("￥1024 | 结算", text(R.id.paynow_btn));

        click(cart.findViewById(R.id.btn_edit));
        click(cart.findViewById(R.id.clear_invalid_btn));
        Backend.waitFor(() -> ((JSONArray) Backend.data("/f/cart/list")).size() == 2);
        // Layout is redone on each poll because the list is rebuilt after the backend's reply.
        Backend.waitFor(() -> {
            layout(list);
            return withText(list, "郑王庙+卧佛寺徒步半日游") == null;
        });
        // The total does not change, because the cleared item was never counted.
        assertEquals("￥1024 | 结算", text(R.id.paynow_btn));
    }

    @Test
    public void couponWhoseThresholdIsMetExactlyCountsAsReached() {
        Backend.post("/f/cart/add", "productId=29&count=5");
        open();
        // 5 x 100 = 500, exactly the lower threshold.
        Backend.waitFor(() -> text(R.id.paynow_btn).equals("￥500 | 结算"));
        // The coupon hint loads separately from the total, so it is waited for on its own.
        Backend.waitFor(() -> !text(R.id.tv_coupon).isEmpty());
        // A total of 500 counts as meeting the threshold, and 1000 - 500 = 500 more reaches the
        // next one.
        assertEquals("已满足满500减50元; 再买500元, 可满1000减120元", text(R.id.tv_coupon));
    }
}
