package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.video.ui.DetailPlayerActivity;
import com.jaldavia.mobile.video.widget.DetailVideoPlayer;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.FileOutputStream;

/**
 * A local video, opened as the moment editor and the moment list open theirs (route
 * /COMMON/video_player_detail with its url and cover): DetailPlayerActivity sets its player up with the
 * file and starts it (App chose the ExoPlayer backend at start). The player is GSYVideoPlayer's stand-in,
 * which has no decoder: the prepare ends in the error state, and the player shows its error icon.
 */
@RunWith(RobolectricTestRunner.class)
public class VideoPlayerTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aLocalVideoOpensInThePlayer() throws Exception {
        user.signUp();
        File clip = new File(user.app.getCacheDir(), "clip.mp4");
        try (FileOutputStream out = new FileOutputStream(clip)) {
            out.write(new byte[]{0, 0, 0, 24, 'f', 't', 'y', 'p', 'm', 'p', '4', '2'});
        }

        RouterManager.INSTANCE.openPage("/COMMON/video_player_detail", map -> {
            map.put("url", clip.getPath());
            map.put("imageUrl", "");
            return null;
        });
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        assertEquals(DetailPlayerActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(clip.getPath(), opened.getStringExtra("url"));
        ActivityController<DetailPlayerActivity> screen = Robolectric.buildActivity(DetailPlayerActivity.class, opened).setup();
        try {
            DetailVideoPlayer player = screen.get().findViewById(R.id.w7);
            View error = player.findViewById(R.id.R4);
            waitFor(() -> error.getVisibility() == View.VISIBLE);
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
