package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import com.base.core.ParamUtil;
import com.jaldavia.app.R;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.avroom.fragment.InputPwdDialog;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomUriProvider;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;
import java.util.Set;

/**
 * A room with a password, entered by another user from the room screen: the backend asks for the password
 * (RoomBasicMgr.retryEnterRoom's 200206), the room shows InputPwdDialog; a wrong password is refused with
 * the backend's message (BellsCommonEvent.CommonMessage, shown by GlobalEventHandler) and the right one
 * enters the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomPasswordEnterTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aGuestIsAskedForThePasswordAndOnlyTheRightOneEnters() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("password test", null);
        // The owner's password, saved as the password screen's SettingCtrl.saveRoomSetting sends it.
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("roomId", String.valueOf(roomId));
        params.put("roomPwd", "2580");
        user.post(RoomUriProvider.getUpdateRoomUri(), params);
        user.signOut();
        long guest = user.signUp();
        Set<Long> members = user.store().room(roomId).members;

        user.startRoomScreen(owner, roomId);
        // The password dialog among those shown (a screen an earlier test left may show its own after it).
        java.util.concurrent.atomic.AtomicReference<Dialog> shown = new java.util.concurrent.atomic.AtomicReference<>();
        waitFor(() -> {
            for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof InputPwdDialog && d.isShowing()) shown.set(d);
            return shown.get() != null;
        });
        Dialog asked = shown.get();

        ((EditText) asked.findViewById(R.id.t7)).setText("1111");
        asked.findViewById(R.id.p).performClick();
        waitFor(() -> ShadowToast.showedToast("wrong room password"));
        assertFalse(members.contains(guest));
        assertFalse(SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());

        ((EditText) asked.findViewById(R.id.t7)).setText("2580");
        asked.findViewById(R.id.p).performClick();
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(members.contains(guest));
        assertEquals(roomId, SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getRoomId());
    }
}
