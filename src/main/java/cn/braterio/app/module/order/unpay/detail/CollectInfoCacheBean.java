/*
 * Persisted cache row, stored through the LiteOrm table annotation, holding the value a user
 * entered for one collected-information field of an order.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;

/**
 * @Project BrateRio
 * @Description 用户填写的收集信息缓存
 */
@Table("CollectInfoCacheBean")
public class CollectInfoCacheBean extends BaseModel {
    private static final long serialVersionUID = 6377712150764214022L;
    /**
     * The table allows at most one row per orderCollectId, so each collect field has a single
     * cached value.
     */
    @Unique
    private long orderCollectId;
    private String attrValue;
    private long orderId;

    /**
     * String equal to the orderCollectId field name, for use where that column is named in a
     * query.
     */
    public static final String KEY_ORDERCOLLECTID="orderCollectId";
    public String getAttrValue() {
        return attrValue;
    }

    public void setAttrValue(String attrValue) {
        this.attrValue = attrValue;
    }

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

    public static long getSerialVersionUID() {
        return serialVersionUID;
    }


}
