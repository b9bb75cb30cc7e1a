package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.login.ILoginCtrl;
import com.jaldavia.service.api.user.login.UserAccount;
import com.jaldavia.service.impl.user.base.LoginCtrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-up and sign-in through LoginCtrl as the login screen reaches it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private UserEvent.OnLoginSuccess success;
    private UserEvent.OnLoginFailed failed;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        success = event;
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginFailed(UserEvent.OnLoginFailed event) {
        failed = event;
    }

    @Test
    public void signUpThenSignInKeepsTheSessionAndAWrongPasswordIsRefused() {
        IUserService users = SC.getService(IUserService.class);
        ILoginCtrl login = users.getMgr().getLoginCtrl();
        assertFalse(login.isLogin());

        login.updateUserInfo("secret1", null);
        waitFor(() -> success != null || failed != null);
        assertNull(failed);
        UserAccount signedUp = users.getProfile().getUserAccount();
        assertTrue(signedUp.getUid() > 0);
        assertTrue(login.isLogin());
        String firstToken = signedUp.getToken();

        success = null;
        login.loginByPhoneCode(String.valueOf(signedUp.getUid()), "wrong", 1);
        waitFor(() -> success != null || failed != null);
        assertNull(success);
        assertEquals(300002, failed.getErrorCode());

        failed = null;
        login.loginByPhoneCode(String.valueOf(signedUp.getUid()), "secret1", 1);
        waitFor(() -> success != null || failed != null);
        assertNull(failed);
        UserAccount signedIn = users.getProfile().getUserAccount();
        assertEquals(signedUp.getUid(), signedIn.getUid());
        assertFalse(firstToken.equals(signedIn.getToken()));
        assertEquals(signedIn.getToken(), ((UserAccount) com.base.core.DemoCache.readUserAccount()).getToken());
    }
}
