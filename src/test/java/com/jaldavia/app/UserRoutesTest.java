package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import backendstub.Store;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.user.bean.UserIllustratedInfo;
import com.jaldavia.user.gift.illustrated.UserGiftIllustratedActivity;
import com.jaldavia.user.money.UserWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * The user root's routes (App registers ARouter$$Root$$user): the user module's illustrated-book
 * entry routes /MGMine/UserGiftIllustrated with the uid, and the screen lists the backend's book;
 * its wallet entry routes /MGWallet/Wallet to the wallet screen.
 */
@RunWith(RobolectricTestRunner.class)
public class UserRoutesTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void userRoutesOpenTheIllustratedBookAndTheWallet() throws Exception {
        Application app = user.app;
        long uid = user.signUp();
        Store store = user.store();
        store.giftRecords.add(Store.m("uid", uid, "targetUid", uid, "giftId", 3, "giftNum", 1L, "goldPrice", store.gifts.get(3).goldPrice, "roomId", 0L, "createTime", System.currentTimeMillis()));

        SC.get(IUserModuleSvr.class).startUserIllustratedPage(uid);
        Intent book = shadowOf(app).getNextStartedActivity();
        assertEquals(UserGiftIllustratedActivity.class.getName(), book.getComponent().getClassName());
        UserGiftIllustratedActivity screen = Robolectric.buildActivity(UserGiftIllustratedActivity.class, book).setup().get();
        List<UserIllustratedInfo> items = screen.getItems();
        waitFor(() -> !items.isEmpty());
        assertEquals(store.gifts.size(), items.size());
        for (UserIllustratedInfo item : items) {
            assertEquals(uid, item.getUid());
            assertEquals(item.getName(), "Cake".equals(item.getName()), item.getLight());
        }
        assertTrue(screen.getPageDelegate().getAdapter().getItemCount() > items.size());

        SC.get(IUserModuleSvr.class).startMoney(app);
        assertEquals(UserWalletActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
