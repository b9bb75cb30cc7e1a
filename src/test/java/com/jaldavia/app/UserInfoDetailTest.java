package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.base.core.NewUrl;
import com.base.core.ParamUtil;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.mobile.ui.me.shopping.activity.ShopActivity;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.jaldavia.user.main.gift.BaseGiftAdapter;
import com.jaldavia.user.main.gift.GiftTabFragment;
import com.jaldavia.user.main.personal.PersonalTabFragment;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import backendstub.Store;

import java.util.List;
import java.util.Map;

/** Another user's detail page (UserInfoDetailActivity, UserInfoViewModel, its tabs) loads that user from the server and shows their nick and number;
 * its tabs show their signature and region, and the gifts they received; the gifts' series tab lists the series, one shown
 * with each gift's guardian. */
@RunWith(RobolectricTestRunner.class)
public class UserInfoDetailTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private UserInfo loaded;

    @Subscribe(threadMode = ThreadMode.POSTING)
    public void onUserInfo(UserEvent.OnGetUserInfoSuccess event) {
        loaded = event.getUserInfo();
    }

    @Test
    public void openingAUsersDetailPageShowsTheirInfo() throws Exception {
        long other = user.signUp();
        user.signOut();
        user.signUp();
        Store.User target = user.store().user(other);
        target.desc = "Sails on weekends";
        target.region = "GB";
        user.post(NewUrl.checkRegisterGiftPackage(), ParamUtil.getDefaultParam());
        user.sendChatGift(other, 3, 2);
        loaded = null;
        Map<String, Object> series = Store.m("id", 71L, "name", "Sweet Table", "picUrl", "", "giftIds", List.of(3)); // the operators' series
        user.store().giftSeries.add(series);

        Intent intent = new Intent(user.app, UserInfoDetailActivity.class).putExtra("uid", other);
        ActivityController<UserInfoDetailActivity> controller = Robolectric.buildActivity(UserInfoDetailActivity.class, intent).setup();
        try {
            UserInfoDetailActivity screen = controller.get();
            TextView nick = screen.findViewById(R.id.user_tv_nick);
            waitFor(() -> loaded != null && loaded.getUid() == other && nick.getText().length() > 0);
            assertFalse(loaded.getNick().isEmpty());
            assertEquals(loaded.getNick(), nick.getText().toString());
            assertEquals("ID: " + loaded.getUserNo(), ((TextView) screen.findViewById(R.id.user_tv_id)).getText().toString());
            // Another user's page offers the follow/chat bar and the more menu, not the owner's edit button.
            assertEquals(View.VISIBLE, screen.findViewById(R.id.bottom_action_container_v).getVisibility());
            assertEquals(View.GONE, screen.findViewById(R.id.user_iv_more_edit).getVisibility());

            // The tab bar's tabs: the personal tab shows the signature and the full region name.
            ViewGroup tabs = screen.findViewById(R.id.custom_dsltab);
            ViewPager2 pager = screen.findViewById(R.id.vp_info);
            SignedInUser.tapOnScreen(tabs.getChildAt(0));
            waitFor(() -> pager.getCurrentItem() == 0 && shows(pager, "Sails on weekends") && shows(pager, "United Kingdom"));
            // The gifts tab opens on its received list (the series list before the switch's ids were mended): gift 3, twice.
            SignedInUser.tapOnScreen(tabs.getChildAt(2));
            waitFor(() -> pager.getCurrentItem() == 2 && giftList(screen) != null);
            BaseGiftAdapter gifts = (BaseGiftAdapter) giftList(screen).getAdapter();
            waitFor(() -> gifts.getData().stream().anyMatch(g -> g.getGiftId() == 3 && g.getGiftCount() == 2));
            // The series tab, tapped, lists the operators' series, lit (its gift received); tapped, it shows its gift, the sender its guardian.
            // The list's header shows the wall's counts first (their answer makes it taller, moving the tab down): scrolled to after that.
            waitFor(() -> giftList(screen).findViewById(com.jaldavia.user.R.id.cl_info).isShown());
            MomentDetailTest.tapInView(giftList(screen).findViewById(com.jaldavia.user.R.id.tv_series)); // scrolled up from below the pager's end
            waitFor(() -> gifts.getData().size() == 1 && gifts.getData().get(0).getId() == 71 && gifts.getData().get(0).isLight());
            MomentDetailTest.tapInView(SignedInUser.row(giftList(screen), gifts.getHeaderLayoutCount()).itemView);
            Fragment giftTab = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GiftTabFragment).findFirst().get();
            waitFor(() -> giftTab.getChildFragmentManager().findFragmentByTag("GiftSeriesDialogFragment") != null);
            View dialog = giftTab.getChildFragmentManager().findFragmentByTag("GiftSeriesDialogFragment").requireView();
            BaseGiftAdapter inSeries = (BaseGiftAdapter) SignedInUser.find(dialog, RecyclerView.class).get(0).getAdapter();
            assertEquals(user.uid(), inSeries.getData().stream().filter(g -> g.getGiftId() == 3).findFirst().get().getGuardianUid());
            assertTrue(shows(dialog, "Sweet Table"));
            SignedInUser.tapOnScreen(dialog.findViewById(com.jaldavia.user.R.id.iv_close));
            // The CP tab turns the pager to the couple page.
            SignedInUser.tapOnScreen(tabs.getChildAt(3));
            waitFor(() -> pager.getCurrentItem() == 3);
        } finally {
            controller.pause().stop().destroy();
            user.store().giftSeries.remove(series);
        }
    }

    @Test
    public void theDressUpListsShopButtonOpensTheShop() throws Exception {
        long other = user.signUp();
        user.signOut();
        user.signUp();
        user.store().user(other).settings.put("own.car.2", String.valueOf(System.currentTimeMillis() + 86_400_000L)); // bought

        Intent intent = new Intent(user.app, UserInfoDetailActivity.class).putExtra("uid", other);
        ActivityController<UserInfoDetailActivity> controller = Robolectric.buildActivity(UserInfoDetailActivity.class, intent).setup();
        try {
            UserInfoDetailActivity screen = controller.get();
            waitFor(() -> screen.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof PersonalTabFragment && f.getView() != null));
            Fragment personal = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof PersonalTabFragment).findFirst().get();
            // The dress-up header's right text opens the viewed user's dress-ups, listed under the shop button.
            SignedInUser.tapOnScreen(personal.requireView().findViewById(com.jaldavia.user.R.id.tv_right_text));
            waitFor(() -> personal.getChildFragmentManager().findFragmentByTag("DressUpListDialogFragment") != null);
            View dialog = personal.getChildFragmentManager().findFragmentByTag("DressUpListDialogFragment").requireView();
            RecyclerView list = dialog.findViewById(com.jaldavia.user.R.id.rv_list);
            waitFor(() -> list.isShown() && list.getAdapter().getItemCount() == 1);
            SignedInUser.tapOnScreen(dialog.findViewById(com.jaldavia.user.R.id.iv_shop));
            Intent opened = shadowOf(user.app).getNextStartedActivity();
            assertEquals(ShopActivity.class.getName(), opened == null ? null : opened.getComponent().getClassName());
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static boolean shows(View root, String text) {
        return SignedInUser.find(root, TextView.class).stream().anyMatch(v -> text.contentEquals(v.getText()));
    }

    /** The gifts tab's list, once the tab is made. */
    private static RecyclerView giftList(UserInfoDetailActivity screen) {
        View tab = screen.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof GiftTabFragment)
                .map(f -> f.requireView()).findFirst().orElse(null);
        return tab == null ? null : SignedInUser.find(tab, RecyclerView.class).stream()
                .filter(l -> l.getAdapter() instanceof BaseGiftAdapter).findFirst().orElse(null);
    }
}
