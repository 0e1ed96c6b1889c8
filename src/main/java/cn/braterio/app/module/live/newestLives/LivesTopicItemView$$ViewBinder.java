/*
 * Links the topic tile's cover image, title and video-count text to their widgets inside the
 * tile's own layout, and nulls them on unbind. Each lookup requires the view to exist and casts it
 * to the field's type, naming the field if either step fails.
 */
package cn.braterio.app.module.live.newestLives;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

public class LivesTopicItemView$$ViewBinder<T extends cn.braterio.app.module.live.newestLives.LivesTopicItemView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.coverImg, "field 'coverImg'");
    target.coverImg = (RoundedImageView) finder.castView(view, R.id.coverImg, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.topicTitle, "field 'topicTitle'");
    target.topicTitle = (FTTextView) finder.castView(view, R.id.topicTitle, "field 'topicTitle'");
    view = finder.findRequiredView(source, R.id.topicCount, "field 'topicCount'");
    target.topicCount = (FTTextView) finder.castView(view, R.id.topicCount, "field 'topicCount'");
  }

  /**
   * Clears the same three fields that bind sets.
   */
  @Override
  public void unbind(T target) {
    target.coverImg = null;
    target.topicTitle = null;
    target.topicCount = null;
  }
}
