/*
 * Connects a row holder of the refund reason list to its layout. bind looks up the required reason
 * text view in the given source and stores it in the holder's reasonTxt field, and unbind clears
 * that field again.
 */
package cn.braterio.app.module.order.refund.refunding;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class RefundReasonViewProvider$ItemViewHolder$$ViewBinder<T extends RefundReasonViewProvider.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refund_reason_txt, "field 'reasonTxt'");
    target.reasonTxt = finder.castView(view, R.id.refund_reason_txt, "field 'reasonTxt'");
  }

  @Override
  public void unbind(T target) {
    target.reasonTxt = null;
  }
}
