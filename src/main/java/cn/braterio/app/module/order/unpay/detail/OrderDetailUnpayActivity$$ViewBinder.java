/*
 * Connects the order-detail layout to OrderDetailUnpayActivity. bind looks up each required view
 * by id, stores it in the activity field of the same name and attaches debounced click listeners
 * that forward to the activity's handlers. unbind clears those fields again. Four buttons forward
 * clicks. The contact button goes to onClickNormalBtn. The service, delete and pay buttons all
 * share onClickStatusBtn. The header back button is wired to onBackPressed without being stored in
 * a field.
 */
package cn.braterio.app.module.order.unpay.detail;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

/**
 * The type parameter lets the same binder fill the fields of OrderDetailUnpayActivity or of any
 * subclass, since all fields are reached through target.
 */
public class OrderDetailUnpayActivity$$ViewBinder<T extends OrderDetailUnpayActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each cast or listener step must use the view found
    // just before it.
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // becomes part of that error. castView then converts the view to the field's declared type and
    // also throws with the description if the types do not match.
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.order_status_imv, "field 'orderStatusImv'");
    target.orderStatusImv = finder.castView(view, R.id.order_status_imv, "field 'orderStatusImv'");
    view = finder.findRequiredView(source, R.id.order_status_tv, "field 'orderStatusTv'");
    target.orderStatusTv = finder.castView(view, R.id.order_status_tv, "field 'orderStatusTv'");
    view = finder.findRequiredView(source, R.id.order_status_desc_tv, "field 'orderStatusDescTv'");
    target.orderStatusDescTv = finder.castView(view, R.id.order_status_desc_tv, "field 'orderStatusDescTv'");
    view = finder.findRequiredView(source, R.id.orderdetail_code, "field 'orderdetailCode'");
    target.orderdetailCode = finder.castView(view, R.id.orderdetail_code, "field 'orderdetailCode'");
    view = finder.findRequiredView(source, R.id.orderdetail_createtime, "field 'orderdetailCreatetime'");
    target.orderdetailCreatetime = finder.castView(view, R.id.orderdetail_createtime, "field 'orderdetailCreatetime'");
    view = finder.findRequiredView(source, R.id.orderdetail_product_container, "field 'orderdetailProductContainer'");
    target.orderdetailProductContainer = finder.castView(view, R.id.orderdetail_product_container, "field 'orderdetailProductContainer'");
    // The description names both the field and the method, so a missing view reports both bindings
    // that depend on it.
    view = finder.findRequiredView(source, R.id.orderdetail_contact_btn, "field 'orderdetailContactBtn' and method 'onClickNormalBtn'");
    target.orderdetailContactBtn = finder.castView(view, R.id.orderdetail_contact_btn, "field 'orderdetailContactBtn'");
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap does
    // not open the contact list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickNormalBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.orderdetail_wechatpay, "field 'orderdetailWechatpay'");
    target.orderdetailWechatpay = finder.castView(view, R.id.orderdetail_wechatpay, "field 'orderdetailWechatpay'");
    view = finder.findRequiredView(source, R.id.orderdetail_alipay, "field 'orderdetailAlipay'");
    target.orderdetailAlipay = finder.castView(view, R.id.orderdetail_alipay, "field 'orderdetailAlipay'");
    view = finder.findRequiredView(source, R.id.order_detail_discoupon_status, "field 'orderDetailDiscouponStatus'");
    target.orderDetailDiscouponStatus = finder.castView(view, R.id.order_detail_discoupon_status, "field 'orderDetailDiscouponStatus'");
    view = finder.findRequiredView(source, R.id.order_detail_discoupon, "field 'orderDetailDiscoupon'");
    target.orderDetailDiscoupon = finder.castView(view, R.id.order_detail_discoupon, "field 'orderDetailDiscoupon'");
    view = finder.findRequiredView(source, R.id.order_agreement_check, "field 'orderAgreementCheck'");
    target.orderAgreementCheck = finder.castView(view, R.id.order_agreement_check, "field 'orderAgreementCheck'");
    view = finder.findRequiredView(source, R.id.orderdetail_tips, "field 'orderdetailTips'");
    target.orderdetailTips = finder.castView(view, R.id.orderdetail_tips, "field 'orderdetailTips'");
    view = finder.findRequiredView(source, R.id.order_detail_content_sv, "field 'orderDetailContentSv'");
    target.orderDetailContentSv = finder.castView(view, R.id.order_detail_content_sv, "field 'orderDetailContentSv'");
    view = finder.findRequiredView(source, R.id.payAmoutTV, "field 'payAmoutTV'");
    target.payAmoutTV = finder.castView(view, R.id.payAmoutTV, "field 'payAmoutTV'");
    view = finder.findRequiredView(source, R.id.discountAmoutTV, "field 'discountAmoutTV'");
    target.discountAmoutTV = finder.castView(view, R.id.discountAmoutTV, "field 'discountAmoutTV'");
    // All three status buttons route to the same handler, which tells them apart by switching on
    // the view id.
    view = finder.findRequiredView(source, R.id.order_detail_service_btn, "field 'orderDetailServiceBtn' and method 'onClickStatusBtn'");
    target.orderDetailServiceBtn = finder.castView(view, R.id.order_detail_service_btn, "field 'orderDetailServiceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatusBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_del_btn, "field 'orderDetailDelBtn' and method 'onClickStatusBtn'");
    target.orderDetailDelBtn = finder.castView(view, R.id.order_detail_del_btn, "field 'orderDetailDelBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatusBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_paynow_btn, "field 'orderDetailPaynowBtn' and method 'onClickStatusBtn'");
    target.orderDetailPaynowBtn = finder.castView(view, R.id.order_detail_paynow_btn, "field 'orderDetailPaynowBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickStatusBtn(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.order_detail_valid_ll, "field 'orderDetailValidLl'");
    target.orderDetailValidLl = finder.castView(view, R.id.order_detail_valid_ll, "field 'orderDetailValidLl'");
    view = finder.findRequiredView(source, R.id.order_agreement_tv, "field 'orderAgreementTv'");
    target.orderAgreementTv = finder.castView(view, R.id.order_agreement_tv, "field 'orderAgreementTv'");
    // This view gets only a listener and no field, which is why unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * unbind sets the same 22 fields that bind filled back to null. The listeners stay attached to
   * the views. Activity code that runs after this must expect null fields, as the null check on
   * orderdetailTips in onPause does.
   */
  @Override
  public void unbind(T target) {
    target.header = null;
    target.orderStatusImv = null;
    target.orderStatusTv = null;
    target.orderStatusDescTv = null;
    target.orderdetailCode = null;
    target.orderdetailCreatetime = null;
    target.orderdetailProductContainer = null;
    target.orderdetailContactBtn = null;
    target.orderdetailWechatpay = null;
    target.orderdetailAlipay = null;
    target.orderDetailDiscouponStatus = null;
    target.orderDetailDiscoupon = null;
    target.orderAgreementCheck = null;
    target.orderdetailTips = null;
    target.orderDetailContentSv = null;
    target.payAmoutTV = null;
    target.discountAmoutTV = null;
    target.orderDetailServiceBtn = null;
    target.orderDetailDelBtn = null;
    target.orderDetailPaynowBtn = null;
    target.orderDetailValidLl = null;
    target.orderAgreementTv = null;
  }
}
