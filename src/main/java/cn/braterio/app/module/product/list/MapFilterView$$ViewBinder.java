/*
 * Connects MapFilterView to its inflated children: bind looks up the required views with ids drop
 * and text and casts them into drop and textView, and unbind nulls both fields.
 */
package cn.braterio.app.module.product.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class MapFilterView$$ViewBinder<T extends MapFilterView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.drop = (ImageView)finder.castView((View)finder.findRequiredView(source, R.id.drop, "field 'drop'"), R.id.drop, "field 'drop'");
    target.textView = (TextView)finder.castView((View)finder.findRequiredView(source, R.id.text, "field 'textView'"), R.id.text, "field 'textView'");
  }

  @Override
  public void unbind(T target) {
    target.drop = null;
    target.textView = null;
  }
}
