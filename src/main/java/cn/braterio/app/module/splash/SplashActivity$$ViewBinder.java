/*
 * Binds SplashActivity's ad image field and skip button field to the views with those ids in the
 * activity's layout. Clicks on the skip button are routed to clickSkillBtn through a debouncing
 * listener. unbind clears both fields so the activity stops holding the views.
 */
package cn.braterio.app.module.splash;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;

// Generated code from Butter Knife. Do not modify!
public class SplashActivity$$ViewBinder<T extends SplashActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ft_splash_imv_ad, "field 'ftSplashImvAd'");
    target.ftSplashImvAd = finder.castView(view, R.id.ft_splash_imv_ad, "field 'ftSplashImvAd'");
    view = finder.findRequiredView(source, R.id.ft_splash_btn_skill, "field 'ftSplashBtnSkill' and method 'clickSkillBtn'");
    target.ftSplashBtnSkill = finder.castView(view, R.id.ft_splash_btn_skill, "field 'ftSplashBtnSkill'");
    // The listener goes on the same view just cast into ftSplashBtnSkill, so the field and the
    // click handler share one button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSkillBtn();
      }
    });
  }

  @Override public void unbind(T target) {
    target.ftSplashImvAd = null;
    target.ftSplashBtnSkill = null;
  }
}
