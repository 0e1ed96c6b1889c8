/*
 * Holds the list view of one order for the litesuits ORM, in table OrderSimpleBean. It keeps the
 * order id, one-to-one order info and status, and a one-to-many item list, a subset of what
 * OrderDetailBean stores in its own table.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

@Table("OrderSimpleBean")
public class OrderSimpleBean extends BaseModel {

    private static final long serialVersionUID = -8707812733904952804L;
    /**
     * Unique, so this table holds at most one row per orderId.
     */
    @Unique
    private long orderId;
    @Mapping(Relation.OneToOne)
    private OrderInfoBean orderInfo;
    @Mapping(Relation.OneToOne)
    private OrderStatusBean orderStatus;
    /**
     * Items are saved as related rows. The list is rebuilt as an ArrayList on load.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<OrderSubProductBean> orderItemList;

    public long getOrderId() {
        return orderId;
    }

    /**
     * The only setter here that returns this, so a chain can begin with it but not continue past
     * the void setters.
     */
    public OrderSimpleBean setOrderId(long orderId) {
        this.orderId = orderId;
        return this;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderStatusBean getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatusBean orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<OrderSubProductBean> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderSubProductBean> orderItemList) {
        this.orderItemList = orderItemList;
    }

}
