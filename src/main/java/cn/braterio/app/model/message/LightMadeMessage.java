/*
 * Submits a private custom request: destinations, a demand value, wxNum, phone and free text in
 * expand. The no-argument constructor takes memberId and sessionId from AppContext, and the
 * five-argument one calls it first, so both are set on every instance before the form fields.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 提交私人定制
 */
public class LightMadeMessage implements MessageBody {
    private String destinations;
    /**
     * Boxed Integer, so unlike the other numeric fields it can be null when the caller has no
     * value.
     */
    private Integer demand;
    private String wxNum;
    private String phone;
    private String expand;
    private long memberId;
    private String sessionId;

    public LightMadeMessage() {
        this.memberId = AppContext.getInstance().getMemberId();
        this.sessionId = AppContext.getInstance().getSessionId();
    }

    /**
     * Stores each argument as given; no validation of phone or wxNum happens here.
     */
    public LightMadeMessage(String destinations, Integer demand, String wxNum, String phone, String expand) {
        // Has to run first so the member and session are captured before the fields are assigned.
        this();
        this.destinations = destinations;
        this.demand = demand;
        this.wxNum = wxNum;
        this.phone = phone;
        this.expand = expand;
    }

    public long getMemberId() {
        return memberId;
    }

    public void setMemberId(long memberId) {
        this.memberId = memberId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getWxNum() {
        return wxNum;
    }

    public void setWxNum(String wxNum) {
        this.wxNum = wxNum;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDestinations() {
        return destinations;
    }

    public void setDestinations(String destinations) {
        this.destinations = destinations;
    }

    public Integer getDemand() {
        return demand;
    }

    public void setDemand(Integer demand) {
        this.demand = demand;
    }

    public String getExpand() {
        return expand;
    }

    public void setExpand(String expand) {
        this.expand = expand;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 1707;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
