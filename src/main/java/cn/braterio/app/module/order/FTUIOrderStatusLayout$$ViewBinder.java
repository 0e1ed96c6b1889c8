/*
 * Looks up each widget of the order-status row by its resource id and stores it in the matching
 * package-private field of FTUIOrderStatusLayout, then clears those fields again on unbind. Every
 * lookup uses findRequiredView, so a layout missing any of the eleven ids fails when binding
 * instead of leaving a null field. castView then converts each found view to the field's declared
 * type. unbind only drops the references and does not touch listeners or visibility.
 */
package cn.braterio.app.module.order;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class FTUIOrderStatusLayout$$ViewBinder<T extends cn.braterio.app.module.order.FTUIOrderStatusLayout> implements ButterKnife.ViewBinder<T> {
  /**
   * For the layout, source is the layout itself, because ButterKnife.bind(this) on a view searches
   * inside that same view.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each find and the cast after it must stay next to
    // each other in this order.
    View view;
    // The quoted text is used only in the error message that names the field when the id is
    // absent.
    view = finder.findRequiredView(source, R.id.order_amount, "field 'orderAmount'");
    target.orderAmount = finder.castView(view, R.id.order_amount, "field 'orderAmount'");
    view = finder.findRequiredView(source, R.id.order_cancel_btn, "field 'orderCancelBtn'");
    target.orderCancelBtn = finder.castView(view, R.id.order_cancel_btn, "field 'orderCancelBtn'");
    view = finder.findRequiredView(source, R.id.order_commentnow_btn, "field 'orderCommentnowBtn'");
    target.orderCommentnowBtn = finder.castView(view, R.id.order_commentnow_btn, "field 'orderCommentnowBtn'");
    view = finder.findRequiredView(source, R.id.order_complete_info_btn, "field 'orderCompleteInfoBtn'");
    target.orderCompleteInfoBtn = finder.castView(view, R.id.order_complete_info_btn, "field 'orderCompleteInfoBtn'");
    view = finder.findRequiredView(source, R.id.order_complete_passport_info_btn, "field 'orderCompletePassportInfoBtn'");
    target.orderCompletePassportInfoBtn = finder.castView(view, R.id.order_complete_passport_info_btn, "field 'orderCompletePassportInfoBtn'");
    view = finder.findRequiredView(source, R.id.order_drawback_btn, "field 'orderDrawbackBtn'");
    target.orderDrawbackBtn = finder.castView(view, R.id.order_drawback_btn, "field 'orderDrawbackBtn'");
    view = finder.findRequiredView(source, R.id.order_paynow_btn, "field 'orderPaynowBtn'");
    target.orderPaynowBtn = finder.castView(view, R.id.order_paynow_btn, "field 'orderPaynowBtn'");
    view = finder.findRequiredView(source, R.id.order_complaint_btn, "field 'orderComplaintBtn'");
    target.orderComplaintBtn = finder.castView(view, R.id.order_complaint_btn, "field 'orderComplaintBtn'");
    view = finder.findRequiredView(source, R.id.order_consultation_btn, "field 'orderConsultationBtn'");
    target.orderConsultationBtn = finder.castView(view, R.id.order_consultation_btn, "field 'orderConsultationBtn'");
    view = finder.findRequiredView(source, R.id.order_del_btn, "field 'orderDelBtn'");
    target.orderDelBtn = finder.castView(view, R.id.order_del_btn, "field 'orderDelBtn'");
    view = finder.findRequiredView(source, R.id.order_recepit_btn, "field 'orderRecepitBtn'");
    target.orderRecepitBtn = finder.castView(view, R.id.order_recepit_btn, "field 'orderRecepitBtn'");
  }

  /**
   * After this runs, every getter on the layout returns null until the layout is bound again.
   */
  @Override public void unbind(T target) {
    target.orderAmount = null;
    target.orderCancelBtn = null;
    target.orderCommentnowBtn = null;
    target.orderCompleteInfoBtn = null;
    target.orderCompletePassportInfoBtn = null;
    target.orderDrawbackBtn = null;
    target.orderPaynowBtn = null;
    target.orderComplaintBtn = null;
    target.orderConsultationBtn = null;
    target.orderDelBtn = null;
    target.orderRecepitBtn = null;
  }
}
