package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.base.core.ParamUtil;
import com.jaldavia.mobile.ui.me.bills.activity.NewBillActivity;
import com.jaldavia.mobile.ui.me.bills.fragment.BillExpenseFragment;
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
 * sent shows in the sender's expense list as the backend keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBillTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSentGiftShowsInTheWalletsExpenseBills() {
        long other = user.signUp();
        user.signOut();
        user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        user.sendChatGift(other, 3, 2);

        ActivityController<UserWalletActivity> walletScreen = Robolectric.buildActivity(UserWalletActivity.class).setup();
        ActivityController<NewBillActivity> billScreen = null;
        try {
            UserActivityWalletBinding screen = UserActivityWalletBinding.bind(
                    ((ViewGroup) walletScreen.get().findViewById(android.R.id.content)).getChildAt(0));
            SignedInUser.tapOnScreen(screen.withdrawLayout);
            Application app = RuntimeEnvironment.getApplication();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(NewBillActivity.class.getName(), opened.getComponent().getClassName());

            billScreen = Robolectric.buildActivity(NewBillActivity.class, opened).setup();
            BillExpenseFragment expense = null;
            for (Fragment f : billScreen.get().getSupportFragmentManager().getFragments()) {
                if (f instanceof BillExpenseFragment) expense = (BillExpenseFragment) f;
            }
            RecyclerView list = expense.requireView().findViewById(com.jaldavia.app.R.id.recycle_view);
            waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
            list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 480, 800);
            View row = list.getLayoutManager().findViewByPosition(1);
            String unit = app.getString(com.jaldavia.app.R.string.gold_unit);
            assertEquals("-198" + unit, ((TextView) row.findViewById(com.jaldavia.app.R.id.tv_gift_amount)).getText().toString());
            assertEquals("Cake", ((TextView) row.findViewById(com.jaldavia.app.R.id.tv_gift_name)).getText().toString());
        } finally {
            if (billScreen != null) billScreen.pause().stop().destroy();
            walletScreen.pause().stop().destroy();
        }
    }
}
