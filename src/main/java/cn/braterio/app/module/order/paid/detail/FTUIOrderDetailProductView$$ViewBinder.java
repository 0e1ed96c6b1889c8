/*
 * ButterKnife binder for the order-detail product view. bind looks up each of the seven ids under
 * source, casts the found view to the type of the matching field and stores it on the target.
 * unbind sets the same seven fields back to null, so the target no longer holds its child views.
 */
package cn.braterio.app.module.order.paid.detail;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIInfoTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class FTUIOrderDetailProductView$$ViewBinder<T extends FTUIOrderDetailProductView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView fails when the id is absent from source, and castView fails when the
        // view has another type. The field text passed to both is what names the field in that
        // error.
        target.productImg = finder.castView((View) finder.findRequiredView(source, R.id.product_img, "field 'productImg'"), R.id.product_img, "field 'productImg'");

        target.productTitle = finder.castView((View) finder.findRequiredView(source, R.id.product_title, "field 'productTitle'"), R.id.product_title, "field 'productTitle'");
        target.productDate = finder.castView((View) finder.findRequiredView(source, R.id.product_date, "field 'productDate'"), R.id.product_date, "field 'productDate'");
        target.productSpecifications = finder.castView((View) finder.findRequiredView(source, R.id.product_specifications, "field 'productSpecifications'"), R.id.product_specifications, "field 'productSpecifications'");
        target.productCount = finder.castView((View) finder.findRequiredView(source, R.id.product_count, "field 'productCount'"), R.id.product_count, "field 'productCount'");
        target.productWithpatLl = finder.castView((View) finder.findRequiredView(source, R.id.product_withpat_ll, "field 'productWithpatLl'"), R.id.product_withpat_ll, "field 'productWithpatLl'");
        target.collectBtnContainer = finder.castView((View) finder.findRequiredView(source, R.id.collect_btn_container, "field 'collectBtnContainer'"), R.id.collect_btn_container, "field 'collectBtnContainer'");
    }

    @Override
    public void unbind(T target) {
        // Every field assigned in bind is cleared here, so a field added to or removed from one
        // list must change in the other as well.
        target.productImg = null;
        target.productTitle = null;
        target.productDate = null;
        target.productSpecifications = null;
        target.productCount = null;
        target.productWithpatLl = null;
        target.collectBtnContainer = null;
    }
}
