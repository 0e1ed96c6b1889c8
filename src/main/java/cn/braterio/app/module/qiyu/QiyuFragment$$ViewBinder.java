/*
 * Connects the fragment's two bound views to its layout by resource id, and clears those fields
 * again on unbind. The search text view is also the one clickable view here: a tap runs the
 * fragment's search handler.
 */
package cn.braterio.app.module.qiyu;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class QiyuFragment$$ViewBinder<T extends cn.braterio.app.module.qiyu.QiyuFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.qiyu_xrv, "field 'qiyuXrv'");
    target.qiyuXrv = finder.castView(view, R.id.qiyu_xrv, "field 'qiyuXrv'");
    view = finder.findRequiredView(source, R.id.qiyu_nav_search_tv, "field 'qiyuNavSearchTv' and method 'onViewClicked'");
    target.qiyuNavSearchTv = finder.castView(view, R.id.qiyu_nav_search_tv, "field 'qiyuNavSearchTv'");
    // A debouncing listener collapses rapid repeated taps into a single onViewClicked call, so the
    // search screen is not opened twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The click listener stays on the view, and callbacks
    // elsewhere treat a null qiyuXrv as a sign that the view is gone.
    target.qiyuXrv = null;
    target.qiyuNavSearchTv = null;
  }
}
