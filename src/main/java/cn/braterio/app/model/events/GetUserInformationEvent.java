package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Carries no data. Only its type is used.
 */
public class GetUserInformationEvent extends BaseEvent {

    private static final long serialVersionUID = -6075540767510697960L;

    public GetUserInformationEvent() {
    }
}
