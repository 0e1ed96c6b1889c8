/*
 * Header fields of an unpaid order: the pay-order id, its code in numeric and text form, the
 * amount, the creation time, and whether payment is still open and until when. Unlike
 * OrderListUnpayItemBean, it keeps invalid as an int, and both times are plain strings.
 */
package cn.braterio.app.module.order.unpay.detail;

import cn.braterio.baseframe.model.BaseModel;

/**
 * Head data of an unpaid order; invalid 0 while it can still be paid, until invalidTime.
 */
public class BaseBean extends BaseModel {
    private static final long serialVersionUID = -3860673321175139269L;
    private long payOrderId;
    /**
     * The numeric and text forms of the code are set separately; nothing here keeps them
     * consistent.
     */
    private long payCode;
    private String payCodeStr;
    private double total;
    private String createTime;
    /**
     * Only 0 has a meaning here, and nothing in this class interprets other values.
     */
    private int invalid;
    /**
     * Kept as text; no parsing or comparison with the current time happens here.
     */
    private String invalidTime;

    public long getPayOrderId() {
        return payOrderId;
    }

    public void setPayOrderId(long payOrderId) {
        this.payOrderId = payOrderId;
    }

    public long getPayCode() {
        return payCode;
    }

    public void setPayCode(long payCode) {
        this.payCode = payCode;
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

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getInvalid() {
        return invalid;
    }

    public void setInvalid(int invalid) {
        this.invalid = invalid;
    }

    public String getInvalidTime() {
        return invalidTime;
    }

    public void setInvalidTime(String invalidTime) {
        this.invalidTime = invalidTime;
    }
}
