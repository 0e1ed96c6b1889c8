/*
 * ButterKnife binder for ShopCartInvalidItemDelegate.ItemViewHolder. bind finds the rounded
 * product image, the title and the remove button by id in the source view, casts each to its field
 * type and assigns it. unbind clears all three fields. An id missing from the row layout makes
 * findRequiredView fail with the quoted field name.
 */
package cn.braterio.app.module.shopcart;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class ShopCartInvalidItemDelegate$ItemViewHolder$$ViewBinder<T extends ShopCartInvalidItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
    target.productImg = (RoundedImageView) finder.castView(view, R.id.product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
    target.productTitle = (FTTextView) finder.castView(view, R.id.product_title, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.remove_invalid_btn, "field 'removeInvalidBtn'");
    target.removeInvalidBtn = (FTTextView) finder.castView(view, R.id.remove_invalid_btn, "field 'removeInvalidBtn'");
  }

  @Override
  public void unbind(T target) {
    target.productImg = null;
    target.productTitle = null;
    target.removeInvalidBtn = null;
  }
}
