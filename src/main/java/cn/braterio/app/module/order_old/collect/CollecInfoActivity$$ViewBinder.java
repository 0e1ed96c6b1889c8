/*
 * Wires the activity's header title, header bar, scroll container, back button, main container and
 * save button from the inflated layout into the activity's fields. Clicks on the header, back
 * button and save button all go to the activity's single onClick method through debouncing
 * listeners. bind must run before any of these fields are read, and unbind sets all six back to
 * null.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class CollecInfoActivity$$ViewBinder<T extends CollecInfoActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description when the id is absent, so every one of
        // these views must exist in the layout used as source; castView then converts it to the
        // field's declared type.
        view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.header, "field 'header' and method 'onClick'");
        target.header = finder.castView(view, R.id.header, "field 'header'");
        // A debouncing listener suppresses repeated clicks in quick succession, which limits
        // duplicate save requests from rapid taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collectinfo_content_sv, "field 'collectinfoContentSv'");
        target.collectinfoContentSv = finder.castView(view, R.id.collectinfo_content_sv, "field 'collectinfoContentSv'");
        view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.collectinfo_main, "field 'collectinfoMain'");
        target.collectinfoMain = finder.castView(view, R.id.collectinfo_main, "field 'collectinfoMain'");
        view = finder.findRequiredView(source, R.id.collect_info_save, "field 'collectInfoSave' and method 'onClick'");
        target.collectInfoSave = finder.castView(view, R.id.collect_info_save, "field 'collectInfoSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared; the click listeners stay attached to the views.
        target.headerTitle = null;
        target.header = null;
        target.collectinfoContentSv = null;
        target.headerBack = null;
        target.collectinfoMain = null;
        target.collectInfoSave = null;
    }
}
