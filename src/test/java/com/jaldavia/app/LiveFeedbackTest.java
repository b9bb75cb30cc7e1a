package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.user.CoreUserEvent;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.mobile.common.dialog.report.ReportDialog;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.base.core.WebUrl;
import com.jaldavia.room.R;
import com.jaldavia.room.video.LiveActivity;

import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import backendstub.Store;

/**
 * A viewer's feedback on a live and a report of it. The function panel's feedback item opens
 * VideoFeedbackDialog: the reason picked and the words typed go to the backend (RoomVideoCtrl's feedback
 * report), which records them, and the success dialog follows. A chat line's report (the event its menu
 * sends) opens LiveFragment's report dialog: the reason picked opens the report page with the reported
 * line, its sender and the room.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveFeedbackTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aViewerSendsFeedbackAndReportsAChatLine() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("Reported live");
        user.signOut();
        long viewer = user.signUp();
        Store store = user.store();
        LiveActivity live = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> store.rooms.get(roomId).members.contains(viewer) && LiveWatchTest.shownRoom(live) == roomId);

        SignedInUser.pickLiveFunction(live, 107);
        DialogFragment feedback = (DialogFragment) live.getSupportFragmentManager().findFragmentByTag("VideoFeedbackDialog");
        RecyclerView reasons = feedback.requireView().findViewById(R.id.oa);
        shadowOf(Looper.getMainLooper()).idle();
        SignedInUser.row(reasons, 2).itemView.performClick();
        ((EditText) feedback.requireView().findViewById(R.id.M2)).setText("the picture froze");
        feedback.requireView().findViewById(R.id.Mf).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        // the viewer's report among those the backend keeps (the client's event logs come in there too)
        AtomicReference<Map<?, ?>> kept = new AtomicReference<>();
        waitFor(() -> {
            synchronized (store) {
                store.reports.stream().filter(r -> "/user-center/users/feedback/report".equals(r.get("path")) && Long.valueOf(viewer).equals(r.get("uid")))
                        .findFirst().ifPresent(kept::set);
            }
            return kept.get() != null && !feedback.isAdded();
        });
        Map<?, ?> report = (Map<?, ?>) kept.get().get("params");
        assertEquals("3", report.get("type"));
        assertEquals("the picture froze", report.get("mark"));
        assertEquals(String.valueOf(roomId), report.get("roomId"));

        // A chat line of the anchor's, reported as its long-press menu does.
        CoreUtils.send(new CoreUserEvent.OnShowReportView("7", 2, "a rude line", store.user(anchor).nick, store.user(anchor).userNo, anchor));
        shadowOf(Looper.getMainLooper()).idle();
        Fragment liveFragment = live.getSupportFragmentManager().getFragments().get(0).getChildFragmentManager().getFragments().get(0);
        ReportDialog dialog = (ReportDialog) liveFragment.getChildFragmentManager().findFragmentByTag(ReportDialog.Companion.getTAG());
        assertNotNull(dialog);
        RecyclerView types = find(dialog.requireView(), RecyclerView.class).get(0);
        shadowOf(Looper.getMainLooper()).idle();
        SignedInUser.row(types, 1).itemView.performClick(); // the screen content (type 6)
        Intent page = shadowOf(live).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(WebUrl.getReportContent(6), page.getStringExtra("url"));
        JSONObject content = new JSONObject(page.getStringExtra("reportContent"));
        assertEquals(anchor, content.getLong("reportUid"));
        assertEquals(roomId, content.getLong("reportRoomId"));
        assertEquals("a rude line", content.getJSONObject("reportRoomScreen").getString("screenContent"));
    }
}
