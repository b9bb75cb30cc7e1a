package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.jaldavia.core.service.SC;
import com.jaldavia.family.channel.FamilyChannelSettingActivity;
import com.jaldavia.family.home.FamilyMainPageActivity;
import com.jaldavia.mobile.ui.widget.ToggleView;
import com.jaldavia.service.api.family.IFamilyService;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.constant.MsgStatusEnum;
import com.netease.nimlib.sdk.msg.constant.SessionTypeEnum;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import backendstub.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The family group (the family's NIM team): the owner opens it from the family page's channel entry and sends a
 * line (the backend's speak check, then the team message); the member, signed in, opens it the same way and sees
 * the owner's line, sends nothing for an empty box, replies, and turns on do-not-disturb from the group's settings
 * (the chat's more button), which the reopened settings show kept. Nothing throws meanwhile (the chat page asks the
 * worn medals of its session's id, the team's).
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyGroupChatTest {
    @Rule
    public final SignedInUser user = SignedInUser.withChat();

    @Before
    public void init() throws Exception {
        FamilyInfoPageTest.initRoutes(user.app);
    }

    @Test
    public void aLineSentToTheFamilyGroupShowsForAnotherMember() throws Exception {
        long member = user.signUp();
        user.signOut();
        long owner = user.signUpWithChat();
        Store.Family family = user.putFamily(7272, "Night Owls", owner, member);
        String team = String.valueOf(family.familyId);
        AtomicReference<Throwable> thrown = new AtomicReference<>(); // what the screens' coroutines throw on the main thread
        Thread.UncaughtExceptionHandler handler = Thread.currentThread().getUncaughtExceptionHandler();
        Thread.currentThread().setUncaughtExceptionHandler((t, e) -> thrown.set(e));

        ActivityController<ChatPageActivity> group = openGroup(user, family.familyId);
        try {
            MessageFragment session = session(group);
            send(session, "Welcome, everyone");
            waitFor(() -> session.getShownMessages().size() == 1 && session.getShownMessages().get(0).getStatus() == MsgStatusEnum.success);
            IMMessage sent = session.getShownMessages().get(0);
            assertEquals(SessionTypeEnum.Team, sent.getSessionType());
            assertEquals(team, sent.getSessionId());
        } finally {
            group.pause().stop().destroy();
        }

        user.signInWithChat(member);
        group = openGroup(user, family.familyId);
        try {
            MessageFragment session = session(group);
            waitFor(() -> session.getShownMessages().size() == 1);
            IMMessage line = session.getShownMessages().get(0);
            assertEquals("Welcome, everyone", line.getContent());
            assertEquals(String.valueOf(owner), line.getFromAccount());
            ((EditText) session.requireView().findViewById(com.jaldavia.app.R.id.editTextMessage)).setText("");
            assertFalse(session.requireView().findViewById(com.jaldavia.app.R.id.buttonSendMessage).isShown()); // an empty box has no send
            send(session, "Thanks!");
            waitFor(() -> session.getShownMessages().size() == 2 && session.getShownMessages().get(1).getStatus() == MsgStatusEnum.success);
            assertEquals("Thanks!", session.getShownMessages().get(1).getContent());

            // Do-not-disturb from the group's settings, kept for the reopened page.
            group.get().findViewById(com.jaldavia.app.R.id.iv_home_page).performClick();
            ActivityController<FamilyChannelSettingActivity> settings = settings(group.get());
            ToggleView notDisturb = settings.get().findViewById(com.jaldavia.family.R.id.toggle_one);
            tap(notDisturb);
            waitFor(notDisturb::getStatus);
            settings.pause().stop().destroy();
            group.get().findViewById(com.jaldavia.app.R.id.iv_home_page).performClick();
            settings = settings(group.get());
            ToggleView reopened = settings.get().findViewById(com.jaldavia.family.R.id.toggle_one);
            waitFor(reopened::getStatus);
            settings.pause().stop().destroy();
            assertNull(thrown.get()); // the group's worn medals (the team's id): none
        } finally {
            group.pause().stop().destroy();
            Thread.currentThread().setUncaughtExceptionHandler(handler);
        }
    }

    /** The signed-in member's family config loaded (as the Me tab does), their family page's channel entry opens the group. */
    static ActivityController<ChatPageActivity> openGroup(SignedInUser user, long familyId) {
        SC.get(IFamilyService.class).getFamilyMgr().querySelfFamilyConfigInfo(false);
        waitFor(() -> SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo() != null
                && SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo().getId() == familyId);
        Intent open = new Intent(user.app, FamilyMainPageActivity.class).putExtra("familyInternalId", familyId);
        ActivityController<FamilyMainPageActivity> page = Robolectric.buildActivity(FamilyMainPageActivity.class, open).setup();
        try {
            page.get().findViewById(com.jaldavia.family.R.id.family_channel_entry_tv).performClick();
            Intent chat = shadowOf(page.get()).getNextStartedActivity();
            ActivityController<ChatPageActivity> group = Robolectric.buildActivity(ChatPageActivity.class, chat).setup();
            shadowOf(Looper.getMainLooper()).idle();
            return group;
        } finally {
            page.pause().stop().destroy();
        }
    }

    /** A finger's tap (down, up) on the view, as ToggleView hears it. */
    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MessageFragment session(ActivityController<ChatPageActivity> group) {
        return (MessageFragment) group.get().getSupportFragmentManager().findFragmentById(com.jaldavia.app.R.id.message_fragment_container);
    }

    /** Types and sends a line, tapped on the screen (2 s past the last tap: the send button drops taps within 2 s). */
    static void send(MessageFragment session, String text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        ((EditText) session.requireView().findViewById(com.jaldavia.app.R.id.editTextMessage)).setText(text);
        shadowOf(Looper.getMainLooper()).idle(); // the send button shows for a typed line
        SignedInUser.tapOnScreen(session.requireView().findViewById(com.jaldavia.app.R.id.buttonSendMessage));
    }

    /** The family channel settings the chat's more button routes to (/MGFamily/FamilyChannelSetting). */
    static ActivityController<FamilyChannelSettingActivity> settings(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null) next = shadowOf(from.getApplication()).getNextStartedActivity();
        assertTrue(next != null && FamilyChannelSettingActivity.class.getName().equals(next.getComponent().getClassName()));
        ActivityController<FamilyChannelSettingActivity> settings = Robolectric.buildActivity(FamilyChannelSettingActivity.class, next).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return settings;
    }
}
