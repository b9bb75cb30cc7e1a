package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.jaldavia.home.moment.MomentVM;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity;
import com.jaldavia.home.moment.find.moment.detail.MomentDetailAdapter;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.home.bean.HomeDynamics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Store;

import java.time.Duration;

/**
 * The moment detail screen (MomentDetailActivity) opened by a moment's id loads that moment from the server and shows it
 * (its text and two photos), its comments and a comment's reply; a long press on a comment offers the report (another's)
 * or the delete (one's own), and both go through, the delete dropping the page's comment count; the comment's and the
 * reply's like icons, tapped on the screen, like them; past two replies, its more replies open them all (MomentCommentDialog)
 * whole on the screen, where a reply tapped is answered from the input, and the answer shows with the one it answers.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void openingAMomentByIdShowsItsAuthorTextAndComments() throws Exception {
        long other = user.signUp();
        user.signOut();
        user.signUp();
        MomentVM vm = new MomentVM();
        String photos = "[\"" + Uri.fromFile(ProfilePhotosTest.picture("tide.png", 0xff2060a0)) + "\",\""
                + Uri.fromFile(ProfilePhotosTest.picture("pier.png", 0xff40a040)) + "\"]";
        vm.releaseDynamic(2, "Tide tables for Tuesday", photos, "", 0, 0, "", 1);
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);
        HomeDynamics posted = vm.getReleasedDynamic().getValue();
        vm.commentDynamic(posted.getDynamicId(), "Low water at noon", "", 11);
        waitFor(() -> vm.getCommentData().getValue() != null);
        long comment = vm.getCommentData().getValue().getCid();
        assertEquals(200, user.callAs(other, "/moment-center/dynamic/commentDynamic?dynamicId=" + posted.getDynamicId() + "&content=Spring+tide"));
        Store store = user.store();

        Intent intent = new Intent(user.app, MomentDetailActivity.class).putExtra("dynamicID", posted.getDynamicId());
        ActivityController<MomentDetailActivity> controller = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        MomentDetailActivity screen = controller.get();
        try {
            waitFor(() -> screen.findViewById(R.id.textThird) != null
                    && "2".contentEquals(((TextView) screen.findViewById(R.id.textThird)).getText())); // the head, once the moment is loaded
            assertEquals(posted.getNick(), ((TextView) screen.findViewById(R.id.multiTextView)).getText().toString());
            assertEquals("Tide tables for Tuesday", textIn(screen.findViewById(R.id.translateView), "Tide"));
            // Its two photos in the grid (the cells' layout held the page's frames, not the photo views: the bind threw).
            RecyclerView grid = screen.findViewById(R.id.recyclerViewFirst);
            assertEquals(2, grid.getChildCount());
            assertTrue(grid.getChildAt(1).findViewById(R.id.imageView).getWidth() > 0);
            // The comments tab lists the comment (its author flag parsed as the bean's Int: a boolean failed the whole answer).
            RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("MomentDetailFragment1").requireView().findViewById(R.id.T3);
            waitFor(() -> list.getAdapter() != null && ((MomentDetailAdapter) list.getAdapter()).getData().size() == 2);
            assertEquals("Low water at noon", ((MomentDetailAdapter) list.getAdapter()).getData().get(0).getContent());

            // A long press on another's comment offers the report: its reason opens the report page.
            SignedInUser.row(list, 1).itemView.performLongClick();
            shadowOf(Looper.getMainLooper()).idle();
            tapRow(screen, "CommentEntryDialog", 1); // report
            tapRow(screen, "ReportDialog", 0);
            assertEquals(CommonWebViewActivity.class.getName(), SignedInUser.started(CommonWebViewActivity.class).getComponent().getClassName());
            // On one's own: the delete, confirmed, removes it.
            SignedInUser.row(list, 0).itemView.performLongClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            waitFor(store, () -> store.comments.values().stream().noneMatch(c -> c.content.equals("Low water at noon"))
                    && ((MomentDetailAdapter) list.getAdapter()).getData().size() == 1);
            // The page's comment count drops with it (the list's delete told the page nothing).
            waitFor(() -> "1".contentEquals(((TextView) screen.findViewById(R.id.textThird)).getText()));
        } finally {
            controller.pause().stop().destroy();
        }

        // A reply to the comment left shows in its reply list (the reply rows' layout held the comment row's ids: it threw).
        // The comment's and the reply's like icons, tapped at their middle, like them (the list's 160dp frame cut off the
        // rows below it, and the comment's icon lay beside its like button, not in it).
        Store.Comment left = store.comments.values().stream().filter(c -> c.content.equals("Spring tide")).findFirst().get();
        vm.replyComment(left.id, "Spring tide at six", 11, 0, "");
        waitFor(() -> vm.getCommentData().getValue().getCid() != comment);
        for (String more : new String[]{"Neap+tide+at+nine", "Slack+water+at+ten"}) assertEquals(200, user.callAs(other, "/moment-center/dynamic/comment/commentReply?commentId=" + left.id + "&content=" + more));
        controller = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        try {
            MomentDetailActivity again = controller.get();
            waitFor(() -> "4".contentEquals(((TextView) again.findViewById(R.id.textThird)).getText())); // the head loaded (the comment and its three replies): the page laid out
            RecyclerView list = again.getSupportFragmentManager().findFragmentByTag("MomentDetailFragment1").requireView().findViewById(R.id.T3);
            waitFor(() -> list.getAdapter() != null && list.getChildCount() == 1);
            View row = SignedInUser.row(list, 0).itemView;
            assertEquals("Spring tide at six", textIn(row.findViewById(R.id.rv_replies), "Spring"));
            tapInView(row.findViewById(R.id.iv_praise));
            waitFor(() -> left.likes.contains(user.uid()) && "1".contentEquals(((TextView) SignedInUser.row(list, 0).itemView.findViewById(R.id.tv_praise_count)).getText()));
            shadowOf(Looper.getMainLooper()).idle();
            View liked = SignedInUser.row(list, 0).itemView; // the row as bound after the like's answer (which rebinds its replies)
            tapInView(((RecyclerView) liked.findViewById(R.id.rv_replies)).getChildAt(0).findViewById(R.id.s1));
            waitFor(store, () -> store.comments.values().stream().anyMatch(c -> c.parentId == left.id && c.likes.contains(user.uid())));
            // Its more replies (over two), tapped, open its replies (MomentCommentDialog) whole on the screen with no scrolling
            // (they opened in a frame under the page's list, at y 792): its count, its rows one under another, the last one's
            // nick and text whole, and its input and send apart from the list (they lay over it).
            tapInView(SignedInUser.row(list, 0).itemView.findViewById(R.id.ll_more_replies));
            waitFor(() -> again.getSupportFragmentManager().findFragmentByTag("MomentCommentDialog") != null);
            View panel = again.getSupportFragmentManager().findFragmentByTag("MomentCommentDialog").requireView();
            RecyclerView replies = panel.findViewById(R.id.O3);
            waitFor(() -> replies.getAdapter() != null && replies.getAdapter().getItemCount() == 4); // its head and three replies
            View last = SignedInUser.row(replies, 3).itemView;
            assertEquals(store.user(other).nick, RoomRankTest.shownWhole(last, R.id.S4));
            assertTrue(SignedInUser.find(last, TextView.class).stream().anyMatch(t -> "Slack water at ten".contentEquals(t.getText()) && VoiceRoomPkTest.whole(t)));
            TextView count = panel.findViewById(R.id.L4);
            EditText input = panel.findViewById(R.id.D0);
            View send = panel.findViewById(R.id.y0);
            assertEquals("(3)", RoomRankTest.shownWhole(panel, R.id.L4));
            Rect rows = RoomUserCardTest.at(replies);
            assertTrue(VoiceRoomPkTest.whole(replies) && VoiceRoomPkTest.whole(input) && VoiceRoomPkTest.whole(send)
                    && !Rect.intersects(rows, RoomUserCardTest.at(input)) && !Rect.intersects(rows, RoomUserCardTest.at(send)));
            // A reply tapped at its middle is the one answered: the reply bar names its author (it held no name). The input
            // and the send, tapped at their middle, send the answer, which the panel lists with the name of the one it
            // answers, and counts (the stand-in listed only the comment's own replies).
            View neap = SignedInUser.row(replies, 2).itemView;
            assertEquals("Neap tide at nine", textIn(neap, "Neap"));
            SignedInUser.tapOnScreen(neap);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the reply bar is set 200 ms after the tap
            assertEquals(store.user(other).nick, RoomRankTest.shownWhole(panel.findViewById(R.id.j3), R.id.J5));
            SignedInUser.tapOnScreen(input);
            input.setText("Neap tide moved to eleven");
            SignedInUser.tapOnScreen(send);
            Store.Comment answered = store.comments.values().stream().filter(c -> c.content.equals("Neap tide at nine")).findFirst().get();
            waitFor(store, () -> store.comments.values().stream().anyMatch(c -> c.content.equals("Neap tide moved to eleven") && c.parentId == answered.id));
            waitFor(() -> "(4)".contentEquals(count.getText()) && replies.getAdapter().getItemCount() == 5);
            View answer = SignedInUser.row(replies, 4).itemView;
            assertEquals("Neap tide moved to eleven", textIn(answer, "Neap tide moved"));
            assertEquals(store.user(other).nick, RoomRankTest.shownWhole(answer, R.id.J5));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    @Test
    public void theScreenRecreatedWithACommentsChoicesShownClosesThem() throws Exception {
        long other = user.signUp();
        user.signOut();
        user.signUp();
        MomentVM vm = new MomentVM();
        vm.releaseDynamic(1, "Tide tables for Wednesday", "", "", 0, 0, "", 1);
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);
        long moment = vm.getReleasedDynamic().getValue().getDynamicId();
        assertEquals(200, user.callAs(other, "/moment-center/dynamic/commentDynamic?dynamicId=" + moment + "&content=Spring+tide"));

        Intent intent = new Intent(user.app, MomentDetailActivity.class).putExtra("dynamicID", moment);
        ActivityController<MomentDetailActivity> controller = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        try {
            RecyclerView list = controller.get().getSupportFragmentManager().findFragmentByTag("MomentDetailFragment1").requireView().findViewById(R.id.T3);
            waitFor(() -> list.getAdapter() != null && ((MomentDetailAdapter) list.getAdapter()).getData().size() == 1);
            SignedInUser.row(list, 0).itemView.performLongClick();
            waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("CommentEntryDialog") != null);
            // Turned (the dialog had no constructor the fragment manager could restore it with: the restore threw).
            controller.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(controller.get().getSupportFragmentManager().findFragmentByTag("MomentDetailFragment1") != null);
            assertEquals("the restored choices, their actions not kept, closed", null, controller.get().getSupportFragmentManager().findFragmentByTag("CommentEntryDialog"));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** Scrolls the page to the view, as a user does, and taps its middle. */
    static void tapInView(View view) {
        scrollWhole(view);
        SignedInUser.tapOnScreen(view);
    }

    /** The view's scrolling parents scrolled until it lies whole in them. */
    static void scrollWhole(View view) {
        view.requestRectangleOnScreen(new Rect(0, 0, view.getWidth(), view.getHeight()), true);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a row of the list of the dialog the screen shows under the tag. */
    private static void tapRow(MomentDetailActivity screen, String dialog, int row) {
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(dialog) != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = SignedInUser.find(screen.getSupportFragmentManager().findFragmentByTag(dialog).requireView(), RecyclerView.class).get(0);
        SignedInUser.row(rows, row).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the first TextView under the view whose text starts with the prefix, or null. */
    private static String textIn(View view, String prefix) {
        if (view instanceof TextView && ((TextView) view).getText().toString().startsWith(prefix)) {
            return ((TextView) view).getText().toString();
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                String found = textIn(((ViewGroup) view).getChildAt(i), prefix);
                if (found != null) return found;
            }
        }
        return null;
    }
}
