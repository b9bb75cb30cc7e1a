package com.base.core.file;

import com.pelridor.xchat_framework.coremanager.IBaseCore;

import java.io.File;

/**
 * Uploads files (photos, avatars, videos); the outcome reaches IFileCoreClient listeners as
 * onUpload(url) or onUploadFail(). type names the kind of file, isDelete drops the local file once
 * it is uploaded, fileKey names the upload.
 */
public interface IFileCore extends IBaseCore {
    void upload(File file);

    void upload(File file, int type);

    void upload(File file, boolean isDelete, int type);

    void upload(File file, boolean isDelete, String fileKey, int type);

    /** A photo for the chat session sessionId of sessionType. */
    void uploadPhoto(File file, String sessionId, int sessionType);
}
