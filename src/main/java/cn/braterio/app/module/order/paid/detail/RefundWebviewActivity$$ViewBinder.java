/*
 * Wires the refund page's views: the WebView with id contentWB goes into wbvWebview, and a tap on
 * the header back view calls the activity's onBackPressed through a debouncing listener, which
 * drops rapid repeat taps. unbind clears only the WebView field, because the back listener is not
 * kept in any field of the activity.
 */
package cn.braterio.app.module.order.paid.detail;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class RefundWebviewActivity$$ViewBinder<T extends RefundWebviewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.contentWB, "field 'wbvWebview'");
    target.wbvWebview = finder.castView(view, R.id.contentWB, "field 'wbvWebview'");
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.wbvWebview = null;
  }
}
