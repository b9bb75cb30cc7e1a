package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.user.R;
import com.jaldavia.user.setting.phone.PhoneBinderActivity;
import com.jaldavia.user.setting.phone.modify.PhoneModifyFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import backendstub.BackendServer;
import backendstub.Store;

/**
 * Binding a phone number on the phone screen (PhoneBinderActivity opens its modify page,
 * PhoneModifyFragment, for a user without one): the number and the SMS code typed there go through
 * PhoneModifyPresenter to the login controller; the bind answer reaches PhonePresenter, which
 * closes the screen, and the backend keeps the number.
 */
@RunWith(RobolectricTestRunner.class)
public class PhoneBindTest {
    private static BackendServer server;
    private UserEvent.OnLoginSuccess signedIn;

    @BeforeClass
    public static void backend() {
        server = LocalBackend.start();
    }

    @Before
    public void init() {
        LocalBackend.initApp();
        CoreUtils.register(this);
    }

    @After
    public void release() {
        CoreUtils.unregister(this);
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        signedIn = event;
    }

    private static Store store() throws ReflectiveOperationException {
        Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        return (Store) field.get(server);
    }

    @Test
    public void aNumberBoundOnTheModifyPageIsKeptAndClosesTheScreen() throws Exception {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        long uid = SC.getService(IUserService.class).getProfile().getUserAccount().getUid();

        PhoneBinderActivity screen = Robolectric.buildActivity(PhoneBinderActivity.class).setup().get();
        waitFor(() -> screen.getSupportFragmentManager().findFragmentByTag(PhoneModifyFragment.class.getSimpleName()) != null);
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag(PhoneModifyFragment.class.getSimpleName());
        View root = page.getView();
        assertNotNull(root);

        String phone = "555" + (System.nanoTime() % 10_000_000L);
        SC.getService(IUserService.class).getMgr().getLoginCtrl().requestSmsCode(phone, "1", 35, "", "", 1, 6);
        Store store = store();
        waitFor(() -> store.smsCodes.get(phone) != null);

        ((TextView) root.findViewById(R.id.hint_text)).setText("+1");
        ((EditText) root.findViewById(R.id.phone_edit_text)).setText(phone);
        ((EditText) root.findViewById(R.id.code_edit_text)).setText(store.smsCodes.get(phone));
        root.findViewById(R.id.send_code_text).performClick();

        waitFor(screen::isFinishing);
        assertEquals(phone, store.user(uid).phone);
        assertTrue(store.smsCodes.get(phone) == null);
    }
}
