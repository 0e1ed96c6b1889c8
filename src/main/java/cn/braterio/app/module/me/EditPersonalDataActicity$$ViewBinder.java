/*
 * Connects the views of the profile layout to EditPersonalDataActicity's fields and sends their
 * clicks to its methods, then clears those fields again. bind finds each view by id in source
 * through the ButterKnife Finder, casts it to the field's declared type and stores it on target.
 * For clickable views it also installs a DebouncingOnClickListener that calls the matching target
 * method. unbind is meant to follow bind; it only nulls the fields, so the listeners stay attached
 * to the views.
 */
package cn.braterio.app.module.me;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTButton;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.CircleImageView;
import cn.braterio.baseframe.common.view.percentlayout.PercentRelativeLayout;

public class EditPersonalDataActicity$$ViewBinder<T extends EditPersonalDataActicity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when an id is absent from source, and the string argument names the
   * field and method for that failure message. Every id listed here must therefore exist in the
   * layout the activity inflates.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The local view is reused so that the same found instance gets both the field assignment and
    // the click listener.
    view = finder.findRequiredView(source, R.id.header_btn_back, "field 'headerBtnBack' and method 'finish'");
    target.headerBtnBack = finder.castView(view, R.id.header_btn_back, "field 'headerBtnBack'");
    // The debouncing listener ignores rapid repeat clicks, so a quick double tap on back reaches
    // finish once rather than twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish();
      }
    });
    // Display-only views are found and cast in a single expression with no listener attached;
    // castView checks the view against the field's declared type.
    target.tvTopTitle = finder.castView(finder.findRequiredView(source, R.id.header_title, "field 'tvTopTitle'"), R.id.header_title, "field 'tvTopTitle'");
    target.header = finder.castView(finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
    target.informationTvHeadPic = finder.castView(finder.findRequiredView(source, R.id.information_tv_head_pic, "field 'informationTvHeadPic'"), R.id.information_tv_head_pic, "field 'informationTvHeadPic'");
    target.informationImvHead = finder.castView(finder.findRequiredView(source, R.id.information_imv_head, "field 'informationImvHead'"), R.id.information_imv_head, "field 'informationImvHead'");
    view = finder.findRequiredView(source, R.id.information_head_rl, "field 'informationHeadRl' and method 'clickHeadPic'");
    target.informationHeadRl = finder.castView(view, R.id.information_head_rl, "field 'informationHeadRl'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickHeadPic();
      }
    });
    target.informationTvNickname = finder.castView(finder.findRequiredView(source, R.id.information_tv_nickname, "field 'informationTvNickname'"), R.id.information_tv_nickname, "field 'informationTvNickname'");
    // The nickname field is a text view, not an editor: tapping it opens a separate screen through
    // changeNickName, and the result is applied later in onActivityResult.
    view = finder.findRequiredView(source, R.id.information_edt_nickname, "field 'informationEdtNickname' and method 'changeNickName'");
    target.informationEdtNickname = finder.castView(view, R.id.information_edt_nickname, "field 'informationEdtNickname'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changeNickName();
      }
    });
    target.informationTvPhone = finder.castView(finder.findRequiredView(source, R.id.information_tv_phone, "field 'informationTvPhone'"), R.id.information_tv_phone, "field 'informationTvPhone'");
    view = finder.findRequiredView(source, R.id.information_edt_phone, "field 'informationEdtPhone' and method 'changePhone'");
    target.informationEdtPhone = finder.castView(view, R.id.information_edt_phone, "field 'informationEdtPhone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.changePhone();
      }
    });
    target.informationTvSocial = finder.castView(finder.findRequiredView(source, R.id.information_tv_social, "field 'informationTvSocial'"), R.id.information_tv_social, "field 'informationTvSocial'");
    target.informationTvSocialname = finder.castView(finder.findRequiredView(source, R.id.information_tv_socialname, "field 'informationTvSocialname'"), R.id.information_tv_socialname, "field 'informationTvSocialname'");
    target.informationRlBinded = finder.castView(finder.findRequiredView(source, R.id.information_rl_binded, "field 'informationRlBinded'"), R.id.information_rl_binded, "field 'informationRlBinded'");
    target.informationTvSocialWeixin = finder.castView(finder.findRequiredView(source, R.id.information_tv_social_weixin, "field 'informationTvSocialWeixin'"), R.id.information_tv_social_weixin, "field 'informationTvSocialWeixin'");
    view = finder.findRequiredView(source, R.id.information_btn_social_bind_weixin, "field 'informationBtnSocialBindWeixin' and method 'loginByWechat'");
    target.informationBtnSocialBindWeixin = finder.castView(view, R.id.information_btn_social_bind_weixin, "field 'informationBtnSocialBindWeixin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.loginByWechat();
      }
    });
    target.informationRlBind = finder.castView(finder.findRequiredView(source, R.id.information_rl_bind, "field 'informationRlBind'"), R.id.information_rl_bind, "field 'informationRlBind'");
    // The save button and the complete button both call saveInformation with the clicked view, and
    // the activity shows only one of the two at a time.
    view = finder.findRequiredView(source, R.id.information_save_btn, "field 'informationSaveBtn' and method 'saveInformation'");
    target.informationSaveBtn = finder.castView(view, R.id.information_save_btn, "field 'informationSaveBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveInformation(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.information_complete_btn, "field 'informationCompleteBtn' and method 'saveInformation'");
    target.informationCompleteBtn = finder.castView(view, R.id.information_complete_btn, "field 'informationCompleteBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.saveInformation(p0);
      }
    });
    // The skip text and the header back button both call finish, so either one leaves the screen
    // without saving anything.
    view = finder.findRequiredView(source, R.id.information_tv_skip, "field 'informationTvSkip' and method 'finish'");
    target.informationTvSkip = finder.castView(view, R.id.information_tv_skip, "field 'informationTvSkip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.finish();
      }
    });
    view = finder.findRequiredView(source, R.id.information_edt_vip, "field 'informationEdtVip' and method 'toVipActivity'");
    target.informationEdtVip = finder.castView(view, R.id.information_edt_vip, "field 'informationEdtVip'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toVipActivity(p0);
      }
    });
  }

  /**
   * Nulling every bound field drops the activity's references to its views; code that touches
   * these fields after unbind will see null.
   */
  @Override public void unbind(T target) {
    target.headerBtnBack = null;
    target.tvTopTitle = null;
    target.header = null;
    target.informationTvHeadPic = null;
    target.informationImvHead = null;
    target.informationHeadRl = null;
    target.informationTvNickname = null;
    target.informationEdtNickname = null;
    target.informationTvPhone = null;
    target.informationEdtPhone = null;
    target.informationTvSocial = null;
    target.informationTvSocialname = null;
    target.informationRlBinded = null;
    target.informationTvSocialWeixin = null;
    target.informationBtnSocialBindWeixin = null;
    target.informationRlBind = null;
    target.informationSaveBtn = null;
    target.informationCompleteBtn = null;
    target.informationTvSkip = null;
    target.informationEdtVip = null;
  }
}
