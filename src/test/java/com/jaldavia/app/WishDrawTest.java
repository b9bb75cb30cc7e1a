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
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The wish lottery: in their voice room a user taps the room's wish banner (RoomEntranceView shows the backend's room ad
 * space; RoomBannerAdapter -> OnShowWishView -> RoomPresenter -> RoomActivity -> IPrizeModuleSvr.showWishDialog,
 * WishDialog); draws of one and of ten go through WishPresenter and WishCtrl to the backend, which takes their price;
 * the screen shows the lower gold and the prizes, and the record dialog lists them. With 150 records, the record list
 * dragged to its end loads the rest: 150 rows, each once.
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

    @Test
    public void theRecordListDraggedToItsEndListsAll150RecordsOnce() throws Exception {
        long uid = user.signUp();
        user.store().users.get(uid).gold = 150 * 200;
        // 150 draws of one, as the app's draw requests them (a draw of ten keeps a record a prize, not a draw).
        for (int i = 0; i < 150; i++) assertEquals(200, user.callAs(uid, "/play-center/lottery/executeOpen?frequency=1"));
        long roomId = user.openRoom("wish room", null);
        RoomActivity room = user.openRoomScreen(uid, roomId).get();
        View banner = find(room.getWindow().getDecorView(), RoomEntranceView.class).get(0).findViewById(com.jaldavia.room.R.id.banner);
        waitFor(() -> banner.getVisibility() == View.VISIBLE && !find(banner, RoundedImageView.class).isEmpty());
        SignedInUser.tapOnScreen(find(banner, RoundedImageView.class).get(0));
        Dialog wish = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(wish), wish instanceof WishDialog);
        opened.add(wish);
        SignedInUser.tapOnScreen(wish.findViewById(R.id.wish_record));
        Dialog record = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(record), record instanceof WishRecordDialog);
        opened.add(record);
        ListView list = record.findViewById(R.id.list_view);
        SmartRefreshLayout refresh = record.findViewById(R.id.refresh_layout);
        waitFor(() -> list.getAdapter() != null && !refresh.isRefreshing());
        assertEquals(100, list.getAdapter().getCount()); // the first page
        View window = record.getWindow().getDecorView();
        int[] at = new int[2];
        list.getLocationInWindow(at);
        // Dragged up to its end, and twice more there: the next page is loaded, and not added again.
        for (int i = 0, ends = 0; i < 100 && ends < 3; i++) {
            MomentsTabTest.drag(window, at[0] + list.getWidth() / 2f, at[1] + list.getHeight() / 2f, -list.getHeight() / 3);
            waitFor(() -> !refresh.isLoading()); // its answer
            if (!list.canScrollVertically(1)) ends++;
        }
        List<String> expected = new ArrayList<>(), shown = new ArrayList<>();
        for (Map<String, Object> w : user.store().wishRecords) expected.add(0, w.get("itemName") + " X" + w.get("num"));
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            WishRecord won = (WishRecord) list.getAdapter().getItem(i);
            shown.add(won.getItemName() + " X" + won.getNum());
        }
        assertEquals(150, expected.size());
        assertEquals(150, shown.size());
        assertEquals(expected, shown); // every record once, newest first
        // The oldest record's row lies whole at the list's end.
        View last = list.getChildAt(list.getChildCount() - 1);
        assertEquals(149, list.getLastVisiblePosition());
        TextView name = last.findViewById(R.id.E0);
        assertTrue(VoiceRoomPkTest.whole(last) && VoiceRoomPkTest.whole(name));
        assertEquals(expected.get(149).substring(0, expected.get(149).lastIndexOf(" X")), name.getText().toString());
    }

    /** The prizes a prize text counts: the sum of its lines' "X<n>". */
    private static int count(String prizes) {
        int n = 0;
        for (String line : prizes.split("\n")) n += Integer.parseInt(line.substring(line.lastIndexOf(" X") + 2));
        return n;
    }
}
