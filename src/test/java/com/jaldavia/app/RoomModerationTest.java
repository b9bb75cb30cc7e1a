package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.room.event.RoomInfoCardAction;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.function.RoomAudioFuncDialog;
import com.jaldavia.room.function.FuncItemAdapter;
import com.jaldavia.room.audio.setting.RoomSettingActivity;
import com.jaldavia.service.api.room.bean.FunctionItem;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStream;
import java.util.List;

import backendstub.Store;

/**
 * The owner's moderation in their voice room: a user muted from the user card (RoomInfoCardAction 8,
 * ChairCtrl's mute) lists on the settings' mute list (RoomMutingActivity, SettingCtrl's mute query), whose
 * remove unmutes them; a user blacked from the card shows on the kick-out records (KickOutRoomRecordActivity)
 * with the owner as operator; the function panel's clear-charm item, confirmed, clears the charm the room's
 * gifts gave it.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomModerationTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerMutesBlacksAndClearsTheCharm() throws Exception {
        long chatty = user.signUp();
        long rude = user.signUp();
        user.signOut(); // the room socket is the user signed in first after a sign-out: the owner's
        long owner = user.signUp();
        Store store = user.store();
        store.user(chatty).gold = 500;
        long roomId = user.openRoom("moderation test", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        Store.Room stored = store.room(roomId);

        card(8, chatty);
        waitFor(() -> stored.muted.contains(chatty));
        card(9, rude);
        waitFor(() -> stored.blacklist.contains(rude));

        RoomSettingActivity.start(room);
        Activity settings = user.openStarted(room);
        settings.findViewById(R.id.room_setting_muting).performClick();
        RecyclerView muted = list(user.openStarted(settings));
        waitFor(() -> muted.getAdapter() != null && muted.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.user(chatty).nick, text(muted, R.id.tv_nick));
        muted.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.btn_delete).performClick();
        waitFor(() -> !stored.muted.contains(chatty) && muted.getAdapter().getItemCount() == 0);

        settings.findViewById(R.id.room_setting_kick_record).performClick();
        RecyclerView kicked = list(user.openStarted(settings));
        waitFor(() -> kicked.getAdapter() != null && kicked.getAdapter().getItemCount() == 1);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(store.user(rude).nick + " (" + store.user(rude).userNo + ")", text(kicked, R.id.tv_nick));
        assertTrue(text(kicked, R.id.tv_operator).endsWith(store.user(owner).nick + " (" + store.user(owner).userNo + ")"));

        try (InputStream in = user.requestAs(chatty, "/present-center/present/sendGiftInRoom?giftId=3&giftNum=2&roomId=" + roomId + "&targetUids=" + owner).getInputStream()) {
            in.readAllBytes();
        }
        assertTrue(stored.charmTotal > 0);
        find(room.getWindow().getDecorView(), RoomBottomView.class).get(0).findViewById(R.id.c0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RoomAudioFuncDialog panel = (RoomAudioFuncDialog) room.getSupportFragmentManager().findFragmentByTag("RoomAudioFuncDialog");
        RecyclerView items = find(find(panel.requireView(), RecyclerView.class).get(0), RecyclerView.class).get(1);
        List<FunctionItem> shown = ((FuncItemAdapter) items.getAdapter()).getData();
        int clear = 0;
        while (shown.get(clear).getItemType() != 102) clear++;
        row(items, clear).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
        waitFor(() -> stored.charmTotal == 0 && stored.contributions.isEmpty());
    }

    /** A user card's menu item (RoomInfoCardAction) on uid, confirmed. */
    private static void card(int item, long uid) {
        CoreUtils.send(new RoomInfoCardAction(item, uid));
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    private static RecyclerView list(Activity screen) {
        return find(screen.getWindow().getDecorView(), RecyclerView.class).get(0);
    }

    private static String text(RecyclerView list, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(0).itemView.findViewById(id)).getText().toString();
    }
}
