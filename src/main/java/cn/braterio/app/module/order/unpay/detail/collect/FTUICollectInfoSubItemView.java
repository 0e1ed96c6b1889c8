/*
 * Builds one form row from a layout, fills it from a CollectInfoBean, and later reads the edited
 * answer back into that same bean. canUpdate must be set before binding because it decides both
 * the hint and whether the input is enabled. The read-back writes only in that mode. smiId and
 * orderId are only stored by their setters.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatAutoCompleteTextView;
import android.widget.RelativeLayout;

import cn.braterio.app.R;
import cn.braterio.app.common.view.FTTextView;
import cn.braterio.app.module.order.unpay.detail.CollectInfoBean;
import cn.braterio.baseframe.common.utils.StringUtils;

/**
 * Form row for one travel-info field of an order: its name (cnName) and the member's answer
 * (attrValue), editable only when the order can still be updated.
 */
public class FTUICollectInfoSubItemView extends RelativeLayout {
    private final FTTextView collectinfoName;
    private final AppCompatAutoCompleteTextView collectinfoValueEdt;
    /**
     * Held by reference, so reading the row back changes the caller's own object.
     */
    private CollectInfoBean collectInfoSubItemBean;
    private boolean canUpdate;
    private long smiId;
    private long orderId;

    public FTUICollectInfoSubItemView(Context context) {
        super(context);
        // Attaches the layout to this view, which is why the findViewById calls below can find its
        // children.
        inflate(context, R.layout.old_ftui_orderdetail_collectinfo_subitem_view, this);
        setBackgroundColor(ContextCompat.getColor(context, R.color.white));
        collectinfoName = (FTTextView) findViewById(R.id.collectinfo_name);
        collectinfoValueEdt = (AppCompatAutoCompleteTextView) findViewById(R.id.collectinfo_value_edt);
    }

    /** Call before setCollectInfoSubItemBean. */
    public FTUICollectInfoSubItemView setCanUpdate(boolean canUpdate) {
        // Changing it after binding leaves the hint and enabled state as they were until
        // setCollectInfoSubItemBean runs again, but it does change whether
        // getCollectInfoSubItemBean copies the input.
        this.canUpdate = canUpdate;
        return this;
    }

    public FTUICollectInfoSubItemView setSmiId(long smiId) {
        this.smiId = smiId;
        return this;
    }

    public FTUICollectInfoSubItemView setOrderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    public FTUICollectInfoSubItemView setCollectInfoSubItemBean(CollectInfoBean bean) {
        collectInfoSubItemBean = bean;
        // A null name shows as blank, and the hint then reads just 请填写 ("please fill in").
        collectinfoName.setText(StringUtils.replaceNull(bean.getCnName(), ""));
        collectinfoValueEdt.setHint(canUpdate ? "请填写" + StringUtils.replaceNull(bean.getCnName(), "") : "");
        collectinfoValueEdt.setText(StringUtils.replaceNull(bean.getAttrValue(), ""));
        // In read-only mode the input is disabled and shows the stored answer with no hint.
        collectinfoValueEdt.setEnabled(canUpdate);
        return this;
    }

    /** The bean with the current input copied into its attrValue. */
    public CollectInfoBean getCollectInfoSubItemBean() {
        // Before binding this returns null; in read-only mode the bean comes back as it was bound.
        // Example: input "  A123 " is stored as "A123", and blank input stores an empty string,
        // not null.
        if (collectInfoSubItemBean != null && canUpdate) {
            collectInfoSubItemBean.setAttrValue(collectinfoValueEdt.getText().toString().trim());
        }
        return collectInfoSubItemBean;
    }
}
