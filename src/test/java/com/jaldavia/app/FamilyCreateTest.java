package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.WebUrl;
import com.jaldavia.core.service.SC;
import com.jaldavia.family.home.FamilyMainPageActivity;
import com.jaldavia.family.join.FamilyRecommendListFragment;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.service.api.family.IFamilyService;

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
 * Creating a family from the home family tab's recommended families (for a user in no family, the page with the
 * create entry; FamilyModuleSvr asks the backend's creation condition): a user already in a family is shown the creation conditions page; a user in none
 * the confirm page, whose create (the page's request) makes them the owner of the new family, and whose link back
 * (migo://MGFamily/FamilyMainPage) opens the new family's main page.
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

        // A user who joined a family meanwhile (the tab was shown before) is sent to the conditions page.
        long creator = user.signUp();
        assertEquals(WebUrl.getFamilyCreateConditionPageUrl(), pageOfCreateEntry(() -> taken.members.add(creator)));
        taken.members.remove(creator);
        assertEquals(WebUrl.getFamilyCreateConfirmPageUrl(), pageOfCreateEntry(() -> { }));
        // The tab, on opening, loads the user's family config (none: id 0), as HomeFamilyMainFragment does.
        SC.get(IFamilyService.class).getFamilyMgr().jumpToFamily(false);
        waitFor(() -> SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo() != null
                && SC.get(IFamilyService.class).getFamilyProfile().getFamilyConfigInfo().getId() == 0);

        // The confirm page's create, then its link back into the app.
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
    }

    /** The recommended families of the home family tab: its create entry tapped (after change), the web page it opens. */
    private String pageOfCreateEntry(Runnable change) {
        ActivityController<FragmentActivity> host = Robolectric.buildActivity(FragmentActivity.class).setup();
        try {
            // The recommended families as the tab's route hands them (/MGFamily/FragRecommendFamily, type 1: with the create entry).
            Fragment recommend = new FamilyRecommendListFragment();
            Bundle type = new Bundle();
            type.putInt("type", 1);
            recommend.setArguments(type);
            host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, recommend).commitNow();
            shadowOf(Looper.getMainLooper()).idle();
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
