/*
 * Looks up the four required views of an order row, casts them and assigns them to the holder's
 * fields. unbind sets the same four fields back to null.
 */
package cn.braterio.app.module.order.paid.confirm;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class OrderListConfirmItemDelegate$OrderItemViewHolder$$ViewBinder<T extends OrderListConfirmItemDelegate.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_orderId, "field 'orderOrderId'");
    target.orderOrderId = finder.castView(view, R.id.order_orderId, "field 'orderOrderId'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_product, "field 'orderProduct'");
    target.orderProduct = finder.castView(view, R.id.order_product, "field 'orderProduct'");
    view = finder.findRequiredView(source, R.id.order_status_layout, "field 'orderStatusLayout'");
    target.orderStatusLayout = finder.castView(view, R.id.order_status_layout, "field 'orderStatusLayout'");
  }

  /**
   * After unbind the holder's view fields are null, so the holder must be bound again before
   * bindData touches them.
   */
  @Override public void unbind(T target) {
    target.orderOrderId = null;
    target.orderStatus = null;
    target.orderProduct = null;
    target.orderStatusLayout = null;
  }
}
