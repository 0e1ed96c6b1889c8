/*
 * Binds four views from the activity's layout into its fields and attaches debounced click
 * listeners that call clickHeader for the header title and clickHeaderBack for the back button.
 * unbind clears only the four fields; the click listeners set in bind stay on their views.
 */
package cn.braterio.app.module.msg;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUINormalEmptyView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class MsgDetailActivity$$ViewBinder<T extends cn.braterio.app.module.msg.MsgDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Looks the title up once and reuses it for both the field cast and the click listener; the
    // description string names both uses in the error raised if the view is missing.
    view = finder.findRequiredView(source, R.id.header_title, "field 'tvTopTitle' and method 'clickHeader'");
    target.tvTopTitle = (FTTextView) finder.castView(view, R.id.header_title, "field 'tvTopTitle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeader();
      }
    });
    target.header = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.msgRyv = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.msg_ryv, "field 'msgRyv'"), R.id.msg_ryv, "field 'msgRyv'");
    target.emptyView = (FTUINormalEmptyView) finder.castView((View) finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'"), R.id.emptyView, "field 'emptyView'");
    // The back button is only given a click handler, so no field is assigned here and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.btn_back, "method 'clickHeaderBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickHeaderBack();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTopTitle = null;
    target.header = null;
    target.msgRyv = null;
    target.emptyView = null;
  }
}
