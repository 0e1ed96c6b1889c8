/*
 * Connects a RegisterActivity instance to its layout. bind looks up each view by id, casts it into
 * the matching field of the target, and attaches debounced click listeners that forward to
 * clickVerifyBtn, clickLogin and finish. unbind clears the view fields again so the activity no
 * longer holds them, and leaves the listeners set on the views in place.
 */
package cn.braterio.app.module.login;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class RegisterActivity$$ViewBinder<T extends cn.braterio.app.module.login.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here with
   * the quoted field description instead of leaving a null field behind.
   */
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.register_edt_phone, "field 'registerEdtPhone'");
    target.registerEdtPhone = finder.castView(view, R.id.register_edt_phone, "field 'registerEdtPhone'");
    // This view is both a field and a click source, so this one lookup feeds both the cast and the
    // listener below.
    view = finder.findRequiredView(source, R.id.verfy_phone_btn, "field 'verfyPhoneBtn' and method 'clickVerifyBtn'");
    target.verfyPhoneBtn = finder.castView(view, R.id.verfy_phone_btn, "field 'verfyPhoneBtn'");
    // The debouncing base class collapses clicks that arrive in quick succession into one call, so
    // a double tap sends one verification request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickVerifyBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.register_terms, "field 'registerTerms'");
    target.registerTerms = finder.castView(view, R.id.register_terms, "field 'registerTerms'");
    view = finder.findRequiredView(source, R.id.register_phone_ll, "field 'registerPhoneLl'");
    target.registerPhoneLl = finder.castView(view, R.id.register_phone_ll, "field 'registerPhoneLl'");
    view = finder.findRequiredView(source, R.id.register_phone_tv, "field 'registerPhoneTv'");
    target.registerPhoneTv = finder.castView(view, R.id.register_phone_tv, "field 'registerPhoneTv'");
    view = finder.findRequiredView(source, R.id.register_edtcode, "field 'registerEdtcode'");
    target.registerEdtcode = finder.castView(view, R.id.register_edtcode, "field 'registerEdtcode'");
    view = finder.findRequiredView(source, R.id.register_btn, "field 'registerBtn' and method 'clickLogin'");
    target.registerBtn = finder.castView(view, R.id.register_btn, "field 'registerBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickLogin();
      }
    });
    view = finder.findRequiredView(source, R.id.register_resend_code_btn, "field 'registerResendCodeBtn'");
    target.registerResendCodeBtn = finder.castView(view, R.id.register_resend_code_btn, "field 'registerResendCodeBtn'");
    view = finder.findRequiredView(source, R.id.register_code_ll, "field 'registerCodeLl'");
    target.registerCodeLl = finder.castView(view, R.id.register_code_ll, "field 'registerCodeLl'");
    // The back button only has a click binding and no field, so it is looked up here but never
    // stored, and unbind does not touch it.
    view = finder.findRequiredView(source, R.id.header_btn_back, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.finish();
      }
    });
  }

  /**
   * Nulls exactly the eleven fields that bind assigned; touching any of these view fields after
   * this throws a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.header = null;
    target.registerEdtPhone = null;
    target.verfyPhoneBtn = null;
    target.registerTerms = null;
    target.registerPhoneLl = null;
    target.registerPhoneTv = null;
    target.registerEdtcode = null;
    target.registerBtn = null;
    target.registerResendCodeBtn = null;
    target.registerCodeLl = null;
  }
}
