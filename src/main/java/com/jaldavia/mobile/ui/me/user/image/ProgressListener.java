/*
 * Receives download progress as an integer percent of the content length.
 */
package com.jaldavia.mobile.ui.me.user.image;

public interface ProgressListener {
    void onProgress(int progress);
}
