package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.base.core.WebUrl;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.user.certification.UserCertificationActivity;
import com.jaldavia.user.certification.UserCertificationVM;
import com.jaldavia.user.databinding.UserActivityCertificationBinding;
import com.jaldavia.user.setting.phone.PhoneBinderActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The certification screen as the Me tab opens it (IUserModuleSvr.startCertification,
 * UserCertificationActivity, UserCertificationVM's signing-center query): without a bound number the
 * anchor application asks to bind one (its OK opens the phone screen); with one, the anchor and union
 * applications open their web pages, a room manager's admin centre opens its page, and the anchor
 * centre, for no certified anchor, only tells it is unavailable.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void eachEntryOpensItsPageOrTellsWhyNot() throws Exception {
        user.signUp();
        long roomId = user.openRoom("Managed", null);
        user.signOut();
        long uid = user.signUp();
        Store store = user.store();
        store.rooms.get(roomId).managers.add(uid);

        ActivityController<UserCertificationActivity> screen = open();
        UserActivityCertificationBinding entries = binding(screen);
        entries.frameLayout4.performClick();
        ShadowDialog.getLatestDialog().findViewById(com.jaldavia.app.R.id.dialog_ok).performClick();
        assertEquals(PhoneBinderActivity.class.getName(), shadowOf(user.app).getNextStartedActivity().getComponent().getClassName());
        screen.pause().stop().destroy();

        user.bindPhone("2025550143");
        screen = open();
        UserActivityCertificationBinding bound = binding(screen);
        bound.frameLayout4.performClick();
        assertEquals(WebUrl.getAnchorApplyUrl(), web(screen));
        bound.frameLayout3.performClick();
        assertEquals(WebUrl.getUnionApplyUrl(), web(screen));
        bound.frameLayout1.performClick();
        assertEquals(WebUrl.getAdminCenterUrl(), web(screen));
        bound.frameLayout5.performClick();
        assertTrue(ShadowToast.showedToast(screen.get().getString(com.jaldavia.user.R.string.user_anchor_unavailable_tip)));
        assertEquals(null, shadowOf(screen.get()).getNextStartedActivity());
        screen.pause().stop().destroy();
    }

    /** Opens the screen as the Me tab's entry does and waits for its query (the admin centre answers only after it). */
    private ActivityController<UserCertificationActivity> open() {
        Activity meTab = Robolectric.buildActivity(Activity.class).setup().get();
        SC.get(IUserModuleSvr.class).startCertification(meTab);
        ActivityController<UserCertificationActivity> screen = Robolectric.buildActivity(UserCertificationActivity.class,
                shadowOf(meTab).getNextStartedActivity()).setup();
        UserCertificationVM query = new ViewModelProvider(screen.get()).get(UserCertificationVM.class);
        waitFor(() -> query.getCertificationLiveData().getValue() != null);
        return screen;
    }

    private static UserActivityCertificationBinding binding(ActivityController<UserCertificationActivity> screen) {
        return UserActivityCertificationBinding.bind(((ViewGroup) screen.get().findViewById(android.R.id.content)).getChildAt(0));
    }

    private static String web(ActivityController<UserCertificationActivity> screen) {
        Intent page = shadowOf(screen.get()).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), page.getComponent().getClassName());
        return page.getStringExtra("url");
    }
}
