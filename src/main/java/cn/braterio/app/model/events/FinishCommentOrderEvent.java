/*
 * Carries the id of the order that was commented on, set in the constructor and read through
 * getOrderId.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Posted when the order has been commented on.
 */
public class FinishCommentOrderEvent extends BaseEvent {
    private static final long serialVersionUID = 2804525827732969951L;
    private long orderId;

    public FinishCommentOrderEvent(long orderId) {
        this.orderId = orderId;
    }

    public long getOrderId() {
        return orderId;
    }
}
