package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.follow.FollowListActivity;
import com.jaldavia.home.me.HomeMeFragment;
import com.jaldavia.mobile.ui.message.activity.FansListActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.app.HomeItemData;
import com.jaldavia.user.invite.UserInviteActivity;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.jaldavia.user.setting.SettingActivity;
import com.jaldavia.user.setting.bind.UserBindActivity;
import com.jaldavia.user.money.UserWalletActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * The Me tab (the main screen's tab 4, HomeMeFragment): its head shows the user's nick, ID and
 * gold from the backend; the follow, fans, ID and avatar views, the menu's entries and the
 * bind-account tip each open their page (the ID is copied). The operators' recall, invite and
 * social entries show only while set, and open their pages; the SVIP rank shows with its coins.
 * A new user's bind-phone tip, closed at its close, hides and the avatar keeps its size, whole on
 * the screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MeTabTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theHeadShowsTheUserAndEachEntryOpensItsPage() throws Exception {
        long uid = user.signUp();
        Store.User me = user.store().user(uid);
        MainActivity main = user.openMainScreen().get();
        main.findViewById(R.id.b7).performClick();
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeMeFragment.class) != null);
        View page = SignedInUser.fragment(main.getSupportFragmentManager(), HomeMeFragment.class).requireView();
        waitFor(() -> me.nick.equals(text(page, R.id.P7)));
        assertEquals(String.valueOf(me.userNo), text(page, R.id.M7));
        assertEquals(String.valueOf(me.gold), text(page, R.id.I7));

        assertOpens(main, page.findViewById(R.id.o7), FollowListActivity.class);
        assertOpens(main, page.findViewById(R.id.p7), FansListActivity.class);
        assertOpens(main, page.findViewById(R.id.I6), UserInfoDetailActivity.class);
        page.findViewById(R.id.e7).performClick();
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(String.valueOf(me.userNo), clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        assertOpens(main, entry(page.findViewById(R.id.g4), 1), UserWalletActivity.class);
        assertOpens(main, entry(page.findViewById(R.id.g4), 3), CommonWebViewActivity.class); // the level page
        assertOpens(main, entry(page.findViewById(R.id.h4), 5), CommonWebViewActivity.class); // no family: its web page
        assertOpens(main, entry(page.findViewById(R.id.n4), 20), SettingActivity.class);
        assertOpens(main, page.findViewById(R.id.q8), UserBindActivity.class); // the bind account tip
        // No operator entries are set: the recall, invite and social entries stay away, and no SVIP rank shows.
        for (int type : new int[]{4, 17, 18, 21}) assertEquals(null, find(page, type));
        assertEquals(View.GONE, page.findViewById(R.id.Q5).getVisibility());
    }

    @Test
    public void theOperatorsEntriesAndTheUsersSvipShowAndOpenTheirPages() throws Exception {
        Store store = user.store();
        store.popups.put("mineShow", Store.m("show", 1, "red", 0));
        store.popups.put("inviteShow", Store.m("isShow", true, "schemeRoute", "migo://MGMine/InviteFriend", "title", "Invite", "icon", ""));
        store.popups.put("linkSocial", Store.m("goAppType", 0, "linkFB", "https://facebook.example/page", "linkINS", "", "schemeFB", "", "schemeINS", ""));
        try {
            long uid = user.signUp();
            store.user(uid).svipLevel = 2;
            MainActivity main = user.openMainScreen().get();
            main.findViewById(R.id.b7).performClick();
            waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeMeFragment.class) != null);
            View page = SignedInUser.fragment(main.getSupportFragmentManager(), HomeMeFragment.class).requireView();
            waitFor(() -> ": SVIP2".equals(text(page, R.id.Q5)));
            assertEquals("10000/30000", text(page, R.id.S5)); // the rank's coins of the next rank's
            waitFor(() -> find(page, 4) != null && find(page, 17) != null && find(page, 21) != null);
            assertOpens(main, find(page, 21), CommonWebViewActivity.class); // the recall page
            assertOpens(main, find(page, 4), UserInviteActivity.class);
            View social = find(page, 17);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
            social.requestRectangleOnScreen(new android.graphics.Rect(0, 0, social.getWidth(), social.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            SignedInUser.tapOnScreen(social);
            assertEquals("https://facebook.example/page", shadowOf(main).getNextStartedActivity().getDataString());
        } finally {
            store.popups.clear();
        }
    }

    @Test
    public void closingTheBindPhoneTipHidesItAndTheAvatarKeepsItsSize() throws Exception {
        long uid = user.signUp(); // a new user: no phone bound
        Store.User me = user.store().user(uid);
        MainActivity main = user.openMainScreen().get();
        main.findViewById(R.id.b7).performClick();
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeMeFragment.class) != null);
        View page = SignedInUser.fragment(main.getSupportFragmentManager(), HomeMeFragment.class).requireView();
        waitFor(() -> me.nick.equals(text(page, R.id.P7)));
        View tip = page.findViewById(R.id.j), avatar = page.findViewById(R.id.I6);
        assertEquals(View.VISIBLE, tip.getVisibility());
        int side = Math.round(48 * main.getResources().getDisplayMetrics().density); // the avatar's 48dp
        assertEquals(side + "x" + side, avatar.getWidth() + "x" + avatar.getHeight());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600)); // each tap is taken once in 500 ms
        SignedInUser.tapOnScreen(page.findViewById(R.id.u8)); // the tip's close
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, tip.getVisibility());
        assertEquals(side + "x" + side, avatar.getWidth() + "x" + avatar.getHeight());
        assertTrue(VoiceRoomPkTest.whole(avatar));
    }

    /** The Me tab's entry of a type (in its top, grid or service list), scrolled to; null when none. */
    private static View find(View page, int type) {
        shadowOf(Looper.getMainLooper()).idle();
        for (int id : new int[]{R.id.g4, R.id.h4, R.id.n4}) {
            RecyclerView list = page.findViewById(id);
            for (Object e : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) if (((HomeItemData) e).getType() == type) return entry(list, type);
        }
        return null;
    }

    private static String text(View page, int id) {
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The row of the menu list that holds the entry of a type. */
    private static View entry(RecyclerView list, int type) {
        List<?> entries = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < entries.size(); i++) {
            if (((HomeItemData) entries.get(i)).getType() == type) {
                int at = i;
                list.scrollToPosition(at);
                waitFor(() -> list.findViewHolderForAdapterPosition(at) != null);
                return list.findViewHolderForAdapterPosition(at).itemView;
            }
        }
        throw new AssertionError("no entry of type " + type);
    }

    /** Taps the view; the screen it opens (from the main screen or through the router) is the given one. */
    private void assertOpens(MainActivity main, View view, Class<?> screen) {
        // Each tap is taken once in 500 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true); // scrolled to, as a user does
        shadowOf(Looper.getMainLooper()).idle();
        SignedInUser.tapOnScreen(view);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(main).peekNextStartedActivity() != null || shadowOf(user.app).peekNextStartedActivity() != null;
        });
        Intent next = shadowOf(main).peekNextStartedActivity() != null
                ? shadowOf(main).getNextStartedActivity() : shadowOf(user.app).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
    }
}
