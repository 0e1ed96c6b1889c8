/*
 * Binds the activity's views by resource id for Butter Knife. `bind` looks up each required view
 * in the given source, casts it to the field's type and stores it on the target. `unbind` clears
 * the same fields to null. The two methods must cover the same set of fields, so a field added to
 * one needs adding to the other.
 */
package cn.braterio.app.module.lightmade;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

/**
 * Generic over the activity type so that subclasses of TalentServiceActivity reuse the same
 * bindings. It writes the activity's package-private fields directly, which is why it sits in the
 * same package.
 */
public class TalentServiceActivity$$ViewBinder<T extends cn.braterio.app.module.lightmade.TalentServiceActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails instead of returning null when the id is absent from source, and
    // the quoted description is what its error names. The cast then fails if the layout's widget
    // type differs from the declared field type.
    view = finder.findRequiredView(source, R.id.header_back, "field 'headerBack'");
    target.headerBack = finder.castView(view, R.id.header_back, "field 'headerBack'");
    view = finder.findRequiredView(source, R.id.header_title, "field 'headerTitle'");
    target.headerTitle = finder.castView(view, R.id.header_title, "field 'headerTitle'");
    view = finder.findRequiredView(source, R.id.talentServiceContent, "field 'talentServiceContent'");
    target.talentServiceContent = finder.castView(view, R.id.talentServiceContent, "field 'talentServiceContent'");
    view = finder.findRequiredView(source, R.id.nextBtn, "field 'nextBtn'");
    target.nextBtn = finder.castView(view, R.id.nextBtn, "field 'nextBtn'");
    view = finder.findRequiredView(source, R.id.stepView, "field 'stepView'");
    target.stepView = finder.castView(view, R.id.stepView, "field 'stepView'");
    view = finder.findRequiredView(source, R.id.infoLL, "field 'infoLL'");
    target.infoLL = finder.castView(view, R.id.infoLL, "field 'infoLL'");
    view = finder.findRequiredView(source, R.id.requirementRG, "field 'requirementRG'");
    target.requirementRG = finder.castView(view, R.id.requirementRG, "field 'requirementRG'");
    view = finder.findRequiredView(source, R.id.requirement0, "field 'requirement0'");
    target.requirement0 = finder.castView(view, R.id.requirement0, "field 'requirement0'");
    view = finder.findRequiredView(source, R.id.requirement1, "field 'requirement1'");
    target.requirement1 = finder.castView(view, R.id.requirement1, "field 'requirement1'");
    view = finder.findRequiredView(source, R.id.requirement2, "field 'requirement2'");
    target.requirement2 = finder.castView(view, R.id.requirement2, "field 'requirement2'");
    // The id expand is bound to the field epandEdt, so the description names the field, not the
    // id.
    view = finder.findRequiredView(source, R.id.expand, "field 'epandEdt'");
    target.epandEdt = finder.castView(view, R.id.expand, "field 'epandEdt'");
    view = finder.findRequiredView(source, R.id.wechatEDT, "field 'wechatEDT'");
    target.wechatEDT = finder.castView(view, R.id.wechatEDT, "field 'wechatEDT'");
    view = finder.findRequiredView(source, R.id.phoneEDT, "field 'phoneEDT'");
    target.phoneEDT = finder.castView(view, R.id.phoneEDT, "field 'phoneEDT'");
    view = finder.findRequiredView(source, R.id.nextBtnLL, "field 'nextBtnLL'");
    target.nextBtnLL = finder.castView(view, R.id.nextBtnLL, "field 'nextBtnLL'");
    view = finder.findRequiredView(source, R.id.nation_rylist, "field 'nationRylist'");
    target.nationRylist = finder.castView(view, R.id.nation_rylist, "field 'nationRylist'");
    // The id area_rylist fills cityRylist; as with expand, the id and field names differ.
    view = finder.findRequiredView(source, R.id.area_rylist, "field 'cityRylist'");
    target.cityRylist = finder.castView(view, R.id.area_rylist, "field 'cityRylist'");
    view = finder.findRequiredView(source, R.id.chooseAreaRv, "field 'chooseAreaRv'");
    target.chooseAreaRv = finder.castView(view, R.id.chooseAreaRv, "field 'chooseAreaRv'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to its views so they can be released; the
    // fields are cleared in the same order bind sets them.
    target.headerBack = null;
    target.headerTitle = null;
    target.talentServiceContent = null;
    target.nextBtn = null;
    target.stepView = null;
    target.infoLL = null;
    target.requirementRG = null;
    target.requirement0 = null;
    target.requirement1 = null;
    target.requirement2 = null;
    target.epandEdt = null;
    target.wechatEDT = null;
    target.phoneEDT = null;
    target.nextBtnLL = null;
    target.nationRylist = null;
    target.cityRylist = null;
    target.chooseAreaRv = null;
  }
}
