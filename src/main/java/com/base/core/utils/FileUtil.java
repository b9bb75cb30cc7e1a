/*
 * Static file helpers built on plain streams and one shared OkHttpClient. getUrlFileName and
 * getCacheDir together decide where a url's cached copy lives, and checkFileExit tests that spot.
 * downloadFile writes to whatever path the caller passes, so checkFileExit finds the file only
 * when that path is used. Stream copies go through the private copy loop, and writers create
 * missing parent folders first. Most failures are logged and turned into false or a no-op; the
 * unzipWithException variants throw instead.
 */
package com.base.core.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.base.core.BaseApp;
import com.dalvenix.core.log.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * File helpers: copy assets, delete folders, download to a path, unzip, save bitmaps, and find the
 * cached copy of a url (kept under the app's files folder, in a folder per type, by the url's file
 * name).
 */
public class FileUtil {
    private static final String TAG = "FileUtil";
    private static OkHttpClient client;

    /**
     * Created on first use and shared by all downloads; synchronized so two threads starting
     * downloads together don't build two clients.
     */
    private static synchronized OkHttpClient client() {
        if (client == null) {
            client = new OkHttpClient();
        }
        return client;
    }

    /**
     * The last path segment of url without its query, e.g. "a.mp4" for "https://h/x/a.mp4?v=1".
     */
    public static String getUrlFileName(String url) {
        if (url == null) {
            return "";
        }
        String path = url;
        int cut = path.indexOf('?');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        // The fragment is cut after the query, so "a.png#x" and "a.png?v=1#x" both give "a.png"; a
        // url ending in "/" gives "".
        cut = path.indexOf('#');
        if (cut >= 0) {
            path = path.substring(0, cut);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }

    /**
     * The folder of cached files of type.
     */
    private static File getCacheDir(int type) {
        Context context = BaseApp.gContext;
        File base = context.getExternalFilesDir(null);
        // getExternalFilesDir gives null when shared storage is unavailable, and the cache then
        // lives in internal files instead, e.g. <files>/file_cache/3 for type 3.
        if (base == null) {
            base = context.getFilesDir();
        }
        return new File(base, "file_cache/" + type);
    }

    /**
     * The path of the cached copy of url of type, or "" when there is none.
     */
    public static String checkFileExit(int type, String url) {
        // gContext is checked here because getCacheDir uses it without a null check.
        if (TextUtils.isEmpty(url) || BaseApp.gContext == null) {
            return "";
        }
        File file = new File(getCacheDir(type), getUrlFileName(url));
        // A zero-length file counts as no copy, so an empty leftover is treated as missing.
        return file.isFile() && file.length() > 0 ? file.getAbsolutePath() : "";
    }

    public static void copyFilesAssets(Context context, String assetName, String destPath) {
        File dest = new File(destPath);
        if (dest.getParentFile() != null) {
            dest.getParentFile().mkdirs();
        }
        try (InputStream in = context.getAssets().open(assetName); OutputStream out = new FileOutputStream(dest)) {
            copy(in, out);
        } catch (IOException e) {
            L.info(TAG, "copyFilesAssets " + assetName + " failed: " + e);
        }
    }

    /**
     * Deletes file, or the folder with everything in it; true when nothing is left.
     */
    public static boolean deleteDir(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are deleted first because File.delete fails on a non-empty folder;
                // their results go unchecked, but a leftover child makes the final delete return
                // false.
                deleteDir(child);
            }
        }
        return file.delete();
    }

    /**
     * Downloads url to path on a worker thread, then runs onSuccess there; a failure is logged and
     * onSuccess is not run.
     */
    public static void downloadFile(String url, String path, Runnable onSuccess) {
        new Thread(() -> {
            File dest = new File(path);
            // Bytes go to a ".part" file first, so path appears only once the whole body is
            // written and renamed.
            File part = new File(path + ".part");
            try (Response response = client().newCall(new Request.Builder().url(url).build()).execute()) {
                // A non-2xx status is thrown into the catch below, like any other failure.
                if (!response.isSuccessful() || response.body() == null) {
                    throw new IOException("HTTP " + response.code());
                }
                if (dest.getParentFile() != null) {
                    dest.getParentFile().mkdirs();
                }
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(part)) {
                    copy(in, out);
                }
                if (!part.renameTo(dest)) {
                    throw new IOException("rename failed");
                }
            } catch (Exception e) {
                // Any failure, including a failed rename, removes the partial file and skips
                // onSuccess; a file already at path is left as it was.
                part.delete();
                L.info(TAG, "downloadFile " + url + " failed: " + e);
                return;
            }
            // Runs on the download thread, not the main thread, so the caller must post any UI
            // work.
            if (onSuccess != null) {
                onSuccess.run();
            }
        }, "FileUtil-download").start();
    }

    public static boolean saveBitmap2File(String path, Bitmap bitmap) {
        if (bitmap == null || TextUtils.isEmpty(path)) {
            return false;
        }
        File file = new File(path);
        if (file.getParentFile() != null) {
            file.getParentFile().mkdirs();
        }
        // Only a ".png" suffix, in any letter case, gives PNG; anything else, such as ".webp", is
        // written as JPEG at quality 100.
        Bitmap.CompressFormat format = path.toLowerCase().endsWith(".png") ? Bitmap.CompressFormat.PNG : Bitmap.CompressFormat.JPEG;
        try (OutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(format, 100, out);
        } catch (IOException e) {
            L.info(TAG, "saveBitmap2File failed: " + e);
            return false;
        }
    }

    public static boolean unzip(String zipPath, String destDir) {
        return unzip(zipPath, destDir, StandardCharsets.UTF_8);
    }

    public static boolean unzip(String zipPath, String destDir, Charset charset) {
        try (InputStream in = new FileInputStream(zipPath)) {
            unzip(in, destDir, charset);
            // Returns false on any error, including an entry that points outside destDir; files
            // already extracted stay where they are.
            return true;
        } catch (Exception e) {
            L.info(TAG, "unzip " + zipPath + " failed: " + e);
            return false;
        }
    }

    public static void unzipWithException(String zipPath, String destDir) throws IOException {
        try (InputStream in = new FileInputStream(zipPath)) {
            unzip(in, destDir, StandardCharsets.UTF_8);
        }
    }

    public static void unzipWithException(InputStream in, String destDir) throws IOException {
        unzip(in, destDir, StandardCharsets.UTF_8);
    }

    private static void unzip(InputStream in, String destDir, Charset charset) throws IOException {
        File root = new File(destDir);
        // Canonical paths resolve ".." and links, so the check below compares real locations.
        String rootPath = root.getCanonicalPath();
        try (ZipInputStream zip = new ZipInputStream(in, charset)) {
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File out = new File(root, entry.getName());
                String outPath = out.getCanonicalPath();
                // Rejects entries that land outside destDir. With destDir "/d", the entry "../x"
                // resolves to "/x" and aborts the unzip; the separator keeps "/d2/x" from passing
                // as inside "/d".
                if (!outPath.equals(rootPath) && !outPath.startsWith(rootPath + File.separator)) {
                    throw new IOException("zip entry outside destination: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    out.mkdirs();
                } else {
                    if (out.getParentFile() != null) {
                        out.getParentFile().mkdirs();
                    }
                    try (OutputStream os = new FileOutputStream(out)) {
                        copy(zip, os);
                    }
                }
            }
        }
    }

    private static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int n;
        // Stops at end of stream (-1). The stream is not closed here, which lets unzip keep
        // reading the later entries.
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
    }
}
