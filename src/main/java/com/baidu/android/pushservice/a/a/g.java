/*
 * Synchronized in-memory bitmap map capped at a entries, with access bookkeeping and the choice of
 * eviction victim delegated to a g.b policy (g.c when none is given). A read lets the policy
 * update the entry. An insert into a full map first removes the key the policy picks, and any
 * removal recycles the bitmap unless it is already recycled.
 */
package com.baidu.android.pushservice.a.a;

import android.graphics.Bitmap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

class g implements com.baidu.android.pushservice.a.a.c {
    private Map<String, a> c = new HashMap<String, a>();
    private int a;
    private g.b b;


    public g(int maxSize) {
        this(maxSize, null);
    }

    public g(int maxSize, g.b policy) {
        this.a = maxSize;
        this.b = policy;
        if (this.b == null) {
            this.b = new g.c();
        }

    }

    public synchronized Bitmap a(String key) {
        a entry = this.c.get(key);
        if (entry != null) {
            this.b.a(entry);
            return entry.a;
        } else {
            return null;
        }
    }

    @Override
    public synchronized void a(String key, Bitmap bmp) {
        // A duplicate key is ignored, keeping the existing bitmap and its statistics.
        if (this.c(key)) {
            return;
        }

        // With a = 20 and 20 entries, one entry is removed before the put, so the size stays at
        // 20. On an empty map the policy returns null, and removing null finds nothing.
        if (this.c.size() >= this.a) {
            String evictKey = this.b.a(this.c);
            this.b(evictKey);
        }

        a entry = new a();
        entry.b = 1;
        entry.c = System.currentTimeMillis();
        entry.a = bmp;
        this.c.put(key, entry);
    }

    public synchronized void b(String key) {
        a entry = this.c.remove(key);
        if (entry != null && entry.a != null && !entry.a.isRecycled()) {
            entry.a.recycle();
        }

    }

    public synchronized boolean c(String key) {
        a entry = this.c.get(key);
        return entry != null;
    }

    static class a {
        public Bitmap a;
        /**
         * c holds the last access time in milliseconds; b is the access count, which starts at 1.
         */
        public long c;
        public int b;

        a() {
        }
    }

    public interface b {
        void a(g.a entry);

        String a(Map<String, g.a> entries);
    }

    /**
     * Evicts the least recently accessed entry.
     */
    public static class c implements g.b {
        public c() {
        }

        @Override
        public String a(Map<String, g.a> entries) {
            String keyToRemove = null;
            g.a entryToRemove = null;
            Iterator keys = entries.keySet().iterator();

            while(true) {
                String key;
                g.a entry;
                do {
                    if (!keys.hasNext()) {
                        return keyToRemove;
                    }

                    key = (String)keys.next();
                    entry = entries.get(key);
                } while(entryToRemove != null && entry.c >= entryToRemove.c);

                keyToRemove = key;
                entryToRemove = entry;
            }
        }

        @Override
        public void a(g.a entry) {
            // The count is kept, but eviction in this policy looks only at c.
            entry.b++;
            entry.c = System.currentTimeMillis();
        }
    }
}
