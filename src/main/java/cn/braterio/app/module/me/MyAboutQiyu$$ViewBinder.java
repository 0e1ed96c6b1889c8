/*
 * Wires the about screen's views into a MyAboutQiyu instance: bind looks up each required view in
 * the source by id, stores the version text and the header in the target's fields, and attaches
 * debouncing click listeners that forward to the target's header, back, logo and lab handlers.
 * unbind clears only the two stored fields.
 */
package cn.braterio.app.module.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

// Generated code from Butter Knife. Do not modify!
public class MyAboutQiyu$$ViewBinder<T extends MyAboutQiyu> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_qiyu_version, "field 'tvQiyuVersion'");
    target.tvQiyuVersion = finder.castView(view, R.id.tv_qiyu_version, "field 'tvQiyuVersion'");
    // One lookup of the header serves both the stored field and its click listener.
    view = finder.findRequiredView(source, R.id.header, "field 'header' and method 'clickHeader'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeader();
      }
    });
    // Views bound only to a method are looked up but not kept in a field, so unbind has nothing to
    // clear for them.
    view = finder.findRequiredView(source, R.id.about_btn_back, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish();
      }
    });
    view = finder.findRequiredView(source, R.id.about_logo, "method 'clickLogoIcon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLogoIcon();
      }
    });
    view = finder.findRequiredView(source, R.id.ll_lab, "method 'clickLabAction'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickLabAction();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvQiyuVersion = null;
    target.header = null;
  }
}
