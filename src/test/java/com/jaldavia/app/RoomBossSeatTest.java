/*
 * Robolectric tests of the boss seat in a voice room and in a live: one user's screen is driven by
 * taps while the other side acts through HTTP calls to the backend stub. Each test switches the
 * seat on, waits for a RoomBossView to appear in the decor view, then drives the seat's menu, the
 * invite list or the invite dialog. It checks the result in the Store's room and user records and
 * in the seat's views. The helpers share the steps: menu taps one menu entry, invite runs the
 * invite list, shows checks a seat drawable and bossInfo reads the room session's boss info.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.boss.RoomBossView;
import com.jaldavia.room.boss.invite.RoomBossInviteAdapter;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomBossInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * The voice room's boss seat: the owner opens it from the room's function panel (item 32, BossCtrl's seat
 * switch), and the room shows it (RoomActivity's RoomBossView); the owner prices it from the seat's menu
 * (RoomBossSetDialog, updatePrice). Another user takes it at that price, as their price dialog's micUp does:
 * the backend takes the price from their gold and pushes them to the room (RoomBossRouting, BossCtrl),
 * and the owner's boss seat shows their nick.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomBossSeatTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerOpensAndPricesTheBossSeatAndTheUserWhoTakesItShowsOnIt() throws Exception {
        long other = user.signUp();
        long owner = user.signUp();
        Store store = user.store();
        // 600 gold: taking the seat at 500 leaves 100, the last assertion.
        store.user(other).gold = 600;
        long roomId = user.openRoom("boss seat", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        View decor = room.getWindow().getDecorView();
        // No boss seat view exists before the function is switched on.
        assertTrue(find(decor, RoomBossView.class).isEmpty());

        // Page 1 of the function panel, the item whose type is 32.
        SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 32); // the boss seat
        waitFor(() -> !find(decor, RoomBossView.class).isEmpty());
        RoomBossView seat = find(decor, RoomBossView.class).get(0);

        // The seat's first child opens the menu; the loop records every entry's text in order and
        // taps boss_setting as it passes it, so all six are still collected.
        seat.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<String> entries = new ArrayList<>();
        for (TextView item : find(ShadowDialog.getLatestDialog().findViewById(R.id.X5), TextView.class)) {
            entries.add(item.getText().toString());
            if (item.getText().toString().equals(room.getString(R.string.boss_setting))) SignedInUser.tapOnScreen(item);
        }
        assertEquals(List.of(R.string.boss_set_price, R.string.boss_invite, R.string.boss_start, R.string.boss_lock_mic, R.string.boss_setting,
                R.string.boss_rule).stream().map(room::getString).collect(Collectors.toList()), entries);
        shadowOf(Looper.getMainLooper()).idle();
        View setting = ((DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomBossSetDialog")).requireView();
        ((EditText) setting.findViewById(R.id.et_price)).setText("500");
        setting.findViewById(R.id.btn_confirm).performClick();
        // The new price is polled through bossInfo until the room session's enter info shows it.
        waitFor(() -> bossInfo().getPrice() == 500);

        // micUp is requested as the other user at the seat's price with type 0, and the reply's
        // body carries type 0.
        HttpURLConnection up = user.requestAs(other, "/room-center/boss/micUp?roomId=" + roomId + "&price=500&type=0");
        assertTrue(new String(up.getInputStream().readAllBytes(), StandardCharsets.UTF_8).contains("\"type\":0"));
        TextView nick = seat.findViewById(R.id.Cb);
        waitFor(() -> store.user(other).nick.equals(nick.getText().toString()));
        assertEquals(View.VISIBLE, nick.getVisibility());
        assertEquals(other, bossInfo().getUid());
        // The backend took 500 of their 600 gold.
        assertEquals(100, store.user(other).gold);
    }

    @Test
    public void theOwnerLocksTheSeatAndInvitesFromTheListTheUserRejectsOnceThenAgrees() throws Exception {
        long other = user.signUp();
        user.signOut(); // the app's room socket is the signed-in user's
        long owner = user.signUp();
        Store store = user.store();
        store.user(other).gold = 600;
        long roomId = user.openRoom("boss invite", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        View decor = room.getWindow().getDecorView();
        SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 32);
        waitFor(() -> !find(decor, RoomBossView.class).isEmpty());
        RoomBossView seat = find(decor, RoomBossView.class).get(0);
        ImageView state = seat.findViewById(R.id.f4);

        // Locked, the empty seat shows the lock; unlocked, the open seat.
        menu(room, seat, R.string.boss_lock_mic);
        // Both the Store's lock flag and the seat's drawable are polled, since the push reaches
        // the view after the Store changes.
        waitFor(() -> store.room(roomId).bossLock == 1 && shows(state, R.drawable.boss_seat_locked));
        // Once locked, the menu offers boss_unlock_mic in place of boss_lock_mic.
        menu(room, seat, R.string.boss_unlock_mic);
        waitFor(() -> store.room(roomId).bossLock == 0 && shows(state, R.drawable.boss_seat_open));

        // The other user must be in the room, as the invite list must hold exactly their one row.
        user.visit(other, roomId);
        invite(room, seat, roomId, other);
        // bossInvites maps the invited user to the one who invited them.
        assertEquals(owner, (long) store.room(roomId).bossInvites.get(other));
        // Rejecting clears the invite and brings the owner a RoomBossTipDialog reading
        // room_boss_rejected; it is dismissed before the second invite.
        assertEquals(200, user.callAs(other, "/room-center/boss/inviteReject?roomId=" + roomId)); // their dialog's close
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("RoomBossTipDialog") != null);
        DialogFragment tip = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomBossTipDialog");
        assertEquals(room.getString(R.string.room_boss_rejected), ((TextView) tip.requireView().findViewById(R.id.tv_content)).getText().toString());
        assertTrue(store.room(roomId).bossInvites.isEmpty());
        tip.dismiss();

        invite(room, seat, roomId, other);
        assertEquals(200, user.callAs(other, "/room-center/boss/inviteAgree?roomId=" + roomId + "&price=100&type=0")); // their agree
        TextView nick = seat.findViewById(R.id.Cb);
        waitFor(() -> store.user(other).nick.equals(nick.getText().toString()));
        assertEquals(other, store.room(roomId).bossUid);
        // Gold drops by the price the Store holds for the room, whatever value was set before.
        assertEquals(600 - store.room(roomId).bossPrice, store.user(other).gold);
    }

    @Test
    public void theInvitedViewerAgreesInTheLiveAndTurnsTheSoundOff() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("boss live");
        // The anchor switches the seat on through seatSwitch type 1 as a direct call, before
        // signing out so the viewer who signs up next is the app's user.
        assertEquals(200, user.callAs(anchor, "/room-center/boss/seatSwitch?type=1&roomId=" + roomId));
        user.signOut();
        long viewer = user.signUp();
        Store store = user.store();
        store.user(viewer).gold = 600;
        // Audio and camera permissions are granted before the live screen opens.
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        View decor = live.getWindow().getDecorView();
        // The viewer must be a room member and the seat shown before the anchor's invite can reach
        // the viewer's screen.
        waitFor(() -> store.room(roomId).members.contains(viewer) && !find(decor, RoomBossView.class).isEmpty());
        RoomBossView seat = find(decor, RoomBossView.class).get(0);

        // The invite is sent as the anchor, and the viewer's live screen shows
        // RoomBossInviteDialog.
        assertEquals(200, user.callAs(anchor, "/room-center/boss/invite?roomId=" + roomId + "&uid=" + viewer)); // the anchor's invite list
        waitFor(() -> live.getSupportFragmentManager().findFragmentByTag("RoomBossInviteDialog") != null);
        View dialog = ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("RoomBossInviteDialog")).requireView();
        SignedInUser.tapOnScreen(dialog.findViewById(R.id.l)); // agree, with the camera (the dialog's choice at first)
        TextView videoNick = seat.findViewById(R.id.Lf);
        waitFor(() -> store.user(viewer).nick.equals(videoNick.getText().toString()));
        assertEquals(viewer, store.room(roomId).bossUid);
        // bossMicType 1 marks the seat taken with the camera.
        assertEquals(1, store.room(roomId).bossMicType);

        SignedInUser.pickLiveFunction(live, 29); // the holder's sound off
        // Both the Store's mic state and the seat's banned drawable are polled.
        waitFor(() -> store.room(roomId).bossMicState == 1 && shows(seat.findViewById(R.id.f4), R.drawable.boss_mic_banned));
    }

    /** The owner's seat menu, the entry of the word tapped at its middle. */
    private static void menu(RoomActivity room, RoomBossView seat, int word) {
        // The seat's first child is the tap target that opens the owner's menu.
        View root = seat.getChildAt(0);
        root.requestRectangleOnScreen(new Rect(0, 0, root.getWidth(), root.getHeight()), true); // the right column scrolled to it
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the seat takes one tap a second
        SignedInUser.tapOnScreen(root);
        // The first entry whose text equals the word is tapped and the method returns.
        for (TextView item : find(ShadowDialog.getLatestDialog().findViewById(R.id.X5), TextView.class)) {
            if (item.getText().toString().equals(room.getString(word))) {
                SignedInUser.tapOnScreen(item);
                return;
            }
        }
        // No entry matched the word, so the menu did not offer it.
        throw new AssertionError("no entry " + room.getString(word));
    }

    /** Boss invite, and on its list the user's row's invite: the list closes. */
    private void invite(RoomActivity room, RoomBossView seat, long roomId, long uid) throws Exception {
        Store store = user.store();
        menu(room, seat, R.string.boss_invite);
        // The invite menu entry starts the invite list as an activity, which openStarted builds.
        Activity list = user.openStarted(room);
        RecyclerView users = list.findViewById(R.id.recycler_view);
        // Exactly one row, the invited user's, checked by uid before its invite is tapped.
        waitFor(() -> users.getAdapter() != null && users.getAdapter().getItemCount() == 1);
        assertEquals(uid, ((RoomBossInviteAdapter) users.getAdapter()).getData().get(0).getUid());
        SignedInUser.tapOnScreen(SignedInUser.row(users, 0).itemView.findViewById(R.id.invite));
        // The list must finish and the Store must record the invite before the list's finished
        // screen is destroyed.
        waitFor(() -> list.isFinishing() && store.room(roomId).bossInvites.containsKey(uid));
        user.destroyFinished();
    }

    private static boolean shows(ImageView image, int drawable) {
        // True only when the image is visible and its drawable was created from the given resource
        // id.
        return image.getVisibility() == View.VISIBLE && shadowOf(image.getDrawable()).getCreatedFromResId() == drawable;
    }

    private static RoomBossInfo bossInfo() {
        // Read afresh from the room session on each call, so polls see pushed updates.
        return SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().getBossInfo();
    }
}
