/* Stand-in for the Easemob chat SDK (com.easemob), written from this project's callers: see chat/EMChatManager. */
package com.easemob;

/** Outcome of a chat call (login, logout, send); called on the main thread. */
public interface EMCallBack {
    void onSuccess();

    void onError(int code, String message);

    void onProgress(int progress, String status);
}
