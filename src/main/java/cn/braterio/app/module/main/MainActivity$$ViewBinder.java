/*
 * Binds the main screen's views to a MainActivity instance for ButterKnife. bind finds each view
 * by id, casts it into the matching field, and attaches debouncing click listeners that call the
 * activity's tab, ad and ad-close handlers. unbind later clears the same fields. All five tab
 * buttons call onClickPager with the clicked view, so that method tells the tabs apart by view id
 * alone.
 */
package cn.braterio.app.module.main;

import android.view.View;
import android.widget.RadioButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTMainViewPager;
import cn.braterio.app.common.view.FTUITipRadioButton;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;

public class MainActivity$$ViewBinder<T extends cn.braterio.app.module.main.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description when the layout has no view with this id,
    // so renaming an id or a field means keeping the layout and the activity in step.
    view = finder.findRequiredView(source, R.id.main_vp, "field 'mainVp'");
    target.mainVp = (FTMainViewPager) finder.castView(view, R.id.main_vp, "field 'mainVp'");
    view = finder.findRequiredView(source, R.id.main_rb_qiyu, "field 'mainRbQiyu' and method 'onClickPager'");
    target.mainRbQiyu = (RadioButton) finder.castView(view, R.id.main_rb_qiyu, "field 'mainRbQiyu'");
    // DebouncingOnClickListener ignores further clicks until the current click has been handled
    // and re-enabled on the next frame, so a fast double tap does not run onClickPager twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPager(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_rb_live, "field 'mainRbLive' and method 'onClickPager'");
    target.mainRbLive = (FTUITipRadioButton) finder.castView(view, R.id.main_rb_live, "field 'mainRbLive'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPager(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_rb_secretary, "field 'mainRbSecretary' and method 'onClickPager'");
    target.mainRbSecretary = (RadioButton) finder.castView(view, R.id.main_rb_secretary, "field 'mainRbSecretary'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPager(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_rb_shopCart, "field 'mainRbShopCart' and method 'onClickPager'");
    target.mainRbShopCart = (FTUITipRadioButton) finder.castView(view, R.id.main_rb_shopCart, "field 'mainRbShopCart'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPager(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_rb_me, "field 'mainRbMe' and method 'onClickPager'");
    target.mainRbMe = (FTUITipRadioButton) finder.castView(view, R.id.main_rb_me, "field 'mainRbMe'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickPager(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.main_adview_prl, "field 'mainAdviewPrl' and method 'onClickAdView'");
    target.mainAdviewPrl = (PercentRelativeLayout) finder.castView(view, R.id.main_adview_prl, "field 'mainAdviewPrl'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickAdView();
        }
      });
    // The close button is looked up only to attach its listener and has no field, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.main_adview_close, "method 'onClickAdViewCloseBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClickAdViewCloseBtn();
        }
      });
  }

  /**
   * Only the fields are cleared; the listeners set in bind stay on the views. After this, fields
   * such as mainRbMe read null, which the activity's unread-event handler checks for.
   */
  @Override public void unbind(T target) {
    target.mainVp = null;
    target.mainRbQiyu = null;
    target.mainRbLive = null;
    target.mainRbSecretary = null;
    target.mainRbShopCart = null;
    target.mainRbMe = null;
    target.mainAdviewPrl = null;
  }
}
