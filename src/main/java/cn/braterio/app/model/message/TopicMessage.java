/*
 * Paged topic request body (code 1031, topic suffix) built from page size, page index and an isHot
 * value. Area and member id are filled from AppContext in the constructor.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class TopicMessage implements MessageBody{
    private int pageSize;
    private int pageIndex;
    private int area;
    private long memberId;
    private int isHot;

    /**
     * Takes page size before page index, the reverse of StragetyMessage and SearchStrategyMessage.
     * For example, TopicMessage(10, 1, 1) asks for page 1 with 10 items and isHot 1. No argument
     * is range-checked.
     */
    public TopicMessage(int pageSize,int pageIndex,int isHot) {
        this.pageSize =pageSize;
        this.pageIndex = pageIndex;
        this.isHot=isHot;
        this.area = AppContext.getInstance().getArea();
        this.memberId = AppContext.getInstance().getMemberId();
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public int getIsHot() {
        return isHot;
    }

    public void setIsHot(int isHot) {
        this.isHot = isHot;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1031;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/topic.jspx";
    }
}
