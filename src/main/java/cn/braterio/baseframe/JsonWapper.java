/*
 * Serializes a BaseMessage to a JSON string with fastjson. When the message body supplies an
 * ignore set, properties with those names are dropped from the output.
 */
package cn.braterio.baseframe;

import cn.braterio.baseframe.model.BaseMessage;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.PropertyPreFilter;

import java.util.Set;

public class JsonWapper implements MessageWrapper {
    /**
     * 将 {@link BaseMessage} 对象实例转换成 Json 的过程.
     *
     * @param message 消息实例
     * @return 转换后的 Json
     */
    @Override
    public String getMessage(BaseMessage message) {
        if (message == null) {
            return null;
        }
        // A null ignore set means nothing is filtered and the plain serializer is used.
        final Set ignoreSets = message.getBody().getIgnoreFieldList();
        if (ignoreSets == null) {
            return JSON.toJSONString(message);
        }

        // fastjson calls this filter for each property of every object it writes, so a listed name
        // is dropped at any nesting level, not just inside the body.
        PropertyPreFilter filter = new PropertyPreFilter() {
            @Override
            public boolean apply(JSONSerializer jsonSerializer, Object o, String s) {
                if (ignoreSets.contains(s)) return false;
                return true;
            }
        };
        return JSON.toJSONString(message, filter);
    }
}
