/*
 * ButterKnife binder that fills the four view fields of an FTUIOrderItemView from its inflated
 * layout and clears them again. bind finds each id under source, casts the view to the field's
 * type and stores it on target. unbind nulls the same four fields. bind must run after the layout
 * is inflated.
 */
package cn.braterio.app.module.order;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class FTUIOrderItemView$$ViewBinder<T extends FTUIOrderItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing, and the quoted field name goes into that
    // error message.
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
