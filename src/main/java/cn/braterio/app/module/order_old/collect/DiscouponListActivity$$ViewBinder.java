/*
 * Connects a DiscouponListActivity to its inflated layout. bind looks up the header and list views
 * by id and stores them in the activity's fields. It also routes clicks on the back button to the
 * activity's onClick through a debouncing listener, and unbind clears the two fields.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class DiscouponListActivity$$ViewBinder<T extends DiscouponListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
        target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
        view = finder.findRequiredView(source, R.id.header_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the field references are dropped; the back button's click listener stays attached
        // to its view.
        target.header = null;
        target.ryList = null;
    }
}
