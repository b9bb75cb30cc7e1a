/*
 * Extends the host-reporting callback to stream an OkHttp response body into a file, posting
 * progress, success and error callbacks to the main thread through MainThreadExecutor. onResponse
 * lets the parent report first, then calls writeToFile with itself as listener. writeToFile reads
 * 2048-byte chunks and reports progress once 200 ms have passed since the last report, and also on
 * the final chunk when the length is known. A write exception becomes onError(-2002) and a
 * transport failure becomes onError(-1999), and the response body is closed after every write
 * attempt.
 */
package com.talvetra.medialog.api.http;

import com.talvetra.medialog.thread.MainThreadExecutor;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Response;

/**
 * 下载文件的回调，在主线程回调下载进度、结果和错误
 */
public abstract class DownLoadFileCallback extends DownLoadCallback {
    /**
     * Target directory; writeToFile creates it with mkdirs when it is missing.
     */
    private String dirPath;
    private String fileName;

    public abstract void onError(int errorCode, String errorMessage, Throwable exception);

    public abstract void onSuccess(File file);

    /**
     * progress is a fraction from 0 to 1, not a percentage, and speed is bytes per second over the
     * interval since the previous report.
     */
    public abstract void onProgress(long current, long total, float progress, long speed);

    @Override
    public void onFailure(Call call, IOException e) {
        // The parent runs first, so the host result is reported before the error is posted.
        super.onFailure(call, e);

        MainThreadExecutor.post(
                new Runnable() {
                    @Override
                    public void run() {
                        // The IOException is not passed on; onError receives null as its
                        // exception.
                        onError(-1999, "文件下载失败", null);
                    }
                });
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        super.onResponse(call, response);
        try {
            // The file is written on the thread that delivered the response, and only the
            // callbacks move to the main thread.
            final File file = writeToFile(dirPath, fileName, response, DownLoadFileCallback.this);

            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    onSuccess(file);
                }
            });

        } catch (final Exception e) {
            MainThreadExecutor.post(new Runnable() {
                @Override
                public void run() {
                    onError(-2002, "文件存储错误", e);
                }
            });
        } finally {
            // Closing here also covers the path where writeToFile threw before it reached its own
            // close.
            if (response.body() != null) {
                response.body().close();
            }
        }
    }

    /**
     * 将响应内容写入指定目录下的文件，并回调下载进度
     *
     * @return 写入的文件
     * @throws IOException 读写失败时抛出
     */
    public static File writeToFile(
            String dirPath,
            String fileName,
            Response response,
            DownLoadFileCallback listener)
            throws IOException {

        InputStream is = null;
        // Each read fills at most 2048 bytes and may return fewer.
        byte[] buf = new byte[2048];
        int len = 0;
        FileOutputStream fos = null;
        long total = 0;

        // 已读取的字节数
        long current = 0;

        // 上次回调进度的时间（每200ms更新一次）
        long lastTimeMillis = System.currentTimeMillis();

        // 上次下载字节大小
        long lastBytes = 0;

        try {
            File dirFile = new File(dirPath);

            if (!dirFile.exists()) {
                dirFile.mkdirs();
            }
            File file = new File(dirFile, fileName);
            // An existing file with that name is removed before writing starts.
            if (file.exists()) {
                file.delete();
            }

            is = response.body().byteStream();
            // OkHttp returns -1 when the length is unknown, which the progress math and the
            // closing report below both depend on.
            total = response.body().contentLength();
            fos = new FileOutputStream(file);
            while ((len = is.read(buf)) != -1) {
                current += len;
                fos.write(buf, 0, len);
                if (listener != null) {
                    long timeSpent = System.currentTimeMillis() - lastTimeMillis;
                    // Example: 51200 of 204800 bytes gives 0.25; with an unknown length (total -1)
                    // progress stays 0 during the loop.
                    float progress = total > 0 ? current * 1.0f / total : 0f;
                    // The current == total case lets the last chunk of a known length report even
                    // when fewer than 200 ms have passed, so the final full report is not
                    // throttled away.
                    if (timeSpent >= 200 || current == total) {
                        // Bytes since the last report are scaled to a per-second rate, and
                        // Math.max avoids dividing by zero within one millisecond. Example: 40960
                        // bytes over 250 ms gives 163840 bytes/s.
                        long speed = (current - lastBytes) * 1000 / Math.max(1, timeSpent);
                        // Copies go into final locals because the Runnable runs later on the main
                        // thread while current keeps growing.
                        final long finalCurrent = current;
                        final long finalTotal = total;
                        MainThreadExecutor.post(
                                new Runnable() {
                                    @Override
                                    public void run() {
                                        listener.onProgress(finalCurrent, finalTotal, progress, speed);
                                    }
                                });
                        // The interval restarts only after a report, so the next speed covers
                        // exactly the bytes since this one.
                        lastTimeMillis = System.currentTimeMillis();
                        lastBytes = current;
                    }
                }
            }
            fos.flush();
            // With an unknown length, current never equals total, so one closing report sets total
            // to the bytes read and progress to 1.
            if (listener != null && total < 0) {
                long millis = Math.max(1, System.currentTimeMillis() - lastTimeMillis);
                final long speed = (current - lastBytes) * 1000 / millis;
                final long finalCurrent = current;
                MainThreadExecutor.post(
                        new Runnable() {
                            @Override
                            public void run() {
                                listener.onProgress(finalCurrent, finalCurrent, 1f, speed);
                            }
                        });
            }
            return file;
        } finally {
            if (is != null) {
                is.close();
            }
            if (fos != null) {
                fos.close();
            }
        }
    }
}
