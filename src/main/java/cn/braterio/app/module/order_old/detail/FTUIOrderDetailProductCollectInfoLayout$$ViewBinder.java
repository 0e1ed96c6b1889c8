/*
 * Binds the title and status labels of FTUIOrderDetailProductCollectInfoLayout to its layout, and
 * releases both on unbind.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIOrderDetailProductCollectInfoLayout$$ViewBinder<T extends FTUIOrderDetailProductCollectInfoLayout> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // If either id is missing from the layout, findRequiredView fails with an error naming the
    // quoted field.
    view = finder.findRequiredView(source, R.id.collect_title, "field 'collectTitle'");
    target.collectTitle = finder.castView(view, R.id.collect_title, "field 'collectTitle'");
    view = finder.findRequiredView(source, R.id.collect_status, "field 'collectStatus'");
    target.collectStatus = finder.castView(view, R.id.collect_status, "field 'collectStatus'");
  }

  @Override public void unbind(T target) {
    target.collectTitle = null;
    target.collectStatus = null;
  }
}
