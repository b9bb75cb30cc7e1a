package com.talvetra.resdownloader;

import com.talvetra.baseutil.StoragePathHelper;

import java.io.File;

/**
 * Where resources live: downloads in &lt;storage&gt;/dynamic_resource/download/&lt;name&gt;.zip, unpacked
 * resources in &lt;storage&gt;/dynamic_resource/resource/&lt;name&gt;.
 */
public class DynamicResourceFileUtil {

    private static File root() {
        return new File(StoragePathHelper.getStorageDirectory(), "dynamic_resource");
    }

    /** Deletes the file or folder if it is there; true when nothing is left. */
    public static boolean a(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                a(child);
            }
        }
        return file.delete() || !file.exists();
    }

    /** The download file of the item; its folder is made. */
    public static File d(DynamicResourceItem item) {
        File dir = new File(root(), "download");
        dir.mkdirs();
        return new File(dir, item.b() + ".zip");
    }

    /** The folder resources are unpacked into; it is made. */
    public static File l() {
        File dir = new File(root(), "resource");
        dir.mkdirs();
        return dir;
    }

    /** The unpacked resource of the item. */
    public static File m(DynamicResourceItem item) {
        return new File(l(), item.b());
    }

    /** The saved configuration of the item; its folder is made. */
    static File configFile(DynamicResourceItem item) {
        File dir = new File(root(), "config");
        dir.mkdirs();
        return new File(dir, item.b() + ".json");
    }
}
