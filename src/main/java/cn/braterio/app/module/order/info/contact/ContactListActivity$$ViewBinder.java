/*
 * Binds the activity's header field and wires the save and back buttons to clickSaveBtn and
 * onBackPressed. unbind clears only the header, because the buttons are not kept in fields.
 */
package cn.braterio.app.module.order.info.contact;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class ContactListActivity$$ViewBinder<T extends ContactListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.contact_info_save, "method 'clickSaveBtn'");
    // DebouncingOnClickListener ignores a click that follows another too closely, so a quick
    // double tap on save calls clickSaveBtn once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickSaveBtn(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.onBackPressed();
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.header = null;
  }
}
