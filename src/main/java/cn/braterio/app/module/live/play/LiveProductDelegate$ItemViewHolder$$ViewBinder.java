/*
 * Binds the product row holder's six view fields to views in the row and releases them again. bind
 * looks up each required view in the source by resource id, casts it to the field's declared type
 * and assigns it. unbind sets the same six fields to null so the holder no longer holds the views.
 * Each description string names the field, so a missing or mistyped view is reported against that
 * field.
 */
package cn.braterio.app.module.live.play;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class LiveProductDelegate$ItemViewHolder$$ViewBinder<T extends LiveProductDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Lookups run in field order, so the first absent id stops binding and the fields after it
    // stay unassigned.
    view = finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
    target.productImg = finder.castView(view, R.id.product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
    target.productTitle = finder.castView(view, R.id.product_title, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.product_specifications, "field 'productSpecifications'");
    target.productSpecifications = finder.castView(view, R.id.product_specifications, "field 'productSpecifications'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.productRate, "field 'productRate'");
    target.productRate = finder.castView(view, R.id.productRate, "field 'productRate'");
    view = finder.findRequiredView(source, R.id.product_saleinfo, "field 'productSaleinfo'");
    target.productSaleinfo = finder.castView(view, R.id.product_saleinfo, "field 'productSaleinfo'");
  }

  @Override
  public void unbind(T target) {
    // Cleared in the same set as bind assigns; a field added to bind also needs clearing here.
    target.productImg = null;
    target.productTitle = null;
    target.productSpecifications = null;
    target.productPrice = null;
    target.productRate = null;
    target.productSaleinfo = null;
  }
}
