/*
 * Connects a SecretaryOrderFragment to its layout: bind looks up five required views and stores
 * them in the fragment's fields, and unbind sets each of those fields back to null.
 */
package cn.braterio.app.module.secretary;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class SecretaryOrderFragment$$ViewBinder<T extends cn.braterio.app.module.secretary.SecretaryOrderFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.secretary_login, "field 'secretaryLoginBtn' and method 'login'");
    target.secretaryLoginBtn = finder.castView(view, R.id.secretary_login, "field 'secretaryLoginBtn'");
    // The login view is both a field and a button: the same view found above also gets a
    // DebouncingOnClickListener that calls the fragment's login.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.login();
      }
    });
    view = finder.findRequiredView(source, R.id.secretary_order_unLogin, "field 'secretaryOrderUnLogin'");
    target.secretaryOrderUnLogin = finder.castView(view, R.id.secretary_order_unLogin, "field 'secretaryOrderUnLogin'");
    view = finder.findRequiredView(source, R.id.orderRv, "field 'orderRv'");
    target.orderRv = finder.castView(view, R.id.orderRv, "field 'orderRv'");
    view = finder.findRequiredView(source, R.id.emptyView, "field 'emptyView'");
    target.emptyView = finder.castView(view, R.id.emptyView, "field 'emptyView'");
    view = finder.findRequiredView(source, R.id.secretary_order_login, "field 'secretaryOrderLogin'");
    target.secretaryOrderLogin = finder.castView(view, R.id.secretary_order_login, "field 'secretaryOrderLogin'");
  }

  @Override public void unbind(T target) {
    // Only field references are cleared here; the login click listener is left on its view.
    target.secretaryLoginBtn = null;
    target.secretaryOrderUnLogin = null;
    target.orderRv = null;
    target.emptyView = null;
    target.secretaryOrderLogin = null;
  }
}
