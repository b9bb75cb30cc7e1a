package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.util.Config;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.live.LiveConstant;
import com.jaldavia.service.api.room.IRoomService;

import com.jaldavia.service.impl.live.beauty.TrtcBeautyManager;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

/**
 * The anchor's beauty effects. The function panel's beauty item first asks to download the effect SDK's
 * models (the beauty config of the backend's login config, which the app's start fetched; TrtcBeautyManager
 * unpacks them); once downloaded it opens
 * LiveBeautyDialog (LiveBeautyVM) on the bundled effect list: an effect picked and its strength dragged are
 * kept as the anchor's effects and handed to the beauty manager (TrtcBeautyManager, which passes them to the
 * effect SDK only once its licence is granted: the SDK stand-in grants none). The panel's sticker item, tapped at its
 * middle, opens LiveMotionDialog on the bundled sticker list (assets/motions.json): a sticker tapped is handed to the
 * beauty manager as the motion effect with its resource path, and kept for the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBeautyTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theAnchorDownloadsTheModelsAndSetsAnEffect() throws Exception {
        long anchor = user.signUp();
        // The app's start as the splash screen runs it (SplashPresenter.init; the config controller a fresh one, as in
        // a fresh process): the login config (its beauty config: the user is no anchor yet, so nothing is downloaded)
        // and the app config.
        SC.destroy(IAppSvr.class);
        // The beauty manager is one for the process, and a live started from the create screen earlier in a run
        // downloads the models: as in a fresh install, they are not downloaded yet.
        Config.getByName(user.app, "migo").remove("BEAUTY_CONFIG_DATA");
        Field beauty = Class.forName("com.jaldavia.service.impl.live.LiveManager$Holder").getDeclaredField("beautyManager");
        beauty.setAccessible(true);
        Field state = TrtcBeautyManager.class.getDeclaredField("downloadState");
        state.setAccessible(true);
        state.setInt(beauty.get(null), 0);
        ShadowLog.clear();
        SC.get(IAppSvr.class).getConfigCtrl().queryLoginConfig();
        SC.get(IAppSvr.class).getConfigCtrl().queryConfig();
        waitFor(() -> SC.get(IAppSvr.class).getConfigCtrl().isConfigLoaded() && ShadowLog.getLogsForTag("ConfigCtrl").stream()
                .anyMatch(l -> l.msg.startsWith("queryLoginConfig onResponse")));
        long roomId = user.openLive("Beauty live");
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
        ILiveService service = SC.get(ILiveService.class);

        SignedInUser.pickLiveFunction(live, 11); // not downloaded yet: asks first
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> service.getDownloadState() == 2);

        SignedInUser.pickLiveFunction(live, 11);
        DialogFragment dialog = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LiveBeautyDialog");
        RecyclerView effects = dialog.requireView().findViewById(R.id.rv_effect);
        waitFor(() -> effects.getAdapter() != null && effects.getAdapter().getItemCount() == 2); // read off the main thread
        assertEquals("Whiten", ((TextView) SignedInUser.row(effects, 0).itemView.findViewById(R.id.tv_name)).getText().toString());
        ShadowLog.clear();
        SignedInUser.row(effects, 0).itemView.performClick(); // whiten
        SeekBar strength = dialog.requireView().findViewById(R.id.seek_bar);
        assertEquals(30, strength.getProgress());
        drag(strength, 0.7f); // a finger's drag to 70% of the bar

        assertTrue(ShadowLog.getLogsForTag("TrtcBeautyManager").stream()
                .anyMatch(l -> l.msg.contains("effectName='beauty.whiten', effectValue=" + strength.getProgress())));
        assertTrue(strength.getProgress() > 30);
        String kept = Config.getInstance(user.app).getString("BEAUTY_JSON_DATA", "");
        assertTrue(kept, kept.contains("\"effectName\":\"beauty.whiten\",\"effectValue\":" + strength.getProgress()));

        dialog.requireDialog().cancel(); // a tap beside the panel
        LiveCoHostTest.tapGuideAway(live); // the first entry's guide, over the live
        SignedInUser.tapLiveFunction(live, 12); // the stickers
        DialogFragment motions = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LiveMotionDialog");
        RecyclerView stickers = motions.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> stickers.getAdapter() != null && stickers.getAdapter().getItemCount() == 4); // read off the main thread
        shadowOf(Looper.getMainLooper()).idle();
        View rabbit = stickers.findViewHolderForAdapterPosition(1).itemView; // after the close entry
        assertEquals("Rabbit ears", ((TextView) rabbit.findViewById(R.id.tv_motion_name)).getText().toString());
        assertTrue(VoiceRoomPkTest.whole(stickers.findViewHolderForAdapterPosition(3).itemView)); // the row whole on the screen
        ShadowLog.clear();
        SignedInUser.tapOnScreen(rabbit);
        String path = LiveConstant.getBeautyMotionDir() + "/MotionRes/rabbit_ears";
        assertTrue(ShadowLog.getLogsForTag("TrtcBeautyManager").stream()
                .anyMatch(l -> l.msg.contains("effectName='motion', effectValue=0, path=" + path + ")")));
        assertEquals(path, Config.getInstance(user.app).getString("BEAUTY_MOTION_SAVE", "")); // applied again at the next start
    }

    private static void drag(SeekBar bar, float to) {
        long t = SystemClock.uptimeMillis();
        float x = bar.getPaddingLeft() + to * (bar.getWidth() - bar.getPaddingLeft() - bar.getPaddingRight()), y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        bar.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }
}
