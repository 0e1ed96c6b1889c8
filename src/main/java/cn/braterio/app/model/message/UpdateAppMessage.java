/*
 * Request body with no fields at all; only the request code and the base path say what is asked.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * Asks for the newest app version; the header carries the running one. Request 3021.
 */
public class UpdateAppMessage implements MessageBody {
    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 3021;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/base.jspx";
    }
}
