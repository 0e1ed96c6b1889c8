/*
 * Connects OrderListRefundActivity to its layout. bind finds the required mainContent view in
 * source and stores it on the target, and it makes the header back button call onBackPressed.
 * unbind clears only the field, and the click listener stays on the view.
 */
package cn.braterio.app.module.order.refund.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class OrderListRefundActivity$$ViewBinder<T extends cn.braterio.app.module.order.refund.list.OrderListRefundActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mainContent, "field 'mainContent'");
    target.mainContent = finder.castView(view, R.id.mainContent, "field 'mainContent'");
    // A debouncing listener drops repeat clicks that arrive in quick succession.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackPressed();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mainContent = null;
  }
}
