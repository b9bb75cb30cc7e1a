package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.user.bean.KnapsackInfo;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.presenter.shopping.GiftKnapsackPresenter;
import com.jaldavia.mobile.ui.me.shopping.view.IGiftKnapsackView;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The backpack (knapsack) gift list of the mall, as GiftKnapsackFragment's presenter loads it. */
@RunWith(RobolectricTestRunner.class)
public class KnapsackListTest {
    private UserEvent.OnLoginSuccess signedIn;

    @BeforeClass
    public static void backend() {
        LocalBackend.start();
    }

    @Before
    public void init() {
        LocalBackend.initApp();
        CoreUtils.register(this);
    }

    @After
    public void release() {
        CoreUtils.unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onLoginSuccess(UserEvent.OnLoginSuccess event) {
        signedIn = event;
    }

    @Test
    public void theRegistrationRosesShowInTheBackpack() {
        SC.getService(IUserService.class).getMgr().getLoginCtrl().updateUserInfo("secret1", null);
        waitFor(() -> signedIn != null);

        AtomicReference<Object> claimed = new AtomicReference<>();
        RetrofitManager.getInstance().post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam(),
                new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
                    @Override
                    public void onResponse(ServiceResult<Object> response) {
                        claimed.set(response);
                    }

                    @Override
                    public void onError(Exception e) {
                        claimed.set(e);
                    }
                });
        waitFor(() -> claimed.get() != null);

        AtomicReference<List<KnapsackInfo>> gifts = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        GiftKnapsackPresenter presenter = new GiftKnapsackPresenter();
        presenter.attachView(new IGiftKnapsackView() {
            @Override
            public void showKnapsackResult(ServiceResult<List<KnapsackInfo>> result, String errorMessage) {
                gifts.set(result.getData());
            }

            @Override
            public void showKnapsackError(String errorMessage) {
                error.set(String.valueOf(errorMessage));
            }
        });
        presenter.getGiftBackpack();
        waitFor(() -> gifts.get() != null || error.get() != null);
        assertNull(error.get());
        assertEquals(1, gifts.get().size());
        assertEquals(1, gifts.get().get(0).getGiftId());
        assertEquals(10, gifts.get().get(0).getUserGiftPurseNum());
        assertTrue(gifts.get().get(0).getGiftName() != null);
    }
}
