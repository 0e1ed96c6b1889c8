/*
 * Wraps the order id for the Alipay request; the id is set once at construction, and the rest of
 * the request description is constant.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for the Alipay order string of an order. Request 1083.
 */
public class AliPayMessage implements MessageBody {
    private long orderId;

    public AliPayMessage(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        // Returns null rather than a set of field names to skip.
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1083;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
