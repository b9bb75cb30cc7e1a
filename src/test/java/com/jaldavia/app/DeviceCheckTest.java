package com.jaldavia.app;

import static com.jaldavia.app.LoginTest.page;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;

import com.jaldavia.home.MainActivity;
import com.jaldavia.user.databinding.UserActivityAppVerifyCodeBinding;
import com.jaldavia.user.databinding.UserFragmentLoginIdBinding;
import com.jaldavia.user.databinding.UserFragmentNewLoginBinding;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.login.code.AppVerifyCodeActivity;
import com.jaldavia.user.login.code.AppVerifyCodeViewModel;
import com.jaldavia.user.login.id.IdLoginFragment;
import com.jaldavia.user.setting.bind.device.UserDeviceVerificationActivity;
import com.pelridor.xchat_framework.util.util.DESUtils;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/**
 * A sign-in from a device the backend doesn't know for the account: the SMS check
 * (AppVerifyCodeActivity) asks for the code sent to the account's phone, refuses a wrong one, and
 * after the right one the sign-in goes on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class DeviceCheckTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSignInFromANewDeviceGoesOnAfterTheSmsCode() throws Exception {
        Store.User account = user.store().createUser("traveller", DESUtils.encrypt("secret1"), "5550103");
        LoginActivity login = signInFromANewDevice(account, "secret1");

        AppVerifyCodeActivity check = user.open(AppVerifyCodeActivity.class, SignedInUser.started(AppVerifyCodeActivity.class));
        UserActivityAppVerifyCodeBinding screen = UserActivityAppVerifyCodeBinding.bind(
                ((android.view.ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0));
        // The screen names the account's last device (its hint's text is a hidden string: no name shows).
        AppVerifyCodeViewModel model = new ViewModelProvider(check).get(AppVerifyCodeViewModel.class);
        waitFor(() -> "Pixel 7".equals(model.getDeviceName().getValue()));
        screen.tvGetCode.performClick();
        SignedInUser.passCaptcha();
        Store store = user.store();
        waitFor(() -> store.smsCodes.containsKey("5550103"));
        String code = store.smsCodes.get("5550103");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the SMS takes a while

        screen.codeInput.setText(code.equals("000000") ? "111111" : "000000");
        screen.tvNext.performClick();
        waitFor(() -> model.getVerifyCodeResult().getValue() != null);
        assertEquals("wrong verification code", model.getVerifyCodeResult().getValue().getMessage());
        assertFalse(check.isFinishing());
        assertEquals(1, account.devices.size());

        screen.codeInput.setText(code);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // typed later (the button takes one tap in 800 ms)
        screen.tvNext.performClick();
        waitFor(check::isFinishing);
        assertEquals(2, account.devices.size());
        // The login screen signs in again once the check passed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        SignedInUser.started(MainActivity.class);
        assertEquals(account.uid, user.uid());
        assertTrue(login.isFinishing());
    }

    /**
     * The code screen's help, for a user whose wealth level allows it, opens device verification: its Get code sends a
     * code for the account signed in with, a wrong one is refused, the right one adds the device and the sign-in goes on.
     */
    @Test
    public void theCodeScreensHelpOpensDeviceVerification() throws Exception {
        Store.User account = user.store().createUser("wanderer", DESUtils.encrypt("secret2"), "5550104");
        LoginActivity login = signInFromANewDevice(account, "secret2");
        AppVerifyCodeActivity check = user.open(AppVerifyCodeActivity.class, SignedInUser.started(AppVerifyCodeActivity.class));
        SignedInUser.tapOnScreen(UserActivityAppVerifyCodeBinding.bind(
                ((android.view.ViewGroup) check.findViewById(android.R.id.content)).getChildAt(0)).tvHelp);

        UserDeviceVerificationActivity device = user.open(UserDeviceVerificationActivity.class,
                SignedInUser.started(UserDeviceVerificationActivity.class));
        android.view.View root = device.getWindow().getDecorView();
        VoiceRoomPkTest.tapWord(root, "Get code");
        SignedInUser.passCaptcha();
        Store store = user.store();
        String id = String.valueOf(account.userNo);
        waitFor(() -> store.smsCodes.containsKey(id));
        String code = store.smsCodes.get(id);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the SMS takes a while

        android.widget.EditText input = SignedInUser.find(root, android.widget.EditText.class).get(0);
        input.setText(code.equals("000000") ? "111111" : "000000");
        VoiceRoomPkTest.tapWord(root, "Verify");
        waitFor(() -> ShadowToast.showedToast("wrong verification code"));
        assertFalse(device.isFinishing());
        assertEquals(1, account.devices.size());

        input.setText(code);
        VoiceRoomPkTest.tapWord(root, "Verify");
        waitFor(device::isFinishing);
        assertEquals(2, account.devices.size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        SignedInUser.started(MainActivity.class);
        assertEquals(account.uid, user.uid());
        assertTrue(login.isFinishing());
    }

    /** The account's password sign-in on the login screen, from a device the backend doesn't know for it. */
    private LoginActivity signInFromANewDevice(Store.User account, String password) {
        account.devices.add(Store.m("id", 1L, "deviceId", "another-phone", "model", "Pixel 7", "loginTime", 0L));
        LoginActivity login = user.openLogin();
        UserFragmentNewLoginBinding.bind(page(login, "NewLoginFragment")).vPwd.performClick();
        UserFragmentLoginIdBinding page = UserFragmentLoginIdBinding.bind(page(login, IdLoginFragment.TAG));
        page.textViewThird.performClick();
        page.editTextSecond.setText(String.valueOf(account.userNo));
        page.editTextThird.setText(password);
        page.textViewSecond.performClick();
        return login;
    }
}
