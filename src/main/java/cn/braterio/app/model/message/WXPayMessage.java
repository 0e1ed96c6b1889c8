/*
 * Request body for code 1081 that carries only the order id. Unlike most messages here it reads
 * nothing from AppContext, so no member or session id is included.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class WXPayMessage implements MessageBody {

    //orderId	支付订单id	number
    private long orderId;

    public WXPayMessage(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }

    /**
     * Takes an int that is widened into the long field. Ids above Integer.MAX_VALUE can only be
     * set through the constructor.
     */
    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1081;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
