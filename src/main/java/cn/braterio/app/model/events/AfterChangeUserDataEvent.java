/*
 * Carries one new head-image url, set in the constructor with no setter, so the event never
 * changes after it is created.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Posted after the member changed the profile; smallUrl is the new head image.
 */
public class AfterChangeUserDataEvent extends BaseEvent {
    private static final long serialVersionUID = 281709210282189817L;
    private String smallUrl;

    public AfterChangeUserDataEvent(String smallUrl) {
        this.smallUrl = smallUrl;
    }

    public String getSmallUrl() {
        return smallUrl;
    }
}
