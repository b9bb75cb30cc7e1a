package com.jaldavia.service.api.music;

import com.base.core.route.IBaseRoute;

/**
 * Route entry of the room music player: the local music list (scanned from the device, kept in the
 * music table) and the player playing it into the room. State 1 = playing.
 */
public interface IMusicService extends IBaseRoute {

    void scanAllMusic();

    void queryAllMusic();

    void queryLocalMusic();

    void addLocalMusic(MusicInfo info);

    void removeLocalMusic(MusicInfo info);

    boolean isEmpty();

    /** Whether a scan of the device is still running. */
    boolean isRefresh();

    MusicInfo getCurrent();

    int getState();

    /** The engine's answer: below 0 when the song could not be played (-3: its file is gone). */
    int playMusic(MusicInfo info);

    void pause();

    void resume();

    int playNext();

    int playPrevious();

    /** Position and length of the current music, in ms. */
    int getCurrentMusicTime();

    void setCurrentMusicTime(int time);

    int getMusicAllTime();

    int getCurrentVolume();

    void seekVolume(int volume);

    int getCurrentRecordingVolume();

    void seekRecordingVolume(int volume);
}
