/*
 * Keeps one process-wide set of HTTP plumbing: a disk cache, a processor that runs requests in the
 * background and one that runs them on the caller's thread. init builds all three.
 * newDownloadRequest checks its arguments, builds a DownloadRequest, merges any extra headers into
 * it and queues it on the background processor. init must run before newDownloadRequest is used,
 * because until then asyncProcessor is null and adding to it would throw a NullPointerException.
 */
package com.pelridor.erban.libcommon.net.rxnet;

import android.content.Context;

import com.pelridor.xchat_framework.http_image.http.Cache;
import com.pelridor.xchat_framework.http_image.http.DefaultRequestProcessor;
import com.pelridor.xchat_framework.http_image.http.DiskCache;
import com.pelridor.xchat_framework.http_image.http.DownloadRequest;
import com.pelridor.xchat_framework.http_image.http.ProgressListener;
import com.pelridor.xchat_framework.http_image.http.RequestProcessor;
import com.pelridor.xchat_framework.http_image.http.ResponseErrorListener;
import com.pelridor.xchat_framework.http_image.http.ResponseListener;
import com.pelridor.xchat_framework.http_image.http.SameThreadRequestProcessor;

import java.util.Map;

public class RequestManager {
    /**
     * Created lazily by getInstance, which is synchronized on the class so concurrent first
     * callers share one object.
     */
    private static RequestManager instance;

    private Cache cache;

    private RequestProcessor asyncProcessor;

    private RequestProcessor syncProcessor;

    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {
        if (instance == null) {
            instance = new RequestManager();
        }
        return instance;
    }

    public Cache getCache() {
        return cache;
    }

    /**
     * Each call builds a fresh cache and processor pair and overwrites the fields, so requests
     * queued later go to the newest async processor.
     */
    public synchronized void init(Context context, String cacheFileName) {
        cache = new DiskCache(DiskCache.getDiskCacheDir(context, cacheFileName), 5 * 1024 * 1024, 0.2f);
        cache.initialize();
        // The background processor is started here, unlike the same-thread processor, which is
        // only constructed.
        asyncProcessor = new DefaultRequestProcessor(2, "Http_");
        asyncProcessor.start();
        syncProcessor = new SameThreadRequestProcessor();
    }

    /**
     * 创建下载请求并加入异步队列，参数缺失时返回 null
     */
    public DownloadRequest newDownloadRequest(String url, Map<String, String> headers, String filePath,
                                              ResponseListener<String> responseListener, ResponseErrorListener responseErrorListener,
                                              ProgressListener progressListener, boolean resumeBroken) {
        // headers is optional; a null map simply adds no extra headers.
        if (url == null || filePath == null || responseListener == null || responseErrorListener == null || progressListener == null) {
            // Callers must check for null, since nothing is queued and no listener is told when a
            // required argument is missing.
            return null;
        }
        DownloadRequest downloadRequest = new DownloadRequest(url, filePath, responseListener, responseErrorListener,
                progressListener, resumeBroken);
        if (headers != null) {
            downloadRequest.getHeaders().putAll(headers);
        }
        // Queued only after the headers are merged, so the request already carries them when a
        // worker picks it up.
        asyncProcessor.add(downloadRequest);
        return downloadRequest;
    }

}
