/*
 * Binds the number label and the row container of FTUIInsuranceInfoView to its layout, and clears
 * both references on unbind.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIInsuranceInfoView$$ViewBinder<T extends FTUIInsuranceInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field name in its message.
    view = finder.findRequiredView(source, R.id.insurance_info_no, "field 'insuranceInfoNo'");
    target.insuranceInfoNo = finder.castView(view, R.id.insurance_info_no, "field 'insuranceInfoNo'");
    view = finder.findRequiredView(source, R.id.collectinfo_main, "field 'collectinfoMain'");
    target.collectinfoMain = finder.castView(view, R.id.collectinfo_main, "field 'collectinfoMain'");
  }

  @Override public void unbind(T target) {
    target.insuranceInfoNo = null;
    target.collectinfoMain = null;
  }
}
