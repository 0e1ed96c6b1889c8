/*
 * Connects the empty view's four child views to its fields when ButterKnife binds it, and clears
 * those fields again on unbind. Binding looks up each id in the source and fails at once if any of
 * the four is missing, rather than leaving a field null for later use.
 */
package cn.braterio.app.common.view;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUINormalEmptyView$$ViewBinder<T extends FTUINormalEmptyView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is absent. castView then converts the found view to
        // the field's declared type.
        target.emptyViewIcon = finder.castView((View) finder.findRequiredView(source, R.id.emptyView_icon, "field 'emptyViewIcon'"), R.id.emptyView_icon, "field 'emptyViewIcon'");
        target.emptyViewTvStatus = finder.castView((View) finder.findRequiredView(source, R.id.emptyView_tv_status, "field 'emptyViewTvStatus'"), R.id.emptyView_tv_status, "field 'emptyViewTvStatus'");
        target.emptyViewTvStatus2 = finder.castView((View) finder.findRequiredView(source, R.id.emptyView_tv_status2, "field 'emptyViewTvStatus2'"), R.id.emptyView_tv_status2, "field 'emptyViewTvStatus2'");
        target.emptyViewLogo = finder.castView((View) finder.findRequiredView(source, R.id.emptyView_logo, "field 'emptyViewLogo'"), R.id.emptyView_logo, "field 'emptyViewLogo'");
    }

    @Override
    public void unbind(T target) {
        // Nulling the same four fields that bind filled means the target stops holding references
        // to the inflated children.
        target.emptyViewIcon = null;
        target.emptyViewTvStatus = null;
        target.emptyViewTvStatus2 = null;
        target.emptyViewLogo = null;
    }
}
