/*
 * Connects SearchOrderListFragment to its layout. bind stores the required list view and the
 * empty-state image in the fragment's fields, and unbind nulls both. The image also gets a
 * debounced click listener that calls clickNoOrderErrTip.
 */
package cn.braterio.app.module.order.searchOrder;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class SearchOrderListFragment$$ViewBinder<T extends SearchOrderListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip' and method 'clickNoOrderErrTip'");
    target.noOrderTip = finder.castView(view, R.id.noOrderTip, "field 'noOrderTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // castParam casts the clicked view to FTImageView to match the handler's parameter type,
        // failing with a message that names clickNoOrderErrTip if the view is of another type.
        target.clickNoOrderErrTip(
          finder.<FTImageView>castParam(v, "doClick", 0, "clickNoOrderErrTip", 0)
        );
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.ryList = null;
    target.noOrderTip = null;
  }
}
