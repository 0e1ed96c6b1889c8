/*
 * Fills a hot-tag row holder's two TextViews from the row view passed as source, failing if either
 * id is absent, and nulls both fields on unbind. The holder's constructor triggers this binding
 * through ButterKnife.bind.
 */
package cn.braterio.app.module.search;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class SearchActivity$HotTagAdapter$Holder$$ViewBinder<T extends  SearchActivity.HotTagAdapter.Holder> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
