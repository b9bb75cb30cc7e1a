package com.core.glcore.util;

import android.content.Context;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * File helpers of the filters: existence, deletion, asset reading and copying, and unzipping.
 */
public class FileUtil {

    public static boolean exist(String path) {
        return path != null && new File(path).exists();
    }

    /**
     * Deletes a file, or a folder with everything in it.
     */
    /** The whole file as UTF-8 text, or null when it can't be read. */
    public static String readString(File file) {
        try {
            return new String(java.nio.file.Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    public static boolean deleteFile(String path) {
        return path != null && delete(new File(path));
    }

    private static boolean delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        return file.delete();
    }

    /**
     * Returns the UTF-8 text of an asset, or null when it can't be read.
     */
    public static String readStrFromAssert(Context context, String assetPath) {
        if (context == null) {
            return null;
        }
        try (InputStream in = context.getAssets().open(assetPath)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            copy(in, out);
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * Copies an asset to a file, making its folder. Returns false when the context is gone or the
     * copy fails.
     */
    public static boolean copyAssertFileToSDcard(WeakReference<Context> contextRef, String assetPath, String destPath) {
        Context context = contextRef == null ? null : contextRef.get();
        if (context == null) {
            return false;
        }
        File dest = new File(destPath);
        File parent = dest.getParentFile();
        if (parent != null) {
            parent.mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetPath);
             OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

    public static class ZipUtil {
        /**
         * Unpacks the zip file into destDir; entries that would land outside destDir are refused.
         */
        public static void decompress(String zipPath, String destDir) throws IOException {
            File root = new File(destDir);
            root.mkdirs();
            String rootPath = root.getCanonicalPath() + File.separator;
            try (ZipInputStream zin = new ZipInputStream(new BufferedInputStream(new java.io.FileInputStream(zipPath)))) {
                ZipEntry entry;
                while ((entry = zin.getNextEntry()) != null) {
                    File target = new File(root, entry.getName());
                    if (!target.getCanonicalPath().startsWith(rootPath)) {
                        throw new IOException("zip entry outside the target: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        File parent = target.getParentFile();
                        if (parent != null) {
                            parent.mkdirs();
                        }
                        try (OutputStream out = new FileOutputStream(target)) {
                            copy(zin, out);
                        }
                    }
                }
            }
        }
    }
}
