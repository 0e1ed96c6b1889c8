package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Carries no data. Only its type is used.
 */
public class OpenShopEvent extends BaseEvent {

    private static final long serialVersionUID = 2082198034075659071L;

    public OpenShopEvent() {
    }
}
