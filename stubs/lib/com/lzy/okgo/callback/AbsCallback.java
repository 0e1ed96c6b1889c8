/*
 * Replacement of OkGo 2.x (com.lzy.okgo), which no registry serves; written from this project's callers.
 * The HTTP work is done by okhttp3.
 */
package com.lzy.okgo.callback;

import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Response;

/**
 * What a request reports, on the main thread, except convertSuccess, which turns a reply into T on a
 * worker thread (an exception it throws makes the request fail with it). Order: onBefore, then
 * onCacheSuccess / onSuccess / parseError + onError as the cache mode and the reply give, then onAfter once.
 */
public abstract class AbsCallback<T> {

    public void onBefore(BaseRequest request) {
    }

    public abstract T convertSuccess(Response response) throws Exception;

    public abstract void onSuccess(T t, Call call, Response response);

    public void onCacheSuccess(T t, Call call) {
    }

    public void onError(Call call, Response response, Exception e) {
    }

    public void onCacheError(Call call, Exception e) {
    }

    /** The reply came but convertSuccess refused it; onError follows. */
    public void parseError(Call call, Exception e) {
    }

    public void onAfter(T t, Exception e) {
    }

    /** Upload progress hook; this replacement sends bodies in one piece and does not report it. */
    public void upProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }

    /** Download progress hook; this replacement reads replies in one piece and does not report it. */
    public void downloadProgress(long currentSize, long totalSize, float progress, long networkSpeed) {
    }
}
