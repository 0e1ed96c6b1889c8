/*
 * Stand-in for a Baidu push SDK internal class that the SDK files in src/main/java (pushservice.a.a.b, d,
 * e, g) use; written from those callers, nothing of the real SDK.
 */
package com.baidu.android.pushservice.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;

/** Downloads images on its own thread and hands them, in the order of the URIs, to a callback on the main thread. */
class a extends Thread {

    /** Receives the loaded bitmaps (null where one failed). */
    interface a_2 {
        void a(Bitmap... bitmaps);
    }

    private final int maxPixels;
    private final a_2 callback;
    private final Uri[] uris;

    a(int maxPixels, a_2 callback, Uri[] uris) {
        this.maxPixels = maxPixels;
        this.callback = callback;
        this.uris = uris;
    }

    /** The power of two to divide both sides by so the image has at most maxPixels pixels (-1: no limit) and keeps minSide (-1: none). */
    static int a(BitmapFactory.Options options, int minSide, int maxPixels) {
        long width = options.outWidth;
        long height = options.outHeight;
        int size = 1;
        while (maxPixels > 0 && (width / size) * (height / size) > maxPixels
                && (minSide <= 0 || Math.min(width, height) / (size * 2) >= minSide)) {
            size *= 2;
        }
        return size;
    }

    @Override
    public void run() {
        final Bitmap[] bitmaps = new Bitmap[uris.length];
        for (int i = 0; i < uris.length; i++) {
            try {
                InputStream in = new URL(uris[i].toString()).openStream();
                ByteArrayOutputStream data = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) {
                    data.write(buffer, 0, n);
                }
                in.close();
                byte[] bytes = data.toByteArray();
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
                options.inSampleSize = a(options, -1, maxPixels);
                options.inJustDecodeBounds = false;
                bitmaps[i] = BitmapFactory.decodeByteArray(bytes, 0, bytes.length, options);
            } catch (Exception e) {
                bitmaps[i] = null;
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.a(bitmaps);
            }
        });
    }
}
