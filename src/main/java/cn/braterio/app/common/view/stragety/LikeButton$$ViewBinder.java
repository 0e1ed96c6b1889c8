/*
 * Butter Knife binder that looks up a LikeButton's like icon, count text and background layout by
 * id, casts each into its field, and routes background clicks to doLike. unbind clears the three
 * fields; the click listener stays attached to the view.
 */
package cn.braterio.app.common.view.stragety;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

/**
 * LikeButton$$ViewBinder
 *
 * Auto generated file from Butter Knife. Do not modify!
 */
public class LikeButton$$ViewBinder<T extends LikeButton> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.like_img, "field 'heartView'");
    target.heartView = finder.castView(view, R.id.like_img, "field 'heartView'");
    view = finder.findRequiredView(source, R.id.likeNum, "field 'likeNum'");
    target.likeNum = finder.castView(view, R.id.likeNum, "field 'likeNum'");
    view = finder.findRequiredView(source, R.id.likeBg, "field 'linearLayout' and method 'doLike'");
    target.linearLayout = finder.castView(view, R.id.likeBg, "field 'linearLayout'");
    // The debouncing listener suppresses a click that arrives right after another one, which keeps
    // a quick double tap from reaching doLike twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.doLike();
      }
    });
  }

  @Override public void unbind(T target) {
    target.heartView = null;
    target.likeNum = null;
    target.linearLayout = null;
  }
}
