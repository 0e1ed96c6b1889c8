/*
 * Paged request body for the signed-in member's orders. Member and session come from AppContext at
 * construction, and setPageIndex lets one object walk through pages under the same session.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for one page of the member's orders (25 a page). Request 40001.
 */
public class OrderListMessage implements MessageBody {
    private int pageIndex;
    /**
     * Twenty-five per page, unlike the 20 of the video lists, and fixed because there is no
     * setter.
     */
    private int pageSize = 25;
    private long memberId;
    private String sessionId;

    public OrderListMessage(int pageIndex) {
        this.pageIndex = pageIndex;
        this.memberId = AppContext.getInstance().getMemberId();
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Only the page moves; member and session stay the values captured in the constructor.
     */
    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getPageSize() {
        return pageSize;
    }

    public long getMemberId() {
        return memberId;
    }

    public String getSessionId() {
        return sessionId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 40001;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
