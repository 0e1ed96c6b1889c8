/*
 * Connects the fields and click handler of InsuranceUpdateActivity to its layout. bind looks up
 * five required views by ID from the source and casts each to its field type. For the back button
 * and the save button it also attaches a listener that forwards the click to target.onClick.
 * unbind clears the same five fields so the activity no longer holds the views.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class InsuranceUpdateActivity$$ViewBinder <T extends InsuranceUpdateActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description names both the field and the method, so a failed lookup reports every
        // binding that depends on this view.
        view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
        // DebouncingOnClickListener drops a click that follows too closely on an earlier one, so a
        // quick double tap runs onClick only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        view = finder.findRequiredView(source, R.id.contact_info_save, "field 'contactInfoSave' and method 'onClick'");
        target.contactInfoSave = finder.castView(view, R.id.contact_info_save, "field 'contactInfoSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClick(p0);
            }
        });
        target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.insuranceInfoContainer = finder.castView(finder.findRequiredView(source, R.id.insurance_info_container, "field 'insuranceInfoContainer'"), R.id.insurance_info_container, "field 'insuranceInfoContainer'");
    }

    @Override public void unbind(T target) {
        target.headerBack = null;
        target.headerTitle = null;
        target.contactInfoSave = null;
        target.header = null;
        target.insuranceInfoContainer = null;
    }
}
