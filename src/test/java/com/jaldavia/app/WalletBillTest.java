package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.NewUrl;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.dalvenix.core.CoreUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.ui.me.bills.activity.NewBillActivity;
import com.jaldavia.mobile.ui.me.bills.fragment.BillExpenseFragment;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.impl.user.base.LoginCtrl;
import com.jaldavia.user.databinding.UserActivityWalletBinding;
import com.jaldavia.user.money.UserWalletActivity;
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
import org.robolectric.RuntimeEnvironment;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

/**
 * The wallet's bill pages (UserWalletActivity -> NewBillActivity -> the bill list pages): a gift
 * sent shows in the sender's expense list as the backend keeps it.
 */
@RunWith(RobolectricTestRunner.class)
public class WalletBillTest {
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
    public void aSentGiftShowsInTheWalletsExpenseBills() {
        long other = signUp();
        ((LoginCtrl) SC.getService(IUserService.class).getMgr().getLoginCtrl()).logout(true);
        signUp();
        post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        Map<String, String> gift = ParamUtil.getDefaultParam();
        gift.put("giftId", "3");
        gift.put("giftNum", "2");
        gift.put("targetUid", String.valueOf(other));
        post(UriProvider.getPrivateChatGiftUrl(), gift);

        UserWalletActivity wallet = Robolectric.buildActivity(UserWalletActivity.class).setup().get();
        UserActivityWalletBinding screen = UserActivityWalletBinding.bind(
                ((ViewGroup) wallet.findViewById(android.R.id.content)).getChildAt(0));
        screen.withdrawLayout.performClick();
        Application app = RuntimeEnvironment.getApplication();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(NewBillActivity.class.getName(), opened.getComponent().getClassName());

        NewBillActivity bills = Robolectric.buildActivity(NewBillActivity.class, opened).setup().get();
        BillExpenseFragment expense = null;
        for (Fragment f : bills.getSupportFragmentManager().getFragments()) {
            if (f instanceof BillExpenseFragment) expense = (BillExpenseFragment) f;
        }
        RecyclerView list = expense.requireView().findViewById(com.jaldavia.app.R.id.recycle_view);
        waitFor(() -> ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size() == 2);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        View row = list.getLayoutManager().findViewByPosition(1);
        String unit = app.getString(com.jaldavia.app.R.string.gold_unit);
        assertEquals("-198" + unit, ((TextView) row.findViewById(com.jaldavia.app.R.id.tv_gift_amount)).getText().toString());
        assertEquals("Cake", ((TextView) row.findViewById(com.jaldavia.app.R.id.tv_gift_name)).getText().toString());
    }
}
