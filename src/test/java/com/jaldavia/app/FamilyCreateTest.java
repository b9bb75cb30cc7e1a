package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.WebUrl;
import com.jaldavia.family.home.FamilyMainPageActivity;
import com.jaldavia.family.join.FamilyRecommendListFragment;
import com.jaldavia.home.home.family.HomeFamilyMainFragment;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;

import backendstub.Store;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.Map;

/**
 * Creating a family from the home family tab (HomeFamilyMainFragment: for a user in no family, the recommended families
 * with the create entry, routed as a fragment; FamilyModuleSvr asks the backend's creation condition): a user already in a family is shown the creation conditions page; a user in none
 * the confirm page, whose create (the page's request) makes them the owner of the new family, and whose link back
 * (migo://MGFamily/FamilyMainPage, heard by FamilyModuleSvr, there from the app's start) opens the new family's main page.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyCreateTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Before
    public void init() throws Exception {
        FamilyInfoPageTest.initRoutes(user.app);
    }

    @Test
    public void aUserInNoFamilyCreatesOneAndItsPageOpens() throws Exception {
        long owner = user.signUp();
        Store.Family taken = user.putFamily(7474, "Taken", owner);
        user.signOut();

        // A user in none: the home family tab's create entry opens the confirm page; its create, then its link back into the
        // app, which the family module hears from the app's start.
        long creator = user.signUp();
        assertEquals(WebUrl.getFamilyCreateConfirmPageUrl(), pageOfCreateEntry(() -> { }));
        Map<String, String> form = ParamUtil.getDefaultParam();
        form.put("name", "Harbour Band");
        form.put("declaration", "We play on Sundays");
        Map<String, Object> made = user.post(UriProvider.JAVA_WEB_URL + "/family-center/family/info/create", form);
        long familyId = ((Number) made.get("id")).longValue();
        assertEquals(creator, user.store().families.get(familyId).ownerUid);
        RouterManager.INSTANCE.routeTo("migo://MGFamily/FamilyMainPage");
        waitFor(() -> shadowOf(user.app).peekNextStartedActivity() != null);
        Intent open = shadowOf(user.app).getNextStartedActivity();
        assertEquals(FamilyMainPageActivity.class.getName(), open.getComponent().getClassName());
        ActivityController<FamilyMainPageActivity> page = Robolectric.buildActivity(FamilyMainPageActivity.class, open).setup();
        try {
            TextView name = page.get().findViewById(com.jaldavia.family.R.id.S0);
            waitFor(() -> "Harbour Band".contentEquals(name.getText()));
        } finally {
            page.pause().stop().destroy();
        }

        // A user who joined a family meanwhile (the tab was shown before) is sent to the conditions page.
        user.signOut();
        long other = user.signUp();
        assertEquals(WebUrl.getFamilyCreateConditionPageUrl(), pageOfCreateEntry(() -> taken.members.add(other)));
    }

    /** The home family tab of a user in no family: its create entry tapped (after change), the web page it opens. */
    private String pageOfCreateEntry(Runnable change) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            // The tab loads the user's family config; with none (id 0) it routes the recommended families with the create entry.
            HomeFamilyMainFragment tab = new HomeFamilyMainFragment();
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            waitFor(() -> !tab.getChildFragmentManager().getFragments().isEmpty());
            shadowOf(Looper.getMainLooper()).idle();
            Fragment recommend = tab.getChildFragmentManager().getFragments().get(0);
            assertTrue(recommend instanceof FamilyRecommendListFragment);
            change.run();
            recommend.requireView().findViewById(com.jaldavia.family.R.id.k).performClick();
            waitFor(() -> shadowOf(host.get()).peekNextStartedActivity() != null);
            Intent web = shadowOf(host.get()).getNextStartedActivity();
            assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());
            return web.getStringExtra("url");
        } finally {
            host.pause().stop().destroy();
        }
    }
}
