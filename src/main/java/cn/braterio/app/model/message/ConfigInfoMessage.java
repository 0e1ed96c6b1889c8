/*
 * Empty request body: it has no fields, returns request code 0 and returns null for both the URL
 * suffix and the ignore-field set.
 */
package cn.braterio.app.model.message;

import cn.braterio.baseframe.model.MessageBody;

import java.util.Set;

/**
 * 热门推荐标签
 */
public class ConfigInfoMessage implements MessageBody {
    @Override
    public Set<String> getIgnoreFieldList() {
        return null;
    }

    @Override
    public int getRequestCode() {
        return 0;
    }

    @Override
    public String getSurfixUrl() {
        return null;
    }
}
