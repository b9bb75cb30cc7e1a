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

    MusicInfo getCurrent();

    int getState();

    void playMusic(MusicInfo info);

    void pause();

    void resume();

    void playNext();

    void playForward();

    /** Position and length of the current music, in ms. */
    int getCurrentMusicTime();

    void setCurrentMusicTime(int time);

    int getMusicAllTime();

    int getCurrentVolume();

    void seekVolume(int volume);

    int getCurrentRecordingVolume();

    void seekRecordingVolume(int volume);
}
