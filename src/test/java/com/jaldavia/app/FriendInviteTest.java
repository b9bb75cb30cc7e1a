/*
 * Exercises friendship and room invites under Robolectric with a chat-enabled SignedInUser rule,
 * seeding follow relations straight into the Store. The first test checks that only mutual
 * followers list as friends, then in the owner's room goes from the share sheet to the invite
 * dialog and confirms, finds the sent invite by querying MsgService, and as the friend receives it
 * through NIMClient.receiveMessage, opens their chat and taps the card to enter the room. The
 * second pages through 25 friends by dragging the list, and the third recreates the room with its
 * share sheet open. One process holds one signed-in user, so sign-outs and sign-ins between steps
 * decide whose client acts.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.im.custom.bean.InviteToEnterRoom2Attachment;
import com.base.core.user.bean.AttentionInfo;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.netease.nim.uikit.friend.FriendListFragment;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.RequestCallbackWrapper;
import com.netease.nimlib.sdk.msg.MsgService;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Friends and room invites: two users who follow each other list as friends on the messages page's friends tab
 * (FriendListFragment, FriendVM); one, in their voice room, opens the function panel's share, whose private-chat
 * invite (InviteUserOptionDialog) lists the friend; the friend picked and confirmed gets the room-invite message,
 * which their chat shows (delivered by the NIM stand-in as its server would) and which opens the room.
 */
@RunWith(RobolectricTestRunner.class)
public class FriendInviteTest {
    /**
     * withChat sets the rule up so that chat messages can be sent, received and queried.
     */
    @Rule
    public final SignedInUser user = SignedInUser.withChat();

    @Test
    public void aFriendListsAndIsInvitedIntoTheRoom() throws Exception {
        // Each sign-out keeps the next sign-up a separate account; the owner, signed up last with
        // chat, is the current user and so the sender of the invite.
        long friend = user.signUp();
        user.signOut();
        long fan = user.signUp();
        user.signOut();
        long owner = user.signUpWithChat();
        Store store = user.store();
        // The friend and the owner follow each other; the fan only follows the owner.
        store.user(friend).following.add(owner);
        store.user(owner).following.add(friend);
        store.user(fan).following.add(owner);

        // A bare activity hosts the fragment; commitNow adds it at once, so its view is there for
        // the lookups below.
        ActivityController<FragmentActivity> messages = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            FriendListFragment friends = new FriendListFragment();
            messages.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, friends).commitNow();
            RecyclerView list = friends.requireView().findViewById(com.netease.nim.uikit.R.id.recycler_view);
            // One row only: the fan follows the owner but is not followed back, so just the friend
            // counts.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 1);
            List<?> shown = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            assertEquals(friend, ((AttentionInfo) shown.get(0)).getUid());
            TextView friendsTab = friends.requireView().findViewById(com.netease.nim.uikit.R.id.commonTvFriend);
            // The friends tab's label ends with the friend count in parentheses, here "(1)".
            waitFor(() -> friendsTab.getText().toString().endsWith("(1)"));
        } finally {
            messages.pause().stop().destroy();
        }

        // In the owner's room: the function panel's share (item 105), its private-chat invite.
        long roomId = user.openRoom("invite test", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        SignedInUser.tapFunction(room, 1, item -> item.getItemType() == 105);
        // The share sheet is looked up by its tag right after tapFunction returns.
        DialogFragment shareSheet = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("RoomShareDialog");
        SignedInUser.tapOnScreen(shareSheet.requireView().findViewById(com.jaldavia.room.R.id.g9)); // its private-chat entry
        // Idling the main looper lets the entry's click show the invite dialog before it is looked
        // up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment invite = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("InviteUserOptionDialog");
        RecyclerView users = invite.requireView().findViewById(com.netease.nim.uikit.R.id.rvUserList);
        waitFor(() -> users.getAdapter() != null && users.findViewHolderForAdapterPosition(0) != null);
        // Position 0 is the friend; the click selects them, and confirm sends the invite.
        users.findViewHolderForAdapterPosition(0).itemView.performClick();
        SignedInUser.tapOnScreen(invite.requireView().findViewById(com.netease.nim.uikit.R.id.tvConfirm));
        // waitForInvite polls the owner's P2P session with the friend until a room-invite message
        // shows up.
        IMMessage sent = waitForInvite(String.valueOf(friend));
        InviteToEnterRoom2Attachment card = (InviteToEnterRoom2Attachment) sent.getAttachment();
        // The card carries the room's ID, the one reopened and entered below.
        assertEquals(roomId, card.getId());

        // The friend's chat with the owner: the NIM server hands them the invite; tapped, it opens the room.
        // This process holds one user: the app leaves the room (which closes it), and the owner, as on their own device,
        // opens it again over HTTP.
        user.rooms().leaveRoom();
        // The room must be marked closed in the store before the owner reopens it.
        waitFor(() -> !store.rooms.get(roomId).open);
        // Reading the response code makes the open request go through; the answer is otherwise
        // unused.
        user.requestAs(owner, "/room-center/room/v3/openRoom").getResponseCode();
        // From here the process acts as the friend, so the chat below is theirs.
        user.signInWithChat(friend);
        // The owner's account is both the session and the sender, so the message lands in the
        // friend's chat with the owner carrying the same card.
        IMMessage delivered = MessageBuilder.createCustomMessage(String.valueOf(owner), SessionTypeEnum.P2P, "", card);
        delivered.setFromAccount(String.valueOf(owner));
        NIMClient.receiveMessage(delivered);
        // startP2PSession starts the chat screen from the application context, whose shadow
        // records the intent used to build it.
        SC.get(IChatModuleSvr.class).startP2PSession(user.app, String.valueOf(owner));
        ActivityController<ChatPageActivity> chat = Robolectric.buildActivity(ChatPageActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            MessageFragment session = (MessageFragment) chat.get().getSupportFragmentManager().findFragmentById(com.jaldavia.app.R.id.message_fragment_container);
            RecyclerView rows = session.requireView().findViewById(com.jaldavia.app.R.id.messageListView);
            // The first row is the delivered invite; the list fills asynchronously, hence the
            // wait.
            waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
            TextView name = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jaldavia.app.R.id.tvRoomName);
            assertEquals("invite test", name.getText().toString());
            user.roomEntry();
            rows.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jaldavia.app.R.id.itemContainerV).performClick();
            Intent opened = shadowOf(chat.get()).getNextStartedActivity();
            // The tap starts RoomActivity; the room session must then report this room entered,
            // and the store must list the friend as a member.
            assertEquals(RoomActivity.class.getName(), opened.getComponent().getClassName());
            waitFor(() -> SC.get(IRoomService.class).getRoomSession().getRoomEnterInfo().isEnterRoom()
                    && SC.get(IRoomService.class).getRoomSession().getRoomInfo().getRoomId() == roomId);
            assertTrue(store.rooms.get(roomId).members.contains(friend));
        } finally {
            chat.pause().stop().destroy();
        }
    }

    @Test
    public void moreThanAPageOfFriendsListsEachFriendOnceAfterTheNextPageLoads() throws Exception {
        long me = user.signUp();
        Store store = user.store();
        List<Long> friends = new ArrayList<>();
        for (int i = 0; i < 25; i++) { // the list asks 20 a page
            long friend = store.createUser(null, null, null).uid;
            store.user(friend).following.add(me);
            store.user(me).following.add(friend);
            friends.add(friend);
        }
        ActivityController<FragmentActivity> messages = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            FriendListFragment page = new FriendListFragment();
            messages.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
            RecyclerView list = page.requireView().findViewById(com.netease.nim.uikit.R.id.recycler_view);
            SmartRefreshLayout refresh = page.requireView().findViewById(com.netease.nim.uikit.R.id.swipe_refresh);
            // The first page fills 20 rows.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20); // the first page
            BaseQuickAdapter<?, ?> rows = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // Drags up on the list reach its end, where the next page loads.
            View window = messages.get().getWindow().getDecorView();
            int[] at = new int[2];
            list.getLocationInWindow(at);
            // Each drag moves up by a third of the list's height from its middle, at most 20
            // times, stopping once more than 20 rows show.
            for (int i = 0; i < 20 && rows.getItemCount() <= 20; i++) MomentsTabTest.drag(window, at[0] + list.getWidth() / 2f, at[1] + list.getHeight() / 2f, -list.getHeight() / 3);
            // Both conditions are needed: more rows arrived and the loading indicator has settled.
            waitFor(() -> rows.getItemCount() > 20 && !refresh.isLoading()); // its answer may come after the last drag
            List<Long> shown = new ArrayList<>();
            for (Object r : rows.getData()) shown.add(((AttentionInfo) r).getUid());
            Collections.sort(shown);
            // The sorted list matching means no friend is missing or shown twice across the two
            // pages.
            assertEquals(friends, shown); // every friend, once
        } finally {
            messages.pause().stop().destroy();
        }
    }

    @Test
    public void theRoomRecreatedWithTheShareSheetShownClosesIt() throws Exception {
        long owner = user.signUp();
        // The owner's room is opened before its screen, so the screen shows a live room.
        long roomId = user.openRoom("share test", null);
        ActivityController<RoomActivity> room = user.openRoomScreen(owner, roomId);
        SignedInUser.tapFunction(room.get(), 1, item -> item.getItemType() == 105); // the function panel's share
        // The sheet must be showing before the recreate for the check after it to mean anything.
        assertTrue(room.get().getSupportFragmentManager().findFragmentByTag("RoomShareDialog") != null);
        // Turned (the sheet had no constructor the fragment manager could restore it with: the restore threw).
        room.recreate();
        // Idling runs the restore and any dismissal that follows it.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("the restored sheet, its room not kept, closed", null,
                room.get().getSupportFragmentManager().findFragmentByTag("RoomShareDialog"));
    }

    /** The room-invite message the owner's client sent the friend. */
    private static IMMessage waitForInvite(String to) {
        // An AtomicReference lets the callback hand its result out of the polling lambda.
        AtomicReference<IMMessage> found = new AtomicReference<>();
        waitFor(() -> {
            // Each poll issues a fresh query for up to 10 messages of the P2P session with the
            // given account.
            NIMClient.getService(MsgService.class).queryMessageList(to, SessionTypeEnum.P2P, 0, 10).setCallback(new RequestCallbackWrapper<List<IMMessage>>() {
                @Override
                public void onResult(int code, List<IMMessage> sent, Throwable e) {
                    // The first message whose attachment is a room invite is kept; a null list
                    // leaves the reference empty for the next poll.
                    if (sent != null) sent.stream().filter(m -> m.getAttachment() instanceof InviteToEnterRoom2Attachment).findFirst().ifPresent(found::set);
                }
            });
            // Polling ends once the callback has stored a message.
            return found.get() != null;
        });
        return found.get();
    }
}
