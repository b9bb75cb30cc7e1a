package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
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
}
