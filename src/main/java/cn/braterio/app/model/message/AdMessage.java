/*
 * Describes one ad request through the MessageBody overrides: a constant request code, a constant
 * url suffix and no ignore list.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for the start-page ad of the current area. Request 3011.
 */
public class AdMessage implements MessageBody {
    private int area;

    /**
     * The area is read from AppContext once here, so a message built before an area change still
     * asks for the old area.
     */
    public AdMessage() {
        this.area = AppContext.getInstance().getArea();
    }

    public int getArea() {
        return area;
    }

    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 3011;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/base.jspx";
    }
}
