package com.jaldavia.service.api.user;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

/**
 * Results of the pickers a web page opens (CommonWebViewActivity's CHOOSE_FILE and VIDEO_REQUEST
 * requests): the picked file is uploaded, and the upload events (OnUploadSuccess/OnUploadFailed)
 * answer the page.
 */
public interface IActivityResultCtrl {

    /** A file picked for the page: copied into the app cache and uploaded as a photo. */
    void handleChooseFileResult(@Nullable Intent data, Activity activity);

    /** A video picked for the page: copied into the app cache and uploaded under the key "video_file". */
    void handleVideoRequestResult(Activity activity, @Nullable Intent data);
}
