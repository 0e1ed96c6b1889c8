/*
 * Connects the three text views of one pending-review row to the ViewHolder fields. bind looks
 * each view up by id in the row's root and casts it into its field, and unbind sets the same
 * fields back to null. bind must run before any field is read. findRequiredView throws if an id is
 * missing from the inflated layout, so the row layout must hold all three ids.
 */
package cn.braterio.app.module.order.paid.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class OrderListPaidItemBeanViewBinder$ViewHolder$$ViewBinder<T extends OrderListPaidItemBeanViewBinder.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.pro_title_1, "field 'proTitle1'");
    target.proTitle1 = finder.castView(view, R.id.pro_title_1, "field 'proTitle1'");
    view = finder.findRequiredView(source, R.id.service_date_1, "field 'serviceDate1'");
    target.serviceDate1 = finder.castView(view, R.id.service_date_1, "field 'serviceDate1'");
    view = finder.findRequiredView(source, R.id.btn_comment_1, "field 'btnComment1'");
    target.btnComment1 = finder.castView(view, R.id.btn_comment_1, "field 'btnComment1'");
  }

  @Override
  public void unbind(T target) {
    target.proTitle1 = null;
    target.serviceDate1 = null;
    target.btnComment1 = null;
  }
}
