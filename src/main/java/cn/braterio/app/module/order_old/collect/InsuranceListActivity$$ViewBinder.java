/*
 * Connects InsuranceListActivity's layout to its fields and click handling. bind looks up each
 * required view by id and casts it into the matching field of the target. Clicks on the save
 * button and the back button are routed to the target's single onClick, and unbind clears the
 * fields again.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class InsuranceListActivity$$ViewBinder<T extends InsuranceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.contact_info_save, "field 'contactInfoSave' and method 'onClick'");
    target.contactInfoSave = finder.castView(view, R.id.contact_info_save, "field 'contactInfoSave'");
    // Butterknife's debouncing listener drops a repeated tap that arrives before the previous
    // click has been handled. It then forwards to onClick, which tells the two buttons apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The back button is looked up only for its click handler. No field holds it, so unbind has
    // nothing to clear for it.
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
    // Clearing the fields releases the activity's references to the bound views. The click
    // listeners set in bind stay attached to those views.
    target.header = null;
    target.ryList = null;
    target.headerTitle = null;
    target.contactInfoSave = null;
  }
}
