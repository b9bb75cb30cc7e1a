/*
 * Two Robolectric tests drive the wallet screens against the local backend store. The first signs
 * up a recipient and then a sender, who sends a chat gift. It then follows the wallet's tap into
 * the bill screen and reads the gift row from the expense list. The second opens the wallet twice,
 * before and after setting the user's mall flag in the backend store, and checks which entries
 * show. For the flagged user it also follows the reseller record into the web page.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.WebUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.base.core.ParamUtil;
import com.jaldavia.mobile.ui.me.bills.activity.NewBillActivity;
import com.jaldavia.mobile.ui.me.bills.fragment.BillExpenseFragment;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.user.databinding.UserActivityWalletBinding;
import com.jaldavia.user.money.UserWalletActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;


/**
 * The wallet's bill pages (UserWalletActivity -> NewBillActivity -> the bill list pages): a gift
 * sent shows in the sender's expense list as the backend keeps it; a user on the backend's mall list sees the reseller
 * record, which opens its web page, one on no list the exchange alone.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBillTest {
    /**
     * JUnit builds a new test object per method, so each test gets its own rule instance with
     * fresh sign-up, request and store helpers.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSentGiftShowsInTheWalletsExpenseBills() {
        // The first account receives the gift; signing out before the second sign-up makes the
        // sender the current user, whose wallet is opened below.
        long other = user.signUp();
        user.signOut();
        user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        user.sendChatGift(other, 3, 2);

        ActivityController<UserWalletActivity> walletScreen = Robolectric.buildActivity(UserWalletActivity.class).setup();
        // Stays null until the bill screen is built, so the finally block tears down only what was
        // created.
        ActivityController<NewBillActivity> billScreen = null;
        try {
            // The binding wraps the content view's first child, the inflated wallet layout, to
            // reach its views as fields.
            UserActivityWalletBinding screen = UserActivityWalletBinding.bind(
                    ((ViewGroup) walletScreen.get().findViewById(android.R.id.content)).getChildAt(0));
            SignedInUser.tapOnScreen(screen.withdrawLayout);
            Application app = RuntimeEnvironment.getApplication();
            // Under Robolectric a tap only records the intent, so the bill activity is built from
            // that same intent to keep its extras.
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(NewBillActivity.class.getName(), opened.getComponent().getClassName());

            billScreen = Robolectric.buildActivity(NewBillActivity.class, opened).setup();
            BillExpenseFragment expense = null;
            // The last fragment of this type wins; if none is found, expense stays null and the
            // next lookup throws.
            for (Fragment f : billScreen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof BillExpenseFragment) expense = (BillExpenseFragment) f;
            }
            RecyclerView list = expense.requireView().findViewById(com.jaldavia.app.R.id.recycle_view);
            // The adapter fills asynchronously from the backend, so this blocks until it holds two
            // records.
            waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
            // Robolectric runs no real layout pass; measuring and laying out at a fixed 480 by 800
            // lets findViewByPosition return a bound row.
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            // Position 1 is the second record, the one checked for the sent gift.
            View row = list.getLayoutManager().findViewByPosition(1);
            String unit = app.getString(com.jaldavia.app.R.string.gold_unit);
            // The expected text is built from the resource's gold unit, so the check follows
            // whatever that string holds.
            assertEquals("-198" + unit, ((TextView) row.findViewById(com.jaldavia.app.R.id.tv_gift_amount)).getText().toString());
            assertEquals("Cake", ((TextView) row.findViewById(com.jaldavia.app.R.id.tv_gift_name)).getText().toString());
        } finally {
            // Teardown runs in reverse order of creation, and also after a failed assertion.
            if (billScreen != null) billScreen.pause().stop().destroy();
            walletScreen.pause().stop().destroy();
        }
    }

    @Test
    public void theMallListsUsersSeeTheResellerRecordTheOthersTheExchange() throws Exception {
        long uid = user.signUp();
        ActivityController<UserWalletActivity> plain = Robolectric.buildActivity(UserWalletActivity.class).setup();
        UserActivityWalletBinding entries = UserActivityWalletBinding.bind(((ViewGroup) plain.get().findViewById(android.R.id.content)).getChildAt(0));
        LocalBackend.settle(); // the expand info answered: on neither of the operators' lists
        assertEquals(View.GONE, entries.footerText.getVisibility()); // withdraw
        assertEquals(View.GONE, entries.recordLayout.getVisibility()); // the reseller record
        assertEquals(View.VISIBLE, entries.withdrawText.getVisibility()); // the exchange
        plain.pause().stop().destroy();

        user.store().user(uid).mallWhitelist = true; // the operators' mall list (no screen puts a user on it)
        // A freshly built wallet is needed, since only its startup request reads the changed flag.
        ActivityController<UserWalletActivity> listed = Robolectric.buildActivity(UserWalletActivity.class).setup();
        UserActivityWalletBinding shown = UserActivityWalletBinding.bind(((ViewGroup) listed.get().findViewById(android.R.id.content)).getChildAt(0));
        // Visibility changes only when the answer arrives, hence the wait before the assertions.
        waitFor(() -> shown.recordLayout.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, shown.withdrawText.getVisibility());
        SignedInUser.tapOnScreen(shown.recordText);
        Intent page = SignedInUser.started(CommonWebViewActivity.class);
        assertEquals(WebUrl.getResellerUrl(), page.getStringExtra("url"));
        // startsWith is used because the loaded address may carry parameters after the page's URL.
        ActivityController<CommonWebViewActivity> web = Robolectric.buildActivity(CommonWebViewActivity.class, page).setup();
        WebView view = SignedInUser.find(web.get().getWindow().getDecorView(), WebView.class).get(0);
        assertTrue(shadowOf(view).getLastLoadedUrl().startsWith(WebUrl.getResellerUrl()));
        web.pause().stop().destroy();
        listed.pause().stop().destroy();
    }
}
