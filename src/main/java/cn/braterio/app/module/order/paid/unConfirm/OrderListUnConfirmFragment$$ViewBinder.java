/*
 * Connects OrderListUnConfirmFragment to its layout. bind looks up the list and the empty-order
 * image by id, casts them into the fragment's fields and routes taps on the image to
 * clickNoOrderErrTip. unbind clears both fields.
 */
package cn.braterio.app.module.order.paid.unConfirm;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class OrderListUnConfirmFragment$$ViewBinder<T extends cn.braterio.app.module.order.paid.unConfirm.OrderListUnConfirmFragment> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip' and method 'clickNoOrderErrTip'");
    target.noOrderTip = finder.castView(view, R.id.noOrderTip, "field 'noOrderTip'");
    // DebouncingOnClickListener drops a tap that arrives right after another, so a rapid double
    // tap reaches clickNoOrderErrTip once. The clicked view is cast back to FTImageView to match
    // the handler's parameter.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickNoOrderErrTip(
            finder.<cn.braterio.app.common.view.FTImageView>castParam(p0, "doClick", 0, "clickNoOrderErrTip", 0)
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.ryList = null;
    target.noOrderTip = null;
  }
}
