/*
 * Per-speaker helper for volume reporting: obtainSpeakerVolume hands out OnSpeakerVolume events
 * from a pool of at most three reused objects, and run sends a fresh event with volume 0 for the
 * stored speakerId.
 */
package com.jaldavia.service.impl.live.agora;

import com.jaldavia.service.api.live.LiveEvent;
import com.dalvenix.core.CoreUtils;

import java.util.ArrayList;

public class VolumeWorkerRunnable implements Runnable {
    private long speakerId;
    private final ArrayList<LiveEvent.OnSpeakerVolume> volumes = new ArrayList<>();
    private final int capacity;
    private int volumeIndex;

    public VolumeWorkerRunnable(long speakerId) {
        capacity = 3;
        this.speakerId = speakerId;
    }

    public LiveEvent.OnSpeakerVolume obtainSpeakerVolume(long speakerId, float volume) {
        LiveEvent.OnSpeakerVolume ev;
        try{
            int size = volumes.size();
            if (size < capacity) {
                volumeIndex = size;
                ev = new LiveEvent.OnSpeakerVolume(speakerId, volume);
                volumes.add(ev);
                return ev;
            }

            // Once full, slots are reused round-robin: after filling 0, 1, 2 (volumeIndex 2) the
            // next calls use 0, 1, 2, 0, and a reused event is overwritten in place.
            int freeVolumeId = (volumeIndex + 1) % capacity;
            ev = volumes.get(freeVolumeId);
            ev.setmPlayerId(speakerId);
            ev.setmVolume(volume);
            volumeIndex = freeVolumeId;
        } catch (Exception e){
            ev = new LiveEvent.OnSpeakerVolume(speakerId, volume);
        }

        return ev;
    }

    @Override
    public void run() {
        // 给最终判定0
        CoreUtils.send(new LiveEvent.OnSpeakerVolume(speakerId, 0));
    }
}
