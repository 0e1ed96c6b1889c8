/*
 * Replacement of OkGo 2.x (com.lzy.okgo), which no registry serves; written from this project's callers.
 * The HTTP work is done by okhttp3.
 */
package com.lzy.okgo.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Reply bodies by cache key, in memory and (when a directory is given) in files. */
public class CacheStore {
    private final Map<String, byte[]> mMemory = new ConcurrentHashMap<String, byte[]>();
    private final File mDir;

    public CacheStore(File cacheDir) {
        mDir = cacheDir == null ? null : new File(cacheDir, "okgo");
    }

    public byte[] get(String key) {
        byte[] data = mMemory.get(key);
        if (data == null && mDir != null) {
            File file = file(key);
            if (file.isFile()) {
                try {
                    FileInputStream in = new FileInputStream(file);
                    try {
                        data = new byte[(int) file.length()];
                        int read = 0;
                        for (int n; read < data.length && (n = in.read(data, read, data.length - read)) != -1; ) {
                            read += n;
                        }
                    } finally {
                        in.close();
                    }
                    mMemory.put(key, data);
                } catch (IOException e) {
                    data = null;
                }
            }
        }
        return data;
    }

    public void put(String key, byte[] data) {
        mMemory.put(key, data);
        if (mDir != null && (mDir.isDirectory() || mDir.mkdirs())) {
            try {
                FileOutputStream out = new FileOutputStream(file(key));
                try {
                    out.write(data);
                } finally {
                    out.close();
                }
            } catch (IOException ignored) {
                // the memory copy still serves this run
            }
        }
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes("UTF-8"));
            return new File(mDir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
