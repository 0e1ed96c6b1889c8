/*
 * Binds the six coupon-row views of DiscouponItemProvider.ItemViewHolder by resource id. It adds
 * no click handlers, because the holder sets its own listener on each bind. unbind nulls exactly
 * the six fields that bind assigns.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

public class DiscouponItemProvider$ItemViewHolder$$ViewBinder<T extends DiscouponItemProvider.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // Each findRequiredView fails with the quoted description if the row layout lacks the id.
    // castView then checks the expected view type.
    target.discountBg = (FTImageView) finder.castView((View) finder.findRequiredView(source, R.id.discount_bg, "field 'discountBg'"), R.id.discount_bg, "field 'discountBg'");
    target.discoutPrice = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.discout_price, "field 'discoutPrice'"), R.id.discout_price, "field 'discoutPrice'");
    target.discountName = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_name, "field 'discountName'"), R.id.discount_name, "field 'discountName'");
    target.discountTips = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_tips, "field 'discountTips'"), R.id.discount_tips, "field 'discountTips'");
    target.discountDate = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_date, "field 'discountDate'"), R.id.discount_date, "field 'discountDate'");
    target.discountLeast = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.discount_least, "field 'discountLeast'"), R.id.discount_least, "field 'discountLeast'");
  }

  /**
   * Run when the holder is released, so the holder no longer references the views.
   */
  @Override
  public void unbind(T target) {
    target.discountBg = null;
    target.discoutPrice = null;
    target.discountName = null;
    target.discountTips = null;
    target.discountDate = null;
    target.discountLeast = null;
  }
}
