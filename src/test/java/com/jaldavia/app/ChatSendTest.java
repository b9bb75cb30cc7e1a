/*
 * Both tests sign up the peer first, sign out, and then sign up the chat-enabled user, so the user
 * left signed in is the sender and the peer's uid is the session id. Each chat page is built by
 * Robolectric from the intent the chat service queued on the application's shadow, because
 * Robolectric records started activities instead of launching them. The sends and backend answers
 * arrive asynchronously, so results are polled with RequestLayerTest.waitFor instead of being
 * asserted at once.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.widget.EditText;
import android.widget.TextView;

import com.base.core.ParamUtil;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.sayhi.SayHelloActivity;
import com.netease.nim.uikit.sayhi.SayHelloListFragment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

/**
 * A text typed on the chat page (ChatPageActivity, its MessageFragment and keyboard) goes out
 * through the chat service and shows in the session and in the conversation list; the page's head
 * shows the peer's nick in the nick colour they wear.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {
    @Rule
    public final SignedInUser user = SignedInUser.withChat();

    @Test
    public void aTextSentOnTheChatPageShowsInTheSessionAndTheConversationList() {
        // The peer only needs an account, so a plain signUp is enough here; signUpWithChat is kept
        // for the sender.
        String other = String.valueOf(user.signUp());
        user.signOut();
        user.signUpWithChat();

        Application app = RuntimeEnvironment.getApplication();
        SC.get(IChatModuleSvr.class).startP2PSession(app, other);
        // The queued intent is the only way to reach the page, and building from it gives the page
        // the session's arguments.
        Intent opened = shadowOf(app).getNextStartedActivity();
        ChatPageActivity page = Robolectric.buildActivity(ChatPageActivity.class, opened).setup().get();
        // Running the main looper's posted work lets the message fragment attach before it is
        // looked up by its container id.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MessageFragment session = (MessageFragment) page.getSupportFragmentManager()
                .findFragmentById(com.jaldavia.app.R.id.message_fragment_container);

        EditText input = session.requireView().findViewById(com.jaldavia.app.R.id.editTextMessage);
        input.setText("hello there");
        session.requireView().findViewById(com.jaldavia.app.R.id.buttonSendMessage).performClick();

        // A shown message is not enough: its status must reach success, which happens only once
        // the send completes.
        waitFor(() -> !session.getShownMessages().isEmpty()
                && session.getShownMessages().get(0).getStatus() == MsgStatusEnum.success);
        List<IMMessage> shown = session.getShownMessages();
        // Exactly one shown message shows that one tap sent one message.
        assertEquals(1, shown.size());
        assertEquals("hello there", shown.get(0).getContent());
        assertEquals(other, shown.get(0).getSessionId());

        // A first message to a stranger lands in the greetings list of the conversations.
        SayHelloActivity list = Robolectric.buildActivity(SayHelloActivity.class).setup().get();
        SayHelloListFragment contacts = (SayHelloListFragment) list.getSupportFragmentManager()
                .findFragmentById(com.jaldavia.app.R.id.fragment_message);
        // The list loads asynchronously, so it is polled until it is non-empty before index 0 is
        // read.
        waitFor(() -> !contacts.getShownContacts().isEmpty());
        RecentContact recent = contacts.getShownContacts().get(0);
        assertEquals(other, recent.getContactId());
        // Only containment is checked, so extra text around the message in the contact's content
        // still passes.
        assertTrue(recent.getContent().contains("hello there"));
    }

    @Test
    public void theChatPageShowsThePeersNickInTheNickColourTheyWear() throws Exception {
        long other = user.signUp();
        // The peer needs gold before the buyDress request can charge for the colour.
        user.store().user(other).gold = 100;
        Map<String, String> colour = ParamUtil.getDefaultParam();
        colour.put("id", "1"); // the mall's nick colour 1 (one colour, #FF4081), bought and worn
        // The same params go out twice, first buy and then equip, both while the peer is still
        // signed in, so the colour is theirs and worn.
        user.post(System.getProperty("app.backend.url") + "/mall-center/nickColor/buyDress", colour);
        user.post(System.getProperty("app.backend.url") + "/mall-center/nickColor/equipDress", colour);
        // The viewer signs in only after the peer's colour is set, so the page loads the peer with
        // the colour already worn.
        user.signOut();
        user.signUpWithChat();

        Application app = RuntimeEnvironment.getApplication();
        SC.get(IChatModuleSvr.class).startP2PSession(app, String.valueOf(other));
        ChatPageActivity page = Robolectric.buildActivity(ChatPageActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        TextView nick = page.findViewById(com.jaldavia.app.R.id.tv_name);
        // The nick's colour is set after the page loads the peer's info, so it is polled until it
        // matches the parsed colour.
        waitFor(() -> nick.getCurrentTextColor() == Color.parseColor("#FF4081"));
    }
}
