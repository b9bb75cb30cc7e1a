package com.jaldavia.app;

import static com.jaldavia.app.LiveCoHostTest.onScreen;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.service.api.connect.IConnectSvr;
import com.jaldavia.service.api.home.bean.StreamUser;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RecommendRoomBanner;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.netease.nim.uikit.newstreamer.NewStreamListActivity;
import com.netease.nim.uikit.qualityanchor.QualityAnchorActivity;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * New streamers and quality anchors, opened as the messages page's entries open them: the new-streamer entry shows
 * when streamers open their rooms (the backend's push) and opens the list, which shows the rooms two users opened, newest first; the one still live is entered by a tap, the one who closed their room opens
 * their profile, whose chat button opens the chat where a greeting is sent. The quality anchors list the live room.
 */
@RunWith(RobolectricTestRunner.class)
public class NewStreamerTest {
    @Rule
    public final SignedInUser user = SignedInUser.withChat();

    @Test
    public void newStreamersListAndOneIsGreeted() throws Exception {
        long live = user.signUp();
        user.signOut();
        long gone = user.signUp();
        user.signOut();
        user.signUpWithChat();
        Store store = user.store();

        // The viewer's messages tab: its head's new-streamer entry is hidden until a streamer opens a room.
        MainActivity main = user.openMainScreen().get();
        SignedInUser.tapOnScreen(main.findViewById(R.id.t7));
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), RecentContactsFragment.class) != null
                && SC.getService(IConnectSvr.class).isConnected());
        View head = SignedInUser.fragment(main.getSupportFragmentManager(), RecentContactsFragment.class).requireView();
        View entry = head.findViewById(R.id.rl_new_steamer);
        TextView count = head.findViewById(R.id.tv_new_steam_red_num);
        assertEquals(View.GONE, entry.getVisibility());

        // Each streamer opens a room from their own device as the create screen does (its createRoom request): the
        // backend tells the viewer each time (NewOpenRoomNoticeRoute). The first stays in theirs, the second closes it.
        openRoom(live, "Morning%20Show");
        waitFor(() -> entry.getVisibility() == View.VISIBLE && "1".contentEquals(count.getText()));
        openRoom(gone, "Late%20Talk");
        waitFor(() -> "2".contentEquals(count.getText()));
        assertEquals(View.VISIBLE, count.getVisibility());
        Store.Room liveRoom = store.roomOf(live);
        assertTrue(liveRoom.open && liveRoom.opens == 1 && store.roomOf(gone).opens == 1);
        liveRoom.members.add(live);
        user.requestAs(gone, "/room-center/room/exitCloseRoom").getResponseCode();
        // The entry is a row: its tip names the count, and the tip and the count's badge lie inside it.
        TextView tips = head.findViewById(R.id.tv_steamer_tips);
        assertTrue(tips.getText().toString(), tips.getText().toString().startsWith("2 "));
        Rect box = onScreen(entry);
        assertTrue(tips.getWidth() > 0 && count.getWidth() > 0 && box.contains(onScreen(tips)) && box.contains(onScreen(count)));
        SignedInUser.tapOnScreen(entry);
        ActivityController<NewStreamListActivity> list = Robolectric.buildActivity(NewStreamListActivity.class, SignedInUser.started(NewStreamListActivity.class)).setup();
        ActivityController<UserInfoDetailActivity> profile = null;
        ActivityController<ChatPageActivity> chat = null;
        try {
            RecyclerView rows = list.get().findViewById(com.netease.nim.uikit.R.id.rv_user);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
            List<?> shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            // The newest two (the backend is shared by the tests: earlier rooms follow).
            assertEquals(List.of(gone, live), shown.stream().limit(2).map(x -> ((StreamUser) x).getUid()).toList());
            // With rows the empty view is hidden; a row's nick, date and label lie apart.
            View first = SignedInUser.row(rows, 0).itemView;
            assertFalse(list.get().findViewById(com.netease.nim.uikit.R.id.empty_view).isShown());
            Rect nick = onScreen(first.findViewById(com.netease.nim.uikit.R.id.tv_name)), date = onScreen(first.findViewById(com.netease.nim.uikit.R.id.tv_time)),
                    label = onScreen(first.findViewById(com.netease.nim.uikit.R.id.tv_live_time));
            assertFalse(nick.isEmpty() || date.isEmpty() || label.isEmpty() || Rect.intersects(nick, date) || Rect.intersects(nick, label) || Rect.intersects(date, label));

            // The live one: a tap enters their room.
            user.roomEntry();
            waitFor(() -> SignedInUser.row(rows, 1) != null);
            SignedInUser.tapOnScreen(SignedInUser.row(rows, 1).itemView);
            waitFor(() -> shadowOf(list.get()).peekNextStartedActivity() != null);
            assertEquals(RoomActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
            waitFor(() -> SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() == liveRoom.roomId);
            user.rooms().leaveRoom();

            // The one who closed their room: a tap opens their profile, whose chat button opens the chat for a greeting.
            SignedInUser.tapOnScreen(SignedInUser.row(rows, 0).itemView);
            waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
            profile = Robolectric.buildActivity(UserInfoDetailActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            SignedInUser.tapOnScreen(profile.get().findViewById(com.jaldavia.user.R.id.user_ll_info_chat));
            chat = Robolectric.buildActivity(ChatPageActivity.class, shadowOf(profile.get()).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            MessageFragment session = (MessageFragment) chat.get().getSupportFragmentManager().findFragmentById(com.jaldavia.app.R.id.message_fragment_container);
            FamilyGroupChatTest.send(session, "Welcome to the stage!");
            waitFor(() -> session.getShownMessages().size() == 1 && session.getShownMessages().get(0).getStatus() == MsgStatusEnum.success);
            assertEquals(String.valueOf(gone), session.getShownMessages().get(0).getSessionId());
        } finally {
            if (chat != null) chat.pause().stop().destroy();
            if (profile != null) profile.pause().stop().destroy();
            list.pause().stop().destroy();
        }

        // Quality anchors: the live room, not the closed one.
        ActivityController<QualityAnchorActivity> anchors = Robolectric.buildActivity(QualityAnchorActivity.class, new Intent(user.app, QualityAnchorActivity.class)).setup();
        try {
            RecyclerView rooms = anchors.get().findViewById(com.netease.nim.uikit.R.id.rv_list);
            waitFor(() -> rooms.getAdapter() != null && rooms.getAdapter().getItemCount() >= 1);
            List<Long> shown = ((BaseQuickAdapter<?, ?>) rooms.getAdapter()).getData().stream().map(x -> ((RecommendRoomBanner) x).getRoomId()).toList();
            assertTrue(shown.contains(liveRoom.roomId));
            assertFalse(shown.contains(store.roomOf(gone).roomId));
        } finally {
            anchors.pause().stop().destroy();
        }
    }

    /** The streamer's createRoom request (a voice room with a title), as the create screen sends it, with their own session. */
    private void openRoom(long streamer, String title) throws Exception {
        java.net.HttpURLConnection create = user.requestAs(streamer, "/room-center/room/v3/createRoom?type=3&title=" + title);
        create.setRequestMethod("POST");
        assertEquals(200, create.getResponseCode());
    }
}
