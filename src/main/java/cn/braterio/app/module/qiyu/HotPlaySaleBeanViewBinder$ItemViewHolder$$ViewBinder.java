/*
 * Fills the four view fields of HotPlaySaleBeanViewBinder.ItemViewHolder from its item layout when
 * ButterKnife.bind is called, and clears them again in unbind.
 */
package cn.braterio.app.module.qiyu;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.baseframe.common.view.RoundedImageview.RoundedImageView;

/**
 * ItemViewHolder$$ViewBinder
 * @Package cn.braterio.app.module.qiyu
 */

public class HotPlaySaleBeanViewBinder$ItemViewHolder$$ViewBinder<T extends HotPlaySaleBeanViewBinder.ItemViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        // findRequiredView throws when the id is missing from the layout and puts the field text
        // in that error; castView reports a view of the wrong type the same way.
        target.qiyuHotsaleItemImg = ((RoundedImageView) finder.castView((View) finder.findRequiredView(source, R.id.qiyu_hotsale_item_img, "field 'qiyuHotsaleItemImg'"), R.id.qiyu_hotsale_item_img, "field 'qiyuHotsaleItemImg'"));
        target.qiyuHotsaleItemTitle = ((FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.qiyu_hotsale_item_title, "field 'qiyuHotsaleItemTitle'"), R.id.qiyu_hotsale_item_title, "field 'qiyuHotsaleItemTitle'"));
        target.qiyuHotsaleItemPrice = ((TextView) finder.castView((View) finder.findRequiredView(source, R.id.qiyu_hotsale_item_price, "field 'qiyuHotsaleItemPrice'"), R.id.qiyu_hotsale_item_price, "field 'qiyuHotsaleItemPrice'"));
        target.qiyuHotsaleItemLabel = ((FTTextView) finder.castView((View) finder.findRequiredView(source, R.id.qiyu_hotsale_item_label, "field 'qiyuHotsaleItemLabel'"), R.id.qiyu_hotsale_item_label, "field 'qiyuHotsaleItemLabel'"));
    }

    @Override
    public void unbind(T target) {
        // Nulling the fields drops the holder's references to its item views.
        target.qiyuHotsaleItemImg = null;
        target.qiyuHotsaleItemTitle = null;
        target.qiyuHotsaleItemPrice = null;
        target.qiyuHotsaleItemLabel = null;
    }
}
