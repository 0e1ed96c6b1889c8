/*
 * Connects the reason row's text view to its holder: bind looks up the required view with id
 * refund_reason_txt, casts it and stores it in reasonTxt, and unbind sets that field back to null.
 */
package cn.braterio.app.module.order_old.refund;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class RefundResonItemDelegate$ItemViewHolder$$ViewBinder<T extends RefundResonItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    target.reasonTxt = (FTTextView)finder.castView((View)finder.findRequiredView(source, R.id.refund_reason_txt, "field 'reasonTxt'"), R.id.refund_reason_txt, "field 'reasonTxt'");
  }

  @Override
  public void unbind(T target) {
    target.reasonTxt = null;
  }
}
