/*
 * Adapts the older comment form to the paid-order screens. Before the parent starts, it copies the
 * new intent id into the key the old form expects. If needed, it also writes a minimal order row
 * into the app database for the parent to load, and removes that row once the parent's onCreate
 * has returned. When the activity closes, finish checks the old form's visible state and reports a
 * completed comment through EventBus. orderId links both halves.
 */
package cn.braterio.app.module.order.paid.detail;

import android.os.Bundle;
import android.view.View;

import cn.braterio.app.R;
import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.OrderSimpleBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.app.model.events.FinishCommentOrderEvent;
import cn.braterio.baseframe.FTDB;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Comment on a paid order: order_old's form (EvaluateGoodsMessage), opened with KEY_ORDER_ID and
 * KEY_ORDER_DETAIL. The old form reads its order from FTDB by EXTRA_ORDER_ID, so the order is staged
 * there while the form starts; leaving after the backend took the comment posts FinishCommentOrderEvent.
 */
public class EvaluateGoodsActivity extends cn.braterio.app.module.order_old.collect.EvaluateGoodsActivity {
    /**
     * Set in onCreate and reused by finish; it is 0 when the intent carried no KEY_ORDER_ID.
     */
    private long orderId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        orderId = getIntent().getLongExtra("KEY_ORDER_ID", 0);
        // Written before super.onCreate because the parent reads this extra during its own
        // onCreate.
        getIntent().putExtra("EXTRA_ORDER_ID", orderId);
        OrderDetailPaidBean detail = (OrderDetailPaidBean) getIntent().getSerializableExtra("KEY_ORDER_DETAIL");
        FTDB db = FTDB.create(getApplicationContext(), AppContext.getInstance().getDbName(), false);
        // A row is staged only when the detail has a product and no order with this id is stored
        // yet. An existing row is left alone, so the delete below only ever removes the row this
        // screen wrote.
        boolean staged = detail != null && detail.getProduct() != null
                && db.findFirstByWhere(OrderSimpleBean.class, "orderId", orderId) == null;
        if (staged) {
            // The stub carries just the product name and cover image taken from the detail; every
            // other order field stays at its default.
            OrderSubProductBean product = new OrderSubProductBean();
            product.setProductName(detail.getProduct().getProductName());
            product.setProductImg(detail.getProduct().getCoverImg());
            List<OrderSubProductBean> items = new ArrayList<>();
            items.add(product);
            OrderSimpleBean order = new OrderSimpleBean().setOrderId(orderId);
            order.setOrderItemList(items);
            db.save(order);
        }
        // Must run between save and delete, because the parent loads the staged row while it
        // starts.
        super.onCreate(savedInstanceState);
        if (staged) {
            // the history list (MyOrderListActivity) shows FTDB's orders: it must not list this one
            db.deleteWhere(OrderSimpleBean.class, "orderId", "" + orderId);
        }
    }

    @Override
    public void finish() {
        // the old form shows its thank-you panel once the backend answered status 1
        View done = findViewById(R.id.evaluate_main_finish);
        // A null view means the current layout has no such panel; in that case, and while the
        // panel is hidden, nothing is posted.
        if (done != null && done.getVisibility() == View.VISIBLE) {
            EventBus.getDefault().post(new FinishCommentOrderEvent(orderId));
        }
        super.finish();
    }
}
