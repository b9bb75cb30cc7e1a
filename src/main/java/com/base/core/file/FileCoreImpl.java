package com.base.core.file;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import com.base.core.BaseApp;
import com.base.core.auth.OldLoginEvent;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.coremanager.AbstractBaseCore;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * IFileCore without the app's file storage service, which can't be had here: an upload copies the
 * file into the app's "uploads" folder and answers its file URL, which image loaders and players
 * open like a remote one.
 */
public class FileCoreImpl extends AbstractBaseCore implements IFileCore {
    private static final String TAG = "FileCoreImpl";

    @Override
    public void upload(File file) {
        upload(file, false, "", 0);
    }

    @Override
    public void upload(File file, int type) {
        upload(file, false, "", type);
    }

    @Override
    public void upload(File file, boolean isDelete, int type) {
        upload(file, isDelete, "", type);
    }

    @Override
    public void upload(File file, boolean isDelete, String fileKey, int type) {
        new Thread(() -> {
            String url = store(file, fileKey);
            if (url != null && isDelete) {
                file.delete();
            }
            CoreUtils.runInMainThread(() -> {
                // The screens that upload hear it on either way: core clients, or the bus (the local path as originalUrl).
                if (url != null) {
                    notifyClients(IFileCoreClient.class, "onUpload", url);
                    CoreUtils.send(new OldLoginEvent.OnUploadSuccess(url, fileKey, file.getPath()));
                } else {
                    notifyClients(IFileCoreClient.class, "onUploadFail");
                    CoreUtils.send(new OldLoginEvent.OnUploadFailed("upload failed", fileKey, file == null ? null : file.getPath()));
                }
            });
        }, "FileCoreImpl").start();
    }

    @Override
    public void uploadPhoto(File file, String sessionId, int sessionType) {
        upload(file, false, sessionId, 0);
    }

    private String store(File file, String fileKey) {
        Context context = BaseApp.gContext;
        if (file == null || !file.isFile() || context == null) {
            return null;
        }
        File dir = new File(context.getFilesDir(), "uploads");
        if (!dir.isDirectory() && !dir.mkdirs()) {
            return null;
        }
        // A key may be a local path (the moment editor's): its last part names the copy.
        String prefix = TextUtils.isEmpty(fileKey) ? "" : new File(fileKey).getName() + "_";
        File dest = new File(dir, prefix + System.currentTimeMillis() + "_" + file.getName());
        try (InputStream in = new FileInputStream(file); OutputStream out = new FileOutputStream(dest)) {
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return Uri.fromFile(dest).toString();
        } catch (Exception e) {
            L.info(TAG, "upload failed: " + e);
            return null;
        }
    }
}
