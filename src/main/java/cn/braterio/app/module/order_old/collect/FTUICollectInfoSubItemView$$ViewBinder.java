/*
 * Wires the five child views of a collect-info row into the target's fields and clears them again.
 * bind finds each id in the source and casts it to the field's type. unbind nulls the same five
 * fields, so the row stops holding its views.
 */
package cn.braterio.app.module.order_old.collect;

import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.support.v7.widget.AppCompatRadioButton;
import android.view.View;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;

public class FTUICollectInfoSubItemView$$ViewBinder<T extends FTUICollectInfoSubItemView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each pair of calls finds the view first and then casts it. The quoted field name is used
        // only to label the failure when the id is missing or the type does not match.
        view = finder.findRequiredView(source, R.id.collectinfo_name, "field 'collectinfoName'");
        target.collectinfoName = finder.castView(view, R.id.collectinfo_name, "field 'collectinfoName'");
        view = finder.findRequiredView(source, R.id.collectinfo_value_edt, "field 'collectinfoValueEdt'");
        target.collectinfoValueEdt = finder.castView(view, R.id.collectinfo_value_edt, "field 'collectinfoValueEdt'");
        view = finder.findRequiredView(source, R.id.radio_btn_1, "field 'radioBtn1'");
        target.radioBtn1 = finder.castView(view, R.id.radio_btn_1, "field 'radioBtn1'");
        view = finder.findRequiredView(source, R.id.radio_btn_2, "field 'radioBtn2'");
        target.radioBtn2 = finder.castView(view, R.id.radio_btn_2, "field 'radioBtn2'");
        view = finder.findRequiredView(source, R.id.radio_group, "field 'radioGroup'");
        target.radioGroup = finder.castView(view, R.id.radio_group, "field 'radioGroup'");
    }

    @Override
    public void unbind(T target) {
        // This must null exactly the fields that bind sets. A field added to bind without a
        // matching line here keeps its view after unbind.
        target.collectinfoName = null;
        target.collectinfoValueEdt = null;
        target.radioBtn1 = null;
        target.radioBtn2 = null;
        target.radioGroup = null;
    }
}
