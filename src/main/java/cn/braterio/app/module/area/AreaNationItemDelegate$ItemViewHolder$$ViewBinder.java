/*
 * Fills the holder's nationName field from the R.id.nationName view when ButterKnife binds a row,
 * and clears the field on unbind so the holder drops its view reference.
 */
package cn.braterio.app.module.area;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class AreaNationItemDelegate$ItemViewHolder$$ViewBinder<T extends AreaNationItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.nationName, "field 'nationName'");
    // findRequiredView throws when the layout has no nationName view, so row creation fails fast
    // instead of leaving the field null.
    target.nationName = (FTTextView) finder.castView(view, R.id.nationName, "field 'nationName'");
  }

  @Override public void unbind(T target) {
    target.nationName = null;
  }
}
