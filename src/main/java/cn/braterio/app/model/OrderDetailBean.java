/*
 * Holds the full view of one order for the litesuits ORM, in table OrderDetailBean. orderId is the
 * unique key. Contact, coupon, order info, status and itinerary are each one-to-one related
 * objects, and the order items are a one-to-many list. The pay options are a plain list of
 * Integers. OrderSimpleBean reuses the same id, info, status and item types in its own table.
 */
package cn.braterio.app.model;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.Relation;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@Table("OrderDetailBean")
public class OrderDetailBean extends BaseModel implements Serializable {
    private static final long serialVersionUID = -3228016846289597786L;
    @Mapping(Relation.OneToOne)
    private ContactInfoBean contactInfo;
    @Mapping(Relation.OneToOne)
    private OrderDiscountCouponListBean discountCoupon;
    /**
     * Unique, so each orderId maps to at most one saved detail row.
     */
    @Unique
    private long orderId;
    @Mapping(Relation.OneToOne)
    private OrderInfoBean orderInfo;
    /**
     * Each OrderSubProductBean is saved as a related row. The list is rebuilt as an ArrayList on
     * load.
     */
    @MapCollection(ArrayList.class)
    @Mapping(Relation.OneToMany)
    private List<OrderSubProductBean> orderItemList;
    @Mapping(Relation.OneToOne)
    private OrderStatusBean orderStatus;
    @MapCollection(ArrayList.class)
    private List<Integer> payList;
    /**
     * The itinerary object is linked one-to-one, the same way as the other nested beans above.
     */
    @Mapping(Relation.OneToOne)
    private OrderItineraryInvoiceBean travelPaper;

    public long getOrderId() {
        return this.orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public OrderInfoBean getOrderInfo() {
        return this.orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderStatusBean getOrderStatus() {
        return this.orderStatus;
    }

    public void setOrderStatus(OrderStatusBean orderStatus) {
        this.orderStatus = orderStatus;
    }

    public ContactInfoBean getContactInfo() {
        return this.contactInfo;
    }

    public void setContactInfo(ContactInfoBean contactInfo) {
        this.contactInfo = contactInfo;
    }

    public OrderDiscountCouponListBean getDiscountCoupon() {
        return this.discountCoupon;
    }

    public void setDiscountCoupon(OrderDiscountCouponListBean discountCoupon) {
        this.discountCoupon = discountCoupon;
    }

    public List<OrderSubProductBean> getOrderItemList() {
        return this.orderItemList;
    }

    public void setOrderItemList(List<OrderSubProductBean> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public OrderItineraryInvoiceBean getTravelPaper() {
        return this.travelPaper;
    }

    public void setTravelPaper(OrderItineraryInvoiceBean travelPaper) {
        this.travelPaper = travelPaper;
    }

    public List<Integer> getPayList() {
        return this.payList;
    }

    public void setPayList(List<Integer> payList) {
        this.payList = payList;
    }
}
