/*
 * Paged request body for the newest-video list. type and the first pageIndex come from the
 * constructor, and setPageIndex lets the same object be reused for the next page.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for one page of the newest videos (20 a page); type is the list the screen shows. Request
 * 80001.
 */
public class LiveVideoListMessage implements MessageBody {
    private int type;
    private int pageIndex;
    /**
     * There is no setter, so the page size stays 20 for every request built from this class.
     */
    private int pageSize = 20;

    public LiveVideoListMessage(int type, int pageIndex) {
        this.type = type;
        this.pageIndex = pageIndex;
    }

    public int getType() {
        return type;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    /**
     * Reusing one object for paging keeps type fixed while only the page moves.
     */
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
        return 80001;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
