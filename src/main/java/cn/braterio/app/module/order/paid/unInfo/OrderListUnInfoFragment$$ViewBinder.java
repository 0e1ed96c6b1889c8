/*
 * Binds the fragment's list and empty-state image to its fields and sends debounced taps on that
 * image to the fragment's retry handler.
 */
package cn.braterio.app.module.order.paid.unInfo;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;

public class OrderListUnInfoFragment$$ViewBinder<T extends cn.braterio.app.module.order.paid.unInfo.OrderListUnInfoFragment> implements ButterKnife.ViewBinder<T> {
	@Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		View view;
		// Each lookup fails at once with the quoted field name if the inflated layout lacks the
		// id, so a renamed id shows up on the first bind.
		view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
		target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
		view = finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip' and method 'clickNoOrderErrTip'");
		target.noOrderTip = finder.castView(view, R.id.noOrderTip, "field 'noOrderTip'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override public void doClick(
				View p0
			) {
				// The clicked view is cast to FTImageView to match the handler's parameter type,
				// and the call fails if a view of another type ever carries this listener.
				target.clickNoOrderErrTip(
					finder.<FTImageView>castParam(p0, "doClick", 0, "clickNoOrderErrTip", 0)
				);
			}
		});
	}

	/**
	 * Drops both view references; they are only set again by a later bind.
	 */
	@Override public void unbind(T target) {
		target.ryList = null;
		target.noOrderTip = null;
	}
}
