/*
 * Connects AgreementActivity to its layout: bind looks up the web view for the agreementWbv field
 * and hooks the header back button to finish, and unbind clears that field again.
 */
package cn.braterio.app.module.login;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class AgreementActivity$$ViewBinder<T extends AgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.agreeement_wbv, "field 'agreementWbv'");
    target.agreementWbv = finder.castView(view, R.id.agreeement_wbv, "field 'agreementWbv'");
    // The back button is looked up only for its listener, so no field holds it and unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.header_btn_back, "method 'finish'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.finish();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.agreementWbv = null;
  }
}
