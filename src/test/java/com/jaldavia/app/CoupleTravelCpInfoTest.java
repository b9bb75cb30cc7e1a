package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.couple.travel.CoupleTravelActivity;
import com.app.couple.travel.CoupleTravelVM;
import com.app.couple.travel.album.CoupleAlbumActivity;
import com.base.core.Constants;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.couple.CoupleTravelGiftInfo;
import com.jaldavia.service.api.couple.CoupleTravelTask;
import com.jaldavia.service.api.couple.CoupleUserInfo;
import com.jaldavia.service.api.couple.CpTravelInfo;
import com.jaldavia.service.api.couple.ICoupleService;
import com.jaldavia.service.api.user.IUserService;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The couple travel screen (CoupleTravelActivity, CoupleTravelVM, the cpUserInfo request) of a user whose couple
 * invitation, sent and accepted through the couple service, made a couple: it holds their couple's uid and avatar and
 * lists the backend's attractions, those the couple visited lit; its start button travels (the check-in dialog shows
 * the attraction); its album button opens the couple album, which lists them and the album's tasks.
 */
@RunWith(RobolectricTestRunner.class)
public class CoupleTravelCpInfoTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aCoupledUsersTravelScreenHoldsTheirCoupleAndOpensTheAlbum() throws Exception {
        Store.Relation couple = formCouple(user);
        long partner = couple.receiveUid, inviter = couple.sendUid, cpId = couple.id;
        Store store = user.store();

        // The couple has travelled to attractions 1 (once) and 3 (twice).
        couple.visits.put(1, 1);
        couple.visits.put(3, 2);

        ActivityController<CoupleTravelActivity> controller =
                Robolectric.buildActivity(CoupleTravelActivity.class, new Intent(user.app, CoupleTravelActivity.class)).setup();
        ActivityController<CoupleAlbumActivity> album = null;
        try {
            CoupleTravelActivity screen = controller.get();
            MutableLiveData<CoupleUserInfo> info = new ViewModelProvider(screen).get(CoupleTravelVM.class).getCpUserInfo();
            waitFor(() -> info.getValue() != null);
            assertEquals(cpId, info.getValue().getCpId());
            assertEquals(inviter, info.getValue().getCpUid());
            assertEquals(store.user(inviter).avatar, info.getValue().getCpAvatar());
            // The travel list: the backend's attractions, the visited ones lit.
            RecyclerView travels = screen.findViewById(com.app.couple.R.id.couple_rv_travel);
            waitFor(() -> travels.getAdapter() != null && travels.getAdapter().getItemCount() == 6);
            List<?> spots = ((BaseQuickAdapter<?, ?>) travels.getAdapter()).getData();
            assertEquals(List.of(true, false, true, false, false, false), spots.stream().map(x -> ((CpTravelInfo) x).isBright()).toList());
            // The start button: the couple travels (one more visit) and the check-in dialog shows where.
            screen.findViewById(com.app.couple.R.id.couple_start_travel).performClick();
            waitFor(store, () -> couple.visits.values().stream().mapToInt(Integer::intValue).sum() == 4
                    && screen.getSupportFragmentManager().findFragmentByTag("CoupleTravelCheckInDialog") != null);
            // A lit attraction tapped: its souvenir, the check-in dialog there.
            androidx.fragment.app.FragmentManager fm = screen.getSupportFragmentManager();
            ((DialogFragment) fm.findFragmentByTag("CoupleTravelCheckInDialog")).dismissAllowingStateLoss();
            SignedInUser.tapOnScreen(SignedInUser.row(travels, 2).itemView);
            waitFor(() -> fm.findFragmentByTag("CoupleTravelCheckInDialog") != null && fm.findFragmentByTag("CoupleTravelCheckInDialog").getView() != null
                    && SignedInUser.find(fm.findFragmentByTag("CoupleTravelCheckInDialog").getView(), TextView.class).stream().anyMatch(t -> "Santorini".contentEquals(t.getText())));
            ((DialogFragment) fm.findFragmentByTag("CoupleTravelCheckInDialog")).dismissAllowingStateLoss();
            // The ticket button: the gifts that bring travel tickets, to the partner.
            SignedInUser.tapOnScreen(screen.findViewById(com.app.couple.R.id.couple_iv_ticket));
            DialogFragment ticket = FanClubTest.dialog(fm, "CoupleTravelTicketDialog");
            RecyclerView gifts = ticket.requireView().findViewById(com.app.couple.R.id.rv_gift_list);
            waitFor(() -> gifts.getAdapter() != null && ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().size() == 3);
            assertEquals(List.of("Cake", "Car", "Castle"), ((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().stream()
                    .map(x -> ((CoupleTravelGiftInfo) x).getGiftName()).toList());
            ticket.dismissAllowingStateLoss();
            screen.findViewById(com.app.couple.R.id.couple_album).performClick();
            Intent next = shadowOf(screen).getNextStartedActivity();
            assertEquals(CoupleAlbumActivity.class.getName(), next.getComponent().getClassName());
            album = Robolectric.buildActivity(CoupleAlbumActivity.class, next).setup();
            // The album: the same attractions, and its tasks (light 2, 4, 6): the first done and to be claimed.
            RecyclerView albumSpots = album.get().findViewById(com.app.couple.R.id.c);
            RecyclerView tasks = album.get().findViewById(com.app.couple.R.id.d);
            waitFor(() -> tasks.getAdapter() != null && albumSpots.getAdapter() != null);
            assertEquals(6, albumSpots.getAdapter().getItemCount());
            List<?> taskList = ((BaseQuickAdapter<?, ?>) tasks.getAdapter()).getData();
            assertEquals(List.of(2, 1, 1), taskList.stream().map(x -> ((CoupleTravelTask) x).getTaskState()).toList());
            // The first task's prize claimed: received once (the row claimed, the backend keeps it).
            SignedInUser.tapOnScreen(SignedInUser.row(tasks, 0).itemView.findViewById(com.app.couple.R.id.n0));
            waitFor(() -> couple.prizes.contains(2) && ((CoupleTravelTask) taskList.get(0)).getTaskState() == 3);
            SignedInUser.tapOnScreen(SignedInUser.row(tasks, 0).itemView.findViewById(com.app.couple.R.id.n0));
            assertEquals(java.util.Set.of(2), couple.prizes);
            // A lit attraction's photo: the two of them there.
            SignedInUser.tapOnScreen(SignedInUser.row(albumSpots, 0).itemView);
            DialogFragment photo = FanClubTest.dialog(album.get().getSupportFragmentManager(), "CouplePhotoShareDialog");
            TextView place = photo.requireView().findViewById(com.app.couple.R.id.couple_tv_attraction_name);
            waitFor(() -> "Paris".contentEquals(place.getText()));
            assertEquals(store.user(partner).nick, ((TextView) photo.requireView().findViewById(com.app.couple.R.id.couple_tv_left_nick)).getText().toString());
            assertEquals(store.user(inviter).nick, ((TextView) photo.requireView().findViewById(com.app.couple.R.id.couple_tv_right_nick)).getText().toString());
        } finally {
            if (album != null) album.pause().stop().destroy();
            controller.pause().stop().destroy();
        }
    }

    /** A couple made as the couple service makes it (one invites, the other accepts), the partner signed in with their info loaded as the mine page does (UserVM). */
    static Store.Relation formCouple(SignedInUser user) throws Exception {
        long partner = user.signUp();
        user.signOut();
        long inviter = user.signUp();
        ICoupleService couples = SC.get(ICoupleService.class);
        couples.inviteCouple(Constants.RELATION_CP, partner, "hello", new MutableLiveData<>());
        Store store = user.store();
        waitFor(() -> invitation(store, inviter, partner) != null);
        Store.Relation couple = invitation(store, inviter, partner);
        long cpId = couple.id;
        user.signOut();
        user.signIn(partner);
        MutableLiveData<Object> accepted = new MutableLiveData<>();
        couples.receiveCouple(Constants.RELATION_CP, cpId, accepted);
        waitFor(() -> accepted.getValue() != null);
        SC.get(IUserService.class).getMgr().requestUserInfo(partner);
        waitFor(() -> SC.get(IUserService.class).getProfile().getUserInfo().getUid() == partner);
        return couple;
    }

    private static Store.Relation invitation(Store store, long from, long to) {
        for (Store.Relation r : store.relations.values()) if (r.sendUid == from && r.receiveUid == to) return r;
        return null;
    }
}
