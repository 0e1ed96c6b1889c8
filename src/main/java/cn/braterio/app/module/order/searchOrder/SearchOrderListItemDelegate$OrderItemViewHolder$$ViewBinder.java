/*
 * Looks up the eight views of one order search row inside a source view, casts each to its field's
 * type and stores it on the holder, then clears those fields again in unbind.
 * SearchOrderListItemDelegate.OrderItemViewHolder calls ButterKnife.bind(this, itemView), which
 * runs bind with the row view as source.
 */
package cn.braterio.app.module.order.searchOrder;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.order.FTUIOrderStatusLayout;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class SearchOrderListItemDelegate$OrderItemViewHolder$$ViewBinder<T extends SearchOrderListItemDelegate.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each id is first found and then cast to its field's
    // type in a separate step.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // inflated layout, so all eight ids must exist in the row layout.
    view = (View) finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
    // castView reports a mismatch between the layout's view class and the field type using the
    // same field text, for example if product_img were not a RoundedImageView.
    target.productImg = (RoundedImageView) finder.castView(view, R.id.product_img, "field 'productImg'");
    view = (View) finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
    target.productTitle = (FTTextView) finder.castView(view, R.id.product_title, "field 'productTitle'");
    view = (View) finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
    target.orderStatus = (FTTextView) finder.castView(view, R.id.order_status, "field 'orderStatus'");
    view = (View) finder.findRequiredView(source, R.id.product_date, "field 'productDate'");
    target.productDate = (FTTextView) finder.castView(view, R.id.product_date, "field 'productDate'");
    view = (View) finder.findRequiredView(source, R.id.product_specifications, "field 'productSpecifications'");
    target.productSpecifications = (FTTextView) finder.castView(view, R.id.product_specifications, "field 'productSpecifications'");
    view = (View) finder.findRequiredView(source, R.id.product_count, "field 'productCount'");
    target.productCount = (FTTextView) finder.castView(view, R.id.product_count, "field 'productCount'");
    view = (View) finder.findRequiredView(source, R.id.product_withpat, "field 'productWithpat'");
    target.productWithpat = (FTTextView) finder.castView(view, R.id.product_withpat, "field 'productWithpat'");
    view = (View) finder.findRequiredView(source, R.id.order_status_layout, "field 'orderStatusLayout'");
    target.orderStatusLayout = (FTUIOrderStatusLayout) finder.castView(view, R.id.order_status_layout, "field 'orderStatusLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every bound field drops the holder's references to the row views; the fields stay
    // unusable until bind runs again.
    target.productImg = null;
    target.productTitle = null;
    target.orderStatus = null;
    target.productDate = null;
    target.productSpecifications = null;
    target.productCount = null;
    target.productWithpat = null;
    target.orderStatusLayout = null;
  }
}
