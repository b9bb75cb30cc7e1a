package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.user.bean.DressUpBean;
import com.jaldavia.app.databinding.CommonDialogFragmentShopSvipBinding;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.me.shopping.activity.MyKnapsackActivity;
import com.jaldavia.mobile.ui.me.shopping.adapter.MyDressUpAdapter;
import com.jaldavia.mobile.ui.me.shopping.fragment.MyDressUpFragment;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.jaldavia.user.main.dressup.DressUpGiftAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The user's dress-ups as their route opens them (/MGMineCOMMON/MallMyDress, MyKnapsackActivity,
 * MyDressUpFragment, MyDressUpPresenter): two cars bought in the mall list from the backpack; one
 * picked and equipped (its action button, then the dialog's OK) goes through DressUpModel's
 * equipment request, the backend marks it in use, and the reloaded list shows it in use, first. A visitor
 * opening the wearer's profile (UserInfoDetailActivity's personal tab, DressUpGiftAdapter) sees it in the dress-up grid.
 */
@RunWith(RobolectricTestRunner.class)
public class MyDressUpEquipTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aBoughtCarEquippedIsInUse() throws Exception {
        long uid = user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam()); // 500 coins
        for (String id : new String[]{"1", "2"}) {
            Map<String, String> buy = ParamUtil.getDefaultParam(); // as DressUpModel.buyDressUp sends a gold purchase
            buy.put("type", "1");
            buy.put("carId", id);
            buy.put("payType", "1");
            user.post(UriProvider.purseCar(), buy);
        }
        Store store = user.store();

        RouterManager.INSTANCE.openPage("/MGMineCOMMON/MallMyDress", null);
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        assertEquals(MyKnapsackActivity.class.getName(), opened.getComponent().getClassName());
        ActivityController<MyKnapsackActivity> screen = Robolectric.buildActivity(MyKnapsackActivity.class, opened).setup();
        try {
            MyDressUpFragment mine = (MyDressUpFragment) screen.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof MyDressUpFragment).findFirst().get();
            RecyclerView list = mine.requireView().findViewById(R.id.j8);
            MyDressUpAdapter adapter = (MyDressUpAdapter) list.getAdapter();
            waitFor(() -> adapter.getData().size() == 2);
            assertFalse(adapter.getData().get(0).isEquipment() || adapter.getData().get(1).isEquipment());
            assertEquals(2, adapter.getData().get(1).getDressUpId());
            MallBuyTest.layOut(screen.get());

            list.findViewHolderForAdapterPosition(1).itemView.performClick();
            mine.requireView().findViewById(R.id.da).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok).performClick();
            waitFor(() -> "2".equals(store.user(uid).settings.get("equip.car")));
            // the reloaded list: the car in use first
            waitFor(() -> !adapter.getData().isEmpty() && adapter.getData().get(0).getDressUpId() == 2);
            List<DressUpBean> cars = adapter.getData();
            assertEquals(2, cars.size());
            assertEquals(true, cars.get(0).isEquipment());
            assertFalse(cars.get(1).isEquipment());
        } finally {
            screen.pause().stop().destroy();
        }

        // A visitor opens the wearer's profile: its personal tab's dress-up grid shows the worn car, its days left and its kind.
        user.signOut();
        user.signUp();
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(uid).visible();
        try {
            RecyclerView grid = SignedInUser.find(profile.get().getWindow().getDecorView(), RecyclerView.class).stream()
                    .filter(l -> l.getAdapter() instanceof DressUpGiftAdapter).findFirst().get();
            DressUpGiftAdapter worn = (DressUpGiftAdapter) grid.getAdapter();
            waitFor(() -> worn.getData().size() == 1);
            View cell = SignedInUser.row(grid, 0).itemView;
            TextView days = cell.findViewById(com.jaldavia.user.R.id.F6), kind = cell.findViewById(com.jaldavia.user.R.id.v5);
            days.requestRectangleOnScreen(new Rect(0, 0, days.getWidth(), days.getHeight()), true); // the page scrolled down to the cell's last word, as a user does
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(VoiceRoomPkTest.whole(cell.findViewById(com.jaldavia.user.R.id.U1)) && VoiceRoomPkTest.whole(days) && VoiceRoomPkTest.whole(kind));
            assertEquals("7", days.getText().toString());
            assertEquals(profile.get().getString(com.jaldavia.user.R.string.dress_up_car), kind.getText().toString());
        } finally {
            profile.pause().stop().destroy();
        }
    }

    /**
     * The SVIP custom background, bought and its picture uploaded, lists with its picture; picked, its Renew opens the
     * renewal (ShopSvipDialog, paid with gold, then the confirmation), which customizeBgRenew charges, its end 30 days
     * later in the Store; again with too little gold, refused with the backend's message and nothing changed.
     */
    @Test
    public void theCustomBackgroundIsListedAndRenewedWithGold() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        long end = System.currentTimeMillis() + 5 * 86_400_000L;
        store.user(uid).settings.put("own.background.100", String.valueOf(end)); // bought
        store.user(uid).settings.put("background.100.pic", "custom-bg.png"); // its picture uploaded
        store.user(uid).gold = 150;

        RouterManager.INSTANCE.openPage("/MGMineCOMMON/MallMyDress", null);
        ActivityController<MyKnapsackActivity> screen = Robolectric.buildActivity(MyKnapsackActivity.class, shadowOf(user.app).getNextStartedActivity()).setup().visible();
        try {
            MyDressUpFragment mine = SignedInUser.fragment(screen.get().getSupportFragmentManager(), MyDressUpFragment.class);
            RecyclerView list = mine.requireView().findViewById(R.id.j8);
            MyDressUpAdapter adapter = (MyDressUpAdapter) list.getAdapter();
            waitFor(() -> adapter.getData().size() == 1);
            DressUpBean bg = adapter.getData().get(0);
            assertEquals(9, bg.getType());
            assertTrue(bg.isCustomBg());
            assertEquals("custom-bg.png", bg.getPic());
            assertEquals("5", bg.getDaysRemaining());

            renew(screen.get(), mine, list);
            waitFor(() -> store.user(uid).gold == 50);
            assertEquals(String.valueOf(end + 30 * 86_400_000L), store.user(uid).settings.get("own.background.100"));

            waitFor(() -> adapter.getData().size() == 1 && adapter.getData().get(0) != bg); // reloaded
            ShadowToast.reset();
            renew(screen.get(), mine, list); // 50 gold: too little
            waitFor(() -> "not enough coins".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(50, store.user(uid).gold);
            assertEquals(String.valueOf(end + 30 * 86_400_000L), store.user(uid).settings.get("own.background.100"));
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /**
     * A pretty ID the operators granted lists; renewed (svip/renew/{id}) for its gold, 30 days more; put in use (the
     * action, then OK: resetToken with it) it is the ID the user's info shows, and taken off (undoPretty) given back.
     */
    @Test
    public void aPrettyIdIsRenewedUsedAndGivenBack() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        long end = System.currentTimeMillis() + 3 * 86_400_000L;
        store.user(uid).settings.put("own.pretty.888888", String.valueOf(end));
        store.user(uid).gold = 600;

        RouterManager.INSTANCE.openPage("/MGMineCOMMON/MallMyDress", null);
        ActivityController<MyKnapsackActivity> screen = Robolectric.buildActivity(MyKnapsackActivity.class, shadowOf(user.app).getNextStartedActivity()).setup().visible();
        try {
            MyDressUpFragment mine = SignedInUser.fragment(screen.get().getSupportFragmentManager(), MyDressUpFragment.class);
            RecyclerView list = mine.requireView().findViewById(R.id.j8);
            MyDressUpAdapter adapter = (MyDressUpAdapter) list.getAdapter();
            waitFor(() -> adapter.getData().size() == 1);
            DressUpBean id = adapter.getData().get(0);
            assertEquals(888888, id.getPrettyNo());
            renew(screen.get(), mine, list);
            waitFor(() -> store.user(uid).gold == 100);
            assertEquals(String.valueOf(end + 30 * 86_400_000L), store.user(uid).settings.get("own.pretty.888888"));

            for (String inUse : new String[]{"888888", null}) { // put in use, then taken off
                waitFor(() -> adapter.getData().size() == 1 && adapter.getData().get(0) != id && (inUse == null) == adapter.getData().get(0).isEquipment());
                DressUpBean shown = adapter.getData().get(0);
                SignedInUser.tapOnScreen(SignedInUser.row(list, 0).itemView);
                SignedInUser.tapOnScreen(mine.requireView().findViewById(R.id.da));
                SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
                waitFor(() -> java.util.Objects.equals(inUse, store.user(uid).settings.get("equip.pretty")) && adapter.getData().get(0) != shown);
            }
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /**
     * A sound wave privilege the operators granted lists; put on (the action, then OK: privilege/operate), it is in use; the
     * filter's popup (ShopManage.showDressUpFilter), its sound waves' row picked, lists it.
     */
    @Test
    public void aGrantedPrivilegeIsPutOn() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        store.user(uid).settings.put("own.soundWave.7", String.valueOf(System.currentTimeMillis() + 86_400_000L));

        RouterManager.INSTANCE.openPage("/MGMineCOMMON/MallMyDress", null);
        ActivityController<MyKnapsackActivity> screen = Robolectric.buildActivity(MyKnapsackActivity.class, shadowOf(user.app).getNextStartedActivity()).setup().visible();
        try {
            MyDressUpFragment mine = SignedInUser.fragment(screen.get().getSupportFragmentManager(), MyDressUpFragment.class);
            RecyclerView list = mine.requireView().findViewById(R.id.j8);
            MyDressUpAdapter adapter = (MyDressUpAdapter) list.getAdapter();
            waitFor(() -> adapter.getData().size() == 1);
            DressUpBean wave = adapter.getData().get(0);
            assertEquals(35, wave.getType());
            SignedInUser.tapOnScreen(SignedInUser.row(list, 0).itemView);
            SignedInUser.tapOnScreen(mine.requireView().findViewById(R.id.da));
            SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
            waitFor(() -> "7".equals(store.user(uid).settings.get("equip.soundWave")));
            waitFor(() -> adapter.getData().size() == 1 && adapter.getData().get(0) != wave && adapter.getData().get(0).isEquipment());
            // The filter, tapped, lists the kinds one under another in its popup; the sound waves' row, whole on the screen
            // and tapped, is the filter shown, and the list its sound wave.
            SignedInUser.tapOnScreen(mine.requireView().findViewById(R.id.T7));
            View waves = SignedInUser.row((RecyclerView) shadowOf(user.app).getLatestPopupWindow().getContentView(), 11).itemView;
            assertEquals(screen.get().getString(R.string.N1), RoomRankTest.shownWhole(waves, R.id.Fa));
            SignedInUser.tapOnScreen(waves);
            waitFor(() -> screen.get().getString(R.string.N1).equals(RoomRankTest.shownWhole(mine.requireView(), R.id.ea)) && adapter.getData().size() == 1 && adapter.getData().get(0).getType() == 35);
        } finally {
            screen.pause().stop().destroy();
        }
    }

    /** The first item picked, its Renew, the renewal dialog's gold payment and the confirmation's OK, each tapped. */
    private static void renew(MyKnapsackActivity screen, MyDressUpFragment mine, RecyclerView list) {
        SignedInUser.tapOnScreen(SignedInUser.row(list, 0).itemView);
        View renew = mine.requireView().findViewById(R.id.xa);
        renew.requestRectangleOnScreen(new Rect(0, 0, renew.getWidth(), renew.getHeight()), true); // scrolled to, as a user does
        shadowOf(Looper.getMainLooper()).idle();
        SignedInUser.tapOnScreen(renew);
        waitFor(() -> mine.getChildFragmentManager().findFragmentByTag("ShopSvipDialog") != null);
        DialogFragment pay = (DialogFragment) mine.getChildFragmentManager().findFragmentByTag("ShopSvipDialog");
        shadowOf(Looper.getMainLooper()).idle();
        SignedInUser.tapOnScreen(CommonDialogFragmentShopSvipBinding.bind(pay.requireView()).tvConfirm);
        SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
    }
}
