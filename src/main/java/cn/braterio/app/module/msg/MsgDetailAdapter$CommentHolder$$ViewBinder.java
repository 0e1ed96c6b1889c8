/*
 * Connects a MsgDetailAdapter.CommentHolder to the views in one comment row. bind looks up each of
 * ten views by id in the source, casts it to the type of the matching holder field and stores it
 * there. unbind clears the same ten fields. The holder's constructor calls ButterKnife.bind, which
 * runs this bind, so every field is set before the holder is first used.
 */
package cn.braterio.app.module.msg;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.common.view.percentlayout.PercentLinearLayout;

/**
 * The type parameter lets this binder serve CommentHolder or any subclass of it, and it writes
 * straight to the holder's package-visible fields.
 */
public class MsgDetailAdapter$CommentHolder$$ViewBinder<T extends MsgDetailAdapter.CommentHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is required: a missing id or a view of the wrong type stops binding with an
   * exception whose message carries the quoted field description, so the comment layout must
   * contain all ten ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._msgcenter_logo, "field 'msgCenterLogo'");
    target.msgCenterLogo = (CircleImageView) finder.castView(view, R.id._msgcenter_logo, "field 'msgCenterLogo'");
    view = finder.findRequiredView(source, R.id.msg_comment_title, "field 'msgCommentTitle'");
    target.msgCommentTitle = (FTTextView) finder.castView(view, R.id.msg_comment_title, "field 'msgCommentTitle'");
    view = finder.findRequiredView(source, R.id.msg_detail_time, "field 'msgDetailTime'");
    target.msgDetailTime = (FTTextView) finder.castView(view, R.id.msg_detail_time, "field 'msgDetailTime'");
    view = finder.findRequiredView(source, R.id.btn_reply, "field 'btnReply'");
    target.btnReply = (FTTextView) finder.castView(view, R.id.btn_reply, "field 'btnReply'");
    view = finder.findRequiredView(source, R.id.msg_comment_detail, "field 'msgCommentDetail'");
    target.msgCommentDetail = (FTTextView) finder.castView(view, R.id.msg_comment_detail, "field 'msgCommentDetail'");
    view = finder.findRequiredView(source, R.id.msg_comment_me, "field 'msgCommentMe'");
    target.msgCommentMe = (FTTextView) finder.castView(view, R.id.msg_comment_me, "field 'msgCommentMe'");
    view = finder.findRequiredView(source, R.id.msg_comment_article_img, "field 'msgCommentArticleImg'");
    target.msgCommentArticleImg = (FTImageView) finder.castView(view, R.id.msg_comment_article_img, "field 'msgCommentArticleImg'");
    view = finder.findRequiredView(source, R.id.msg_comment_article_title, "field 'msgCommentArticleTitle'");
    target.msgCommentArticleTitle = (FTTextView) finder.castView(view, R.id.msg_comment_article_title, "field 'msgCommentArticleTitle'");
    // Both layouts are kept as fields because the holder attaches click listeners to them.
    view = finder.findRequiredView(source, R.id.msg_comment_ll_article, "field 'msgCommentLlArticle'");
    target.msgCommentLlArticle = (PercentLinearLayout) finder.castView(view, R.id.msg_comment_ll_article, "field 'msgCommentLlArticle'");
    view = finder.findRequiredView(source, R.id.msg_comment_ll_content, "field 'msgCommentLlContent'");
    target.msgCommentLlContent = (PercentLinearLayout) finder.castView(view, R.id.msg_comment_ll_content, "field 'msgCommentLlContent'");
  }

  /**
   * Nulls every field that bind set, so the holder no longer references the row's views; the
   * fields should be read again only after a fresh bind.
   */
  @Override public void unbind(T target) {
    target.msgCenterLogo = null;
    target.msgCommentTitle = null;
    target.msgDetailTime = null;
    target.btnReply = null;
    target.msgCommentDetail = null;
    target.msgCommentMe = null;
    target.msgCommentArticleImg = null;
    target.msgCommentArticleTitle = null;
    target.msgCommentLlArticle = null;
    target.msgCommentLlContent = null;
  }
}
