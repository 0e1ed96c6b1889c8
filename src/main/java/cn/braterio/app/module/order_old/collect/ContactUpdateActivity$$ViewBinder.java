/*
 * Wires ContactUpdateActivity's views and click handling. bind looks up each required view by
 * resource id in source, casts it to the field's declared type and stores it on target. It also
 * attaches debounced listeners to the save and back views, and both listeners call target.onClick.
 * unbind clears the same thirteen fields. bind has to run before any of these fields is read, and
 * after unbind they are null again.
 */
package cn.braterio.app.module.order_old.collect;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;

public class ContactUpdateActivity$$ViewBinder<T extends ContactUpdateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws instead of returning null when the layout lacks the id. The
        // description string ("field 'headerTitle'") names the binding in that error, so the
        // failure points at the field.
        view = (View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
        target.headerTitle = (FTTextView) finder.castView(view, R.id.header_title, "field 'headerTitle'");
        // contact_info_save serves as both a field and a click target, so one lookup feeds both,
        // and its description names both.
        view = (View) finder.findRequiredView(source, R.id.contact_info_save, "field 'contactInfoSave' and method 'onClick'");
        target.contactInfoSave = (FTTextView) finder.castView(view, R.id.contact_info_save, "field 'contactInfoSave'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread
        // re-enables it. A fast double tap on save therefore reaches onClick once, not twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
        view = (View) finder.findRequiredView(source, R.id.header, "field 'header'");
        target.header = (RelativeLayout) finder.castView(view, R.id.header, "field 'header'");
        view = (View) finder.findRequiredView(source, R.id.name, "field 'name'");
        target.name = (FTEditText) finder.castView(view, R.id.name, "field 'name'");
        view = (View) finder.findRequiredView(source, R.id.pinyin, "field 'pinyin'");
        target.pinyin = (FTEditText) finder.castView(view, R.id.pinyin, "field 'pinyin'");
        view = (View) finder.findRequiredView(source, R.id.phone, "field 'phone'");
        target.phone = (FTEditText) finder.castView(view, R.id.phone, "field 'phone'");
        view = (View) finder.findRequiredView(source, R.id.email, "field 'email'");
        target.email = (FTEditText) finder.castView(view, R.id.email, "field 'email'");
        view = (View) finder.findRequiredView(source, R.id.wechatid, "field 'wechatid'");
        target.wechatid = (FTEditText) finder.castView(view, R.id.wechatid, "field 'wechatid'");
        view = (View) finder.findRequiredView(source, R.id.name_label, "field 'nameLabel'");
        target.nameLabel = (FTTextView) finder.castView(view, R.id.name_label, "field 'nameLabel'");
        view = (View) finder.findRequiredView(source, R.id.enname_label, "field 'ennameLabel'");
        target.ennameLabel = (FTTextView) finder.castView(view, R.id.enname_label, "field 'ennameLabel'");
        view = (View) finder.findRequiredView(source, R.id.phone_label, "field 'phoneLabel'");
        target.phoneLabel = (FTTextView) finder.castView(view, R.id.phone_label, "field 'phoneLabel'");
        view = (View) finder.findRequiredView(source, R.id.email_label, "field 'emailLabel'");
        target.emailLabel = (FTTextView) finder.castView(view, R.id.email_label, "field 'emailLabel'");
        view = (View) finder.findRequiredView(source, R.id.wechat_label, "field 'wechatLabel'");
        target.wechatLabel = (FTTextView) finder.castView(view, R.id.wechat_label, "field 'wechatLabel'");
        // header_back has no field. The view is fetched only to attach the listener, which is why
        // unbind has nothing to clear for it.
        view = (View) finder.findRequiredView(source, R.id.header_back, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind(T target) {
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
