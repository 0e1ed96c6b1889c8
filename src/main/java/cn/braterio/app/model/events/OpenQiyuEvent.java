package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Carries no data. Only its type is used.
 */
public class OpenQiyuEvent extends BaseEvent {

    private static final long serialVersionUID = -3013530025028588826L;

    public OpenQiyuEvent() {
    }
}
