/*
 * Finds the four views of a paid-order row by id and stores them in the holder's fields; the
 * lookup fails right away if any id is missing from the row layout.
 */
package cn.braterio.app.module.order.paid.unInfo;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class OrderListUnInfoItemDelegate$OrderItemViewHolder$$ViewBinder<T extends cn.braterio.app.module.order.paid.unInfo.OrderListUnInfoItemDelegate.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
	/**
	 * The quoted field names show up in the error when a required view is missing, which points to
	 * the field to check.
	 */
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		view = finder.findRequiredView(source, R.id.order_orderId, "field 'orderOrderId'");
		target.orderOrderId = finder.castView(view, R.id.order_orderId, "field 'orderOrderId'");
		view = finder.findRequiredView(source, R.id.order_status, "field 'orderStatus'");
		target.orderStatus = finder.castView(view, R.id.order_status, "field 'orderStatus'");
		view = finder.findRequiredView(source, R.id.order_product, "field 'orderProduct'");
		target.orderProduct = finder.castView(view, R.id.order_product, "field 'orderProduct'");
		view = finder.findRequiredView(source, R.id.order_status_layout, "field 'orderStatusLayout'");
		target.orderStatusLayout = finder.castView(view, R.id.order_status_layout, "field 'orderStatusLayout'");
	}

	/**
	 * Clears all four references set in bind.
	 */
	@Override public void unbind(T target) {
		target.orderOrderId = null;
		target.orderStatus = null;
		target.orderProduct = null;
		target.orderStatusLayout = null;
	}
}
