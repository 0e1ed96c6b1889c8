package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Carries no data. Only its type is used.
 */
public class IMCountRequestEvent extends BaseEvent {

    private static final long serialVersionUID = 7609824595069796795L;

    public IMCountRequestEvent() {
    }
}
