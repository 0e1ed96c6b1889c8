/*
 * ButterKnife binder that fills collectTitle and collectStatus of a
 * FTUIOrderDetailProductCollectInfoLayout from its inflated children and clears them again on
 * unbind.
 */
package cn.braterio.app.module.order.unpay.detail;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;

public class FTUIOrderDetailProductCollectInfoLayout$$ViewBinder <T extends FTUIOrderDetailProductCollectInfoLayout> implements ButterKnife.ViewBinder<T>{
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {

        // findRequiredView throws with the quoted field description when the id is absent, so the
        // inflated layout must contain both ids.
        target.collectTitle = finder.castView((View) finder.findRequiredView(source, R.id.collect_title, "field 'collectTitle'"), R.id.collect_title, "field 'collectTitle'");
        target.collectStatus = finder.castView((View) finder.findRequiredView(source, R.id.collect_status, "field 'collectStatus'"), R.id.collect_status, "field 'collectStatus'");
    }

    @Override
    public void unbind(T target) {

        target.collectTitle = null;
        target.collectStatus = null;
    }
}
