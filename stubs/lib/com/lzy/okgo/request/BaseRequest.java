/*
 * Replacement of OkGo 2.x (com.lzy.okgo), which no registry serves; written from this project's callers.
 * The HTTP work is done by okhttp3.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.cache.CacheMode;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * A request being built; execute(callback) sends it on a worker thread through OkGo's OkHttpClient, and
 * may run again (each run is a new call). A non-2xx status is an error.
 */
@SuppressWarnings("unchecked")
public abstract class BaseRequest<R extends BaseRequest> {
    private static final MediaType CACHED_TYPE = MediaType.parse("application/json; charset=utf-8");

    protected final String url;
    protected final HttpParams params = new HttpParams();
    private Object tag;
    private String cacheKey;
    private CacheMode cacheMode = CacheMode.NO_CACHE;

    protected BaseRequest(String url) {
        this.url = url;
    }

    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /** The key the reply is stored under; by default the URL and parameters. */
    public R cacheKey(String cacheKey) {
        this.cacheKey = cacheKey;
        return (R) this;
    }

    public R cacheMode(CacheMode cacheMode) {
        this.cacheMode = cacheMode;
        return (R) this;
    }

    public R params(HttpParams params) {
        this.params.put(params);
        return (R) this;
    }

    public R params(String key, String value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, int value) {
        params.put(key, value);
        return (R) this;
    }

    public R params(String key, long value) {
        params.put(key, value);
        return (R) this;
    }

    public Object getTag() {
        return tag;
    }

    /** The method, URL and body of the HTTP request. */
    protected abstract Request.Builder generateRequest();

    public <T> void execute(final AbsCallback<T> callback) {
        callback.onBefore(this);
        OkGo.getInstance().getWorkers().execute(new Runnable() {
            @Override
            public void run() {
                perform(callback);
            }
        });
    }

    private <T> void perform(final AbsCallback<T> callback) {
        final OkGo okGo = OkGo.getInstance();
        final String key = cacheKey != null ? cacheKey : url + "?" + params.urlParamsMap;
        Call call = null;
        Response response = null;
        boolean converting = false;
        Exception error;
        try {
            Request request = generateRequest().tag(tag).build();
            call = okGo.getOkHttpClient().newCall(request);
            if (cacheMode == CacheMode.FIRST_CACHE_THEN_REQUEST) {
                final Cached<T> cached = readCache(callback, request, key);
                if (cached != null) {
                    final Call c = call;
                    deliver(call, new Runnable() {
                        @Override
                        public void run() {
                            cached.deliver(callback, c);
                        }
                    });
                }
            }
            Response raw = call.execute();
            ResponseBody rawBody = raw.body();
            byte[] data = rawBody == null ? new byte[0] : rawBody.bytes();
            response = raw.newBuilder().body(ResponseBody.create(rawBody == null ? null : rawBody.contentType(), data)).build();
            if (!raw.isSuccessful()) {
                throw new IllegalStateException("HTTP " + raw.code() + " " + raw.message());
            }
            converting = true;
            final T result = callback.convertSuccess(response);
            if (cacheMode != CacheMode.NO_CACHE) {
                // Only the raw reply bytes are stored here, so each cache read runs convertSuccess
                // again. OkGo instead stores the object that convertSuccess returned and hands
                // that object back.
                okGo.getCache().put(key, data);
            }
            final Call c = call;
            final Response r = response;
            deliver(call, new Runnable() {
                @Override
                public void run() {
                    callback.onSuccess(result, c, r);
                    callback.onAfter(result, null);
                }
            });
            return;
        } catch (Exception e) {
            error = e;
        }
        if (call != null && call.isCanceled()) {
            return;
        }
        final Cached<T> cached = cacheMode == CacheMode.REQUEST_FAILED_READ_CACHE && call != null
                ? readCache(callback, call.request(), key) : null;
        final Call c = call;
        final Response r = response;
        final Exception e = error;
        final boolean parseFailed = converting;
        deliver(call, new Runnable() {
            @Override
            public void run() {
                if (parseFailed) {
                    callback.parseError(c, e);
                }
                callback.onError(c, r, e);
                if (cached != null) {
                    cached.deliver(callback, c);
                }
                callback.onAfter(null, e);
            }
        });
    }

    /** The stored reply under key, converted by the callback, or null when none is stored. */
    private <T> Cached<T> readCache(AbsCallback<T> callback, Request request, String key) {
        byte[] data = OkGo.getInstance().getCache().get(key);
        if (data == null) {
            return null;
        }
        // A stored reply is rebuilt as a new 200 "OK" response with a JSON body type, and none of
        // the original reply's headers. The callback's convertSuccess therefore sees this made-up
        // response, which does not happen in OkGo.
        Response stored = new Response.Builder().request(request).protocol(Protocol.HTTP_1_1).code(200).message("OK")
                .body(ResponseBody.create(CACHED_TYPE, data)).build();
        Cached<T> cached = new Cached<T>();
        try {
            cached.value = callback.convertSuccess(stored);
        } catch (Exception e) {
            cached.error = e;
        }
        return cached;
    }

    private static void deliver(final Call call, final Runnable delivery) {
        OkGo.getInstance().getDelivery().post(new Runnable() {
            @Override
            public void run() {
                if (call == null || !call.isCanceled()) {
                    delivery.run();
                }
            }
        });
    }

    private static class Cached<T> {
        T value;
        Exception error;

        void deliver(AbsCallback<T> callback, Call call) {
            if (error == null) {
                callback.onCacheSuccess(value, call);
            } else {
                callback.onCacheError(call, error);
            }
        }
    }
}
