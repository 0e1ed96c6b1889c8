/*
 * Stand-in for LiteSuits android async (com.litesuits.android.async), which no registry serves:
 * written from the callers in this project.
 */
package com.litesuits.android.async;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/** Work done on a background thread whose result is handed to onPostExecute on the main thread. */
public abstract class SimpleTask<T> {
    static final ExecutorService POOL = Executors.newCachedThreadPool();

    protected abstract T doInBackground();

    protected void onPostExecute(T result) {
    }

    public void execute() {
        POOL.execute(new Runnable() {
            @Override
            public void run() {
                runAndPost();
            }
        });
    }

    /** Runs doInBackground on the calling thread and posts its result; a task that throws posts nothing. */
    void runAndPost() {
        final T result;
        try {
            result = doInBackground();
        } catch (RuntimeException e) {
            Log.e("SimpleTask", "task failed", e);
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                onPostExecute(result);
            }
        });
    }
}
