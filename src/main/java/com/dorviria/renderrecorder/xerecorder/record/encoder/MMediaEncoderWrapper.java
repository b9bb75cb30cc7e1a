/*
 * The setters only store values; start() builds the encoders from them, so they must be called
 * first, and a start() that fails starts no drain thread. Frames are drawn into the surface from
 * getInputSurface() and audio packets are queued from the caller's thread, while the drain thread
 * alone takes encoded output. The track indexes, the muxer and its started flag are shared between
 * the drain thread and release() under muxerLock. Audio is optional: it is set up only when both
 * sample rate and channel count are positive, and the muxer then waits for the video track alone.
 */
package com.dorviria.renderrecorder.xerecorder.record.encoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaMuxer;
import android.view.Surface;

import com.dorviria.renderrecorder.xerecorder.record.recorder.PacketData;

import java.nio.ByteBuffer;

/**
 * Records an MP4: H.264 video drawn into getInputSurface() and AAC audio from the PCM packets
 * given to writeAudioData, muxed to the output path. A drain thread moves the encoded samples to
 * the muxer, which starts once both tracks are known. release() ends both streams, waits for the
 * drain and closes the file.
 */
public class MMediaEncoderWrapper {

    /** Constant bitrate. */
    public static final int DEFAULT_ENCODE_MODE = MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_CBR;

    /**
     * Each dequeue waits at most 10 ms, so neither the audio writer nor the drain loop blocks long
     * on a busy encoder.
     */
    private static final long TIMEOUT_US = 10_000;

    private String outputPath;
    /**
     * At 1 the timestamps pass unchanged.
     */
    private float speed = 1f;
    private int width;
    private int height;
    private int frameRate;
    private int bitrate;
    private int iFrameInterval;
    private int profile;
    private int encodeMode = DEFAULT_ENCODE_MODE;
    private int sampleRate;
    private int channelCount;
    private int audioBitrate;
    private int audioBufferSize;

    private MediaCodec videoEncoder;
    private MediaCodec audioEncoder;
    private MediaMuxer muxer;
    private Surface inputSurface;
    private Thread drainThread;
    private volatile boolean stopping;
    /**
     * Stays -1 until that encoder reports its output format and its track is added to the muxer.
     */
    private int videoTrack = -1;
    private int audioTrack = -1;
    /**
     * Set only once every expected track has been added; samples that come before that are
     * returned to the encoder without being written.
     */
    private boolean muxerStarted;
    private final Object muxerLock = new Object();

    public void setOutputPath(String outputPath) {
        this.outputPath = outputPath;
    }

    /** Above 1 the recording plays faster: timestamps are divided by the speed. */
    public void setSpeed(float speed) {
        // Zero, negative and NaN all fall back to 1, which keeps the divisions below from dividing
        // by zero. With speed 2, a time of 1,000,000 µs becomes 500,000 µs.
        this.speed = speed > 0 ? speed : 1f;
    }

    public void setVideoConfig(int width, int height, int frameRate, int bitrate, int iFrameInterval,
                               int profile, int encodeMode) {
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
        this.bitrate = bitrate;
        this.iFrameInterval = iFrameInterval;
        this.profile = profile;
        this.encodeMode = encodeMode;
    }

    public void setAudioConfig(int sampleRate, int bitsPerSample, int channelCount, int audioBitrate,
                               int audioBufferSize) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.audioBitrate = audioBitrate;
        this.audioBufferSize = audioBufferSize;
    }

    /** Sets up both encoders and the muxer; false when any of them can't be had. */
    public boolean start() {
        try {
            MediaFormat video = MediaFormat.createVideoFormat(MediaFormat.MIMETYPE_VIDEO_AVC, width, height);
            // COLOR_FormatSurface makes the encoder take its frames from an input Surface instead
            // of byte buffers; createInputSurface has to come after configure and before start.
            video.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
            video.setInteger(MediaFormat.KEY_BIT_RATE, bitrate);
            video.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            video.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, iFrameInterval);
            video.setInteger(MediaFormat.KEY_BITRATE_MODE, encodeMode);
            // With a profile of zero or less the encoder picks its own.
            if (profile > 0) {
                video.setInteger(MediaFormat.KEY_PROFILE, profile);
            }
            videoEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_VIDEO_AVC);
            videoEncoder.configure(video, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            inputSurface = videoEncoder.createInputSurface();

            // Without usable audio settings audioEncoder stays null and the file holds video only.
            if (sampleRate > 0 && channelCount > 0) {
                MediaFormat audio = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, sampleRate, channelCount);
                audio.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
                audio.setInteger(MediaFormat.KEY_BIT_RATE, audioBitrate);
                // This sets the size of each audio input buffer, which bounds how much of one
                // packet writeAudioData can copy.
                if (audioBufferSize > 0) {
                    audio.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, audioBufferSize);
                }
                audioEncoder = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
                audioEncoder.configure(audio, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            }

            // MediaMuxer opens the output file here, so a bad path makes start() return false.
            muxer = new MediaMuxer(outputPath, MediaMuxer.OutputFormat.MUXER_OUTPUT_MPEG_4);
            videoEncoder.start();
            if (audioEncoder != null) {
                audioEncoder.start();
            }
        } catch (Exception e) {
            return false;
        }
        // Cleared so writeAudioData accepts packets and the drain loop waits for end of stream.
        stopping = false;
        drainThread = new Thread(this::drainLoop, "MMediaEncoder");
        drainThread.start();
        return true;
    }

    public Surface getInputSurface() {
        return inputSurface;
    }

    /** Queues one PCM packet to the audio encoder; dropped when no input buffer is free. */
    public void writeAudioData(PacketData packet) {
        // Read once into a local so release() on another thread, which nulls the field, can't
        // change it in the middle of this call.
        MediaCodec encoder = audioEncoder;
        if (encoder == null || stopping) {
            return;
        }
        try {
            int index = encoder.dequeueInputBuffer(TIMEOUT_US);
            if (index < 0) {
                return;
            }
            ByteBuffer input = encoder.getInputBuffer(index);
            ByteBuffer data = packet.getData();
            MediaCodec.BufferInfo info = packet.getInfo();
            // A packet larger than the input buffer is cut to fit: 8192 bytes into a 4096-byte
            // buffer queues 4096 and drops the rest.
            int size = Math.min(info.size, input.remaining());
            data.position(0);
            // Position and limit are set so put copies exactly size bytes from the start of the
            // packet; clear() then resets the packet's buffer.
            data.limit(size);
            input.put(data);
            data.clear();
            // Audio times are scaled here when queued; video frames come in through the surface,
            // so their times are scaled when written in drain.
            encoder.queueInputBuffer(index, 0, size, (long) (info.presentationTimeUs / speed), 0);
        } catch (IllegalStateException ignored) {
        }
    }

    /**
     * Alternates between the encoders with 10 ms waits and ends once each has reported end of
     * stream or failed; with no audio encoder, audio counts as done from the start.
     */
    private void drainLoop() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        boolean videoDone = false;
        boolean audioDone = audioEncoder == null;
        while (!videoDone || !audioDone) {
            if (!videoDone) {
                videoDone = drain(videoEncoder, info, true);
            }
            if (!audioDone) {
                audioDone = drain(audioEncoder, info, false);
            }
        }
    }

    /** Moves what one encoder has ready to the muxer; true once it has ended its stream. */
    private boolean drain(MediaCodec encoder, MediaCodec.BufferInfo info, boolean isVideo) {
        try {
            int index = encoder.dequeueOutputBuffer(info, TIMEOUT_US);
            // Each encoder reports its output format once before its first sample; its track is
            // added then, and the muxer starts when video and, if present, audio are both added.
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                synchronized (muxerLock) {
                    int track = muxer.addTrack(encoder.getOutputFormat());
                    if (isVideo) {
                        videoTrack = track;
                    } else {
                        audioTrack = track;
                    }
                    if (videoTrack >= 0 && (audioEncoder == null || audioTrack >= 0)) {
                        muxer.start();
                        muxerStarted = true;
                    }
                }
                return false;
            }
            if (index < 0) {
                // Stopped before anything was encoded: no end of stream will come.
                return stopping && !muxerStarted && index == MediaCodec.INFO_TRY_AGAIN_LATER;
            }
            ByteBuffer output = encoder.getOutputBuffer(index);
            // Codec config buffers hold setup data already carried in the track format, so they
            // are not written as samples.
            boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
            synchronized (muxerLock) {
                if (!config && info.size > 0 && muxerStarted && output != null) {
                    if (isVideo) {
                        // Only video times are divided here; audio times were divided when they
                        // were queued.
                        info.presentationTimeUs = (long) (info.presentationTimeUs / speed);
                    }
                    muxer.writeSampleData(isVideo ? videoTrack : audioTrack, output, info);
                }
            }
            // Every dequeued output buffer goes back to the encoder, written or not, so its output
            // buffers don't run out.
            encoder.releaseOutputBuffer(index, false);
            return (info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0;
        } catch (IllegalStateException e) {
            // An encoder that throws counts as ended, so the loop can finish.
            return true;
        }
    }

    /** Ends both streams, waits for the last samples and closes the file. */
    public void release() {
        // Set first so writeAudioData stops queuing and so drain can end when nothing was ever
        // encoded.
        stopping = true;
        try {
            // Only after a successful start, when the drain thread exists. The surface-fed video
            // stream ends with signalEndOfInputStream; buffer-fed audio ends with an empty buffer
            // flagged end of stream.
            if (videoEncoder != null && drainThread != null) {
                videoEncoder.signalEndOfInputStream();
            }
            if (audioEncoder != null && drainThread != null) {
                int index = audioEncoder.dequeueInputBuffer(TIMEOUT_US);
                // If no input buffer frees within 10 ms, no end of stream is queued for audio.
                if (index >= 0) {
                    audioEncoder.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM);
                }
            }
        } catch (IllegalStateException ignored) {
        }
        if (drainThread != null) {
            try {
                // Waits at most 2 seconds for the drain thread to see both ends of stream before
                // the codecs are released.
                drainThread.join(2000);
            } catch (InterruptedException ignored) {
            }
            drainThread = null;
        }
        releaseCodec(videoEncoder);
        videoEncoder = null;
        releaseCodec(audioEncoder);
        audioEncoder = null;
        synchronized (muxerLock) {
            if (muxer != null) {
                try {
                    // MediaMuxer.stop throws when it was never started or nothing was written, so
                    // it is called only after a start, its IllegalStateException is ignored, and
                    // release() follows either way.
                    if (muxerStarted) {
                        muxer.stop();
                    }
                } catch (IllegalStateException ignored) {
                }
                muxer.release();
                muxer = null;
                muxerStarted = false;
            }
        }
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
    }

    /**
     * stop() throws on a codec that was never started; release() is still called.
     */
    private static void releaseCodec(MediaCodec codec) {
        if (codec == null) {
            return;
        }
        try {
            codec.stop();
        } catch (IllegalStateException ignored) {
        }
        codec.release();
    }
}
