/*
 * Request body for the hot-word query. Its only payload is the area, which is read once from
 * AppContext when the object is built.
 */
package cn.braterio.app.model.message;

import cn.braterio.app.app.AppContext;
import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for the hot search words of the current area. Request 1025.
 */
public class HotKeyWordMessage implements MessageBody {
    private int area;

    public HotKeyWordMessage() {
        // The area is fixed here, so a message built before the user switches area still sends the
        // old one.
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
        return 1025;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/article.jspx";
    }
}
