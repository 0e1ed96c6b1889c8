/*
 * Has no fields; receiving an instance of this type is the whole signal.
 */
package cn.braterio.app.model.events;

import cn.braterio.baseframe.model.event.BaseEvent;

/**
 * Posted when the push service has taken the new tags.
 */
public class BDPushTagsChangeSucEvent extends BaseEvent {
    private static final long serialVersionUID = -2649921369994920115L;
}
