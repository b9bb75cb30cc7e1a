package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.util.Log;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import com.base.core.Constants;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.ChargeProduct;
import com.jaldavia.user.databinding.UserActivityChargeWithdrawBinding;
import com.jaldavia.user.money.UserWalletActivity;
import com.jaldavia.user.money.charge.UserChargeActivity;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import backendstub.Store;

/**
 * The recharge screen (UserChargeActivity, ChargePresenter, the charge service, GooglePayCtrl), opened by the
 * wallet's charge cell (UserWalletActivity.openCharge, tapped at its middle) under the backend's native pay
 * channel (the start config's payChannel 1): it lists the backend's coin packages, and buying one goes to the
 * billing stand-in, which sells nothing: the cancel closes the screen's loading dialog, and the coins stay as they were.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private UserEvent.OnGetWalletInfo wallet;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onWallet(UserEvent.OnGetWalletInfo event) {
        wallet = event;
    }

    @Test
    public void buyingACoinPackageReachesTheStoreAndLeavesTheCoins() throws Exception {
        user.signUp();
        Store store = user.store();
        store.config.put("payChannel", 1); // the backend's pay channel: the native screen
        try {
            SC.destroy(IAppSvr.class); // the app's next start: its start config not asked yet
            user.launch(); // the splash asks the start config, then hands on to the main screen
            user.open(MainActivity.class, SignedInUser.started(MainActivity.class));
            waitFor(() -> Constants.BELL_CHANNEL_PAY_TYPE == 1);
            RouterManager.INSTANCE.routeTo("migo://MGWallet/Wallet");
            UserWalletActivity wallet = user.open(UserWalletActivity.class, SignedInUser.started(UserWalletActivity.class));
            SignedInUser.tapOnScreen(wallet.findViewById(com.jaldavia.user.R.id.P3)); // the wallet's charge cell
            buyFrom(user.open(UserChargeActivity.class, SignedInUser.started(UserChargeActivity.class)));
        } finally {
            store.config.put("payChannel", 0);
            Constants.BELL_CHANNEL_PAY_TYPE = 0; // the process keeps the config it loaded: the next test's app starts with none
        }
    }

    private void buyFrom(UserChargeActivity activity) {
        UserActivityChargeWithdrawBinding screen = UserActivityChargeWithdrawBinding.bind(
                ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> wallet != null && screen.listView.getAdapter() != null);
        long coins = wallet.getWalletInfo().getGoldNum();
        // The screen takes the same wallet event on the main thread.
        waitFor(() -> String.valueOf(coins).contentEquals(screen.textView1.getText()));

        ListAdapter products = screen.listView.getAdapter();
        assertEquals(4, products.getCount());
        assertEquals(60, ((ChargeProduct) products.getItem(0)).getGoldNum());
        assertTrue(screen.button.isEnabled());

        ShadowLog.clear();
        SignedInUser.tapOnScreen(screen.button);
        waitFor(() -> ShadowLog.getLogsForTag("GooglePayCtrl").stream()
                .anyMatch(l -> l.msg.startsWith("onPurchasesUpdated result: 1,")));
        assertTrue(ShadowLog.getLogsForTag("GooglePayCtrl").stream()
                .anyMatch(l -> l.type == Log.INFO && l.msg.startsWith("realPay skuDetails.sku = coins_60")));
        // The cancel (no purchase list) reaches the screen's pay listener: its loading dialog closes, the cancel is told.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertTrue(ShadowToast.showedToast(activity.getString(com.jaldavia.user.R.string.user_pay_cancel)));

        wallet = null;
        SC.getService(IUserService.class).getChargeMgr().refreshWalletInfo();
        waitFor(() -> wallet != null);
        assertEquals(coins, wallet.getWalletInfo().getGoldNum());
    }
}
