/*
 * Butter Knife binder that finds a MapFilterView's arrow image and label text by id and casts them
 * into its drop and textView fields; unbind sets both back to null.
 */
package cn.braterio.app.common.view.stragety;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

/**
 * MapFilterView$$ViewBinder
 *
 * Auto generated file from Butter Knife. Do not modify!
 */
public class MapFilterView$$ViewBinder<T extends MapFilterView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.drop, "field 'drop'");
    target.drop = finder.castView(view, R.id.drop, "field 'drop'");
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
  }

  @Override public void unbind(T target) {
    target.drop = null;
    target.textView = null;
  }
}
