/*
 * Connects a PresaleNormalItemDelegate.ItemViewHolder to its layout: bind looks up the required
 * item_txt view, casts it and stores it in itemTxt, and unbind sets that field back to null.
 */
package cn.braterio.app.module.secretary;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class PresaleNormalItemDelegate$ItemViewHolder$$ViewBinder<T extends PresaleNormalItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.itemTxt = finder.castView((View)finder.findRequiredView(source, R.id.item_txt, "field 'itemTxt'"), R.id.item_txt, "field 'itemTxt'");
  }

  @Override public void unbind(T target) {
    target.itemTxt = null;
  }
}
