/*
 * Connects LivesTopicsDetailActivity to its layout views. bind looks up each view by id in the
 * given source and stores three of them in the activity's fields. It also hooks four click targets
 * to the activity's handlers. unbind clears those same three fields afterwards.
 */
package cn.braterio.app.module.live.topics;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class LivesTopicsDetailActivity$$ViewBinder<T extends cn.braterio.app.module.live.topics.LivesTopicsDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView fails with the quoted description when the id is absent from the source, so
    // a layout without this view cannot bind.
    target.headerTitle = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    target.newsRv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.rvList, "field 'newsRv'"), R.id.rvList, "field 'newsRv'");
    View view;
    // The empty view is both a stored field and a click target, so one lookup serves both and its
    // description names both uses.
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView' and method 'onEmptyViewClicked'");
    target.emptyView = (FTUINormalEmptyView) finder.castView(view, R.id.emptyView, "field 'emptyView'");
    // The debouncing listener ignores further clicks that arrive before the next frame after one
    // is handled, so rapid taps do not start the same action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEmptyViewClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onBtnBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBtnBackClicked();
      }
    });
    view = finder.findRequiredView(source, R.id.header_btn_camera, "method 'onHeaderBtnCameraClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderBtnCameraClicked();
      }
    });
    // A second camera button goes to the same handler as header_btn_camera, matching the two ids
    // listed on the activity's @OnClick.
    view = finder.findRequiredView(source, R.id.live_detail_camera, "method 'onHeaderBtnCameraClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderBtnCameraClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners stay on the views and still reach the
    // target.
    target.headerTitle = null;
    target.newsRv = null;
    target.emptyView = null;
  }
}
