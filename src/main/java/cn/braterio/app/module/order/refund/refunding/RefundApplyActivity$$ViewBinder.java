/*
 * Binds each view of a RefundApplyActivity layout to the activity's matching package-visible field
 * through ButterKnife's Finder. Clicks on the back header, the reason row and the submit button
 * all go to the activity's single onClick method, which tells them apart by view id. bind must run
 * after the activity's content view is set, because findRequiredView fails when an id is missing
 * from the current layout. unbind clears the same fields afterwards.
 */
package cn.braterio.app.module.order.refund.refunding;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class RefundApplyActivity$$ViewBinder<T extends RefundApplyActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The shared view local keeps the found view so the same instance receives both the field
    // assignment and the click listener.
    view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
    // DebouncingOnClickListener drops repeat clicks that arrive before the previous click has been
    // handled, so a quick double tap on submit reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // Views with no click binding are found and cast in one expression; the description string
    // only names the field in the error raised for a missing view or a wrong type.
    target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    target.orderStatusImv = finder.castView(finder.findRequiredView(source, R.id.order_status_imv, "field 'orderStatusImv'"), R.id.order_status_imv, "field 'orderStatusImv'");
    target.refundReasonDescTv = finder.castView(finder.findRequiredView(source, R.id.refund_reason_desc_tv, "field 'refundReasonDescTv'"), R.id.refund_reason_desc_tv, "field 'refundReasonDescTv'");
    target.refundReasonTips = finder.castView(finder.findRequiredView(source, R.id.refund_reason_tips, "field 'refundReasonTips'"), R.id.refund_reason_tips, "field 'refundReasonTips'");
    view = finder.findRequiredView(source, R.id.refund_reason, "field 'refundReason' and method 'onClick'");
    target.refundReason = finder.castView(view, R.id.refund_reason, "field 'refundReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refundAmountEdt = finder.castView(finder.findRequiredView(source, R.id.refund_amount_edt, "field 'refundAmountEdt'"), R.id.refund_amount_edt, "field 'refundAmountEdt'");
    target.refundTips = finder.castView(finder.findRequiredView(source, R.id.refund_tips, "field 'refundTips'"), R.id.refund_tips, "field 'refundTips'");
    target.refundDeclareTips = finder.castView(finder.findRequiredView(source, R.id.refund_declare_tips, "field 'refundDeclareTips'"), R.id.refund_declare_tips, "field 'refundDeclareTips'");
    target.refundDeclare = finder.castView(finder.findRequiredView(source, R.id.refund_declare, "field 'refundDeclare'"), R.id.refund_declare, "field 'refundDeclare'");
    view = finder.findRequiredView(source, R.id.refund_submit, "field 'refundSubmit' and method 'onClick'");
    target.refundSubmit = finder.castView(view, R.id.refund_submit, "field 'refundSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.refundBottom = finder.castView(finder.findRequiredView(source, R.id.refund_bottom, "field 'refundBottom'"), R.id.refund_bottom, "field 'refundBottom'");
  }

  /**
   * Nulls the twelve fields that bind set, so the activity no longer points at its views; the
   * click listeners set in bind are not removed from the views.
   */
  @Override
  public void unbind(T target) {
    target.headerBack = null;
    target.headerTitle = null;
    target.orderStatusImv = null;
    target.refundReasonDescTv = null;
    target.refundReasonTips = null;
    target.refundReason = null;
    target.refundAmountEdt = null;
    target.refundTips = null;
    target.refundDeclareTips = null;
    target.refundDeclare = null;
    target.refundSubmit = null;
    target.refundBottom = null;
  }
}
