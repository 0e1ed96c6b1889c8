/*
 * Binds the activity's tab strip and pager fields by id. It also wires a click on the header back
 * view to onBackPressed through a debouncing listener, which drops rapid repeat clicks. unbind
 * clears only the two fields, so the click listener stays on the back view.
 */
package cn.braterio.app.module.order.info;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.tablayout.SmartTabLayout;

public class InfoActivity$$ViewBinder<T extends cn.braterio.app.module.order.info.InfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.contentVP, "field 'contentVP'");
    target.contentVP = finder.castView(view, R.id.contentVP, "field 'contentVP'");
    // This lookup is required, so a layout without header_back fails when binding.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onBackPressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tab = null;
    target.contentVP = null;
  }
}
