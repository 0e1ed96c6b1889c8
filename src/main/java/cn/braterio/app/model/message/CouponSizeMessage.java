/*
 * Request body asking for the member's coupon count. Area, sessionId and memberId are filled by
 * field initializers when the object is created, before any setter can run; if AppContext has no
 * user object, sessionId falls back to an empty string instead of null.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 获取用户优惠券数目
 */
public class CouponSizeMessage implements MessageBody {
    //区域编码
    private int area = AppContext.getInstance().getArea();
    //验证sessionId
    private String sessionId = AppContext.getInstance().getUser_2() != null ? AppContext.getInstance().getUser_2().getSessionId() : "";
    //验证用户id
    private long memberId = AppContext.getInstance().getMemberId();

    public int getArea() {
        return area;
    }

    public void setArea(int area) {
        this.area = area;
    }

    public String getSessionId() {
        return sessionId;
    }

    /**
     * Overrides the value taken at construction, including the empty-string fallback.
     */
    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1065;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
