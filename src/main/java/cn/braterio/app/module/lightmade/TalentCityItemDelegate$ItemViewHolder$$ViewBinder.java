/*
 * Wires the two view fields of a TalentCityItemDelegate item holder. bind looks up each required
 * view by id in the source and casts it to the field's type, and unbind clears both fields so the
 * holder drops its view references.
 */
package cn.braterio.app.module.lightmade;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class TalentCityItemDelegate$ItemViewHolder$$ViewBinder<T extends TalentCityItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The field description passed to findRequiredView and castView names the field in the error
    // if the view is missing or of the wrong type.
    target.areaImv = (RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.area_imv, "field 'areaImv'"), R.id.area_imv, "field 'areaImv'");
    target.choosedView = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.choosedView, "field 'choosedView'"), R.id.choosedView, "field 'choosedView'");
  }

  @Override public void unbind(T target) {
    target.areaImv = null;
    target.choosedView = null;
  }
}
