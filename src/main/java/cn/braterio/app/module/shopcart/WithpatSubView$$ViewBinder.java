/*
 * Finds the name and count views that the add-on row layout must contain, casts each to its field
 * type and stores it on a WithpatSubView; unbind nulls both fields. WithpatSubView starts bind
 * from initView, after it inflates its layout.
 */
package cn.braterio.app.module.shopcart;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class WithpatSubView$$ViewBinder<T extends WithpatSubView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable carries each found view until it is cast into its field.
    View view;
    view = finder.findRequiredView(source, R.id.withpat_name, "field 'withpatName'");
    target.withpatName = (TextView) finder.castView(view, R.id.withpat_name, "field 'withpatName'");
    view = finder.findRequiredView(source, R.id.withpat_count, "field 'withpatCount'");
    target.withpatCount = (FTTextView) finder.castView(view, R.id.withpat_count, "field 'withpatCount'");
  }

  @Override
  public void unbind(T target) {
    target.withpatName = null;
    target.withpatCount = null;
  }
}
