/*
 * Paged order-list request body (code 40003) that defaults to 25 orders per page and to paid
 * orders only. Both constructors set hasPay to 1 and take the member and session ids from
 * AppContext. The no-argument constructor starts at page 1, and the other starts at the given
 * page.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class SecretaryOrderListMessage implements MessageBody {

    public static final int PAGE_SIZE = 25;

    private int pageIndex;
    /**
     * Neither constructor sets pageSize, so it keeps the PAGE_SIZE default of 25 unless
     * setPageSize is called.
     */
    private int pageSize = PAGE_SIZE;
    private String sessionId;
    private long memberId;
    private int hasPay;//"是否支付,1已支付 0,待支付"

    public SecretaryOrderListMessage() {

        this.pageIndex = 1;
        this.hasPay = 1;
        this.memberId = AppContext.getInstance().getMemberId();
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    /**
     * Does not delegate to the no-argument constructor, so it repeats the hasPay and AppContext
     * assignments. A change to one constructor's defaults must be copied to the other. pageIndex
     * is stored unchecked.
     */
    public SecretaryOrderListMessage(int pageIndex) {
        this.pageIndex = pageIndex;
        this.hasPay = 1;
        this.memberId = AppContext.getInstance().getMemberId();
        this.sessionId = AppContext.getInstance().getSessionId();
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

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public int getHasPay() {
        return hasPay;
    }

    public void setHasPay(int hasPay) {
        this.hasPay = hasPay;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 40003;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
