/*
 * Binds the recycler list and the close button of the contact info view by id, failing if either
 * id is missing. Clicks on the close button are routed to the target's onClick. unbind nulls both
 * fields.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class FTUIShowOrderContactInfoView$$ViewBinder<T extends FTUIShowOrderContactInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.showview_rv, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.showview_rv, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.closeBtn, "field 'closeBtn' and method 'onClick'");
    target.closeBtn = finder.castView(view, R.id.closeBtn, "field 'closeBtn'");
    // ButterKnife's DebouncingOnClickListener ignores repeat clicks that arrive before the first
    // one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ryList = null;
    target.closeBtn = null;
  }
}
