package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.app.couple.CoupleSweetHouseActivity;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.user.base.LoginCtrl;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The couple sweet house (CoupleSweetHouseActivity, its fragment, CoupleVM, the couple service) of a user with no couple. */
@RunWith(RobolectricTestRunner.class)
public class CoupleSweetHouseTest {
    private UserEvent.OnLoginSuccess signedIn;
    private Application app;

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Before
    public void init() {
        app = LocalBackend.initApp();
        CoreUtils.register(this);
    }

    @After
    public void release() {
        CoreUtils.unregister(this);
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        SC.destroy(IUserService.class);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        signedIn = event;
    }

    @Test
    public void aSingleUsersSweetHouseShowsThemAndTheSingleTip() {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        long uid = SC.getService(IUserService.class).getProfile().getUserAccount().getUid();

        Intent intent = new Intent(app, CoupleSweetHouseActivity.class).putExtra("uid", uid);
        ActivityController<CoupleSweetHouseActivity> controller = Robolectric.buildActivity(CoupleSweetHouseActivity.class, intent).setup();
        try {
            TextView tip = controller.get().findViewById(com.app.couple.R.id.couple_tv_lock_tip);
            waitFor(() -> app.getString(com.app.couple.R.string.couple_single_tip).contentEquals(tip.getText()));
            TextView nick = controller.get().findViewById(com.app.couple.R.id.couple_tv_left_nick);
            assertFalse(nick.getText().toString().isEmpty());
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
