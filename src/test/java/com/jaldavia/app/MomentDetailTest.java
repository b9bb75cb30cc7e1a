package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jaldavia.home.moment.MomentVM;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity;
import com.jaldavia.home.moment.find.moment.detail.MomentDetailAdapter;
import com.jaldavia.service.api.home.bean.HomeDynamics;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The moment detail screen (MomentDetailActivity) opened by a moment's id loads that moment from the server and shows it, its comment and the comment's reply. */
@RunWith(RobolectricTestRunner.class)
public class MomentDetailTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void openingAMomentByIdShowsItsAuthorTextAndComments() {
        user.signUp();
        MomentVM vm = new MomentVM();
        vm.releaseDynamic(1, "Tide tables for Tuesday", "", "", 0, 0, "", 1);
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);
        HomeDynamics posted = vm.getReleasedDynamic().getValue();
        vm.commentDynamic(posted.getDynamicId(), "Low water at noon", "", 11);
        waitFor(() -> vm.getCommentData().getValue() != null);
        long comment = vm.getCommentData().getValue().getCid();
        vm.replyComment(comment, "Spring tide at six", 11, 0, "");
        waitFor(() -> vm.getCommentData().getValue().getCid() != comment);

        Intent intent = new Intent(user.app, MomentDetailActivity.class).putExtra("dynamicID", posted.getDynamicId());
        ActivityController<MomentDetailActivity> controller = Robolectric.buildActivity(MomentDetailActivity.class, intent).setup();
        MomentDetailActivity screen = controller.get();
        try {
            TextView comments = screen.findViewById(R.id.textThird);
            waitFor(() -> "2".contentEquals(comments.getText())); // the comment and its reply
            assertEquals(posted.getNick(), ((TextView) screen.findViewById(R.id.multiTextView)).getText().toString());
            assertEquals("Tide tables for Tuesday", textIn(screen.findViewById(R.id.translateView), "Tide"));
            // The comments tab lists the comment (its author flag parsed as the bean's Int: a boolean failed the whole answer).
            RecyclerView list = screen.getSupportFragmentManager().findFragmentByTag("MomentDetailFragment1").requireView().findViewById(R.id.T3);
            waitFor(() -> list.getAdapter() != null && ((MomentDetailAdapter) list.getAdapter()).getData().size() == 1);
            assertEquals("Low water at noon", ((MomentDetailAdapter) list.getAdapter()).getData().get(0).getContent());
            // Its reply shows in the comment's reply list (the reply rows' layout held the comment row's ids: it threw).
            assertEquals("Spring tide at six", textIn(SignedInUser.row(list, 0).itemView.findViewById(R.id.rv_replies), "Spring"));
        } finally {
            controller.pause().stop().destroy();
        }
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
