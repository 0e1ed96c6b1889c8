/*
 * Connects a SecretaryFragment to its layout: bind stores the required secretary_content view in
 * secretaryContent and sends clicks on lightMadeEnter to the fragment's onClick through a
 * DebouncingOnClickListener. unbind clears only the field; the click listener stays on the view.
 */
package cn.braterio.app.module.secretary;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class SecretaryFragment$$ViewBinder<T extends cn.braterio.app.module.secretary.SecretaryFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secretary_content, "field 'secretaryContent'");
    target.secretaryContent = finder.castView(view, R.id.secretary_content, "field 'secretaryContent'");
    view = finder.findRequiredView(source, R.id.lightMadeEnter, "method 'onClick'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override public void unbind(T target) {
    target.secretaryContent = null;
  }
}
