/*
 * Wires the paid-order detail screen to its layout and back again. bind looks up each required
 * view by id, casts it to the field's declared type, and stores it on the target activity. It also
 * attaches click listeners that forward taps to the activity's onClickStatusBtn or onBackPressed.
 * unbind clears the stored view fields so the activity no longer holds them. bind must run after
 * the activity's content view is set, because every lookup searches that hierarchy.
 */
package cn.braterio.app.module.order.paid.detail;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIInfoTextView;

/**
 * The type parameter lets one binder serve the activity or any subclass of it, so every assignment
 * and callback goes through the typed target.
 */
public class OrderDetailPaidActivity$$ViewBinder<T extends cn.braterio.app.module.order.paid.detail.OrderDetailPaidActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // A single local is reused for each lookup; every pair of lines below first finds the view and
    // then casts and assigns it.
    View view;
    // findRequiredView fails, with the quoted description in the message, when the id is missing
    // from the inflated layout, so a layout edit that drops any of these ids breaks binding for
    // the whole screen.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    // castView uses the same description if the view is not of the expected type, for example if
    // the header stops being a RelativeLayout in the layout.
    target.header = (RelativeLayout) finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.order_detail_content_sv, "field 'orderDetailContentSv'");
    target.orderDetailContentSv = (ScrollView) finder.castView(view, R.id.order_detail_content_sv, "field 'orderDetailContentSv'");
    view = finder.findRequiredView(source, R.id.order_status_imv, "field 'orderStatusImv'");
    target.orderStatusImv = (FTImageView) finder.castView(view, R.id.order_status_imv, "field 'orderStatusImv'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'");
    target.orderStatusTv = (TextView) finder.castView(view, R.id.order_status_tv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.order_status_desc_tv, "field 'orderStatusDescTv'");
    target.orderStatusDescTv = (TextView) finder.castView(view, R.id.order_status_desc_tv, "field 'orderStatusDescTv'");
    // This view is both a field and a click target, which is why its description names the field
    // and the method.
    view = finder.findRequiredView(source, R.id.order_aftersale_btn, "field 'orderAftersaleBtn' and method 'onClickStatusBtn'");
    target.orderAftersaleBtn = (FTTextView) finder.castView(view, R.id.order_aftersale_btn, "field 'orderAftersaleBtn'");
    // The listener goes on the raw view found above, not on the cast field, but both refer to the
    // same object.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The tapped view is passed through, and onClickStatusBtn uses its id to choose the
        // action.
        target.onClickStatusBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_consultation_btn, "field 'orderConsultationBtn' and method 'onClickStatusBtn'");
    target.orderConsultationBtn = (FTTextView) finder.castView(view, R.id.order_consultation_btn, "field 'orderConsultationBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatusBtn(p0);
      }
    });
    // The comment button is also triggered from code when the activity is opened with the comment
    // action, so it must stay bound even when hidden.
    view = finder.findRequiredView(source, R.id.order_commonet_btn, "field 'orderCommonetBtn' and method 'onClickStatusBtn'");
    target.orderCommonetBtn = (FTTextView) finder.castView(view, R.id.order_commonet_btn, "field 'orderCommonetBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatusBtn(p0);
      }
    });
    // The info button is clicked from code for the complete-passport action, so its field has to
    // exist before the network callback runs.
    view = finder.findRequiredView(source, R.id.order_info_btn, "field 'orderInfoBtn' and method 'onClickStatusBtn'");
    target.orderInfoBtn = (FTTextView) finder.castView(view, R.id.order_info_btn, "field 'orderInfoBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatusBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderDetailSubTotal, "field 'orderDetailSubTotal'");
    target.orderDetailSubTotal = (FTTextView) finder.castView(view, R.id.orderDetailSubTotal, "field 'orderDetailSubTotal'");
    view = finder.findRequiredView(source, R.id.order_detail_product, "field 'orderDetailProduct'");
    // The product view type is resolved from this package, since it is not imported.
    target.orderDetailProduct = (FTUIOrderDetailProductView) finder.castView(view, R.id.order_detail_product, "field 'orderDetailProduct'");
    view = finder.findRequiredView(source, R.id.orderdetail_contact_name, "field 'orderdetailContactName'");
    target.orderdetailContactName = (FTUIInfoTextView) finder.castView(view, R.id.orderdetail_contact_name, "field 'orderdetailContactName'");
    view = finder.findRequiredView(source, R.id.orderdetail_contact_enname, "field 'orderdetailContactEnname'");
    target.orderdetailContactEnname = (FTUIInfoTextView) finder.castView(view, R.id.orderdetail_contact_enname, "field 'orderdetailContactEnname'");
    view = finder.findRequiredView(source, R.id.orderdetail_contact_phone, "field 'orderdetailContactPhone'");
    target.orderdetailContactPhone = (FTUIInfoTextView) finder.castView(view, R.id.orderdetail_contact_phone, "field 'orderdetailContactPhone'");
    view = finder.findRequiredView(source, R.id.orderdetail_contact_email, "field 'orderdetailContactEmail'");
    target.orderdetailContactEmail = (FTUIInfoTextView) finder.castView(view, R.id.orderdetail_contact_email, "field 'orderdetailContactEmail'");
    view = finder.findRequiredView(source, R.id.orderdetail_contact_wechat, "field 'orderdetailContactWechat'");
    target.orderdetailContactWechat = (FTUIInfoTextView) finder.castView(view, R.id.orderdetail_contact_wechat, "field 'orderdetailContactWechat'");
    view = finder.findRequiredView(source, R.id.orderdetail_contact_note, "field 'orderdetailContactNote'");
    target.orderdetailContactNote = (FTUIInfoTextView) finder.castView(view, R.id.orderdetail_contact_note, "field 'orderdetailContactNote'");
    view = finder.findRequiredView(source, R.id.orderdetail_collectinfo_Ll, "field 'orderdetailCollectinfoLl'");
    target.orderdetailCollectinfoLl = (LinearLayout) finder.castView(view, R.id.orderdetail_collectinfo_Ll, "field 'orderdetailCollectinfoLl'");
    view = finder.findRequiredView(source, R.id.orderdetail_code, "field 'orderdetailCode'");
    target.orderdetailCode = (FTUIInfoTextView) finder.castView(view, R.id.orderdetail_code, "field 'orderdetailCode'");
    view = finder.findRequiredView(source, R.id.orderdetail_createtime, "field 'orderdetailCreatetime'");
    target.orderdetailCreatetime = (FTUIInfoTextView) finder.castView(view, R.id.orderdetail_createtime, "field 'orderdetailCreatetime'");
    view = finder.findRequiredView(source, R.id.tripInfoTitleBtn, "field 'tripInfoTitleBtn'");
    target.tripInfoTitleBtn = (FTTextView) finder.castView(view, R.id.tripInfoTitleBtn, "field 'tripInfoTitleBtn'");
    view = finder.findRequiredView(source, R.id.tripInfoLl, "field 'tripInfoLl'");
    target.tripInfoLl = (LinearLayout) finder.castView(view, R.id.tripInfoLl, "field 'tripInfoLl'");
    view = finder.findRequiredView(source, R.id.order_detail_exchange_ll, "field 'orderDetailExchangeLl'");
    target.orderDetailExchangeLl = (LinearLayout) finder.castView(view, R.id.order_detail_exchange_ll, "field 'orderDetailExchangeLl'");
    view = finder.findRequiredView(source, R.id.order_detail_exchange_tv, "field 'orderDetailExchangeTv'");
    target.orderDetailExchangeTv = (FTTextView) finder.castView(view, R.id.order_detail_exchange_tv, "field 'orderDetailExchangeTv'");
    view = finder.findRequiredView(source, R.id.refundpolicy_title_btn, "field 'refundpolicyTitleBtn'");
    target.refundpolicyTitleBtn = (FTTextView) finder.castView(view, R.id.refundpolicy_title_btn, "field 'refundpolicyTitleBtn'");
    view = finder.findRequiredView(source, R.id.orderdetail_refundpolicy_Ll, "field 'orderdetailRefundpolicyLl'");
    target.orderdetailRefundpolicyLl = (LinearLayout) finder.castView(view, R.id.orderdetail_refundpolicy_Ll, "field 'orderdetailRefundpolicyLl'");
    view = finder.findRequiredView(source, R.id.refundpolicy_ll, "field 'refundpolicyLl'");
    target.refundpolicyLl = (LinearLayout) finder.castView(view, R.id.refundpolicy_ll, "field 'refundpolicyLl'");
    view = finder.findRequiredView(source, R.id.orderdetail_refundpolicy_tv, "field 'orderdetailRefundpolicyTv'");
    target.orderdetailRefundpolicyTv = (FTTextView) finder.castView(view, R.id.orderdetail_refundpolicy_tv, "field 'orderdetailRefundpolicyTv'");
    // Refund shares the status-button handler, and the handler tells the buttons apart by view id.
    view = finder.findRequiredView(source, R.id.order_refund_btn, "field 'orderRefundBtn' and method 'onClickStatusBtn'");
    target.orderRefundBtn = (FTTextView) finder.castView(view, R.id.order_refund_btn, "field 'orderRefundBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatusBtn(p0);
      }
    });
    // The back arrow has no field and only gets a listener, which is why unbind has nothing to
    // clear for it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This calls the activity's own onBackPressed, which only defers to the default back
        // behaviour.
        target.onBackPressed();
      }
    });
    // The exchange button is likewise listener-only; its taps reach the same dispatcher as the
    // status buttons.
    view = finder.findRequiredView(source, R.id.order_detail_exchange_btn, "method 'onClickStatusBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatusBtn(p0);
      }
    });
  }

  /**
   * Nulls each view field that bind assigned, in the same order. The click listeners stay attached
   * to the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.header = null;
    target.orderDetailContentSv = null;
    target.orderStatusImv = null;
    target.orderStatusTv = null;
    target.orderStatusDescTv = null;
    target.orderAftersaleBtn = null;
    target.orderConsultationBtn = null;
    target.orderCommonetBtn = null;
    target.orderInfoBtn = null;
    target.orderDetailSubTotal = null;
    target.orderDetailProduct = null;
    target.orderdetailContactName = null;
    target.orderdetailContactEnname = null;
    target.orderdetailContactPhone = null;
    target.orderdetailContactEmail = null;
    target.orderdetailContactWechat = null;
    target.orderdetailContactNote = null;
    target.orderdetailCollectinfoLl = null;
    target.orderdetailCode = null;
    target.orderdetailCreatetime = null;
    target.tripInfoTitleBtn = null;
    target.tripInfoLl = null;
    target.orderDetailExchangeLl = null;
    target.orderDetailExchangeTv = null;
    target.refundpolicyTitleBtn = null;
    target.orderdetailRefundpolicyLl = null;
    target.refundpolicyLl = null;
    target.orderdetailRefundpolicyTv = null;
    target.orderRefundBtn = null;
  }
}
