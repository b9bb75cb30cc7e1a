package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The messages tab (the main screen's tab 3, the chat module's MsgFragment): a friend's chat (they
 * follow each other) lists with its last message and unread count, a stranger's is filed among the
 * greetings, which the list's head opens; a row tapped opens its chat page.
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
        assertEquals(ChatMsgBoxActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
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
