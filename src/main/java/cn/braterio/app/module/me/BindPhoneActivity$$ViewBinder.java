/*
 * Binds BindPhoneActivity's views and click actions in ButterKnife's ViewBinder form. bind looks
 * up each required view by id, casts it into the matching activity field and wires three clicks to
 * activity methods through debouncing listeners. unbind clears the same fields.
 */
package cn.braterio.app.module.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;

/**
 * 描    述：绑定手机号页面BindView
 */
public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails when the id is absent from the layout. The description string
        // names the field and method so that failure says what was being bound.
        view = (View) finder.findRequiredView(source, R.id.header_btn_back, "field 'headerBtnBack' and method 'finish'");
        // castView checks the view against the field type, here ImageButton, and reports the same
        // field description on a mismatch.
        target.headerBtnBack = (ImageButton) finder.castView(view, R.id.header_btn_back, "field 'headerBtnBack'");
        // A DebouncingOnClickListener drops rapid repeat clicks, so a double tap on the back
        // button calls finish once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.finish();
            }
        });
        // Plain field bindings with no click action. Each one repeats the find-then-cast pattern
        // with the id and field name.
        target.header = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.loginEdtPhone = (FTEditText) finder.castView((View) finder.findRequiredView(source, R.id.login_edt_phone, "field 'loginEdtPhone'"), R.id.login_edt_phone, "field 'loginEdtPhone'");
        target.loginEdtSmscode = (FTEditText) finder.castView((View) finder.findRequiredView(source, R.id.login_edt_smscode, "field 'loginEdtSmscode'"), R.id.login_edt_smscode, "field 'loginEdtSmscode'");
        // Bound as a field only. Its clickable resend text is added by the activity's countdown
        // timer as a span, not by a listener set here.
        target.loginBtnVerfycode = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.login_btn_verfycode, "field 'loginBtnVerfycode'"), R.id.login_btn_verfycode, "field 'loginBtnVerfycode'");


        // The submit button, wired to clickLogin, which checks the code and submits it.
        view = (View) finder.findRequiredView(source, R.id.login_btn, "field 'loginBtn' and method 'clickLogin'");
        target.loginBtn = (FTTextView) finder.castView(view, R.id.login_btn, "field 'loginBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickLogin();
            }
        });


        // The header_title id is bound to the field tvTopTitle. The activity changes this title
        // when it switches to the code step.
        target.tvTopTitle = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'tvTopTitle'"), R.id.header_title, "field 'tvTopTitle'");


        // The get-code button, wired to clickVerifyBtn.
        view = (View) finder.findRequiredView(source, R.id.verfy_phone_btn, "field 'verfyPhoneBtn' and method 'clickVerifyBtn'");
        target.verfyPhoneBtn = (FTTextView) finder.castView(view, R.id.verfy_phone_btn, "field 'verfyPhoneBtn'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.clickVerifyBtn();
            }
        });

        // The phone-step and code-step containers plus the label that echoes the number. The
        // activity toggles the containers' visibility.
        target.loginPhoneLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_phone_ll, "field 'loginPhoneLl'"), R.id.login_phone_ll, "field 'loginPhoneLl'");
        target.loginVerifySmscodeLl = (LinearLayout) finder.castView((View) finder.findRequiredView(source, R.id.login_verify_smscode_ll, "field 'loginVerifySmscodeLl'"), R.id.login_verify_smscode_ll, "field 'loginVerifySmscodeLl'");
        target.loginPhoneTv = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.login_phone_tv, "field 'loginPhoneTv'"), R.id.login_phone_tv, "field 'loginPhoneTv'");
    }

    @Override
    public void unbind(T target) {
        // Nulls every field bound above. The click listeners stay on the views themselves.
        target.headerBtnBack = null;
        target.header = null;
        target.loginEdtPhone = null;
        target.loginEdtSmscode = null;
        target.loginBtnVerfycode = null;
        target.loginBtn = null;
        target.tvTopTitle = null;
        target.verfyPhoneBtn = null;
        target.loginPhoneLl = null;
        target.loginVerifySmscodeLl = null;
        target.loginPhoneTv = null;
    }

}
