/*
 * Request body for the message center summary: memberId from AppContext and lastViewTime from
 * CacheBean, both read once in the constructor.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.CacheBean;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 消息中心
 */
public class MsgCenterMessage implements MessageBody {
    private long memberId;
    private String lastViewTime;

    public MsgCenterMessage() {
        this.memberId = AppContext.getInstance().getMemberId();
        // A string snapshot of the cached time; later updates in CacheBean do not reach this body
        // unless setLastViewTime is called.
        this.lastViewTime = CacheBean.getInstance().getMessageTimeCenter();
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getLastViewTime() {
        return lastViewTime;
    }

    public void setLastViewTime(String lastViewTime) {
        this.lastViewTime = lastViewTime;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1201;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/base.jspx";
    }
}
