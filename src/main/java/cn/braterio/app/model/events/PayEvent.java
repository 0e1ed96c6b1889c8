/*
 * Carries one pay step's order id, reply text, status and pay type, all set in the constructor
 * with no setters. A receiver tells the steps apart by getPayStatus and the pay channel by
 * getPayType, and reads the reply JSON through getPayRespone.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Outcome of a pay step. payType ConstantCompat.PAY_BY_WECHAT or PAY_BY_ALIPAY; payStatus
 * PAY_WAITING when the pay request was answered (payRespone holds that reply as JSON),
 * PAY_SUCCESSD, PAY_FAILED or PAY_CANCEL once the pay SDK has finished.
 */
public class PayEvent extends BaseEvent {
    private static final long serialVersionUID = -2738605618698213451L;
    private String payOrderId;
    /**
     * Held as a string; nothing here parses the JSON.
     */
    private String payRespone;
    private int payStatus;
    private int payType;

    public PayEvent(String payOrderId, String payRespone, int payStatus, int payType) {
        this.payOrderId = payOrderId;
        this.payRespone = payRespone;
        this.payStatus = payStatus;
        this.payType = payType;
    }

    public String getPayRespone() {
        return payRespone;
    }

    public int getPayStatus() {
        return payStatus;
    }

    public int getPayType() {
        return payType;
    }
}
