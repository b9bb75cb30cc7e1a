/*
 * Keeps the play list in memory and drives the accompaniment through ILiveService. Database work
 * goes in order through one worker thread, which reloads localMusic after each change and posts
 * MusicEvent results. Play, pause, volume and seek calls act at once on the caller's thread.
 * current and state track what is being mixed, next and previous wrap around the loaded list, and
 * live events either move on at a song's end or reset current and state on leaving the channel.
 */
package com.jaldavia.service.impl.music;

import android.content.ContentResolver;
import android.database.Cursor;
import android.provider.MediaStore;

import com.base.core.BaseApp;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.app.AppDatabase;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.music.IMusicDao;
import com.jaldavia.service.api.music.IMusicDao_Impl;
import com.jaldavia.service.api.music.IMusicService;
import com.jaldavia.service.api.music.MusicEvent;
import com.jaldavia.service.api.music.MusicInfo;

import org.greenrobot.eventbus.Subscribe;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The room's background music: the phone's songs are scanned into the music table, the ones the
 * user adds (music_state 1) form the play list, and the current one is mixed into the voice
 * stream by the RTC engine. State: 0 stopped, 1 playing, 2 paused. Play calls answer the
 * engine's code; -3 means the file is gone.
 */
public class MusicService extends AbsXService implements IMusicService {
    private static final String TAG = "MusicService";
    /**
     * One thread runs every database task in the order queued. The load started in onStart
     * therefore finishes before any later query, scan or add/remove, and dao() is only reached
     * from this thread.
     */
    private final ExecutorService worker = Executors.newSingleThreadExecutor();
    /**
     * Copy-on-write because the worker replaces its contents while caller threads read it in
     * isEmpty, indexOfCurrent and playAt.
     */
    private final List<MusicInfo> localMusic = new CopyOnWriteArrayList<>();
    private MusicInfo current;
    private int state;
    /**
     * Kept here so each new song starts at the last chosen mixing level (default 50); the
     * recording level defaults to 100.
     */
    private int currentVolume = 50;
    private int currentRecordingVolume = 100;
    /**
     * Set while a scan is queued or running; volatile because the worker clears it while callers
     * read it.
     */
    private volatile boolean refresh;

    private IMusicDao dao;

    private IMusicDao dao() {
        if (dao == null) {
            dao = new IMusicDao_Impl(AppDatabase.getInstance(BaseApp.getContext()));
        }
        return dao;
    }

    @Override
    public void onStart(IXService... services) {
        super.onStart(services);
        worker.execute(this::loadLocal);
    }

    private void loadLocal() {
        // Until the first load here finishes, isEmpty reports true.
        localMusic.clear();
        localMusic.addAll(dao().queryLocalMusic());
    }

    @Override
    public boolean isEmpty() {
        return localMusic.isEmpty();
    }

    @Override
    public boolean isRefresh() {
        return refresh;
    }

    @Override
    public void queryLocalMusic() {
        worker.execute(() -> {
            loadLocal();
            // A copy is sent, so receivers hold a snapshot that later reloads do not change.
            CoreUtils.send(new MusicEvent.OnQueryMusicSuccess(new ArrayList<>(localMusic)));
        });
    }

    @Override
    public void queryAllMusic() {
        worker.execute(() -> CoreUtils.send(new MusicEvent.OnScanMusicSuccess(dao().queryAll())));
    }

    /**
     * Reads the phone's audio files and adds the ones the table does not hold yet.
     */
    @Override
    public void scanAllMusic() {
        // A second call while a scan is pending returns at once and sends no event.
        if (refresh) return;
        refresh = true;
        worker.execute(() -> {
            try {
                List<String> known = new ArrayList<>();
                // Songs are matched by file path (the DATA column), so a file already in the table
                // is not inserted again.
                for (MusicInfo info : dao().queryAll()) known.add(info.getMusicUri());
                List<MusicInfo> found = new ArrayList<>();
                ContentResolver resolver = BaseApp.getContext().getContentResolver();
                // The order here fixes the cursor indexes used below: 0 title, 1 path, 2 year, 3
                // duration.
                String[] columns = {MediaStore.Audio.Media.TITLE, MediaStore.Audio.Media.DATA,
                        MediaStore.Audio.Media.YEAR, MediaStore.Audio.Media.DURATION};
                try (Cursor cursor = resolver.query(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, columns,
                        MediaStore.Audio.Media.IS_MUSIC + "!=0", null, null)) {
                    while (cursor != null && cursor.moveToNext()) {
                        String path = cursor.getString(1);
                        if (path == null || known.contains(path)) continue;
                        MusicInfo info = new MusicInfo();
                        info.setMusicName(cursor.getString(0));
                        info.setMusicUri(path);
                        info.setYear(cursor.getString(2));
                        info.setDuration(cursor.getLong(3));
                        found.add(info);
                    }
                }
                if (!found.isEmpty()) dao().insertMusicInfos(found);
                // The whole table is sent even when nothing new was found; after an exception no
                // event goes out.
                CoreUtils.send(new MusicEvent.OnScanMusicSuccess(dao().queryAll()));
            } catch (Exception e) {
                L.error(TAG, "scan: " + e.getMessage());
            } finally {
                // Cleared in finally, so a failed scan still lets the next one start.
                refresh = false;
            }
        });
    }

    @Override
    public void addLocalMusic(MusicInfo info) {
        // The state is set on the caller's object before the write is queued, so the caller sees
        // it at once.
        info.setMusicState(1);
        worker.execute(() -> {
            dao().updateMusicInfo(info);
            loadLocal();
            CoreUtils.send(new MusicEvent.OnMusicPlayChange(1));
        });
    }

    @Override
    public void removeLocalMusic(MusicInfo info) {
        info.setMusicState(0);
        // Removing the song being mixed stops it and clears current, so a later playNext starts
        // from the first song.
        if (current != null && current.getMusicId() == info.getMusicId()) {
            SC.get(ILiveService.class).stopAccompany(0);
            current = null;
            state = 0;
        }
        worker.execute(() -> {
            dao().updateMusicInfo(info);
            loadLocal();
            CoreUtils.send(new MusicEvent.OnMusicPlayChange(1));
        });
    }

    @Override
    public int playMusic(MusicInfo info) {
        // A missing path or a deleted file is rejected before the engine is asked.
        if (info == null || info.getMusicUri() == null || !new File(info.getMusicUri()).exists()) {
            return -3;
        }
        int code = SC.get(ILiveService.class).startAccompany(info.getMusicUri(), false, false, 1);
        // A failing engine code leaves current and state as they were.
        if (code < 0) return code;
        current = info;
        state = 1;
        // Re-applied on every start, so the stored level carries over to the new song.
        SC.get(ILiveService.class).adjustAudioMixingVolume(currentVolume);
        CoreUtils.send(new MusicEvent.OnMusicPlayChange(1));
        return code;
    }

    @Override
    public int playNext() {
        return playAt(indexOfCurrent() + 1);
    }

    @Override
    public int playPrevious() {
        return playAt(indexOfCurrent() - 1);
    }

    private int indexOfCurrent() {
        if (current == null) return -1;
        for (int i = 0; i < localMusic.size(); i++) {
            if (localMusic.get(i).getMusicId() == current.getMusicId()) return i;
        }
        return -1;
    }

    /**
     * Wraps both ways. With 3 songs, index -1 gives ((-1 % 3) + 3) % 3 = 2, the last song, and
     * index 3 gives 0. When current is not in the list, playNext asks for index 0, the first song.
     */
    private int playAt(int index) {
        int size = localMusic.size();
        if (size == 0) return -1;
        return playMusic(localMusic.get(((index % size) + size) % size));
    }

    @Override
    public void pause() {
        // Only a playing song pauses and only a paused one resumes; other calls do nothing.
        if (state != 1) return;
        SC.get(ILiveService.class).pauseAccompany();
        state = 2;
        CoreUtils.send(new MusicEvent.OnMusicPlayChange(2));
    }

    @Override
    public void resume() {
        if (state != 2) return;
        SC.get(ILiveService.class).resumeAccompany();
        state = 1;
        CoreUtils.send(new MusicEvent.OnMusicPlayChange(1));
    }

    @Override
    public void seekVolume(int volume) {
        currentVolume = volume;
        SC.get(ILiveService.class).adjustAudioMixingVolume(volume);
    }

    @Override
    public void seekRecordingVolume(int volume) {
        currentRecordingVolume = volume;
        SC.get(ILiveService.class).adjustRecordingSignalVolume(volume);
    }

    @Override
    public int getCurrentVolume() {
        return currentVolume;
    }

    @Override
    public int getCurrentRecordingVolume() {
        return currentRecordingVolume;
    }

    @Override
    public int getMusicAllTime() {
        // While stopped the engine is not asked and 0 is returned.
        return state == 0 ? 0 : SC.get(ILiveService.class).getAudioMixingDuration();
    }

    @Override
    public int getCurrentMusicTime() {
        return state == 0 ? 0 : SC.get(ILiveService.class).getAudioMixingCurrentPosition();
    }

    @Override
    public void setCurrentMusicTime(int time) {
        if (state != 0) SC.get(ILiveService.class).setAudioMixingPosition(time);
    }

    @Override
    public MusicInfo getCurrent() {
        return current;
    }

    @Override
    public int getState() {
        return state;
    }

    /**
     * A finished song moves on to the next one of the list.
     */
    @Subscribe
    public void onAudioMixingFinished(LiveEvent.OnAudioMixingFinished event) {
        // Advances only while playing. playNext wraps, so the list repeats, and a one-song list
        // replays that song.
        if (state == 1) playNext();
    }

    /**
     * Leaving the voice channel stops the music.
     */
    @Subscribe
    public void onLeaveChannel(LiveEvent.OnLeaveChannel event) {
        // The engine is not told here; only the local state and the listeners are reset.
        current = null;
        state = 0;
        CoreUtils.send(new MusicEvent.OnMusicPlayChange(0));
    }
}
