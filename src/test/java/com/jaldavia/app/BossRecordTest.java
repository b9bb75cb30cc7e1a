package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityBossRecordBinding;
import com.jaldavia.user.money.boss.UserBossRecordActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * The boss-seat spend record by its deep link (migo://MGWallet/BossSeatRecord, UserBossRecordActivity,
 * UserBossVM): a user who took the boss seats of two rooms, at their prices, sees both, the newest
 * first, each with its room and price; a seat refused for too little gold is not listed.
 */
@RunWith(RobolectricTestRunner.class)
public class BossRecordTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theSeatsTakenListWithTheirPrices() throws Exception {
        long alpha = bossSeatRoom("Alpha", 300);
        long beta = bossSeatRoom("Beta", 700);
        long uid = user.signUp();
        user.store().user(uid).gold = 900;
        assertEquals(0, take(alpha));
        assertEquals(1, take(beta)); // too little gold: refused (the price dialog's insufficient-balance answer)
        user.store().user(uid).gold += 500;
        assertEquals(0, take(beta));
        assertEquals(400, user.store().user(uid).gold);

        Activity top = Robolectric.buildActivity(Activity.class).setup().get();
        RouterManager.INSTANCE.routeTo("migo://MGWallet/BossSeatRecord");
        ActivityController<UserBossRecordActivity> screen = Robolectric.buildActivity(UserBossRecordActivity.class,
                shadowOf(top).getNextStartedActivity()).setup();
        RecyclerView rows = UserActivityBossRecordBinding.bind(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0)).recyclerView;
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2 && rows.findViewHolderForAdapterPosition(1) != null);
        assertEquals("-700", text(rows, 0, R.id.ka));
        assertEquals("-300", text(rows, 1, R.id.ka));
        assertEquals(true, text(rows, 0, R.id.ab).endsWith(": Beta"));
        assertEquals(true, text(rows, 1, R.id.pa).endsWith(": " + alpha));
        screen.pause().stop().destroy();
    }

    /** A new owner's room with its boss seat switched on and priced, as the owner's seat dialogs do. */
    private long bossSeatRoom(String title, long price) {
        user.signUp();
        long roomId = user.openRoom(title, null);
        Map<String, String> on = ParamUtil.getDefaultParam();
        on.put("roomId", String.valueOf(roomId));
        on.put("type", "1");
        user.post(NewUrl.getBossSeatSwitchUrl(), on);
        Map<String, String> priced = ParamUtil.getDefaultParam();
        priced.put("roomId", String.valueOf(roomId));
        priced.put("price", String.valueOf(price));
        user.post(NewUrl.getBossUpdatePriceUrl(), priced);
        user.signOut();
        return roomId;
    }

    /** The seat taken as the price dialog's micUp does (BossCtrl); the answer's type (0 taken, 1 too little gold). */
    private int take(long roomId) {
        Map<String, String> up = ParamUtil.getDefaultParam();
        up.put("roomId", String.valueOf(roomId));
        up.put("type", "0");
        Map<String, Object> answer = user.post(NewUrl.getBossMicUpUrl(), up);
        return ((Number) answer.get("type")).intValue();
    }

    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
