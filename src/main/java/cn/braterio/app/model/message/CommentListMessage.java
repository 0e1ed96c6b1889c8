/*
 * Holds the video id and paging values given to the constructor, with no setters, and passes them
 * on unchanged. Nothing here checks that pageIndex or pageSize is positive or decides where page
 * numbering starts.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for one page of the comments of a video. Request 1053.
 */
public class CommentListMessage implements MessageBody {
    private long videoId;
    private int pageIndex;
    private int pageSize;

    /**
     * For the next page, build a new message with a changed pageIndex; an instance cannot be moved
     * to another page.
     */
    public CommentListMessage(long videoId, int pageIndex, int pageSize) {
        this.videoId = videoId;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public long getVideoId() {
        return videoId;
    }

    public int getPageIndex() {
        return pageIndex;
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
        return 1053;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/article.jspx";
    }
}
