/*
 * Connects the shop fragment's layout views to its fields and hooks up the header title click.
 * bind looks up each of the five views by id, casts it to the field's type and stores it on the
 * fragment. It gives the title a click listener that forwards to clickHeaderTitle. unbind sets the
 * same five fields back to null, so the fragment holds no views once they are released.
 */
package cn.braterio.app.module.shop;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.common.view.FTUIMenuView;
import cn.braterio.app.common.view.FTWebView;
import cn.braterio.app.common.view.refreshlayout.FTRefreshLayout;

public class ShopFragment$$ViewBinder<T extends ShopFragment> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is the text ButterKnife reports if the layout has no view with this
    // id; the title is looked up once and used for both the field and the listener.
    view = finder.findRequiredView(source, R.id.shop_header_title, "field 'shopHeaderTitle' and method 'clickHeaderTitle'");
    target.shopHeaderTitle = finder.castView(view, R.id.shop_header_title, "field 'shopHeaderTitle'");
    // The debouncing listener drops a tap that comes while an earlier one is still being handled,
    // so quick double taps reach clickHeaderTitle only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeaderTitle(p0);
      }
    });
    target.shopWv = finder.castView(finder.findRequiredView(source, R.id.shop_wv, "field 'shopWv'"), R.id.shop_wv, "field 'shopWv'");
    target.shopSrl = finder.castView(finder.findRequiredView(source, R.id.shop_srl, "field 'shopSrl'"), R.id.shop_srl, "field 'shopSrl'");
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.shopHeaderMenu = finder.castView(finder.findRequiredView(source, R.id.shop_header_menu, "field 'shopHeaderMenu'"), R.id.shop_header_menu, "field 'shopHeaderMenu'");
  }

  @Override public void unbind(T target) {
    target.shopHeaderTitle = null;
    target.shopWv = null;
    target.shopSrl = null;
    target.header = null;
    target.shopHeaderMenu = null;
  }
}
