package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.entrance.RoomEntranceView;
import com.jaldavia.prize.R;
import com.jaldavia.prize.wish.WishDialog;
import com.jaldavia.prize.wish.record.WishRecordDialog;
import com.jaldavia.service.api.prize.bean.WishRecord;
import com.makeramen.roundedimageview.RoundedImageView;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The wish lottery: in their voice room a user taps the room's wish banner (RoomEntranceView shows the backend's room ad
 * space; RoomBannerAdapter -> OnShowWishView -> RoomPresenter -> RoomActivity -> IPrizeModuleSvr.showWishDialog,
 * WishDialog); draws of one and of ten go through WishPresenter and WishCtrl to the backend, which takes their price;
 * the screen shows the lower gold and the prizes, and the record dialog lists them.
 */
@RunWith(RobolectricTestRunner.class)
public class WishDrawTest {
    @Rule
    public final SignedInUser user = new SignedInUser();
    private final List<Dialog> opened = new ArrayList<>();

    @After
    public void closeDialogs() {
        for (Dialog d : opened) d.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void drawsOfOneAndTenTakeTheirPriceAndTheirPrizesShowAndAreRecorded() throws Exception {
        long uid = user.signUp();
        user.store().users.get(uid).gold = 2200;
        long roomId = user.openRoom("wish room", null);
        RoomActivity room = user.openRoomScreen(uid, roomId).get();

        View banner = find(room.getWindow().getDecorView(), RoomEntranceView.class).get(0).findViewById(com.jaldavia.room.R.id.banner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && !find(banner, RoundedImageView.class).isEmpty());
        find(banner, RoundedImageView.class).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wish = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(wish), wish instanceof WishDialog);
        opened.add(wish);
        TextView gold = wish.findViewById(R.id.wish_gold);
        RecyclerView gifts = wish.findViewById(R.id.wish_gifts);
        waitFor(() -> "2200".contentEquals(gold.getText()) && gifts.getAdapter() != null);
        assertEquals(user.store().gifts.size(), gifts.getAdapter().getItemCount());

        TextView prize = wish.findViewById(R.id.wish_prize);
        wish.findViewById(R.id.wish_draw_one).performClick();
        waitFor(() -> prize.getText().length() > 0);
        assertEquals("2000", gold.getText().toString());
        assertEquals(2000, user.store().users.get(uid).gold);
        String first = prize.getText().toString();
        assertTrue(first, first.endsWith(" X1") && !first.contains("\n"));

        wish.findViewById(R.id.wish_draw_ten).performClick();
        waitFor(() -> "0".contentEquals(gold.getText()));
        assertEquals(0, user.store().users.get(uid).gold);
        assertEquals(10, count(prize.getText().toString()));

        wish.findViewById(R.id.wish_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog record = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(record), record instanceof WishRecordDialog);
        opened.add(record);
        ListView list = record.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        assertTrue(list.getHeight() > 0); // the record window (the wish dialogs' height) leaves the list its room
        StringBuilder listed = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            WishRecord won = (WishRecord) list.getAdapter().getItem(i);
            listed.append(won.getItemName()).append(" X").append(won.getNum()).append('\n');
        }
        assertEquals(11, count(listed.toString()));
        assertTrue(listed.toString(), listed.toString().endsWith(first + "\n")); // newest first
    }

    /** The prizes a prize text counts: the sum of its lines' "X<n>". */
    private static int count(String prizes) {
        int n = 0;
        for (String line : prizes.split("\n")) n += Integer.parseInt(line.substring(line.lastIndexOf(" X") + 2));
        return n;
    }
}
