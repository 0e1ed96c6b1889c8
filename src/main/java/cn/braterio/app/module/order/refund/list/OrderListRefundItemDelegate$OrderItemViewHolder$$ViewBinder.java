/*
 * Connects OrderItemViewHolder to its row layout. bind looks up the five required views of a
 * refund row (refund number, status, product block, paid amount and refund amount) in source and
 * casts each into the matching holder field, and unbind sets every one of them back to null. The
 * holder reaches this through ButterKnife.bind in its constructor.
 */
package cn.braterio.app.module.order.refund.list;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class OrderListRefundItemDelegate$OrderItemViewHolder$$ViewBinder<T extends cn.braterio.app.module.order.refund.list.OrderListRefundItemDelegate.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If a view is missing the lookup fails, and the quoted text names the field it was meant for.
    view = finder.findRequiredView(source, R.id.order_orderId, "field 'orderOrderId'");
    target.orderOrderId = finder.castView(view, R.id.order_orderId, "field 'orderOrderId'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_product, "field 'orderProduct'");
    target.orderProduct = finder.castView(view, R.id.order_product, "field 'orderProduct'");
    view = finder.findRequiredView(source, R.id.payAmount, "field 'payAmount'");
    target.payAmount = finder.castView(view, R.id.payAmount, "field 'payAmount'");
    view = finder.findRequiredView(source, R.id.refundAmount, "field 'refundAmount'");
    target.refundAmount = finder.castView(view, R.id.refundAmount, "field 'refundAmount'");
  }

  @Override public void unbind(T target) {
    target.orderOrderId = null;
    target.orderStatus = null;
    target.orderProduct = null;
    target.payAmount = null;
    target.refundAmount = null;
  }
}
