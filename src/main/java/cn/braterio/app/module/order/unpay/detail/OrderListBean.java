/*
 * Serializable model of one order in the unpaid-order detail, stored by LiteOrm under the table
 * name "OrderListBean2". It holds the order id, infant count, product, service date, a
 * traveller-keyed map and two one-to-many lists. The class has no logic of its own: each getter
 * returns the same reference that its setter stored. Callers that change a returned list or map
 * therefore change this bean directly.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.app.model.OrderItemWithPatSubViewBean;
import cn.braterio.app.module.order.OrderItemStandardBean;
import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 未支付详细中的 我去玩  详细
 */
@Table("OrderListBean2")
public class OrderListBean extends BaseModel {

    /**
     * Fixed so that serialized instances keep matching this class when its fields change in
     * compatible ways.
     */
    private static final long serialVersionUID = 2249460884619567765L;

    private int infantCount;//婴儿人数

    private long orderId;//订单Id

    private ProductBean product;//产品

    private  String  serviceDate;//服务时间

    /**
     * Unlike the two lists below, this map has no relation-mapping annotation.
     */
    private Map<Long, OrderItemWithPatSubViewBean> mwps;//根据出行人的Id找到出行人对应的标准personType，以及价格数据。
    /**
     * LiteOrm rebuilds this collection as an ArrayList when loading and stores each
     * CollectInfoBean as a related one-to-many record.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<CollectInfoBean> collectInfo;

    //标准行项目数组
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<OrderItemStandardBean> orderItem;


    public int getInfantCount() {
        return infantCount;
    }

    public void setInfantCount(int infantCount) {
        this.infantCount = infantCount;
    }

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    /**
     * Hands back the stored map itself, so a caller that edits it changes this bean's state.
     */
    public Map<Long, OrderItemWithPatSubViewBean> getMwps() {
        return mwps;
    }

    public void setMwps(Map<Long, OrderItemWithPatSubViewBean> mwps) {
        this.mwps = mwps;
    }

    public ProductBean getProduct() {
        return product;
    }

    public void setProduct(ProductBean product) {
        this.product = product;
    }

    public  String  getServiceDate() {
        return serviceDate;
    }

    public void setServiceDate(String serviceDate) {
        this.serviceDate = serviceDate;
    }

    public List<CollectInfoBean> getCollectInfo() {
        return collectInfo;
    }

    public void setCollectInfo(List<CollectInfoBean> collectInfo) {
        this.collectInfo = collectInfo;
    }

    public List<OrderItemStandardBean> getOrderItem() {
        return orderItem;
    }

    public void setOrderItem(List<OrderItemStandardBean> orderItem) {
        this.orderItem = orderItem;
    }
}
