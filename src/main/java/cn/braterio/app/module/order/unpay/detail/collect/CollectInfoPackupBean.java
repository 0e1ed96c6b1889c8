/*
 * Serializable wrapper that pairs an order id with its list of CollectInfoBean entries.
 * CollecInfoActivity reads it as its EXTRA_INFO extra and sends it back on a successful save.
 */
package cn.braterio.app.module.order.unpay.detail.collect;

import cn.braterio.app.module.order.unpay.detail.CollectInfoBean;
import cn.braterio.baseframe.model.BaseModel;

import java.util.List;

/**
 * 子项类  包装
 */
public class CollectInfoPackupBean extends BaseModel {

    private static final long serialVersionUID = 2055413358160620818L;

    private long orderId;//订单ID

    private List<CollectInfoBean> collectList;


    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * This is the only constructor, so both values must be supplied at creation.
     */
    public CollectInfoPackupBean(long orderId,List<CollectInfoBean> collectList) {
        this.orderId = orderId;
        this.collectList = collectList;
    }

    public List<CollectInfoBean> getCollectList() {
        return collectList;
    }

    public void setCollectList(List<CollectInfoBean> collectList) {
        this.collectList = collectList;
    }


}
