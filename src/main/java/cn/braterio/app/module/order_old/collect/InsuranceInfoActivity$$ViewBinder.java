/*
 * Connects InsuranceInfoActivity's view fields to the inflated layout and clears them again. bind
 * looks up each view by resource id, casts it to the field's type and assigns it. It sends clicks
 * on the back button and the save button, through a debouncing listener, to the same
 * target.onClick. unbind nulls every field that bind set, so the two methods must stay in step
 * when a field is added or removed.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class InsuranceInfoActivity$$ViewBinder<T extends InsuranceInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method in the error reported when the layout has
    // no view with this id.
    view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
    // The debouncing listener drops rapid repeat taps before they reach onClick, so a double tap
    // on save does not start two submissions.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Fields that only display content are cast and assigned directly, with no listener.
    target.headerTitle = finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.contact_info_save, "field 'contactInfoSave' and method 'onClick'");
    target.contactInfoSave = finder.castView(view, R.id.contact_info_save, "field 'contactInfoSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header = finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.insuranceInfoContainer = finder.castView((View) finder.findRequiredView(source, R.id.insurance_info_container, "field 'insuranceInfoContainer'"), R.id.insurance_info_container, "field 'insuranceInfoContainer'");
    target.startDate = finder.castView((View) finder.findRequiredView(source, R.id.startDate, "field 'startDate'"), R.id.startDate, "field 'startDate'");
    target.arriveCountry = finder.castView((View) finder.findRequiredView(source, R.id.arriveCountry, "field 'arriveCountry'"), R.id.arriveCountry, "field 'arriveCountry'");
  }

  /**
   * Releasing the references lets the views be collected after the activity goes away.
   */
  @Override public void unbind(T target) {
    target.headerBack = null;
    target.headerTitle = null;
    target.contactInfoSave = null;
    target.header = null;
    target.insuranceInfoContainer = null;
    target.startDate = null;
    target.arriveCountry = null;
  }
}
