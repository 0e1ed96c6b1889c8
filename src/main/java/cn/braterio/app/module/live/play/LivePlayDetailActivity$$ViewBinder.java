/*
 * Binds the activity's player and liveRv fields to the required views with ids player and live_rv,
 * casting each to its field's type, and sets both fields back to null on unbind.
 */
package cn.braterio.app.module.live.play;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;
import cn.braterio.app.module.live.mediaplayer.SuperPlayer;

public class LivePlayDetailActivity$$ViewBinder<T extends LivePlayDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when source lacks the id, and the quoted field name appears in that
    // error.
    view = finder.findRequiredView(source, R.id.player, "field 'player'");
    target.player = finder.castView(view, R.id.player, "field 'player'");
    view = finder.findRequiredView(source, R.id.live_rv, "field 'liveRv'");
    target.liveRv = finder.castView(view, R.id.live_rv, "field 'liveRv'");
  }

  @Override public void unbind(T target) {
    target.player = null;
    target.liveRv = null;
  }
}
