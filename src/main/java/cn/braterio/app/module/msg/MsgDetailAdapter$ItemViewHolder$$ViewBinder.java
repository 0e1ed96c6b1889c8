/*
 * Fills the seven view fields of a MsgDetailAdapter.ItemViewHolder from a normal message row and
 * clears them again on unbind, using the same required-lookup pattern as the comment binder.
 */
package cn.braterio.app.module.msg;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;

public class MsgDetailAdapter$ItemViewHolder$$ViewBinder<T extends MsgDetailAdapter.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup must succeed or binding fails with an exception that names the field, so the
   * normal-row layout needs all seven ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id._msgcenter_logo, "field 'msgCenterLogo'");
    target.msgCenterLogo = (CircleImageView) finder.castView(view, R.id._msgcenter_logo, "field 'msgCenterLogo'");
    // The divider is stored as a plain View with no cast, since the holder only changes its
    // visibility.
    view = finder.findRequiredView(source, R.id.item_msg_diver_top, "field 'itemMsgDiverTop'");
    target.itemMsgDiverTop = view;
    view = finder.findRequiredView(source, R.id.msg_detail_title, "field 'msgDetailTitle'");
    target.msgDetailTitle = (FTTextView) finder.castView(view, R.id.msg_detail_title, "field 'msgDetailTitle'");
    view = finder.findRequiredView(source, R.id.msg_detail_desc, "field 'msgDetailDesc'");
    target.msgDetailDesc = (FTTextView) finder.castView(view, R.id.msg_detail_desc, "field 'msgDetailDesc'");
    view = finder.findRequiredView(source, R.id.msg_detail_time, "field 'msgDetailTime'");
    target.msgDetailTime = (FTTextView) finder.castView(view, R.id.msg_detail_time, "field 'msgDetailTime'");
    // The row container is cast to PercentRelativeLayout, so a different view type under this id
    // fails the cast check.
    view = finder.findRequiredView(source, R.id._msgcenter_prl, "field 'MsgcenterPrl'");
    target.MsgcenterPrl = (PercentRelativeLayout) finder.castView(view, R.id._msgcenter_prl, "field 'MsgcenterPrl'");
    view = finder.findRequiredView(source, R.id.item_msg_diver_bottom, "field 'itemMsgDiverBottom'");
    target.itemMsgDiverBottom = view;
  }

  /**
   * Releases all seven references that bind set, leaving the holder unusable until it is bound
   * again.
   */
  @Override public void unbind(T target) {
    target.msgCenterLogo = null;
    target.itemMsgDiverTop = null;
    target.msgDetailTitle = null;
    target.msgDetailDesc = null;
    target.msgDetailTime = null;
    target.MsgcenterPrl = null;
    target.itemMsgDiverBottom = null;
  }
}
