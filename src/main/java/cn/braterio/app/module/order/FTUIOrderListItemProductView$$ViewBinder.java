/*
 * ButterKnife binder that fills the six view fields of an FTUIOrderListItemProductView, the cover
 * image and five text views, from its inflated layout. bind finds each id under source and casts
 * it to the field's type before assigning it. unbind nulls the same six fields. bind must run
 * after adapter_order_item_product is inflated into the target, since every lookup is required.
 */
package cn.braterio.app.module.order;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class FTUIOrderListItemProductView$$ViewBinder<T extends FTUIOrderListItemProductView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing. The quoted field name appears in that error,
    // and castView fails if the view's type doesn't match the field.
    view = finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
    target.productTitle = finder.castView(view, R.id.product_title, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.product_date, "field 'productDate'");
    target.productDate = finder.castView(view, R.id.product_date, "field 'productDate'");
    view = finder.findRequiredView(source, R.id.product_specifications, "field 'productSpecifications'");
    target.productSpecifications = finder.castView(view, R.id.product_specifications, "field 'productSpecifications'");
    view = finder.findRequiredView(source, R.id.product_count, "field 'productCount'");
    target.productCount = finder.castView(view, R.id.product_count, "field 'productCount'");
    view = finder.findRequiredView(source, R.id.product_withpat, "field 'productWithpat'");
    target.productWithpat = finder.castView(view, R.id.product_withpat, "field 'productWithpat'");
  }

  /**
   * Nulling the fields leaves the target holding no references to its child views.
   */
  @Override public void unbind(T target) {
    target.productImg = null;
    target.productTitle = null;
    target.productDate = null;
    target.productSpecifications = null;
    target.productCount = null;
    target.productWithpat = null;
  }
}
