package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.WebUrl;
import com.base.core.friend.FriendEvent;
import com.base.core.user.bean.AttentionInfo;
import com.jaldavia.mobile.common.dialog.report.ReportDialog;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.message.activity.BlackFriendActivity;
import com.jaldavia.mobile.ui.message.activity.FansListActivity;
import com.jaldavia.mobile.ui.message.adapter.FansViewAdapter;
import com.jaldavia.mobile.ui.message.adapter.FriendBlackAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.user.main.UserInfoDetailActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;

import backendstub.Store;

/**
 * Another user's profile as the app opens it (IUserModuleSvr.showUserInfo, route /MGMine/PersonalSpace,
 * UserInfoDetailActivity): its follow bar makes the viewer a fan, listed on the followed user's fans
 * screen (/MGMessage/FansList); its more menu blocks them (UserMgr's block list, shown and emptied on
 * BlackFriendActivity; unblocked from the profile's menu) and reports them (ReportDialog hands the reason and uid to the report page).
 */
@RunWith(RobolectricTestRunner.class)
public class UserRelationTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private volatile FriendEvent.OnDoBlackSuccess blackChange;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onBlackChange(FriendEvent.OnDoBlackSuccess event) {
        blackChange = event;
    }

    @Test
    public void aFollowerIsListedAmongTheFollowedUsersFans() throws Exception {
        long target = user.signUp();
        user.signOut();
        long fan = user.signUp();
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(target);
        try {
            TextView follow = profile.get().findViewById(R.id.user_tv_follow);
            profile.get().findViewById(R.id.user_ll_info_follow).performClick();
            waitFor(() -> follow.getText().toString().equals(profile.get().getString(R.string.followed)));
            assertTrue(user.store().user(fan).following.contains(target));
        } finally {
            profile.pause().stop().destroy();
        }
        String fanNick = user.store().user(fan).nick;
        user.signOut();
        user.signIn(target);

        RouterManager.INSTANCE.openPage("/MGMessage/FansList", null);
        ActivityController<FansListActivity> fans = Robolectric.buildActivity(FansListActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            RecyclerView list = fans.get().findViewById(R.id.recycler_view);
            waitFor(() -> !((FansViewAdapter) list.getAdapter()).getData().isEmpty());
            List<AttentionInfo> rows = ((FansViewAdapter) list.getAdapter()).getData();
            assertEquals(1, rows.size());
            assertEquals(fan, rows.get(0).getUid());
            assertEquals(fanNick, ((TextView) row(list, 0).findViewById(R.id.nick_tv)).getText().toString());
            assertTrue(rowsFit(list)); // one row's views in a row (a 297 px column before)
        } finally {
            fans.pause().stop().destroy();
        }
    }

    @Test
    public void aUserBlockedFromTheProfileIsListedUntilUnblocked() throws Exception {
        long target = user.signUp();
        user.signOut();
        long me = user.signUp();
        Store store = user.store();
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(target);
        try {
            confirm(menuItem(profile.get(), R.string.add_to_blacklist));
            waitFor(() -> blackChange != null && blackChange.isAdd()); // the app has the answer
            assertTrue(store.user(me).blocked.contains(target));
            // The menu then offers the unblock (the IM friend core hears the user service's block), which unblocks.
            confirm(menuItem(profile.get(), R.string.remove_from_blacklist));
            waitFor(() -> blackChange != null && !blackChange.isAdd()); // the app has the answer
            assertTrue(store.user(me).blocked.isEmpty());
            confirm(menuItem(profile.get(), R.string.add_to_blacklist));
            waitFor(() -> store.user(me).blocked.contains(target));
        } finally {
            profile.pause().stop().destroy();
        }

        // The block list as the privilege settings' row opens it (BlackFriendActivity.start).
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        BlackFriendActivity.start(host.get());
        ActivityController<BlackFriendActivity> black = Robolectric.buildActivity(BlackFriendActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        try {
            RecyclerView list = black.get().findViewById(R.id.recycler_view);
            FriendBlackAdapter adapter = (FriendBlackAdapter) list.getAdapter();
            waitFor(() -> adapter.getData().size() == 1);
            assertEquals(target, adapter.getData().get(0).getUid());
            assertEquals(store.user(target).nick, ((TextView) row(list, 0).findViewById(R.id.tv_nick)).getText().toString());
            assertTrue(rowsFit(list)); // (a 259 px column before)
            // The back arrow lies at the top, above the list (it was at the screen's foot).
            View back = find(black.get().findViewById(R.id.toolbar), android.widget.ImageView.class).get(0);
            assertTrue(RoomUserCardTest.at(back).bottom <= RoomUserCardTest.at(list).top);

            confirm(row(list, 0).findViewById(R.id.tv_remove_black));
            waitFor(() -> adapter.getData().isEmpty());
            assertTrue(store.user(me).blocked.isEmpty());
        } finally {
            black.pause().stop().destroy();
            host.pause().stop().destroy();
        }
    }

    @Test
    public void aReportFromTheProfileCarriesTheReasonAndTheReportedUser() throws Exception {
        long target = user.signUp();
        user.signOut();
        user.signUp();
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(target);
        try {
            menuItem(profile.get(), R.string.report).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ReportDialog dialog = (ReportDialog) profile.get().getSupportFragmentManager().findFragmentByTag(ReportDialog.Companion.getTAG());
            RecyclerView reasons = find(dialog.requireView(), RecyclerView.class).get(0);
            row(reasons, 1).performClick(); // the second reason: the user (type 1)

            Intent page = shadowOf(user.app).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
            assertEquals(WebUrl.getReportContent(1), page.getStringExtra("url"));
            JSONObject report = new JSONObject(page.getStringExtra("reportContent"));
            assertEquals(1, report.getInt("contentType"));
            assertEquals(target, report.getLong("reportUid"));
        } finally {
            profile.pause().stop().destroy();
        }
    }

    @Test
    public void theProfileRecreatedWithTheReportReasonsShownClosesThem() throws Exception {
        long target = user.signUp();
        user.signOut();
        user.signUp();
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(target);
        try {
            menuItem(profile.get(), R.string.report).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(profile.get().getSupportFragmentManager().findFragmentByTag(ReportDialog.Companion.getTAG()) != null);
            // Turned (the dialog had no constructor the fragment manager could restore it with: the restore threw).
            profile.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("the restored reasons, their listener not kept, closed", null,
                    profile.get().getSupportFragmentManager().findFragmentByTag(ReportDialog.Companion.getTAG()));
        } finally {
            profile.pause().stop().destroy();
        }
    }

    /** Taps the view and confirms the dialog it opens. */
    private static void confirm(View view) {
        view.performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
    }

    /** The more menu's entry with the given text, the menu opened from the profile's more button. */
    private static View menuItem(FragmentActivity profile, int text) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a user's next tap, past the button's 800 ms guard
        profile.findViewById(R.id.user_iv_more_more).performClick();
        Dialog menu = ShadowDialog.getLatestDialog();
        return find(menu.getWindow().getDecorView(), TextView.class).stream()
                .filter(v -> v.getText().toString().equals(profile.getString(text))).findFirst().orElseThrow(AssertionError::new);
    }

    /** The list's first row lies whole in it, and four such rows would fit (several whole rows at once). */
    private static boolean rowsFit(RecyclerView list) {
        View row = row(list, 0);
        return VoiceRoomPkTest.whole(row) && row.getHeight() * 4 < list.getHeight();
    }

    /** A list's row view, once the list has laid it out. */
    private static View row(RecyclerView list, int position) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); // the list's layout pass is a frame later
            return list.findViewHolderForAdapterPosition(position) != null;
        });
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
