package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * 退出登陆事件
 */
public class LogoutEvent extends BaseEvent {

    private static final long serialVersionUID = -8253966542111157540L;

    /**
     * Defaults to 0 when the no-argument constructor is used.
     */
    private int msgStatus;

    public LogoutEvent() {
    }

    public LogoutEvent(int msgStatus) {
        this.msgStatus = msgStatus;
    }

    public int getMsgStatus() {
        return msgStatus;
    }

    public void setMsgStatus(int msgStatus) {
        this.msgStatus = msgStatus;
    }
}
