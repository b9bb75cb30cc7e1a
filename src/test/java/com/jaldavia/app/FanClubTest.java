package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.tapOnScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.top.RoomTopView;
import com.jaldavia.user.fans.AwardDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backendstub.Store;

/**
 * An anchor's fan club from their voice room (RoomTopView's fan club button, UserFansDialog, UserAddedFansDialog,
 * UserVM, UserMgr): a visitor who follows the anchor reads the join condition and joins (the club's gift sent, the
 * welcome shown, its words fitting); a second join is refused; back in the room they are a member, whose dialog shows
 * the club, their intimacy's level bar and the tasks, whole in its window, and draws the operators' prize once.
 */
@RunWith(RobolectricTestRunner.class)
public class FanClubTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aVisitorJoinsTheAnchorsFanClubOnceAndDrawsItsPrizeAsAMember() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("club room", null);
        Store store = user.store();
        store.user(owner).fanClubHead = true; // the operators open the anchor's fan club and set its draw's prize
        store.fanClubPrizes.add(Store.m("name", "Rose", "num", 3, "type", 1, "url", "", "giftId", 1));
        user.signOut();
        long fan = user.signUp();
        store.user(fan).gold = 150;

        ActivityController<RoomActivity> controller = user.openRoomScreen(owner, roomId);
        RoomActivity room = controller.get();
        RoomTopView top = find(room.getWindow().getDecorView(), RoomTopView.class).get(0);
        tapOnScreen(top.findViewById(com.jaldavia.room.R.id.btn_attention));
        View club = top.findViewById(com.jaldavia.room.R.id.btn_fan_club);
        waitFor(() -> club.getVisibility() == View.VISIBLE);
        tapOnScreen(club);
        DialogFragment join = dialog(room.getSupportFragmentManager(), "UserFansDialog");
        TextView joinButton = join.requireView().findViewById(com.jaldavia.user.R.id.tv_join);
        waitFor(() -> "Send a Cake (99 coins) to join".contentEquals(joinButton.getText()));
        tapOnScreen(joinButton);
        waitFor(() -> store.user(owner).fanClub.containsKey(fan));
        assertEquals(51, store.user(fan).gold);
        DialogFragment welcome = dialog(join.getChildFragmentManager(), "UserFansWelcomeDialog");
        // The welcome's words (the medal: its level and the club's name; the detail) fit in its window.
        View welcomeWindow = welcome.requireDialog().getWindow().getDecorView();
        waitFor(() -> find(welcomeWindow, TextView.class).stream().anyMatch(t -> store.user(owner).nick.contentEquals(t.getText())));
        find(welcomeWindow, TextView.class).stream().filter(t -> t.isShown() && t.length() > 0).forEach(t -> assertTrue(t.getText() + " fits", fits(t)));
        // A second tap: the app tells them they are a member already, and nothing more is paid.
        ShadowToast.reset();
        tapOnScreen(joinButton);
        waitFor(() -> room.getString(com.jaldavia.user.R.string.w2).equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(51, store.user(fan).gold);
        join.dismissAllowingStateLoss();
        controller.pause().stop().destroy();

        // Back in the room they are a member: the button opens the member's dialog.
        RoomActivity again = user.openRoomScreen(owner, roomId).get();
        View club2 = find(again.getWindow().getDecorView(), RoomTopView.class).get(0).findViewById(com.jaldavia.room.R.id.btn_fan_club);
        waitFor(() -> club2.getVisibility() == View.VISIBLE);
        tapOnScreen(club2);
        DialogFragment member = dialog(again.getSupportFragmentManager(), "UserAddedFansDialog");
        View shown = member.requireView();
        // Their intimacy: the club's gift (99 coins) of a level's 100.
        android.widget.ProgressBar level = find(shown, android.widget.ProgressBar.class).get(0);
        waitFor(() -> level.getProgress() == 99);
        RecyclerView tasks = find(shown, RecyclerView.class).get(0);
        waitFor(() -> tasks.getAdapter() != null && ((BaseQuickAdapter<?, ?>) tasks.getAdapter()).getData().size() == 3);
        // The level bar and the three tasks, scrolled to as a user does, lie whole in the dialog's window below the club and the
        // member's medal; the draw's word fits its button (read before the tap: the draw's answer gives the list new rows).
        TextView draw = tasks.findViewHolderForAdapterPosition(0).itemView.findViewById(com.jaldavia.user.R.id.tv_task_action);
        for (View part : new View[]{level, tasks.findViewHolderForAdapterPosition(0).itemView, tasks.findViewHolderForAdapterPosition(1).itemView,
                tasks.findViewHolderForAdapterPosition(2).itemView, draw}) {
            part.requestRectangleOnScreen(new Rect(0, 0, part.getWidth(), part.getHeight()), true);
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(part + " shown whole", VoiceRoomPkTest.whole(part));
        }
        assertTrue(fits(draw));
        // The draw, tapped at its middle: the operators' prize lands in the backpack; the draw's button is off for the day.
        MomentDetailTest.tapInView(draw);
        waitFor(() -> store.user(fan).backpack.getOrDefault(1L, 0L) == 3L
                && ShadowDialog.getShownDialogs().stream().anyMatch(d -> d instanceof AwardDialog && d.isShowing()));
        Dialog award = ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof AwardDialog).findFirst().get();
        assertEquals("Rose x3", ((TextView) award.findViewById(com.jaldavia.user.R.id.tv_award)).getText().toString());
        waitFor(() -> !SignedInUser.row(tasks, 0).itemView.findViewById(com.jaldavia.user.R.id.tv_task_action).isEnabled());
    }

    /** The text view lies whole in its window, its word on one line within it. */
    private static boolean fits(TextView text) {
        return VoiceRoomPkTest.whole(text) && text.getLayout() != null && text.getLineCount() == 1
                && text.getLayout().getLineWidth(0) <= text.getWidth() - text.getTotalPaddingLeft() - text.getTotalPaddingRight()
                && text.getLayout().getHeight() <= text.getHeight() - text.getTotalPaddingTop() - text.getTotalPaddingBottom();
    }

    static DialogFragment dialog(FragmentManager manager, String tag) {
        waitFor(() -> manager.findFragmentByTag(tag) != null && ((DialogFragment) manager.findFragmentByTag(tag)).getView() != null);
        DialogFragment d = (DialogFragment) manager.findFragmentByTag(tag);
        assertFalse(d.isRemoving());
        return d;
    }
}
