/*
 * Request body for paying an order with a chosen payment type and an optional coupon. It carries
 * no order, member or session field of its own.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Pays an order: paymentType 1 Alipay, 2 WeChat, 3 instalments; discountCouponId is the coupon
 * chosen, 0 for none. Request 40009.
 */
public class OrderSubmitMessage implements MessageBody {
    private int paymentType;
    private long discountCouponId;

    public int getPaymentType() {
        return paymentType;
    }

    /**
     * If this is never called, the coupon id stays 0, which means no coupon.
     */
    public void setDiscountCouponId(long discountCouponId) {
        this.discountCouponId = discountCouponId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 40009;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
