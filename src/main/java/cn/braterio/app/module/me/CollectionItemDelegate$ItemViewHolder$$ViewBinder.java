/*
 * Copies six views from a collection row layout into the matching fields of a row holder, and
 * clears them again. bind looks each view up by its resource id through the finder, casts it to
 * the image or text view type that the field declares, and stores it on the target. unbind sets
 * the same six fields back to null.
 */
package cn.braterio.app.module.me;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

public class CollectionItemDelegate$ItemViewHolder$$ViewBinder<T extends CollectionItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup pairs the id with a description of the target field, so a missing view or a view
    // of the wrong type is reported against that field name.
    view = finder.findRequiredView(source, R.id.collection_item_imv, "field 'collectionItemImv'");
    target.collectionItemImv = (FTImageView) finder.castView(view, R.id.collection_item_imv, "field 'collectionItemImv'");
    view = finder.findRequiredView(source, R.id.collection_item_type, "field 'collectionItemType'");
    target.collectionItemType = (FTTextView) finder.castView(view, R.id.collection_item_type, "field 'collectionItemType'");
    view = finder.findRequiredView(source, R.id.collection_item_busname, "field 'collectionItemBusname'");
    target.collectionItemBusname = (FTTextView) finder.castView(view, R.id.collection_item_busname, "field 'collectionItemBusname'");
    view = finder.findRequiredView(source, R.id.collection_item_title, "field 'collectionItemTitle'");
    target.collectionItemTitle = (FTTextView) finder.castView(view, R.id.collection_item_title, "field 'collectionItemTitle'");
    view = finder.findRequiredView(source, R.id.collection_buytype_imv, "field 'collectionBuytypeImv'");
    target.collectionBuytypeImv = (FTImageView) finder.castView(view, R.id.collection_buytype_imv, "field 'collectionBuytypeImv'");
    view = finder.findRequiredView(source, R.id.collection_distance, "field 'collectionDistance'");
    target.collectionDistance = (FTTextView) finder.castView(view, R.id.collection_distance, "field 'collectionDistance'");
  }

  /**
   * After this runs, the holder's view fields stay null until bind is called again.
   */
  @Override public void unbind(T target) {
    target.collectionItemImv = null;
    target.collectionItemType = null;
    target.collectionItemBusname = null;
    target.collectionItemTitle = null;
    target.collectionBuytypeImv = null;
    target.collectionDistance = null;
  }
}
