/*
 * Paged request body for one member's videos. The caller sets memberId and pageIndex through
 * setters before sending; both stay 0 if left unset.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for one page of a member's videos. Request 80017.
 */
public class LivePersonalVideoMessage implements MessageBody {
    private long memberId;
    private int pageIndex;
    /**
     * Fixed at 20 with no setter, so every page holds at most 20 items and the caller only steps
     * pageIndex.
     */
    private int pageSize = 20;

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

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 80017;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
