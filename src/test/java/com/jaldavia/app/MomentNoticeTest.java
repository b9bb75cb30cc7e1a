/*
 * Drives the moment notice screens end to end against the stub backend. Two accounts are signed up
 * first, then a third that stays signed in and posts the moment. The first two then comment and
 * like through `call`, each as its own uid. The route then opens the notice list, whose like row
 * is tapped, and the like list it starts is built from that intent. `call` sends one request as a
 * given account, and `rowText` reads a bound row's text.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.chat.HomeCommentLikeActivity;
import com.jaldavia.home.chat.HomeCommentNoticeActivity;
import com.jaldavia.home.moment.MomentVM;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.home.bean.CommentNotice;
import com.jaldavia.service.api.home.bean.HomeDynamics;
import com.jaldavia.service.api.home.bean.HomeLikeData;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.nio.charset.StandardCharsets;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The moment notices, opened by their route (migo://MGMoment/MomentNotice): another user's comment
 * and two users' likes of the viewer's moment, sent as the app's comment (a form POST) and like (a
 * GET) calls send them, show as a comment row and one gathered like row; the like row, tapped, is
 * marked read and opens the moment's like list (HomeCommentLikeActivity) with both likers.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentNoticeTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aCommentAndLikesOnMyMomentShowAsNotices() throws Exception {
        // Each sign-up leaves its account signed in, so it is signed out before the next one; the
        // third account owns the moment.
        long commenter = user.signUp();
        user.signOut();
        long liker = user.signUp();
        user.signOut();
        user.signUp();
        MomentVM vm = new MomentVM();
        vm.releaseDynamic(1, "Kites over the dunes", "", "", 0, 0, "", 1);
        // The post's answer arrives later on the view model's LiveData, so the test polls until it
        // is set before reading the moment's id.
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);
        HomeDynamics posted = vm.getReleasedDynamic().getValue();
        long id = posted.getDynamicId();
        // A non-null form makes `call` send a POST with that body, while the likes pass null and
        // go as GETs with their query. The commenter also likes, so the like list must hold both
        // uids.
        assertEquals(200, call(commenter, "/moment-center/dynamic/commentDynamic", "dynamicId=" + id + "&content=Windy+today"));
        assertEquals(200, call(commenter, "/moment-center/dynamic/likeDynamic?dynamicId=" + id + "&action=1", null));
        assertEquals(200, call(liker, "/moment-center/dynamic/likeDynamic?dynamicId=" + id + "&action=1", null));

        RouterManager.INSTANCE.routeTo("migo://MGMoment/MomentNotice");
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        ActivityController<HomeCommentNoticeActivity> screen = Robolectric.buildActivity(HomeCommentNoticeActivity.class, opened).setup();
        try {
            RecyclerView list = screen.get().findViewById(R.id.notice_recycler_view);
            // Two rows are expected: both likes gathered into one row, plus the comment. The idle
            // lets their binding finish before their text is read.
            waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2);
            shadowOf(Looper.getMainLooper()).idle();
            Store store = user.store();
            String likes = rowText(list, 0);
            assertTrue(likes, likes.contains(store.user(liker).nick) && likes.contains(store.user(commenter).nick));
            String comment = rowText(list, 1);
            assertTrue(comment, comment.startsWith(store.user(commenter).nick) && comment.endsWith("Windy today"));

            // The tap marks the row read asynchronously, so the bean is polled. The store's notice
            // with the same mid is then checked, which shows the read reached the backend. The mid
            // is boxed as a Long to match the store's map value in equals.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            CommentNotice liked = (CommentNotice) ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().get(0);
            waitFor(() -> liked.getReadStatus() == 1);
            assertEquals(1, store.notices.stream().filter(n -> Long.valueOf(liked.getMid()).equals(n.get("mid"))).findFirst().get().get("readStatus"));
            // Robolectric records the started intent but does not launch it, so the like list is
            // built from it here.
            Intent likeList = shadowOf(screen.get()).getNextStartedActivity();
            ActivityController<HomeCommentLikeActivity> likers = Robolectric.buildActivity(HomeCommentLikeActivity.class, likeList).setup();
            try {
                RecyclerView rows = likers.get().findViewById(R.id.like_recycler_view);
                waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
                Set<Long> uids = new HashSet<>();
                // The uids go into a set, so the order the likers are listed in does not matter.
                for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) uids.add(((HomeLikeData) row).getUid());
                assertEquals(Set.of(commenter, liker), uids);
            } finally {
                likers.pause().stop().destroy();
            }
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** Another user's call, a form POST when there is a body; the HTTP code. */
    private int call(long uid, String path, String form) throws Exception {
        HttpURLConnection c = user.requestAs(uid, path);
        if (form != null) {
            // Requesting output makes HttpURLConnection send the request as a POST.
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
        }
        // Reading the body sends the request. The JSON must carry code 200 as well as the HTTP
        // status the caller checks.
        String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(body, body.contains("\"code\":200"));
        return c.getResponseCode();
    }

    private static String rowText(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition returns null for a row not yet laid out, so callers
        // must wait for layout first.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.A5)).getText().toString();
    }
}
