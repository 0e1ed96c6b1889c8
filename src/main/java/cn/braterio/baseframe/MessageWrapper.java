package cn.braterio.baseframe;

import cn.braterio.baseframe.model.BaseMessage;

/**
 * 将消息包装成格式化后的消息.
 */

public interface MessageWrapper {
    /**
     * 包装消息格式.
     *
     * @param message 消息实例
     * @return 包装后的消息
     */
    String getMessage(BaseMessage message);
}
