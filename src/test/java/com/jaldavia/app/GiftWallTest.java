package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;
import com.jaldavia.user.gift.wall.GiftWallActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;


/** A user's gift wall (GiftWallActivity, GiftTabViewModel through the gift API): a gift they received lights one of the catalogue's gifts. */
@RunWith(RobolectricTestRunner.class)
public class GiftWallTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aReceivedGiftLightsOneGiftOnTheWall() throws Exception {
        long receiver = user.signUp();
        user.signOut();
        user.signUp();
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        user.sendChatGift(receiver, 1, 1);

        Intent intent = new Intent(user.app, GiftWallActivity.class).putExtra("id", receiver);
        ActivityController<GiftWallActivity> controller = Robolectric.buildActivity(GiftWallActivity.class, intent).setup();
        try {
            TextView lit = controller.get().findViewById(com.jaldavia.user.R.id.tv_light_count);
            String lit1 = "1/" + user.store().gifts.size(); // one of the catalogue's gifts
            waitFor(() -> lit1.contentEquals(lit.getText()));
            // The series and regular tabs (the strip was empty), each tapped at its middle, show their pages.
            ViewGroup tabs = controller.get().findViewById(com.jaldavia.user.R.id.tab_layout);
            for (int i : new int[]{1, 0}) {
                SignedInUser.tapTab(controller.get(), tabs.getChildAt(i), () -> controller.get().getSupportFragmentManager().findFragmentByTag("f" + i));
            }
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
