/*
 * Links LivesTopicsDetailHeaderView to the views inflated into it. bind looks up six views by id
 * in the header itself and stores them in its fields, and unbind sets those fields back to null.
 * No click bindings are made here; the header's click behaviour is set by whoever uses it.
 */
package cn.braterio.app.module.live.topics;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;

public class LivesTopicsDetailHeaderView$$ViewBinder<T extends cn.braterio.app.module.live.topics.LivesTopicsDetailHeaderView> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.topicImg = (FTImageView) finder.castView((View) finder.findRequiredView(source, R.id.topic_img, "field 'topicImg'"), R.id.topic_img, "field 'topicImg'");
    target.topicTitle = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.topicTitle, "field 'topicTitle'"), R.id.topicTitle, "field 'topicTitle'");
    target.topicDescribe = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.topicDescribe, "field 'topicDescribe'"), R.id.topicDescribe, "field 'topicDescribe'");
    target.topicVideoCount = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.topicVideoCount, "field 'topicVideoCount'"), R.id.topicVideoCount, "field 'topicVideoCount'");
    target.topicWave = (DoubleWaveView) finder.castView((View) finder.findRequiredView(source, R.id.topic_wave, "field 'topicWave'"), R.id.topic_wave, "field 'topicWave'");
    // This emptyView is looked up inside the header's own layout, apart from the activity's
    // emptyView of the same id.
    target.emptyView = (FTUINormalEmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
  }

  @Override
  public void unbind(T target) {
    // The header's setters and wave methods use these fields, so they must not be called after
    // unbind.
    target.topicImg = null;
    target.topicTitle = null;
    target.topicDescribe = null;
    target.topicVideoCount = null;
    target.topicWave = null;
    target.emptyView = null;
  }
}
