/* Stand-in for the Easemob chat SDK (com.easemob), written from this project's callers: see chat/EMChatManager. */
package com.easemob;

/** A chat event: one new message (EMMessage), or the messages that came while offline (List of EMMessage). */
public class EMNotifierEvent {

    public enum Event {
        EventNewMessage, EventOfflineMessage
    }

    private final Event event;
    private final Object data;

    public EMNotifierEvent(Event event, Object data) {
        this.event = event;
        this.data = data;
    }

    public Event getEvent() {
        return event;
    }

    public Object getData() {
        return data;
    }
}
