package project.android.imageprocessing.inter;

/**
 * A filter driven by the video track's time stamp, in milliseconds.
 */
public interface IVideoTrackTime {
    void setTimeStamp(long timeStamp);
}
