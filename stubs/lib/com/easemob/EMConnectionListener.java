/* Stand-in for the Easemob chat SDK (com.easemob), written from this project's callers: see chat/EMChatManager. */
package com.easemob;

/** Told when the chat connection is made or lost (error -1014: the account logged in elsewhere). */
public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
