/*
 * Disk layer of a bitmap cache: a(name, bmp) writes name.png under a_4, and a(name) decodes that
 * file back with a sample size from a.a. Reads are counted per name in e. Once a read brings the
 * count to c and a next cache b exists, the bitmap is passed to b and the count is dropped;
 * otherwise the count grows.
 */
package com.baidu.android.pushservice.a.a;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * Stores bitmaps as PNG files; a bitmap read often enough is handed on to the next cache.
 */
class b implements c {
    private String a_4;
    private int c;
    private int d;
    private c b;
    /**
     * Counts live only in this instance, so they start over whenever a new b is created.
     */
    private Map<String, Integer> e = new HashMap<String, Integer>();

    public b(String cacheDir, int minHits, int maxPixels, c nextCache) {
        this.a_4 = cacheDir;
        this.c = minHits;
        this.d = maxPixels;
        this.b = nextCache;
    }

    public Bitmap a(String name) {
        if (!b(name)) {
            return null;
        }

        BitmapFactory.Options opts = new BitmapFactory.Options();
        // A bounds-only decode fills in the dimensions without allocating pixels, so inSampleSize
        // can be set before the real decode.
        opts.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(c(name), opts);
        opts.inSampleSize = a.a(opts, -1, d);
        opts.inJustDecodeBounds = false;
        Bitmap bmp = BitmapFactory.decodeFile(c(name), opts);
        if (bmp != null) {
            Integer hitCount = e.get(name);
            hitCount = hitCount == null ? 0 : hitCount;
            // Example with c = 3: a write sets the count to 1, the next read stores 2, and the
            // read after that reaches 3 and hands the bitmap on. With c = 1 every successful read
            // hands it on.
            if (hitCount + 1 >= c && b != null) {
                b.a(name, bmp);
                e.remove(name);
            } else {
                e.put(name, ++hitCount);
            }
        }

        return bmp;
    }

    @Override
    public void a(String name, Bitmap bmp) {
        File outFile = new File(c(name));
        File parent = outFile.getParentFile();
        if (parent != null && !parent.exists()) {
            parent.mkdirs();
        }

        OutputStream out = null;
        try {
            out = new FileOutputStream(outFile);
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.flush();
            // The count is set only after compress and flush succeed. A failed write leaves e
            // unchanged and reports nothing to the caller.
            e.put(name, 1);
        } catch (Exception ex) {
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ex) {
                }
            }
        }
    }

    public boolean b(String name) {
        boolean exists = false;
        File file = new File(c(name));
        exists = file.exists();
        return exists;
    }

    String c(String name) {
        return a_4 + "/" + name + ".png";
    }
}
