/*
 * Drives LoginActivity by tapping each page's bound views in order: the hub's quick button, the
 * password page, then the age, country, tag and anchor pages, ending on MainActivity. Each step
 * binds its views only after page finds that tag's fragment shown, so every tap lands on the page
 * in view. The backend Store then confirms the new account's nick and stored password hash. A
 * logout that keeps the ticket, followed by a fresh launch, must offer that account's quick
 * sign-in, which signs in the same uid with a new token.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.lifecycle.ViewModelProvider;

import com.base.core.auth.OldLoginEvent;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.user.databinding.UserFragmentInterestAnchorBinding;
import com.jaldavia.user.databinding.UserFragmentInterestTagBinding;
import com.jaldavia.user.databinding.UserFragmentNationBinding;
import com.jaldavia.user.databinding.UserFragmentNewLoginBinding;
import com.jaldavia.user.databinding.UserFragmentQuickLoginBinding;
import com.jaldavia.user.databinding.UserFragmentRegisterAgeBinding;
import com.jaldavia.user.databinding.UserFragmentRegisterBinding;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.login.age.AgeSexViewModel;
import com.pelridor.xchat_framework.util.util.DESUtils;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The login hub's quick sign-up, from its button to the main screen, and the kept account's quick
 * sign-in at the next start.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * Built without the test instance: this class subscribes to no events and reads its results
     * from views, the profile and the Store.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();

    /** The login screen's page with the tag, once shown. */
    static View page(LoginActivity login, String tag) {
        // Both checks are needed: a fragment can be found by its tag while it is not visible, and
        // binding it then would tap a page that is not in view.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag(tag) != null
                && login.getSupportFragmentManager().findFragmentByTag(tag).isVisible());
        return login.getSupportFragmentManager().findFragmentByTag(tag).requireView();
    }

    /** The age and sex page once its generated nick is checked (a tap before the answer is dropped). */
    static UserFragmentRegisterAgeBinding agePage(LoginActivity login) {
        View view = page(login, "AgeSexRegisterFragment");
        // Fetched with the page's own fragment as owner, so it is the same model instance the page
        // uses; a non-null getNickExists value means the nick check has answered.
        AgeSexViewModel model = new ViewModelProvider(login.getSupportFragmentManager()
                .findFragmentByTag("AgeSexRegisterFragment")).get(AgeSexViewModel.class);
        waitFor(() -> model.getNickExists().getValue() != null);
        return UserFragmentRegisterAgeBinding.bind(view);
    }

    @Test
    public void theHubsQuickSignUpMakesAnAccountThatItsKeptTicketSignsInAgain() throws Exception {
        // Another user's open room (the backend's rooms outlive the tests): the sign-up pages end with the anchors page.
        user.requestAs(user.store().createUser("host", null, null).uid, "/room-center/room/v3/createRoom?title=open&type=3").getResponseCode();
        LoginActivity login = user.openLogin();
        UserFragmentNewLoginBinding hub = UserFragmentNewLoginBinding.bind(page(login, "NewLoginFragment"));
        assertEquals("Login with Google", hub.textView2.getText().toString());
        hub.rvQuick.performClick();

        UserFragmentRegisterBinding register = UserFragmentRegisterBinding.bind(page(login, "RegisterFragment"));
        register.userEtLoginPassword.setText("secret1");
        register.userEtLoginConfigPassword.setText("secret2");
        // Tapping the page's content and then idling the main looper lets the page compare the two
        // passwords before the button's state is read.
        register.contentLayout.performClick();
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
        assertFalse("passwords that differ go no further", register.userLoginQuick.isEnabled());
        register.userEtLoginConfigPassword.setText("secret1");
        register.contentLayout.performClick();
        // Enabling can follow later main-looper work, so this waits for it instead of asserting at
        // once.
        waitFor(register.userLoginQuick::isEnabled);
        register.userLoginQuick.performClick();

        // The sign-up pages, each with what it offers: a free nick, the default country, no tags.
        UserFragmentRegisterAgeBinding age = agePage(login);
        // The generated nick is kept to compare against the profile, the Store and, later, the
        // quick sign-in page's title.
        String nick = age.ageEditText.getText().toString();
        age.userTvNext.performClick();
        UserFragmentNationBinding.bind(page(login, "NationRegisterFragment")).userTvNext.performClick();
        UserFragmentInterestTagBinding.bind(page(login, "InterestTagFragment")).userTvComplete.performClick();
        UserFragmentInterestAnchorBinding.bind(page(login, "InterestAnchorRegisterFragment")).userTvExperience.performClick();

        // The rule opens the MainActivity that the last page started, so the rest of the test runs
        // against that screen.
        MainActivity main = user.open(MainActivity.class, SignedInUser.started(MainActivity.class));
        long uid = user.uid();
        // The profile's nick loads after the main screen opens, so it is awaited before the Store
        // is read.
        waitFor(() -> nick.equals(SC.getService(IUserService.class).getProfile().getUserInfo().getNick()));
        Store.User account = user.store().user(uid);
        assertEquals(nick, account.nick);
        // The Store keeps a hash of the DES-encrypted password, so the expected value is built the
        // same way from "secret1".
        assertEquals(Store.hash(DESUtils.encrypt("secret1")), account.passwordHash);
        // Kept so the final check can show that the quick sign-in issued a new token.
        String firstToken = SC.getService(IUserService.class).getProfile().getUserAccount().getToken();

        // Signed out keeping the ticket (GlobalEventHandler's logout type 1): the main screen hands
        // over to the login screen, and the next start offers the account's quick sign-in.
        CoreUtils.send(new OldLoginEvent.OnLogout(0, 1));
        SignedInUser.started(LoginActivity.class);
        // The main screen finishing confirms it handed over to the login screen.
        waitFor(main::isFinishing);
        assertFalse(SC.getService(IUserService.class).getMgr().getLoginCtrl().isLogin());
        user.launch();
        LoginActivity again = user.open(LoginActivity.class, SignedInUser.started(LoginActivity.class));
        UserFragmentQuickLoginBinding quick = UserFragmentQuickLoginBinding.bind(page(again, "QuickLoginFragment"));
        // The quick sign-in page is titled with the nick chosen at sign-up, which shows the kept
        // account is the one offered.
        assertEquals(nick, quick.titleText.getText().toString());
        quick.userLoginQuickSubmit.performClick();
        SignedInUser.started(MainActivity.class);
        assertTrue(SC.getService(IUserService.class).getMgr().getLoginCtrl().isLogin());
        assertEquals(uid, user.uid());
        // Same uid but a different token: the kept ticket signed in afresh rather than reusing the
        // old session.
        assertNotEquals(firstToken, SC.getService(IUserService.class).getProfile().getUserAccount().getToken());
    }
}
