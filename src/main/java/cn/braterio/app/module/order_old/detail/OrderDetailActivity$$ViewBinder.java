/*
 * Connects OrderDetailActivity's view fields and click handlers to its inflated layout. bind looks
 * up each view by resource id, casts it to the field's declared type and stores it on the target.
 * Clickable views also get a listener that forwards the tapped view to onClickNormalBtn or
 * onClickStatusBtn, where the view's id picks the action. unbind later clears the stored view
 * references, so the activity's fields are only usable between the two calls.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

@SuppressWarnings ("unchecked")
public class OrderDetailActivity$$ViewBinder<T extends OrderDetailActivity> implements ButterKnife.ViewBinder<T> {
	// Every lookup is required: if an id is absent from the layout, findRequiredView raises an
	// error whose message uses the quoted field or method description. Binding stops at that
	// point.
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.header, "field 'header'");
		// castView converts the found View to the field's declared type, for example
		// RelativeLayout for header. A layout element of another type fails here rather than later
		// in the activity.
		target.header = finder.castView(view, R.id.header, "field 'header'");
		view = finder.findRequiredView(source, R.id.orderdetail_code, "field 'orderdetailCode'");
		target.orderdetailCode = finder.castView(view, R.id.orderdetail_code, "field 'orderdetailCode'");
		view = finder.findRequiredView(source, R.id.orderdetail_createtime, "field 'orderdetailCreatetime'");
		target.orderdetailCreatetime = finder.castView(view, R.id.orderdetail_createtime, "field 'orderdetailCreatetime'");
		view = finder.findRequiredView(source, R.id.orderdetail_amount, "field 'orderdetailAmount'");
		target.orderdetailAmount = finder.castView(view, R.id.orderdetail_amount, "field 'orderdetailAmount'");
		view = finder.findRequiredView(source, R.id.orderdetail_status, "field 'orderdetailStatus'");
		target.orderdetailStatus = finder.castView(view, R.id.orderdetail_status, "field 'orderdetailStatus'");
		// The description names both the field and the handler because this one view fills
		// orderdetailProductContainer and also gets a click listener.
		view = finder.findRequiredView(source, R.id.orderdetail_product_container, "field 'orderdetailProductContainer' and method 'onClickNormalBtn'");
		target.orderdetailProductContainer = finder.castView(view, R.id.orderdetail_product_container, "field 'orderdetailProductContainer'");
		// DebouncingOnClickListener drops a click that comes before the previous one has finished
		// posting. A fast double tap therefore calls the handler only once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickNormalBtn(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.orderdetail_contact_btn, "field 'orderdetailContactBtn' and method 'onClickNormalBtn'");
		target.orderdetailContactBtn = finder.castView(view, R.id.orderdetail_contact_btn, "field 'orderdetailContactBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickNormalBtn(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.orderdetail_wechatpay, "field 'orderdetailWechatpay'");
		target.orderdetailWechatpay = finder.castView(view, R.id.orderdetail_wechatpay, "field 'orderdetailWechatpay'");
		view = finder.findRequiredView(source, R.id.orderdetail_alipay, "field 'orderdetailAlipay'");
		target.orderdetailAlipay = finder.castView(view, R.id.orderdetail_alipay, "field 'orderdetailAlipay'");
		view = finder.findRequiredView(source, R.id.order_detail_content_sv, "field 'orderDetailContentSv'");
		target.orderDetailContentSv = finder.castView(view, R.id.order_detail_content_sv, "field 'orderDetailContentSv'");
		// The pay, comment, cancel, complete-info, passport, drawback and invoice buttons all
		// forward to onClickStatusBtn. Each must keep a distinct id, because that method switches
		// on view.getId().
		view = finder.findRequiredView(source, R.id.orderdetail_paynow_btn, "field 'orderdetailPaynowBtn' and method 'onClickStatusBtn'");
		target.orderdetailPaynowBtn = finder.castView(view, R.id.orderdetail_paynow_btn, "field 'orderdetailPaynowBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickStatusBtn(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.orderdetail_bottom, "field 'orderdetailBottom'");
		target.orderdetailBottom = finder.castView(view, R.id.orderdetail_bottom, "field 'orderdetailBottom'");
		view = finder.findRequiredView(source, R.id.orderdetail_tips, "field 'orderdetailTips'");
		target.orderdetailTips = finder.castView(view, R.id.orderdetail_tips, "field 'orderdetailTips'");
		view = finder.findRequiredView(source, R.id.order_detail_discoupon_status, "field 'orderDetailDiscouponStatus'");
		target.orderDetailDiscouponStatus = finder.castView(view, R.id.order_detail_discoupon_status, "field 'orderDetailDiscouponStatus'");
		view = finder.findRequiredView(source, R.id.order_detail_discoupon, "field 'orderDetailDiscoupon'");
		target.orderDetailDiscoupon = finder.castView(view, R.id.order_detail_discoupon, "field 'orderDetailDiscoupon'");
		view = finder.findRequiredView(source, R.id.orderdetail_shoufuyou, "field 'orderdetailShoufuyou'");
		target.orderdetailShoufuyou = finder.castView(view, R.id.orderdetail_shoufuyou, "field 'orderdetailShoufuyou'");
		view = finder.findRequiredView(source, R.id.orderdetail_comment_btn, "field 'orderdetailCommentBtn' and method 'onClickStatusBtn'");
		target.orderdetailCommentBtn = finder.castView(view, R.id.orderdetail_comment_btn, "field 'orderdetailCommentBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickStatusBtn(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.orderdetail_cancel_btn, "field 'orderdetailCancelBtn' and method 'onClickStatusBtn'");
		target.orderdetailCancelBtn = finder.castView(view, R.id.orderdetail_cancel_btn, "field 'orderdetailCancelBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickStatusBtn(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.orderdetail_complete_info_btn, "field 'orderdetailCompleteInfoBtn' and method 'onClickStatusBtn'");
		target.orderdetailCompleteInfoBtn = finder.castView(view, R.id.orderdetail_complete_info_btn, "field 'orderdetailCompleteInfoBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickStatusBtn(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.orderdetail_complete_passport_info_btn, "field 'orderdetailCompletePassportInfoBtn' and method 'onClickStatusBtn'");
		target.orderdetailCompletePassportInfoBtn = finder.castView(view, R.id.orderdetail_complete_passport_info_btn, "field 'orderdetailCompletePassportInfoBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickStatusBtn(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.orderdetail_drawback_btn, "field 'orderdetailDrawbackBtn' and method 'onClickStatusBtn'");
		target.orderdetailDrawbackBtn = finder.castView(view, R.id.orderdetail_drawback_btn, "field 'orderdetailDrawbackBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickStatusBtn(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.orderdetail_invoice_btn, "field 'orderdetailInvoiceBtn' and method 'onClickStatusBtn'");
		target.orderdetailInvoiceBtn = finder.castView(view, R.id.orderdetail_invoice_btn, "field 'orderdetailInvoiceBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickStatusBtn(p0);
			}
		});
		// The back button gets only a listener and no field, so unbind has nothing to clear for
		// it.
		view = finder.findRequiredView(source, R.id.header_back, "method 'onClickNormalBtn'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onClickNormalBtn(p0);
			}
		});
	}

	// Sets all 22 bound fields to null so the activity no longer holds its views. The click
	// listeners stay attached to the views themselves.
	@Override public void unbind(T target) {
		target.header = null;
		target.orderdetailCode = null;
		target.orderdetailCreatetime = null;
		target.orderdetailAmount = null;
		target.orderdetailStatus = null;
		target.orderdetailProductContainer = null;
		target.orderdetailContactBtn = null;
		target.orderdetailWechatpay = null;
		target.orderdetailAlipay = null;
		target.orderDetailContentSv = null;
		target.orderdetailPaynowBtn = null;
		target.orderdetailBottom = null;
		target.orderdetailTips = null;
		target.orderDetailDiscouponStatus = null;
		target.orderDetailDiscoupon = null;
		target.orderdetailShoufuyou = null;
		target.orderdetailCommentBtn = null;
		target.orderdetailCancelBtn = null;
		target.orderdetailCompleteInfoBtn = null;
		target.orderdetailCompletePassportInfoBtn = null;
		target.orderdetailDrawbackBtn = null;
		target.orderdetailInvoiceBtn = null;
	}
}
