package com.dorviria.renderrecorder.interfaces;

/**
 * Told the path of the finished recording.
 */
public interface RecordFinishCallBack {
    void onFinished(String outputPath);
}
