/*
 * Response body wrapper that counts bytes as they are read and reports the percent of
 * contentLength to the listener registered for its URL, on whichever thread reads the body. Length
 * and type pass straight through; only source() adds the counting layer.
 */
package com.jaldavia.mobile.ui.me.user.image;

import androidx.annotation.Nullable;

import com.dalvenix.core.log.L;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody originalBody;
    private BufferedSource bufferedSource;
    private ProgressListener listener;

    public ProgressResponseBody(String key, ResponseBody responseBody) {
        this.originalBody = responseBody;
        // Looked up once here, so a listener added later for the same URL is never seen by this
        // body.
        listener = ProgressInterceptor.listeners.get(key);
    }

    @Override
    public long contentLength() {
        return originalBody.contentLength();
    }

    @Nullable
    @Override
    public MediaType contentType() {
        return originalBody.contentType();
    }

    @Override
    public BufferedSource source() {

        // Built once and cached, so every read goes through one ProgressSource and totalRead keeps
        // growing across calls.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(new ProgressSource(originalBody.source()));
        }

        return bufferedSource;
    }

    private class ProgressSource extends ForwardingSource {

        long totalRead = 0;
        int lastPercent;

        ProgressSource(Source source) {
            super(source);
        }

        @Override
        public long read(Buffer sink, long byteCount) throws IOException {
            long bytesRead = super.read(sink, byteCount);
            long fullLength = originalBody.contentLength();
            // An unknown length (-1) passes the bytes through without any progress.
            if (fullLength < 0) {
                return bytesRead;
            }

            // At end of stream the total is forced to the full length, so the last callback
            // reports 100.
            if (bytesRead == -1) {
                totalRead = fullLength;
            } else {
                totalRead += bytesRead;
            }

            // Float math, e.g. 500 of 2000 bytes gives 25; because lastPercent starts at 0, a 0%
            // callback is never sent.
            int percent = (int)((100f * totalRead) / fullLength);
            L.info("ProgressResponseBody", "download progress is " + percent);

            if (listener != null && percent != lastPercent) {
                listener.onProgress(percent);
            }

            if (listener != null && totalRead == fullLength) {
                listener = null;
            }

            lastPercent = percent;
            return bytesRead;

        }
    }
}
