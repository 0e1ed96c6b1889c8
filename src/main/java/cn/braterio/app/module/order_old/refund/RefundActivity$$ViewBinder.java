/*
 * Lets RefundActivity read and write its view fields after the layout is inflated, and clears them
 * again afterwards. bind looks up each required view by id in source, casts it to the field's type
 * and stores it on the target. For the back button, the right header button, the reason row and
 * the submit button it also installs a click listener that forwards to target.onClick. unbind only
 * nulls the same fields, so bind must run before any field is read.
 */
package cn.braterio.app.module.order_old.refund;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

/**
 * Typed on RefundActivity or a subclass, so the binder can assign directly to the package-visible
 * view fields declared there.
 */
public class RefundActivity$$ViewBinder<T extends RefundActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup passes a description string that becomes the text of the error raised when the id
   * is absent. A layout missing any of these ids therefore fails here, not later with a null
   * field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each view that gets both a field and a listener, so the listener is attached to
    // exactly the instance that was cast into the field.
    View view;
    view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
    target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
    // DebouncingOnClickListener drops taps that arrive too soon after a previous one. doClick then
    // hands the view to onClick, which chooses its action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without a click handler are found and cast in one expression; castView fails if the
    // view's real class does not match the field type, for example if header_title were not an
    // FTTextView.
    target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.header_btn_right, "field 'headerBtnRight' and method 'onClick'");
    target.headerBtnRight = finder.castView(view, R.id.header_btn_right, "field 'headerBtnRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.refundAmount = finder.castView(finder.findRequiredView(source, R.id.refund_amount, "field 'refundAmount'"), R.id.refund_amount, "field 'refundAmount'");
    target.refundTips = finder.castView(finder.findRequiredView(source, R.id.refund_tips, "field 'refundTips'"), R.id.refund_tips, "field 'refundTips'");
    target.refundReasonTips = finder.castView(finder.findRequiredView(source, R.id.refund_reason_tips, "field 'refundReasonTips'"), R.id.refund_reason_tips, "field 'refundReasonTips'");
    // The reason row is clickable so the form can open the reason list screen.
    view = finder.findRequiredView(source, R.id.refund_reason, "field 'refundReason' and method 'onClick'");
    target.refundReason = finder.castView(view, R.id.refund_reason, "field 'refundReason'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.refundDeclare = finder.castView(finder.findRequiredView(source, R.id.refund_declare, "field 'refundDeclare'"), R.id.refund_declare, "field 'refundDeclare'");
    target.refundSv = finder.castView(finder.findRequiredView(source, R.id.refund_sv, "field 'refundSv'"), R.id.refund_sv, "field 'refundSv'");
    // The submit button goes to the same onClick handler, where the refund request is built and
    // sent.
    view = finder.findRequiredView(source, R.id.refund_submit, "field 'refundSubmit' and method 'onClick'");
    target.refundSubmit = finder.castView(view, R.id.refund_submit, "field 'refundSubmit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // From here the fields belong to the result panel (refundOk*, refundSvOk) and the error panel.
    // All are bound up front even though the code shows only one of the form, result and error
    // panels at a time.
    target.refundBottom = finder.castView(finder.findRequiredView(source, R.id.refund_bottom, "field 'refundBottom'"), R.id.refund_bottom, "field 'refundBottom'");
    target.refundOkT1 = finder.castView(finder.findRequiredView(source, R.id.refund_ok_t1, "field 'refundOkT1'"), R.id.refund_ok_t1, "field 'refundOkT1'");
    target.refundOkCode = finder.castView(finder.findRequiredView(source, R.id.refund_ok_code, "field 'refundOkCode'"), R.id.refund_ok_code, "field 'refundOkCode'");
    target.refundOkTime = finder.castView(finder.findRequiredView(source, R.id.refund_ok_time, "field 'refundOkTime'"), R.id.refund_ok_time, "field 'refundOkTime'");
    target.refundOkType = finder.castView(finder.findRequiredView(source, R.id.refund_ok_type, "field 'refundOkType'"), R.id.refund_ok_type, "field 'refundOkType'");
    target.refundOkState = finder.castView(finder.findRequiredView(source, R.id.refund_ok_state, "field 'refundOkState'"), R.id.refund_ok_state, "field 'refundOkState'");
    target.refundOkAmount = finder.castView(finder.findRequiredView(source, R.id.refund_ok_amount, "field 'refundOkAmount'"), R.id.refund_ok_amount, "field 'refundOkAmount'");
    target.refundOkReason = finder.castView(finder.findRequiredView(source, R.id.refund_ok_reason, "field 'refundOkReason'"), R.id.refund_ok_reason, "field 'refundOkReason'");
    // The id and the field both keep the spelling decalre; renaming only one side breaks either
    // the lookup or the assignment.
    target.refundOkDecalre = finder.castView(finder.findRequiredView(source, R.id.refund_ok_decalre, "field 'refundOkDecalre'"), R.id.refund_ok_decalre, "field 'refundOkDecalre'");
    target.refundSvOkInfo = finder.castView(finder.findRequiredView(source, R.id.refund_sv_ok_info, "field 'refundSvOkInfo'"), R.id.refund_sv_ok_info, "field 'refundSvOkInfo'");
    target.refundSvOk = finder.castView(finder.findRequiredView(source, R.id.refund_sv_ok, "field 'refundSvOk'"), R.id.refund_sv_ok, "field 'refundSvOk'");
    target.refundSvErr = finder.castView(finder.findRequiredView(source, R.id.refund_sv_err, "field 'refundSvErr'"), R.id.refund_sv_err, "field 'refundSvErr'");
    target.refundDeclareTips = finder.castView(finder.findRequiredView(source, R.id.refund_declare_tips, "field 'refundDeclareTips'"), R.id.refund_declare_tips, "field 'refundDeclareTips'");
  }

  /**
   * Sets each of the 24 fields bound above back to null; only the field references are cleared and
   * nothing is called on the views.
   */
  @Override public void unbind(T target) {
    target.headerBack = null;
    target.headerTitle = null;
    target.headerBtnRight = null;
    target.header = null;
    target.refundAmount = null;
    target.refundTips = null;
    target.refundReasonTips = null;
    target.refundReason = null;
    target.refundDeclare = null;
    target.refundSv = null;
    target.refundSubmit = null;
    target.refundBottom = null;
    target.refundOkT1 = null;
    target.refundOkCode = null;
    target.refundOkTime = null;
    target.refundOkType = null;
    target.refundOkState = null;
    target.refundOkAmount = null;
    target.refundOkReason = null;
    target.refundOkDecalre = null;
    target.refundSvOkInfo = null;
    target.refundSvOk = null;
    target.refundSvErr = null;
    target.refundDeclareTips = null;
  }
}
