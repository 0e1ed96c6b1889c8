/*
 * Looks up the time, location and detail text views of one customization row by id and stores them
 * in the ItemViewHolder fields; unbind clears those fields again. Each view is required, so
 * binding fails for a layout that lacks one.
 */
package cn.braterio.app.module.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class MyLightMadeItemDelegate$ItemViewHolder$$ViewBinder<T extends MyLightMadeItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.time, "field 'time'");
    target.time = finder.castView(view, R.id.time, "field 'time'");
    view = finder.findRequiredView(source, R.id.location_txt, "field 'locationTxt'");
    target.locationTxt = finder.castView(view, R.id.location_txt, "field 'locationTxt'");
    view = finder.findRequiredView(source, R.id.detail, "field 'detail'");
    target.detail = finder.castView(view, R.id.detail, "field 'detail'");
  }

  @Override public void unbind(T target) {
    target.time = null;
    target.locationTxt = null;
    target.detail = null;
  }
}
