package com.jaldavia.app;

import static com.jaldavia.app.LoginTest.page;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jaldavia.user.databinding.UserFragmentEmailBindBinding;
import com.jaldavia.user.databinding.UserFragmentForgetPwdEntryBinding;
import com.jaldavia.user.databinding.UserFragmentLoginIdBinding;
import com.jaldavia.user.databinding.UserFragmentLoginPhoneBinding;
import com.jaldavia.user.databinding.UserFragmentNewLoginBinding;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.login.id.IdLoginFragment;
import com.jaldavia.user.setting.mail.EmailBinderActivity;
import com.jaldavia.user.setting.mail.EmailBindFragment;
import com.pelridor.xchat_framework.util.util.DESUtils;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The forgotten password, reset by SMS on the login screen's phone page and by e-mail on the mail
 * page it opens: afterwards the new password signs in and the old one is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class PasswordResetTest {
    @Rule
    public final SignedInUser user = new SignedInUser();



    @Test
    public void aPasswordResetBySmsAndByMailSignsInAndTheOldOneIsRefused() throws Exception {
        Store.User account = user.store().createUser("forgetful", DESUtils.encrypt("secret1"), "5550102");
        account.email = "forgetful@example.org";

        // By SMS: the phone page (login mode off), the code, the new password twice.
        LoginActivity login = user.openLogin();
        UserFragmentLoginPhoneBinding phone = PhoneSmsTest.phonePage(login);
        String code = user.requestPhoneCode(phone, "5550102");
        phone.editTextFourth.setText(code);
        phone.editTextSecond.setText("secret2");
        phone.editText.setText("secret2");
        phone.textViewFourth.performClick();
        UserFragmentLoginIdBinding password = UserFragmentLoginIdBinding.bind(page(login, IdLoginFragment.TAG));
        signInWith(password, account.uid, "secret1");
        assertEquals(300002, user.refused.getErrorCode());
        assertNull(user.signedIn);

        // By e-mail: the forgotten password's mail way opens the mail page.
        password.textView.performClick();
        UserFragmentForgetPwdEntryBinding.bind(page(login, "ForgetPswEntryFragment")).emailLayout.performClick();
        EmailBinderActivity mailScreen = user.open(EmailBinderActivity.class, SignedInUser.started(EmailBinderActivity.class));
        waitFor(() -> mailScreen.getSupportFragmentManager().findFragmentByTag(EmailBindFragment.Companion.buildIndexKey(3)) != null);
        UserFragmentEmailBindBinding mail = UserFragmentEmailBindBinding.bind(
                mailScreen.getSupportFragmentManager().findFragmentByTag(EmailBindFragment.Companion.buildIndexKey(3)).requireView());
        mail.codeInput.setText(account.email);
        mail.sendCodeText.performClick();
        SignedInUser.passCaptcha();
        Store store = user.store();
        waitFor(() -> store.smsCodes.containsKey(account.email));
        mail.passwordInput.setText(store.smsCodes.get(account.email));
        mail.etNewPwd.setText("secret3");
        mail.etConfirmNewPwd.setText("secret3");
        mail.counterText.performClick();
        LoginActivity again = user.open(LoginActivity.class, SignedInUser.started(LoginActivity.class));
        UserFragmentNewLoginBinding.bind(page(again, "NewLoginFragment")).vPwd.performClick();
        UserFragmentLoginIdBinding passwordAgain = UserFragmentLoginIdBinding.bind(page(again, IdLoginFragment.TAG));
        user.refused = null;
        signInWith(passwordAgain, account.uid, "secret2");
        assertEquals(300002, user.refused.getErrorCode());
        signInWith(passwordAgain, account.uid, "secret3");
        waitFor(() -> user.signedIn != null);
        assertEquals(account.uid, user.uid());
    }

    /** Types the ID and password on the password page's ID tab and signs in; waits for the answer. */
    private void signInWith(UserFragmentLoginIdBinding password, long uid, String secret) {
        user.refused = null;
        // Typing takes a while: the screen takes one sign-in in 3 s (SystemClock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        password.textViewThird.performClick();
        password.editTextSecond.setText(String.valueOf(uid));
        password.editTextThird.setText(secret);
        password.textViewSecond.performClick();
        waitFor(() -> user.refused != null || user.signedIn != null);
    }
}
