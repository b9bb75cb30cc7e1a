/*
 * Callbacks that tell a listener how an IFileCore upload ended.
 */
package com.base.core.file;

import com.pelridor.xchat_framework.coremanager.ICoreClient;

/**
 * Listener of IFileCore uploads.
 */
public interface IFileCoreClient extends ICoreClient {
    void onUpload(String url);

    void onUploadFail();
}
