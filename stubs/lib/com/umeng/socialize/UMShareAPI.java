/*
 * Stand-in for the Umeng share and third-party sign-in SDK (com.umeng.socialize), a sign-in service
 * that is not rebuilt: written from this project's callers. Sign-in answers with the identity that the
 * system property braterio.signin gives ("uid=..,name=..,iconurl=..,accessToken=.."), or as cancelled
 * when it is unset; a share is answered as done.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/** Signs in with a platform. */
public class UMShareAPI {
    /** The action reported with a sign-in: reading the user's profile. */
    private static final int ACTION_GET_PROFILE = 2;
    private static UMShareAPI sInstance;

    public static synchronized UMShareAPI get(Context context) {
        if (sInstance == null) {
            sInstance = new UMShareAPI();
        }
        return sInstance;
    }

    /** The stand-in plays every platform's app, so each one counts as installed. */
    public boolean isInstall(Activity activity, SHARE_MEDIA platform) {
        // The Umeng SDK checks whether the platform's app is actually on the device; here it
        // always answers true, so callers never take their not-installed branch.
        return true;
    }

    /** Signs in and answers with the profile (uid, name, iconurl, accessToken, ...) from braterio.signin. */
    public void getPlatformInfo(Activity activity, final SHARE_MEDIA platform, final UMAuthListener listener) {
        listener.onStart(platform);
        final String identity = System.getProperty("braterio.signin");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (identity == null || identity.trim().isEmpty()) {
                    listener.onCancel(platform, ACTION_GET_PROFILE);
                    return;
                }
                Map<String, String> data = new HashMap<String, String>();
                for (String pair : identity.split(",")) {
                    String[] parts = pair.split("=", 2);
                    if (parts.length == 2) {
                        data.put(parts[0].trim(), parts[1].trim());
                    }
                }
                listener.onComplete(platform, ACTION_GET_PROFILE, data);
            }
        });
    }

    /** The answers above need no activity result: there is nothing to hand on. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
