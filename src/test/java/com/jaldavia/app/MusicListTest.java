package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.music.api.IMusicModulesSvr;
import com.jaldavia.music.MusicActivity;
import com.jaldavia.music.databinding.MusicActivityBinding;
import com.jaldavia.music.local.MusicLocalActivity;
import com.jaldavia.service.api.app.AppDatabase;
import com.jaldavia.service.api.music.IMusicDao;
import com.jaldavia.service.api.music.IMusicDao_Impl;
import com.jaldavia.service.api.music.IMusicService;
import com.jaldavia.service.api.music.MusicInfo;
import com.jaldavia.ui.BaseToolBar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;

/**
 * The room music screen (IMusicModulesSvr.starMusicView -> MusicActivity, MusicPresenter, the
 * music service): a scanned song the user added to the play list shows in the list, and its player plays and pauses
 * it (the RTC engine's music, TrtcManager); the tool bar's add button shows and opens the local music screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MusicListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void addedSongShowsInTheList() throws Exception {
        // A song as the phone scan stores it (not yet in the play list), then added as the
        // local-music screen adds it.
        // Room refuses the main thread, so the scan's row is written on a worker as the scan does.
        IMusicDao dao = new IMusicDao_Impl(AppDatabase.getInstance(user.app));
        File song = new File(user.app.getFilesDir(), "evening_tide.mp3");
        Files.write(song.toPath(), new byte[64]);
        MusicInfo[] stored = new MusicInfo[1];
        Thread scan = new Thread(() -> {
            MusicInfo scanned = new MusicInfo();
            scanned.setMusicName("Evening Tide");
            scanned.setMusicUri(song.getPath());
            dao.insertMusicInfo(scanned);
            stored[0] = dao.queryAll().get(0);
        });
        scan.start();
        scan.join();
        SC.get(IMusicService.class).addLocalMusic(stored[0]);

        // Opened from a screen, as the room's music button does (the module starts it in the
        // context it is given, with no new-task flag).
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IMusicModulesSvr.class).starMusicView(room);
        Intent started = shadowOf(room).getNextStartedActivity();
        assertEquals(MusicActivity.class.getName(), started.getComponent().getClassName());
        MusicActivity page = Robolectric.buildActivity(MusicActivity.class, started).setup().get();

        RecyclerView list = page.findViewById(com.jaldavia.music.R.id.recycler_view);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
        assertEquals(View.VISIBLE, list.getVisibility());
        TextView name = list.getChildAt(0).findViewById(com.jaldavia.music.R.id.music_name);
        assertEquals("Evening Tide", name.getText().toString());

        // The player's button plays it (the RTC engine's music: its position runs), and pauses it (its position holds).
        MusicActivityBinding player = MusicActivityBinding.bind(((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        IMusicService music = SC.get(IMusicService.class);
        player.firstImage.performClick();
        waitFor(() -> music.getState() == 1 && "Evening Tide".contentEquals(player.fifthText.getText()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(music.getCurrentMusicTime() >= 2000);
        player.firstImage.performClick();
        // The live service posts the pause to its handler: the room's worker looper once a room has run in the process.
        waitFor(() -> {
            int at = music.getCurrentMusicTime();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            return music.getCurrentMusicTime() == at;
        });
        int paused = music.getCurrentMusicTime();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(2, music.getState());
        assertEquals(paused, music.getCurrentMusicTime());

        // The tool bar's add button shows and opens the local music screen.
        ImageView add = ((BaseToolBar) page.findViewById(com.jaldavia.music.R.id.tool_bar)).getIvRight();
        assertTrue(add.isShown());
        add.performClick();
        assertEquals(MusicLocalActivity.class.getName(), shadowOf(page).getNextStartedActivity().getComponent().getClassName());
    }
}
