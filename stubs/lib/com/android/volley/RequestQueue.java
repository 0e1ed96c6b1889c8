/*
 * Replacement of the customised Volley (com.android.volley) that this project was built with, which no
 * registry serves; written from this project's callers.
 */
package com.android.volley;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Performs requests over HttpURLConnection on worker threads; start, replies and errors are delivered
 * on the main thread.
 */
public class RequestQueue {
    /**
     * Each request gets one attempt with this timeout and is never retried, unlike Volley's
     * default retry policy of 2500 ms with one retry.
     */
    private static final int TIMEOUT_MS = 15000;

    private final Set<Request<?>> mCurrent = ConcurrentHashMap.newKeySet();
    private final ExecutorService mWorkers = Executors.newFixedThreadPool(4);

    public <T> Request<T> add(Request<T> request) {
        mCurrent.add(request);
        submit(request);
        return request;
    }

    /** Cancels every request whose tag equals the given one. */
    public void cancelAll(Object tag) {
        // A null tag is ignored here, where Volley's cancelAll throws IllegalArgumentException.
        if (tag == null) {
            return;
        }
        for (Request<?> request : mCurrent) {
            if (tag.equals(request.getTag())) {
                request.cancel();
            }
        }
    }

    private <T> void submit(final Request<T> request) {
        mWorkers.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    perform(request);
                } finally {
                    mCurrent.remove(request);
                }
            }
        });
    }

    private <T> void perform(final Request<T> request) {
        if (request.isCanceled()) {
            return;
        }
        post(request, new Runnable() {
            @Override
            public void run() {
                request.deliverStart();
            }
        });
        VolleyError error;
        try {
            NetworkResponse raw = fetch(request);
            if (raw.statusCode < 200 || raw.statusCode > 299) {
                // Every non-2xx status becomes a plain VolleyError, where Volley raises
                // AuthFailureError for 401 and 403 and ClientError or ServerError for other
                // failing statuses.
                throw new VolleyError("HTTP " + raw.statusCode);
            }
            final Response<T> response = request.parseNetworkResponse(raw);
            post(request, new Runnable() {
                @Override
                public void run() {
                    request.deliverResponse(response.result);
                }
            });
            return;
        } catch (VolleyError e) {
            error = e;
        } catch (Exception e) {
            error = new VolleyError(e);
        }
        Log.w("Volley", request.getUrl() + ": " + error);
        final VolleyError failure = error;
        post(request, new Runnable() {
            @Override
            public void run() {
                request.deliverError(failure);
            }
        });
    }

    private static void post(final Request<?> request, final Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (!request.isCanceled()) {
                    delivery.run();
                }
            }
        });
    }

    private static NetworkResponse fetch(Request<?> request) throws IOException, AuthFailureError {
        HttpURLConnection connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setUseCaches(false);
            // Any method other than POST is sent as GET, where Volley also sends PUT, DELETE,
            // HEAD, OPTIONS, TRACE and PATCH.
            connection.setRequestMethod(request.getMethod() == Request.Method.POST ? "POST" : "GET");
            for (Map.Entry<String, String> header : request.getHeaders().entrySet()) {
                connection.setRequestProperty(header.getKey(), header.getValue());
            }
            byte[] body = request.getBody();
            if (body != null) {
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                OutputStream out = connection.getOutputStream();
                out.write(body);
                out.close();
            }
            int status = connection.getResponseCode();
            InputStream in = status >= 400 ? connection.getErrorStream() : connection.getInputStream();
            ByteArrayOutputStream data = new ByteArrayOutputStream();
            if (in != null) {
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, n);
                }
                in.close();
            }
            Map<String, String> headers = new TreeMap<String, String>(String.CASE_INSENSITIVE_ORDER);
            for (Map.Entry<String, List<String>> header : connection.getHeaderFields().entrySet()) {
                if (header.getKey() != null && !header.getValue().isEmpty()) {
                    headers.put(header.getKey(), header.getValue().get(0));
                }
            }
            return new NetworkResponse(status, data.toByteArray(), headers);
        } finally {
            connection.disconnect();
        }
    }
}
