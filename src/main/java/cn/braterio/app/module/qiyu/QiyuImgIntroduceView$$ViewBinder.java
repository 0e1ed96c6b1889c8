/*
 * Fills the title, image and introduction fields of QiyuImgIntroduceView from its inflated layout
 * when ButterKnife.bind is called, and clears them in unbind.
 */
package cn.braterio.app.module.qiyu;

import android.view.View;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTImageView;
import cn.braterio.app.common.view.FTTextView;

/**
 * QiyuImgIntroduceView$$ViewBinder
 * @Package cn.braterio.app.module.qiyu
 */

public class QiyuImgIntroduceView$$ViewBinder<T extends QiyuImgIntroduceView> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // Each lookup uses findRequiredView, which throws with the field text in its message when
        // the id is absent, so the layout must contain all three views.
        target.qiyuIntroTitle = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.qiyu_intro_title,
                "field 'qiyuIntroTitle'"), R.id.qiyu_intro_title, "field 'qiyuIntroTitle'");
        target.qiyuIntroGroupIm = (FTImageView) finder.castView((View) finder.findRequiredView(source, R.id.qiyu_intro_group_im,
                "field 'qiyuIntroGroupIm'"), R.id.qiyu_intro_group_im, "field 'qiyuIntroGroupIm'");
        target.qiyuServiceIntroduce = (FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.qiyuServiceIntroduce,
                "field 'qiyuServiceIntroduce'"), R.id.qiyuServiceIntroduce, "field 'qiyuServiceIntroduce'");
    }

    @Override
    public void unbind(T target) {
        // Clearing the fields releases the view's references to its children.
        target.qiyuIntroTitle = null;
        target.qiyuIntroGroupIm = null;
        target.qiyuServiceIntroduce = null;
    }
}
