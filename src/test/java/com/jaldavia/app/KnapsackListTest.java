package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.base.core.user.bean.KnapsackInfo;
import com.jaldavia.mobile.presenter.shopping.GiftKnapsackPresenter;
import com.jaldavia.mobile.ui.me.shopping.view.IGiftKnapsackView;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/** The backpack (knapsack) gift list of the mall, as GiftKnapsackFragment's presenter loads it. */
@RunWith(RobolectricTestRunner.class)
public class KnapsackListTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theRegistrationRosesShowInTheBackpack() {
        user.signUp();

        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());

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
