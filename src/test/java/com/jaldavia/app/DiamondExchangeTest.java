package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.user.R;
import com.jaldavia.user.money.exchange.UserExchangeActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backendstub.Store;

import java.time.Duration;
import java.util.List;
import java.util.Map;

/**
 * The wallet's diamond exchange, opened by its route (migo://MGWallet/ExchangeCoin, as the exchange
 * notice does): UserExchangeActivity lists the backend's exchange products (ExchangePresenter,
 * ChargeMgr.queryExchangeList) and shows the wallet's diamonds; a product picked and exchanged
 * (ChargeMgr.exchangeGold) turns its diamonds into gold, and the screen shows the diamonds left.
 */
@RunWith(RobolectricTestRunner.class)
public class DiamondExchangeTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aPickedProductTurnsDiamondsIntoGold() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        store.user(uid).diamonds = 150;
        long gold = store.user(uid).gold;

        RouterManager.INSTANCE.routeTo("migo://MGWallet/ExchangeCoin");
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        assertEquals(UserExchangeActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<UserExchangeActivity> screen = Robolectric.buildActivity(UserExchangeActivity.class, opened).setup();
        try {
            TextView diamonds = screen.get().findViewById(R.id.l);
            waitFor(() -> "150".contentEquals(diamonds.getText()));
            assertEquals("", ((TextView) screen.get().findViewById(R.id.d)).getText().toString()); // no exchange award set: none shown
            GridView products = screen.get().findViewById(R.id.i);
            waitFor(() -> products.getAdapter() != null && products.getAdapter().getCount() == 3);

            products.getAdapter().getView(1, null, products).performClick(); // 100 diamonds for 105 gold
            screen.get().findViewById(R.id.k).performClick();
            waitFor(() -> "50".contentEquals(diamonds.getText()));
            assertEquals(50, store.user(uid).diamonds);
            assertEquals(gold + 105, store.user(uid).gold);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /**
     * The operators' exchange award (its end, tips and gifts in the Store): the screen shows the award count and
     * tips (coin/exchange/user/info); Claim with none earned is refused, an exchange earns one, and Claim then takes
     * it (coin/exchange/award): its gifts in the backpack, shown in the prize dialog, the count back to 0.
     */
    @Test
    public void anExchangeEarnsAnAwardTakenOnce() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        store.user(uid).diamonds = 150;
        store.config.put("exchangeAwardEnd", System.currentTimeMillis() + 3_600_000L);
        store.config.put("exchangeAwardTips", "Exchange and win");
        store.config.put("exchangeAwardGifts", List.of(Map.of("giftId", 2, "num", 3)));

        RouterManager.INSTANCE.routeTo("migo://MGWallet/ExchangeCoin");
        ActivityController<UserExchangeActivity> screen = Robolectric.buildActivity(UserExchangeActivity.class,
                shadowOf(user.app).getNextStartedActivity()).setup().visible();
        try {
            TextView count = screen.get().findViewById(R.id.d), tips = screen.get().findViewById(R.id.e);
            waitFor(() -> "0".contentEquals(count.getText()));
            assertEquals("Exchange and win", tips.getText().toString());
            SignedInUser.tapOnScreen(screen.get().findViewById(R.id.b)); // none earned: refused
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("ShowExchangeAwardPrizeDialog"));
            assertTrue(store.user(uid).backpack.isEmpty());

            GridView products = screen.get().findViewById(R.id.i);
            waitFor(() -> products.getChildCount() == 3);
            SignedInUser.tapOnScreen(products.getChildAt(0)); // 10 diamonds
            SignedInUser.tapOnScreen(screen.get().findViewById(R.id.k));
            waitFor(() -> "1".contentEquals(count.getText()));

            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap a while
            SignedInUser.tapOnScreen(screen.get().findViewById(R.id.b));
            waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("ShowExchangeAwardPrizeDialog") != null);
            assertEquals(Long.valueOf(3), store.user(uid).backpack.get(2L));
            waitFor(() -> "0".contentEquals(count.getText()));
            assertEquals("0", store.user(uid).settings.get("exchangeAwards"));
        } finally {
            screen.pause().stop().destroy();
            store.config.keySet().removeAll(List.of("exchangeAwardEnd", "exchangeAwardTips", "exchangeAwardGifts")); // the backend outlives the test
        }
    }
}
