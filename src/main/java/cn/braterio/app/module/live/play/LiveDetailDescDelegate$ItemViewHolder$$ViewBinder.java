/*
 * Connects LiveDetailDescDelegate.ItemViewHolder to its description layout. bind finds the title,
 * author avatar, report, author name and view-count views by id and assigns each to the matching
 * holder field. unbind sets all five back to null. Binding follows the field order, so the first
 * missing view stops the rest.
 */
package cn.braterio.app.module.live.play;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.CircleImageView;

public class LiveDetailDescDelegate$ItemViewHolder$$ViewBinder<T extends LiveDetailDescDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.video_title, "field 'videoTitle'");
    target.videoTitle = finder.castView(view, R.id.video_title, "field 'videoTitle'");
    // The avatar is cast to CircleImageView and the rest to FTTextView, following the holder's
    // declared field types; a view of the wrong type in the layout fails here.
    view = finder.findRequiredView(source, R.id.video_author_head, "field 'videoAuthorHead'");
    target.videoAuthorHead = finder.castView(view, R.id.video_author_head, "field 'videoAuthorHead'");
    view = finder.findRequiredView(source, R.id.video_report, "field 'videoReport'");
    target.videoReport = finder.castView(view, R.id.video_report, "field 'videoReport'");
    view = finder.findRequiredView(source, R.id.video_author_name, "field 'videoAuthorName'");
    target.videoAuthorName = finder.castView(view, R.id.video_author_name, "field 'videoAuthorName'");
    view = finder.findRequiredView(source, R.id.video_read_count, "field 'videoReadCount'");
    target.videoReadCount = finder.castView(view, R.id.video_read_count, "field 'videoReadCount'");
  }

  @Override public void unbind(T target) {
    target.videoTitle = null;
    target.videoAuthorHead = null;
    target.videoReport = null;
    target.videoAuthorName = null;
    target.videoReadCount = null;
  }
}
