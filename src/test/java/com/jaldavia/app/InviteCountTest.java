package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import com.base.core.ParamUtil;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.UserUriProvider;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.user.databinding.UserActivityInviteCountBinding;
import com.jaldavia.user.invite.count.InviteCountActivity;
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

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The invite count page (InviteCountActivity, InviteCountPresenter, the invite controller): a user
 * who signed up with the viewer's invite code shows in the viewer's list, and the count reads 1.
 */
@RunWith(RobolectricTestRunner.class)
public class InviteCountTest {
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
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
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

    @Test
    public void anInvitedUserShowsOnTheInviteCountPage() {
        long inviter = signUp();
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        signUp();
        Map<String, String> code = ParamUtil.getDefaultParam();
        code.put("inviteCode", String.valueOf(inviter));
        AtomicReference<Object> done = new AtomicReference<>();
        RetrofitManager.getInstance().post(UserUriProvider.getWriteInvitationUrl(), code, new RetrofitManager.MyCallBack<ServiceResult<Object>>() {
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
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        signedIn = null;
        SC.getService(IUserService.class).getMgr().getLoginCtrl().loginByPhoneCode(String.valueOf(inviter), "secret1", 1);
        waitFor(() -> signedIn != null);

        InviteCountActivity page = Robolectric.buildActivity(InviteCountActivity.class).setup().get();
        UserActivityInviteCountBinding screen = UserActivityInviteCountBinding.bind(
                ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0));
        waitFor(() -> screen.recyclerView.getAdapter() != null);
        assertEquals(1, screen.recyclerView.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, screen.recyclerView.getVisibility());
        assertEquals("1", screen.secondText.getText().toString());
    }
}
