package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import backendstub.BackendServer;
import backendstub.Store;

import com.base.core.UriProvider;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.family.home.FamilyMainPageActivity;
import com.jaldavia.service.api.app.AppNetWorkHelper;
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
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * The family main page (FamilyMainPageActivity over FamilyVM) loads the family it is opened for
 * from the backend and shows its name.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyPageTest {
    private static BackendServer server;
    private UserEvent.OnLoginSuccess signedIn;

    @BeforeClass
    public static void backend() {
        server = LocalBackend.start();
    }

    @Before
    public void init() {
        Application app = LocalBackend.initApp();
        // FamilyVM's requests go through AC, whose Retrofit services come from HttpManager.
        AppNetWorkHelper.init(app, UriProvider.JAVA_WEB_URL, false);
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
    public void mainPageShowsTheFamily() throws Exception {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        long uid = SC.getService(IUserService.class).getProfile().getUserAccount().getUid();

        Field field = BackendServer.class.getDeclaredField("store");
        field.setAccessible(true);
        Store store = (Store) field.get(server);
        Store.Family family = new Store.Family();
        family.familyId = 4242;
        family.ownerUid = uid;
        family.name = "Night Owls";
        family.members.add(uid);
        store.families.put(family.familyId, family);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FamilyMainPageActivity.class)
                .putExtra("familyInternalId", family.familyId);
        FamilyMainPageActivity page = Robolectric.buildActivity(FamilyMainPageActivity.class, intent).setup().get();
        TextView name = page.findViewById(com.jaldavia.family.R.id.S0);
        waitFor(() -> "Night Owls".contentEquals(name.getText()));
        assertEquals("Night Owls", name.getText().toString());
    }
}
