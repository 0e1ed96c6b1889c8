/*
 * Finds the required topic_item_rimv view in the source, casts it and stores it in the holder's
 * topicItemRimv field; unbind sets that field back to null.
 */
package cn.braterio.app.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class TopicRecyclerAdapter$TopicViewHodler$$ViewBinder<T extends TopicRecyclerAdapter.TopicViewHodler> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.topic_item_rimv, "field 'topicItemRimv'");
    target.topicItemRimv = finder.castView(view, R.id.topic_item_rimv, "field 'topicItemRimv'");
  }

  @Override public void unbind(T target) {
    target.topicItemRimv = null;
  }
}
