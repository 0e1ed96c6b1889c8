/*
 * Connects the view fields of PassPortUpdateActivity to the inflated layout and routes their
 * clicks to one handler. bind looks up each id in source through the finder, casts the view to its
 * field's type and stores it on target. The back button, the save text and the birth-date text
 * also get a click listener that calls target.onClick. unbind clears the same eighteen fields.
 * bind must run after the layout is in place, because every lookup is required.
 */
package cn.braterio.app.module.order_old.collect;

import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTEditText;
import cn.braterio.app.common.view.FTTextView;

/**
 * T is bounded by the activity so that the binder can assign its package-private fields directly.
 */
public class PassPortUpdateActivity$$ViewBinder<T extends PassPortUpdateActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string is what findRequiredView reports when the id is absent, and it
        // names both the field and the click method the view was needed for.
        view = (View) finder.findRequiredView(source, R.id.header_back, "field 'headerBack' and method 'onClick'");
        target.headerBack = (ImageButton) finder.castView(view, R.id.header_back, "field 'headerBack'");
        // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
        // handled, so a quick double tap does not act twice. doClick passes the view on so that
        // onClick can switch on its id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // Views that need no click handling are found and cast in one expression. A layout view of
        // the wrong type fails here at castView, not later when the activity uses the field.
        target.headerTitle = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'"), R.id.header_title, "field 'headerTitle'");
        view = (View) finder.findRequiredView(source, R.id.contact_info_save, "field 'contactInfoSave' and method 'onClick'");
        target.contactInfoSave = (FTTextView) finder.castView(view, R.id.contact_info_save, "field 'contactInfoSave'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.header = (RelativeLayout) finder.castView((View) finder.findRequiredView(source, R.id.header, "field 'header'"), R.id.header, "field 'header'");
        target.nameLabel = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.name_label, "field 'nameLabel'"), R.id.name_label, "field 'nameLabel'");
        target.name = (FTEditText) finder.castView((View) finder.findRequiredView(source, R.id.name, "field 'name'"), R.id.name, "field 'name'");
        target.ennameLabel = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.enname_label, "field 'ennameLabel'"), R.id.enname_label, "field 'ennameLabel'");
        target.pinyin = (FTEditText) finder.castView((View) finder.findRequiredView(source, R.id.pinyin, "field 'pinyin'"), R.id.pinyin, "field 'pinyin'");
        target.passCodeLabel = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.pass_code_label, "field 'passCodeLabel'"), R.id.pass_code_label, "field 'passCodeLabel'");
        target.passCode = (FTEditText) finder.castView((View) finder.findRequiredView(source, R.id.pass_code, "field 'passCode'"), R.id.pass_code, "field 'passCode'");
        target.birthLabel = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.birth_label, "field 'birthLabel'"), R.id.birth_label, "field 'birthLabel'");
        // Birth is a text view rather than an editor. Its text is set by the activity's initView
        // or by the date picker that a tap on it opens.
        view = (View) finder.findRequiredView(source, R.id.birth, "field 'birth' and method 'onClick'");
        target.birth = (FTTextView) finder.castView(view, R.id.birth, "field 'birth'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.sexLabel = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.sex_label, "field 'sexLabel'"), R.id.sex_label, "field 'sexLabel'");
        target.sexMale = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.sex_male, "field 'sexMale'"), R.id.sex_male, "field 'sexMale'");
        target.sexFemale = (AppCompatRadioButton) finder.castView((View) finder.findRequiredView(source, R.id.sex_female, "field 'sexFemale'"), R.id.sex_female, "field 'sexFemale'");
        // The group is bound as well, but the activity reads only the checked state of the two
        // buttons.
        target.sexRg = (RadioGroup) finder.castView((View) finder.findRequiredView(source, R.id.sex_rg, "field 'sexRg'"), R.id.sex_rg, "field 'sexRg'");
        target.nationalLabel = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.national_label, "field 'nationalLabel'"), R.id.national_label, "field 'nationalLabel'");
        target.national = (FTEditText) finder.castView((View) finder.findRequiredView(source, R.id.national, "field 'national'"), R.id.national, "field 'national'");
    }

    /**
     * Nulls every field that bind assigned, so the target holds no view references after
     * unbinding. The click listeners remain on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.headerBack = null;
        target.headerTitle = null;
        target.contactInfoSave = null;
        target.header = null;
        target.nameLabel = null;
        target.name = null;
        target.ennameLabel = null;
        target.pinyin = null;
        target.passCodeLabel = null;
        target.passCode = null;
        target.birthLabel = null;
        target.birth = null;
        target.sexLabel = null;
        target.sexMale = null;
        target.sexFemale = null;
        target.sexRg = null;
        target.nationalLabel = null;
        target.national = null;
    }
}
