/*
 * Drives the join flow under Robolectric, with the test reading and writing the backend stub's
 * Store directly beside the app's screens. The owner's family is put straight into the store, and
 * the same Store.Family object is then checked after each step, so any change the backend makes to
 * it shows up in the asserts. Both activity controllers are torn down in the finally block before
 * the owner's accept goes out as a plain request, so no screen is alive when membership is
 * checked.
 */
package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import backendstub.Store;

import com.jaldavia.family.join.FamilyInfoPreviewActivity;
import com.jaldavia.family.join.FamilyRecommendActivity;
import com.jaldavia.family.join.FamilyRecommendListFragment;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.service.api.family.bean.FamilyInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/**
 * Joining a family: a user in none opens the recommended families (route /MGFamily/RecommendFamily),
 * taps another user's family there, which routes /MGFamily/PreviewFamilyInfo, and applies from the
 * preview; the owner accepts from their device and the user is a member.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyJoinTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aRecommendedFamilyIsPreviewedAndJoined() throws Exception {
        // The owner signs up and out first, so the account signed in for the screens below is uid,
        // the applicant.
        long owner = user.signUp();
        user.signOut();
        long uid = user.signUp();
        // The family holds only the owner, so uid is in no family, which is the case the recommend
        // list is opened for.
        Store.Family family = new Store.Family();
        family.familyId = 6161;
        family.ownerUid = owner;
        family.name = "River Crew";
        family.members.add(owner);
        user.store().families.put(family.familyId, family);

        RouterManager.INSTANCE.openPage("/MGFamily/RecommendFamily", null);
        Intent opened = shadowOf(user.app).getNextStartedActivity();
        ActivityController<FamilyRecommendActivity> list = Robolectric.buildActivity(FamilyRecommendActivity.class, opened).setup();
        // Left null until the preview is built, so the finally block destroys it only when the
        // test got that far.
        ActivityController<FamilyInfoPreviewActivity> preview = null;
        try {
            FamilyRecommendListFragment rows = (FamilyRecommendListFragment) list.get().getSupportFragmentManager().findFragmentByTag("FamilyRecommendActivity");
            RecyclerView rowList = (RecyclerView) rows.getPageDelegate().getListView();
            List<FamilyInfo> shown = rows.getPageDelegate().getData();
            // The list loads asynchronously; shown is polled until the family arrives, so it must
            // be the delegate's live data list.
            waitFor(() -> shown.stream().anyMatch(f -> f.getId() == family.familyId));
            // The list turns pull-to-refresh off: a pull down from its top loads no family founded since.
            Store.Family later = new Store.Family();
            later.familyId = 6162;
            later.ownerUid = owner;
            later.name = "Hill Crew";
            later.members.add(owner);
            user.store().families.put(later.familyId, later);
            // Starts 10 px below the list's top edge at its horizontal centre and pulls down half
            // its height; a list at y=200 that is 1000 px high is dragged from 210 to 710.
            int[] top = new int[2];
            rowList.getLocationInWindow(top);
            MomentsTabTest.drag(list.get().getWindow().getDecorView(), top[0] + rowList.getWidth() / 2f, top[1] + 10, rowList.getHeight() / 2);
            assertFalse(shown.stream().anyMatch(f -> f.getId() == later.familyId));
            // The store outlives this test, so the extra family is removed before later tests read
            // it.
            user.store().families.remove(later.familyId); // the backend outlives the test
            // The row's index is found by family id, because the list may hold other families
            // ahead of it.
            int at = shown.indexOf(shown.stream().filter(f -> f.getId() == family.familyId).findFirst().get());
            rowList.scrollToPosition(at);
            // A view holder exists only once the scrolled-to row is laid out and bound, hence the
            // wait.
            waitFor(() -> rowList.findViewHolderForAdapterPosition(at) != null);
            RecyclerView.ViewHolder row = rowList.findViewHolderForAdapterPosition(at);
            assertEquals("River Crew", ((TextView) row.itemView.findViewById(com.jaldavia.family.R.id.S0)).getText().toString());
            row.itemView.performClick();

            Intent next = shadowOf(user.app).getNextStartedActivity();
            assertEquals(FamilyInfoPreviewActivity.class.getName(), next.getComponent().getClassName());
            preview = Robolectric.buildActivity(FamilyInfoPreviewActivity.class, next).setup();
            FamilyInfoPreviewActivity page = preview.get();
            // The preview's items load asynchronously; the first one is expected to be the owner.
            waitFor(() -> !page.getItems().isEmpty());
            assertEquals(owner, page.getItems().get(0).getUid());

            page.findViewById(com.jaldavia.family.R.id.family_apply_join_tv).performClick();
            SignedInUser.answerConfirmation(null, page.getString(com.jaldavia.family.R.string.p), true); // the apply dialog's confirm
            // The preview finishes only after the apply request has gone through, so the store is
            // checked after that.
            waitFor(page::isFinishing);
            assertTrue(family.applicants.contains(uid));
        } finally {
            if (preview != null) preview.pause().stop().destroy();
            list.pause().stop().destroy();
        }

        // The owner accepts the request from their own device.
        user.requestAs(owner, "/family-center/family/info/operateApply?id=" + family.familyId + "&type=1&memberId=" + uid).getResponseCode();
        // The accept moves uid from the applicants into the members, leaving no pending request.
        assertTrue(family.members.contains(uid));
        assertTrue(family.applicants.isEmpty());
    }
}
