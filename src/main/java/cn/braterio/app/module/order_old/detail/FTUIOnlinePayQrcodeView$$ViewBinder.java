/*
 * Binds the code label and QR image of FTUIOnlinePayQrcodeView to its layout, and clears both
 * references on unbind.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIOnlinePayQrcodeView$$ViewBinder<T extends FTUIOnlinePayQrcodeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails binding if either id is absent, naming the quoted field.
    view = finder.findRequiredView(source, R.id.onlinepay_code, "field 'onlinepayCode'");
    target.onlinepayCode = finder.castView(view, R.id.onlinepay_code, "field 'onlinepayCode'");
    view = finder.findRequiredView(source, R.id.onlinepay_qrcode, "field 'onlinepayQrcode'");
    target.onlinepayQrcode = finder.castView(view, R.id.onlinepay_qrcode, "field 'onlinepayQrcode'");
  }

  @Override public void unbind(T target) {
    target.onlinepayCode = null;
    target.onlinepayQrcode = null;
  }
}
