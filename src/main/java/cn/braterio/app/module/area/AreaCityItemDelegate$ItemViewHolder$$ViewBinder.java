/*
 * Connects the city row holder's areaImv field to R.id.area_imv inside the row view and clears it
 * on unbind; a row layout without that id fails at bind.
 */
package cn.braterio.app.module.area;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

@SuppressWarnings("ALL")
public class AreaCityItemDelegate$ItemViewHolder$$ViewBinder<T extends AreaCityItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.area_imv, "field 'areaImv'");
    target.areaImv = finder.castView(view, R.id.area_imv, "field 'areaImv'");
  }

  @Override public void unbind(T target) {
    target.areaImv = null;
  }
}
