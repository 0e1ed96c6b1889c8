/*
 * Binds the six views of a coupon row onto an ItemViewHolder by resource id, casting each to the
 * field's declared type. unbind sets the same six fields to null. The holder's constructor starts
 * this binding through ButterKnife.bind(this, itemView), so every field is set before bindData
 * runs. A view missing from the row layout makes findRequiredView throw rather than leave a field
 * null.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

public class DiscouponItemDelegate$ItemViewHolder$$ViewBinder<T extends DiscouponItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.discount_bg, "field 'discountBg'");
        target.discountBg = (FTImageView) finder.castView(view, R.id.discount_bg, "field 'discountBg'");
        // The resource id and field name are both spelled discout; they have to match the layout
        // and the holder as written.
        view = (View) finder.findRequiredView(source, R.id.discout_price, "field 'discoutPrice'");
        target.discoutPrice = (FTTextView) finder.castView(view, R.id.discout_price, "field 'discoutPrice'");
        view = (View) finder.findRequiredView(source, R.id.discount_name, "field 'discountName'");
        target.discountName = (FTTextView) finder.castView(view, R.id.discount_name, "field 'discountName'");
        view = (View) finder.findRequiredView(source, R.id.discount_tips, "field 'discountTips'");
        target.discountTips = (FTTextView) finder.castView(view, R.id.discount_tips, "field 'discountTips'");
        view = (View) finder.findRequiredView(source, R.id.discount_date, "field 'discountDate'");
        target.discountDate = (FTTextView) finder.castView(view, R.id.discount_date, "field 'discountDate'");
        view = (View) finder.findRequiredView(source, R.id.discount_least, "field 'discountLeast'");
        target.discountLeast = (FTTextView) finder.castView(view, R.id.discount_least, "field 'discountLeast'");
    }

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
