/*
 * Forwards the mux-finished event to callback with owner's outputPath. Both fields must be set
 * before onMuxFinished runs.
 */
package com.dorviria.renderrecorder.widget;

import com.dorviria.renderrecorder.interfaces.RecordFinishCallBack;
import com.dorviria.renderrecorder.media.store.IHardStore;

class RecordMuxCallBack implements IHardStore.MuxCallBack {
    RecordFinishCallBack callback;
    RecordTextureView owner;
    @Override
    public void onMuxFinished() {
        callback.onFinished(owner.outputPath);
    }
}
