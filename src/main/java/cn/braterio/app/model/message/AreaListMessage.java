/*
 * Request body for the area list: it carries no fields and only supplies a fixed request code and
 * the base.jspx URL suffix.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 区域列表
 */
public class AreaListMessage implements MessageBody {
    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 31011;
    }

    @Override
    public String getSurfixUrl() {
        return "/app/base.jspx";
    }
}
