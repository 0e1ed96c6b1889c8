/*
 * Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize), a sign-in service
 * that is not rebuilt: written from this project's callers. Sign-in answers with the identity that the
 * system property braterio.signin gives ("uid=..,name=..,iconurl=..,accessToken=.."), or as cancelled
 * when it is unset; a share is recorded and answered as done.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** Shares a link to a platform. */
public class ShareAction {
    private static final List<String> SHARED = Collections.synchronizedList(new ArrayList<String>());

    private SHARE_MEDIA platform;
    private String title;
    private String text;
    private String targetUrl;
    private UMImage image;
    private UMShareListener listener;

    public ShareAction(Activity activity) {
    }

    /** What has been shared, one line each: platform, title, text, link, image. */
    public static List<String> getShared() {
        return SHARED;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        this.image = image;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public void share() {
        if (listener != null) {
            listener.onStart(platform);
        }
        SHARED.add(platform + "|" + title + "|" + text + "|" + targetUrl + "|" + (image == null ? null : image.toUrl()));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onResult(platform);
                }
            }
        });
    }
}
