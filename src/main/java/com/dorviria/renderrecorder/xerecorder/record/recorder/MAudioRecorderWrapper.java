/*
 * init must succeed before start, which otherwise does nothing, and start then reads on a worker
 * thread until stop clears the flag. release stops recording and frees the AudioRecord, after
 * which init is needed again. The listener can be swapped at any time, because the thread reads it
 * afresh for each packet.
 */
package com.dorviria.renderrecorder.xerecorder.record.recorder;

import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaRecorder;

/**
 * Records PCM from the microphone on its own thread and hands each read buffer, with its time in
 * microseconds, to the listener as a PacketData.
 */
public class MAudioRecorderWrapper {

    /** Told each recorded PCM packet. */
    public interface OnAudioFrameAvailabel {
        void onAudioFrameAvailable(PacketData data);
    }

    private AudioRecord audioRecord;
    private int bufferSize;
    private volatile boolean recording;
    private Thread thread;
    private volatile OnAudioFrameAvailabel listener;

    /** False when the microphone can't be opened with these settings. */
    public boolean init(int sampleRate, int bitsPerSample, int channelCount, int bufferSize) {
        // Any channel count other than 1 records stereo, and any bit depth other than 8 records
        // 16-bit PCM.
        int channels = channelCount == 1 ? AudioFormat.CHANNEL_IN_MONO : AudioFormat.CHANNEL_IN_STEREO;
        int encoding = bitsPerSample == 8 ? AudioFormat.ENCODING_PCM_8BIT : AudioFormat.ENCODING_PCM_16BIT;
        int minSize = AudioRecord.getMinBufferSize(sampleRate, channels, encoding);
        // The buffer is never smaller than the platform minimum: asking for 1024 when the minimum
        // is 3584 gives 3584.
        this.bufferSize = Math.max(bufferSize, minSize);
        try {
            audioRecord = new AudioRecord(MediaRecorder.AudioSource.MIC, sampleRate, channels, encoding, this.bufferSize);
        } catch (RuntimeException e) {
            audioRecord = null;
        }
        // The constructor can return a record that failed to initialize; it is released so init
        // returns false.
        if (audioRecord != null && audioRecord.getState() != AudioRecord.STATE_INITIALIZED) {
            audioRecord.release();
            audioRecord = null;
        }
        return audioRecord != null;
    }

    public MAudioRecorderWrapper setOnAudioFrameAvailableListener(OnAudioFrameAvailabel listener) {
        this.listener = listener;
        return this;
    }

    public boolean isRecording() {
        return recording;
    }

    public void start() {
        final AudioRecord record = audioRecord;
        if (record == null || recording) {
            return;
        }
        try {
            record.startRecording();
        } catch (IllegalStateException e) {
            // If startRecording throws, the wrapper stays not recording and no thread starts.
            return;
        }
        recording = true;
        thread = new Thread(() -> {
            byte[] buffer = new byte[bufferSize];
            while (recording) {
                int read = record.read(buffer, 0, buffer.length);
                // Zero and negative results, which are error codes, are skipped and the loop reads
                // again.
                if (read <= 0) {
                    continue;
                }
                OnAudioFrameAvailabel l = listener;
                if (l != null) {
                    // Each packet gets its own copy of the bytes, so the reused read buffer can be
                    // refilled. The time is taken after the read returns: 5,000,000,000 ns from
                    // System.nanoTime gives 5,000,000 µs.
                    PacketData packet = new PacketData(read);
                    packet.getData().put(buffer, 0, read);
                    packet.getData().rewind();
                    packet.setBufferInfo(read, 0, 0, System.nanoTime() / 1000, 0);
                    l.onAudioFrameAvailable(packet);
                }
            }
        }, "MAudioRecorder");
        thread.start();
    }

    public void stop() {
        recording = false;
        if (thread != null) {
            try {
                // Waits at most 500 ms for the thread to leave its read; the record is stopped
                // afterwards either way.
                thread.join(500);
            } catch (InterruptedException ignored) {
            }
            thread = null;
        }
        if (audioRecord != null) {
            try {
                audioRecord.stop();
            } catch (IllegalStateException ignored) {
            }
        }
    }

    public void release() {
        stop();
        if (audioRecord != null) {
            audioRecord.release();
            audioRecord = null;
        }
    }
}
