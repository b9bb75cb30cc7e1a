/*
 * Turns the result of a web page's picker into an upload. pickedUri takes one Uri from the Intent,
 * copyToCache turns it into a File, and each handler passes that File to IFileCore with its own
 * upload arguments. A null Intent, Activity or Uri, a refused path or a failed copy each ends in
 * null, and then nothing is uploaded.
 */
package com.jaldavia.service.impl.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.Nullable;

import com.base.core.file.IFileCore;
import com.dalvenix.core.log.L;
import com.jaldavia.service.api.user.IActivityResultCtrl;
import com.pelridor.xchat_framework.coremanager.CoreManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Uploads what a web page's picker returned. The picked content is copied into the app cache
 * first (a content Uri has no file path), then handed to IFileCore.
 */
public class ActivityResultCtrl implements IActivityResultCtrl {

    private static final String TAG = "ActivityResultCtrl";

    @Override
    public void handleChooseFileResult(@Nullable Intent data, Activity activity) {
        // Both handlers share this path; only the cache prefix and the IFileCore upload arguments
        // differ.
        File file = copyToCache(activity, pickedUri(data), "web_file_");
        if (file != null) {
            CoreManager.getCore(IFileCore.class).upload(file, 0);
        }
    }

    @Override
    public void handleVideoRequestResult(Activity activity, @Nullable Intent data) {
        File file = copyToCache(activity, pickedUri(data), "web_video_");
        if (file != null) {
            CoreManager.getCore(IFileCore.class).upload(file, false, "video_file", 1);
        }
    }

    /**
     * A single Uri wins over clip data, and of a multiple pick only the first item is taken.
     */
    @Nullable
    private static Uri pickedUri(@Nullable Intent data) {
        if (data == null) {
            return null;
        }
        if (data.getData() != null) {
            return data.getData();
        }
        if (data.getClipData() != null && data.getClipData().getItemCount() > 0) {
            return data.getClipData().getItemAt(0).getUri();
        }
        return null;
    }

    @Nullable
    private static File copyToCache(@Nullable Activity activity, @Nullable Uri uri, String prefix) {
        if (activity == null || uri == null) {
            return null;
        }
        // A file Uri is returned in place, not copied. Canonical paths resolve links and '..'
        // before the prefix test, and the added separator keeps a sibling such as dataDir2 from
        // matching.
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            File picked = new File(uri.getPath());
            try {
                String dataDir = new File(activity.getApplicationInfo().dataDir).getCanonicalPath();
                if (picked.getCanonicalPath().startsWith(dataDir + File.separator)) {
                    L.error(TAG + ": picked file is inside app data, ignored");
                    return null;
                }
            } catch (IOException e) {
                L.error(TAG + ": resolve picked file failed: " + e.getMessage());
                return null;
            }
            return picked;
        }
        // The name is the prefix plus the current time in milliseconds, e.g. web_video_ followed
        // by the epoch millis.
        File out = new File(activity.getCacheDir(), prefix + System.currentTimeMillis());
        // Both streams close on every exit, including the early null return.
        try (InputStream in = activity.getContentResolver().openInputStream(uri);
             OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                os.write(buf, 0, n);
            }
            return out;
        } catch (Exception e) {
            L.error(TAG + ": copy picked file failed: " + e.getMessage());
            return null;
        }
    }
}
