/*
 * Binds the header, the recycler list and the empty-state image of RefundReasonListActivity by id,
 * and unbind sets the same three fields back to null. None of these views gets a click listener
 * here.
 */
package cn.braterio.app.module.order_old.refund;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class RefundReasonListActivity$$ViewBinder<T extends RefundReasonListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.ryList = finder.castView(finder.findRequiredView(source, R.id.ryList, "field 'ryList'"), R.id.ryList, "field 'ryList'");
    target.noOrderTip = finder.castView(finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip'"), R.id.noOrderTip, "field 'noOrderTip'");
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.ryList = null;
    target.noOrderTip = null;
  }
}
