package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.mobile.ui.me.user.ModifyCountryDialog;
import com.jaldavia.mobile.ui.me.user.activity.ModifyInfoActivity;
import com.jaldavia.mobile.ui.me.user.activity.UserInfoModifyActivity;
import com.jaldavia.mobile.ui.me.user.modify.UserBuyNickDialog;
import com.jaldavia.mobile.ui.me.user.modify.UserModifyNickDialog;
import com.jaldavia.mobile.ui.me.user.SecondaryConfirmDialog;
import com.jaldavia.service.api.app.AppEvent;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.fourmob.datetimepicker.date.DatePickerDialog;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;

import backendstub.Store;

/**
 * Editing one's profile from one's own profile's edit button (/MGMineCOMMON/ModifyWholeInfo,
 * UserInfoModifyActivity): a new nick typed on the nick page (/MGMineCOMMON/ModifyInfo, refused
 * empty, then the free change), a birthday picked (refused under 18), a country picked and
 * confirmed: each is saved on the backend, and the profile shows them.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileEditTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    /**
     * This field is volatile because POSTING delivers the event on the posting thread, which need
     * not be the test thread that polls this field.
     */
    private volatile AppEvent.UpdateSensitive sensitive;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onSensitive(AppEvent.UpdateSensitive event) {
        sensitive = event;
    }

    @Test
    public void aNewNickBirthdayAndCountryAreSavedAndShown() throws Exception {
        long me = user.signUp();
        Store.User stored = user.store().user(me);
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(me);
        ActivityController<UserInfoModifyActivity> edit = null;
        try {
            profile.get().findViewById(R.id.user_iv_more_edit).performClick();
            // The edit tap's start is recorded on the application, not on the profile activity, so
            // the intent is taken from shadowOf(user.app).
            edit = Robolectric.buildActivity(UserInfoModifyActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
            UserInfoModifyActivity screen = edit.get();

            // The nick: its page refuses an empty one, then the free change is confirmed.
            SignedInUser.tapOnScreen(screen.findViewById(R.id.z5)); // the nick row
            // The nick page is started for a result. Keeping the IntentForResult lets the page's
            // result be delivered back to the edit screen later.
            ShadowActivity.IntentForResult nickPage = shadowOf(screen).getNextStartedActivityForResult();
            ActivityController<ModifyInfoActivity> nick = Robolectric.buildActivity(ModifyInfoActivity.class, nickPage.intent).setup();
            try {
                EditText input = nick.get().findViewById(R.id.l3);
                BaseToolBar bar = nick.get().findViewById(R.id.Q8);
                // An empty nick must be refused: after the save tap the page stays open.
                input.setText("");
                SignedInUser.tapOnScreen(bar.getTvRightTitle()); // the save (its layout gave the bar no right title: 0 x 0)
                assertFalse(nick.get().isFinishing());
                input.setText("Harbour Pilot");
                SignedInUser.tapOnScreen(bar.getTvRightTitle());
                // A non-empty nick raises UserModifyNickDialog. fragment returns null until the
                // dialog is shown, so waitFor polls it, and free_button then confirms the free
                // change.
                waitFor(() -> fragment(nick.get(), UserModifyNickDialog.class) != null);
                fragment(nick.get(), UserModifyNickDialog.class).requireView().findViewById(R.id.free_button).performClick();
                waitFor(() -> nick.get().isFinishing());
                // The finished page's result intent is delivered to the edit screen by hand
                // through receiveResult.
                shadowOf(screen).receiveResult(nickPage.intent, Activity.RESULT_OK, shadowOf(nick.get()).getResultIntent());
            } finally {
                nick.pause().stop().destroy();
            }
            waitFor(() -> stored.nick.equals("Harbour Pilot"));

            // The birthday, as the date picker hands it back: under 18 is refused, then 17 May 1990 is saved.
            pickBirthday(screen, LocalDate.now().getYear() - 10, 0, 1);
            // A date ten years back is under 18 and refused with a toast. pickBirthday has already
            // idled the looper, so that toast is the latest one.
            assertEquals(screen.getString(R.string.D0), ShadowToast.getTextOfLatestToast());
            pickBirthday(screen, 1990, 4, 17);
            // The backend keeps the birthday as epoch milliseconds in a string. It is read back as
            // a date in the system zone, so the expected day is compared in the same zone the
            // picker used.
            waitFor(() -> stored.birth.matches("\\d+")
                    && Instant.ofEpochMilli(Long.parseLong(stored.birth)).atZone(ZoneId.systemDefault()).toLocalDate().equals(LocalDate.of(1990, 5, 17)));

            // The country: once the backend allows it, picked from the country list and confirmed.
            waitFor(() -> sensitive != null && sensitive.getCanCountry() == 1);
            shadowOf(Looper.getMainLooper()).idle(); // the screen hears it on the main thread
            SignedInUser.tapOnScreen(screen.findViewById(R.id.w5)); // the country row
            waitFor(() -> fragment(screen, ModifyCountryDialog.class) != null);
            View countries = fragment(screen, ModifyCountryDialog.class).requireView();
            RecyclerView list = countries.findViewById(R.id.recycler_view);
            // Every adapter position is bound through SignedInUser.row. Only the row whose text
            // reads United Kingdom is clicked, and the loop still visits every row after it.
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                View row = SignedInUser.row(list, i).itemView;
                if (SignedInUser.find(row, TextView.class).stream().anyMatch(t -> "United Kingdom".contentEquals(t.getText()))) row.performClick();
            }
            VoiceRoomPkTest.tapWord(countries, "Confirm");
            // Confirm raises SecondaryConfirmDialog, and its third text confirms. The wait then
            // expects the stored region code GB and the country name on the edit screen.
            waitFor(() -> fragment(screen, SecondaryConfirmDialog.class) != null);
            fragment(screen, SecondaryConfirmDialog.class).requireView().findViewById(R.id.secondary_confirm_text_three).performClick();
            waitFor(() -> stored.region.equals("GB"));
            waitFor(() -> "United Kingdom".contentEquals(((TextView) screen.findViewById(R.id.d9)).getText()));
        } finally {
            // edit is still null if the steps before its setup failed.
            if (edit != null) edit.pause().stop().destroy();
            profile.pause().stop().destroy();
        }

        // The profile, opened again, shows the new nick.
        ActivityController<UserInfoDetailActivity> again = user.openProfile(me);
        try {
            // A freshly opened profile shows the saved nick, not state left on the earlier screen.
            assertEquals("Harbour Pilot", ((TextView) again.get().findViewById(R.id.user_tv_nick)).getText().toString());
        } finally {
            again.pause().stop().destroy();
        }
    }

    @Test
    public void aNickChangeAfterTheFreeOneBuysANickCard() throws Exception {
        long me = user.signUp();
        Store.User stored = user.store().user(me);
        // With the free change marked used, the nick needs a card priced 1000. The user's 600 gold
        // is too little, so the first Buy is refused.
        stored.settings.put("changed.nick", "1"); // the free change used
        stored.gold = 600;
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(me);
        try {
            SignedInUser.tapOnScreen(profile.get().findViewById(R.id.user_iv_more_edit));
            UserInfoModifyActivity screen = user.open(UserInfoModifyActivity.class, shadowOf(user.app).getNextStartedActivity());
            SignedInUser.tapOnScreen(screen.findViewById(R.id.z5)); // the nick row
            ShadowActivity.IntentForResult nickPage = shadowOf(screen).getNextStartedActivityForResult();
            ModifyInfoActivity nick = user.open(ModifyInfoActivity.class, nickPage.intent);
            ((EditText) nick.findViewById(R.id.l3)).setText("Harbour Keeper");
            SignedInUser.tapOnScreen(((BaseToolBar) nick.findViewById(R.id.Q8)).getTvRightTitle());
            waitFor(() -> fragment(nick, UserBuyNickDialog.class) != null);
            View buy = fragment(nick, UserBuyNickDialog.class).requireView();
            assertTrue(((TextView) buy.findViewById(R.id.app_compat_text_view)).getText().toString().endsWith("  1000?")); // the price

            // Too little gold: the backend's refusal shows, nothing is charged, the dialog stays.
            VoiceRoomPkTest.tapWord(buy, "Buy");
            waitFor(() -> "not enough gold".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals(600, stored.gold);
            stored.gold = 1600; // topped up
            VoiceRoomPkTest.tapWord(buy, "Buy");
            waitFor(() -> fragment(nick, UserModifyNickDialog.class) != null);
            // After the top-up to 1600, the purchase costs 1000, leaving 1600 - 1000 = 600. That
            // is why this check reads 600 just as the one after the refusal does.
            assertEquals(600, stored.gold);
            // The word "use" in UserModifyNickDialog applies the bought card, which finishes the
            // nick page.
            VoiceRoomPkTest.tapWord(fragment(nick, UserModifyNickDialog.class).requireView(), "use");
            waitFor(nick::isFinishing);
            shadowOf(screen).receiveResult(nickPage.intent, Activity.RESULT_OK, shadowOf(nick).getResultIntent());
            waitFor(() -> stored.nick.equals("Harbour Keeper"));
        } finally {
            profile.pause().stop().destroy();
        }
    }

    @Test
    public void theEditScreenRecreatedWithTheCountryListShownClosesIt() throws Exception {
        long me = user.signUp();
        ActivityController<UserInfoDetailActivity> profile = user.openProfile(me);
        ActivityController<UserInfoModifyActivity> edit = null;
        try {
            profile.get().findViewById(R.id.user_iv_more_edit).performClick();
            edit = Robolectric.buildActivity(UserInfoModifyActivity.class, shadowOf(user.app).getNextStartedActivity()).setup();
            UserInfoModifyActivity screen = edit.get();
            // JUnit creates a new test instance for each test, so sensitive starts null here and
            // the wait sees only this test's event.
            waitFor(() -> sensitive != null && sensitive.getCanCountry() == 1);
            shadowOf(Looper.getMainLooper()).idle(); // the screen hears it on the main thread
            SignedInUser.tapOnScreen(screen.findViewById(R.id.w5)); // the country row
            waitFor(() -> fragment(screen, ModifyCountryDialog.class) != null);
            // Turned (the dialog had no constructor the fragment manager could restore it with: the restore threw).
            edit.recreate();
            shadowOf(Looper.getMainLooper()).idle();
            // After recreate the edit screen is rebuilt from saved state. The expectation is that
            // no fragment remains under the country dialog's tag once the looper has idled.
            assertEquals("the restored list, its countries not kept, closed", null,
                    edit.get().getSupportFragmentManager().findFragmentByTag(ModifyCountryDialog.Companion.getDialogTag()));
        } finally {
            if (edit != null) edit.pause().stop().destroy();
            profile.pause().stop().destroy();
        }
    }

    /** The birthday row's date picker, set to the date (month 0-based) and confirmed. */
    private static void pickBirthday(UserInfoModifyActivity screen, int year, int month, int day) {
        screen.findViewById(R.id.t5).performClick();
        waitFor(() -> fragment(screen, DatePickerDialog.class) != null);
        // getDialog is cast to the platform DatePickerDialog so the test can set the date and
        // press its positive button directly.
        android.app.DatePickerDialog dialog = (android.app.DatePickerDialog) fragment(screen, DatePickerDialog.class).getDialog();
        dialog.updateDate(year, month, day);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the date-set handling and whatever it posts, so callers can check toasts or
        // stored values at once.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static <T extends Fragment> T fragment(FragmentActivity screen, Class<T> type) {
        // A fragment counts once it has a view, or once it is a DialogFragment whose dialog is
        // showing. This covers both kinds of dialog, and until one matches the result is null,
        // which waitFor can poll. The first match in the manager's list is returned.
        return screen.getSupportFragmentManager().getFragments().stream().filter(type::isInstance).map(type::cast)
                .filter(f -> f.getView() != null || (f instanceof DialogFragment && ((DialogFragment) f).getDialog() != null && ((DialogFragment) f).getDialog().isShowing())).findFirst().orElse(null);
    }
}
