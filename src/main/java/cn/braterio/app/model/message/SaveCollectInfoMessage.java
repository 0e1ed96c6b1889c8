/*
 * Request body under code 50201 that submits a list of OrderCollectInfoSubItemBean entries for the
 * item identified by smiId. It also carries the member and session id captured from AppContext in
 * the constructor. Unlike most message bodies here it names fields to ignore, and none of the five
 * names matches one of this class's own fields.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.app.model.OrderCollectInfoSubItemBean;
import cn.braterio.baseframe.model.MessageBody;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class SaveCollectInfoMessage implements MessageBody {

    private long smiId;
    private List<OrderCollectInfoSubItemBean> smiList;
    private long memberId;
    private String sessionId;

    public SaveCollectInfoMessage(long smiId, List<OrderCollectInfoSubItemBean> smiList){
        this.smiId = smiId;
        this.smiList = smiList;
        this.memberId = AppContext.getInstance().getMemberId();
        // The session id comes from AppContext.getSessionId() here, not from getUser_2() as in the
        // refund messages. So this class has no empty-string fallback.
        this.sessionId = AppContext.getInstance().getSessionId();
    }


    @Override
    public Set<String> getIgnoreFieldList() {

        // A new set is built on every call, so a caller may modify the returned set without
        // affecting later calls.
        Set<String> _Set=new HashSet<String>();
        _Set.add("id");
        _Set.add("tip");
        _Set.add("showName");
        _Set.add("extra");
        _Set.add("collectSId");
        return _Set;
    }

    @Override
    public int getRequestCode() {
        return 50201;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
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

    public long getSmiId() {
        return smiId;
    }

    public void setSmiId(long smiId) {
        this.smiId = smiId;
    }

    public List<OrderCollectInfoSubItemBean> getSmiList() {
        return smiList;
    }

    public void setSmiList(List<OrderCollectInfoSubItemBean> smiList) {
        this.smiList = smiList;
    }
}
