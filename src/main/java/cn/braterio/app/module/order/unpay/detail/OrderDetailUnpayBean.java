/*
 * Unpaid order detail persisted with LiteOrm and carried by OrderDetailUnpayResult. It holds the
 * order id, base data, contact, coupon section, an error code and message, and a list of
 * OrderListBean items. Each item is the input that FTUIOrderDetailProductView.setData takes.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.baseframe.model.BaseModel;

import com.litesuits.orm.db.annotation.MapCollection;
import com.litesuits.orm.db.annotation.Mapping;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.annotation.Unique;
import com.litesuits.orm.db.enums.Relation;

import java.util.ArrayList;
import java.util.List;

/**
 * @Project BrateRio
 * @Description 订单详情
 */
@Table("OrderDetailUnpayBean")
public class OrderDetailUnpayBean extends BaseModel {


    private static final long serialVersionUID = -4779609610905540231L;
    /**
     * orderId is unique in the table, so at most one cached detail exists per order.
     */
    @Unique
    private long orderId;
    private BaseBean base;
    private ContactBean contact;
    private CouponBean coupon;
    private int errCode;
    private String errMsg;
    /**
     * Stored as a one-to-many relation to the OrderListBean table and read back as an ArrayList.
     */
    @Mapping(Relation.OneToMany)
    @MapCollection(ArrayList.class)
    private List<OrderListBean> orderList;

    public long getOrderId() {
        return orderId;
    }

    public void setOrderId(long orderId) {
        this.orderId = orderId;
    }

    public BaseBean getBase() {
        return base;
    }

    public void setBase(BaseBean base) {
        this.base = base;
    }

    public ContactBean getContact() {
        return contact;
    }

    public void setContact(ContactBean contact) {
        this.contact = contact;
    }

    public CouponBean getCoupon() {
        return coupon;
    }

    public void setCoupon(CouponBean coupon) {
        this.coupon = coupon;
    }

    public int getErrCode() {
        return errCode;
    }

    public void setErrCode(int errCode) {
        this.errCode = errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }

    public void setErrMsg(String errMsg) {
        this.errMsg = errMsg;
    }

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public void setOrderList(List<OrderListBean> orderList) {
        this.orderList = orderList;
    }

}
