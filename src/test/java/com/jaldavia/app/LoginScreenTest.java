/*
 * Makes an account through LoginCtrl's quick sign-up with the password "secret1", signs it out,
 * then opens LoginActivity on its password page and types that account's uid and password there
 * before tapping sign-in. Two POSTING subscribers record whichever login event arrives, and each
 * wait ends on either field. Clearing success between the two sign-ins means the second wait can
 * end only on the screen's own result.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.user.databinding.UserFragmentLoginIdBinding;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.login.id.IdLoginFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Signing in on LoginActivity's password page (IdLoginFragment) reaches the login service. */
@RunWith(RobolectricTestRunner.class)
public class LoginScreenTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    /**
     * Null until a success event arrives; cleared again after the first sign-in.
     */
    private UserEvent.OnLoginSuccess success;
    private UserEvent.OnLoginFailed failed;

    /**
     * POSTING runs the handler on the thread that posts the event, so the field is set without the
     * main looper having to run.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        success = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginFailed(UserEvent.OnLoginFailed event) {
        failed = event;
    }

    @Test
    public void theIdAndPasswordTypedOnThePasswordPageSignIn() {
        IUserService users = SC.getService(IUserService.class);
        LoginCtrl login = (LoginCtrl) users.getMgr().getLoginCtrl();
        login.quickSignUp("secret1", null);
        waitFor(() -> success != null || failed != null);
        // The account's uid, read while it is still signed in, is the id typed on the page below.
        long uid = users.getProfile().getUserAccount().getUid();
        login.logout(true);
        // Only success is cleared: a failure from the quick sign-up stays in failed and fails the
        // assertNull below.
        success = null;

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("login_from", "language").putExtra("page_type", 2);
        // Destroyed after the test: left alive, its presenter took a later test's sign-in events.
        LoginActivity activity = user.open(LoginActivity.class, intent);
        // The intent's extras pick the page; this wait confirms the password page is the one
        // added.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(IdLoginFragment.TAG) != null);
        UserFragmentLoginIdBinding page = UserFragmentLoginIdBinding.bind(
                activity.getSupportFragmentManager().findFragmentByTag(IdLoginFragment.TAG).requireView());
        page.textViewThird.performClick();
        page.editTextSecond.setText(String.valueOf(uid));
        page.editTextThird.setText("secret1");
        assertTrue(page.textViewSecond.isEnabled());
        page.textViewSecond.performClick();

        waitFor(() -> success != null || failed != null);
        assertNull(failed);
        // The uid signed in after the tap is the typed one, so the page's fields, not a kept
        // account, did the sign-in.
        assertEquals(uid, users.getProfile().getUserAccount().getUid());
        assertTrue(login.isLogin());
    }
}
