package com.dorviria.renderrecorder.media.store;

/**
 * The store the encoded recording is muxed into.
 */
public interface IHardStore {

    /** Told when muxing has finished and the file is complete. */
    interface MuxCallBack {
        void onMuxFinished();
    }
}
