/*
 * Connects the invitation screen's layout to VPlanActivity. It looks up thirteen views by id and
 * stores them in the activity's fields, and it hooks nine clickable views to the activity's single
 * onClick(View) method. The clicked view is passed through, so onClick tells the buttons apart by
 * id. unbind clears only the field references; the listeners stay on the views.
 */
package cn.braterio.app.module.vplan;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class VPlanActivity$$ViewBinder<T extends VPlanActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required; if the layout lacks the id, binding fails, and the quoted text
    // names the field or method that needed it.
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.activityIntro2, "field 'activityIntro2'");
    target.activityIntro2 = finder.castView(view, R.id.activityIntro2, "field 'activityIntro2'");
    view = finder.findRequiredView(source, R.id.activityIntro3, "field 'activityIntro3'");
    target.activityIntro3 = finder.castView(view, R.id.activityIntro3, "field 'activityIntro3'");
    // The four share buttons are stored in a field and also given a click listener, so the same
    // view serves both bindings.
    view = finder.findRequiredView(source, R.id.share_wechat, "field 'shareWechat' and method 'onClick'");
    target.shareWechat = finder.castView(view, R.id.share_wechat, "field 'shareWechat'");
    // The debouncing listener drops a click that comes before the previous one is released, so a
    // quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_circle, "field 'shareCircle' and method 'onClick'");
    target.shareCircle = finder.castView(view, R.id.share_circle, "field 'shareCircle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_qq, "field 'shareQq' and method 'onClick'");
    target.shareQq = finder.castView(view, R.id.share_qq, "field 'shareQq'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.share_weibo, "field 'shareWeibo' and method 'onClick'");
    target.shareWeibo = finder.castView(view, R.id.share_weibo, "field 'shareWeibo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The intro and rule panes are kept as fields because the activity flips their visibility to
    // switch between them.
    view = finder.findRequiredView(source, R.id.introLl, "field 'introLl'");
    target.introLl = finder.castView(view, R.id.introLl, "field 'introLl'");
    view = finder.findRequiredView(source, R.id.detail1, "field 'detail1'");
    target.detail1 = finder.castView(view, R.id.detail1, "field 'detail1'");
    view = finder.findRequiredView(source, R.id.detail2, "field 'detail2'");
    target.detail2 = finder.castView(view, R.id.detail2, "field 'detail2'");
    view = finder.findRequiredView(source, R.id.detail3, "field 'detail3'");
    target.detail3 = finder.castView(view, R.id.detail3, "field 'detail3'");
    view = finder.findRequiredView(source, R.id.detail4, "field 'detail4'");
    target.detail4 = finder.castView(view, R.id.detail4, "field 'detail4'");
    view = finder.findRequiredView(source, R.id.ruleLl, "field 'ruleLL'");
    target.ruleLL = finder.castView(view, R.id.ruleLl, "field 'ruleLL'");
    // These five views get listeners but no field, because the activity only reacts to their
    // clicks.
    view = finder.findRequiredView(source, R.id.header_btn_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicking activityIntro makes onClick show the rule pane; the same handler also covers
    // toWallet, copyLink and backHome.
    view = finder.findRequiredView(source, R.id.activityIntro, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.toWallet, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.copyLink, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.backHome, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Only the thirteen fields are cleared; the click listeners set in bind stay attached and still
   * refer to the target.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.activityIntro2 = null;
    target.activityIntro3 = null;
    target.shareWechat = null;
    target.shareCircle = null;
    target.shareQq = null;
    target.shareWeibo = null;
    target.introLl = null;
    target.detail1 = null;
    target.detail2 = null;
    target.detail3 = null;
    target.detail4 = null;
    target.ruleLL = null;
  }
}
