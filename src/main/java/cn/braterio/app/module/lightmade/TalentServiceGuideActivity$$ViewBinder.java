/*
 * Binds the guide screen's views to the activity's fields and wires the open button to its click
 * method. bind looks each view up by id in the source, casts it to the field's type and stores it
 * on the target. unbind clears those fields again.
 */
package cn.braterio.app.module.lightmade;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageButton;
import cn.braterio.app.common.view.FTTextView;

public class TalentServiceGuideActivity$$ViewBinder<T extends TalentServiceGuideActivity> implements ButterKnife.ViewBinder<T> {
    public TalentServiceGuideActivity$$ViewBinder() {
    }

    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // Each required lookup fails with an error naming the field if the layout has no view with
        // this id.
        target.headerBack = (ImageButton)finder.castView((View)finder.findRequiredView(source, R.id.header_back, "field 'headerBack'"), R.id.header_back, "field 'headerBack'");
        target.headerShare = (FTImageButton)finder.castView((View)finder.findRequiredView(source, R.id.header_share, "field 'headerShare'"), R.id.header_share, "field 'headerShare'");
        target.guideVp = (ViewPager)finder.castView((View)finder.findRequiredView(source, R.id.guide_vp, "field 'guideVp'"), R.id.guide_vp, "field 'guideVp'");
        target.guiderIntro = (FTTextView)finder.castView((View)finder.findRequiredView(source, R.id.guider_intro, "field 'guiderIntro'"), R.id.guider_intro, "field 'guiderIntro'");
        ((View)finder.findRequiredView(source, R.id.openLightMadeBtn, "method 'onClickMadeBtn'")).setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View view) {
                // The debouncing listener drops a click that arrives while an earlier one is still
                // being handled, so the button cannot fire twice at once.
                target.onClickMadeBtn();
            }
        });
    }

    /**
     * Only the four fields are nulled; the click listener stays on the button view.
     */
    public void unbind(T target) {
        target.headerBack = null;
        target.headerShare = null;
        target.guideVp = null;
        target.guiderIntro = null;
    }
}
