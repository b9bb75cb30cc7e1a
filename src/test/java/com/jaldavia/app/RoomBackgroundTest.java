package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.room.audio.theme.RoomBgAdapter;
import com.jaldavia.room.audio.theme.RoomBgSettingDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomBg;
import com.jaldavia.service.api.room.bean.WrapRoomBg;
import com.jaldavia.service.api.room.info.RoomInfo;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * In the owner's voice room, the room settings' theme row opens RoomBgSettingDialog: it lists the
 * backend's system backgrounds (RoomThemePresenter, SettingCtrl's background query, RoomBgData); a
 * picked one confirmed is saved through SettingCtrl.saveRoomSetting, and the room's info the room
 * socket pushes back (SettingCtrl.roomInfoUpdate) holds it as the room's background.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBackgroundTest {
    @Rule
    public final SignedInUser user = new SignedInUser();
    private ActivityController<RoomActivity> room;
    private ActivityController<RoomSettingActivity> settings;

    @After
    public void release() {
        if (settings != null) settings.pause().stop().destroy();
    }

    @Test
    public void theOwnerPicksABackgroundAndTheRoomTakesIt() {
        long uid = user.signUp();
        long roomId = user.openRoom("background test", null);
        room = user.openRoomScreen(uid, roomId);
        assertTrue(SC.getService(IRoomService.class).getRoomSession().getMasterInfo().isRoomOwner());

        RoomSettingActivity.start(room.get());
        Intent opened = shadowOf(room.get()).getNextStartedActivity();
        settings = Robolectric.buildActivity(RoomSettingActivity.class, opened).setup();
        settings.get().findViewById(R.id.room_setting_theme).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof RoomBgSettingDialog);
        RecyclerView list = dialog.findViewById(R.id.Ia);
        waitFor(() -> list.getAdapter() != null);
        shadowOf(Looper.getMainLooper()).idle();

        // The system section: its header, then the four served backgrounds.
        List<WrapRoomBg> shown = ((RoomBgAdapter) list.getAdapter()).getData();
        assertEquals(5, shown.size());
        RoomBg picked = shown.get(1).getData();
        assertTrue(picked.isCanUse());
        list.findViewHolderForAdapterPosition(1).itemView.performClick();
        dialog.findViewById(R.id.Ha).performClick();

        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getBgId() == picked.getId());
        RoomInfo info = SC.getService(IRoomService.class).getRoomSession().getRoomInfo();
        assertEquals(picked.getPic(), info.getBackPic());
    }
}
