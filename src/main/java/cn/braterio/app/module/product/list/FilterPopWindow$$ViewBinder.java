/*
 * Wires FilterPopWindow to its layout. bind assigns the required list and empty-state views to
 * rvList and emptyView. It also gives the confirm button and the reset button one debouncing click
 * listener each, and both forward to onViewClicked, which tells them apart by view id.
 */
package cn.braterio.app.module.product.list;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class FilterPopWindow$$ViewBinder<T extends FilterPopWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.rvList = (XRecyclerView)finder.castView((View)finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
    target.emptyView = (RelativeLayout)finder.castView((View)finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    // The local view is reused for each button; both lookups are required, so a layout that lacks
    // either id fails here.
    view = (View)finder.findRequiredView(source, R.id.choose_btn_sure, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = (View)finder.findRequiredView(source, R.id.choose_btn_reset, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the two fields are cleared; the button listeners stay on their views.
    target.rvList = null;
    target.emptyView = null;
  }
}
