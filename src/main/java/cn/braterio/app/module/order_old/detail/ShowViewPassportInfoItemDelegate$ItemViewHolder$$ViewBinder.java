/*
 * Wires the six passport text views of ShowViewPassportInfoItemDelegate.ItemViewHolder to their
 * layout ids and clears them again. bind looks up each id in source through the finder and casts
 * the view to the field's declared type. unbind nulls the same six fields so the holder stops
 * referencing the views.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class ShowViewPassportInfoItemDelegate$ItemViewHolder$$ViewBinder<T extends ShowViewPassportInfoItemDelegate.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView fails if the id is not present in source, and the quoted field
        // description is what that failure reports; castView reuses the same description when the
        // view is not of the field's type.
        view = finder.findRequiredView(source, R.id.passport_info_cnname, "field 'passportInfoCnname'");
        target.passportInfoCnname = finder.castView(view, R.id.passport_info_cnname, "field 'passportInfoCnname'");
        view = finder.findRequiredView(source, R.id.passport_info_enname, "field 'passportInfoEnname'");
        target.passportInfoEnname = finder.castView(view, R.id.passport_info_enname, "field 'passportInfoEnname'");
        view = finder.findRequiredView(source, R.id.passport_info_code, "field 'passportInfoCode'");
        target.passportInfoCode = finder.castView(view, R.id.passport_info_code, "field 'passportInfoCode'");
        view = finder.findRequiredView(source, R.id.passport_info_birthday, "field 'passportInfoBirthday'");
        target.passportInfoBirthday = finder.castView(view, R.id.passport_info_birthday, "field 'passportInfoBirthday'");
        view = finder.findRequiredView(source, R.id.passport_info_sex, "field 'passportInfoSex'");
        target.passportInfoSex = finder.castView(view, R.id.passport_info_sex, "field 'passportInfoSex'");
        view = finder.findRequiredView(source, R.id.passport_info_nation, "field 'passportInfoNation'");
        target.passportInfoNation = finder.castView(view, R.id.passport_info_nation, "field 'passportInfoNation'");
    }

    @Override public void unbind(T target) {
        // Clears exactly the fields assigned in bind; a field added to bind needs a matching line
        // here.
        target.passportInfoCnname = null;
        target.passportInfoEnname = null;
        target.passportInfoCode = null;
        target.passportInfoBirthday = null;
        target.passportInfoSex = null;
        target.passportInfoNation = null;
    }
}
