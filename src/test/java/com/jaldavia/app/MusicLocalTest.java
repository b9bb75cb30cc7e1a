/*
 * Drives local music end to end under Robolectric, through the real music service and the app's
 * Room database. The test seeds the device media store with two songs. It then opens the music
 * screen from a room, follows the started intents to the local screen, rescans, checks the listing
 * and adds the first song. Finally it reopens the music screen to read the play list. clearMusic
 * runs before and after, because the database would otherwise carry songs between tests.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentValues;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.music.api.IMusicModulesSvr;
import com.jaldavia.music.MusicActivity;
import com.jaldavia.music.local.MusicLocalActivity;
import com.jaldavia.service.api.app.AppDatabase;
import com.jaldavia.service.api.music.IMusicDao;
import com.jaldavia.service.api.music.IMusicDao_Impl;
import com.jaldavia.service.api.music.IMusicService;
import com.jaldavia.ui.BaseToolBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Local music from the room's music screen (IMusicModulesSvr.starMusicView -> MusicActivity): its
 * toolbar's add button opens MusicLocalActivity (MusicLocalPresenter, the music service), which finds
 * no scanned song yet and offers the rescan; the rescan reads the device's media store (two songs put
 * there by the test) and lists both with their lengths (212 s as 03:32); the first one added is in the
 * play list the music screen shows.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicLocalTest {
    /**
     * Supplies the app and the signed-in account; signUp must run before anything that calls the
     * backend.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void songsInTheMediaStoreAreScannedListedAndAddedToThePlayList() throws Exception {
        user.signUp();
        clearMusic(); // the app's database outlives a test: a new install's, empty
        // Granted before any screen opens, because the rescan reads the media store.
        shadowOf(user.app).grantPermissions(Manifest.permission.READ_MEDIA_AUDIO);
        // Each row is title, file name and duration in milliseconds: 212000 ms is 212 s, which is
        // 3 min 32 s and is shown as 03:32.
        for (String[] song : new String[][]{{"Evening Tide", "evening_tide.mp3", "212000"},
                {"Morning Light", "morning_light.mp3", "201000"}}) {
            ContentValues values = new ContentValues();
            values.put(MediaStore.Audio.Media.TITLE, song[0]);
            values.put(MediaStore.Audio.Media.DISPLAY_NAME, song[1]);
            values.put(MediaStore.Audio.Media.RELATIVE_PATH, "Music/");
            values.put(MediaStore.Audio.Media.MIME_TYPE, "audio/mpeg");
            values.put(MediaStore.Audio.Media.DURATION, Long.parseLong(song[2]));
            // Marks each row as music, as the media store's audio columns allow.
            values.put(MediaStore.Audio.Media.IS_MUSIC, 1);
            user.app.getContentResolver().insert(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, values);
        }

        // A plain activity gives starMusicView something to start from; the intent it fires is
        // read back from its shadow.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IMusicModulesSvr.class).starMusicView(room);
        // The music screen is built from exactly the intent the service started, so its extras
        // match the real flow.
        ActivityController<MusicActivity> music = Robolectric.buildActivity(MusicActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        // Stays null until the local screen is built, so the finally block destroys only what
        // exists.
        ActivityController<MusicLocalActivity> local = null;
        try {
            ((BaseToolBar) music.get().findViewById(com.jaldavia.music.R.id.tool_bar)).getIvRight().performClick();
            local = Robolectric.buildActivity(MusicLocalActivity.class, shadowOf(music.get()).getNextStartedActivity()).setup();
            View rescan = local.get().findViewById(com.jaldavia.music.R.id.local_layout);
            View scan = local.get().findViewById(com.jaldavia.music.R.id.local_text);
            // Polls, since the presenter's first query may finish after setup returns.
            waitFor(() -> scan.getVisibility() == View.GONE && rescan.getVisibility() == View.VISIBLE); // nothing scanned yet: the rescan prompt

            rescan.performClick();
            RecyclerView found = local.get().findViewById(com.jaldavia.music.R.id.local_recycler_view);
            waitFor(() -> found.getAdapter() != null && found.getAdapter().getItemCount() == 2);
            assertEquals(View.GONE, rescan.getVisibility());
            // A RecyclerView lays out no children until it is measured and laid out, so
            // getChildAt(0) would be null without this.
            found.measure(0, 0);
            found.layout(0, 0, 1000, 1000);
            assertEquals("Evening Tide", ((TextView) found.getChildAt(0).findViewById(com.jaldavia.music.R.id.music_name)).getText().toString());
            assertEquals("03:32", ((TextView) found.getChildAt(0).findViewById(com.jaldavia.music.R.id.music_duration)).getText().toString());
            // Tapping the row's icon adds that song to the play list.
            found.getChildAt(0).findViewById(com.jaldavia.music.R.id.music_icon).performClick();
        } finally {
            // Torn down in finally, so a failed assertion still destroys both screens.
            if (local != null) local.pause().stop().destroy();
            music.pause().stop().destroy();
        }

        SC.get(IMusicModulesSvr.class).starMusicView(room);
        music = Robolectric.buildActivity(MusicActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        try {
            RecyclerView playList = music.get().findViewById(com.jaldavia.music.R.id.recycler_view);
            // A child count of 1 shows that only the tapped song was added, not both scanned ones.
            waitFor(() -> playList.getAdapter() != null && playList.getChildCount() == 1);
            assertEquals("Evening Tide", ((TextView) playList.getChildAt(0).findViewById(com.jaldavia.music.R.id.music_name)).getText().toString());
        } finally {
            music.pause().stop().destroy();
            clearMusic();
        }
    }

    /** Drops the songs the music table holds (Room refuses the main thread). */
    private void clearMusic() throws InterruptedException {
        // The DAO is built straight on the shared database instance, the same one the app's
        // service reads.
        IMusicDao dao = new IMusicDao_Impl(AppDatabase.getInstance(user.app));
        // Room rejects queries on the main thread, so the deletion runs on its own thread, and
        // join waits for it to finish.
        Thread clear = new Thread(() -> dao.queryAll().forEach(dao::delete));
        clear.start();
        clear.join();
        // The service queries again after the table is emptied.
        SC.get(IMusicService.class).queryLocalMusic();
    }
}
