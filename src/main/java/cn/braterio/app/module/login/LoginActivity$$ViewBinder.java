/*
 * Wires LoginActivity's layout: bind finds each required view by id, stores the five login and
 * register buttons in their fields, and gives each of them, plus the close button, a click
 * listener that calls the matching handler on the activity. Each lookup fails with its quoted
 * description if the id is absent from the layout. unbind only nulls the five fields; the
 * listeners stay on the views.
 */
package cn.braterio.app.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_wechat, "field 'btnWechat' and method 'loginByWechat'");
    target.btnWechat = finder.castView(view, R.id.btn_wechat, "field 'btnWechat'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap leads to a single handler
    // call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByWechat();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_sina, "field 'btnSina' and method 'loginBySina'");
    target.btnSina = finder.castView(view, R.id.btn_sina, "field 'btnSina'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginBySina();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_qq, "field 'btnQQ' and method 'loginByQQ'");
    target.btnQQ = finder.castView(view, R.id.btn_qq, "field 'btnQQ'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByQQ();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_phone, "field 'btnPhone' and method 'loginByPhone'");
    target.btnPhone = finder.castView(view, R.id.btn_phone, "field 'btnPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginByPhone();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_register, "field 'btnRegister' and method 'quickRegister'");
    target.btnRegister = finder.castView(view, R.id.btn_register, "field 'btnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.quickRegister();
      }
    });
    // The close button needs no field, so it gets only a listener, and unbind leaves it alone.
    view = finder.findRequiredView(source, R.id.btn_login_close, "method 'finishLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finishLogin();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these are null, LoginActivity.setBtnEnabled skips them through its null checks.
    target.btnWechat = null;
    target.btnSina = null;
    target.btnQQ = null;
    target.btnPhone = null;
    target.btnRegister = null;
  }
}
