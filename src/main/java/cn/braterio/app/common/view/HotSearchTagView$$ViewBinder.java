/*
 * Binds HotSearchTagView's two TextView fields to the child views with the matching ids. unbind
 * clears those references. findRequiredView is given the field name for its message when an id
 * cannot be found.
 */
package cn.braterio.app.common.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class HotSearchTagView$$ViewBinder<T extends HotSearchTagView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.chinese, "field 'chinese'");
    target.chinese = finder.castView(view, R.id.chinese, "field 'chinese'");
    view = finder.findRequiredView(source, R.id.english, "field 'english'");
    target.english = finder.castView(view, R.id.english, "field 'english'");
  }

  @Override public void unbind(T target) {
    target.chinese = null;
    target.english = null;
  }
}
