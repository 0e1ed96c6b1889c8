/*
 * Links the fragment's list and empty-state views to their widgets by resource id, and nulls both
 * on unbind. The list field newsRv is found under the newsList id. Each lookup requires the view
 * and checks its type.
 */
package cn.braterio.app.module.live.newestLives;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class NewestLiveFragment$$ViewBinder<T extends cn.braterio.app.module.live.newestLives.NewestLiveFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.newsList, "field 'newsRv'");
    target.newsRv = (XRecyclerView) finder.castView(view, R.id.newsList, "field 'newsRv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = (FTUINormalEmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    target.newsRv = null;
    target.emptyView = null;
  }
}
