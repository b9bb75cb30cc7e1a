/*
 * Drives the mall end to end under Robolectric against the backend stub: a fresh user signs up,
 * claims the register gift (500 gold), and ShopActivity is built from the intent that
 * startWithType records. Each test then reaches the car tab's list inside MallFragment, lays the
 * screen out, picks the second car and either buys it or gives it through the buy, confirm and
 * send dialogs. The stub's gold and its "own.car.2" settings key are the final evidence. The two
 * tests share only the SignedInUser rule and the layOut helper.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.mobile.ui.me.shopping.activity.GiveGoodsActivity;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.me.shopping.adapter.ShopAdapter;
import com.jaldavia.mobile.ui.me.shopping.fragment.MallFragment;
import com.jaldavia.mobile.ui.me.shopping.fragment.ShopFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backendstub.Store;

/**
 * The mall as the mall route opens it (ShopActivity on its mall tab, MallFragment): the car tab's
 * ShopFragment lists the backend's cars (DressUpPresenter, DressUpModel.getDressUpList); a car
 * picked opens the buy dialog, and bought with gold (confirmed) goes through DressUpPresenter and
 * DressUpModel.buyDressUp to the backend, which takes its price and gives the user the car; the
 * reloaded list shows it bought.
 */
@RunWith(RobolectricTestRunner.class)
public class MallBuyTest {
    /**
     * The rule supplies the app, the backend stub Store and the sign-up, post and tap helpers.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aCarBoughtWithGoldTakesItsPriceAndIsTheUsers() throws Exception {
        long uid = user.signUp();
        // The gift's 500 gold less car 2's price of 200 gives the 300 asserted after each
        // purchase.
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam()); // 500 coins
        Store store = user.store();

        // Under Robolectric, starting a screen only records its intent, so the intent is read back
        // and the activity is built from it by hand.
        ShopActivity.startWithType(user.app, 5); // the mall tab, as the mall route opens it
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        assertEquals(ShopActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<ShopActivity> screen = Robolectric.buildActivity(ShopActivity.class, opened).setup();
        try {
            // Optional.get throws if no MallFragment is attached, which fails the test early.
            MallFragment mall = (MallFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MallFragment).findFirst().get();
            TextView gold = mall.requireView().findViewById(R.id.A2);
            // The gold label fills in asynchronously from the backend, so the test polls rather
            // than reads once.
            waitFor(() -> "500".contentEquals(gold.getText()));
            // Several ShopFragments sit in the mall; the car tab is the one whose "type" argument
            // is 1.
            Fragment cars = mall.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ShopFragment && f.requireArguments().getInt("type") == 1).findFirst().get();
            RecyclerView list = cars.requireView().findViewById(R.id.p8);
            ShopAdapter adapter = (ShopAdapter) list.getAdapter();
            waitFor(() -> adapter.getData().size() == 4);
            // A RecyclerView creates its row views only once it is measured and laid out; without
            // this, row(list, 1) finds no holder.
            layOut(screen.get());
            RecyclerView.ViewHolder second = row(list, 1);
            assertEquals("car 2", ((TextView) second.itemView.findViewById(R.id.A6)).getText().toString());
            assertEquals("200", ((TextView) second.itemView.findViewById(R.id.K9)).getText().toString());

            second.itemView.performClick();
            // Waiting 200 ms covers the 100 ms delay before the buy dialog is added under its tag.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the buy dialog opens 100 ms after the pick
            Fragment buy = mall.getChildFragmentManager().findFragmentByTag("ShopNormalBuyDialog");
            SignedInUser.tapOnScreen(buy.requireView().findViewById(R.id.text_view3)); // with gold
            shadowOf(Looper.getMainLooper()).idle();
            // The gold confirmation is a plain Dialog rather than a fragment, so it is reached
            // through ShadowDialog.
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            // The test waits for ownership before reading gold, so the 300 check sees the finished
            // purchase.
            waitFor(() -> store.user(uid).settings.containsKey("own.car.2")); // the backend takes the gold first
            assertEquals(300, store.user(uid).gold);
            waitFor(() -> ShadowToast.showedToast(user.app.getString(R.string.u)));
            // Only index 1, the car picked, turns bought; index 0 stays unbought, which shows the
            // list was reloaded per item.
            waitFor(() -> adapter.getData().size() == 4 && adapter.getData().get(1).isBuy() && !adapter.getData().get(0).isBuy());
        } finally {
            screen.pause().stop().destroy();
        }
    }

    @Test
    public void aCarGivenToAFollowedUserIsTheirsAndCostsItsPriceOnce() throws Exception {
        // The second sign-up is the buyer; the friend is only a target, followed directly in the
        // stub so the give screen lists them.
        long friend = user.signUp();
        long uid = user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam()); // 500 coins
        Store store = user.store();
        store.user(uid).following.add(friend);

        ShopActivity.startWithType(user.app, 5);
        ActivityController<ShopActivity> screen = Robolectric.buildActivity(ShopActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        // It stays null if the test fails before the give screen opens, which is why finally
        // checks it.
        ActivityController<GiveGoodsActivity> give = null;
        try {
            MallFragment mall = SignedInUser.fragment(screen.get().getSupportFragmentManager(), MallFragment.class);
            Fragment cars = mall.getChildFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof ShopFragment && f.requireArguments().getInt("type") == 1).findFirst().get();
            RecyclerView list = cars.requireView().findViewById(R.id.p8);
            waitFor(() -> list.getAdapter().getItemCount() == 4);
            layOut(screen.get());
            row(list, 1).itemView.performClick(); // car 2, as the test above picks it
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            Fragment buy = mall.getChildFragmentManager().findFragmentByTag("ShopNormalBuyDialog");
            SignedInUser.tapOnScreen(buy.requireView().findViewById(R.id.text_view5)); // Give
            // The give screen is started from ShopActivity itself, so that activity's shadow holds
            // its intent.
            Intent opened = shadowOf(screen.get()).getNextStartedActivity();
            give = Robolectric.buildActivity(GiveGoodsActivity.class, opened).setup().visible();
            RecyclerView follows = give.get().findViewById(R.id.m8);
            // The adapter's data is counted rather than its item count, which would also include
            // an empty-state view.
            waitFor(() -> ((BaseQuickAdapter<?, ?>) follows.getAdapter()).getData().size() == 1); // the row, not the empty view
            RecyclerView.ViewHolder who = row(follows, 0);
            assertEquals(store.user(friend).nick, ((TextView) who.itemView.findViewById(R.id.fans_name)).getText().toString());
            SignedInUser.tapOnScreen(who.itemView.findViewById(R.id.fans_share_button));
            SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)); // the send dialog opens 100 ms after the confirm
            Fragment send = give.get().getSupportFragmentManager().findFragmentByTag("ShopNormalSendDialog");
            SignedInUser.tapOnScreen(send.requireView().findViewById(R.id.text_view3)); // with gold
            // The friend gains the car, the giver pays its 200 once (500 → 300) and does not get a
            // copy.
            waitFor(() -> store.user(friend).settings.containsKey("own.car.2"));
            assertEquals(300, store.user(uid).gold);
            assertFalse(store.user(uid).settings.containsKey("own.car.2"));
        } finally {
            if (give != null) give.pause().stop().destroy();
            screen.pause().stop().destroy();
        }
    }

    /**
     * Exact measure specs force a 1080x1920 size whatever the window reports, then layout places
     * every child so rows exist and can be tapped.
     */
    static void layOut(Activity activity) {
        View root = activity.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }
}
