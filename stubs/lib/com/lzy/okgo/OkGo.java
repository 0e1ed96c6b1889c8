/*
 * Replacement of OkGo 2.x (com.lzy.okgo), which no registry serves; written from this project's callers.
 * The HTTP work is done by okhttp3.
 */
package com.lzy.okgo;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.cache.CacheStore;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/** Entry point: makes requests, holds the OkHttpClient they use, cancels them by tag. */
public class OkGo {
    private static OkGo sInstance;

    private final ExecutorService mWorkers = Executors.newCachedThreadPool();
    private Application mContext;
    private OkHttpClient mClient;
    private CacheStore mCache;

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    public static void init(Application app) {
        getInstance().mContext = app;
    }

    /** The app gives the client that every request goes through (its interceptors, cookies, timeouts). */
    public OkGo setOkHttpClient(OkHttpClient client) {
        mClient = client;
        return this;
    }

    public synchronized OkHttpClient getOkHttpClient() {
        if (mClient == null) {
            mClient = new OkHttpClient();
        }
        return mClient;
    }

    public static GetRequest get(String url) {
        return new GetRequest(url);
    }

    public static PostRequest post(String url) {
        return new PostRequest(url);
    }

    /** Cancels the queued and running requests with this tag; they deliver nothing more. */
    public void cancelTag(Object tag) {
        if (tag == null) {
            return;
        }
        for (Call call : getOkHttpClient().dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : getOkHttpClient().dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    public Handler getDelivery() {
        return new Handler(Looper.getMainLooper());
    }

    public ExecutorService getWorkers() {
        return mWorkers;
    }

    /** Reply bodies kept by cache key: in memory, and as files under the app's cache dir after init. */
    public synchronized CacheStore getCache() {
        if (mCache == null) {
            mCache = new CacheStore(mContext == null ? null : mContext.getCacheDir());
        }
        return mCache;
    }
}
