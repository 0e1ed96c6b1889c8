package cn.braterio.baseframe.model.event;

import java.io.Serializable;

/**
 * Base of the EventBus events.
 */
public class BaseEvent implements Serializable {
}
