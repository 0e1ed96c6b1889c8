/*
 * Binds DiscouponListActivity's header and list views by id and routes the back button to
 * onBackPressed through a debouncing listener. unbind clears the two fields.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.XRecyclerView.XRecyclerView;

public class DiscouponListActivity$$ViewBinder<T extends DiscouponListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.header = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.ryList = (XRecyclerView) finder.castView((View) finder.findRequiredView(source, R.id.ryList, "field 'ryList'"), R.id.ryList, "field 'ryList'");
    // The back button is looked up only to attach its listener, which is why unbind has no field
    // for it.
    view = (View) finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override public void unbind(T target) {
    target.header = null;
    target.ryList = null;
  }
}
