/*
 * Binds the service-time label into MyContactServiceActivity. Clicks from five views, the finish
 * button, two call buttons, the container and the IM button, all go to the single clikBtn handler.
 * The clicked view is passed along so the handler can switch on its id. unbind clears only the
 * label field.
 */
package cn.braterio.app.module.me;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

// Generated code from Butter Knife. Do not modify!
public class MyContactServiceActivity$$ViewBinder<T extends MyContactServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_time, "field 'serviceTime'");
    target.serviceTime = finder.castView(view, R.id.service_time, "field 'serviceTime'");
    view = finder.findRequiredView(source, R.id.btn_finish, "method 'clikBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // Each listener passes p0, the clicked view, so that clikBtn can tell the five sources
        // apart by id.
        target.clikBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_guonei, "method 'clikBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clikBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_haiwai, "method 'clikBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clikBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_container, "method 'clikBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clikBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_call_im, "method 'clikBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clikBtn(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.serviceTime = null;
  }
}
