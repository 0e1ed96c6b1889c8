package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Carries no data. Receiving this type is itself the whole signal.
 */
public class CompleteDataSucEvent extends BaseEvent {

    private static final long serialVersionUID = 6811060966362793188L;

    public CompleteDataSucEvent() {
    }
}
