/*
 * Checks that a newly registered user's claimed registration gift shows on both backpack screens.
 * The user signs up and posts the gift-package claim with the default parameters. Then two screens
 * are built in turn: the route's MyKnapsackActivity, and ShopKnapsackActivity started from a plain
 * activity. On each, the first fragment of the page type is found, and roses waits for its list
 * adapter to fill before asserting one entry with gift id 1 and count 10.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.user.bean.KnapsackInfo;
import com.jaldavia.gift.shop.car.ShopCarFragment;
import com.jaldavia.gift.shop.knapsack.ShopKnapsackActivity;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.me.shopping.activity.MyKnapsackActivity;
import com.jaldavia.mobile.ui.me.shopping.adapter.GiftKnapsackAdapter;
import com.jaldavia.mobile.ui.me.shopping.fragment.GiftKnapsackFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * The backpack, from its screens: a new user's registration package, claimed on the backend, lists
 * as one backpack gift of 10 roses on the user's backpack (the route /MGMineCOMMON/MallMyDress,
 * MyKnapsackActivity's gift page GiftKnapsackFragment, GiftKnapsackPresenter) and on the room's
 * backpack screen (ShopKnapsackActivity, whose pages are ShopCarFragments over ShopCarPresenter).
 */
@RunWith(RobolectricTestRunner.class)
public class KnapsackListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theRegistrationRosesShowInTheBackpackScreens() {
        user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());

        RouterManager.INSTANCE.openPage("/MGMineCOMMON/MallMyDress", null);
        // The router starts the screen itself, so its intent is read from the application's shadow
        // rather than from any activity's.
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        ActivityController<MyKnapsackActivity> mine = Robolectric.buildActivity(MyKnapsackActivity.class, opened).setup();
        try {
            roses(page(mine.get(), GiftKnapsackFragment.class).requireView().findViewById(R.id.j8));
        } finally {
            // Done in finally so the first screen is torn down even when roses fails, before the
            // second screen is built.
            mine.pause().stop().destroy();
        }

        // ShopKnapsackActivity.launch needs an activity to start from; this set-up activity's
        // shadow records the intent it starts.
        Activity room = Robolectric.buildActivity(Activity.class).setup().get();
        ShopKnapsackActivity.launch(room);
        ActivityController<ShopKnapsackActivity> backpack =
                Robolectric.buildActivity(ShopKnapsackActivity.class, shadowOf(room).getNextStartedActivity()).setup();
        try {
            RecyclerView pack = page(backpack.get(), ShopCarFragment.class).requireView().findViewById(R.id.query_car_info);
            roses(pack);
            assertTrue(pack.getHeight() > 0); // the pager has the screen below its tabs
        } finally {
            backpack.pause().stop().destroy();
        }
    }

    /**
     * Takes the first fragment of the requested type that the activity's support fragment manager
     * currently holds; if there is none, Optional.get throws and the test fails.
     */
    private static <T extends Fragment> T page(androidx.fragment.app.FragmentActivity screen, Class<T> type) {
        return type.cast(screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).findFirst().get());
    }

    private static void roses(RecyclerView list) {
        // The list fills after the screen is set up, so this polls until the adapter is a
        // GiftKnapsackAdapter with at least one entry; the size check then requires exactly one.
        waitFor(() -> list.getAdapter() instanceof GiftKnapsackAdapter && !((GiftKnapsackAdapter) list.getAdapter()).getData().isEmpty());
        List<KnapsackInfo> gifts = ((GiftKnapsackAdapter) list.getAdapter()).getData();
        assertEquals(1, gifts.size());
        assertEquals(1, gifts.get(0).getGiftId());
        assertEquals(10, gifts.get(0).getUserGiftPurseNum());
    }
}
