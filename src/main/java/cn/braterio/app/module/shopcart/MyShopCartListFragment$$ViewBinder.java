/*
 * Connects the cart fragment's layout to its fields and click handlers, and detaches them again.
 * bind looks up each required view by resource id in the source. It casts that view to its field's
 * type and stores it on the target. For the nine clickable views it also attaches a debouncing
 * listener that calls a target method. unbind sets the same fifteen fields back to null. The
 * description strings passed to the finder appear in ButterKnife's error message when a view is
 * missing or has the wrong type.
 */
package cn.braterio.app.module.shopcart;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

/**
 * Generic over the fragment type so it can write the fragment's package-private view fields and
 * call its handler methods directly.
 */
public class MyShopCartListFragment$$ViewBinder<T extends cn.braterio.app.module.shopcart.MyShopCartListFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused holder for each view that needs both a field and a listener, so the view is looked up
    // only once.
    View view;
    // findRequiredView throws instead of returning null when the id is absent, so a layout change
    // that drops this view fails here at bind time.
    view = finder.findRequiredView(source, R.id.btn_im, "field 'btnIm' and method 'onClick'");
    target.btnIm = finder.castView(view, R.id.btn_im, "field 'btnIm'");
    // ButterKnife's DebouncingOnClickListener drops a click that arrives before the previous
    // click's re-enable has run on the main thread, so a fast double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Six buttons share the fragment's onClick, which switches on the clicked view's id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_edit, "field 'btnEdit' and method 'onClick'");
    target.btnEdit = finder.castView(view, R.id.btn_edit, "field 'btnEdit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Has no click handler, so the lookup and the cast are done in one expression.
    target.ryList = finder.castView(finder.findRequiredView(source, R.id.ryList, "field 'ryList'"), R.id.ryList, "field 'ryList'");
    view = finder.findRequiredView(source, R.id.noOrderTip, "field 'noOrderTip' and method 'clickNoOrderErrTip'");
    target.noOrderTip = finder.castView(view, R.id.noOrderTip, "field 'noOrderTip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the handler's declared parameter type, so a view of
        // another type fails with a message naming this handler.
        target.clickNoOrderErrTip(
          finder.<cn.braterio.app.common.view.FTImageView>castParam(p0, "doClick", 0, "clickNoOrderErrTip", 0)
        );
      }
    });
    view = finder.findRequiredView(source, R.id.cart_list_all, "field 'cartListAll' and method 'clickAllCartBtn'");
    target.cartListAll = finder.castView(view, R.id.cart_list_all, "field 'cartListAll'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // This handler takes no arguments; it reads the checkbox's state from the bound field.
        target.clickAllCartBtn();
      }
    });
    view = finder.findRequiredView(source, R.id.paynow_btn, "field 'paynowBtn' and method 'clickPayNow'");
    target.paynowBtn = finder.castView(view, R.id.paynow_btn, "field 'paynowBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickPayNow();
      }
    });
    view = finder.findRequiredView(source, R.id.del_btn, "field 'delBtn' and method 'onClick'");
    target.delBtn = finder.castView(view, R.id.del_btn, "field 'delBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.clear_invalid_btn, "field 'clearInvalidBtn' and method 'onClick'");
    target.clearInvalidBtn = finder.castView(view, R.id.clear_invalid_btn, "field 'clearInvalidBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // No listener is bound for the back button; the fragment attaches its own in single-activity
    // mode.
    target.btnBack = finder.castView(finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'"), R.id.btn_back, "field 'btnBack'");
    target.headerTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.cartlistBottom = finder.castView(finder.findRequiredView(source, R.id.cartlist_bottom, "field 'cartlistBottom'"), R.id.cartlist_bottom, "field 'cartlistBottom'");
    target.tvCoupon = finder.castView(finder.findRequiredView(source, R.id.tv_coupon, "field 'tvCoupon'"), R.id.tv_coupon, "field 'tvCoupon'");
    view = finder.findRequiredView(source, R.id.btn_coupon, "field 'btnCoupon' and method 'onClick'");
    target.btnCoupon = finder.castView(view, R.id.btn_coupon, "field 'btnCoupon'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_history, "field 'btnHistory' and method 'onClick'");
    target.btnHistory = finder.castView(view, R.id.btn_history, "field 'btnHistory'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Called from the fragment's onDestroyView so it keeps no references to destroyed views; the
    // listeners set in bind stay on the views themselves.
    target.btnIm = null;
    target.btnEdit = null;
    target.ryList = null;
    target.noOrderTip = null;
    target.cartListAll = null;
    target.paynowBtn = null;
    target.delBtn = null;
    target.clearInvalidBtn = null;
    target.btnBack = null;
    target.headerTitle = null;
    target.header = null;
    target.cartlistBottom = null;
    target.tvCoupon = null;
    target.btnCoupon = null;
    target.btnHistory = null;
  }
}
