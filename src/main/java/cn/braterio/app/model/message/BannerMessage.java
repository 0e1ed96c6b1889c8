/*
 * Request body for the home banner that carries only the member id, captured from AppContext when
 * the object is built; the setter can replace it before sending.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 首页banner
 */
public class BannerMessage implements MessageBody {

    private long memberId;

    public BannerMessage(){
        // Snapshot taken once, so a later change of member in AppContext does not update this
        // body.
        this.memberId = AppContext.getInstance().getMemberId();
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
        return 80009;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
