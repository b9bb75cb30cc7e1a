package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.BellsCommonEvent;
import com.jaldavia.service.api.user.bean.invite.InviteGift;
import com.jaldavia.user.databinding.UserActivityInviteBinding;
import com.jaldavia.user.databinding.UserActivityInviteCountBinding;
import com.jaldavia.user.databinding.UserActivityInviteGiftBinding;
import com.jaldavia.user.databinding.UserDialogInviteCodeBinding;
import com.jaldavia.user.invite.UserInviteActivity;
import com.jaldavia.user.invite.count.InviteCountActivity;
import com.jaldavia.user.invite.gift.InviteGiftActivity;

import backendstub.Store;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

/**
 * The invite screen (/MGMine/InviteFriend, UserInviteActivity, the invite controller): a new user
 * types a wrong code in its fill-in dialog (refused by the backend) and then the inviter's code,
 * which the screen shows as bound; the inviter's screen shows their own code and a count of 1, and
 * its count row opens InviteCountActivity with the invited user's row and the day they bound it,
 * and its gift button the gift packages (InviteGiftActivity), whose reached one is received once by its worded button.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCountTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private String message;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onMessage(BellsCommonEvent.CommonMessage event) {
        message = event.message;
    }

    @Test
    public void anInviteCodeBoundOnTheScreenCountsForTheInviter() throws Exception {
        Store store = user.store();
        long inviter = user.signUp();
        String inviterCode = String.valueOf(store.user(inviter).userNo);
        user.signOut();
        long invitee = user.signUp();

        ActivityController<UserInviteActivity> screen = openInviteScreen();
        UserActivityInviteBinding invite = binding(screen.get());
        waitFor(() -> String.valueOf(store.user(invitee).userNo).contentEquals(invite.firstText.getText()));
        typeCode(invite, "nosuchcode");
        waitFor(() -> message != null);
        assertEquals("invalid invite code", message);
        assertEquals(null, store.user(invitee).settings.get("invitedBy"));

        typeCode(invite, inviterCode);
        waitFor(() -> inviterCode.contentEquals(invite.secondText.getText()));
        assertEquals(String.valueOf(inviter), store.user(invitee).settings.get("invitedBy"));
        screen.pause().stop().destroy();
        user.signOut();
        user.signIn(inviter);

        screen = openInviteScreen();
        UserActivityInviteBinding mine = binding(screen.get());
        waitFor(() -> "1".contentEquals(mine.fourthText.getText()));
        assertEquals(inviterCode, mine.firstText.getText().toString());
        mine.thirdLayout.performClick();
        Intent count = shadowOf(screen.get()).getNextStartedActivity();
        InviteCountActivity page = Robolectric.buildActivity(InviteCountActivity.class, count).setup().get();
        UserActivityInviteCountBinding list = UserActivityInviteCountBinding.bind(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> list.recyclerView.getAdapter() != null);
        assertEquals(1, list.recyclerView.getAdapter().getItemCount());
        TextView day = SignedInUser.row(list.recyclerView, 0).itemView.findViewById(com.jaldavia.user.R.id.tv_invite_time); // when the code was bound
        assertEquals(new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(Long.parseLong(store.user(invitee).settings.get("invitedAt")))), day.getText().toString());
        assertEquals(View.VISIBLE, list.recyclerView.getVisibility());
        assertEquals("1", list.secondText.getText().toString());

        // The inviter's gift packages: the one of 1 invitation is reached; its receive gives its gold, once.
        store.invitePackages.add(Store.m("id", 5L, "packIcon", "", "packName", "Starter", "content", "300 coins", "packNumber", 1, "gold", 300L));
        try {
            SignedInUser.tapOnScreen(mine.button);
            InviteGiftActivity gifts = user.open(InviteGiftActivity.class, shadowOf(screen.get()).getNextStartedActivity());
            RecyclerView packs = UserActivityInviteGiftBinding.bind(((ViewGroup) gifts.findViewById(android.R.id.content)).getChildAt(0)).recyclerView;
            waitFor(() -> packs.getAdapter() != null && ((BaseQuickAdapter<?, ?>) packs.getAdapter()).getData().size() == 1);
            View row = SignedInUser.row(packs, 0).itemView;
            assertEquals("Starter", ((TextView) row.findViewById(com.jaldavia.user.R.id.va)).getText().toString());
            long gold = store.user(inviter).gold;
            // The receive button (its state's image) carries its word, which lies on it; the tap at the button's middle reaches it.
            View receive = row.findViewById(com.jaldavia.user.R.id.i8);
            TextView word = SignedInUser.find((View) receive.getParent(), TextView.class).get(0);
            assertTrue(word.isShown() && "Receive".contentEquals(word.getText()) && word.getLeft() >= receive.getLeft()
                    && word.getRight() <= receive.getRight() && word.getTop() >= receive.getTop() && word.getBottom() <= receive.getBottom());
            SignedInUser.tapOnScreen(receive);
            waitFor(() -> ((InviteGift) ((BaseQuickAdapter<?, ?>) packs.getAdapter()).getData().get(0)).getState() == 2);
            assertEquals(gold + 300, store.user(inviter).gold);
            SignedInUser.tapOnScreen(SignedInUser.row(packs, 0).itemView.findViewById(com.jaldavia.user.R.id.i8)); // received: taken no more
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals(gold + 300, store.user(inviter).gold);
        } finally {
            store.invitePackages.clear();
        }
        screen.pause().stop().destroy();
    }

    private ActivityController<UserInviteActivity> openInviteScreen() {
        RouterManager.INSTANCE.openPage("/MGMine/InviteFriend", null);
        return Robolectric.buildActivity(UserInviteActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
    }

    private static UserActivityInviteBinding binding(Activity screen) {
        return UserActivityInviteBinding.bind(((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0));
    }

    /** The bound-code row opens the fill-in dialog, wide enough to type a code in; the code typed there is confirmed on the screen. */
    private static void typeCode(UserActivityInviteBinding invite, String code) {
        invite.secondLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        UserDialogInviteCodeBinding fill = UserDialogInviteCodeBinding.bind(
                ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0));
        int screen = dialog.getContext().getResources().getDisplayMetrics().widthPixels;
        assertTrue(fill.inputField.getWidth() + " of " + screen, fill.inputField.getWidth() > screen / 2);
        fill.inputField.setText(code);
        SignedInUser.tapOnScreen(fill.titleText);
    }
}
