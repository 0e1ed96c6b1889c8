/*
 * Connects each view field of the live-video card holder to its widget in the inflated card
 * layout, and releases them again. bind repeats the same two steps for all eight fields. It finds
 * the view by resource id in source, then casts it to the field's declared widget type. The quoted
 * field name describes the view if it is missing or has the wrong type. unbind sets those same
 * eight fields back to null.
 */
package cn.braterio.app.module.live.newestLives;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.CircleImageView;

public class LivesItemDelegate$ItemViewHolder$$ViewBinder<T extends cn.braterio.app.module.live.newestLives.LivesItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; it holds the found view only until the cast assigns it to the target
    // field.
    View view;
    // findRequiredView treats the view as mandatory, so a card layout without item_img fails here
    // instead of leaving itemImg null for later use.
    view = finder.findRequiredView(source, R.id.item_img, "field 'itemImg'");
    target.itemImg = (FTImageView) finder.castView(view, R.id.item_img, "field 'itemImg'");
    view = finder.findRequiredView(source, R.id.item_title, "field 'itemTitle'");
    target.itemTitle = (FTTextView) finder.castView(view, R.id.item_title, "field 'itemTitle'");
    view = finder.findRequiredView(source, R.id.item_uhead, "field 'itemUhead'");
    target.itemUhead = (CircleImageView) finder.castView(view, R.id.item_uhead, "field 'itemUhead'");
    view = finder.findRequiredView(source, R.id.item_readCount, "field 'itemReadCount'");
    target.itemReadCount = (FTTextView) finder.castView(view, R.id.item_readCount, "field 'itemReadCount'");
    view = finder.findRequiredView(source, R.id.item_uName, "field 'itemUName'");
    target.itemUName = (FTTextView) finder.castView(view, R.id.item_uName, "field 'itemUName'");
    view = finder.findRequiredView(source, R.id.item_videoInfo, "field 'itemVideoInfo'");
    target.itemVideoInfo = (RelativeLayout) finder.castView(view, R.id.item_videoInfo, "field 'itemVideoInfo'");
    view = finder.findRequiredView(source, R.id.item_location, "field 'itemLocation'");
    target.itemLocation = (FTTextView) finder.castView(view, R.id.item_location, "field 'itemLocation'");
    view = finder.findRequiredView(source, R.id.locationLl, "field 'locationLl'");
    target.locationLl = (LinearLayout) finder.castView(view, R.id.locationLl, "field 'locationLl'");
  }

  /**
   * Clears exactly the fields that bind set, so the holder keeps no references to the card's
   * widgets once unbound.
   */
  @Override
  public void unbind(T target) {
    target.itemImg = null;
    target.itemTitle = null;
    target.itemUhead = null;
    target.itemReadCount = null;
    target.itemUName = null;
    target.itemVideoInfo = null;
    target.itemLocation = null;
    target.locationLl = null;
  }
}
