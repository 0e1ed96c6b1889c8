/*
 * Finds each of the twelve views a StragetyViewHodler needs in the source object through the
 * ButterKnife finder, casts it to its field's type and stores it in the holder; unbind clears the
 * same twelve fields to null. The quoted field names only describe a view in the finder's error
 * when it is absent or of the wrong type.
 */
package cn.braterio.app.common.adapter;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class StragetyAdapter$StragetyViewHodler$$ViewBinder<T extends StragetyAdapter.StragetyViewHodler> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so a card layout missing any of these ids fails here with the
   * finder's exception instead of leaving a null field; the one view variable is reused for each
   * lookup.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.stragetyImg, "field 'stragetyImg'");
    target.stragetyImg = finder.castView(view, R.id.stragetyImg, "field 'stragetyImg'");
    // Id and field name differ here: hasVideoImg goes into videoIcon, just as tag goes into
    // tagImageView and authorInfoLayout into authorInfo below.
    view = finder.findRequiredView(source, R.id.hasVideoImg, "field 'videoIcon'");
    target.videoIcon = finder.castView(view, R.id.hasVideoImg, "field 'videoIcon'");
    view = finder.findRequiredView(source, R.id.likeBtn, "field 'likeButton'");
    target.likeButton = finder.castView(view, R.id.likeBtn, "field 'likeButton'");
    view = finder.findRequiredView(source, R.id.stragety_tag, "field 'stragetyTag'");
    target.stragetyTag = finder.castView(view, R.id.stragety_tag, "field 'stragetyTag'");
    view = finder.findRequiredView(source, R.id.stragety_name, "field 'stragetyName'");
    target.stragetyName = finder.castView(view, R.id.stragety_name, "field 'stragetyName'");
    view = finder.findRequiredView(source, R.id.stragety_desc, "field 'stragetyDesc'");
    target.stragetyDesc = finder.castView(view, R.id.stragety_desc, "field 'stragetyDesc'");
    view = finder.findRequiredView(source, R.id.extInfoView, "field 'extInfoView'");
    target.extInfoView = finder.castView(view, R.id.extInfoView, "field 'extInfoView'");
    view = finder.findRequiredView(source, R.id.authorInfoLayout, "field 'authorInfo'");
    target.authorInfo = finder.castView(view, R.id.authorInfoLayout, "field 'authorInfo'");
    view = finder.findRequiredView(source, R.id.userIcon, "field 'userIcon'");
    target.userIcon = finder.castView(view, R.id.userIcon, "field 'userIcon'");
    view = finder.findRequiredView(source, R.id.userName, "field 'userName'");
    target.userName = finder.castView(view, R.id.userName, "field 'userName'");
    view = finder.findRequiredView(source, R.id.tag, "field 'tagImageView'");
    target.tagImageView = finder.castView(view, R.id.tag, "field 'tagImageView'");
    view = finder.findRequiredView(source, R.id.stragety_canbuy_imv, "field 'stragetyCanbuyImv'");
    target.stragetyCanbuyImv = finder.castView(view, R.id.stragety_canbuy_imv, "field 'stragetyCanbuyImv'");
  }

  /**
   * Drops each view reference set in bind, so the holder no longer keeps those views once unbound.
   */
  @Override public void unbind(T target) {
    target.stragetyImg = null;
    target.videoIcon = null;
    target.likeButton = null;
    target.stragetyTag = null;
    target.stragetyName = null;
    target.stragetyDesc = null;
    target.extInfoView = null;
    target.authorInfo = null;
    target.userIcon = null;
    target.userName = null;
    target.tagImageView = null;
    target.stragetyCanbuyImv = null;
  }
}
