/*
 * Connects the passport edit screen's views to its fields and click handlers. bind looks up each
 * view by resource id in the source and casts it into the matching field. It also attaches
 * debounced click listeners to the birth field, the back button and the save button. unbind clears
 * only the fields; it does not remove the listeners.
 */
package cn.braterio.app.module.order.info.passport;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;

public class PassPortUpdateActivity$$ViewBinder<T extends PassPortUpdateActivity> implements ButterKnife.ViewBinder<T> {
	@Override
	public void bind(final ButterKnife.Finder finder, final T target, Object source) {
		// One View variable is reused for every lookup, because each view is stored in its field
		// right away.
		View view;
		// findRequiredView fails when the id is missing from the inflated layout, and its message
		// includes the quoted description.
		view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
		target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
		view = finder.findRequiredView(source, R.id.header, "field 'header'");
		target.header = finder.castView(view, R.id.header, "field 'header'");
		view = finder.findRequiredView(source, R.id.name_label, "field 'nameLabel'");
		target.nameLabel = finder.castView(view, R.id.name_label, "field 'nameLabel'");
		view = finder.findRequiredView(source, R.id.name, "field 'name'");
		target.name = finder.castView(view, R.id.name, "field 'name'");
		view = finder.findRequiredView(source, R.id.enname_label, "field 'ennameLabel'");
		target.ennameLabel = finder.castView(view, R.id.enname_label, "field 'ennameLabel'");
		view = finder.findRequiredView(source, R.id.pinyin, "field 'pinyin'");
		target.pinyin = finder.castView(view, R.id.pinyin, "field 'pinyin'");
		view = finder.findRequiredView(source, R.id.pass_code_label, "field 'passCodeLabel'");
		target.passCodeLabel = finder.castView(view, R.id.pass_code_label, "field 'passCodeLabel'");
		view = finder.findRequiredView(source, R.id.pass_code, "field 'passCode'");
		target.passCode = finder.castView(view, R.id.pass_code, "field 'passCode'");
		view = finder.findRequiredView(source, R.id.birth_label, "field 'birthLabel'");
		target.birthLabel = finder.castView(view, R.id.birth_label, "field 'birthLabel'");
		// The birth view is both a field and a click target, so its description names both.
		view = finder.findRequiredView(source, R.id.birth, "field 'birth' and method 'onClick'");
		target.birth = finder.castView(view, R.id.birth, "field 'birth'");
		// The debouncing listener drops repeat clicks that arrive before it re-enables, so a quick
		// double tap cannot open the date picker twice.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
		view = finder.findRequiredView(source, R.id.sex_male, "field 'sexMale'");
		target.sexMale = finder.castView(view, R.id.sex_male, "field 'sexMale'");
		view = finder.findRequiredView(source, R.id.sex_female, "field 'sexFemale'");
		target.sexFemale = finder.castView(view, R.id.sex_female, "field 'sexFemale'");
		view = finder.findRequiredView(source, R.id.national_label, "field 'nationalLabel'");
		target.nationalLabel = finder.castView(view, R.id.national_label, "field 'nationalLabel'");
		view = finder.findRequiredView(source, R.id.national, "field 'national'");
		target.national = finder.castView(view, R.id.national, "field 'national'");
		// The back button is bound only for its click, with no field, and routes to the activity's
		// onBackPressed.
		view = finder.findRequiredView(source, R.id.header_back, "method 'onBackPressed'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onBackPressed();
			}
		});
		// The save button shares onClick with the birth field; onClick tells the two apart by view
		// id.
		view = finder.findRequiredView(source, R.id.contact_info_save, "method 'onClick'");
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onClick(p0);
			}
		});
	}

	/**
	 * Only the view fields are nulled here, because the click listeners live on the views
	 * themselves.
	 */
	@Override
	public void unbind(T target) {
		target.headerTitle = null;
		target.header = null;
		target.nameLabel = null;
		target.name = null;
		target.ennameLabel = null;
		target.pinyin = null;
		target.passCodeLabel = null;
		target.passCode = null;
		target.birthLabel = null;
		target.birth = null;
		target.sexMale = null;
		target.sexFemale = null;
		target.nationalLabel = null;
		target.national = null;
	}
}
