/*
 * ButterKnife binder that assigns the seven child views of a FTUIOrderDetailProductView from its
 * inflated layout and nulls them on unbind.
 */
package cn.braterio.app.module.order.unpay.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIOrderDetailProductView$$ViewBinder <T extends FTUIOrderDetailProductView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each findRequiredView throws with the quoted field description when its id is missing.
        // castView casts to the field's declared type, so the layout ids and the field types must
        // agree.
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
        // unbind clears every field bound above, so the target no longer holds references to its
        // child views.
        target.productImg = null;
        target.productTitle = null;
        target.productDate = null;
        target.productSpecifications = null;
        target.productCount = null;
        target.productWithpatLl = null;
        target.collectBtnContainer = null;
    }
}
