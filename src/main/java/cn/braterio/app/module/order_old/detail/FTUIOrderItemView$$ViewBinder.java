/*
 * Binds an order item view's four layout children to its fields by id, and clears them again. bind
 * looks up each id under the given source and casts the view to the field's type; findRequiredView
 * fails if an id is missing. unbind sets the same four fields back to null.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIOrderItemView$$ViewBinder<T extends FTUIOrderItemView> implements ButterKnife.ViewBinder<T> {
  /**
   * All four lookups run in one pass, so a layout that lacks any of these ids fails binding
   * outright rather than leaving a field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_orderId, "field 'orderOrderId'");
    target.orderOrderId = finder.castView(view, R.id.order_orderId, "field 'orderOrderId'");
    view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = finder.findRequiredView(source, R.id.order_content, "field 'orderContent'");
    target.orderContent = finder.castView(view, R.id.order_content, "field 'orderContent'");
    view = finder.findRequiredView(source, R.id.order_status_layout, "field 'orderStatusLayout'");
    target.orderStatusLayout = finder.castView(view, R.id.order_status_layout, "field 'orderStatusLayout'");
  }

  @Override public void unbind(T target) {
    target.orderOrderId = null;
    target.orderStatus = null;
    target.orderContent = null;
    target.orderStatusLayout = null;
  }
}
