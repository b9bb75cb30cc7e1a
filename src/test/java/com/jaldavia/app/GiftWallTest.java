package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.user.gift.wall.GiftWallActivity;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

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

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/** A user's gift wall (GiftWallActivity, GiftTabViewModel through the gift API): a gift they received lights one of the catalogue's gifts. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallTest {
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

    private long signUp() {
        signedIn = null;
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);
        return SC.getService(IUserService.class).getProfile().getUserAccount().getUid();
    }

    private void post(String url, Map<String, String> params) {
        AtomicReference<Object> done = new AtomicReference<>();
        RetrofitManager.getInstance().post(url, params, new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
            @Override
            public void onResponse(ServiceResult<Object> response) {
                done.set(response.isSuccess() ? response : response.getMessage());
            }

            @Override
            public void onError(Exception e) {
                done.set(e);
            }
        });
        waitFor(() -> done.get() != null);
        assertTrue(String.valueOf(done.get()), done.get() instanceof ServiceResult);
    }

    @Test
    public void aReceivedGiftLightsOneGiftOnTheWall() {
        long receiver = signUp();
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        signUp();
        post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        Map<String, String> gift = ParamUtil.getDefaultParam();
        gift.put("giftId", "1");
        gift.put("targetUid", String.valueOf(receiver));
        post(UriProvider.getPrivateChatGiftUrl(), gift);

        Intent intent = new Intent(app, GiftWallActivity.class).putExtra("id", receiver);
        ActivityController<GiftWallActivity> controller = Robolectric.buildActivity(GiftWallActivity.class, intent).setup();
        try {
            TextView lit = controller.get().findViewById(com.jaldavia.user.R.id.tv_light_count);
            waitFor(() -> "1/7".contentEquals(lit.getText()));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
