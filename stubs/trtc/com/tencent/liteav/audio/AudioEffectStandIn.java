// Stand-in for the TRTC engine's music player (its TXAudioEffectManager), which the engine's native
// library runs and which can't load on a JVM host. A music id plays an existing file by the clock
// (SystemClock) as the engine reports it: started (onStart 0; a missing file is refused, onStart
// OPEN_FAILED), its position, paused, resumed, sought, stopped, its volumes kept, and complete
// (onComplete) once its duration has played, the duration as Android reads the file
// (MediaMetadataRetriever; unknown, 0: it plays until stopped). It decodes and sounds nothing; the
// voice effects and preloading do nothing.
package com.tencent.liteav.audio;

import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

public final class AudioEffectStandIn implements TXAudioEffectManager {
    public static final AudioEffectStandIn INSTANCE = new AudioEffectStandIn();
    /** onStart's code for a file the player can't open. */
    public static final int OPEN_FAILED = -4001;

    private static final class Music {
        long duration, position, resumedAt;
        boolean paused;
        int playoutVolume = 100, publishVolume = 100;
        Runnable end;
    }

    private final Map<Integer, Music> musics = new HashMap<>();
    private final Map<Integer, TXMusicPlayObserver> observers = new HashMap<>();
    private final Handler handler = new Handler(Looper.getMainLooper());

    private AudioEffectStandIn() {
    }

    @Override
    public synchronized boolean startPlayMusic(AudioMusicParam param) {
        stopPlayMusic(param.id);
        if (param.path == null || !new File(param.path).isFile()) {
            handler.post(() -> report(param.id, OPEN_FAILED, false));
            return false;
        }
        Music music = new Music();
        music.duration = getMusicDurationInMS(param.path);
        music.resumedAt = SystemClock.elapsedRealtime();
        musics.put(param.id, music);
        handler.post(() -> report(param.id, 0, false));
        scheduleEnd(param.id, music);
        return true;
    }

    @Override
    public synchronized void stopPlayMusic(int id) {
        Music music = musics.remove(id);
        if (music != null) handler.removeCallbacks(music.end);
    }

    @Override
    public synchronized void pausePlayMusic(int id) {
        Music music = musics.get(id);
        if (music == null || music.paused) return;
        music.position = position(music);
        music.paused = true;
        handler.removeCallbacks(music.end);
    }

    @Override
    public synchronized void resumePlayMusic(int id) {
        Music music = musics.get(id);
        if (music == null || !music.paused) return;
        music.paused = false;
        music.resumedAt = SystemClock.elapsedRealtime();
        scheduleEnd(id, music);
    }

    @Override
    public synchronized void seekMusicToPosInMS(int id, int position) {
        Music music = musics.get(id);
        if (music == null) return;
        music.position = position;
        music.resumedAt = SystemClock.elapsedRealtime();
        if (!music.paused) scheduleEnd(id, music);
    }

    /** The music's position in ms; -1 for an id that plays nothing. */
    @Override
    public synchronized long getMusicCurrentPosInMS(int id) {
        Music music = musics.get(id);
        return music == null ? -1 : position(music);
    }

    @Override
    public long getMusicDurationInMS(String path) {
        if (path == null || !new File(path).isFile()) return -1;
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            return duration == null ? 0 : Long.parseLong(duration);
        } catch (RuntimeException e) {
            return 0;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public synchronized void setAllMusicVolume(int volume) {
        for (Music music : musics.values()) music.playoutVolume = music.publishVolume = volume;
    }

    @Override
    public synchronized void setMusicPublishVolume(int id, int volume) {
        Music music = musics.get(id);
        if (music != null) music.publishVolume = volume;
    }

    @Override
    public synchronized void setMusicPlayoutVolume(int id, int volume) {
        Music music = musics.get(id);
        if (music != null) music.playoutVolume = volume;
    }

    @Override
    public synchronized void setMusicObserver(int id, TXMusicPlayObserver observer) {
        observers.put(id, observer);
    }

    private long position(Music music) {
        long at = music.paused ? music.position : music.position + SystemClock.elapsedRealtime() - music.resumedAt;
        return music.duration > 0 ? Math.min(at, music.duration) : at;
    }

    /** Completes the music when the rest of its duration has played. */
    private void scheduleEnd(int id, Music music) {
        handler.removeCallbacks(music.end);
        if (music.duration <= 0) return;
        music.end = () -> {
            synchronized (this) {
                if (musics.get(id) != music) return;
                musics.remove(id);
            }
            report(id, 0, true);
        };
        handler.postDelayed(music.end, music.duration - position(music));
    }

    /**
     * Only onStart and onComplete are sent; the engine also reports progress through the
     * observer's onPlayProgress, which is never called here.
     */
    private void report(int id, int code, boolean complete) {
        TXMusicPlayObserver observer;
        synchronized (this) {
            observer = observers.get(id);
        }
        if (observer == null) return;
        if (complete) observer.onComplete(id, code);
        else observer.onStart(id, code);
    }

    @Override
    public void enableVoiceEarMonitor(boolean enable) {
    }

    @Override
    public void setVoiceEarMonitorVolume(int volume) {
    }

    @Override
    public void setVoiceReverbType(TXVoiceReverbType type) {
    }

    @Override
    public void setVoiceChangerType(TXVoiceChangerType type) {
    }

    @Override
    public void setVoiceCaptureVolume(int volume) {
    }

    @Override
    public void setVoicePitch(double pitch) {
    }

    /**
     * Ignored; the engine shifts this music's pitch.
     */
    @Override
    public void setMusicPitch(int id, float pitch) {
    }

    /**
     * Ignored, so position and completion keep normal speed, where the engine plays the music
     * faster or slower by the rate.
     */
    @Override
    public void setMusicSpeedRate(int id, float rate) {
    }

    @Override
    public void setMusicScratchSpeedRate(int id, float rate) {
    }

    @Override
    public void setPreloadObserver(TXMusicPreloadObserver observer) {
    }

    @Override
    public boolean preloadMusic(AudioMusicParam param) {
        // Always false and loads nothing, where the engine preloads the music.
        return false;
    }

    @Override
    public int getMusicTrackCount(int id) {
        // Always 0, where the engine gives the number of audio tracks in the music.
        return 0;
    }

    /**
     * Ignored; the engine switches the music to the given track.
     */
    @Override
    public void setMusicTrack(int id, int track) {
    }
}
