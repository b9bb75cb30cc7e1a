package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.bean.IMChatRoomMember;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.top.RoomTopView;
import com.jaldavia.room.rank.RoomRankDialog;
import com.jaldavia.room.rank.RoomRankHeadView;
import com.jaldavia.room.rank.online.RoomOnlineAdapter;
import com.jaldavia.service.api.app.IAppSvr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.InputStream;
import java.net.http.WebSocket;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import backendstub.Store;

/**
 * The voice room's rank dialog, opened from the top bar's online count (RoomTopView -> RoomRankDialog):
 * its income tab shows the owner who got a gift in the room, its contribution tab (EntranceCtrl's room user rank) the sender
 * with the gold spent, and its online tab (UserListCtrl's online list) lists the users in the room.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomRankTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOnlineCountOpensTheRoomsContributionRankAndItsOnlineUsers() throws Exception {
        long sender = user.signUp();
        user.signOut();
        long guest = user.signUp();
        user.signOut();
        long owner = user.signUp();
        Store store = user.store();
        store.user(sender).gold = 500;
        long roomId = user.openRoom("rank room", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();

        // The hour's rank (the dialog's first period) starts over on the hour: the gift and its reading fall in one hour.
        long toNextHour = 3600_000L - System.currentTimeMillis() % 3600_000L;
        if (toNextHour < 60_000L) {
            Thread.sleep(toNextHour);
        }
        // The sender and a guest enter the room from their own devices (the room socket); the sender sends the owner a gift there.
        WebSocket visit = user.visit(sender, roomId), guestVisit = user.visit(guest, roomId);
        try {
            try (InputStream in = user.requestAs(sender, "/present-center/present/sendGiftInRoom?giftId=3&giftNum=2&roomId=" + roomId + "&targetUids=" + owner).getInputStream()) {
                in.readAllBytes();
            }
            assertEquals(500 - 2 * store.gifts.get(3).goldPrice, store.user(sender).gold);

            find(room.getWindow().getDecorView(), RoomTopView.class).get(0).findViewById(R.id.tv_rank).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            View dialog = ((RoomRankDialog) room.getSupportFragmentManager().findFragmentByTag("RoomRankDialog")).requireView();

            // The dialog opens on the income tab (the owner got the gift); its answer awaited, as a later one would show over the next tab's.
            waitFor(() -> !find(dialog, RoomRankHeadView.class).isEmpty()
                    && store.user(owner).nick.equals(text(find(dialog, RoomRankHeadView.class).get(0), R.id.Re)));
            assertTopShown(dialog);
            assertEquals("Contribution", find(dialog.findViewById(R.id.b9), TextView.class).get(0).getText().toString());
            SignedInUser.tapOnScreen(dialog.findViewById(R.id.b9)); // the contribution (consume) tab
            waitFor(() -> !find(dialog, RoomRankHeadView.class).isEmpty()
                    && store.user(sender).nick.equals(text(find(dialog, RoomRankHeadView.class).get(0), R.id.Re)));
            assertEquals("198", text(find(dialog, RoomRankHeadView.class).get(0), R.id.cf));
            assertTopShown(dialog);

            assertEquals("Online", find(dialog.findViewById(R.id.a9), TextView.class).get(0).getText().toString());
            SignedInUser.tapOnScreen(dialog.findViewById(R.id.a9)); // the online tab
            RecyclerView online = dialog.findViewById(R.id.wa);
            waitFor(() -> online.getAdapter() instanceof RoomOnlineAdapter);
            Set<Long> listed = new HashSet<>();
            for (IMChatRoomMember member : ((RoomOnlineAdapter) online.getAdapter()).getData()) listed.add(member.getUid());
            assertEquals(Set.of(owner, sender, guest), listed);
            assertEquals(View.VISIBLE, online.getVisibility());
            shadowOf(Looper.getMainLooper()).idle();
            // Each user's row lies whole in the list on the screen, their nick with it.
            Set<String> shown = new HashSet<>();
            for (int i = 0; i < online.getChildCount(); i++) {
                if (VoiceRoomPkTest.whole(online.getChildAt(i))) shown.add(text(online.getChildAt(i), R.id.Od));
            }
            assertEquals(Set.of(store.user(owner).nick, store.user(sender).nick, store.user(guest).nick), shown);
        } finally {
            visit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
            guestVisit.sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
        waitFor(() -> !store.rooms.get(roomId).members.contains(sender));
    }

    /**
     * The header's countdown (RankHeadViewTime) of the first period tab (the hour), shown again from the dialog's cache after
     * the next tab was tapped and the first again, is still within what is left of the hour as the backend answers it
     * (endTimestamp minus currentTimestamp), and no more than it first read.
     */
    @Test
    public void theCountdownOfATabComeBackToStaysWithinItsPeriod() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("countdown room", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        SignedInUser.tapOnScreen(find(room.getWindow().getDecorView(), RoomTopView.class).get(0).findViewById(R.id.tv_rank));
        View dialog = ((RoomRankDialog) room.getSupportFragmentManager().findFragmentByTag("RoomRankDialog")).requireView();
        View head = dialog.findViewById(R.id.I1);
        List<CommonPagerTitleView> tabs = find(dialog.findViewById(R.id.s1), CommonPagerTitleView.class);

        waitFor(() -> shownWhole(head, R.id.Wk).matches("\\d\\d:\\d\\d:\\d\\d")); // the hour's answer: hh:mm:ss
        long first = seconds(shownWhole(head, R.id.Wk));
        SignedInUser.tapOnScreen(tabs.get(1)); // the day
        waitFor(() -> shownWhole(head, R.id.Wk).matches("\\d\\d:\\d\\d:\\d\\d:\\d\\d")); // the day's answer: dd:hh:mm:ss
        SignedInUser.tapOnScreen(tabs.get(0)); // the hour again, from the cache
        String shown = shownWhole(head, R.id.Wk);
        JsonObject answer;
        try (InputStream in = user.requestAs(owner, "/room-extend/board/getRoomUserRank?roomId=" + roomId + "&rankType=2&dataType=1").getInputStream()) {
            answer = JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonObject("data");
        }
        long left = (answer.get("endTimestamp").getAsLong() - answer.get("currentTimestamp").getAsLong()) / 1000;
        assertTrue(shown + " shown, first " + first + " s, the hour's " + left + " s left",
                shown.matches("\\d\\d:\\d\\d:\\d\\d") && seconds(shown) <= first && seconds(shown) <= left + 1);
    }

    /** The seconds of a countdown's hh:mm:ss. */
    private static long seconds(String countdown) {
        String[] parts = countdown.split(":");
        return Long.parseLong(parts[0]) * 3600 + Long.parseLong(parts[1]) * 60 + Long.parseLong(parts[2]);
    }

    /** The top user's name and figure lie whole in the rank list on the screen. */
    private static void assertTopShown(View dialog) {
        View head = find(dialog, RoomRankHeadView.class).get(0);
        assertTrue(VoiceRoomPkTest.whole(head.findViewById(R.id.Re)) && VoiceRoomPkTest.whole(head.findViewById(R.id.cf)));
    }

    /** The text of the view under root, if it lies whole on the screen ("" if not). */
    static String shownWhole(View root, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        TextView view = root.findViewById(id);
        return view != null && VoiceRoomPkTest.whole(view) ? view.getText().toString() : "";
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * With the operators' rank rules naming the room's area (the start config's ruleMap: voice rooms, a day board), the
     * owner's rank badge opens the area board (getAreaRoomBoard): the area's rooms by the gifts given in them today, each
     * title with its gold whole on the screen: the top three in its head (top3RankVoList, and rankVoList's first three),
     * the fourth, this room, in its list, and its own bar its gap to the third.
     */
    @Test
    public void theRankBadgeOpensTheAreaBoardWithTheRoom() throws Exception {
        long[] rivals = new long[3], rivalRooms = new long[3];
        for (int i = 0; i < 3; i++) {
            rivals[i] = user.signUp();
            rivalRooms[i] = user.openRoom("area rival " + (i + 1), null);
            user.signOut();
        }
        long owner = user.signUp();
        Store store = user.store();
        for (long uid : new long[]{rivals[0], rivals[1], rivals[2], owner}) store.user(uid).region = "ae";
        store.user(rivals[0]).gold = 1000;
        store.config.put("ruleMap", java.util.Map.of("ae", java.util.Map.of("hasAudio", true, "hasDay", true)));
        try {
            SC.destroy(IAppSvr.class); // the app's next start: its start config not asked yet
            user.launch();
            user.open(com.jaldavia.home.MainActivity.class, SignedInUser.started(com.jaldavia.home.MainActivity.class));
            waitFor(() -> SC.get(IAppSvr.class).getConfigCtrl().getAdditionalProperties() != null);
            long roomId = user.openRoom("area board", null);
            long[] rooms = {rivalRooms[0], rivalRooms[1], rivalRooms[2], roomId};
            String[] gifts = {"giftId=3&giftNum=2", "giftId=3&giftNum=1", "giftId=2&giftNum=2", "giftId=2&giftNum=1"}; // 198, 99, 20, 10 gold
            for (int i = 0; i < 4; i++) {
                try (InputStream in = user.requestAs(rivals[0], "/present-center/present/sendGiftInRoom?" + gifts[i] + "&roomId=" + rooms[i] + "&targetUids=" + rivals[0]).getInputStream()) {
                    in.readAllBytes();
                }
            }
            RoomActivity room = user.openRoomScreen(owner, roomId).get();
            View badge = room.findViewById(R.id.N9);
            waitFor(badge::isShown);
            SignedInUser.tapOnScreen(badge);
            waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("RoomRankingDialogFragment") != null);
            View board = room.getSupportFragmentManager().findFragmentByTag("RoomRankingDialogFragment").requireView();
            RecyclerView list = board.findViewById(R.id.recycler_view);
            waitFor(() -> list.getAdapter() != null
                    && (shownWhole(board, R.id.t1) + " " + shownWhole(board, R.id.L1) + ", " + shownWhole(board, R.id.u1) + " " + shownWhole(board, R.id.M1)
                    + ", " + shownWhole(board, R.id.v1) + " " + shownWhole(board, R.id.N1) + "; " + shownWhole(board, R.id.E1) + " " + shownWhole(board, R.id.H1))
                    .equals("area rival 1 198, area rival 2 99, area rival 3 20; area rival 1 198"));
            View fourth = SignedInUser.row(list, 1).itemView; // after the head
            assertEquals("4 area board 10", shownWhole(fourth, R.id.tv_rank_three) + " " + shownWhole(fourth, R.id.tv_title) + " " + shownWhole(fourth, R.id.tv_diamond));
            assertEquals("10 to the one above", shownWhole(board, R.id.tv_distance)); // the room's own bar: its gap to the third
        } finally {
            store.config.remove("ruleMap");
        }
    }
}
