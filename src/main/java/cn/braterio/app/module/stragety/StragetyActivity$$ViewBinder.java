/*
 * Connects StragetyActivity's layout to its fields and click handlers. bind looks up each view by
 * id in the source, casts it to the field's type and stores it on the target. It then wires the
 * back and search views to finish and clickSearch. unbind clears the same ten view fields, so it
 * only makes sense after bind, and the activity must not touch those fields afterwards.
 */
package cn.braterio.app.module.stragety;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.refreshlayout.FTRefreshLayout;
import cn.braterio.app.common.view.stragety.MapFilterView;

public class StragetyActivity$$ViewBinder<T extends StragetyActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call fails with the given description when the id is absent from the
   * source, so every id listed here must exist in the layout the activity sets before binding. The
   * description names the field or method in that error message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stragety_rlv, "field 'strategyRlv'");
    target.strategyRlv = finder.castView(view, R.id.stragety_rlv, "field 'strategyRlv'");
    view = finder.findRequiredView(source, R.id.stratety_refreshLayout, "field 'stragetyRefreshLayout'");
    target.stragetyRefreshLayout = finder.castView(view, R.id.stratety_refreshLayout, "field 'stragetyRefreshLayout'");
    view = finder.findRequiredView(source, R.id.filterLayout, "field 'filterLayout'");
    target.filterLayout = finder.castView(view, R.id.filterLayout, "field 'filterLayout'");
    view = finder.findRequiredView(source, R.id.mainLayout, "field 'mainLayout'");
    target.mainLayout = finder.castView(view, R.id.mainLayout, "field 'mainLayout'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'titleBar'");
    target.titleBar = finder.castView(view, R.id.title_bar, "field 'titleBar'");
    view = finder.findRequiredView(source, R.id.nearyby, "field 'neaybyFilter'");
    target.neaybyFilter = finder.castView(view, R.id.nearyby, "field 'neaybyFilter'");
    view = finder.findRequiredView(source, R.id.type, "field 'typeFilter'");
    target.typeFilter = finder.castView(view, R.id.type, "field 'typeFilter'");
    view = finder.findRequiredView(source, R.id.sort, "field 'sortFilter'");
    target.sortFilter = finder.castView(view, R.id.sort, "field 'sortFilter'");
    view = finder.findRequiredView(source, R.id.filter, "field 'filterFilter'");
    target.filterFilter = finder.castView(view, R.id.filter, "field 'filterFilter'");
    view = finder.findRequiredView(source, R.id.stragety_header_container_ll, "field 'stragetyHeaderContainerLl'");
    target.stragetyHeaderContainerLl = finder.castView(view, R.id.stragety_header_container_ll, "field 'stragetyHeaderContainerLl'");
    // The back and search views are looked up only to attach listeners and are never stored in
    // fields, which is why unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.topic_ibtn_back, "method 'finish'");
    // DebouncingOnClickListener drops a second click that arrives before the main thread has
    // finished handling the first, so a quick double tap calls finish once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.finish();
      }
    });
    view = finder.findRequiredView(source, R.id.strategy_search_tv, "method 'clickSearch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickSearch();
      }
    });
  }

  /**
   * Only the fields are nulled here; the listeners set in bind stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.strategyRlv = null;
    target.stragetyRefreshLayout = null;
    target.filterLayout = null;
    target.mainLayout = null;
    target.titleBar = null;
    target.neaybyFilter = null;
    target.typeFilter = null;
    target.sortFilter = null;
    target.filterFilter = null;
    target.stragetyHeaderContainerLl = null;
  }
}
