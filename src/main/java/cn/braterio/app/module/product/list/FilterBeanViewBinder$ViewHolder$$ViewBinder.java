/*
 * Connects the filter row's views to its holder: bind looks up the required popwindow_text and
 * item_checkbox views and casts them to a TextView and an AppCompatRadioButton, and unbind nulls
 * both fields.
 */
package cn.braterio.app.module.product.list;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FilterBeanViewBinder$ViewHolder$$ViewBinder<T extends FilterBeanViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.popwindowText = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.popwindow_text, "field 'popwindowText'"), R.id.popwindow_text, "field 'popwindowText'");
    target.itemCheckbox = (AppCompatRadioButton)finder.castView((View)finder.findRequiredView(source, R.id.item_checkbox, "field 'itemCheckbox'"), R.id.item_checkbox, "field 'itemCheckbox'");
  }

  @Override
  public void unbind(T target) {
    target.popwindowText = null;
    target.itemCheckbox = null;
  }
}
