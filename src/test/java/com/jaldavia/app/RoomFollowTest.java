package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.top.RoomTopView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Set;

import backendstub.Store;

/**
 * A user in another owner's voice room follows the owner from the room's top bar (RoomTopView,
 * RoomTopPresenter.doAttention, the follow request): the backend records it and the button shows
 * followed; the cover opens the owner card (UserRoomOwnerInfoDialog, RoomOwnerInfoViewModel's basic
 * info), which shows the owner, the room's title and its level; its gift record tab turns the card to that page.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFollowTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aVisitorFollowsTheOwnerFromTheTopBarAndOpensTheOwnerCard() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("followed room", null);
        user.signOut();
        long visitor = user.signUp();
        Store store = user.store();
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        RoomTopView top = find(room.getWindow().getDecorView(), RoomTopView.class).get(0);
        ImageView follow = top.findViewById(R.id.btn_attention);
        assertEquals(View.VISIBLE, follow.getVisibility());
        assertEquals(R.drawable.room_ic_follow, shadowOf(follow.getDrawable()).getCreatedFromResId());

        follow.performClick();
        waitFor(() -> shadowOf(follow.getDrawable()).getCreatedFromResId() == R.drawable.room_ic_followed);
        assertEquals(Set.of(owner), store.user(visitor).following);

        top.findViewById(R.id.tv_room_onlines).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment card = (DialogFragment) room.getSupportFragmentManager().findFragmentByTag("UserRoomOwnerInfoDialog");
        waitFor(() -> card.getView() != null && card.getView().findViewById(R.id.tv_room_owner_name) != null);
        View shown = card.requireView();
        assertEquals(store.user(owner).nick, text(shown, R.id.tv_room_owner_name));
        assertEquals("followed room", text(shown, R.id.sixth_label));
        assertEquals("Lv1", text(shown, R.id.fourth_label));
        // Its tab bar: the gift record tab tapped turns the card's pager to the room's gift records.
        SignedInUser.tapOnScreen(((ViewGroup) shown.findViewById(R.id.tab_layout)).getChildAt(1));
        waitFor(() -> ((ViewPager2) shown.findViewById(R.id.view_pager)).getCurrentItem() == 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
