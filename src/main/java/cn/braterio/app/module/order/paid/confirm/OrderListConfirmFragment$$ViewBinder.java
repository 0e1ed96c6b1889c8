/*
 * Wires the fragment's list and empty-state image to their views and routes taps on that image to
 * the fragment's reload method. bind looks up each required view, casts it and stores it on the
 * fragment. unbind clears those fields again.
 */
package cn.braterio.app.module.order.paid.confirm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;

public class OrderListConfirmFragment$$ViewBinder<T extends OrderListConfirmFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip' and method 'clickNoOrderErrTip'");
    target.noOrderTip = finder.castView(view, R.id.noOrderTip, "field 'noOrderTip'");
    // The debouncing listener drops a second tap that arrives in the same frame, so one tap does
    // not start two reloads.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clicked) {
        target.clickNoOrderErrTip(finder.<FTImageView>castParam(clicked, "doClick", 0, "clickNoOrderErrTip", 0));
      }
    });
  }

  @Override public void unbind(T target) {
    target.ryList = null;
    target.noOrderTip = null;
  }
}
