/*
 * Wires up the unpaid-order list screen's views. It finds the list and the empty-state image by id
 * and stores them in the target's fields. It also attaches debounced click handlers that forward
 * taps on the empty image, the back button and the header to the target's methods. unbind clears
 * only the two view fields; the click listeners stay on the views.
 */
package cn.braterio.app.module.order.unpay.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class OrderListUpayActivity$$ViewBinder<T extends OrderListUpayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is missing from the inflated layout, so all four ids must
    // exist.
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.<XRecyclerView>castView(view, R.id.ryList, "field 'ryList'");
    // This view gets both a field and a click handler, so its lookup message names both.
    view = finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip' and method 'clickNoOrderErrTip'");
    target.noOrderTip = finder.<FTImageView>castView(view, R.id.noOrderTip, "field 'noOrderTip'");
    // Debounced listeners ignore further taps until the current tap has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickNoOrderErrTip(finder.<FTImageView>castParam(p0, "doClick", 0, "clickNoOrderErrTip", 0));
      }
    });
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
    view = finder.findRequiredView(source, R.id.header, "method 'clickHeader'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeader();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ryList = null;
    target.noOrderTip = null;
  }
}
