package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Carries no data. Only its type is used.
 */
public class LightMadeSucEvent extends BaseEvent {

    private static final long serialVersionUID = 1021790785126452053L;

    public LightMadeSucEvent() {
    }
}
