package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityBankCardBinding;
import com.jaldavia.user.databinding.UserActivityBankListBinding;
import com.jaldavia.user.databinding.UserActivityCashBinding;
import com.jaldavia.user.databinding.UserActivityWalletBinding;
import com.jaldavia.user.money.UserWalletActivity;
import com.jaldavia.user.money.cash.UserCashActivity;
import com.jaldavia.user.money.cash.bank.UserBankCardActivity;
import com.jaldavia.user.money.cash.list.UserBankListActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


/**
 * Withdrawing income from the wallet (its cash entry, UserWalletActivity.openCash, whose tap id is a
 * hidden one, shown to a user on the backend's withdraw list): the cash screen (UserCashActivity, CashPresenter, ChargeMgr) asks for a bank card; one
 * typed on UserBankCardActivity (every field needed) is bound and shown; a product of more diamonds
 * than the wallet holds is refused, a smaller one takes its diamonds (the submit found by its word "Withdraw", tapped
 * at its middle); the card list
 * (UserBankListActivity) unbinds the card in its edit mode.
 */
@RunWith(RobolectricTestRunner.class)
public class WithdrawTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aBoundCardTakesAWithdrawalAndIsUnbound() throws Exception {
        long uid = user.signUp();
        user.bindPhone("3125550177");
        Store store = user.store();
        store.user(uid).diamonds = 6000;
        store.user(uid).withdrawWhitelist = true; // the operators' withdraw list (no screen puts a user on it)

        SC.get(IUserModuleSvr.class).startMoney(user.app);
        ActivityController<UserWalletActivity> wallet = Robolectric.buildActivity(UserWalletActivity.class,
                shadowOf(user.app).getNextStartedActivity()).setup();
        UserActivityWalletBinding entries = UserActivityWalletBinding.bind(((ViewGroup) wallet.get().findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> entries.footerText.getVisibility() == View.VISIBLE); // the withdraw entry, shown for the list's users
        SignedInUser.tapOnScreen(entries.footerText);
        ActivityController<UserCashActivity> cash = Robolectric.buildActivity(UserCashActivity.class,
                shadowOf(wallet.get()).getNextStartedActivity()).setup();
        UserActivityCashBinding screen = UserActivityCashBinding.bind(((ViewGroup) cash.get().findViewById(android.R.id.content)).getChildAt(0));
        RecyclerView products = screen.recyclerView;
        waitFor(() -> products.getAdapter() != null && products.getAdapter().getItemCount() == 3);
        assertEquals(View.VISIBLE, screen.linearLayoutSecond.getVisibility());

        screen.linearLayoutSecond.performClick();
        ActivityController<UserBankCardActivity> card = Robolectric.buildActivity(UserBankCardActivity.class,
                shadowOf(cash.get()).getNextStartedActivity()).setup();
        UserActivityBankCardBinding form = UserActivityBankCardBinding.bind(((ViewGroup) card.get().findViewById(android.R.id.content)).getChildAt(0));
        EditText[] fields = {form.etCardCvv, form.etCardDate2, form.etCardId2, form.etCardId6, form.etCardDate8, form.etCardDate7,
                form.etCardId, form.etCardId5, form.etCardDate6, form.etCardId4, form.etCardId3, form.etCardId7};
        for (EditText field : fields) field.setText("x" + field.getId());
        form.etCardId2.setText("");
        assertFalse(form.btnCenterImTips.isEnabled());
        form.etCardId2.setText("River Bank");
        assertTrue(form.btnCenterImTips.isEnabled());
        form.btnCenterImTips.performClick();
        waitFor(() -> card.get().isFinishing());
        card.pause().stop().destroy();
        waitFor(() -> screen.relativeLayout.getVisibility() == View.VISIBLE);
        assertEquals("River Bank", screen.textView2.getText().toString());
        assertEquals(1, store.bankCards.size());

        choose(products, 2); // 10000 diamonds: more than the wallet holds
        VoiceRoomPkTest.tapWord(screen.getRoot(), "Withdraw"); // the submit, found by its word
        waitFor(() -> ShadowToast.showedToast("not enough diamonds"));
        assertEquals(6000, store.user(uid).diamonds);
        choose(products, 1); // 5000 diamonds for USD 50.00
        VoiceRoomPkTest.tapWord(screen.getRoot(), "Withdraw");
        waitFor(() -> ShadowToast.showedToast(cash.get().getString(R.string.user_withdrawal_success)));
        assertEquals(1000, store.user(uid).diamonds);
        assertTrue(store.bills.stream().anyMatch(b -> Long.valueOf(uid).equals(b.get("uid")) && Integer.valueOf(7).equals(b.get("type"))));

        screen.relativeLayout.performClick();
        ActivityController<UserBankListActivity> banks = Robolectric.buildActivity(UserBankListActivity.class,
                shadowOf(cash.get()).getNextStartedActivity()).setup();
        UserActivityBankListBinding list = UserActivityBankListBinding.bind(((ViewGroup) banks.get().findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> list.rvMine.getAdapter().getItemCount() == 2 && list.rvMine.findViewHolderForAdapterPosition(0) != null);
        list.bt.getIvRight().performClick(); // edit mode
        waitFor(() -> list.rvMine.findViewHolderForAdapterPosition(0) != null
                && list.rvMine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_bank_delete).getVisibility() == View.VISIBLE);
        list.rvMine.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.user_bank_delete).performClick();
        ShadowDialog.getLatestDialog().findViewById(com.jaldavia.app.R.id.dialog_ok).performClick();
        waitFor(() -> list.rvMine.getAdapter().getItemCount() == 1);
        assertTrue(store.bankCards.isEmpty());
        banks.pause().stop().destroy();
        cash.pause().stop().destroy();
        wallet.pause().stop().destroy();
    }

    /** Taps a product row of the cash list. */
    private static void choose(RecyclerView products, int position) {
        waitFor(() -> products.findViewHolderForAdapterPosition(position) != null);
        products.findViewHolderForAdapterPosition(position).itemView.performClick();
    }
}
