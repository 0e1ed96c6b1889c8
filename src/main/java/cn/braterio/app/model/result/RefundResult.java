/*
 * Carries the outcome of a refund request on top of ProcessResult: the refund code, sum,
 * description, reason, time and a message, all kept as received.
 */
package cn.braterio.app.model.result;

import cn.braterio.baseframe.model.ProcessResult;

/**
 * Reply to a refund request (RefundMessage); status 1 means it was taken.
 */
public class RefundResult extends ProcessResult {
    private String refundCode;
    /**
     * The refund sum as a double; like refundTime below, which stays a String, it is stored
     * without parsing or rounding.
     */
    private double money;
    private String refundDesc;
    private String reason;
    private String refundTime;
    /**
     * A text field of this reply of its own, stored and returned unchanged.
     */
    private String msg;

    public String getRefundCode() {
        return refundCode;
    }

    public void setRefundCode(String refundCode) {
        this.refundCode = refundCode;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getRefundDesc() {
        return refundDesc;
    }

    public void setRefundDesc(String refundDesc) {
        this.refundDesc = refundDesc;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }
}
