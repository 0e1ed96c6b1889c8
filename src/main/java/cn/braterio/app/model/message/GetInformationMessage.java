/*
 * Declares no fields of its own, so the only data it gives are the three MessageBody values.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 获取用户信息: the logged-in member's profile and configuration (GetInformationResult); the
 * session cookie names the member. Request 2005.
 */
public class GetInformationMessage implements MessageBody {

    @Override
    public Set<String> getIgnoreFieldList() {
        // Returns null rather than a set of field names to skip.
        return null;
    }

    @Override
    public int getRequestCode() {
        return 2005;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/json.jspx";
    }
}
