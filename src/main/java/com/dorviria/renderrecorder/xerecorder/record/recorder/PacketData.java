package com.dorviria.renderrecorder.xerecorder.record.recorder;

import android.media.MediaCodec;

import java.nio.Buffer;
import java.nio.ByteBuffer;

/**
 * 音视频数据包,存放音视频数据，数据长度和偏移量,编解码相关信息,音视频异步处理使用
 *
 */

public class PacketData {

    /**
     * 值ByteBuffer存放音视频流
     */
    private ByteBuffer data = null;

    /**
     * 编解码有关:偏移量,长度,时间戳，标志位
     */
    private MediaCodec.BufferInfo info = null;

    /**
     * 初始化存放音视频数据
     * @param len 对应音视频数据长度
     */
    public PacketData(int len) {
        // Heap buffer, so array() is available when the copy constructor fills it; capacity is
        // exactly len bytes.
        this.data = ByteBuffer.allocate(len);
        this.info = new MediaCodec.BufferInfo();
    }

    /**
     * 获取音视频数据
     * @return 音视频数据
     */
    public ByteBuffer getData() {
        // Returns the packet's own buffer, not a copy, so caller writes change this packet.
        return this.data;
    }

    /**
     * 获取编解码相关信息
     * @return BufferInfoObject
     */
    public MediaCodec.BufferInfo getInfo() {
        return this.info;
    }

    /**
     * 设置音视频buffer信息
     * @param len 数据长度
     * @param off 偏移量
     * @param flag 标志位
     * @param time 时间戳
     * @param trackId 音视频信道号
     */
    public void setBufferInfo(int len, int off, int flag, long time, int trackId) {


        this.info.size = len;
        this.info.offset = off;
        this.info.flags = flag;
        this.info.presentationTimeUs = time;
    }

    /**
     * 通过数据和对应的buffer信息初始化PacketData
     * @param dt 数据
     * @param at 对应数据的buffer信息
     */
    public PacketData(ByteBuffer dt, MediaCodec.BufferInfo at) {
        // Copies only at.size bytes, read from position 0 of dt; at.offset is stored but not
        // applied to the read, and a shorter dt throws.
        this.data = ByteBuffer.allocate(at.size);
        ((Buffer) dt).position(0);
        dt.get(this.data.array(), 0, at.size);
        ((Buffer) this.data).rewind();
        // A separate BufferInfo, so later reuse of at by the codec does not alter this packet.
        this.info = new MediaCodec.BufferInfo();
        this.info.size = at.size;
        this.info.offset = at.offset;
        this.info.flags = at.flags;
        this.info.presentationTimeUs = at.presentationTimeUs;

    }
}
