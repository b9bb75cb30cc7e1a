package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.taskByTask;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.VoiceRoomPkTest.tapWord;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Rect;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.room.R;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.pk.LivePkView;
import com.jaldavia.room.video.pk.invite.LivePkInviteDialogFragment;
import com.jaldavia.room.video.pk.invite.LivePkInvitingDialogFragment;
import com.jaldavia.service.api.room.IRoomService;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backendstub.Store;
import backendstub.VideoPkApi;

/**
 * A friend PK between two lives. The anchor, in their live, opens the function panel's PK entry
 * (LivePkTypeDialogFragment), picks the friend PK (LivePkInviteDialogFragment, LivePkVM; its Back closes it, its Records
 * opens the record, its Close leaves the invitation waiting): the followed anchor who is live is listed and invited; the
 * invited anchor (over HTTP, as LivePkVM sends it) accepts. The backend
 * starts the PK in both lives (PKRoute, PkAttachment, VideoPkCtrl) and LivePkView shows both anchors; a gift in
 * the other live is that side's score; when the PK's time is up the backend's result shows as this side's loss.
 * A random PK, withdrawn by its dialog's Cancel invite and asked again, waits for another live asking one and starts with
 * it; the PK panel's record lists the settled PK. A fan's
 * gift from the live's gift panel is the anchor's side's score, which the anchor reads uncovered, and at the end the win.
 */
@RunWith(RobolectricTestRunner.class)
public class LivePkTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aFriendPkIsInvitedAcceptedScoredAndEnds() throws Exception {
        long fan = user.signUp();
        long friend = user.signUp();
        long friendRoom = user.openLive("The friend's live");
        user.signOut();
        long anchor = user.signUp();
        long roomId = user.openLive("The inviting live");
        Store store = user.store();
        store.user(anchor).following.add(friend);
        LiveActivity live = enterOwnLive(anchor, roomId);

        tapWord(panel(live), "Friend PK");
        tapWord(inviteDialog(live).requireView(), "Back");
        assertEquals(null, inviteDialog(live)); // closed
        tapWord(panel(live), "Friend PK");
        DialogFragment invite = inviteDialog(live);
        ListView friends = invite.requireView().findViewById(R.id.list_view);
        waitFor(() -> friends.getAdapter() != null && friends.getAdapter().getCount() == 1);
        tapWord(invite.requireView(), "Records");
        tapWord(invite.getChildFragmentManager().findFragmentByTag("LivePkRecordDialogFragment").requireView(), "Close"); // the record opened
        View row = friends.getAdapter().getView(0, null, friends);
        assertEquals(store.user(friend).nick, ((TextView) row.findViewById(R.id.tv_invite_nick)).getText().toString());
        row.findViewById(R.id.iv_invite_action).performClick();
        waitFor(() -> store.livePks.containsKey(friendRoom));
        tapWord(invite.requireView(), "Close"); // the invitation waits on without its dialog

        // Accepting an invitation the friend was never sent is refused; theirs starts the PK.
        assertEquals(404, user.callAs(friend, "/room-center/room/pk/acceptPk?roomId=" + friendRoom));
        assertEquals(200, user.callAs(friend, "/room-center/room/pk/acceptPk?roomId=" + roomId));
        LivePkView pk = find(live.getWindow().getDecorView(), LivePkView.class).get(0);
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getVideoPkInfo().isPkRunning() && !invite.isAdded()
                && pk.findViewById(R.id.room_ll_live_pk_content).getVisibility() == View.VISIBLE
                && LiveWatchTest.shows(live, store.user(friend).nick));

        store.user(fan).gold = 100;
        assertEquals(200, user.callAs(fan, "/present-center/present/sendGiftInRoom?giftId=2&giftNum=1&roomId=" + friendRoom + "&targetUids=" + friend));
        waitFor(() -> "10".equals(text(pk, R.id.room_tv_live_pk_blue_value)));
        assertEquals("0", text(pk, R.id.room_tv_live_pk_red_value));

        VideoPkApi.timeUp(store, roomId); // the PK's time is up
        waitFor(() -> pk.findViewById(R.id.room_ll_live_pk_fail_left).isShown());
        assertFalse(pk.findViewById(R.id.room_ll_live_pk_win_left).isShown());
        assertTrue(readable(pk.findViewById(R.id.room_tv_live_pk_fail_other_nick))); // who won: the friend
        assertEquals(store.user(friend).nick, text(pk, R.id.room_tv_live_pk_fail_other_nick));
        assertEquals("Lose Win", word(pk, R.id.room_ll_live_pk_fail_left) + " " + word(pk, R.id.room_ll_live_pk_fail_right));
    }

    @Test
    public void aRandomPkMatchesTwoLivesAndTheRecordListsIt() throws Exception {
        long other = user.signUp();
        long otherRoom = user.openLive("The other live");
        user.signOut();
        long anchor = user.signUp();
        long roomId = user.openLive("The waiting live");
        Store store = user.store();
        LiveActivity live = enterOwnLive(anchor, roomId);

        tapWord(panel(live), "Random PK"); // this live waits for another
        waitFor(() -> store.livePks.containsKey(roomId) && inviteDialog(live) != null);
        tapWord(inviteDialog(live).requireView(), "Cancel invite"); // withdrawn
        waitFor(() -> !store.livePks.containsKey(roomId) && inviteDialog(live) == null); // the app has its answer too
        tapWord(panel(live), "Random PK"); // asked again
        waitFor(() -> store.livePks.containsKey(roomId));
        assertEquals(200, user.callAs(other, "/room-center/room/pk/initiateWholePeoplePk?roomId=" + otherRoom)); // the other asks: matched
        LivePkView pk = find(live.getWindow().getDecorView(), LivePkView.class).get(0);
        waitFor(() -> pk.findViewById(R.id.room_ll_live_pk_content).getVisibility() == View.VISIBLE && LiveWatchTest.shows(live, store.user(other).nick));
        VideoPkApi.timeUp(store, roomId);
        VideoPkApi.ended(store, roomId); // the result's minute over
        waitFor(() -> !SC.getService(IRoomService.class).getRoomSession().getVideoPkInfo().isPkRunning());

        // The PK panel's record button lists the settled PK.
        tapWord(panel(live), "Records");
        DialogFragment type = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LivePkTypeDialogFragment");
        View record = type.getChildFragmentManager().findFragmentByTag("LivePkRecordDialogFragment").requireView();
        ListView rows = record.findViewById(R.id.list_view);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() == 1);
        assertEquals(store.user(other).nick, text(rows.getAdapter().getView(0, null, rows), R.id.ud));
        assertEquals("1", text(record, R.id.text_view3)); // games
    }

    /**
     * The invited anchor, in their own live, taps the invitation's accept at its middle (LivePkInvitingDialogFragment, its window
     * sized by the room package's h0): the PK starts: the invited anchor's PK view shows the inviting anchor, and the inviting anchor's the invited.
     */
    @Test
    public void theInvitedAnchorAcceptsOnTheirOwnScreen() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("The inviting live");
        user.signOut();
        long friend = user.signUp();
        long friendRoom = user.openLive("The friend's live");
        Store store = user.store();
        LiveActivity live = enterOwnLive(friend, friendRoom);
        assertEquals(200, user.callAs(anchor, "/room-center/room/pk/initiateFriendPk?roomId=" + roomId + "&inviteUid=" + friend));
        waitFor(() -> SignedInUser.fragment(live.getSupportFragmentManager(), LivePkInvitingDialogFragment.class) != null);
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment inviting = SignedInUser.fragment(live.getSupportFragmentManager(), LivePkInvitingDialogFragment.class);
        SignedInUser.tapOnScreen(inviting.requireView().findViewById(R.id.text_view4)); // accept
        waitFor(() -> !inviting.isAdded() && "0".equals(pkScore(live, R.id.room_tv_live_pk_red_value))
                && LiveWatchTest.shows(live, store.user(anchor).nick));
        assertEquals(404, user.callAs(friend, "/room-center/room/pk/acceptPk?roomId=" + roomId)); // the backend's PK started

        live.finish();
        user.signOut();
        user.signIn(anchor);
        LiveActivity own = enterOwnLive(anchor, roomId); // the inviting anchor's own live shows it too
        waitFor(() -> "0".equals(pkScore(own, R.id.room_tv_live_pk_red_value)) && LiveWatchTest.shows(own, store.user(friend).nick));
    }

    /**
     * A fan in the anchor's live when the anchors' friend PK starts (the anchors' calls from their own devices) sends
     * a Heart from the live's gift panel: the PK view shows its 10 gold on the anchor's side, and so does the anchor's
     * own live when the anchor opens it.
     */
    @Test
    public void aFansGiftFromTheLivePanelIsTheAnchorsPkScore() throws Exception {
        long friend = user.signUp();
        user.openLive("The friend's live");
        user.signOut();
        long anchor = user.signUp();
        long roomId = user.openLive("The anchor's live");
        user.signOut();
        long fan = user.signUp();
        Store store = user.store();
        store.user(fan).gold = 100;
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> store.rooms.get(roomId).members.contains(fan));
        assertEquals(200, user.callAs(anchor, "/room-center/room/pk/initiateFriendPk?roomId=" + roomId + "&inviteUid=" + friend));
        assertEquals(200, user.callAs(friend, "/room-center/room/pk/acceptPk?roomId=" + roomId));
        waitFor(() -> "0".equals(pkScore(live, R.id.room_tv_live_pk_red_value)));
        LiveCoHostTest.tapGuideAway(live);
        SignedInUser.tapOnScreen(live.findViewById(R.id.room_svga_gift));
        GiftDialog dialog = SignedInUser.fragment(live.getSupportFragmentManager(), GiftDialog.class);
        RecyclerView gifts = dialog.requireView().findViewById(com.jaldavia.gift.R.id.rv_gift);
        waitFor(() -> gifts.getAdapter() != null && gifts.getAdapter().getItemCount() > 1);
        SignedInUser.tapOnScreen(SignedInUser.row(gifts, 1).itemView); // the Heart, 10 gold
        SignedInUser.tapOnScreen(dialog.requireView().findViewById(com.jaldavia.gift.R.id.btn_send));
        waitFor(() -> store.user(fan).gold == 90 && "10".equals(pkScore(live, R.id.room_tv_live_pk_red_value)));
        assertEquals("0", pkScore(live, R.id.room_tv_live_pk_blue_value));

        live.finish();
        user.signOut();
        user.signIn(anchor);
        LiveActivity own = enterOwnLive(anchor, roomId);
        waitFor(() -> "10".equals(pkScore(own, R.id.room_tv_live_pk_red_value)));
        LiveCoHostTest.tapGuideAway(own);
        assertTrue(readable(shownPk(own).findViewById(R.id.room_tv_live_pk_red_value))
                && readable(shownPk(own).findViewById(R.id.room_tv_live_pk_blue_value))); // nothing on the live lies over them
        // A fan's Rose now: its banner in the anchor's live holds the screen seconds of the app's clock, not minutes (timed on
        // the wall clock, it held on while its frames ran the clock on and the PK's countdown ended the PK).
        long sent = SystemClock.uptimeMillis();
        assertEquals(200, user.callAs(fan, "/present-center/present/sendGiftInRoom?giftId=1&giftNum=1&roomId=" + roomId + "&targetUids=" + anchor));
        waitFor(() -> "11".equals(pkScore(own, R.id.room_tv_live_pk_red_value)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(SystemClock.uptimeMillis() - sent < 10_000);
        assertEquals("11", pkScore(own, R.id.room_tv_live_pk_red_value));

        VideoPkApi.timeUp(store, roomId); // the anchor's side won: the result shows for 2 s of the app's clock
        taskByTask(() -> shownPk(own).findViewById(R.id.room_ll_live_pk_win_left).isShown()
                && shownPk(own).findViewById(R.id.room_tv_live_pk_win_nick).getHeight() > 0);
        assertTrue(readable(shownPk(own).findViewById(R.id.room_tv_live_pk_win_nick)));
        assertEquals(store.user(anchor).nick, text(shownPk(own), R.id.room_tv_live_pk_win_nick));
        assertEquals("Win Lose", word(shownPk(own), R.id.room_ll_live_pk_win_left) + " " + word(shownPk(own), R.id.room_ll_live_pk_win_right));
    }

    /**
     * In a friend PK (the anchors' calls from their own devices), a fan's gifts: the anchor taps the live's Rewards: the PK's
     * rewards list the fan; the anchor's mute, confirmed, mutes the PK (the backend's PK info) and shows on the invited
     * anchor's screen too; in the result's period the invited anchor's badge ends the punishment, confirmed: the PK is over
     * in the backend, on their screen and on the inviting anchor's.
     */
    @Test
    public void theRewardsMuteAndPunishmentsEnd() throws Exception {
        long friend = user.signUp();
        long friendRoom = user.openLive("The friend's live");
        user.signOut();
        long fan = user.signUp();
        long anchor = user.signUp();
        long roomId = user.openLive("The anchor's live");
        Store store = user.store();
        store.user(fan).gold = 100;
        LiveActivity live = enterOwnLive(anchor, roomId);
        assertEquals(200, user.callAs(anchor, "/room-center/room/pk/initiateFriendPk?roomId=" + roomId + "&inviteUid=" + friend));
        assertEquals(200, user.callAs(friend, "/room-center/room/pk/acceptPk?roomId=" + roomId));
        waitFor(() -> "0".equals(pkScore(live, R.id.room_tv_live_pk_red_value)));
        assertEquals(200, user.callAs(fan, "/present-center/present/sendGiftInRoom?giftId=2&giftNum=1&roomId=" + roomId + "&targetUids=" + anchor));
        waitFor(() -> "10".equals(pkScore(live, R.id.room_tv_live_pk_red_value)));

        LiveCoHostTest.tapGuideAway(live);
        tapWord(live.getWindow().getDecorView(), "Rewards");
        ListView rewards = live.getSupportFragmentManager().findFragmentByTag("LeftLivePkAwardDialog").requireView().findViewById(R.id.s9);
        waitFor(() -> rewards.getAdapter() != null && rewards.getAdapter().getCount() == 1);
        View giver = rewards.getAdapter().getView(0, null, rewards);
        assertEquals(store.user(fan).nick + " 10", text(giver, R.id.tv_nick) + " " + text(giver, R.id.tv_income));
        ((DialogFragment) live.getSupportFragmentManager().findFragmentByTag("LeftLivePkAwardDialog")).dismiss();

        ImageView mute = live.findViewById(R.id.F6);
        SignedInUser.tapOnScreen(mute);
        SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        waitFor(() -> shadowOf(mute.getDrawable()).getCreatedFromResId() == R.drawable.room_ic_owner_mic_on);
        assertTrue(pkInfo(friend, friendRoom).contains("\"silenceState\":1"));
        live.finish();
        user.signOut();

        user.signIn(friend);
        LiveActivity other = enterOwnLive(friend, friendRoom);
        ImageView otherMute = other.findViewById(R.id.F6);
        waitFor(() -> otherMute.isShown() && shadowOf(otherMute.getDrawable()).getCreatedFromResId() == R.drawable.room_ic_owner_mic_on);
        VideoPkApi.timeUp(store, roomId);
        View badge = other.findViewById(R.id.j6);
        waitFor(() -> { // the app's clock on to the punishment's first second: the owner's badge
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            return badge.isShown() && VoiceRoomPkTest.whole(badge);
        });
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(11)); // the punishment can be ended after its first 10 s
        SignedInUser.tapOnScreen(badge);
        SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        waitFor(() -> !store.livePks.containsKey(roomId) && !store.livePks.containsKey(friendRoom)
                && !SC.getService(IRoomService.class).getRoomSession().getVideoPkInfo().isPkRunning() && shownPk(other) == null);
        other.finish();
        user.signOut();
        user.signIn(anchor);
        LiveActivity own = enterOwnLive(anchor, roomId);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(null, shownPk(own));
    }

    /** The backend's PK info for a live (LivePkData), as its anchor asks it. */
    private String pkInfo(long uid, long roomId) throws Exception {
        try (java.io.InputStream in = user.requestAs(uid, "/room-center/room/pk/getPkInfo?roomId=" + roomId).getInputStream()) {
            return new String(in.readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        }
    }

    /** The function panel's PK entry opened: its PK panel (LivePkTypeDialogFragment). */
    private static View panel(LiveActivity live) {
        SignedInUser.pickLiveFunction(live, 19);
        return live.getSupportFragmentManager().findFragmentByTag("LivePkTypeDialogFragment").requireView();
    }

    private static DialogFragment inviteDialog(LiveActivity live) {
        shadowOf(Looper.getMainLooper()).idle();
        return SignedInUser.fragment(live.getSupportFragmentManager(), LivePkInviteDialogFragment.class);
    }

    /** A score on the PK view the live shows (null while none shows), looked up on the screen as it is now. */
    private static String pkScore(LiveActivity live, int id) {
        LivePkView pk = shownPk(live);
        return pk == null ? null : text(pk, id);
    }

    /** The word a result panel reads (its bold line under the nick), null unless it shows whole and uncovered. */
    private static String word(View pk, int panel) {
        TextView word = find(pk.findViewById(panel), TextView.class).get(1);
        return readable(word) ? word.getText().toString() : null;
    }

    private static LivePkView shownPk(LiveActivity live) {
        return find(live.getWindow().getDecorView(), LivePkView.class).stream()
                .filter(pk -> pk.findViewById(R.id.room_ll_live_pk_content).isShown()).findFirst().orElse(null);
    }

    /**
     * The view shows whole on the screen and nothing drawn after it (a later view beside it or beside one of its
     * parents, or one inside those) shows a background, a picture or a text over it.
     */
    static boolean readable(View view) {
        if (!view.isShown() || !VoiceRoomPkTest.whole(view)) return false;
        Rect at = RoomUserCardTest.at(view);
        for (View v = view; v.getParent() instanceof ViewGroup; v = (View) v.getParent()) {
            ViewGroup parent = (ViewGroup) v.getParent();
            for (int i = parent.indexOfChild(v) + 1; i < parent.getChildCount(); i++) {
                if (drawsOn(parent.getChildAt(i), at)) return false;
            }
        }
        return true;
    }

    private static boolean drawsOn(View view, Rect at) {
        if (view.getVisibility() != View.VISIBLE || !Rect.intersects(RoomUserCardTest.at(view), at)) return false;
        if (view.getBackground() != null || view instanceof ImageView && ((ImageView) view).getDrawable() != null
                || view instanceof TextView && ((TextView) view).length() > 0) return true;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (drawsOn(((ViewGroup) view).getChildAt(i), at)) return true;
        }
        return false;
    }

    /** The anchor's own live screen, its room entered. */
    private LiveActivity enterOwnLive(long anchor, long roomId) {
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA);
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> SC.getService(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom());
        return live;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
