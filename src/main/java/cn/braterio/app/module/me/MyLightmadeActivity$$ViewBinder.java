/*
 * Binds the customization list screen. emptyView and ryList are looked up as required views and
 * stored in MyLightmadeActivity's fields. The back button and the openLightMade view get
 * debouncing click listeners that forward to the activity's onClick, which switches on view id.
 * unbind nulls only the two fields.
 */
package cn.braterio.app.module.me;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class MyLightmadeActivity$$ViewBinder<T extends MyLightmadeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
    // These two views are only click targets, so no field is kept for them.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = finder.findRequiredView(source, R.id.openLightMade, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override public void unbind(T target) {
    target.emptyView = null;
    target.ryList = null;
  }
}
