/*
 * Connects the product list screen's header, sort and filter controls, empty view, list and header
 * menu to the activity's fields, and wires the back button. bind looks up each required view by id
 * in source and casts it to the field's type. It then gives header_back a click listener that
 * calls onViewClicked. unbind clears the six stored fields.
 */
package cn.braterio.app.module.product.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class ProductListActivity$$ViewBinder<T extends ProductListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.sort, "field 'sort'");
        target.sort = finder.castView(view, R.id.sort, "field 'sort'");
        view = finder.findRequiredView(source, R.id.filter, "field 'filter'");
        target.filter = finder.castView(view, R.id.filter, "field 'filter'");
        view = finder.findRequiredView(source, R.id.empty_view, "field 'emptyView'");
        target.emptyView = finder.castView(view, R.id.empty_view, "field 'emptyView'");
        view = finder.findRequiredView(source, R.id.rv_product_list, "field 'rvProductList'");
        target.rvProductList = finder.castView(view, R.id.rv_product_list, "field 'rvProductList'");
        view = finder.findRequiredView(source, R.id.wbv_header_menu, "field 'wbvHeaderMenu'");
        target.wbvHeaderMenu = finder.castView(view, R.id.wbv_header_menu, "field 'wbvHeaderMenu'");
        // header_back is not stored in any field. It is looked up only so a listener can be
        // attached, which is why unbind has nothing to clear for it.
        view = finder.findRequiredView(source, R.id.header_back, "method 'onViewClicked'");
        // ButterKnife's debouncing listener drops a second click that arrives before the first has
        // been handled. A quick double tap therefore calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the six field references are cleared. The listener on header_back remains on that
        // view.
        target.headerTitle = null;
        target.sort = null;
        target.filter = null;
        target.emptyView = null;
        target.rvProductList = null;
        target.wbvHeaderMenu = null;
    }
}
