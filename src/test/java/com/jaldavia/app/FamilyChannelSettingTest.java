package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.family.R;
import com.jaldavia.family.channel.FamilyChannelBannedListActivity;
import com.jaldavia.family.channel.FamilyChannelSettingActivity;
import com.jaldavia.mobile.ui.widget.ToggleView;
import com.jaldavia.service.api.family.IFamilyService;
import com.jaldavia.service.api.family.bean.FamilyConfigInfo;
import com.jaldavia.service.api.family.bean.FamilyMember;
import com.netease.nim.uikit.session.activity.ChatPageActivity;

import backendstub.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.List;
import java.util.Set;

/**
 * The family group's settings (the group chat's more button): the owner sets the speak mode to managers only (the
 * speak-mode dialog) and turns on private chat; two members muted through the family manager list on the banned list,
 * where one is tapped and un-muted. That member, signed in, is refused speaking by the mode (the chat shows the
 * backend's word) and their line is not sent.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyChannelSettingTest {
    @Rule
    public final SignedInUser user = SignedInUser.withChat();

    @Before
    public void init() throws Exception {
        FamilyInfoPageTest.initRoutes(user.app);
    }

    @Test
    public void theOwnerSetsTheModesAndUnmutesAMember() throws Exception {
        long first = user.signUp();
        user.signOut();
        long second = user.signUp();
        user.signOut();
        long owner = user.signUpWithChat();
        Store.Family family = user.putFamily(7373, "Quiet Hours", owner, first, second);

        ActivityController<ChatPageActivity> group = FamilyGroupChatTest.openGroup(user, family.familyId);
        ActivityController<FamilyChannelSettingActivity> settings = null;
        ActivityController<FamilyChannelBannedListActivity> banned = null;
        try {
            group.get().findViewById(com.jaldavia.app.R.id.iv_home_page).performClick();
            settings = FamilyGroupChatTest.settings(group.get());
            FamilyChannelSettingActivity page = settings.get();
            TextView speakMode = page.findViewById(R.id.family_channel_speak_mode_si).findViewById(com.jaldavia.app.R.id.setting_value);
            waitFor(() -> page.getString(R.string.v).contentEquals(speakMode.getText()));
            LocalBackend.settle(); // the page's config request answered (shown from the held config before): answered late, it bound the old mode

            page.findViewById(R.id.family_channel_speak_mode_si).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            androidx.fragment.app.DialogFragment modes =
                    (androidx.fragment.app.DialogFragment) page.getSupportFragmentManager().findFragmentByTag("SpeakModeSettingDialog");
            modes.requireView().findViewById(R.id.only_admin_tv).performClick();
            waitFor(() -> page.getString(R.string.w).contentEquals(speakMode.getText()));
            assertEquals(2, family.muteType);

            // The group's messages turned off, then on again (the chat keeps no input while off).
            ToggleView messages = page.findViewById(R.id.toggle_two);
            FamilyGroupChatTest.tap(messages);
            waitFor(() -> !messages.getStatus() && SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo().isMsg() == 0);
            assertEquals(0, family.isMsg);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the toggle takes one tap a second
            FamilyGroupChatTest.tap(messages);
            waitFor(() -> family.isMsg == 1 && messages.getStatus());

            // Two members muted by the owner (the family manager's mute), listed; the first tapped is un-muted.
            SC.get(IFamilyService.class).getFamilyMgr().banSpeaking(family.familyId, first, 1);
            waitFor(() -> family.muted.contains(first));
            SC.get(IFamilyService.class).getFamilyMgr().banSpeaking(family.familyId, second, 1);
            waitFor(() -> family.muted.size() == 2);
            page.findViewById(R.id.family_channel_banned_entry_si).performClick();
            Intent next = shadowOf(page).getNextStartedActivity();
            if (next == null) next = shadowOf(user.app).getNextStartedActivity();
            banned = Robolectric.buildActivity(FamilyChannelBannedListActivity.class, next).setup();
            List<FamilyMember> shown = banned.get().getPageDelegate().getData();
            waitFor(() -> shown.size() == 2);
            RecyclerView rows = (RecyclerView) banned.get().getPageDelegate().getListView();
            waitFor(() -> rows.findViewHolderForAdapterPosition(0) != null);
            assertEquals(first, shown.get(0).getUid());
            rows.findViewHolderForAdapterPosition(0).itemView.performClick();
            waitFor(() -> shown.size() == 1);
            assertEquals(second, shown.get(0).getUid());
            assertEquals(Set.of(second), family.muted);
        } finally {
            if (banned != null) banned.pause().stop().destroy();
            if (settings != null) settings.pause().stop().destroy();
            group.pause().stop().destroy();
        }

        // The un-muted member is still held back by the managers-only mode: the chat's box is locked with the mode's word, no send.
        user.signInWithChat(first);
        SC.get(IFamilyService.class).getFamilyMgr().querySelfFamilyConfigInfo(false);
        waitFor(() -> { // the member's own config, not the owner's held from before
            FamilyConfigInfo config = SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo();
            return config != null && config.getRoleType() == 3;
        });
        group = FamilyGroupChatTest.openGroup(user, family.familyId);
        try {
            View chat = FamilyGroupChatTest.session(group).requireView();
            EditText box = chat.findViewById(com.jaldavia.app.R.id.editTextMessage);
            assertEquals(group.get().getString(R.string.nim_only_admin_not_muted), box.getText().toString());
            assertFalse(box.isFocusable() || chat.findViewById(com.jaldavia.app.R.id.buttonSendMessage).isShown());
        } finally {
            group.pause().stop().destroy();
        }
    }
}
