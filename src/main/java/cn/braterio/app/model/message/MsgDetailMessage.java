/*
 * Requests a page of message details of one MsgType for the current member, together with
 * lastViewTime. The caller gives paging, type and time; memberId is taken from AppContext in the
 * constructor. It has the same fields as MsgCommentMessage and differs only in request code 1203.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.enums.MsgType;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 消息详情列表
 */
public class MsgDetailMessage implements MessageBody {
    private long memberId;
    private int pageIndex;
    private int pageSize;
    /**
     * The int from MsgType.getValue(); the setter bypasses the enum and takes any int.
     */
    private int msgType;
    private String lastViewTime;

    /**
     * Converts type through getValue(), so a null type throws NullPointerException; pageIndex and
     * pageSize are stored unchecked, including zero or negative values.
     */
    public MsgDetailMessage(int pageIndex, int pageSize,MsgType type,String lastViewTime) {
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
        this.msgType = type.getValue();
        this.lastViewTime = lastViewTime;
        this.memberId = AppContext.getInstance().getMemberId();
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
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
        return 1203;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/base.jspx";
    }
}
