package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.R;
import com.jaldavia.home.sign.HomeSignAwardAdapter;
import com.jaldavia.home.sign.HomeSignDayAdapter;
import com.jaldavia.home.sign.HomeSignInDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The daily sign-in: the main screen's delayed sign query (MainPresenter.querySignData, the home
 * service's appFrame request, QuerySignDataCallback) signs a user in who has not signed today, and
 * HomeSignInDialog shows the week's days with the first signed and the prizes; the dialog's reminder
 * button reaches the backend, and a second query that day shows no dialog.
 */
@RunWith(RobolectricTestRunner.class)
public class SignInDialogTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theMainScreenSignsTheDayInAndItsDialogSetsTheReminder() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        try {
            waitFor(() -> controller.get().getSupportFragmentManager().findFragmentByTag("HomeSignInDialog") != null);
            HomeSignInDialog dialog = (HomeSignInDialog) controller.get().getSupportFragmentManager().findFragmentByTag("HomeSignInDialog");
            waitFor(() -> dialog.getView() != null);
            RecyclerView days = dialog.requireView().findViewById(R.id.rewardList);
            RecyclerView prizes = dialog.requireView().findViewById(R.id.dayList);
            assertEquals(List.of(20, 30, 40, 50, 60, 80, 100), ((HomeSignDayAdapter) days.getAdapter()).getData());
            assertEquals("Cake", ((HomeSignAwardAdapter) prizes.getAdapter()).getData().get(1).getPrizeName());
            assertEquals(List.of(20L), signInCoins(store, uid));

            dialog.requireView().findViewById(R.id.homeIvRemind).performClick();
            waitFor(() -> "1".equals(store.users.get(uid).settings.get("signin.push")));
            Map<String, Object> again = user.post(NewUrl.appFrame(), ParamUtil.getDefaultParam());
            assertEquals(0, ((Number) again.get("ifShow")).intValue());
            assertEquals(1, ((Number) again.get("ifPush")).intValue());
            assertEquals(List.of(20L), signInCoins(store, uid));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    /** The coins of each of the user's sign-ins, as the backend's bills keep them. */
    private static List<Object> signInCoins(Store store, long uid) {
        return store.bills.stream().filter(b -> b.get("uid").equals(uid) && "daily sign-in".equals(b.get("note")))
                .map(b -> b.get("amount")).toList();
    }
}
