package com.jaldavia.app;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.jaldavia.mobile.ui.launch.activity.NimMiddleActivity;
import com.jaldavia.home.MainActivity;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nimlib.sdk.msg.MessageBuilder;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * A chat notification tapped (NimMiddleActivity, opened with the notification's messages as the
 * chat SDK hands them): the newest message's chat opens; a message with no session opens the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class NimNotificationTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aTappedChatNotificationOpensThatChat() {
        String first = String.valueOf(user.signUp());
        user.signOut();
        String second = String.valueOf(user.signUp());
        user.signOut();
        user.signUp();

        Intent opened = tap(List.of(MessageBuilder.createTextMessage(first, SessionTypeEnum.P2P, "hi"),
                MessageBuilder.createTextMessage(second, SessionTypeEnum.P2P, "are you there?")));
        assertEquals(ChatPageActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(second, opened.getStringExtra("account"));

        // A message with no session: the main screen.
        opened = tap(List.of(MessageBuilder.createTextMessage("", SessionTypeEnum.P2P, "hi")));
        assertEquals(MainActivity.class.getName(), opened.getComponent().getClassName());
    }

    /** Opens the notification's screen with its messages; the screen it goes on to. */
    private Intent tap(List<IMMessage> messages) {
        Intent notification = new Intent(user.app, NimMiddleActivity.class)
                .putExtra("com.netease.nim.EXTRA.NOTIFY_CONTENT", new ArrayList<>(messages));
        NimMiddleActivity screen = Robolectric.buildActivity(NimMiddleActivity.class, notification).setup().get();
        Intent next = shadowOf(screen).getNextStartedActivity();
        return next != null ? next : shadowOf(user.app).getNextStartedActivity();
    }
}
