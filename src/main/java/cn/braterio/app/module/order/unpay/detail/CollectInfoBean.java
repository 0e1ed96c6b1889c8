/*
 * Holds one question and answer of an order's travel info, stored by LiteOrm under the table name
 * CollectInfoBean2. FTUICollectInfoSubItemView shows cnName and writes the edited text back into
 * attrValue on the same object. OrderDetailPaidBean.CollectInfoBean extends it for paid orders.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;

/**
 * One travel-info field (cnName) of an order line and the member's answer (attrValue).
 */
@Table("CollectInfoBean2")
public class CollectInfoBean extends BaseModel {
    private static final long serialVersionUID = -2699346705198689034L;
    /**
     * Ids that link the answer to its field record and to its order; both are 0 until set.
     */
    private long orderCollectId;
    private long orderId;
    private String cnName;
    /**
     * Null until answered; the form row replaces null with an empty string for display, and after
     * an edit it stores trimmed text.
     */
    private String attrValue;

    public long getOrderCollectId() {
        return orderCollectId;
    }

    public void setOrderCollectId(long orderCollectId) {
        this.orderCollectId = orderCollectId;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public String getCnName() {
        return cnName;
    }

    public void setCnName(String cnName) {
        this.cnName = cnName;
    }

    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }
}
