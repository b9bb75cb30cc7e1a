package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backendstub.Store;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.thread.DefaultPoolExecutor;
import com.jaldavia.family.home.FamilyInfoDetailActivity;
import com.jaldavia.family.home.FamilyMainPageActivity;
import com.jaldavia.family.home.edit.FamilyEditDeclarationActivity;
import com.jaldavia.family.home.edit.FamilyEditInfoRecordActivity;
import com.jaldavia.family.home.edit.FamilyEditThresholdActivity;
import com.jaldavia.family.medal.FamilyMedalWallActivity;
import com.jaldavia.service.api.family.bean.FamilyMedalInfo;
import com.jaldavia.ui.BaseToolBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.Set;

/**
 * The family info page opened from the family main page: the main page (its member row showing the members)
 * routes /MGFamily/FamilyInfoDetail (MGFamily table) with the family's details and the viewer's roleType; the info
 * page, its injector filling the fields, shows the family's name and offers its owner the owner's exit, and its
 * announcement row opens the edit page, whose save (shown to the owner) makes the text the family's notice, and whose record lists
 * that change; its threshold row opens the threshold page, whose saved join level the row then shows. The main page's
 * medal row opens the family's medal wall, each medal's name and picture in a cell; the info page's medal switch saves the owner's choice.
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
    public void theOwnerOpensTheInfoPageAndSavesAnAnnouncement() throws Exception {
        long member = user.signUp();
        user.signOut();
        long uid = user.signUp();

        Store.Family family = user.putFamily(5151, "Lantern Keepers", uid, member);
        family.medals.add(Store.m("id", 31L, "name", "Hundred Nights", "picture", "", "timestamp", System.currentTimeMillis())); // the operators award them
        family.medals.add(Store.m("id", 32L, "name", "Silver Voices", "picture", "", "timestamp", System.currentTimeMillis()));

        Intent open = new Intent(RuntimeEnvironment.getApplication(), FamilyMainPageActivity.class)
                .putExtra("familyInternalId", family.familyId);
        ActivityController<FamilyMainPageActivity> controller = Robolectric.buildActivity(FamilyMainPageActivity.class, open).setup().visible();
        try {
            FamilyMainPageActivity main = controller.get();
            TextView name = main.findViewById(com.jaldavia.family.R.id.S0);
            waitFor(() -> "Lantern Keepers".contentEquals(name.getText()));
            // The member row shows the members' avatars (the family's memberAvatarList).
            assertEquals(View.VISIBLE, main.findViewById(com.jaldavia.family.R.id.family_member_list_info_container_v).getVisibility());

            // The medal row, tapped, opens the family's medal wall: the family's medal.
            View medalRow = main.findViewById(com.jaldavia.family.R.id.family_medal_info_container_v);
            waitFor(() -> medalRow.isShown());
            SignedInUser.tapOnScreen(medalRow);
            FamilyMedalWallActivity wall = user.open(FamilyMedalWallActivity.class, SignedInUser.started(FamilyMedalWallActivity.class));
            List<FamilyMedalInfo> medals = wall.getPageDelegate().getData();
            waitFor(() -> medals.size() == 2);
            assertEquals(List.of("Hundred Nights", "Silver Voices"), medals.stream().map(FamilyMedalInfo::getName).toList());
            // Each medal's cell, after the header, shows its name and picture on the screen (the cell was an empty frame).
            RecyclerView cells = (RecyclerView) wall.getPageDelegate().getListView();
            for (int i = 0; i < 2; i++) {
                View cell = SignedInUser.row(cells, i + 1).itemView;
                TextView medalName = cell.findViewById(com.jaldavia.family.R.id.A1);
                ImageView picture = cell.findViewById(com.jaldavia.family.R.id.j);
                assertEquals(medals.get(i).getName(), medalName.getText().toString());
                assertTrue(medalName.isShown() && picture.isShown() && picture.getDrawable() != null && picture.getHeight() > 0
                        && cell.getBottom() <= cells.getHeight());
            }

            main.findViewById(com.jaldavia.family.R.id.family_info_detail_iv).performClick();
            ShadowActivity.IntentForResult next = shadowOf(main).getNextStartedActivityForResult();
            assertEquals(FamilyInfoDetailActivity.class.getName(), next.intent.getComponent().getClassName());

            // The owner (the family's roleType 1) is offered the owner's exit and edits the announcement.
            FamilyInfoDetailActivity detail = user.open(FamilyInfoDetailActivity.class, next.intent);
            TextView nick = detail.findViewById(com.jaldavia.family.R.id.family_nick_name_si)
                    .findViewById(com.jaldavia.app.R.id.setting_value);
            assertEquals("Lantern Keepers", nick.getText().toString());
            assertEquals(detail.getString(com.jaldavia.family.R.string.family_owner_exit),
                    ((TextView) detail.findViewById(com.jaldavia.family.R.id.family_operation_tv)).getText().toString());
            // The medal switch, tapped, saves that the owner shows the family's medal.
            SignedInUser.tapOnScreen(detail.findViewById(com.jaldavia.family.R.id.u0));
            waitFor(() -> family.medalWearers.contains(uid));
            // The threshold row, tapped, opens the threshold page; the join level saved there is the family's, and the
            // row, the page's answer handed back, shows it whole on the screen.
            View thresholdRow = detail.findViewById(com.jaldavia.family.R.id.family_condition_si);
            SignedInUser.tapOnScreen(thresholdRow);
            Intent thresholdPage = shadowOf(detail).getNextStartedActivityForResult().intent;
            FamilyEditThresholdActivity threshold = user.open(FamilyEditThresholdActivity.class, thresholdPage);
            ((EditText) threshold.findViewById(com.jaldavia.family.R.id.threshold_edit)).setText("7");
            SignedInUser.tapOnScreen(threshold.findViewById(com.jaldavia.family.R.id.family_save_action_tv));
            waitFor(threshold::isFinishing);
            assertEquals(7, family.joinStint);
            shadowOf(detail).receiveResult(thresholdPage, Activity.RESULT_OK, shadowOf(threshold).getResultIntent());
            waitFor(() -> "Family join level format: 7".equals(RoomRankTest.shownWhole(thresholdRow, com.jaldavia.app.R.id.setting_value)));
            detail.findViewById(com.jaldavia.family.R.id.family_announcement_si).performClick();
            Intent editPage = shadowOf(detail).getNextStartedActivityForResult().intent;
            FamilyEditDeclarationActivity edit = Robolectric.buildActivity(FamilyEditDeclarationActivity.class, editPage).setup().get();
            View save = edit.findViewById(com.jaldavia.family.R.id.family_save_action_tv);
            assertEquals(View.VISIBLE, save.getVisibility());
            ((EditText) edit.findViewById(com.jaldavia.family.R.id.declaration_content)).setText("Practice on Fridays");
            save.performClick();
            waitFor(edit::isFinishing);
            assertEquals("Practice on Fridays", family.notice);

            // The announcement, opened again, offers its record (the title bar's right icon): the change, newest (the
            // threshold's before it), its row whole on the screen with the new text (the row was an empty frame).
            SignedInUser.tapOnScreen(detail.findViewById(com.jaldavia.family.R.id.family_announcement_si));
            FamilyEditDeclarationActivity again = user.open(FamilyEditDeclarationActivity.class, SignedInUser.started(FamilyEditDeclarationActivity.class));
            SignedInUser.tapOnScreen(SignedInUser.find(again.getWindow().getDecorView(), BaseToolBar.class).get(0).getIvRight());
            FamilyEditInfoRecordActivity records = user.open(FamilyEditInfoRecordActivity.class, SignedInUser.started(FamilyEditInfoRecordActivity.class));
            waitFor(() -> records.getPageDelegate().getData().size() == 2);
            View change = SignedInUser.row((RecyclerView) records.getPageDelegate().getListView(), 0).itemView;
            assertTrue(VoiceRoomPkTest.whole(change) && "Practice on Fridays".contentEquals(((TextView) change.findViewById(com.jaldavia.family.R.id.V)).getText()));
        } finally {
            controller.pause().stop().destroy();
        }
    }
}
