/*
 * Request body for code 80007 holding just the city area and member id. Field initializers read
 * each value from AppContext when the object is created, and the setters can override them
 * afterwards.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

public class SpringSaleMessage implements MessageBody {
    private  int area  =  AppContext.getInstance().getArea();///城市ID
    private  long memberId =  AppContext.getInstance().getMemberId();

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

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 80007;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
