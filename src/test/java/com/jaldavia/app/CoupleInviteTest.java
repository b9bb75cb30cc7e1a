package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.app.couple.R;
import com.app.couple.info.CoupleInfoFragment;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.im.IChatModuleSvr;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.netease.nim.uikit.session.activity.ChatPageActivity;
import com.netease.nim.uikit.session.fragment.MessageFragment;
import com.netease.nimlib.sdk.msg.model.RecentContact;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Couple and relation invitations from their deep links: InviteView (a couple, picked in the relation chooser) and
 * InvitationList (a friend relation: the chooser, then a contact from the recent chats) each send an invitation from
 * the submit dialog, its declaration typed (the dialog keeps 30 characters); each invited user opens theirs by
 * AcceptView: the letter shows the inviter and declaration, and one accepts (their profile's CP tab then shows the
 * pair), the other refuses.
 */
@RunWith(RobolectricTestRunner.class)
public class CoupleInviteTest {
    @Rule
    public final SignedInUser user = SignedInUser.withChat();

    @Test
    public void invitationsSentFromTheirLinksAreAcceptedAndRefused() throws Exception {
        long partner = user.signUp();
        user.signOut();
        long friend = user.signUp();
        user.signOut();
        long inviter = user.signUpWithChat();
        Store store = user.store();

        // The inviter chats with the friend first (the friend picker lists recent chats); the chat page stays on top.
        Application app = user.app;
        SC.get(IChatModuleSvr.class).startP2PSession(app, String.valueOf(friend));
        ActivityController<ChatPageActivity> chat = Robolectric.buildActivity(ChatPageActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            MessageFragment session = (MessageFragment) chat.get().getSupportFragmentManager().findFragmentById(com.jaldavia.app.R.id.message_fragment_container);
            ((EditText) session.requireView().findViewById(com.jaldavia.app.R.id.editTextMessage)).setText("hello");
            session.requireView().findViewById(com.jaldavia.app.R.id.buttonSendMessage).performClick();
            waitFor(() -> !session.getShownMessages().isEmpty());

            // A couple invitation from InviteView: the chooser's first row is the couple.
            RouterManager.INSTANCE.routeTo("migo://MGCouple/InviteView?uid=" + partner + "&relationType=0");
            clickRow(dialog(chat.get(), "ChooseRelationDialog"), R.id.b, 0);
            submit(chat.get(), store.user(partner).nick, "We met in the Lantern room one night");
            Store.Relation couple = invitation(store, inviter, partner);
            assertEquals("We met in the Lantern room one", couple.declaration);

            // A friend relation from InvitationList: the chooser, then the friend among the recent chats.
            RouterManager.INSTANCE.routeTo("migo://MGCouple/InvitationList?relationType=21");
            clickRow(dialog(chat.get(), "ChooseRelationDialog"), R.id.b, 0);
            RecyclerView contacts = dialog(chat.get(), "SelectFriendsDialog").requireView().findViewById(R.id.recycler_view);
            waitFor(() -> contacts.getAdapter().getItemCount() > 0);
            List<?> shown = ((BaseQuickAdapter<?, ?>) contacts.getAdapter()).getData();
            int at = shown.indexOf(shown.stream().filter(c -> ((RecentContact) c).getContactId().equals(String.valueOf(friend))).findFirst().get());
            waitFor(() -> contacts.findViewHolderForAdapterPosition(at) != null);
            contacts.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.root).performClick();
            submit(chat.get(), store.user(friend).nick, "Best friends");
            Store.Relation relation = invitation(store, inviter, friend);
            assertEquals(21, relation.relationType);
        } finally {
            chat.pause().stop().destroy();
        }

        // The partner accepts theirs, the friend refuses theirs.
        answer(partner, invitation(store, inviter, partner), R.id.tv_accept);
        assertEquals(2, invitation(store, inviter, partner).status);
        // The partner's profile: its CP tab shows the pair.
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(partner);
        try {
            ((ViewGroup) profile.get().findViewById(com.jaldavia.user.R.id.custom_dsltab)).getChildAt(3).performClick();
            waitFor(() -> SignedInUser.fragment(profile.get().getSupportFragmentManager(), CoupleInfoFragment.class) != null
                    && SignedInUser.fragment(profile.get().getSupportFragmentManager(), CoupleInfoFragment.class).getView() != null);
            View tab = SignedInUser.fragment(profile.get().getSupportFragmentManager(), CoupleInfoFragment.class).requireView();
            waitFor(() -> "（1/1）".contentEquals(((TextView) tab.findViewById(R.id.tv_cp_count)).getText()));
            assertEquals(store.user(inviter).nick, ((TextView) tab.findViewById(R.id.tv_right_nick)).getText().toString());
        } finally {
            profile.pause().stop().destroy();
        }
        answer(friend, invitation(store, inviter, friend), R.id.tv_reject);
        assertEquals(3, invitation(store, inviter, friend).status);
        assertTrue(ShadowToast.showedToast(user.app.getString(R.string.couple_reject_success)));
    }

    /** The invited user signs in and opens the letter by AcceptView: it shows the inviter and declaration; button answers. */
    private void answer(long invited, Store.Relation invitation, int button) throws Exception {
        user.signOut();
        user.signIn(invited);
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            RouterManager.INSTANCE.routeTo("migo://MGCouple/AcceptView?cpId=" + invitation.id + "&relationType=" + invitation.relationType);
            DialogFragment letter = dialog(host.get(), "InvitationLetterDialog");
            TextView declaration = letter.requireView().findViewById(R.id.tv_declaration);
            waitFor(() -> invitation.declaration.contentEquals(declaration.getText()));
            assertEquals(user.store().user(invitation.sendUid).nick,
                    ((TextView) letter.requireView().findViewById(R.id.tv_send_nick)).getText().toString());
            letter.requireView().findViewById(button).performClick();
            waitFor(() -> letter.getDialog() == null || !letter.getDialog().isShowing());
        } finally {
            host.pause().stop().destroy();
        }
    }

    /** The submit dialog for the invited user: their nick shown, a declaration typed and sent; it closes once sent. */
    private static void submit(FragmentActivity host, String nick, String declaration) {
        DialogFragment submit = dialog(host, "InviteSubmitDialog");
        TextView receiver = submit.requireView().findViewById(R.id.tv_receive_nick);
        waitFor(() -> nick.contentEquals(receiver.getText()));
        ((EditText) submit.requireView().findViewById(R.id.et_declaration)).setText(declaration);
        submit.requireView().findViewById(R.id.ll_submit).performClick();
        waitFor(() -> submit.getDialog() == null || !submit.getDialog().isShowing());
    }

    private static DialogFragment dialog(FragmentActivity host, String tag) {
        waitFor(() -> host.getSupportFragmentManager().findFragmentByTag(tag) != null);
        shadowOf(Looper.getMainLooper()).idle();
        return (DialogFragment) host.getSupportFragmentManager().findFragmentByTag(tag);
    }

    private static void clickRow(DialogFragment dialog, int list, int position) {
        RecyclerView rows = dialog.requireView().findViewById(list);
        waitFor(() -> rows.findViewHolderForAdapterPosition(position) != null);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    private static Store.Relation invitation(Store store, long from, long to) {
        waitFor(store, () -> store.relations.values().stream().anyMatch(r -> r.sendUid == from && r.receiveUid == to));
        synchronized (store) {
            return store.relations.values().stream().filter(r -> r.sendUid == from && r.receiveUid == to).findFirst().get();
        }
    }
}
