/*
 * Connects the four @Bind fields of FTUIGroupQrcodeView to views in its inflated layout; the
 * view's ButterKnife.bind call reaches bind, and unbind releases the same fields.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIGroupQrcodeView$$ViewBinder<T extends FTUIGroupQrcodeView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup uses findRequiredView, so a layout without one of these ids fails binding with
    // an error naming the quoted field, rather than leaving the field null.
    view = finder.findRequiredView(source, R.id.group_name, "field 'groupName'");
    target.groupName = finder.castView(view, R.id.group_name, "field 'groupName'");
    view = finder.findRequiredView(source, R.id.group_time, "field 'groupTime'");
    target.groupTime = finder.castView(view, R.id.group_time, "field 'groupTime'");
    view = finder.findRequiredView(source, R.id.group_code, "field 'groupCode'");
    target.groupCode = finder.castView(view, R.id.group_code, "field 'groupCode'");
    view = finder.findRequiredView(source, R.id.group_qrcode, "field 'groupQrcode'");
    target.groupQrcode = finder.castView(view, R.id.group_qrcode, "field 'groupQrcode'");
  }

  /**
   * Nulls every bound field so the target no longer holds its child views.
   */
  @Override public void unbind(T target) {
    target.groupName = null;
    target.groupTime = null;
    target.groupCode = null;
    target.groupQrcode = null;
  }
}
