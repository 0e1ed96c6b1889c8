/*
 * Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize), a sign-in service
 * that is not rebuilt: written from this project's callers. Sign-in answers with the identity that the
 * system property braterio.signin gives ("uid=..,name=..,iconurl=..,accessToken=.."), or as cancelled
 * when it is unset; a share is answered as done.
 */
package com.umeng.socialize.bean;

/** The platforms this project signs in with or shares to. */
public enum SHARE_MEDIA {
    /**
     * Umeng's own enum lists many more platforms.
     */
    WEIXIN, WEIXIN_CIRCLE, QQ, SINA
}
