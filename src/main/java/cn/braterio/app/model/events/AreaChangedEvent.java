/*
 * Carries the new area id as an int, set in the constructor and read through getArea.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Posted when the member chose another area (city).
 */
public class AreaChangedEvent extends BaseEvent {
    private static final long serialVersionUID = -3311005875266540331L;
    private int area;

    public AreaChangedEvent(int area) {
        this.area = area;
    }

    public int getArea() {
        return area;
    }
}
