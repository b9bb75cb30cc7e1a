package com.jaldavia.app;

import static com.jaldavia.app.LoginTest.page;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.jaldavia.user.databinding.UserFragmentForgetPwdEntryBinding;
import com.jaldavia.user.databinding.UserFragmentLoginIdBinding;
import com.jaldavia.user.databinding.UserFragmentLoginPhoneBinding;
import com.jaldavia.user.databinding.UserFragmentNewLoginBinding;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.login.id.IdLoginFragment;
import com.jaldavia.user.login.phone.PhoneLoginFragment;
import com.pelridor.xchat_framework.util.util.DESUtils;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * An SMS code asked for on the login screen's phone page (PhoneLoginFragment, PhoneLoginPresenter):
 * the captcha dialog, then the code the backend sends to the number, and the countdown; a wrong
 * code is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneSmsTest {
    @Rule
    public final SignedInUser user = new SignedInUser();


    /** The phone page as a user reaches it: the hub's password entry, the forgotten password link, the phone way. */
    static UserFragmentLoginPhoneBinding phonePage(LoginActivity login) {
        UserFragmentNewLoginBinding.bind(page(login, "NewLoginFragment")).vPwd.performClick();
        UserFragmentLoginIdBinding.bind(page(login, IdLoginFragment.TAG)).textView.performClick();
        UserFragmentForgetPwdEntryBinding.bind(page(login, "ForgetPswEntryFragment")).phoneLayout.performClick();
        return UserFragmentLoginPhoneBinding.bind(page(login, PhoneLoginFragment.TAG));
    }

    @Test
    public void aCodeAskedForThroughTheCaptchaIsSentToTheNumberAndAWrongOneIsRefused() throws Exception {
        Store.User account = user.store().createUser("phoneowner", DESUtils.encrypt("secret1"), "5550101");
        LoginActivity login = user.openLogin();
        UserFragmentLoginPhoneBinding phone = phonePage(login);
        String code = user.requestPhoneCode(phone, "5550101");
        assertEquals(6, code.length());
        waitFor(() -> !phone.textViewSixth.isEnabled());

        phone.editTextFourth.setText(code.equals("000000") ? "111111" : "000000");
        phone.editTextSecond.setText("secret2");
        phone.editText.setText("secret2");
        assertTrue(phone.textViewFourth.isEnabled());
        phone.textViewFourth.performClick();
        waitFor(() -> user.refused != null);
        assertEquals(300003, user.refused.getErrorCode());
        assertEquals(Store.hash(DESUtils.encrypt("secret1")), account.passwordHash);
        assertFalse(login.isFinishing());
    }
}
