package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.prize.R;
import com.jaldavia.prize.wish.WishDialog;
import com.jaldavia.prize.wish.record.WishRecordDialog;
import com.jaldavia.service.api.prize.bean.WishRecord;
import com.jaldavia.service.api.room.RoomEvent;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The wish lottery: in their voice room a user opens the wish screen from the room's wish entry
 * (OnShowWishView -> RoomPresenter -> RoomActivity -> IPrizeModuleSvr.showWishDialog, WishDialog);
 * a draw of one goes through WishPresenter and WishCtrl to the backend, which takes its price; the
 * screen shows the lower gold and the prize, and the record dialog lists it.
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
    public void aDrawTakesItsPriceAndItsPrizeShowsAndIsRecorded() throws Exception {
        long uid = user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam()); // 500 coins
        long roomId = user.openRoom("wish room", null);
        user.openRoomScreen(uid, roomId);

        CoreUtils.send(new RoomEvent.OnShowWishView());
        shadowOf(Looper.getMainLooper()).idle();
        Dialog wish = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(wish), wish instanceof WishDialog);
        opened.add(wish);
        TextView gold = wish.findViewById(R.id.wish_gold);
        RecyclerView gifts = wish.findViewById(R.id.wish_gifts);
        waitFor(() -> "500".contentEquals(gold.getText()) && gifts.getAdapter() != null);
        assertEquals(user.store().gifts.size(), gifts.getAdapter().getItemCount());

        wish.findViewById(R.id.wish_draw_one).performClick();
        TextView prize = wish.findViewById(R.id.wish_prize);
        waitFor(() -> prize.getText().length() > 0);
        assertEquals("300", gold.getText().toString());
        assertEquals(300, user.store().users.get(uid).gold);

        wish.findViewById(R.id.wish_record).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog record = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(record), record instanceof WishRecordDialog);
        opened.add(record);
        ListView list = record.findViewById(R.id.list_view);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        WishRecord won = (WishRecord) list.getAdapter().getItem(0);
        assertEquals(won.getItemName() + " X1", prize.getText().toString());
    }
}
