/*
 * Walks a newly quick-registered user through the sign-up pages in order (register, age and sex,
 * nation, interest tags, anchors), then reads the stub backend's record of that account to check
 * every choice landed there. Each page is looked up by fragment tag only after the previous page's
 * button is tapped, so the steps depend on running in this sequence. The invite screen is then
 * started directly: an unknown code leaves it open, and the first owner's uid closes it and is
 * saved on the account.
 */
package com.jaldavia.app;

import static com.jaldavia.app.LoginTest.page;
import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.lifecycle.ViewModelProvider;
import android.view.View;

import com.jaldavia.home.MainActivity;
import com.jaldavia.user.databinding.UserActivityLoginInviteBinding;
import com.jaldavia.user.databinding.UserFragmentInterestAnchorBinding;
import com.jaldavia.user.databinding.UserFragmentInterestTagBinding;
import com.jaldavia.user.databinding.UserFragmentNationBinding;
import com.jaldavia.user.databinding.UserFragmentNewLoginBinding;
import com.jaldavia.user.databinding.UserFragmentRegisterAgeBinding;
import com.jaldavia.user.databinding.UserFragmentRegisterBinding;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.login.anchor.AnchorViewModel;
import com.jaldavia.user.login.invite.UserLoginInviteActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Set;

/**
 * The new user's sign-up pages (age and sex, nation, interests, anchors) after the hub's quick
 * sign-up: the account the backend makes holds the choices, and the invite page binds a code.
 */
@RunWith(RobolectricTestRunner.class)
public class OnboardingTest {
    /**
     * The rule supplies the stub Store, the requestAs helper and the refused and signedIn fields
     * that the waits below poll.
     */
    @Rule
    public final SignedInUser user = new SignedInUser();


    @Test
    public void theSignUpPagesChoicesAreTheNewAccountsAndTheInvitePageBindsACode() throws Exception {
        // Two owners with open rooms, for the anchors page; the first one's nick is taken.
        long first = user.store().createUser("owner one", null, null).uid;
        long second = user.store().createUser("owner two", null, null).uid;
        // Reading the response code makes each room request finish before the login screen opens,
        // so the anchors page can list both owners.
        user.requestAs(first, "/room-center/room/v3/createRoom?title=first&type=3").getResponseCode();
        user.requestAs(second, "/room-center/room/v3/createRoom?title=second&type=3").getResponseCode();
        // Matches the first owner's nick, so the age page must reject it before a free nick is
        // accepted.
        String taken = "owner one";

        LoginActivity login = user.openLogin();
        UserFragmentNewLoginBinding.bind(page(login, "NewLoginFragment")).rvQuick.performClick();
        UserFragmentRegisterBinding register = UserFragmentRegisterBinding.bind(page(login, "RegisterFragment"));
        register.userEtLoginPassword.setText("secret1");
        register.userEtLoginConfigPassword.setText("secret1");
        // The quick submit enables asynchronously, so the test waits for it rather than tapping at
        // once.
        register.contentLayout.performClick();
        waitFor(register.userLoginQuick::isEnabled);
        SignedInUser.tapOnScreen(register.userLoginQuick); // the submit, on the screen

        UserFragmentRegisterAgeBinding age = LoginTest.agePage(login);
        age.ageEditText.setText(taken);
        age.userTvNext.performClick();
        // The title text turning visible is how the page shows that the nick was refused.
        waitFor(() -> age.titleText.getVisibility() == View.VISIBLE);
        age.ageEditText.setText("newcomer");
        // The boy choice is what later shows up as gender 1 on the account.
        age.userLlBoy.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // a tap later (the button takes one in 800 ms)
        age.userTvNext.performClick();

        UserFragmentNationBinding nation = UserFragmentNationBinding.bind(page(login, "NationRegisterFragment"));
        waitFor(() -> SignedInUser.row(nation.recyclerView, 0) != null);
        SignedInUser.row(nation.recyclerView, 0).itemView.performClick(); // Egypt, the first by name
        nation.userTvNext.performClick();

        UserFragmentInterestTagBinding tags = UserFragmentInterestTagBinding.bind(page(login, "InterestTagFragment"));
        // Rows 0 and 3 are tapped, so row 3 has to be bound first; they become the music tag of
        // type 1 and the sports tag of type 2 in the assertion further down.
        waitFor(() -> SignedInUser.row(tags.userRvInterest, 3) != null);
        SignedInUser.row(tags.userRvInterest, 0).itemView.performClick();
        SignedInUser.row(tags.userRvInterest, 3).itemView.performClick();
        tags.userTvComplete.performClick();

        UserFragmentInterestAnchorBinding anchors = UserFragmentInterestAnchorBinding.bind(page(login, "InterestAnchorRegisterFragment"));
        // A visible second avatar means at least two anchors are on the page.
        assertEquals(View.VISIBLE, anchors.userIvAvatar2.getVisibility());
        // The owners of the backend's open rooms (other tests' too: the backend outlives them), the first two picked.
        java.util.List<com.jaldavia.service.api.home.bean.Anchor> shown = new ViewModelProvider(login.getSupportFragmentManager()
                .findFragmentByTag("InterestAnchorRegisterFragment")).get(AnchorViewModel.class).getAnchors();
        // Other tests' rooms can also appear, so this only checks that both owners are among those
        // shown, not the exact list.
        assertTrue(Set.of(first, second).stream().allMatch(owner -> shown.stream().anyMatch(a -> a.getUid() == owner)));
        anchors.userIvAvatar1.performClick();
        anchors.userIvAvatar2.performClick();
        anchors.userTvExperience.performClick();
        // The experience button ends onboarding on the main screen.
        SignedInUser.started(MainActivity.class);

        Store.User me = user.store().user(user.uid());
        // The follows are posted asynchronously; waiting for two of them also gives the earlier
        // saves time to reach the Store.
        waitFor(() -> me.following.size() == 2);
        assertEquals("newcomer", me.nick);
        assertEquals(1, me.gender);
        assertEquals("EG", me.region);
        assertEquals("[{\"tags\":[\"music\"],\"type\":1},{\"tags\":[\"sports\"],\"type\":2}]", me.settings.get("pref.tagInfos"));
        // The follows are the first two anchors shown, which need not be the two owners created
        // above.
        assertEquals(Set.of(shown.get(0).getUid(), shown.get(1).getUid()), me.following);

        // The invite page (nothing in the app opens it): a code of no one is refused, the first owner's binds.
        UserLoginInviteActivity invite = user.open(UserLoginInviteActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), UserLoginInviteActivity.class));
        // The screen's layout root is the first child of its content view.
        UserActivityLoginInviteBinding code = UserActivityLoginInviteBinding.bind(
                ((android.view.ViewGroup) invite.findViewById(android.R.id.content)).getChildAt(0));
        code.editText.setText("999999999");
        code.textView.performClick();
        // No user has uid 999999999, so the bind is refused and the screen stays open.
        waitFor(() -> user.refused != null);
        assertFalse(invite.isFinishing());
        code.editText.setText(String.valueOf(first));
        code.textView.performClick();
        // A valid owner's code finishes the screen, and the backend saves that owner as invitedBy.
        waitFor(invite::isFinishing);
        assertEquals(String.valueOf(first), me.settings.get("invitedBy"));
    }
}
