/*
 * ButterKnife binder for HistoryRecentlyListWindow. bind finds the list, the clear-history button
 * and the empty view by id in the source view, casts each one and assigns it to the window's
 * fields. unbind sets all three back to null. A missing id makes findRequiredView fail with the
 * quoted field name.
 */
package cn.braterio.app.module.shopcart;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class HistoryRecentlyListWindow$$ViewBinder<T extends HistoryRecentlyListWindow> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rvList, "field 'rvList'");
    target.rvList = (XRecyclerView) finder.castView(view, R.id.rvList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.btn_clearHitory, "field 'btnClearHitory'");
    target.btnClearHitory = (FTTextView) finder.castView(view, R.id.btn_clearHitory, "field 'btnClearHitory'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (FTUINormalEmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.btnClearHitory = null;
    target.emptyView = null;
  }
}
