/*
 * Connects the five contact-info views of one contact row to the fields of
 * ShowViewContactInfoItemDelegate.ItemViewHolder, and nulls them again on unbind.
 */
package cn.braterio.app.module.order_old.detail;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTUIInfoTextView;

/**
 * ShowViewContactInfoItemDelegate$ItemViewHolder$$ViewBinder
 * <p/>
 * cn.braterio.app.module.order_old.detail
 * <p/>
 */
public class ShowViewContactInfoItemDelegate$ItemViewHolder$$ViewBinder<T extends ShowViewContactInfoItemDelegate.ItemViewHolder>
        implements ButterKnife.ViewBinder<T> {

    /**
     * contactInfoCnname is cast to a plain TextView and the other four to FTUIInfoTextView,
     * matching the holder's field types. A missing view in the row layout makes findRequiredView
     * fail and names the field.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.contactInfoCnname = finder.castView(finder.findRequiredView(source, R.id.contact_info_cnname, "field 'contactInfoCnname'"), R.id.contact_info_cnname, "field 'contactInfoCnname'");
        target.contactInfoEnname = finder.castView(finder.findRequiredView(source, R.id.contact_info_enname, "field 'contactInfoEnname'"), R.id.contact_info_enname, "field 'contactInfoEnname'");
        target.contactInfoPhone = finder.castView(finder.findRequiredView(source, R.id.contact_info_phone, "field 'contactInfoPhone'"), R.id.contact_info_phone, "field 'contactInfoPhone'");
        target.contactInfoEmail = finder.castView(finder.findRequiredView(source, R.id.contact_info_email, "field 'contactInfoEmail'"), R.id.contact_info_email, "field 'contactInfoEmail'");
        target.contactInfoWechat = finder.castView(finder.findRequiredView(source, R.id.contact_info_wechat, "field 'contactInfoWechat'"), R.id.contact_info_wechat, "field 'contactInfoWechat'");
    }

    /**
     * After this call, bindData on the holder would fail until bind runs again, since every field
     * it writes to is null.
     */
    @Override
    public void unbind(T target) {
        target.contactInfoCnname = null;
        target.contactInfoEnname = null;
        target.contactInfoPhone = null;
        target.contactInfoEmail = null;
        target.contactInfoWechat = null;
    }
}
