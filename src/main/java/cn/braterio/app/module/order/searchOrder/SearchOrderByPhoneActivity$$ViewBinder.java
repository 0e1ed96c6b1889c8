/*
 * Connects SearchOrderByPhoneActivity to its layout. bind stores the header title and the list
 * container in the activity's fields and wires the change-phone and back header views to
 * changePhoneAction and onBackPressed. Every lookup is required, so a layout that lacks one of
 * these ids fails at bind time.
 */
package cn.braterio.app.module.order.searchOrder;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class SearchOrderByPhoneActivity$$ViewBinder<T extends SearchOrderByPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.contentListFL, "field 'contentListFL'");
    target.contentListFL = finder.castView(view, R.id.contentListFL, "field 'contentListFL'");
    view = finder.findRequiredView(source, R.id.header_change_phone, "method 'changePhoneAction'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a double tap does not open the
    // confirmation dialog twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.changePhoneAction();
      }
    });
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Only the two fields are cleared; the click listeners set in bind stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.headerTitle = null;
    target.contentListFL = null;
  }
}
