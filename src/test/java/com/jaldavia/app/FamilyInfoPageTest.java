package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.widget.EditText;
import android.widget.TextView;

import backendstub.Store;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import com.jaldavia.family.home.FamilyInfoDetailActivity;
import com.jaldavia.family.home.FamilyMainPageActivity;
import com.jaldavia.family.home.edit.FamilyEditDeclarationActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.Set;

/**
 * The family info page opened from the family main page: the main page's info button routes
 * /MGFamily/FamilyInfoDetail (MGFamily table) with the family's details, and the info page, its
 * injector filling the fields, shows the family's name.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyInfoPageTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Before
    public void init() throws Exception {
        initRoutes(user.app);
    }

    static void initRoutes(Application app) throws Exception {
        // As App.registerRouteTables does at start (App is not built yet): the route tables are
        // listed where ARouter reads them, then read in (an earlier screen may have started
        // ARouter before the list was there) and its interceptor service looked up again.
        PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
        String routes = "com.alibaba.android.arouter.routes.ARouter$$";
        app.getSharedPreferences("SP_AROUTER_CACHE", Context.MODE_PRIVATE).edit()
                .putStringSet("ROUTER_MAP", Set.of(routes + "Root$$arouterapi", routes + "Providers$$arouterapi", routes + "Root$$family"))
                .putString("LAST_VERSION_NAME", info.versionName)
                .putInt("LAST_VERSION_CODE", info.versionCode)
                .commit();
        ARouter.init(app);
        LogisticsCenter.init(app, DefaultPoolExecutor.getInstance());
        Method afterInit = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredMethod("afterInit");
        afterInit.setAccessible(true);
        afterInit.invoke(null);
    }

    @Test
    public void infoButtonOpensTheFamilyInfoPage() throws Exception {
        long uid = user.signUp();

        Store store = user.store();
        Store.Family family = new Store.Family();
        family.familyId = 5151;
        family.ownerUid = uid;
        family.name = "Lantern Keepers";
        family.members.add(uid);
        store.families.put(family.familyId, family);

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FamilyMainPageActivity.class)
                .putExtra("familyInternalId", family.familyId);
        FamilyMainPageActivity main = Robolectric.buildActivity(FamilyMainPageActivity.class, open).setup().get();
        TextView name = main.findViewById(com.jaldavia.family.R.id.S0);
        waitFor(() -> "Lantern Keepers".contentEquals(name.getText()));

        main.findViewById(com.jaldavia.family.R.id.family_info_detail_iv).performClick();
        ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(FamilyInfoDetailActivity.class.getName(), next.intent.getComponent().getClassName());

        FamilyInfoDetailActivity detail = Robolectric.buildActivity(FamilyInfoDetailActivity.class, next.intent).setup().get();
        TextView nick = detail.findViewById(com.jaldavia.family.R.id.family_nick_name_si)
                .findViewById(com.jaldavia.app.R.id.setting_value);
        assertEquals("Lantern Keepers", nick.getText().toString());
    }

    @Test
    public void anAnnouncementSavedOnItsEditPageIsTheFamilysNotice() throws Exception {
        Store.Family family = new Store.Family();
        family.familyId = 5152;
        family.ownerUid = user.signUp();
        family.members.add(family.ownerUid);
        user.store().families.put(family.familyId, family);

        // The info page opens the announcement as page 1 of the declaration page, for its owner (type 1).
        Intent open = new Intent(user.app, FamilyEditDeclarationActivity.class)
                .putExtra("page", 1).putExtra("familyInternalId", family.familyId).putExtra("type", 1).putExtra("content", "");
        FamilyEditDeclarationActivity edit = Robolectric.buildActivity(FamilyEditDeclarationActivity.class, open).setup().get();
        ((EditText) edit.findViewById(com.jaldavia.family.R.id.declaration_content)).setText("Practice on Fridays");
        edit.findViewById(com.jaldavia.family.R.id.family_save_action_tv).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Practice on Fridays", family.notice);
    }
}
