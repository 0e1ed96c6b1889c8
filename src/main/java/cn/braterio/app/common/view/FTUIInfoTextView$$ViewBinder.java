/*
 * Wires the two child text views of FTUIInfoTextView: bind finds each required view by id under
 * source and casts it into the target's field, and unbind clears both fields again.
 */
package cn.braterio.app.common.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIInfoTextView$$ViewBinder<T extends FTUIInfoTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.info_left, "field 'infoLeft'");
    target.infoLeft = finder.castView(view, R.id.info_left, "field 'infoLeft'");
    view = finder.findRequiredView(source, R.id.info_right, "field 'infoRight'");
    target.infoRight = finder.castView(view, R.id.info_right, "field 'infoRight'");
  }

  /**
   * Drops both references, so the target no longer holds its child views.
   */
  @Override public void unbind(T target) {
    target.infoLeft = null;
    target.infoRight = null;
  }
}
