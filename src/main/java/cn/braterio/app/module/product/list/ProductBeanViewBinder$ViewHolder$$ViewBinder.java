/*
 * Connects the five views of a product row to the matching fields of its ViewHolder, and later
 * releases them. bind finds each view by its resource id inside source and casts it to the field's
 * declared type. unbind sets the same five fields back to null.
 */
package cn.braterio.app.module.product.list;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class ProductBeanViewBinder$ViewHolder$$ViewBinder<T extends ProductBeanViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field name when the id is absent, so the row
        // layout must contain all five ids before binding can succeed.
        view = finder.findRequiredView(source, R.id.product_img, "field 'productImg'");
        target.productImg = finder.castView(view, R.id.product_img, "field 'productImg'");
        view = finder.findRequiredView(source, R.id.product_title, "field 'productTitle'");
        target.productTitle = finder.castView(view, R.id.product_title, "field 'productTitle'");
        view = finder.findRequiredView(source, R.id.product_desc, "field 'productDesc'");
        target.productDesc = finder.castView(view, R.id.product_desc, "field 'productDesc'");
        view = finder.findRequiredView(source, R.id.product_price_info, "field 'productPriceInfo'");
        target.productPriceInfo = finder.castView(view, R.id.product_price_info, "field 'productPriceInfo'");
        view = finder.findRequiredView(source, R.id.product_sale_count, "field 'productSaleCount'");
        target.productSaleCount = finder.castView(view, R.id.product_sale_count, "field 'productSaleCount'");
    }

    @Override
    public void unbind(T target) {
        // unbind does no lookups. It only drops the five references, so the holder no longer keeps
        // the row's views reachable.
        target.productImg = null;
        target.productTitle = null;
        target.productDesc = null;
        target.productPriceInfo = null;
        target.productSaleCount = null;
    }
}
