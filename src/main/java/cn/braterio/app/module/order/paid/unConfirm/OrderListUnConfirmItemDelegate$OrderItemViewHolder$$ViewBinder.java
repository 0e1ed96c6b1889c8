/*
 * Fills the four view fields of the order row holder from its inflated row layout, looking each up
 * by id and casting it to the field's type. unbind clears them again.
 */
package cn.braterio.app.module.order.paid.unConfirm;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.order.FTUIOrderListItemProductView;
import cn.braterio.app.module.order.FTUIOrderStatusLayout;

public class OrderListUnConfirmItemDelegate$OrderItemViewHolder$$ViewBinder<T extends cn.braterio.app.module.order.paid.unConfirm.OrderListUnConfirmItemDelegate.OrderItemViewHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an exception naming the field when the id is absent, so the row
    // layout must contain all four ids.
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
   * Nulling the fields lets the holder drop its references to the row views.
   */
  @Override public void unbind(T target) {
    target.orderOrderId = null;
    target.orderStatus = null;
    target.orderProduct = null;
    target.orderStatusLayout = null;
  }
}
