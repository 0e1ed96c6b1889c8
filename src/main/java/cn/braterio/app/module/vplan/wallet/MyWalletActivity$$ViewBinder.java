/*
 * Attaches the wallet screen's views: it looks up the required list view and stores it in ryList,
 * and routes clicks on the header back button to the activity's onBackPressed through a debouncing
 * listener.
 */
package cn.braterio.app.module.vplan.wallet;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class MyWalletActivity$$ViewBinder<T extends MyWalletActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ryList, "field 'ryList'");
    target.ryList = finder.castView(view, R.id.ryList, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.header_btn_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the list reference is cleared; the back-button listener stays attached to its view.
    target.ryList = null;
  }
}
