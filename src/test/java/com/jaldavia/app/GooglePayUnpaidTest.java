/*
 * Starts a Google Play recharge with two owned purchases preloaded into the billing test stub, and
 * collects each failure event the controller posts. The purchase listed first is an earlier one;
 * the second matches the product and order passed to startGooglePay. The test waits until two
 * failures have arrived, checks that both carry the same code, and then checks that the stub's
 * owned list is empty. @After clears the stub's static purchase list, so no purchase carries over
 * into another test.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.android.billingclient.api.AccountIdentifiers;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.Purchase;
import com.base.core.pay.PayEvent;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.GooglePayParams;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A Google Play recharge as the charge screen starts it (IUserMgr.getGooglePayCtrl().startGooglePay):
 * an earlier purchase still owned is handled first; then the billing flow's purchase comes back through
 * GooglePayCtrl's billing callback (PurchasesUpdatedTask). Each is consumed and sent for verification;
 * the backend finds them unpaid and the controller reports each failure.
 */
@RunWith(RobolectricTestRunner.class)
public class GooglePayUnpaidTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    /**
     * With ThreadMode.POSTING, EventBus calls the subscriber on whatever thread posts the event,
     * while waitFor reads this list from the test thread, so the list must tolerate concurrent add
     * and read.
     */
    private final List<PayEvent.OnPayFailed> failed = new CopyOnWriteArrayList<>();

    @After
    public void release() {
        BillingClient.setTestPurchases(Collections.emptyList());
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onPayFailed(PayEvent.OnPayFailed event) {
        failed.add(event);
    }

    @Test
    public void purchasesTheBackendFindsUnpaidAreConsumedAndReportedAsFailed() {
        user.signUp();
        Robolectric.buildActivity(Activity.class).setup();
        // ORD0/coins_300 stands for the earlier unconsumed purchase, and ORD1/coins_60 matches the
        // GooglePayParams started below, so each path yields one failure.
        BillingClient.setTestPurchases(Arrays.asList(
                new Purchase("GPA.0", "com.example", Collections.singletonList("coins_300"), "token-0",
                        Purchase.PurchaseState.PURCHASED, new AccountIdentifiers("ORD0", null), null),
                new Purchase("GPA.1", "com.example", Collections.singletonList("coins_60"), "token-1",
                        Purchase.PurchaseState.PURCHASED, new AccountIdentifiers("ORD1", null), null)));

        SC.getService(IUserService.class).getMgr().getGooglePayCtrl().startGooglePay(new GooglePayParams("coins_60", "ORD1", "0.99"));
        // The controller posts exactly one failure per purchase, so waiting for two covers both
        // the earlier purchase and the new one.
        waitFor(() -> failed.size() >= 2);

        assertEquals(300901, failed.get(0).getCode());
        assertEquals(300901, failed.get(1).getCode());
        // The list is empty only because both purchases were consumed, even though the backend
        // refused to verify them.
        assertTrue(BillingClient.getTestPurchases().isEmpty());
    }
}
