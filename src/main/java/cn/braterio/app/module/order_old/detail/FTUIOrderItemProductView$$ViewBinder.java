/*
 * Fills the seven view fields of an order list product item from its layout, including the voucher
 * button, and nulls them again on unbind. ButterKnife.bind on the item finds this class by name
 * and calls bind with the item as both target and source.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class FTUIOrderItemProductView$$ViewBinder<T extends FTUIOrderItemProductView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every id must exist in the item's layout and match its field's type; otherwise bind
        // throws an exception naming the quoted field.
        view = (View) finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
        target.productImg = (RoundedImageView) finder.castView(view, R.id.product_img, "field 'productImg'");
        view = (View) finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
        target.productPrice = (FTTextView) finder.castView(view, R.id.product_price, "field 'productPrice'");
        view = (View) finder.findRequiredView(source, R.id.product_count, "field 'productCount'");
        target.productCount = (FTTextView) finder.castView(view, R.id.product_count, "field 'productCount'");
        view = (View) finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
        target.productTitle = (FTTextView) finder.castView(view, R.id.product_title, "field 'productTitle'");
        view = (View) finder.findRequiredView(source, R.id.product_specifications, "field 'productSpecifications'");
        target.productSpecifications = (FTTextView) finder.castView(view, R.id.product_specifications, "field 'productSpecifications'");
        view = (View) finder.findRequiredView(source, R.id.product_date, "field 'productDate'");
        target.productDate = (FTTextView) finder.castView(view, R.id.product_date, "field 'productDate'");
        // The voucher button is only bound here; the item's setShowItineraryInvoice decides
        // whether it is shown and what its click does.
        view = (View) finder.findRequiredView(source, R.id.product_voucher_btn, "field 'productVoucherBtn'");
        target.productVoucherBtn = (FTTextView) finder.castView(view, R.id.product_voucher_btn, "field 'productVoucherBtn'");
    }

    @Override
    public void unbind(T target) {
        target.productImg = null;
        target.productPrice = null;
        target.productCount = null;
        target.productTitle = null;
        target.productSpecifications = null;
        target.productDate = null;
        target.productVoucherBtn = null;
    }
}
