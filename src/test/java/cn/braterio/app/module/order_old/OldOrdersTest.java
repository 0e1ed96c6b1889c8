package cn.braterio.app.module.order_old;

import static cn.braterio.testing.Backend.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.common.business.BaseListener;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.User;
import cn.braterio.app.model.message.OrderListMessage;
import cn.braterio.app.model.result.OrderListResult;
import cn.braterio.app.module.order.paid.list.OrderListPaidActivity;
import cn.braterio.app.module.order_old.detail.FTUIOrderItemView;
import cn.braterio.app.module.order_old.list.MyOrderListActivity;
import cn.braterio.baseframe.FTDB;
import cn.braterio.baseframe.network.FTNet;
import cn.braterio.testing.Backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.android.volley.toolbox.MessageRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/** O7: the history orders (order_old) from the paid-orders screen, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h2000dp")
public class OldOrdersTest {

    @Before
    public void setUp() {
        Backend.restart();
        JSONObject data = JSON.parseObject(Backend.get("/f/mobile/login?mobile=13800000000")).getJSONObject("data");
        User user = new User();
        user.setType(8);
        user.setMobile("13800000000");
        user.setMemberId(data.getJSONObject("member").getLongValue("memberId"));
        user.setSessionId(data.getString("JSESSIONID"));
        AppContext.getInstance().setUser(user);
    }

    /** Paid orders (tag 8, as the Me tab opens them) -> history button -> the history list. */
    private static MyOrderListActivity openHistory() {
        Activity paid = Robolectric.buildActivity(OrderListPaidActivity.class, new Intent().putExtra("tag", 8)).setup().get();
        paid.findViewById(R.id.header_history_list).performClick();
        Intent history = shadowOf(paid).getNextStartedActivity();
        return Robolectric.buildActivity(MyOrderListActivity.class, history).setup().get();
    }

    @Test
    public void historyListShowsOldOrdersAndCancelsOne() {
        MyOrderListActivity list = openHistory();
        waitFor(() -> codes(list).size() == 3);
        assertEquals("[BR170301001, BR170215002, BR170110003]", codes(list).toString());
        FTUIOrderItemView done = row(list, "BR170110003");
        assertEquals("已完成", ((TextView) done.findViewById(R.id.order_status)).getText().toString());
        assertEquals(View.GONE, row(list, "BR170215002").findViewById(R.id.order_cancel_btn).getVisibility());
        // the list is kept in the local DB, and shown from there at once the next time
        waitFor(() -> FTDB.create(list, AppContext.getInstance().getDbName(), false).findAll(OrderSimpleBean.class).size() == 3);
        assertEquals(3, codes(Robolectric.buildActivity(MyOrderListActivity.class).setup().get()).size());

        done.findViewById(R.id.order_cancel_btn).performClick();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> codes(list).size() == 2);
        assertNull(FTDB.create(list, AppContext.getInstance().getDbName(), false).findFirstByWhere(OrderSimpleBean.class, "orderId", 303L));
        final List<String> server = new ArrayList<>();
        FTNet.Post(new MessageRequest<>(new OrderListMessage(1), new BaseListener<OrderListResult>() {
            @Override
            public void success(OrderListResult result) {
                for (OrderSimpleBean order : result.getOrderList()) server.add(order.getOrderInfo().getOrderCode());
            }
        }));
        waitFor(() -> !server.isEmpty());
        assertEquals("[BR170301001, BR170215002]", server.toString());
    }

    private static List<String> codes(Activity activity) {
        List<String> codes = new ArrayList<>();
        for (FTUIOrderItemView row : views(activity.findViewById(R.id.ryList), FTUIOrderItemView.class)) {
            codes.add(((TextView) row.findViewById(R.id.order_orderId)).getText().toString().replace("订单号：", ""));
        }
        return codes;
    }

    private static FTUIOrderItemView row(Activity activity, String code) {
        for (FTUIOrderItemView row : views(activity.findViewById(R.id.ryList), FTUIOrderItemView.class)) {
            if (((TextView) row.findViewById(R.id.order_orderId)).getText().toString().endsWith(code)) return row;
        }
        throw new AssertionError("no row " + code);
    }

    static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) found.add(type.cast(root));
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), type));
        }
        return found;
    }
}
