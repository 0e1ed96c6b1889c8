/*
 * Connects LiveCommentDelegate.ItemViewHolder to its comment row layout. bind looks up the avatar,
 * name, time and content views by id and assigns each to the matching holder field. unbind sets
 * all four back to null so the holder stops referencing the views.
 */
package cn.braterio.app.module.live.play;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.CircleImageView;

public class LiveCommentDelegate$ItemViewHolder$$ViewBinder<T extends LiveCommentDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A view missing from the layout makes this lookup fail with a message naming the field,
    // before the later fields are bound.
    view = finder.findRequiredView(source, R.id.comment_userHead, "field 'commentUserHead'");
    target.commentUserHead = finder.castView(view, R.id.comment_userHead, "field 'commentUserHead'");
    view = finder.findRequiredView(source, R.id.comment_userName, "field 'commentUserName'");
    target.commentUserName = finder.castView(view, R.id.comment_userName, "field 'commentUserName'");
    view = finder.findRequiredView(source, R.id.comment_time, "field 'commentTime'");
    target.commentTime = finder.castView(view, R.id.comment_time, "field 'commentTime'");
    view = finder.findRequiredView(source, R.id.comment_content, "field 'commentContent'");
    target.commentContent = finder.castView(view, R.id.comment_content, "field 'commentContent'");
  }

  @Override public void unbind(T target) {
    target.commentUserHead = null;
    target.commentUserName = null;
    target.commentTime = null;
    target.commentContent = null;
  }
}
