/*
 * Connects OrderListRefundFragment to its inflated view. bind stores the list and the empty-state
 * image on the target, and it makes taps on the image call clickNoOrderErrTip with the view cast
 * to FTImageView. unbind nulls both fields so the fragment holds no views after teardown, but the
 * listener itself is left on the image.
 */
package cn.braterio.app.module.order.refund.list;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;

public class OrderListRefundFragment$$ViewBinder<T extends cn.braterio.app.module.order.refund.list.OrderListRefundFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
    // If either view is missing the lookup fails, and this text names the field or method it was
    // meant for.
    view = finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip' and method 'clickNoOrderErrTip'");
    target.noOrderTip = finder.castView(view, R.id.noOrderTip, "field 'noOrderTip'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickNoOrderErrTip(
            finder.<FTImageView>castParam(p0, "doClick", 0, "clickNoOrderErrTip", 0)
          );
        }
      });
  }

  @Override public void unbind(T target) {
    target.ryList = null;
    target.noOrderTip = null;
  }
}
