package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.room.audio.theme.RoomBgSettingDialog;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.mode.LiveLianMaiModeItemView;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;


import java.time.Duration;

import backendstub.Store;

/**
 * The anchor's live tools, each from the live's function panel and saved on the backend: the video quality
 * (LiveVideoQualityDialog, SettingCtrl's quality change), the screen-capture switch (its confirm, the room's
 * expand info reloaded), the room background (the settings' theme row, RoomBgSettingDialog: refused while the
 * anchor is alone, saved once a seat mode is on: LiveModeDialog's 1v4, the backend's mode push, its four guests' seats
 * shown), and the
 * charm reset that mode offers (RoomVideoCtrl's charm clearing); the mode changed a second time (the dialog opens again: nine
 * seats shown), then
 * back to plain live (its confirm, MicModeCtrl.closeLianMic: finishAll), plain in the app and on the backend.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveToolsTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theAnchorSetsQualityScreenCaptureBackgroundAndResetsTheCharm() throws Exception {
        long fan = user.signUp();
        long anchor = user.signUp();
        long roomId = user.openLive("Tools live");
        Store store = user.store();
        Store.Room room = store.rooms.get(roomId);
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().getRoomExpandInfo() != null);
        RoomExpandInfo expand = SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().getRoomExpandInfo();

        SignedInUser.pickLiveFunction(live, 14);
        Fragment liveFragment = live.getSupportFragmentManager().findFragmentByTag("LiveFragment");
        DialogFragment quality = (DialogFragment) liveFragment.getChildFragmentManager().findFragmentByTag("LiveVideoQualityDialog");
        RecyclerView qualities = quality.requireView().findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, qualities.getAdapter().getItemCount());
        SignedInUser.row(qualities, 0).itemView.performClick(); // the current one: nothing sent
        assertEquals("1", room.settings("changeVideoQuality.quality", "1"));
        SignedInUser.row(qualities, 1).itemView.performClick();
        waitFor(() -> "2".equals(room.settings("changeVideoQuality.quality", "")) && !quality.isAdded());
        assertEquals(2, SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().getRoomExpandInfo().getVideoQuality());

        assertEquals(1, (int) expand.getScreenshotSwitch());
        SignedInUser.pickLiveFunction(live, 23); // screen capture off, confirmed
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> "0".equals(room.settings("screenshotSwitch.type", ""))
                && SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().getRoomExpandInfo().getScreenshotSwitch() == 0);
        SignedInUser.pickLiveFunction(live, 24); // now offered to turn it on again
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_cancel).performClick();

        // A background takes a seat grid (or a PK): refused in the anchor-alone mode.
        assertEquals(0, pickBackground(live));
        DialogFragment mode = pickMode(live, 2); // 1v4
        waitFor(() -> room.micMode == 5 && SC.getService(IRoomService.class).getRoomSession().getRoomVideoInfo().getMicType() == 5
                && !mode.isAdded());
        waitFor(() -> seatsShown(live) == 4); // its four guests' seats beside the anchor
        assertEquals(1, pickBackground(live));
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getBgId() == 1);

        store.user(fan).gold = 100;
        assertEquals(200, user.callAs(fan, "/present-center/present/sendGiftInRoom?giftId=2&giftNum=1&roomId=" + roomId
                + "&targetUids=" + anchor));
        assertEquals(10, (long) room.contributions.get(fan));
        SignedInUser.pickLiveFunction(live, 102);
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> room.contributions.isEmpty());

        DialogFragment nine = pickMode(live, 3); // the mode changed a second time: 9 seats
        waitFor(() -> room.micMode == 9 && SC.getService(IRoomService.class).getRoomSession().getRoomVideoInfo().getMicType() == 9
                && !nine.isAdded()); // closed by the change's answer, which may come after the backend's push
        waitFor(() -> seatsShown(live) == 9); // the anchor's and eight guests' seats
        LiveCoHostTest.tapGuideAway(live); // the first entry's guide, over the live
        assertEquals(9, SignedInUser.find(live.getWindow().getDecorView(), LiveLianMaiModeItemView.class).stream()
                .filter(LivePkTest::readable).count()); // nothing drawn after a seat over it
        pickMode(live, 0); // back to plain live, confirmed: every co-host ended (finishAll)
        shadowOf(Looper.getMainLooper()).idle();
        SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        waitFor(() -> room.micMode == 0 && SC.getService(IRoomService.class).getRoomSession().getRoomVideoInfo().getMicType() == 0);
    }

    /**
     * The live's seats (LiveLianMaiModeItemView, in its seat modes' view: not the sample seat of the guide a process shows
     * on its first live) shown, each with a size and whole on the screen, after a look.
     */
    static int seatsShown(LiveActivity live) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return (int) SignedInUser.find(live.findViewById(R.id.rg), LiveLianMaiModeItemView.class).stream()
                .filter(seat -> seat.isShown() && VoiceRoomPkTest.whole(seat)).count();
    }

    /** The panel's seat mode (function 27, LiveModeDialog, which closes on each change): a row picked and confirmed. */
    private static DialogFragment pickMode(LiveActivity live, int row) {
        SignedInUser.pickLiveFunction(live, 27);
        DialogFragment mode = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LiveModeDialog");
        RecyclerView modes = mode.requireView().findViewById(R.id.recycler_view);
        shadowOf(Looper.getMainLooper()).idle();
        SignedInUser.row(modes, row).itemView.performClick();
        mode.requireView().findViewById(R.id.text_view).performClick();
        return mode;
    }

    /** The settings' theme row (function 9): the first background picked and confirmed; the room's background after. */
    private long pickBackground(LiveActivity live) throws Exception {
        SignedInUser.pickLiveFunction(live, 9);
        Intent opened = shadowOf(live).getNextStartedActivity();
        ActivityController<RoomSettingActivity> settings = Robolectric.buildActivity(RoomSettingActivity.class, opened).setup();
        try {
            settings.get().findViewById(R.id.room_setting_theme).performClick();
            Dialog backgrounds = ShadowDialog.getLatestDialog();
            assertTrue(backgrounds instanceof RoomBgSettingDialog);
            RecyclerView list = backgrounds.findViewById(R.id.Ia);
            waitFor(() -> list.getAdapter() != null);
            shadowOf(Looper.getMainLooper()).idle();
            SignedInUser.row(list, 1).itemView.performClick();
            backgrounds.findViewById(R.id.Ha).performClick();
            Dialog refused = ShadowDialog.getLatestDialog();
            if (refused != backgrounds) { // the picker stays, under the reason; nothing is sent
                assertEquals(live.getString(R.string.z3), ((TextView) refused.findViewById(R.id.dialog_message)).getText().toString());
                refused.dismiss();
                backgrounds.dismiss();
            } else {
                Store.Room room = user.store().roomOf(user.uid());
                waitFor(() -> room.bgId != 0); // the pick saved
            }
            return user.store().roomOf(user.uid()).bgId;
        } finally {
            settings.pause().stop().destroy();
        }
    }
}
