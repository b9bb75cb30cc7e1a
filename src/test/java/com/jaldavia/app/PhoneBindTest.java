package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityBindBinding;
import com.jaldavia.user.setting.bind.UserBindActivity;
import com.jaldavia.user.setting.phone.PhoneBinderActivity;
import com.jaldavia.user.setting.phone.modify.PhoneModifyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


import backendstub.Store;

/**
 * Binding a phone number from the account screen (/MGSet/BindAccount, UserBindActivity): its phone
 * row opens the phone screen (PhoneBinderActivity, on its modify page PhoneModifyFragment for a
 * user without one); the number and the SMS code typed there go through PhoneModifyPresenter to the
 * login controller; the bind answer closes the phone screen, the backend keeps the number, and the
 * account screen, resumed, shows the number bound (UserInfo.hasMobile) in place of its bind tip.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aNumberBoundFromTheAccountScreenIsKeptAndShownThere() throws Exception {
        long uid = user.signUp();
        ActivityController<UserBindActivity> account = user.openAccountScreen();
        UserActivityBindBinding rows = UserActivityBindBinding.bind(
                ((ViewGroup) account.get().findViewById(android.R.id.content)).getChildAt(0));
        assertEquals(View.VISIBLE, rows.phoneBindTip.getVisibility());
        SignedInUser.tapOnScreen(rows.phoneItem);
        Intent bindPhone = shadowOf(user.app).getNextStartedActivity();
        account.pause().stop();

        // Destroyed after the test: left alive, its presenter took later tests' password resets and signed them out.
        PhoneBinderActivity screen = user.open(PhoneBinderActivity.class, bindPhone);
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(PhoneModifyFragment.class.getSimpleName()) != null);
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag(PhoneModifyFragment.class.getSimpleName());
        View root = page.getView();
        assertNotNull(root);

        String phone = "555" + (System.nanoTime() % 10_000_000L);
        SC.getService(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone, "1", 35, "", "", 1, 6);
        Store store = user.store();
        waitFor(() -> store.smsCodes.get(phone) != null);

        ((TextView) root.findViewById(R.id.hint_text)).setText("+1");
        ((EditText) root.findViewById(R.id.phone_edit_text)).setText(phone);
        ((EditText) root.findViewById(R.id.code_edit_text)).setText(store.smsCodes.get(phone));
        root.findViewById(R.id.send_code_text).performClick();

        waitFor(screen::isFinishing);
        assertEquals(phone, store.user(uid).phone);
        assertTrue(store.smsCodes.get(phone) == null);

        account.restart().resume();
        waitFor(() -> rows.phoneState.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, rows.phoneBindTip.getVisibility());
        assertEquals(account.get().getString(R.string.phone_bound_banner), rows.phoneBannerText.getText().toString());
        account.pause().stop().destroy();
    }
}
