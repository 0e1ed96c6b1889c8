/*
 * Lazily created single instance that serves bitmaps for URIs from a 20-entry memory cache g,
 * backed by the disk cache b under a. Because b is built with a hit limit of 1, every disk read
 * passes the bitmap on to g. Only a URI for which f.a returns true is looked up, keyed by the
 * string j.e.a returns for its bytes. The callback form creates an a, with callback e, for the
 * URIs found in neither cache.
 */
package com.baidu.android.pushservice.a.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class d {
    private static d e_3;
    private int d = 2073600;
    public static final String a = Environment.getExternalStorageDirectory().getPath() + "/baidu/pushservice/imagecache/";
    g b = new g(20);
    b c;

    private d() {
        this.c = new b(a, 1, d, b);
    }

    public static d a() {
        if (e_3 == null) {
            e_3 = new d();
        }

        return e_3;
    }

    // looks each image up in memory first, then on disk
    Bitmap[] a(Uri... uris) {
        // The result is index-aligned with uris. A slot stays null when f.a returns false, the key
        // is empty, or neither cache has the image.
        Bitmap[] result = new Bitmap[uris.length];
        for (int i = 0; i < result.length; i++) {
            if (f.a(uris[i])) {
                String key = com.baidu.android.pushservice.j.e.a(uris[i].toString().getBytes(), false);
                if (!TextUtils.isEmpty(key)) {
                    result[i] = b.a(key);
                    if (result[i] == null) {
                        // A disk hit here also copies the bitmap into g, so the next lookup is
                        // answered from memory.
                        result[i] = c.a(key);
                    }
                }
            } else {
                result[i] = null;
            }
        }
        return result;
    }

    public void a(Context ctx, a.a_2 externalCallback, Uri... uris) {
        if (uris == null || uris.length < 1) {
            // Called with no arguments, so the callback receives an empty array.
            externalCallback.a();
        } else {
            List pendingUris = new ArrayList();
            for (int i = 0; i < uris.length; i++) {
                if (f.a(uris[i])) {
                    String key = com.baidu.android.pushservice.j.e.a(uris[i].toString().getBytes(), false);
                    // These checks have side effects: a disk hit is copied into g, so the final
                    // a(uris) call finds it in memory.
                    if (!TextUtils.isEmpty(key) && b.a(key) == null && c.a(key) == null) {
                        pendingUris.add(uris[i]);
                    }
                }
            }

            if (!pendingUris.isEmpty()) {
                e callback = new e(this, pendingUris, externalCallback, uris);
                a loader = new a(d, callback, (Uri[])pendingUris.toArray(new Uri[pendingUris.size()]));
                loader.start();
            } else {
                // Nothing needs fetching, so the callback is answered within this call.
                externalCallback.a(a(uris));
            }
        }
    }
}
