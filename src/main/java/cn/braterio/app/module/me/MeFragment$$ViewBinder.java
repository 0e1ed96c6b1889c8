/*
 * Connects MeFragment's layout to the fragment's fields and click handler. bind looks up each
 * required view by id in source. It casts the nine views that back fields and stores them on
 * target. It gives thirteen views a debouncing click listener that forwards to target.onclick,
 * which picks its action from the view id. unbind clears only the nine stored fields, so the
 * listeners stay on the views until those views are discarded.
 */
package cn.braterio.app.module.me;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUITipTextView;
import cn.braterio.app.common.view.ReboundScrollView;
import cn.braterio.baseframe.common.view.CircleImageView;

public class MeFragment$$ViewBinder<T extends cn.braterio.app.module.me.MeFragment> implements ButterKnife.ViewBinder<T> {
	/**
	 * The last argument of each findRequiredView call is the description ButterKnife puts in its
	 * error when the id is not found. A layout without one of these ids therefore fails here at
	 * bind time, not later as a null field.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// The header is both a stored field and a click target, which is why its lookup
		// description names the field and the method.
		view = finder.findRequiredView(source, R.id.me_imv_user_header, "field 'meImvUserHeader' and method 'onclick'");
		// castView casts to the field's declared type and reports the same description if the view
		// has a different class. Changing the widget in the layout means changing the field type
		// too.
		target.meImvUserHeader = (CircleImageView) finder.castView(view, R.id.me_imv_user_header, "field 'meImvUserHeader'");
		// DebouncingOnClickListener suppresses rapid repeated clicks, so a double tap does not
		// open two screens.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				// The clicked view is passed through unchanged so onclick can switch on getId().
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_tv_name, "field 'meTvName'");
		target.meTvName = (FTTextView) finder.castView(view, R.id.me_tv_name, "field 'meTvName'");
		view = finder.findRequiredView(source, R.id.me_function_sv, "field 'meFunctionSv'");
		target.meFunctionSv = (ReboundScrollView) finder.castView(view, R.id.me_function_sv, "field 'meFunctionSv'");
		// The ID text view is also both a field and a click target. The fragment writes the member
		// id into it and opens a web page when it is tapped.
		view = finder.findRequiredView(source, R.id.me_vip_tv, "field 'meVipTv' and method 'onclick'");
		target.meVipTv = (TextView) finder.castView(view, R.id.me_vip_tv, "field 'meVipTv'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_order_unpay_tip, "field 'meOrderUnpayTip'");
		target.meOrderUnpayTip = (FTUITipTextView) finder.castView(view, R.id.me_order_unpay_tip, "field 'meOrderUnpayTip'");
		view = finder.findRequiredView(source, R.id.me_order_uninfo_tip, "field 'meOrderUninfoTip'");
		target.meOrderUninfoTip = (FTUITipTextView) finder.castView(view, R.id.me_order_uninfo_tip, "field 'meOrderUninfoTip'");
		view = finder.findRequiredView(source, R.id.me_order_unSure_tip, "field 'meOrderUnSureTip'");
		target.meOrderUnSureTip = (FTUITipTextView) finder.castView(view, R.id.me_order_unSure_tip, "field 'meOrderUnSureTip'");
		view = finder.findRequiredView(source, R.id.me_rl_discount_card_count, "field 'meRlDiscountCardCount'");
		target.meRlDiscountCardCount = (FTTextView) finder.castView(view, R.id.me_rl_discount_card_count, "field 'meRlDiscountCardCount'");
		view = finder.findRequiredView(source, R.id.me_order_sure_tip, "field 'meOrderSureTip'");
		target.meOrderSureTip = (FTUITipTextView) finder.castView(view, R.id.me_order_sure_tip, "field 'meOrderSureTip'");
		// From here on the views are wired only for clicks, so the local variable is reused and
		// nothing is stored on target.
		view = finder.findRequiredView(source, R.id.me_btn_setting, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_rl_discount_card, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_tv_video, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_tv_lightmade, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_order_unpay_btn, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_order_unInfo_btn, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_order_sure_btn, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_order_unSure_btn, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_order_refund_btn, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_order_findByPhone, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.me_tv_info, "method 'onclick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(View p0) {
				target.onclick(p0);
			}
		});
	}
	/**
	 * Nulls the nine fields bound above so the fragment holds no references to a discarded view
	 * tree. Views that only received listeners need no clearing here.
	 */
	@Override public void unbind(T target) {
		target.meImvUserHeader = null;
		target.meTvName = null;
		target.meFunctionSv = null;
		target.meVipTv = null;
		target.meOrderUnpayTip = null;
		target.meOrderUninfoTip = null;
		target.meOrderUnSureTip = null;
		target.meRlDiscountCardCount = null;
		target.meOrderSureTip = null;
	}
}
