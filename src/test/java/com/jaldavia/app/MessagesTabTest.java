package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.visitnotice.VisitNoticeActivity;
import com.jaldavia.service.api.LocalStorageManager;
import com.jaldavia.service.api.chat.IChatSvr;
import com.netease.nim.uikit.recent.RecentContactsFragment;
import com.netease.nim.uikit.recent.view.RecentHeadView;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.msg.ChatMsgBoxActivity;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.net.http.WebSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The messages tab (the main screen's tab 3, the chat module's MsgFragment): a friend's chat (they
 * follow each other) lists with its last message and unread count, a stranger's is filed among the
 * greetings, which the list's head opens (its row names the stranger by nick); a row tapped opens its chat page.
 */
@RunWith(RobolectricTestRunner.class)
public class MessagesTabTest {
    @Rule
    public final SignedInUser user = SignedInUser.withChat();

    @Test
    public void aFriendsChatListsWithItsLastMessageAndAStrangersAmongTheGreetings() throws Exception {
        long friend = user.signUp();
        user.signOut();
        long stranger = user.signUp();
        user.signOut();
        long me = user.signUpWithChat();
        Map<String, String> like = ParamUtil.getDefaultParam();
        like.put("type", "1");
        like.put("likedUid", String.valueOf(friend));
        user.post(UriProvider.praise(), like);
        user.requestAs(friend, "/user-center/fans/like?type=1&likedUid=" + me).getResponseCode();
        receive(friend, "are you coming?");
        receive(friend, "see you at eight");
        receive(stranger, "hello");

        MainActivity main = user.openMainScreen().get();
        main.findViewById(R.id.t7).performClick();
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), RecentContactsFragment.class) != null);
        RecentContactsFragment list = SignedInUser.fragment(main.getSupportFragmentManager(), RecentContactsFragment.class);
        waitFor(() -> list.getShownContacts().size() == 1);
        RecentContact chat = list.getShownContacts().get(0);
        assertEquals(String.valueOf(friend), chat.getContactId());
        assertTrue(chat.getContent().contains("see you at eight"));
        assertEquals(2, chat.getUnreadCount());
        List<RecentContact> greetings = SC.get(IChatSvr.class).getHelloContacts();
        assertEquals(1, greetings.size());
        assertEquals(String.valueOf(stranger), greetings.get(0).getContactId());

        // The head's greetings entry, its word tapped at its middle, opens the greetings; the friend's row, their chat.
        SignedInUser.tapOnScreen(SignedInUser.find(list.requireView(), TextView.class).stream()
                .filter(t -> "Greetings".contentEquals(t.getText())).findFirst().get());
        Activity box = user.openStarted(main);
        assertTrue(box instanceof ChatMsgBoxActivity);
        // Its row names the stranger by their nick (the chat server's profile of them), not by their account.
        RecyclerView hello = box.findViewById(R.id.chatRvMsg);
        waitFor(() -> SignedInUser.row(hello, 0) != null);
        assertEquals(user.store().user(stranger).nick, nick(hello, 0, R.id.tv_nickname));
        assertTrue(SignedInUser.find(list.requireView(), RecentHeadView.class).size() == 1);

        RecyclerView rows = list.requireView().findViewById(R.id.recycler_view);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows.findViewHolderForAdapterPosition(0) != null;
        });
        View row = rows.findViewHolderForAdapterPosition(0).itemView;
        tap(rows, row.getX() + row.getWidth() / 2f, row.getY() + row.getHeight() / 2f);
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(ChatPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(String.valueOf(friend), opened.getStringExtra("account"));
    }

    /**
     * The messages tab's visit-notice entry, shown to a quality anchor, opens the visitors screen (VisitNoticeActivity):
     * those who came into the user's room, newest first by nick, 20 to a page; a pull up lists the next page. A visitor
     * tapped opens their chat and is new (a red dot) no more when the screen opens again.
     */
    @Test
    public void theVisitorsScreenListsWhoCameIntoTheRoomAndWhoWasTalkedTo() throws Exception {
        long me = user.signUp();
        Store store = user.store();
        store.user(me).topAnchor = true; // the operators name the user a quality anchor; the next session asks
        user.signOut();
        user.signIn(me);
        long roomId = user.openRoom("visits", null);
        List<Store.User> visitors = new ArrayList<>();
        for (int i = 0; i < 21; i++) {
            visitors.add(0, store.createUser("Visitor " + i, null, null));
            user.visit(visitors.get(0).uid, roomId).sendClose(WebSocket.NORMAL_CLOSURE, "").join();
        }
        MainActivity main = user.openMainScreen().get();
        SignedInUser.tapOnScreen(main.findViewById(R.id.t7));
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), RecentContactsFragment.class) != null);
        View entry = SignedInUser.fragment(main.getSupportFragmentManager(), RecentContactsFragment.class).requireView()
                .findViewById(R.id.chat_rl_visit_notice);
        waitFor(() -> entry.getVisibility() == View.VISIBLE); // shown to quality anchors only
        SignedInUser.tapOnScreen(entry);
        ActivityController<VisitNoticeActivity> visits = Robolectric.buildActivity(VisitNoticeActivity.class,
                SignedInUser.started(VisitNoticeActivity.class)).setup().visible();
        Activity screen = visits.get();
        RecyclerView list = screen.findViewById(com.jaldavia.home.R.id.rv);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 20);
        assertEquals(List.of("Visitor 20", "Visitor 19"), List.of(nick(list, 0, R.id.tv_common), nick(list, 1, R.id.tv_common)));
        SignedInUser.row(list, 19);
        MomentsTabTest.drag(screen.getWindow().getDecorView(), list.getWidth() / 2f, list.getHeight() * 0.8f, -400);
        waitFor(() -> list.getAdapter().getItemCount() == 21);
        assertEquals("Visitor 0", nick(list, 20, R.id.tv_common));

        SignedInUser.tapOnScreen(SignedInUser.row(list, 0).itemView.findViewById(R.id.rv_commit));
        assertEquals(String.valueOf(visitors.get(0).uid), SignedInUser.started(ChatPageActivity.class).getStringExtra("account"));
        SignedInUser.tapOnScreen(screen.findViewById(R.id.visit_notice_back));
        visits.pause().stop().destroy(); // as Android ends a finished screen: its stop saves who was talked to
        waitFor(() -> LocalStorageManager.INSTANCE.getUserString("KEY_LOCAL_TALKED_RECORD").contains(String.valueOf(visitors.get(0).uid)));
        SignedInUser.tapOnScreen(entry);
        RecyclerView again = user.open(VisitNoticeActivity.class, SignedInUser.started(VisitNoticeActivity.class)).findViewById(R.id.rv);
        waitFor(() -> again.getAdapter() != null && again.getAdapter().getItemCount() == 20);
        assertEquals(List.of(View.GONE, View.VISIBLE), List.of(SignedInUser.row(again, 0).itemView.findViewById(R.id.iv_red_point).getVisibility(),
                SignedInUser.row(again, 1).itemView.findViewById(R.id.iv_red_point).getVisibility()));
    }

    /** The text of a row's view, its row scrolled into view. */
    private static String nick(RecyclerView list, int row, int id) {
        return ((TextView) SignedInUser.row(list, row).itemView.findViewById(id)).getText().toString();
    }

    /** A finger down and up at a point of the view (the head and the list take touches, not clicks). */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }

    /** A message to the signed-in user from another, delivered as the chat server delivers it. */
    private static void receive(long from, String text) {
        IMMessage message = MessageBuilder.createTextMessage(String.valueOf(from), SessionTypeEnum.P2P, text);
        message.setFromAccount(String.valueOf(from));
        NIMClient.receiveMessage(message);
    }
}
