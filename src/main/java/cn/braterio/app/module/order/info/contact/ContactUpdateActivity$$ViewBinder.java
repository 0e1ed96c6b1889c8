/*
 * Connects the contact edit screen's fields and click handlers to views in its layout, using
 * ButterKnife's Finder to look each view up by resource id in the source. bind must run after the
 * layout is inflated, because findRequiredView fails when an id is absent and uses the quoted
 * description to name the field. unbind only clears the field references; the click listeners set
 * during bind stay on their views.
 */
package cn.braterio.app.module.order.info.contact;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class ContactUpdateActivity$$ViewBinder<T extends ContactUpdateActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup reuses the local view variable, so each cast must take place before the next
    // find overwrites it.
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    // This view is both stored in a field and given a listener, which is why its description names
    // the field and the method.
    view = finder.findRequiredView(source, R.id.contact_info_save, "field 'contactInfoSave' and method 'onClick'");
    target.contactInfoSave = finder.castView(view, R.id.contact_info_save, "field 'contactInfoSave'");
    // DebouncingOnClickListener passes a click on to doClick and ignores further clicks until it
    // re-enables itself, so a quick double tap on save does not send two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.header, "field 'header'");
    target.header = finder.castView(view, R.id.header, "field 'header'");
    view = finder.findRequiredView(source, R.id.name, "field 'name'");
    target.name = finder.castView(view, R.id.name, "field 'name'");
    view = finder.findRequiredView(source, R.id.pinyin, "field 'pinyin'");
    target.pinyin = finder.castView(view, R.id.pinyin, "field 'pinyin'");
    view = finder.findRequiredView(source, R.id.phone, "field 'phone'");
    target.phone = finder.castView(view, R.id.phone, "field 'phone'");
    view = finder.findRequiredView(source, R.id.email, "field 'email'");
    target.email = finder.castView(view, R.id.email, "field 'email'");
    view = finder.findRequiredView(source, R.id.wechatid, "field 'wechatid'");
    target.wechatid = finder.castView(view, R.id.wechatid, "field 'wechatid'");
    view = finder.findRequiredView(source, R.id.name_label, "field 'nameLabel'");
    target.nameLabel = finder.castView(view, R.id.name_label, "field 'nameLabel'");
    view = finder.findRequiredView(source, R.id.enname_label, "field 'ennameLabel'");
    target.ennameLabel = finder.castView(view, R.id.enname_label, "field 'ennameLabel'");
    view = finder.findRequiredView(source, R.id.phone_label, "field 'phoneLabel'");
    target.phoneLabel = finder.castView(view, R.id.phone_label, "field 'phoneLabel'");
    view = finder.findRequiredView(source, R.id.email_label, "field 'emailLabel'");
    target.emailLabel = finder.castView(view, R.id.email_label, "field 'emailLabel'");
    view = finder.findRequiredView(source, R.id.wechat_label, "field 'wechatLabel'");
    target.wechatLabel = finder.castView(view, R.id.wechat_label, "field 'wechatLabel'");
    // The back button has no field; only a listener is attached, and it routes the tap to the
    // activity's onBackPressed.
    view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onBackPressed();
      }
    });
  }

  /**
   * Nulls all thirteen bound fields so the activity stops holding views; the header_back view has
   * no field to clear.
   */
  @Override public void unbind(T target) {
    target.headerTitle = null;
    target.contactInfoSave = null;
    target.header = null;
    target.name = null;
    target.pinyin = null;
    target.phone = null;
    target.email = null;
    target.wechatid = null;
    target.nameLabel = null;
    target.ennameLabel = null;
    target.phoneLabel = null;
    target.emailLabel = null;
    target.wechatLabel = null;
  }
}
