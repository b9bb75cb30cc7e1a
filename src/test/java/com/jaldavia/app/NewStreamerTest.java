package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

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
 * New streamers and quality anchors, opened as the messages page's entries open them: the new-streamer entry shows on
 * the backend's push of a streamer's room and opens the list, which shows the rooms two users opened, newest first; the one still live is entered by a tap, the one who closed their room opens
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
        long viewer = user.signUpWithChat();
        // Each streamer opens a room over HTTP; the first stays in theirs (its room socket), the second closes theirs.
        Store store = user.store();
        user.requestAs(live, "/room-center/room/v3/createRoom?title=Morning%20Show&type=3").getResponseCode();
        user.requestAs(gone, "/room-center/room/v3/createRoom?title=Late%20Talk&type=3").getResponseCode();
        Store.Room liveRoom = store.roomOf(live);
        liveRoom.members.add(live);
        user.requestAs(gone, "/room-center/room/exitCloseRoom").getResponseCode();

        // The viewer's messages tab: the backend's push of a streamer's new room (NewOpenRoomNoticeRoute, to the viewer's
        // device) shows the head's new-streamer entry, whose tap opens the list.
        MainActivity main = user.openMainScreen().get();
        main.findViewById(R.id.t7).performClick();
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), RecentContactsFragment.class) != null
                && SC.getService(IConnectSvr.class).isConnected());
        View entry = SignedInUser.fragment(main.getSupportFragmentManager(), RecentContactsFragment.class).requireView().findViewById(R.id.rl_new_steamer);
        assertEquals(View.GONE, entry.getVisibility());
        store.socket.pushUser(viewer, "NewOpenRoomNoticeRoute", Store.m("custom", Store.m("data",
                "{\"messageId\":" + liveRoom.roomId + ",\"uid\":" + live + ",\"firstOpen\":1}")));
        waitFor(() -> entry.getVisibility() == View.VISIBLE);
        entry.performClick();
        ActivityController<NewStreamListActivity> list = Robolectric.buildActivity(NewStreamListActivity.class, SignedInUser.started(NewStreamListActivity.class)).setup();
        ActivityController<UserInfoDetailActivity> profile = null;
        ActivityController<ChatPageActivity> chat = null;
        try {
            RecyclerView rows = list.get().findViewById(com.netease.nim.uikit.R.id.rv_user);
            waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() >= 2);
            List<?> shown = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
            // The newest two (the backend is shared by the tests: earlier rooms follow).
            assertEquals(List.of(gone, live), shown.stream().limit(2).map(x -> ((StreamUser) x).getUid()).toList());

            // The live one: a tap enters their room.
            user.roomEntry();
            waitFor(() -> rows.findViewHolderForAdapterPosition(1) != null);
            rows.findViewHolderForAdapterPosition(1).itemView.performClick();
            waitFor(() -> shadowOf(list.get()).peekNextStartedActivity() != null);
            assertEquals(RoomActivity.class.getName(), shadowOf(list.get()).getNextStartedActivity().getComponent().getClassName());
            waitFor(() -> SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() == liveRoom.roomId);
            user.rooms().leaveRoom();

            // The one who closed their room: a tap opens their profile, whose chat button opens the chat for a greeting.
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
            profile = Robolectric.buildActivity(UserInfoDetailActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
            shadowOf(Looper.getMainLooper()).idle();
            profile.get().findViewById(com.jaldavia.user.R.id.user_ll_info_chat).performClick();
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
}
