/*
 * The upload runs in order: check the switch, pick the newest file, read its tail, then post it.
 * Each early return answers with a failed OnCommitLogResponse, so callers wait for that event
 * rather than for a return value. The shared enabled flag is the collector's only state.
 */
package com.jaldavia.service.impl.app.metrics;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.service.api.app.metrics.ILogCollector;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Sends the app's own log (the newest file in the log folder, its last part) to the client-log
 * endpoint when the user asks for it (feedback, the web page's switch, the room menu), and answers
 * with AppEvent.OnCommitLogResponse, whose message names the uploaded file.
 */
public class LogCollector implements ILogCollector {
    private static final String TAG = "LogCollector";
    /**
     * At most 256 * 1024 = 262144 bytes are sent, so a 1 MB log sends only its last 262144 bytes.
     */
    private static final int MAX_BYTES = 256 * 1024;
    /**
     * False until setEnabled(true), so a plain collect() reports failure on a fresh collector;
     * start only logs it.
     */
    private boolean enabled;

    @Override
    public void start() {
        L.info(TAG, "start, enabled: " + enabled);
    }

    @Override
    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Uploads the log; force sends it even while the collector is switched off.
     */
    @Override
    public void collect(boolean force) {
        if (!enabled && !force) {
            CoreUtils.send(new AppEvent.OnCommitLogResponse(false, null));
            return;
        }
        File file = newestLog();
        if (file == null) {
            CoreUtils.send(new AppEvent.OnCommitLogResponse(false, null));
            return;
        }
        // The default params come first, then fileName, then log, so the file name is in the
        // request even though the tail is read after it.
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("fileName", file.getName());
        String log = readTail(file);
        if (log == null) {
            CoreUtils.send(new AppEvent.OnCommitLogResponse(false, null));
            return;
        }
        params.put("log", log);
        RetrofitManager.getInstance().post(UriProvider.clientLog(), params, new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onError(Exception e) {
                L.error(TAG, "upload: " + e.getMessage());
                CoreUtils.send(new AppEvent.OnCommitLogResponse(false, null));
            }

            @Override
            public void onResponse(ServiceResult<Object> response) {
                boolean ok = response != null && response.isSuccess();
                // On success the server's data names the upload; when data is null the local file
                // name is used. A failed or null response sends a null name.
                String name = ok && response.getData() != null ? String.valueOf(response.getData()) : file.getName();
                CoreUtils.send(new AppEvent.OnCommitLogResponse(ok, ok ? name : null));
            }
        });
    }

    /**
     * Same as collect(false): it respects the switch.
     */
    public void collect() {
        collect(false);
    }

    /**
     * listFiles gives null when the log folder is missing or unreadable, which yields null here.
     * Folders are skipped, and on equal times the first file listed wins.
     */
    private static File newestLog() {
        File[] files = new File(L.getLogDir()).listFiles();
        File newest = null;
        if (files != null) {
            for (File f : files) {
                if (f.isFile() && (newest == null || f.lastModified() > newest.lastModified())) {
                    newest = f;
                }
            }
        }
        return newest;
    }

    private static String readTail(File file) {
        try (RandomAccessFile in = new RandomAccessFile(file, "r")) {
            // For a 100000-byte file start is 0 and the whole file is read; for 300000 bytes start
            // is 37856 and 262144 bytes are read.
            long start = Math.max(0, in.length() - MAX_BYTES);
            // The int cast cannot overflow, because the length here is never above MAX_BYTES.
            byte[] bytes = new byte[(int) (in.length() - start)];
            in.seek(start);
            in.readFully(bytes);
            // A cut through a multi-byte character at the start decodes as a replacement character
            // instead of failing.
            return new String(bytes, StandardCharsets.UTF_8);
        } catch (Exception e) {
            L.error(TAG, "read: " + e.getMessage());
            // A null return makes collect report failure without uploading.
            return null;
        }
    }
}
