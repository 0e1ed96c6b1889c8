package cn.braterio.app.model.events;

import cn.braterio.app.module.introducer.GUIDE_TIP_TYPE;
import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * type may be null because the constructor stores whatever it is given.
 */
public class GuideEvent extends BaseEvent {

    private static final long serialVersionUID = 10870765982291243L;

    private GUIDE_TIP_TYPE type;

    public GuideEvent(GUIDE_TIP_TYPE type) {
        this.type = type;
    }

    public GUIDE_TIP_TYPE getType() {
        return type;
    }

    public void setType(GUIDE_TIP_TYPE type) {
        this.type = type;
    }
}
