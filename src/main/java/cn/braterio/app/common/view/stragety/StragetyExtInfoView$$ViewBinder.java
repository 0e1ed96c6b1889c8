/*
 * Butter Knife binder for StragetyExtInfoView. It finds the distance, read count, collect count
 * and comment count text views by id, casts each into its matching field, and clears all four
 * fields in unbind. Every lookup is required, so the inflated layout must contain each of these
 * ids before ButterKnife.bind runs.
 */
package cn.braterio.app.common.view.stragety;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

/**
 * StragetyExtInfoView$$ViewBinder
 *
 * Auto generated file from Butter Knife. Do not modify!
 */
public class StragetyExtInfoView$$ViewBinder<T extends StragetyExtInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.distance, "field 'distance'");
    target.distance = finder.castView(view, R.id.distance, "field 'distance'");
    view = finder.findRequiredView(source, R.id.seenum, "field 'seeNum'");
    target.seeNum = finder.castView(view, R.id.seenum, "field 'seeNum'");
    view = finder.findRequiredView(source, R.id.collectnum, "field 'collectNum'");
    target.collectNum = finder.castView(view, R.id.collectnum, "field 'collectNum'");
    view = finder.findRequiredView(source, R.id.commentnum, "field 'commentNum'");
    target.commentNum = finder.castView(view, R.id.commentnum, "field 'commentNum'");
  }

  @Override public void unbind(T target) {
    target.distance = null;
    target.seeNum = null;
    target.collectNum = null;
    target.commentNum = null;
  }
}
