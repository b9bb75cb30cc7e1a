package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;

import androidx.recyclerview.widget.RecyclerView;

import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.message.activity.BlackFriendActivity;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.BaseToolBar;
import com.jaldavia.user.privilege.MessageSetAdapter;
import com.jaldavia.user.privilege.MessageSettingActivity;
import com.jaldavia.user.privilege.PrivilegeSettingActivity;
import com.jaldavia.user.privilege.PrivilegeViewModel;
import com.jaldavia.user.setting.SettingActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backendstub.Store;

/**
 * The privacy screen as the settings screen opens it (SettingActivity's privilege row,
 * PrivilegeSettingActivity): a no-disturb type picked and saved on its message settings
 * (MessageSettingActivity) is kept by the backend and shown on the screen opened again; its
 * black-list row opens the block list. An SVIP user (the backend's svipLevel) switches stealth on from its switch.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivilegeSettingTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aSavedMessageSettingShowsOnReopeningAndTheBlackListRowOpensTheBlockList() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        // SettingActivity.start needs an activity to start from, and the bare host supplies one.
        // Robolectric only records the started intent, so the settings screen is built from
        // getNextStartedActivity by hand.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        SettingActivity.start(host.get());
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        try {
            ActivityController<PrivilegeSettingActivity> privacy = openPrivacy(settings.get());
            try {
                TextView tip = privacy.get().findViewById(R.id.C4);
                // waitFor polls until the tip text equals the all-messages no-disturb string, so
                // the check holds however late the screen sets that text.
                waitFor(() -> privacy.get().getString(R.string.user_no_disturb_all).contentEquals(tip.getText()));

                privacy.get().findViewById(R.id.rl_message).performClick();
                ActivityController<MessageSettingActivity> message = Robolectric.buildActivity(MessageSettingActivity.class, shadowOf(privacy.get()).getNextStartedActivity()).setup();
                try {
                    RecyclerView rows = message.get().findViewById(R.id.V3);
                    // Idling lets the RecyclerView lay out and bind its rows.
                    // findViewHolderForAdapterPosition returns null for a row that is not yet
                    // bound, so the cast and click below need this step.
                    shadowOf(Looper.getMainLooper()).idle();
                    ((MessageSetAdapter.ViewHolder) rows.findViewHolderForAdapterPosition(1)).getBinding().contentFrame.performClick();
                    ((BaseToolBar) message.get().findViewById(R.id.q4)).getTvRightTitle().performClick();
                    // The right-title tap saves the setting and closes the page. Once the page is
                    // finishing, the stored noDisturbType is expected to be "[2]" for the row at
                    // adapter position 1.
                    waitFor(() -> message.get().isFinishing());
                    assertEquals("[2]", store.user(uid).settings.get("noDisturbType"));
                } finally {
                    message.pause().stop().destroy();
                }

                privacy.get().findViewById(R.id.user_layout_black).performClick();
                // The block list is only checked as a recorded intent; it is never built.
                assertEquals(BlackFriendActivity.class.getName(), shadowOf(privacy.get()).getNextStartedActivity().getComponent().getClassName());
            } finally {
                privacy.pause().stop().destroy();
            }

            // A fresh PrivilegeSettingActivity loads its state again, so the partial tip here
            // shows the saved value came back and was not left over from the first screen.
            ActivityController<PrivilegeSettingActivity> reopened = openPrivacy(settings.get());
            try {
                TextView tip = reopened.get().findViewById(R.id.C4);
                waitFor(() -> reopened.get().getString(R.string.user_no_disturb_part).contentEquals(tip.getText()));
            } finally {
                reopened.pause().stop().destroy();
            }
        } finally {
            settings.pause().stop().destroy();
            host.pause().stop().destroy();
        }
    }

    @Test
    public void anSvipUserSwitchesStealthOn() throws Exception {
        long uid = user.signUp();
        Store store = user.store();
        // svipLevel is set on the stored user, then the user info is requested again so the
        // client's profile reports SVIP before the privacy screen reads it. The wait polls isSVip
        // until the reply arrives.
        store.user(uid).svipLevel = 1;
        SC.getService(IUserService.class).getMgr().requestUserInfo(uid); // the user info as the main screen reloads it
        waitFor(() -> SC.getService(IUserService.class).getProfile().getUserInfo().isSVip());
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        SettingActivity.start(host.get());
        ActivityController<SettingActivity> settings = Robolectric.buildActivity(SettingActivity.class, shadowOf(host.get()).getNextStartedActivity()).setup();
        ActivityController<PrivilegeSettingActivity> privacy = openPrivacy(settings.get());
        try {
            // ViewModelProvider on the same activity returns the instance kept for that activity
            // and class, so the wait watches the stealth state the screen itself holds. The switch
            // is tapped only after getCanStealth is true.
            PrivilegeViewModel state = new ViewModelProvider(privacy.get()).get(PrivilegeViewModel.class);
            waitFor(() -> state.getStealthStateLiveData().getValue() != null && state.getStealthStateLiveData().getValue().getCanStealth());
            privacy.get().findViewById(R.id.fl_room_switch).performClick();
            // Idling lets the click's tips dialog commit, so it can be found by its tag and
            // confirmed with tv_ok.
            shadowOf(Looper.getMainLooper()).idle();
            View ok = ((DialogFragment) privacy.get().getSupportFragmentManager().findFragmentByTag("SettingInvisibilityTipsDialog")).requireView().findViewById(R.id.tv_ok);
            ok.performClick();
            waitFor(() -> store.user(uid).stealth);
        } finally {
            privacy.pause().stop().destroy();
            settings.pause().stop().destroy();
            host.pause().stop().destroy();
        }
    }

    /**
     * Clicking the privilege row only records an intent. This helper builds and sets up the
     * privacy screen from that intent, and the caller must tear it down.
     */
    private static ActivityController<PrivilegeSettingActivity> openPrivacy(SettingActivity settings) {
        settings.findViewById(R.id.user_setting_privilege).performClick();
        return Robolectric.buildActivity(PrivilegeSettingActivity.class, shadowOf(settings).getNextStartedActivity()).setup();
    }
}
