/*
 * Typed reply for the member contact list. FTBaseResult supplies the common reply fields, and this
 * class narrows getData to a list of ContactItemBean.
 */
package cn.braterio.app.module.order.info.contact;

import cn.braterio.baseframe.network2.FTBaseResult;

import java.util.List;

/**
 * Reply of GET /f/memberContact/list: the member's saved contacts. (model.result.ContactListResult
 * is the reply of the old envelope request, which has another shape.)
 */
public class ContactListResult extends FTBaseResult {
    private static final long serialVersionUID = -3790284409517466950L;
    /**
     * Null until set, so callers must check it before iterating.
     */
    private List<ContactItemBean> data;

    @Override
    public List<ContactItemBean> getData() {
        return data;
    }

    public void setData(List<ContactItemBean> data) {
        this.data = data;
    }
}
