/*
 * Connects the nine child views of FTUIOrderStatusLayout to its fields and routes taps on eight of
 * them to the layout's onClick. For each id, bind finds the view in source and casts it to the
 * field type. For every button except orderAmount, it also sets a DebouncingOnClickListener that
 * forwards the tapped view to target.onClick. unbind nulls all nine fields but leaves the
 * listeners on the views.
 */
package cn.braterio.app.module.order_old.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class FTUIOrderStatusLayout$$ViewBinder<T extends FTUIOrderStatusLayout> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // orderAmount only displays text, so unlike the buttons below it gets no click listener.
    view = finder.findRequiredView(source, R.id.order_amount, "field 'orderAmount'");
    target.orderAmount = finder.castView(view, R.id.order_amount, "field 'orderAmount'");
    // If the id is missing, findRequiredView fails with this description, which names both the
    // field and the click method.
    view = finder.findRequiredView(source, R.id.order_cancel_btn, "field 'orderCancelBtn' and method 'onClick'");
    target.orderCancelBtn = finder.castView(view, R.id.order_cancel_btn, "field 'orderCancelBtn'");
    // DebouncingOnClickListener drops clicks that arrive before the previous click has been
    // handled on the main thread, so a rapid double tap reaches onClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          // The view passed on carries its id, and onClick switches on that id to pick the
          // callback.
          target.onClick(v);
        }
      });
    // Every remaining button repeats the same find, cast and listener steps used for the cancel
    // button.
    view = finder.findRequiredView(source, R.id.order_commentnow_btn, "field 'orderCommentnowBtn' and method 'onClick'");
    target.orderCommentnowBtn = finder.castView(view, R.id.order_commentnow_btn, "field 'orderCommentnowBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_complete_info_btn, "field 'orderCompleteInfoBtn' and method 'onClick'");
    target.orderCompleteInfoBtn = finder.castView(view, R.id.order_complete_info_btn, "field 'orderCompleteInfoBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The id passed here must match a case in the layout's onClick switch, or taps on this button
    // call nothing.
    view = finder.findRequiredView(source, R.id.order_complete_passport_info_btn, "field 'orderCompletePassportInfoBtn' and method 'onClick'");
    target.orderCompletePassportInfoBtn = finder.castView(view, R.id.order_complete_passport_info_btn, "field 'orderCompletePassportInfoBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_drawback_btn, "field 'orderDrawbackBtn' and method 'onClick'");
    target.orderDrawbackBtn = finder.castView(view, R.id.order_drawback_btn, "field 'orderDrawbackBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_paynow_btn, "field 'orderPaynowBtn' and method 'onClick'");
    target.orderPaynowBtn = finder.castView(view, R.id.order_paynow_btn, "field 'orderPaynowBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_complaint_btn, "field 'orderComplaintBtn' and method 'onClick'");
    target.orderComplaintBtn = finder.castView(view, R.id.order_complaint_btn, "field 'orderComplaintBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // The consultation button is the last of the eight; a new button needs both a block here and a
    // line in unbind.
    view = finder.findRequiredView(source, R.id.order_consultation_btn, "field 'orderConsultationBtn' and method 'onClick'");
    target.orderConsultationBtn = finder.castView(view, R.id.order_consultation_btn, "field 'orderConsultationBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners attached in bind stay on the
    // views.
    target.orderAmount = null;
    target.orderCancelBtn = null;
    target.orderCommentnowBtn = null;
    target.orderCompleteInfoBtn = null;
    target.orderCompletePassportInfoBtn = null;
    target.orderDrawbackBtn = null;
    target.orderPaynowBtn = null;
    target.orderComplaintBtn = null;
    target.orderConsultationBtn = null;
  }
}
