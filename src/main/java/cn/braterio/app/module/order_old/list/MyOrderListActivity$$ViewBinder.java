/*
 * Binds the order list screen's three views by resource id and connects the clickable ones. bind
 * looks up the header, list and empty-state image, stores them in the target's fields, and
 * attaches debounced click listeners that call the target's clickHeader and clickNoOrderErrTip.
 * unbind clears the three fields.
 */
package cn.braterio.app.module.order_old.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTUINormalHeader;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class MyOrderListActivity$$ViewBinder<T extends MyOrderListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header' and method 'clickHeader'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeader();
      }
    });
    // The list has no click listener, so its lookup and cast happen in one step and the view is
    // not kept in the local variable.
    target.ryList = finder.castView(finder.findRequiredView(source, R.id.ryList, "field 'ryList'"), R.id.ryList, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip' and method 'clickNoOrderErrTip'");
    target.noOrderTip = finder.castView(view, R.id.noOrderTip, "field 'noOrderTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to FTImageView to match the parameter type of
        // clickNoOrderErrTip.
        target.clickNoOrderErrTip(finder.<FTImageView>castParam(p0, "doClick", 0, "clickNoOrderErrTip", 0));
      }
    });
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.ryList = null;
    target.noOrderTip = null;
  }
}
