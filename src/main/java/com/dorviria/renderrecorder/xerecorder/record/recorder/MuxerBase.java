package com.dorviria.renderrecorder.xerecorder.record.recorder;

import android.media.MediaCodec;
import android.media.MediaFormat;

import java.nio.ByteBuffer;

/**
 * Muxer基类,负责将音视频合并成MP4
 *
 */

public abstract class MuxerBase {

    /**
     * Shared with subclasses; it begins at 0 and nothing in this base class changes it.
     */
    protected int trackIndex = 0;

    /**
     * 当前合成状态状态
     */
    protected int status = 3;

    /**
     * 添加编码信息
     */
    public abstract int addTrack(MediaFormat mediaFormat, int expectTrackIndex);

    /**
     * 开始进行音视频合成
     */
    public abstract void start();

    /**
     * 停止合成
     */
    public abstract void stop();

    /**
     * 视频/音频数据源轨迹切换
     *
     * @param trackIndex
     */
    public abstract void selectTrack(int trackIndex);

    /**
     * 写入音视频数据
     * @param trackIndex 轨迹索引
     * @param byteBuf 数据
     * @param bufferInfo 数据buf信息
     * @return 是否写入成功
     */
    public abstract boolean writeSampleData(int trackIndex, ByteBuffer byteBuf, MediaCodec.BufferInfo bufferInfo);

    /**
     * Each subclass decides when it counts as started; the base class only declares the query.
     */
    public abstract boolean isStarted();
}
