/*
 * Opens TagRoomActivity for tag 2 after the signed-up user opens a room tagged "2", then polls the
 * screen's TagFilteredRoomListFragment pages until the tag-2 page lists rooms and the tag-3 page
 * has its list. It checks that the tag-2 list holds only the opened room and that the tag-3 list
 * is empty. It then searches the tag-2 page's text views for the room's title and the "ID " text
 * built from the owner's userNo. findList walks each page's view tree to reach its RecyclerView.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.home.global.TagFilteredRoomListFragment;
import com.jaldavia.home.home.global.TagRoomActivity;
import com.jaldavia.service.api.home.bean.GlobalLiveRoomInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The tag room screen (TagRoomActivity, opened for a tag as the global hall's header opens it):
 * it fetches the tags, gives each its page (TagFilteredRoomListFragment), and the chosen tag's
 * page lists the rooms of that tag from the server, each row with the room's title and ID.
 */
@RunWith(RobolectricTestRunner.class)
public class TagRoomListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theChosenTagsPageListsARoomOfThatTag() throws Exception {
        // The room is opened as this account, whose userNo later forms the shown ID.
        user.signUp();
        // A room with tag 2, opened as the create-room screen's request does.
        long opened = user.openRoom("Late jazz", "2");

        // Under Robolectric the host's start only records the Intent, so it is read back from the
        // host's shadow and used to build the real screen.
        Activity hall = Robolectric.buildActivity(Activity.class).setup().get();
        TagRoomActivity.Companion.start(hall, 2, null);
        Intent started = shadowOf(hall).getNextStartedActivity();
        ActivityController<TagRoomActivity> controller = Robolectric.buildActivity(TagRoomActivity.class, started).setup();
        try {
            TagRoomActivity screen = controller.get();
            // Lambdas capture only effectively final locals, so what the polling condition finds
            // is stored in these holders.
            AtomicReference<List<?>> tagTwo = new AtomicReference<>();
            AtomicReference<List<?>> tagThree = new AtomicReference<>();
            AtomicReference<android.view.View> tagTwoPage = new AtomicReference<>();
            // Pages with no view yet, or whose list has no adapter yet, are skipped and retried on
            // the next poll.
            waitFor(() -> {
                for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
                    if (!(f instanceof TagFilteredRoomListFragment) || f.getView() == null) continue;
                    RecyclerView list = findList(f.getView());
                    if (list == null || list.getAdapter() == null) continue;
                    List<?> rooms = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
                    int tag = f.requireArguments().getInt("kti");
                    // The tag-2 page counts only once its data is non-empty, since its adapter can
                    // exist before the rooms arrive; tag 3 counts even when empty, because empty
                    // is the expected result.
                    if (tag == 2 && !rooms.isEmpty()) {
                        tagTwo.set(rooms);
                        tagTwoPage.set(f.getView());
                    }
                    if (tag == 3) tagThree.set(rooms);
                }
                // For example, a filled tag-2 list with no tag-3 page built yet keeps the wait
                // going.
                return tagTwo.get() != null && tagThree.get() != null;
            });
            GlobalLiveRoomInfo room = (GlobalLiveRoomInfo) tagTwo.get().get(0);
            assertEquals(opened, room.getRoomId());
            // A size of exactly 1 also shows that no other room leaked into tag 2.
            assertEquals(1, tagTwo.get().size());
            assertTrue("the other tags' pages don't list it", tagThree.get().isEmpty());
            // Its row shows the room's title and ID (the owner's number).
            shadowOf(Looper.getMainLooper()).idle();
            // For example, a userNo of 1234 gives "ID 1234".
            String shownId = "ID " + user.store().user(user.uid()).userNo;
            List<TextView> texts = SignedInUser.find(tagTwoPage.get(), TextView.class);
            assertTrue(texts.stream().anyMatch(t -> t.getText().toString().equals("Late jazz")));
            assertTrue(texts.stream().anyMatch(t -> t.getText().toString().equals(shownId)));
        } finally {
            // Runs even when an assertion fails, so the screen is always torn down.
            controller.pause().stop().destroy();
        }
    }

    /**
     * Depth-first in child order, returning the view itself if it is a list; null means none yet,
     * which the poll treats as not ready.
     */
    private static RecyclerView findList(android.view.View view) {
        if (view instanceof RecyclerView) return (RecyclerView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                RecyclerView found = findList(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }
}
