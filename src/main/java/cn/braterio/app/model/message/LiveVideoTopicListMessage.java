/*
 * Paged request body for the topic list. Only pageIndex varies, and the same instance can be moved
 * to the next page with setPageIndex.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for one page of video topics (20 a page). Request 80013.
 */
public class LiveVideoTopicListMessage implements MessageBody {
    private int pageIndex;
    /**
     * Hard-coded to 20 with no setter, matching the other video lists, so callers cannot ask for
     * larger pages.
     */
    private int pageSize = 20;

    public LiveVideoTopicListMessage(int pageIndex) {
        this.pageIndex = pageIndex;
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
        return 80013;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
