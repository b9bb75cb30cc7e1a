/*
 * Three accounts are signed up in turn on one rule, so each signUp replaces the previous session:
 * the receiver, then a sender who sends a gift to the receiver, then the viewer, who stays signed
 * in. The viewer waits for the room socket, joins square room 0 and opens the wall by its route.
 * The wall's first row is read from its adapter, then a gift sent with the sender's credentials
 * must replace that first row. The screen is torn down in the finally block even when an assertion
 * fails.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.im.custom.bean.message.BroadcastBean;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.square.HomeSquareActivity;
import com.jaldavia.home.square.broadcastwall.BroadcastWallFragment;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.connect.IConnectSvr;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * The square (route /MGMessageHOME/GiftWall, HomeSquareActivity, its gift wall
 * BroadcastWallFragment): the wall lists the gifts sent, from the backend's history; a user in the
 * square (joined over the room socket, as the main screen joins it) sees another user's new gift
 * added on top.
 */
@RunWith(RobolectricTestRunner.class)
public class SquareWallTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theWallListsGiftsAndAddsANewOne() throws Exception {
        // signUp returns the new account's uid, kept to match the wall's sender and receiver
        // fields.
        long receiver = user.signUp();
        user.signOut();
        long sender = user.signUp();
        // The balance is set straight in the backend's store, before the gift request.
        user.store().user(sender).gold = 100;
        // Gift id 2 with number 3: the wall later shows it as "Heart" with number 3.
        user.sendChatGift(receiver, 2, 3);
        user.signOut();
        long viewer = user.signUp();
        // The join below goes over this connection, so it waits until the socket reports
        // connected.
        waitFor(() -> SC.getService(IConnectSvr.class).isConnected());
        AtomicBoolean joined = new AtomicBoolean();
        SC.getService(IConnectSvr.class).enterSquareRoom(0L, new IMCallBack() {
            @Override
            public void onSuccess(String data) {
                joined.set(true);
            }

            @Override
            public void onError(int errorCode, String errorMsg) {
                // An error fails the test with the server's message; on success the flag lets the
                // wait end.
                throw new AssertionError(errorMsg);
            }
        });
        waitFor(joined::get);

        RouterManager.INSTANCE.openPage("/MGMessageHOME/GiftWall", null);
        // openPage only records an intent under Robolectric; the activity is built from that next
        // started intent, and setup runs it through create, start and resume.
        ActivityController<HomeSquareActivity> screen =
                Robolectric.buildActivity(HomeSquareActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try {
            BroadcastWallFragment wall = SignedInUser.fragment(screen.get().getSupportFragmentManager(), BroadcastWallFragment.class);
            RecyclerView list = SignedInUser.find(wall.requireView(), RecyclerView.class).get(0);
            // The history arrives asynchronously, so it waits for both an adapter and a non-empty
            // list.
            waitFor(() -> list.getAdapter() != null && !((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().isEmpty());
            List<?> rows = ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
            BroadcastBean heart = (BroadcastBean) rows.get(0);
            assertEquals("Heart", heart.getGiftName());
            assertEquals(3, heart.getGiftNumber());
            assertEquals(sender, heart.getSendUid());
            assertEquals(receiver, heart.getReceiveUid());

            // The sender, on their own device, gives the viewer a rose: it is added on top.
            user.requestAs(sender, "/present-center/present/sendGiftInPrivateChat?giftId=1&giftNum=1&targetUid=" + viewer).getResponseCode();
            BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
            // The new gift reaches the viewer over the socket; it must become row 0, with the
            // viewer as receiver.
            waitFor(() -> "Rose".equals(((BroadcastBean) adapter.getData().get(0)).getGiftName()));
            assertEquals(viewer, ((BroadcastBean) adapter.getData().get(0)).getReceiveUid());
        } finally {
            screen.pause().stop().destroy();
        }
    }
}
