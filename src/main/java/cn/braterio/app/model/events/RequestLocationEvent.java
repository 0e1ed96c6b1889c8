/*
 * Carries a message, a status and a type, each set once in the constructor.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Asks the main service for a location fix; mSgStatus 1 starts it.
 */
public class RequestLocationEvent extends BaseEvent {
    private static final long serialVersionUID = 880751629724011892L;
    private String msg;
    private int mSgStatus;
    private int type;

    public RequestLocationEvent(String msg, int mSgStatus, int type) {
        this.msg = msg;
        this.mSgStatus = mSgStatus;
        this.type = type;
    }

    /**
     * Only mSgStatus is exposed; the accessor keeps the field's name in getmSgStatus.
     */
    public int getmSgStatus() {
        return mSgStatus;
    }
}
