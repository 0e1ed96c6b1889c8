/*
 * Attaches a PassPortListActivity's views and click handling to it. bind looks up the header, list
 * and title views in the source and stores them in the target's fields, then routes clicks on the
 * back and save views to the target's onClick. unbind clears those three fields again.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class PassPortListActivity$$ViewBinder<T extends PassPortListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Required lookups fail when the id is absent from the source, and the quoted text names
        // the field in that error.
        view = finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
        target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.header_back, "method 'onClick'");
        // ButterKnife's debouncing listener drops any click that arrives before the previous
        // click's reset has run on the main thread.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
        view = finder.findRequiredView(source, R.id.contact_info_save, "method 'onClick'");
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(View p0) {
                        target.onClick(p0);
                    }
                });
    }

    @Override
    public void unbind(T target) {
        // Only the field-bound views are released; the click listeners set in bind stay attached
        // to their views.
        target.header = null;
        target.ryList = null;
        target.headerTitle = null;
    }
}
