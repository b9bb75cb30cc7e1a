package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.UserBindAwardInfo;
import com.jaldavia.user.UserVM;
import com.jaldavia.user.R;
import com.jaldavia.user.databinding.UserActivityBindBinding;
import com.jaldavia.user.databinding.UserActivityCountryCodeBinding;
import com.jaldavia.user.login.country.UserCountryCodeActivity;
import com.jaldavia.user.databinding.UserFragmentEmailBindBinding;
import com.jaldavia.user.setting.bind.UserAccountManagementActivity;
import com.jaldavia.user.setting.bind.UserBindActivity;
import com.jaldavia.user.setting.mail.EmailBindFragment;
import com.jaldavia.user.setting.mail.EmailBinderActivity;
import com.jaldavia.user.setting.phone.PhoneBinderActivity;
import com.jaldavia.user.setting.phone.modify.PhoneModifyFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;


import backendstub.Store;

/**
 * Binding a phone number from the account screen (/MGSet/BindAccount, UserBindActivity): its phone
 * row opens the phone screen (PhoneBinderActivity, on its modify page PhoneModifyFragment for a
 * user without one); the number and the SMS code typed there go through PhoneModifyPresenter to the
 * login controller; the bind answer closes the phone screen, the backend keeps the number, and the
 * account screen, resumed, shows the number bound (UserInfo.hasMobile) in place of its bind tip. Its mail row's
 * page (EmailBinderActivity) binds a mail by the code sent to it; its TikTok row binds the TikTok account
 * (bandThirdCommon), and once bound opens UserAccountManagementActivity, whose unbind takes it off: the account screen,
 * resumed, offers it for binding again. The bind award it asks at each resume (bindAwardText) is none, with no error.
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
        // The bind award, asked at each resume (bindAwardText): the backend keeps none, so no row offers one, and no error shows.
        MutableLiveData<UserBindAwardInfo> award = new ViewModelProvider(account.get()).get(UserVM.class).getBindAwardInfo();
        waitFor(() -> award.getValue() != null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, award.getValue().getEnable().intValue());
        assertEquals(0, ShadowToast.shownToastCount());
        assertEquals(View.GONE, rows.phoneReward.getVisibility());
        assertEquals(View.GONE, rows.tiktokReward.getVisibility());
        assertEquals(account.get().getString(R.string.go_bind), rows.tiktokState.getText().toString());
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

        // the area code picked from the area-code list (UserCountryCodeActivity, sms/phoneAreaCode)
        SignedInUser.tapOnScreen(root.findViewById(R.id.hint_text));
        UserCountryCodeActivity codes = user.open(UserCountryCodeActivity.class, shadowOf(screen).getNextStartedActivity());
        ListView list = UserActivityCountryCodeBinding.bind(((ViewGroup) codes.findViewById(android.R.id.content)).getChildAt(0)).listView;
        waitFor(() -> list.getChildCount() == 6);
        assertEquals("United Kingdom", ((TextView) list.getChildAt(1).findViewById(R.id.tv_country_name)).getText().toString());
        SignedInUser.tapOnScreen(list.getChildAt(0)); // United States, +1
        waitFor(() -> codes.isFinishing() && "+1".contentEquals(((TextView) root.findViewById(R.id.hint_text)).getText()));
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

    @Test
    public void aMailAndATikTokAccountAreBoundAndTheTikTokOneUnbound() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        AccountManager.get(user.app).addAccountExplicitly(new Account("kite", "com.zhiliaoapp.musically"), null, null);
        ActivityController<UserBindActivity> account = user.openAccountScreen();
        UserActivityBindBinding rows = UserActivityBindBinding.bind(((ViewGroup) account.get().findViewById(android.R.id.content)).getChildAt(0));
        try {
            // The mail row: the code sent to the typed mail binds it.
            SignedInUser.tapOnScreen(rows.emailItem);
            EmailBinderActivity mail = user.open(EmailBinderActivity.class, shadowOf(account.get()).getNextStartedActivity());
            String page0 = EmailBindFragment.Companion.buildIndexKey(0);
            waitFor(() -> mail.getSupportFragmentManager().findFragmentByTag(page0) != null);
            UserFragmentEmailBindBinding page = UserFragmentEmailBindBinding.bind(mail.getSupportFragmentManager().findFragmentByTag(page0).requireView());
            page.codeInput.setText("kite@example.org");
            page.sendCodeText.performClick();
            SignedInUser.passCaptcha();
            waitFor(() -> store.smsCodes.containsKey("kite@example.org"));
            page.passwordInput.setText(store.smsCodes.get("kite@example.org"));
            page.counterText.performClick();
            waitFor(mail::isFinishing);
            assertEquals("kite@example.org", store.user(uid).email);

            // TikTok: bound by its sign-in's code; its row then opens the management page, whose unbind signs in again.
            SignedInUser.tapOnScreen(rows.tiktokItem);
            SignedInUser.answerStarted(account.get());
            waitFor(() -> store.user(uid).settings.containsKey("social.6")
                    && account.get().getString(R.string.already_bound).contentEquals(rows.tiktokState.getText()));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3)); // the row takes one tap in 3 s
            SignedInUser.tapOnScreen(rows.tiktokItem);
            account.pause().stop();
            UserAccountManagementActivity manage = user.open(UserAccountManagementActivity.class, SignedInUser.started(UserAccountManagementActivity.class));
            SignedInUser.tapOnScreen(manage.findViewById(R.id.next_iv));
            SignedInUser.answerConfirmation(null, null, true);
            SignedInUser.answerStarted(manage);
            waitFor(() -> !store.user(uid).settings.containsKey("social.6") && manage.isFinishing());

            // Back on the account screen, the TikTok row is offered for binding again, with no error shown.
            ShadowToast.reset();
            account.restart().resume();
            waitFor(() -> account.get().getString(R.string.go_bind).contentEquals(rows.tiktokState.getText()));
            assertEquals(0, ShadowToast.shownToastCount());
        } finally {
            account.pause().stop().destroy();
        }
    }

    /**
     * The Google row binds the device's Google account (Google sign-in's stand-in, then v2/bindSocial): kept in the
     * Store and shown bound; the same account is refused to a second user, with the backend's message.
     */
    @Test
    public void aGoogleAccountIsBoundAndRefusedToAnotherUser() throws Exception {
        // As in ThirdPartyLoginTest: Credential Manager asks the Play services provider (its stand-in).
        ShadowServiceManager.setServiceAvailability(Context.CREDENTIAL_SERVICE, false);
        AccountManager.get(user.app).addAccountExplicitly(new Account("bob", "com.google"), null, null);
        long first = user.signUp();
        Store store = user.store();
        ActivityController<UserBindActivity> account = user.openAccountScreen();
        UserActivityBindBinding rows = UserActivityBindBinding.bind(((ViewGroup) account.get().findViewById(android.R.id.content)).getChildAt(0));
        SignedInUser.tapOnScreen(rows.googleItem);
        waitFor(() -> store.user(first).settings.containsKey("social.1")
                && account.get().getString(R.string.already_bound).contentEquals(rows.googleState.getText()));
        account.pause().stop().destroy();

        long second = user.signUp();
        ActivityController<UserBindActivity> again = user.openAccountScreen();
        try {
            UserActivityBindBinding secondRows = UserActivityBindBinding.bind(((ViewGroup) again.get().findViewById(android.R.id.content)).getChildAt(0));
            // the screen's refresh of the second user's accounts: Google not bound (the first's state was on the profile)
            waitFor(() -> !again.get().getString(R.string.already_bound).contentEquals(secondRows.googleState.getText()));
            ShadowToast.reset();
            SignedInUser.tapOnScreen(secondRows.googleItem);
            waitFor(() -> ShadowToast.showedToast("this account is bound to another user"));
            assertTrue(!store.user(second).settings.containsKey("social.1"));
        } finally {
            again.pause().stop().destroy();
        }
    }
}
