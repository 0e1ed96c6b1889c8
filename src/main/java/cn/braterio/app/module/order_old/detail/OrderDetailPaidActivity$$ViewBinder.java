/*
 * Connects OrderDetailPaidActivity's inflated views to its fields and click handlers. bind goes
 * through a fixed list of view ids in source. For each id it stores the found view in the matching
 * target field and, for clickable ids, installs a listener that forwards to onClick,
 * onClickStatusBtn or clickHeaderBackBtn. unbind resets the stored fields to null. Every lookup
 * goes through findRequiredView, so the layout must already be set when bind runs; the activity
 * therefore calls ButterKnife.bind(this) right after setContentView.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

/**
 * T is bounded by the activity type, so any subclass instance can be passed as target. The fields
 * written here are non-private members of that activity and must stay that way for these
 * assignments to compile.
 */
public class OrderDetailPaidActivity$$ViewBinder<T extends cn.braterio.app.module.order_old.detail.OrderDetailPaidActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder decides how source is searched; ButterKnife has separate finders for an Activity, a
   * View and a Dialog. The String arguments are used only in the exception raised when an id is
   * missing or a view cannot be cast to its field's type, so a layout lacking any of these ids
   * makes bind fail at once.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One local is reused for every lookup and each step overwrites it, so a listener for a view
    // must be attached before the next findRequiredView reassigns it.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    // Ids that are both a field and an @OnClick target are looked up once, as the "field ... and
    // method ..." description records. The same view is stored in the field and then receives the
    // listener.
    view = finder.findRequiredView(source, R.id.order_pru_img, "field 'orderPruImg' and method 'onClick'");
    target.orderPruImg = finder.castView(view, R.id.order_pru_img, "field 'orderPruImg'");
    // DebouncingOnClickListener ignores a click that arrives before the main thread re-enables
    // clicking after the previous one. That enabled flag is static and shared by every such
    // listener, so two quick taps on different views here run only the first handler.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          // The clicked view is passed through so that onClick can switch on its id.
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_pru_title, "field 'orderPruTitle' and method 'onClick'");
    target.orderPruTitle = finder.castView(view, R.id.order_pru_title, "field 'orderPruTitle'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // These are display-only fields: bind just stores the references, and initView and
    // showStatusBtn later set their content and visibility.
    view = finder.findRequiredView(source, R.id.order_exchange_purchase, "field 'orderExchangePurchase'");
    target.orderExchangePurchase = finder.castView(view, R.id.order_exchange_purchase, "field 'orderExchangePurchase'");
    view = finder.findRequiredView(source, R.id.order_exchange, "field 'orderExchange'");
    target.orderExchange = finder.castView(view, R.id.order_exchange, "field 'orderExchange'");
    view = finder.findRequiredView(source, R.id.order_pru_date, "field 'orderPruDate'");
    target.orderPruDate = finder.castView(view, R.id.order_pru_date, "field 'orderPruDate'");
    view = finder.findRequiredView(source, R.id.order_pru_specifications, "field 'orderPruSpecifications'");
    target.orderPruSpecifications = finder.castView(view, R.id.order_pru_specifications, "field 'orderPruSpecifications'");
    view = finder.findRequiredView(source, R.id.order_pru_count, "field 'orderPruCount'");
    target.orderPruCount = finder.castView(view, R.id.order_pru_count, "field 'orderPruCount'");
    view = finder.findRequiredView(source, R.id.order_exchange_play_way, "field 'orderExchangePlayWay'");
    target.orderExchangePlayWay = finder.castView(view, R.id.order_exchange_play_way, "field 'orderExchangePlayWay'");
    view = finder.findRequiredView(source, R.id.order_exchange_indent_address, "field 'orderExchangeIndentAddress'");
    target.orderExchangeIndentAddress = finder.castView(view, R.id.order_exchange_indent_address, "field 'orderExchangeIndentAddress'");
    view = finder.findRequiredView(source, R.id.order_exchange_indent_address_c, "field 'orderExchangeIndentAddressC'");
    target.orderExchangeIndentAddressC = finder.castView(view, R.id.order_exchange_indent_address_c, "field 'orderExchangeIndentAddressC'");
    view = finder.findRequiredView(source, R.id.order_exchange_play_indent_photo_div, "field 'orderExchangePlayIndentPhotoDiv'");
    // No castView here, because the field is declared as plain View and the found view is assigned
    // directly.
    target.orderExchangePlayIndentPhotoDiv = view;
    view = finder.findRequiredView(source, R.id.order_exchange_play_indent_photo, "field 'orderExchangePlayIndentPhoto'");
    target.orderExchangePlayIndentPhoto = finder.castView(view, R.id.order_exchange_play_indent_photo, "field 'orderExchangePlayIndentPhoto'");
    view = finder.findRequiredView(source, R.id.order_exchange_address, "field 'orderExchangeAddress'");
    target.orderExchangeAddress = finder.castView(view, R.id.order_exchange_address, "field 'orderExchangeAddress'");
    view = finder.findRequiredView(source, R.id.order_exchange_play, "field 'orderExchangePlay'");
    target.orderExchangePlay = finder.castView(view, R.id.order_exchange_play, "field 'orderExchangePlay'");
    // initView calls setOnClickListener on this same passport view again whenever the order has
    // trip info. What a tap on it does therefore depends on whether that has run.
    view = finder.findRequiredView(source, R.id.order_info_passport, "field 'orderInfoPassport' and method 'onClick'");
    target.orderInfoPassport = finder.castView(view, R.id.order_info_passport, "field 'orderInfoPassport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_info_detail_code, "field 'orderInfoDetailCode'");
    target.orderInfoDetailCode = finder.castView(view, R.id.order_info_detail_code, "field 'orderInfoDetailCode'");
    view = finder.findRequiredView(source, R.id.order_info_detail_createtime, "field 'orderInfoDetailCreatetime'");
    target.orderInfoDetailCreatetime = finder.castView(view, R.id.order_info_detail_createtime, "field 'orderInfoDetailCreatetime'");
    view = finder.findRequiredView(source, R.id.order_info_detail_amount, "field 'orderInfoDetailAmount'");
    target.orderInfoDetailAmount = finder.castView(view, R.id.order_info_detail_amount, "field 'orderInfoDetailAmount'");
    view = finder.findRequiredView(source, R.id.order_info_detail_stuts, "field 'orderInfoDetailStuts'");
    target.orderInfoDetailStuts = finder.castView(view, R.id.order_info_detail_stuts, "field 'orderInfoDetailStuts'");
    view = finder.findRequiredView(source, R.id.order_service_txt, "field 'orderServiceTxt'");
    target.orderServiceTxt = finder.castView(view, R.id.order_service_txt, "field 'orderServiceTxt'");
    view = finder.findRequiredView(source, R.id.order_service_info, "field 'orderServiceInfo'");
    target.orderServiceInfo = finder.castView(view, R.id.order_service_info, "field 'orderServiceInfo'");
    view = finder.findRequiredView(source, R.id.service_time, "field 'serviceTime'");
    target.serviceTime = finder.castView(view, R.id.service_time, "field 'serviceTime'");
    // The seven status buttons go to onClickStatusBtn instead of onClick. That method sends the
    // comment button back to onClick, whose switch is where the evaluation screen is opened.
    view = finder.findRequiredView(source, R.id.orderdetail_comment_btn, "field 'orderdetailCommentBtn' and method 'onClickStatusBtn'");
    target.orderdetailCommentBtn = finder.castView(view, R.id.orderdetail_comment_btn, "field 'orderdetailCommentBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickStatusBtn(v);
        }
      });
    view = finder.findRequiredView(source, R.id.orderdetail_cancel_btn, "field 'orderdetailCancelBtn' and method 'onClickStatusBtn'");
    target.orderdetailCancelBtn = finder.castView(view, R.id.orderdetail_cancel_btn, "field 'orderdetailCancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickStatusBtn(v);
        }
      });
    view = finder.findRequiredView(source, R.id.orderdetail_complete_info_btn, "field 'orderdetailCompleteInfoBtn' and method 'onClickStatusBtn'");
    target.orderdetailCompleteInfoBtn = finder.castView(view, R.id.orderdetail_complete_info_btn, "field 'orderdetailCompleteInfoBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickStatusBtn(v);
        }
      });
    view = finder.findRequiredView(source, R.id.orderdetail_complete_passport_info_btn, "field 'orderdetailCompletePassportInfoBtn' and method 'onClickStatusBtn'");
    target.orderdetailCompletePassportInfoBtn = finder.castView(view, R.id.orderdetail_complete_passport_info_btn, "field 'orderdetailCompletePassportInfoBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickStatusBtn(v);
        }
      });
    view = finder.findRequiredView(source, R.id.orderdetail_drawback_btn, "field 'orderdetailDrawbackBtn' and method 'onClickStatusBtn'");
    target.orderdetailDrawbackBtn = finder.castView(view, R.id.orderdetail_drawback_btn, "field 'orderdetailDrawbackBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickStatusBtn(v);
        }
      });
    view = finder.findRequiredView(source, R.id.orderdetail_paynow_btn, "field 'orderdetailPaynowBtn' and method 'onClickStatusBtn'");
    target.orderdetailPaynowBtn = finder.castView(view, R.id.orderdetail_paynow_btn, "field 'orderdetailPaynowBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickStatusBtn(v);
        }
      });
    view = finder.findRequiredView(source, R.id.orderdetail_invoice_btn, "field 'orderdetailInvoiceBtn' and method 'onClickStatusBtn'");
    target.orderdetailInvoiceBtn = finder.castView(view, R.id.orderdetail_invoice_btn, "field 'orderdetailInvoiceBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClickStatusBtn(v);
        }
      });
    // header_back and the ids after it have no field in the activity. They are looked up only to
    // attach listeners, and unbind never touches them.
    view = finder.findRequiredView(source, R.id.header_back, "method 'clickHeaderBackBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.clickHeaderBackBtn();
        }
      });
    // This id and the contact, IM and call ids below are all bound to onClick, which tells them
    // apart by v.getId().
    view = finder.findRequiredView(source, R.id.order_exchange_play_invoice_btn, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.order_info_contact, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_call_im, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_call_guonei, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    view = finder.findRequiredView(source, R.id.btn_call_haiwai, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
    // chatIm shares a case with btn_call_im in onClick, so both open the IM screen.
    view = finder.findRequiredView(source, R.id.chatIm, "method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View v
        ) {
          target.onClick(v);
        }
      });
  }

  /**
   * Only the fields are reset to null. The listeners attached in bind stay on their views and keep
   * their reference to target.
   */
  @Override public void unbind(T target) {
    target.header = null;
    target.orderPruImg = null;
    target.orderPruTitle = null;
    target.orderExchangePurchase = null;
    target.orderExchange = null;
    target.orderPruDate = null;
    target.orderPruSpecifications = null;
    target.orderPruCount = null;
    target.orderExchangePlayWay = null;
    target.orderExchangeIndentAddress = null;
    target.orderExchangeIndentAddressC = null;
    target.orderExchangePlayIndentPhotoDiv = null;
    target.orderExchangePlayIndentPhoto = null;
    target.orderExchangeAddress = null;
    target.orderExchangePlay = null;
    target.orderInfoPassport = null;
    target.orderInfoDetailCode = null;
    target.orderInfoDetailCreatetime = null;
    target.orderInfoDetailAmount = null;
    target.orderInfoDetailStuts = null;
    target.orderServiceTxt = null;
    target.orderServiceInfo = null;
    target.serviceTime = null;
    target.orderdetailCommentBtn = null;
    target.orderdetailCancelBtn = null;
    target.orderdetailCompleteInfoBtn = null;
    target.orderdetailCompletePassportInfoBtn = null;
    target.orderdetailDrawbackBtn = null;
    target.orderdetailPaynowBtn = null;
    target.orderdetailInvoiceBtn = null;
  }
}
