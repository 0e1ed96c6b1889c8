/*
 * Request body for a paged place search. Unlike the video lists, the caller picks the page size,
 * and keyWord and pageIndex can be changed afterwards to reuse the object.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for one page of the places whose name contains keyWord. Request 80025.
 */
public class LocationInfoMessage implements MessageBody {
    private String keyWord;
    private int pageIndex;
    /**
     * No default and no setter: whatever the constructor receives, including 0, is kept as is.
     */
    private int pageSize;

    public LocationInfoMessage(String keyWord, int pageIndex, int pageSize) {
        this.keyWord = keyWord;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    public String getKeyWord() {
        return keyWord;
    }

    /**
     * Changing the keyword on a reused object leaves pageIndex where it was, so starting a new
     * search also needs setPageIndex.
     */
    public void setKeyWord(String keyWord) {
        this.keyWord = keyWord;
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
        return 80025;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
