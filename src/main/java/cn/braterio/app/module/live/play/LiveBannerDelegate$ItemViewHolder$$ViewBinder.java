/*
 * Connects LiveBannerDelegate.ItemViewHolder to its layout: bind finds the banner image view by id
 * and stores it in the holder's field, and unbind clears that field again.
 */
package cn.braterio.app.module.live.play;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;

public class LiveBannerDelegate$ItemViewHolder$$ViewBinder<T extends LiveBannerDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This fails with an error naming the field if the layout has no view with this id.
    view = finder.findRequiredView(source, R.id.liveActivityBanner, "field 'liveActivityBanner'");
    target.liveActivityBanner = finder.castView(view, R.id.liveActivityBanner, "field 'liveActivityBanner'");
  }

  @Override public void unbind(T target) {
    target.liveActivityBanner = null;
  }
}
