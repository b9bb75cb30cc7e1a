package com.pelridor.xchat_framework.http_image.http;

import android.content.Context;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

/**
 * A folder kept under a size limit: initialize drops the oldest files until the folder holds at
 * most (1 - trimRatio) of maxSize whenever it is over maxSize.
 */
public class DiskCache implements Cache {
    private final File root;
    private final long maxSize;
    private final float trimRatio;

    public DiskCache(File root, long maxSize, float trimRatio) {
        this.root = root;
        this.maxSize = maxSize;
        this.trimRatio = trimRatio;
    }

    public static File getDiskCacheDir(Context context, String name) {
        File base = context.getExternalCacheDir();
        if (base == null) base = context.getCacheDir();
        return new File(base, name);
    }

    public File getRoot() {
        return root;
    }

    @Override
    public synchronized void initialize() {
        if (!root.exists()) {
            root.mkdirs();
            return;
        }
        File[] files = root.listFiles();
        if (files == null) return;
        long total = 0;
        for (File f : files) total += f.length();
        if (total <= maxSize) return;
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        long target = (long) (maxSize * (1 - trimRatio));
        for (File f : files) {
            if (total <= target) break;
            long len = f.length();
            if (f.delete()) total -= len;
        }
    }

    @Override
    public synchronized void clear() {
        File[] files = root.listFiles();
        if (files != null) {
            for (File f : files) f.delete();
        }
    }
}
