package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.entrance.RoomBannerDialog;
import com.jaldavia.room.entrance.RoomEntranceView;
import com.jaldavia.room.entrance.active.common.CommonActivityEntryView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The voice room's activity and banners: the backend's room activity shows in the room's activity entry
 * (RoomExtraView's CommonActivityEntryView, RoomActiveVM, EntranceCtrl's basic query) with its title and countdown; a tap
 * opens it (the open request) on its page; once it has ended, a tap is refused with the backend's word. The room's ad space
 * with two banners shows the more entry (RoomEntranceView), which opens RoomBannerDialog listing both; one tapped opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityEntranceTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theRoomsActivityAndBannersShowAndOpenTheirPages() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("activity room", null);
        Store store = user.store();
        Map<String, Object> activity = Store.m("roomId", roomId, "type", 1, "url", "", "showLanguage", Store.m("en", "Spring festival"),
                "isCountdown", true, "endTimestamp", System.currentTimeMillis() + 600_000, "backgroundColor", "#FF8800",
                "frameColor", "#FFFFFF", "schemeRoute", "https://example.org/activity/spring");
        store.roomActivities.add(activity);
        Map<String, Object> weekStar = Store.m("position", 3, "id", 9, "name", "Week star", "icon", "", "jumpType", 0,
                "jumpUrl", "https://example.org/week-star", "weight", 2, "region", "");
        store.adverts.add(weekStar);
        try {
            RoomActivity room = user.openRoomScreen(owner, roomId).get();
            CommonActivityEntryView entry = find(room.getWindow().getDecorView(), CommonActivityEntryView.class).get(0);
            TextView title = entry.findViewById(com.jaldavia.room.R.id.title);
            TextView countdown = entry.findViewById(com.jaldavia.room.R.id.subtitle);
            waitFor(() -> "Spring festival".contentEquals(title.getText()) && countdown.getText().length() > 0);
            assertEquals(View.VISIBLE, entry.getVisibility());
            assertTrue(countdown.getText().toString(), countdown.getText().toString().matches("09:5\\d|10:00"));

            SignedInUser.tapOnScreen(entry.findViewById(com.jaldavia.room.R.id.close_image)); // the activity's picture, on the screen
            waitFor(() -> activity.containsKey("joined"));
            assertEquals(List.of(owner), activity.get("joined"));
            assertPageOpens("https://example.org/activity/spring");

            // Ended on the backend, the activity's open is refused with its word and opens nothing.
            activity.put("endTimestamp", System.currentTimeMillis() - 1);
            SignedInUser.tapOnScreen(entry.findViewById(com.jaldavia.room.R.id.close_image));
            waitFor(() -> ShadowToast.showedToast("the activity has ended"));
            assertNull(shadowOf(user.app).getNextStartedActivity());

            View more = find(room.getWindow().getDecorView(), RoomEntranceView.class).get(0)
                    .findViewById(com.jaldavia.room.R.id.entrance_treasure_container);
            waitFor(() -> more.getVisibility() == View.VISIBLE); // two banners: the wish and the week star
            more.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            RoomBannerDialog dialog = (RoomBannerDialog) room.getSupportFragmentManager().findFragmentByTag("RoomBannerDialog");
            RecyclerView banners = dialog.requireView().findViewById(com.jaldavia.room.R.id.recycler_view);
            waitFor(() -> banners.getAdapter() != null && banners.getAdapter().getItemCount() == 2);
            row(banners, 1).itemView.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(dialog.isRemoving() || !dialog.isAdded());
            assertPageOpens("https://example.org/week-star");
        } finally {
            store.roomActivities.remove(activity); // the backend outlives the test
            store.adverts.remove(weekStar);
        }
    }

    private void assertPageOpens(String url) throws ClassNotFoundException {
        waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
        Activity page = user.openStarted(user.app);
        String loaded = shadowOf((WebView) page.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertTrue(loaded, loaded.startsWith(url));
    }
}
