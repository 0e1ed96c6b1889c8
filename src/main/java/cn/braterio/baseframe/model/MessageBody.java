/*
 * Marking the three getters serialize = false makes fastjson skip them when a body object is
 * turned into JSON, while the sender can still call them.
 */
package cn.braterio.baseframe.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.Set;

/**
 * Body of an envelope request: it names its request code and URL suffix, and the property names
 * that JsonWapper leaves out. These three describe the request and are not sent in the body.
 */
public interface MessageBody {

    @JSONField(serialize = false)
    int getRequestCode();

    @JSONField(serialize = false)
    String getSurfixUrl();

    @JSONField(serialize = false)
    Set<String> getIgnoreFieldList();
}
