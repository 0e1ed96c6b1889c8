/*
 * Holds one row of the unpaid-order list: the pay-order id and its display code, the total,
 * whether the order was closed unpaid, and the product entries it contains. All fields are plain
 * data with no derived values.
 */
package cn.braterio.app.module.order.unpay.list;

import cn.braterio.baseframe.model.BaseModel;

import java.util.List;

/**
 * An unpaid order of GET /f/order/unPay/list; invalid once it was closed unpaid.
 */
public class OrderListUnpayItemBean extends BaseModel {
    private static final long serialVersionUID = 782405475441549360L;
    private long payOrderId;
    private String payCodeStr;
    private double total;
    /**
     * A boolean here, while the unpaid detail head keeps invalid as an int, so code mapping one to
     * the other must convert it.
     */
    private boolean invalid;
    /**
     * Null until set; callers must check it before iterating or reading its first entry.
     */
    private List<OrderListUnpayProductBean> list;

    public long getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(long payOrderId) {
        this.payOrderId = payOrderId;
    }

    public String getPayCodeStr() {
        return payCodeStr;
    }

    public void setPayCodeStr(String payCodeStr) {
        this.payCodeStr = payCodeStr;
    }

    public double getTotal() {
        return total;
    }

    public void setTotal(double total) {
        this.total = total;
    }

    public boolean isInvalid() {
        return invalid;
    }

    public void setInvalid(boolean invalid) {
        this.invalid = invalid;
    }

    public List<OrderListUnpayProductBean> getList() {
        return list;
    }

    public void setList(List<OrderListUnpayProductBean> list) {
        this.list = list;
    }
}
