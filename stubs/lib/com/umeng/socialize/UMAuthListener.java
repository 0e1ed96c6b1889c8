/*
 * Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize), a sign-in service
 * that is not rebuilt: written from this project's callers. Sign-in answers with the identity that the
 * system property braterio.signin gives ("uid=..,name=..,iconurl=..,accessToken=.."), or as cancelled
 * when it is unset; a share is answered as done.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/** Receives the outcome of a sign-in, on the main thread. */
public interface UMAuthListener {
    void onStart(SHARE_MEDIA platform);

    void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data);

    void onError(SHARE_MEDIA platform, int action, Throwable t);

    void onCancel(SHARE_MEDIA platform, int action);
}
