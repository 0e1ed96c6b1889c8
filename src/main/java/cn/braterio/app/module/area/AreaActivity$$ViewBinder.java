/*
 * Connects AreaActivity's three view fields to their ids in the source view and routes back-button
 * taps to clickBackBtn. findRequiredView fails with the given description when an id is not found,
 * so the layout and the fields must stay in step.
 */
package cn.braterio.app.module.area;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageButton;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

@SuppressWarnings("ALL")
public class AreaActivity$$ViewBinder<T extends AreaActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.area_rylist, "field 'areaRylist'");
    target.areaRylist = finder.castView(view, R.id.area_rylist, "field 'areaRylist'");
    view = finder.findRequiredView(source, R.id.header_back, "field 'areaIbtnBack' and method 'clickBackBtn'");
    target.areaIbtnBack = finder.castView(view, R.id.header_back, "field 'areaIbtnBack'");
    // The debouncing listener drops taps that come right after an accepted one, so a double tap
    // calls clickBackBtn once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View view) {
          target.clickBackBtn();
        }
      });
    view = finder.findRequiredView(source, R.id.nation_rylist, "field 'nationRylist'");
    target.nationRylist = finder.castView(view, R.id.nation_rylist, "field 'nationRylist'");
  }

  /**
   * Clearing the fields lets the activity stop holding its views.
   */
  @Override public void unbind(T target) {
    target.areaRylist = null;
    target.areaIbtnBack = null;
    target.nationRylist = null;
  }
}
