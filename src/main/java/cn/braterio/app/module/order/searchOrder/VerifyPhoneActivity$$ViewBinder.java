/*
 * Wires VerifyPhoneActivity's views and click handlers: each view is found by its resource id,
 * cast to its widget type and stored in the activity's matching field. The verify button is
 * connected to clickVerifyBtn, the login button to clickLogin and the header back button to
 * finish. bind must run before the activity reads any bound field, and unbind afterwards clears
 * the stored view references.
 */
package cn.braterio.app.module.order.searchOrder;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;

@SuppressWarnings("ALL")
public class VerifyPhoneActivity$$ViewBinder<T extends VerifyPhoneActivity>
  implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for the three views that need a click listener, so the same found view gets both the
    // field and the listener.
    View view;
    // Each lookup is required: when the id is absent, the finder reports the quoted description
    // naming the field, instead of leaving the field null.
    target.headerTitle = finder.<FTTextView>castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    target.header = finder.<RelativeLayout>castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.loginEdtPhone = finder.<FTEditText>castView((View) finder.findRequiredView(source, R.id.login_edt_phone, "field 'loginEdtPhone'"), R.id.login_edt_phone, "field 'loginEdtPhone'");
    // The description names both the field and the method because this one view feeds the
    // verfyPhoneBtn field and the clickVerifyBtn listener.
    view = (View) finder.findRequiredView(source, R.id.verfy_phone_btn, "field 'verfyPhoneBtn' and method 'clickVerifyBtn'");
    target.verfyPhoneBtn = finder.<FTTextView>castView(view, R.id.verfy_phone_btn, "field 'verfyPhoneBtn'");
    // ButterKnife's debouncing listener filters out rapid repeat clicks before doClick forwards
    // the tap to the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickVerifyBtn();
      }
    });
    target.loginPhoneLl = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.login_phone_ll, "field 'loginPhoneLl'"), R.id.login_phone_ll, "field 'loginPhoneLl'");
    target.loginPhoneTv = finder.<FTTextView>castView((View) finder.findRequiredView(source, R.id.login_phone_tv, "field 'loginPhoneTv'"), R.id.login_phone_tv, "field 'loginPhoneTv'");
    target.loginEdtSmscode = finder.<FTEditText>castView((View) finder.findRequiredView(source, R.id.login_edt_smscode, "field 'loginEdtSmscode'"), R.id.login_edt_smscode, "field 'loginEdtSmscode'");
    view = (View) finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'clickLogin'");
    target.loginBtn = finder.<FTTextView>castView(view, R.id.login_btn, "field 'loginBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLogin();
      }
    });
    target.loginBtnVerfycode = finder.<FTTextView>castView((View) finder.findRequiredView(source, R.id.login_btn_verfycode, "field 'loginBtnVerfycode'"), R.id.login_btn_verfycode, "field 'loginBtnVerfycode'");
    target.loginVerifySmscodeLl = finder.<LinearLayout>castView((View) finder.findRequiredView(source, R.id.login_verify_smscode_ll, "field 'loginVerifySmscodeLl'"), R.id.login_verify_smscode_ll, "field 'loginVerifySmscodeLl'");
    // The back button gets only a listener and no field, which is why unbind has nothing to clear
    // for it.
    view = (View) finder.findRequiredView(source, R.id.header_btn_back, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the ten fields that bind assigned; the click listeners stay attached to the
    // views themselves.
    target.headerTitle = null;
    target.header = null;
    target.loginEdtPhone = null;
    target.verfyPhoneBtn = null;
    target.loginPhoneLl = null;
    target.loginPhoneTv = null;
    target.loginEdtSmscode = null;
    target.loginBtn = null;
    target.loginBtnVerfycode = null;
    target.loginVerifySmscodeLl = null;
  }
}
