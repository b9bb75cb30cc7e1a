package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.EditText;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.jaldavia.service.api.chat.IChatSvr;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nim.uikit.sayhi.SayHelloActivity;
import com.netease.nim.uikit.sayhi.SayHelloListFragment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/**
 * A text typed on the chat page (ChatPageActivity, its MessageFragment and keyboard) goes out
 * through the chat service and shows in the session and in the conversation list.
 */
@RunWith(RobolectricTestRunner.class)
public class ChatSendTest {
    private UserEvent.OnLoginSuccess signedIn;

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Before
    public void init() {
        Application app = LocalBackend.initApp();
        SC.get(IChatModuleSvr.class).initNim(app);
        CoreUtils.register(this);
    }

    @After
    public void release() {
        CoreUtils.unregister(this);
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        SC.get(IChatSvr.class).logout();
        SC.destroy(IUserService.class);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        signedIn = event;
    }

    private long signUp() {
        signedIn = null;
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        return SC.getService(IUserService.class).getProfile().getUserAccount().getUid();
    }

    @Test
    public void aTextSentOnTheChatPageShowsInTheSessionAndTheConversationList() {
        String other = String.valueOf(signUp());
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        SC.get(IChatSvr.class).logout();
        signUp();
        waitFor(() -> SC.get(IChatSvr.class).isLogin());

        Application app = RuntimeEnvironment.getApplication();
        SC.get(IChatModuleSvr.class).startP2PSession(app, other);
        Intent opened = shadowOf(app).getNextStartedActivity();
        ChatPageActivity page = Robolectric.buildActivity(ChatPageActivity.class, opened).setup().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        MessageFragment session = (MessageFragment) page.getSupportFragmentManager()
                .findFragmentById(com.jaldavia.app.R.id.message_fragment_container);

        EditText input = session.requireView().findViewById(com.jaldavia.app.R.id.editTextMessage);
        input.setText("hello there");
        session.requireView().findViewById(com.jaldavia.app.R.id.buttonSendMessage).performClick();

        waitFor(() -> !session.getShownMessages().isEmpty()
                && session.getShownMessages().get(0).getStatus() == MsgStatusEnum.success);
        List<IMMessage> shown = session.getShownMessages();
        assertEquals(1, shown.size());
        assertEquals("hello there", shown.get(0).getContent());
        assertEquals(other, shown.get(0).getSessionId());

        // A first message to a stranger lands in the greetings list of the conversations.
        SayHelloActivity list = Robolectric.buildActivity(SayHelloActivity.class).setup().get();
        SayHelloListFragment contacts = (SayHelloListFragment) list.getSupportFragmentManager()
                .findFragmentById(com.jaldavia.app.R.id.fragment_message);
        waitFor(() -> !contacts.getShownContacts().isEmpty());
        RecentContact recent = contacts.getShownContacts().get(0);
        assertEquals(other, recent.getContactId());
        assertTrue(recent.getContent().contains("hello there"));
    }
}
