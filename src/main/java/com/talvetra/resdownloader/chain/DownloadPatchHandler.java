/*
 * Chain step, with priority 3, that downloads an item's file from the URL in its ServerConfig to
 * the local path DynamicResourceFileUtil.d gives. It fails with error code 4 before any download
 * starts if the URL is empty or the check on the target file fails. Download progress goes to the
 * chain callback, when one is set, tagged with this handler. On success it logs the file size and
 * passes 2 to the model's g. Any exception is logged, reported with code 4, and yields false.
 */
package com.talvetra.resdownloader.chain;

import android.text.TextUtils;

import com.talvetra.resdownloader.DownloadManagerProxy;
import com.talvetra.resdownloader.DynamicResourceFileUtil;
import com.talvetra.resdownloader.DynamicResourceItem;
import com.talvetra.resdownloader.SyncDownloadProxy;
import com.talvetra.resdownloader.config.ServerConfig;
import com.talvetra.resdownloader.log.MLog;

import java.io.File;

/**
 * 增量包下载
 * 1.文件下载
 */
public class DownloadPatchHandler extends ChainHandler {

    public DownloadPatchHandler() {
        this("DownloadPatchHandler");
    }

    @SuppressWarnings("unused")
    public DownloadPatchHandler(final String name) {
        super(name);
        setPriority(3);
    }

    @Override
    public boolean execute(final DynamicResourceItem item) {
        //文件下载
        final ServerConfig config = item.d();
        boolean isFileExists = false;

        final File downloadFile = DynamicResourceFileUtil.d(item);
        final String downloadUrl = config.a();

        if (TextUtils.isEmpty(downloadUrl)) {

            reportError(4, "down url is empty");
            return false;
        }

        if (!DynamicResourceFileUtil.a(downloadFile)) {
            reportError(4, "删除downloadFile失败");
            return false;
        }

        try {
            final DownloadManagerProxy downloadManagerProxy = new DownloadManagerProxy();
            // getCallback is read on each progress update, so a callback set after registration is
            // still used, and a null one is skipped.
            downloadManagerProxy.b(new SyncDownloadProxy.ProcessCallback() {
                @Override
                public void a(final float progress, final double speed) {
                    final ChainCallback callback = getCallback();
                    if (callback != null) {
                        callback.onProgress(progress, speed, DownloadPatchHandler.this);
                    }
                }
            });

            final SyncDownloadProxy.DownloadResult result = downloadManagerProxy.a(downloadUrl, downloadFile.getAbsolutePath(), item.b());
            final boolean success = result.a;

            if (success) {
                // The size is in whole kilobytes by integer division; for example, 2560 bytes logs
                // as 2 kb.
                MLog.d("SDKResource", "%s 下载增量文件完成，大小：%d kb  ", new Object[]{item.b(), (downloadFile.length() / 1024)});

                getModel().g(2);

            } else {
                reportError(4, "download patch file error, reason: " + result.b);
            }
            // only counted as done once logging and model update succeeded
            isFileExists = success;

        } catch (final Exception e) {
            MLog.printErrStackTrace("SDKResource", e);
            reportException(4, e);
        }

        // Stays false if anything in the try block throws, including the logging or the model call
        // that follows a successful download.
        return isFileExists;
    }
}
