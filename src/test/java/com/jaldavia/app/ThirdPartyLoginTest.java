package com.jaldavia.app;

import static com.jaldavia.app.LoginTest.page;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;

import com.base.core.common.CommonEvent;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.MainActivity;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.GoogleTokenId;
import com.jaldavia.user.databinding.UserFragmentLoginIdBinding;
import com.jaldavia.user.databinding.UserFragmentNewLoginBinding;
import com.jaldavia.user.databinding.UserItemViewpagerLoginBinding;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.login.id.IdLoginFragment;
import com.pelridor.xchat_framework.util.config.BasicConfig;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowServiceManager;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;
import java.util.function.Function;

/**
 * The sign-in buttons of the login screen, each through its sign-in service's stand-in, which signs
 * in the device's account of that service: the backend signs the same account in again for the
 * same token, and on to the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class ThirdPartyLoginTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private GoogleTokenId googleAnswer;


    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onGoogleAnswer(GoogleTokenId event) {
        googleAnswer = event;
    }

    /** A sign-in way: the device's account type, the hub's button, the row on the password page, whether a page answers. */
    private static final class Way {
        final String accountType;
        final Function<UserFragmentNewLoginBinding, View> hubButton;
        final int row;
        final boolean page;

        Way(String accountType, Function<UserFragmentNewLoginBinding, View> hubButton, int row, boolean page) {
            this.accountType = accountType;
            this.hubButton = hubButton;
            this.row = row;
            this.page = page;
        }
    }

    @Test
    public void eachButtonSignsTheDevicesAccountInAndTheSameAccountAgain() throws Exception {
        // Robolectric's framework credential service (Android 14 and up) never answers: the device is
        // one without it, where Credential Manager asks the Play services provider (its stand-in).
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        // No Google account on the device: the sign-in answers none, and nobody is signed in.
        LoginActivity login = user.openLogin();
        UserFragmentNewLoginBinding.bind(page(login, "NewLoginFragment")).rvGoogle.performClick();
        waitFor(() -> googleAnswer != null);
        assertFalse(googleAnswer.isSuccess());
        assertFalse(SC.getService(IUserService.class).getMgr().getLoginCtrl().isLogin());

        shadowOf(user.app.getPackageManager()).installPackage(packageOf("com.snapchat.android"));
        Way[] ways = {
                new Way("com.google", hub -> hub.rvGoogle, 1, false),
                new Way("com.vkontakte.android", hub -> hub.rlVk, 0, false),
                new Way("com.zhiliaoapp.musically", hub -> hub.rvTiktok, 2, true),
                new Way("com.twitter.android.auth.login", hub -> hub.rvX, 3, true),
                new Way("com.snapchat.android", hub -> hub.vSnapchat, 4, false),
        };
        Set<Long> accounts = new HashSet<>();
        for (Way way : ways) {
            AccountManager.get(user.app).addAccountExplicitly(new Account("alice", way.accountType), null, null);
            long uid = signInWith(login, way, false);
            assertTrue("a new account for each service", accounts.add(uid));
            // Signed out from the main screen as the settings do: the login screen it opens offers
            // the password page, whose row of this service carries the last sign-in's bubble.
            login = signOut();
            assertEquals(uid, signInWith(login, way, true));
            login = signOut();
        }
    }

    /**
     * Signs in with the way's button on the page the login screen shows (the hub, or the password
     * page on a device an account signed in on, where again the way's row is marked as the last
     * used); the uid signed in, on the main screen.
     */
    private long signInWith(LoginActivity login, Way way, boolean again) throws Exception {
        user.signedIn = null;
        // A while after the last try: the login screen takes one sign-in in 3 s (SystemClock).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        if (login.getSupportFragmentManager().findFragmentByTag(IdLoginFragment.TAG) == null) {
            way.hubButton.apply(UserFragmentNewLoginBinding.bind(page(login, "NewLoginFragment"))).performClick();
        } else {
            UserFragmentLoginIdBinding password = UserFragmentLoginIdBinding.bind(page(login, IdLoginFragment.TAG));
            View row = SignedInUser.row(password.recyclerView, way.row).itemView;
            if (again) assertEquals(View.VISIBLE, UserItemViewpagerLoginBinding.bind(row).pagerLayout.getVisibility());
            row.performClick();
        }
        if (way.page) {
            SignedInUser.answerStarted(login);
        }
        waitFor(() -> user.signedIn != null);
        user.open(MainActivity.class, SignedInUser.started(MainActivity.class));
        return user.uid();
    }

    /** Signs out as the settings screen does; the login screen the main screen hands over to. */
    private LoginActivity signOut() {
        CoreUtils.send(new CommonEvent.OnGlobalLogout(false));
        return user.open(LoginActivity.class, SignedInUser.started(LoginActivity.class));
    }

    @Test
    public void huaweiSignsTheDevicesHuaweiAccountInOnTheHuaweiChannel() throws Exception {
        BasicConfig.INSTANCE.setChannel("huawei");
        try {
            shadowOf(user.app.getPackageManager()).installPackage(packageOf("com.huawei.hwid"));
            AccountManager.get(user.app).addAccountExplicitly(new Account("alice", "com.huawei.hwid"), null, null);
            user.launch();
            // The splash asks for the HMS Core config (hmsParam), whose answer sets HMS Core up (HmsCoreManager.init, its
            // pay control) and may come after the login screen shows: a tap on the Huawei button before that does nothing.
            waitFor(() -> SC.getService(IUserService.class).getMgr().getHmsCorePayCtrl() != null);
            Way huawei = new Way("com.huawei.hwid", hub -> hub.rlHW, 0, true);
            long uid = signInWith(user.open(LoginActivity.class, SignedInUser.started(LoginActivity.class)), huawei, false);
            assertTrue(user.store().user(uid).settings.get("externalId").contains("hms-alice"));
            // Its callback keeps no last way (HmsCoreLoginCallback): no row is marked.
            assertEquals(uid, signInWith(signOut(), huawei, false));
        } finally {
            BasicConfig.INSTANCE.setChannel("");
        }
    }

    private static PackageInfo packageOf(String name) {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        return info;
    }
}
