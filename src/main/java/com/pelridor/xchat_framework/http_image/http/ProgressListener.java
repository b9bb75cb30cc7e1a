package com.pelridor.xchat_framework.http_image.http;

public interface ProgressListener {
    void onProgress(ProgressInfo progressInfo);
}
