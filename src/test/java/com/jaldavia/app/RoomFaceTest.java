package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.base.core.im.custom.bean.RoomMessage;
import com.jaldavia.mobile.room.face.DynamicEmojiAdapter;
import com.jaldavia.mobile.room.face.DynamicFaceDialog;
import com.jaldavia.mobile.common.dialog.BaseDialog;
import com.jaldavia.mobile.gift.VapManage;
import com.jaldavia.room.R;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.chair.RoomChairView;
import com.jaldavia.room.audio.bottom.RoomBottomView;
import com.jaldavia.room.audio.talk.RoomTalkView;
import com.jaldavia.room.audio.talk.adapter.RoomTalkAdapter;
import com.jaldavia.service.api.custommessage.FaceAttachment;
import com.jaldavia.service.api.room.face.FaceReceiveInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Faces in the owner's voice room: the bottom bar's face button (after the user-level query) opens
 * DynamicFaceDialog, whose tabs list the backend's emoticon pack (getRoomEmoticons, FaceCtrl2: the descriptor
 * decrypted, the zip downloaded, checked and unpacked); the dice face tapped is sent to the room (ChairCtrl's
 * sendFace) and the room's echo shows it in the talk list with its result (FaceFactory). An SVIP face
 * tapped by a user without SVIP opens the SVIP dialog and sends nothing; with SVIP it is sent.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomFaceTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theOwnerSendsAFaceFromTheBackendsPack() throws Exception {
        long owner = user.signUp();
        long roomId = user.openRoom("face test", null);
        RoomActivity room = user.openRoomScreen(owner, roomId).get();
        View decor = room.getWindow().getDecorView();
        RecyclerView talk = find(find(decor, RoomTalkView.class).get(0), RecyclerView.class).get(0);

        find(decor, RoomBottomView.class).get(0).findViewById(R.id.a0).performClick();
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("DynamicFaceDialog") != null);
        View dialog = ((DynamicFaceDialog) room.getSupportFragmentManager().findFragmentByTag("DynamicFaceDialog")).requireView();
        waitFor(() -> grids(dialog).size() == 2); // the common and SVIP tabs, once the pack is unpacked
        RecyclerView common = grids(dialog).get(0);
        assertEquals(List.of("dice", "smile"), labels(common));

        tap(common, 0);
        waitFor(() -> faces(talk).size() == 1);
        FaceAttachment sent = (FaceAttachment) ((RoomMessage) ((RoomTalkAdapter<?, ?>) talk.getAdapter()).getData().get(faces(talk).get(0))).getAttachment();
        FaceReceiveInfo face = sent.getFaceReceiveInfos().get(0);
        assertEquals(owner, face.getUid());
        assertEquals(1, face.getFaceId());
        int result = face.getResultIndexes().get(0);
        assertTrue(result >= 1 && result <= 3);
        View shown = row(talk, faces(talk).get(0)).itemView;
        assertTrue(((TextView) ((ViewGroup) shown.findViewById(R.id.nameContainer)).getChildAt(0)).getText().toString()
                .contains(user.store().user(owner).nick));
        assertEquals(1, ((ViewGroup) ((ViewGroup) shown.findViewById(R.id.faceContainer)).getChildAt(0)).getChildCount());
        // It plays on the owner's seat, in the seat's face view (VAP takes the view 200 ms later).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView seats = find(find(decor, RoomChairView.class).get(0), RecyclerView.class).get(0);
        View seatFace = row(seats, 0).itemView.findViewById(R.id.svga_face);
        Field played = VapManage.class.getDeclaredField("animView");
        played.setAccessible(true);
        assertTrue(seatFace.getWidth() > 0 && seatFace.getHeight() > 0);
        assertSame(seatFace, played.get(VapManage.Companion.getInstance()));

        // The SVIP tab's face: this user has no SVIP.
        ((ViewPager) find(dialog, ViewPager.class).get(0)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // past the room's double-tap guard
        RecyclerView svip = grids(dialog).get(1);
        assertEquals(List.of("crown"), labels(svip));
        tap(svip, 0);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() instanceof BaseDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(1, faces(talk).size());
        ShadowDialog.getLatestDialog().dismiss();
        ((DynamicFaceDialog) room.getSupportFragmentManager().findFragmentByTag("DynamicFaceDialog")).dismissAllowingStateLoss();
        shadowOf(Looper.getMainLooper()).idle();

        // With SVIP (the backend's svipLevel) the face button's level query lets it through.
        user.store().user(owner).svipLevel = 1;
        find(decor, RoomBottomView.class).get(0).findViewById(R.id.a0).performClick();
        waitFor(() -> room.getSupportFragmentManager().findFragmentByTag("DynamicFaceDialog") != null
                && room.getSupportFragmentManager().findFragmentByTag("DynamicFaceDialog").getView() != null);
        View again = ((DynamicFaceDialog) room.getSupportFragmentManager().findFragmentByTag("DynamicFaceDialog")).requireView();
        waitFor(() -> grids(again).size() == 2);
        ((ViewPager) find(again, ViewPager.class).get(0)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        tap(grids(again).get(1), 0);
        waitFor(() -> faces(talk).size() == 2);
    }

    /** The dialog's face grids, one a tab. */
    private static List<RecyclerView> grids(View dialog) {
        List<RecyclerView> out = new ArrayList<>();
        for (RecyclerView list : find(dialog, RecyclerView.class)) if (list.getAdapter() instanceof DynamicEmojiAdapter) out.add(list);
        return out;
    }

    private static List<String> labels(RecyclerView grid) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getItemCount() - 1; i++) { // the last row is the footer
            out.add(((TextView) row(grid, i).itemView.findViewById(com.jaldavia.app.R.id.emoji_label)).getText().toString());
        }
        return out;
    }

    private static void tap(RecyclerView grid, int position) {
        row(grid, position).itemView.findViewById(com.jaldavia.app.R.id.emoji_container).performClick();
    }

    /** The talk list's face rows, by adapter position. */
    private static List<Integer> faces(RecyclerView talk) {
        shadowOf(Looper.getMainLooper()).idle();
        List<Integer> out = new ArrayList<>();
        List<?> shown = ((RoomTalkAdapter<?, ?>) talk.getAdapter()).getData();
        for (int i = 0; i < shown.size(); i++) if (((RoomMessage) shown.get(i)).getAttachment() instanceof FaceAttachment) out.add(i);
        return out;
    }
}
