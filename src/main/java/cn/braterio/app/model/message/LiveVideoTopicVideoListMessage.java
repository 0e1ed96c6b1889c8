/*
 * Paged request body for the videos under one topic. The constructor takes type and pageIndex, and
 * the topic itself is given afterwards through setTopicId.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for one page of the videos of a topic (20 a page); type is the list the screen shows.
 * Request 80015.
 */
public class LiveVideoTopicVideoListMessage implements MessageBody {
    private int type;
    /**
     * The constructor does not set this, so it stays 0 until setTopicId is called; callers must
     * set it before the message is sent.
     */
    private long topicId;
    private int pageIndex;
    /**
     * Fixed at 20 with no setter, like the other video lists.
     */
    private int pageSize = 20;

    public LiveVideoTopicVideoListMessage(int type, int pageIndex) {
        this.type = type;
        this.pageIndex = pageIndex;
    }

    public int getType() {
        return type;
    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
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
        return 80015;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
