/*
 * Gathers the parts of an order reply into one holder on top of ProcessResult: contact, order
 * info, coupons, items, status, pay ways and the travelPaper bean. Each setter stores the
 * reference it is given, so a list passed in stays shared with its caller, and every getter
 * returns null until its setter has run.
 */
package cn.braterio.app.model.result;

import cn.braterio.app.model.ContactInfoBean;
import cn.braterio.app.model.OrderDiscountCouponListBean;
import cn.braterio.app.model.OrderInfoBean;
import cn.braterio.app.model.OrderItineraryInvoiceBean;
import cn.braterio.app.model.OrderStatusBean;
import cn.braterio.app.model.OrderSubProductBean;
import cn.braterio.baseframe.model.ProcessResult;

import java.util.List;

/**
 * Detail of an old order (OrderDetailMessage); payList holds the pay ways offered (1 Alipay, 2
 * WeChat, 3 instalments).
 */
public class OrderDetailResult extends ProcessResult {
    private ContactInfoBean contactInfo;
    private OrderInfoBean orderInfo;
    private OrderDiscountCouponListBean discountCoupon;
    /**
     * Items of the order, one OrderSubProductBean each, kept in the order they were set.
     */
    private List<OrderSubProductBean> orderItemList;
    private OrderStatusBean orderStatus;
    /**
     * Pay way codes as plain Integers; nothing here checks that a code is one of the known values,
     * so callers must cope with other codes and with null.
     */
    private List<Integer> payList;
    /**
     * Held as an OrderItineraryInvoiceBean under the name travelPaper; its getter and setter keep
     * that name.
     */
    private OrderItineraryInvoiceBean travelPaper;

    public ContactInfoBean getContactInfo() {
        return contactInfo;
    }

    public void setContactInfo(ContactInfoBean contactInfo) {
        this.contactInfo = contactInfo;
    }

    public OrderInfoBean getOrderInfo() {
        return orderInfo;
    }

    public void setOrderInfo(OrderInfoBean orderInfo) {
        this.orderInfo = orderInfo;
    }

    public OrderDiscountCouponListBean getDiscountCoupon() {
        return discountCoupon;
    }

    public void setDiscountCoupon(OrderDiscountCouponListBean discountCoupon) {
        this.discountCoupon = discountCoupon;
    }

    public List<OrderSubProductBean> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<OrderSubProductBean> orderItemList) {
        this.orderItemList = orderItemList;
    }

    public OrderStatusBean getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(OrderStatusBean orderStatus) {
        this.orderStatus = orderStatus;
    }

    public List<Integer> getPayList() {
        return payList;
    }

    public void setPayList(List<Integer> payList) {
        this.payList = payList;
    }

    public OrderItineraryInvoiceBean getTravelPaper() {
        return travelPaper;
    }

    public void setTravelPaper(OrderItineraryInvoiceBean travelPaper) {
        this.travelPaper = travelPaper;
    }
}
