/*
 * One class serves both the request and the reply; eventType, set in the constructor, tells which,
 * and any other value is stored unchecked.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * eventType 1 asks the main service to reload the area list, 2 tells that it was reloaded.
 */
public class UpdateAreaInfoEvent extends BaseEvent {
    private static final long serialVersionUID = 2790067526666024065L;
    private int eventType;

    public UpdateAreaInfoEvent(int eventType) {
        this.eventType = eventType;
    }

    public int getEventType() {
        return eventType;
    }
}
