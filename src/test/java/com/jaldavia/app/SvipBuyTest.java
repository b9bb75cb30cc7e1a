package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.app.databinding.ActivityExchangeRecordsBinding;
import com.jaldavia.app.databinding.CommonDialogFragmentShopSvipBinding;
import com.jaldavia.app.databinding.FragmentSvipBinding;
import com.jaldavia.mobile.ui.me.shopping.activity.ExchangeRecordsActivity;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.mobile.ui.me.shopping.adapter.SvipAdapter;
import com.jaldavia.mobile.ui.me.shopping.fragment.SvipFragment;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/**
 * SVIP gifts on the mall's SVIP tab (ShopActivity's first page, SvipFragment, SvipPresenter,
 * SvipModel): the backend's two SVIP gifts list (the filter's gifts kind, the custom background its room backgrounds
 * kind); one picked is bought with gold in its dialog
 * (ShopSvipDialog, then the confirmation): too little gold offers the recharge; with enough, its
 * price leaves the wallet, its gifts are in the backpack, and the tab's record entry
 * (/MGMineCOMMON/MallExchangeRecord, ExchangeRecordsActivity) lists the purchase.
 */
@RunWith(RobolectricTestRunner.class)
public class SvipBuyTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void anSvipGiftBoughtWithGoldShowsInTheRecords() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        store.user(uid).gold = 50;

        ShopActivity.start(user.app);
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
        try { // left open, the shop's pages would go on hearing later tests' mall events
            SvipFragment svip = (SvipFragment) shop.get().getSupportFragmentManager().getFragments().stream()
                    .filter(f -> f instanceof SvipFragment).findFirst().get();
            FragmentSvipBinding tab = FragmentSvipBinding.bind(svip.requireView());
            RecyclerView gifts = tab.recyclerView;
            waitFor(() -> gifts.getAdapter().getItemCount() == 3 && gifts.findViewHolderForAdapterPosition(0) != null); // two gifts, the custom background

            buyFirst(svip, gifts); // Heart x10 for 100 gold: too little
            String recharge = shop.get().getString(com.jaldavia.app.R.string.K1); // the charge dialog's OK
            waitFor(() -> recharge.contentEquals(((TextView) ShadowDialog.getLatestDialog().findViewById(com.jaldavia.app.R.id.dialog_ok)).getText()));
            ShadowDialog.getLatestDialog().dismiss();
            assertEquals(50, store.user(uid).gold);

            store.user(uid).gold = 150;
            buyFirst(svip, gifts);
            waitFor(() -> svip.getChildFragmentManager().findFragmentByTag("SvipBuySuccessDialog") != null);
            assertEquals(50, store.user(uid).gold);
            assertEquals(Long.valueOf(10), store.user(uid).backpack.get(2L));
            tab.secondLinearLayout.performClick();
            ActivityController<ExchangeRecordsActivity> records = Robolectric.buildActivity(ExchangeRecordsActivity.class,
                    shadowOf(user.app).getNextStartedActivity()).setup();
            RecyclerView rows = ActivityExchangeRecordsBinding.bind(((ViewGroup) records.get().findViewById(android.R.id.content)).getChildAt(0)).recyclerView;
            waitFor(() -> rows.getAdapter().getItemCount() == 1);
            records.pause().stop().destroy();
        } finally {
            shop.pause().stop().destroy();
        }
    }

    @Test
    public void aBoughtCustomBackgroundOffersItsUploadWhichOpensThePicker() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        store.user(uid).gold = 150;

        ShopActivity.start(user.app);
        ActivityController<ShopActivity> shop = Robolectric.buildActivity(ShopActivity.class, shadowOf(user.app).getNextStartedActivity()).setup().visible();
        try {
            SvipFragment svip = SignedInUser.fragment(shop.get().getSupportFragmentManager(), SvipFragment.class);
            FragmentSvipBinding tab = FragmentSvipBinding.bind(svip.requireView());
            RecyclerView gifts = tab.recyclerView;
            waitFor(() -> gifts.getAdapter().getItemCount() == 3);
            // The filter's gifts kind lists the two gifts; its room backgrounds kind the custom background, bought from there.
            assertEquals(List.of(7, 7), filtered(tab, 1));
            assertEquals(List.of(10), filtered(tab, 11));
            SignedInUser.tapOnScreen(SignedInUser.row(gifts, 0).itemView);
            waitFor(() -> svip.getChildFragmentManager().findFragmentByTag("ShopSvipDialog") != null);
            DialogFragment pay = (DialogFragment) svip.getChildFragmentManager().findFragmentByTag("ShopSvipDialog");
            assertEquals("Shop valid days: 30", RoomRankTest.shownWhole(pay.requireView(), R.id.tv_validity)); // the background's days
            SignedInUser.tapOnScreen(CommonDialogFragmentShopSvipBinding.bind(pay.requireView()).tvConfirm);
            SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(com.jaldavia.app.R.id.dialog_ok));
            waitFor(() -> svip.getChildFragmentManager().findFragmentByTag("SvipBackgroundUploadDialog") != null);
            assertEquals(50, store.user(uid).gold);
            assertTrue(store.user(uid).settings.containsKey("own.background.100"));
            DialogFragment upload = (DialogFragment) svip.getChildFragmentManager().findFragmentByTag("SvipBackgroundUploadDialog");
            shadowOf(Looper.getMainLooper()).idle();
            SignedInUser.tapOnScreen(upload.requireView().findViewById(R.id.tv_upload));
            assertNotNull(shop.get().getSupportFragmentManager().findFragmentByTag("PhotoPickerFragment")); // the picker, the crop after
        } finally {
            shop.pause().stop().destroy();
        }
    }

    /** The filter tapped and its kind at a row picked in its popup, each at its middle: the types the list then shows. */
    private List<Integer> filtered(FragmentSvipBinding tab, int kind) {
        SignedInUser.tapOnScreen(tab.roundLinearLayout);
        SignedInUser.tapOnScreen(SignedInUser.row((RecyclerView) shadowOf(user.app).getLatestPopupWindow().getContentView(), kind).itemView);
        return ((SvipAdapter) tab.recyclerView.getAdapter()).getData().stream().map(g -> g.type).toList();
    }

    /** The first gift tapped; its dialog's gold payment confirmed, then the confirmation's OK. */
    private static void buyFirst(SvipFragment svip, RecyclerView gifts) {
        gifts.findViewHolderForAdapterPosition(0).itemView.performClick();
        waitFor(() -> svip.getChildFragmentManager().findFragmentByTag("ShopSvipDialog") != null);
        DialogFragment dialog = (DialogFragment) svip.getChildFragmentManager().findFragmentByTag("ShopSvipDialog");
        CommonDialogFragmentShopSvipBinding pay = CommonDialogFragmentShopSvipBinding.bind(dialog.requireView());
        assertEquals(View.VISIBLE, pay.llGoldsPay.getVisibility());
        pay.tvConfirm.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.jaldavia.app.R.id.dialog_ok).performClick();
    }
}
