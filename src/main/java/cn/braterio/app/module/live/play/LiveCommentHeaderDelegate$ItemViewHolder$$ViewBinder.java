/*
 * Connects LiveCommentHeaderDelegate.ItemViewHolder to its header layout. bind finds the title,
 * comment entry and empty-notice views by id and casts each to the holder's field type. unbind
 * nulls those three fields so the holder releases the views.
 */
package cn.braterio.app.module.live.play;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class LiveCommentHeaderDelegate$ItemViewHolder$$ViewBinder<T extends LiveCommentHeaderDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with a message naming the field when the id is absent from the
    // layout.
    view = finder.findRequiredView(source, R.id.video_comment_title, "field 'videoCommentTitle'");
    target.videoCommentTitle = finder.castView(view, R.id.video_comment_title, "field 'videoCommentTitle'");
    view = finder.findRequiredView(source, R.id.video_comment_edt, "field 'videoCommentEdt'");
    target.videoCommentEdt = finder.castView(view, R.id.video_comment_edt, "field 'videoCommentEdt'");
    view = finder.findRequiredView(source, R.id.video_empty_comment, "field 'videoEmptyComment'");
    target.videoEmptyComment = finder.castView(view, R.id.video_empty_comment, "field 'videoEmptyComment'");
  }

  @Override public void unbind(T target) {
    target.videoCommentTitle = null;
    target.videoCommentEdt = null;
    target.videoEmptyComment = null;
  }
}
