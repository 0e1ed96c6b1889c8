/*
 * Attaches the paid-order screen's views. The tab strip and the ViewPager go into tab and
 * contentVP, the header back view calls onBackPressed, and the header history view calls
 * openHistoryOrderList. Both listeners are debouncing, so rapid repeat taps are dropped. unbind
 * clears only the two fields, because the listeners are held by the views and not by the activity.
 */
package cn.braterio.app.module.order.paid.list;

import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.tablayout.SmartTabLayout;

public class OrderListPaidActivity$$ViewBinder<T extends OrderListPaidActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tab, "field 'tab'");
    target.tab = finder.castView(view, R.id.tab, "field 'tab'");
    view = finder.findRequiredView(source, R.id.contentVP, "field 'contentVP'");
    target.contentVP = finder.castView(view, R.id.contentVP, "field 'contentVP'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.header_history_list, "method 'openHistoryOrderList'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.openHistoryOrderList();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tab = null;
    target.contentVP = null;
  }
}
