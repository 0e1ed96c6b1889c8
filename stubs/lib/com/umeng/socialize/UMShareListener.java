/*
 * Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize), a sign-in service
 * that is not rebuilt: written from this project's callers. Sign-in answers with the identity that the
 * system property braterio.signin gives ("uid=..,name=..,iconurl=..,accessToken=.."), or as cancelled
 * when it is unset; a share is answered as done.
 */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

/** Receives the outcome of a share, on the main thread. */
public interface UMShareListener {
    void onStart(SHARE_MEDIA platform);

    void onResult(SHARE_MEDIA platform);

    void onError(SHARE_MEDIA platform, Throwable t);

    void onCancel(SHARE_MEDIA platform);
}
