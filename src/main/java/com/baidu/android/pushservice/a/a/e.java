/*
 * Callback for d's pending fetch. It stores each non-null bitmap on disk and in memory under the
 * key of the pending URI at the same index, then answers the outer callback with a fresh lookup of
 * all the original URIs.
 */
package com.baidu.android.pushservice.a.a;

import android.graphics.Bitmap;
import android.net.Uri;

import java.util.List;

/*package */ class e implements a.a_2 {
    final d d_3;
    final List a;
    final a.a_2 b;
    final Uri[] c;

    e(d loader, List pendingUris, a.a_2 callback, Uri[] uris) {
        this.d_3 = loader;
        this.a = pendingUris;
        this.b = callback;
        this.c = uris;
    }

    @Override
    public void a(Bitmap... bmps) {

        if (bmps != null) {
            for (int i = 0; i < bmps.length; i++) {
                if (bmps[i] != null) {
                    String key = com.baidu.android.pushservice.j.e.a(((Uri)a.get(i)).toString().getBytes(), false);
                    d_3.c.a(key, bmps[i]);
                    d_3.b.a(key, bmps[i]);
                }
            }
        }
        b.a(d_3.a(c));
    }

}
