/*
 * Looks up each of the eight child views that the cart row layout must contain and stores it, cast
 * to its field's type, on an ItemViewHolder; unbind sets those fields back to null. ButterKnife
 * runs bind when ItemViewHolder's constructor calls ButterKnife.bind. findRequiredView fails if an
 * id is absent, and castView fails if the found view does not match the field type. The quoted
 * field description is used in ButterKnife's error message for either failure.
 */
package cn.braterio.app.module.shopcart;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class ShopCartItemDelegate$ItemViewHolder$$ViewBinder<T extends ShopCartItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup; each found view is cast at once into its
    // typed field.
    View view;
    view = finder.findRequiredView(source, R.id.cart_item_checkbox, "field 'cartItemCheckbox'");
    target.cartItemCheckbox = (FTImageView) finder.castView(view, R.id.cart_item_checkbox, "field 'cartItemCheckbox'");
    view = finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
    target.productImg = (RoundedImageView) finder.castView(view, R.id.product_img, "field 'productImg'");
    view = finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
    target.productTitle = (FTTextView) finder.castView(view, R.id.product_title, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.product_specifications, "field 'productSpecifications'");
    target.productSpecifications = (FTTextView) finder.castView(view, R.id.product_specifications, "field 'productSpecifications'");
    view = finder.findRequiredView(source, R.id.product_count, "field 'productCount'");
    target.productCount = (FTTextView) finder.castView(view, R.id.product_count, "field 'productCount'");
    view = finder.findRequiredView(source, R.id.withpat_ll, "field 'withpatLl'");
    target.withpatLl = (LinearLayout) finder.castView(view, R.id.withpat_ll, "field 'withpatLl'");
    view = finder.findRequiredView(source, R.id.show_withpat, "field 'showWithpat'");
    target.showWithpat = (FTTextView) finder.castView(view, R.id.show_withpat, "field 'showWithpat'");
    view = finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
    target.productPrice = (TextView) finder.castView(view, R.id.product_price, "field 'productPrice'");
  }

  @Override
  public void unbind(T target) {
    // Nulling every field drops the holder's references to the row's views, so later access before
    // another bind sees null.
    target.cartItemCheckbox = null;
    target.productImg = null;
    target.productTitle = null;
    target.productSpecifications = null;
    target.productCount = null;
    target.withpatLl = null;
    target.showWithpat = null;
    target.productPrice = null;
  }
}
