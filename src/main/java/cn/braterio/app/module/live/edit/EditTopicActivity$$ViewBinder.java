/*
 * Stores EditTopicActivity's list and empty-result image in its fields. Taps on the image go to
 * onNoSearchClicked, and taps on the header back button go to onHeaderBtnBackClicked, both through
 * debouncing listeners. unbind sets both fields back to null.
 */
package cn.braterio.app.module.live.edit;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class EditTopicActivity$$ViewBinder<T extends EditTopicActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ryList, "field 'rvList'");
    target.rvList = finder.castView(view, R.id.ryList, "field 'rvList'");
    view = finder.findRequiredView(source, R.id.noSearch, "field 'emptyView' and method 'onNoSearchClicked'");
    target.emptyView = finder.castView(view, R.id.noSearch, "field 'emptyView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNoSearchClicked();
      }
    });
    // The back button gets only a click listener and no field.
    view = finder.findRequiredView(source, R.id.header_btn_back, "method 'onHeaderBtnBackClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHeaderBtnBackClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.rvList = null;
    target.emptyView = null;
  }
}
