/*
 * Binds LivesTopicsListActivity's list and empty views by id and wires the back button to
 * onBackBtnClick through a debounced listener; unbind clears only the two view fields.
 */
package cn.braterio.app.module.live.topics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class LivesTopicsListActivity$$ViewBinder<T extends cn.braterio.app.module.live.topics.LivesTopicsListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.rvList = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'rvList'"), R.id.rvList, "field 'rvList'");
    target.emptyView = (FTUINormalEmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    View view;
    // The back button is looked up only for its click; no field keeps it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBackBtnClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackBtnClick();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.emptyView = null;
  }
}
