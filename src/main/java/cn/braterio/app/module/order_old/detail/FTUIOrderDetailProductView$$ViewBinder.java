/*
 * Fills the seven view fields of an order detail product row from its inflated layout, and clears
 * them again. ButterKnife.bind on the row finds this class by name. bind then looks up each id
 * under the source, checks the view's type and stores it in the matching field, and unbind nulls
 * the same seven fields.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class FTUIOrderDetailProductView$$ViewBinder<T extends FTUIOrderDetailProductView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws an exception naming the quoted field when the id is absent, so
        // every id below must exist in the row's layout.
        view = (View) finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
        // castView checks the found view against the field's type and reports a mismatch with the
        // same field description, so a plain ImageView under product_img would fail here.
        target.productImg = (RoundedImageView) finder.castView(view, R.id.product_img, "field 'productImg'");
        view = (View) finder.findRequiredView(source, R.id.product_price, "field 'productPrice'");
        target.productPrice = (FTTextView) finder.castView(view, R.id.product_price, "field 'productPrice'");
        view = (View) finder.findRequiredView(source, R.id.product_count, "field 'productCount'");
        target.productCount = (FTTextView) finder.castView(view, R.id.product_count, "field 'productCount'");
        view = (View) finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
        target.productTitle = (FTTextView) finder.castView(view, R.id.product_title, "field 'productTitle'");
        view = (View) finder.findRequiredView(source, R.id.product_specifications, "field 'productSpecifications'");
        target.productSpecifications = (FTUIInfoTextView) finder.castView(view, R.id.product_specifications, "field 'productSpecifications'");
        view = (View) finder.findRequiredView(source, R.id.product_date, "field 'productDate'");
        target.productDate = (FTUIInfoTextView) finder.castView(view, R.id.product_date, "field 'productDate'");
        // The container is bound like the other fields and stays empty here; the row fills it with
        // collect buttons at run time.
        view = (View) finder.findRequiredView(source, R.id.collect_btn_container, "field 'collectBtnContainer'");
        target.collectBtnContainer = (LinearLayout) finder.castView(view, R.id.collect_btn_container, "field 'collectBtnContainer'");
    }

    /**
     * Called through ButterKnife.unbind; afterwards the row's fields read null until the row is
     * bound again.
     */
    @Override
    public void unbind(T target) {
        target.productImg = null;
        target.productPrice = null;
        target.productCount = null;
        target.productTitle = null;
        target.productSpecifications = null;
        target.productDate = null;
        target.collectBtnContainer = null;
    }
}
