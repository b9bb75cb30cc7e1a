package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.jaldavia.user.databinding.UserActivityBindBinding;
import com.jaldavia.user.databinding.UserFragmentPhoneIntergrityVerifyBinding;
import com.jaldavia.user.setting.bind.UserBindActivity;
import com.jaldavia.user.setting.phone.PhoneBinderActivity;
import com.jaldavia.user.setting.phone.verify.PhoneIntegrityVerifyActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

/**
 * The phone integrity check (/USER/phone_mobile_integrity, PhoneIntegrityViewModel) as the account
 * screen's password row opens it for a user with a password and a bound number: the number shows
 * with its middle hidden; wrong digits are refused (the error shows, a check less is left), the
 * right ones open the phone screen's change page (type 2) and close the check.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneIntegrityTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theMiddleDigitsTypedOpenThePhoneChange() throws Exception {
        long uid = user.signUp();
        user.bindPhone("4155550199");
        ActivityController<UserBindActivity> account = user.openAccountScreen();
        UserActivityBindBinding.bind(((ViewGroup) account.get().findViewById(android.R.id.content)).getChildAt(0)).passwordItem.performClick();
        waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
        Intent check = shadowOf(user.app).getNextStartedActivity();
        assertEquals(PhoneIntegrityVerifyActivity.class.getName(), check.getComponent().getClassName());
        account.pause().stop();

        ActivityController<PhoneIntegrityVerifyActivity> verify = Robolectric.buildActivity(PhoneIntegrityVerifyActivity.class, check).setup();
        UserFragmentPhoneIntergrityVerifyBinding digits = shownNumber(verify, "415", "99");
        digits.editText.setText("55502");
        digits.tvNext.performClick();
        waitFor(() -> digits.tvError.getVisibility() == View.VISIBLE);
        assertFalse(digits.tvNext.isEnabled());
        Store store = user.store();
        assertEquals("4", store.user(uid).settings.get("mobileChecksLeft"));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the next button takes one tap in 800 ms
        digits.editText.setText("55501");
        digits.tvNext.performClick();
        waitFor(() -> verify.get().isFinishing());
        Intent change = shadowOf(user.app).getNextStartedActivity();
        assertEquals(PhoneBinderActivity.class.getName(), change.getComponent().getClassName());
        assertEquals(2, change.getIntExtra("type", 0));
        verify.pause().stop().destroy();
        account.destroy();
    }

    /** The check page's views, once it shows the number's first and last digits. */
    static UserFragmentPhoneIntergrityVerifyBinding shownNumber(ActivityController<PhoneIntegrityVerifyActivity> verify, String first, String last) {
        UserFragmentPhoneIntergrityVerifyBinding digits = UserFragmentPhoneIntergrityVerifyBinding.bind(
                verify.get().getSupportFragmentManager().getFragments().get(0).getView());
        assertEquals(first, digits.textView4.getText().toString());
        assertEquals(last, digits.tvEnd.getText().toString());
        return digits;
    }
}
