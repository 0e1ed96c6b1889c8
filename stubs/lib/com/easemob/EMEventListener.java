/* Stand-in for the Easemob chat SDK (com.easemob), written from this project's callers: see chat/EMChatManager. */
package com.easemob;

/** Receives the chat events it registered for, on the main thread. */
public interface EMEventListener {
    void onEvent(EMNotifierEvent event);
}
