package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import backendstub.Store;

import com.jaldavia.family.home.FamilyInfoDetailActivity;
import com.jaldavia.family.home.FamilyMainPageActivity;
import com.jaldavia.family.home.member.FamilyMemberListActivity;
import com.jaldavia.family.home.member.FamilyMemberOperationRecordActivity;
import com.jaldavia.family.join.operation.FamilyJoinReqHandledListFragment;
import com.jaldavia.family.join.operation.FamilyJoinRequestListFragment;
import com.jaldavia.family.join.operation.FamilyJoinRequestActivity;
import com.jaldavia.mobile.base.adapter.BaseIndicatorAdapter;
import com.jaldavia.mobile.base.page.list.ListPageDelegate;
import com.jaldavia.service.api.family.bean.FamilyJoinReqInfo;
import com.jaldavia.service.api.family.bean.FamilyMember;
import com.jaldavia.service.api.family.bean.FamilyMemberOperationRecord;
import com.jaldavia.ui.BaseToolBar;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.Comparator;
import java.util.List;

/**
 * A family's administration: the owner opens the member list from the family page (route
 * /MGFamily/FamilyMemberList), long-presses a member and makes them a manager; the member then
 * leaves from the family's info page, which the family page's info button opens. The owner first accepts the member's
 * request on the join requests' pending tab (its row dated in the calendar year, not the week-based one) and refuses two
 * others with its handle-all button; their handled tab then lists the three. The member list's records page lists the changes (the role change, the join), newest first.
 */
@RunWith(RobolectricTestRunner.class)
public class FamilyAdminTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Before
    public void init() throws Exception {
        FamilyInfoPageTest.initRoutes(user.app);
    }

    @Test
    public void theOwnerMakesAMemberManagerAndTheMemberLeaves() throws Exception {
        long member = user.signUp();
        user.signOut();
        long owner = user.signUp();
        Store.Family family = new Store.Family();
        family.familyId = 7171;
        family.ownerUid = owner;
        family.name = "Harbour Lights";
        family.members.add(owner);
        user.store().families.put(family.familyId, family);
        // The member applies on the backend.
        user.requestAs(member, "/family-center/family/info/apply?id=" + family.familyId).getResponseCode();
        long[] others = {user.store().createUser("Sea Wren", null, null).uid, user.store().createUser("Tide Heron", null, null).uid};
        for (long other : others) user.requestAs(other, "/family-center/family/info/apply?id=" + family.familyId).getResponseCode();
        // The stand-in dates a request by its applicant's sign-up: the member's, 30 Dec 2024 at noon (in week one of 2025).
        user.store().user(member).createTime = LocalDateTime.of(2024, 12, 30, 12, 0).atZone(ZoneId.systemDefault()).toInstant().toEpochMilli();

        Intent open = new Intent(user.app, FamilyMainPageActivity.class).putExtra("familyInternalId", family.familyId);
        ActivityController<FamilyMainPageActivity> main = Robolectric.buildActivity(FamilyMainPageActivity.class, open).setup().visible();
        ActivityController<FamilyMemberListActivity> list = null;
        try {
            TextView name = main.get().findViewById(com.jaldavia.family.R.id.S0);
            waitFor(() -> "Harbour Lights".contentEquals(name.getText()));
            // The family page's member-change row opens the join requests; the pending tab lists the member's request, its
            // row whole on the screen with their nick (the tab was blank) and the request's date in its calendar year; the owner
            // accepts it at its middle and confirms.
            SignedInUser.tapOnScreen(main.get().findViewById(com.jaldavia.family.R.id.family_member_change_container_v));
            FamilyJoinRequestActivity requests = user.open(FamilyJoinRequestActivity.class, SignedInUser.started(FamilyJoinRequestActivity.class));
            BaseIndicatorAdapter tabs = (BaseIndicatorAdapter) ((ViewPager) requests.findViewById(com.jaldavia.family.R.id.m0)).getAdapter();
            ListPageDelegate<FamilyJoinReqInfo, ?> pending = ((FamilyJoinRequestListFragment) tabs.getItem(0)).getPageDelegate();
            waitFor(() -> pending.getData().size() == 3);
            View asked = row((RecyclerView) pending.getListView(), 0).itemView;
            TextView askedNick = asked.findViewById(com.jaldavia.family.R.id.l0);
            assertTrue(VoiceRoomPkTest.whole(asked) && askedNick.getText().toString().startsWith(user.store().user(member).nick));
            assertEquals(requests.getString(com.jaldavia.family.R.string.R0) + "： 2024-12-30 12:00",
                    ((TextView) asked.findViewById(com.jaldavia.family.R.id.j0)).getText().toString());
            // The handled tab's own first answer (none yet) came: a refresh asked while it loads is dropped.
            Fragment handledTab = tabs.getItem(1);
            waitFor(() -> handledTab.getView() != null && handledTab.requireView().findViewById(com.jaldavia.app.R.id.empty_view).getVisibility() == View.VISIBLE);
            SignedInUser.tapOnScreen(asked.findViewById(com.jaldavia.family.R.id.f0));
            SignedInUser.answerConfirmation(null, null, true);
            waitFor(() -> family.members.contains(member) && pending.getData().size() == 2);
            // Once the handled tab has the accept (it drops a refresh asked while it loads), the owner taps handle all at its
            // middle and confirms: the pending tab shows its empty view, and the backend keeps no pending request.
            ListPageDelegate<FamilyJoinReqInfo, ?> handledList = ((FamilyJoinReqHandledListFragment) handledTab).getPageDelegate();
            waitFor(() -> handledList.getData().size() == 1);
            View pendingTab = tabs.getItem(0).requireView();
            SignedInUser.tapOnScreen(pendingTab.findViewById(com.jaldavia.family.R.id.c0));
            SignedInUser.answerConfirmation(null, null, true);
            waitFor(() -> pending.getData().isEmpty() && pendingTab.findViewById(com.jaldavia.app.R.id.empty_view).isShown());
            assertTrue(family.applicants.isEmpty() && !pending.getListView().isShown());
            // The handled tab lists the two refusals (the last applicant's first), marked refused, then the accepted request;
            // each row whole on the screen with its applicant's nick and who handled it.
            String handled = requests.getString(com.jaldavia.family.R.string.family_join_request_handled);
            SignedInUser.tapTab(requests, SignedInUser.find(requests.getWindow().getDecorView(), TextView.class).stream()
                    .filter(t -> handled.contentEquals(t.getText())).findFirst().get(), () -> handledTab);
            waitFor(() -> handledList.getData().size() == 3);
            long[] applicants = {others[1], others[0], member};
            for (int i = 0; i < 3; i++) {
                View request = row((RecyclerView) handledList.getListView(), i).itemView;
                TextView applicant = request.findViewById(com.jaldavia.family.R.id.l0), handler = request.findViewById(com.jaldavia.family.R.id.i0);
                TextView state = request.findViewById(com.jaldavia.family.R.id.d0);
                assertTrue(VoiceRoomPkTest.whole(request) && applicant.getText().toString().startsWith(user.store().user(applicants[i]).nick)
                        && handler.getText().toString().endsWith(user.store().user(owner).nick)
                        && requests.getString(com.jaldavia.family.R.string.f).contentEquals(state.getText()) == (i < 2));
            }
            main.get().findViewById(com.jaldavia.family.R.id.family_member_list_info_container_v).performClick();
            Intent next = SignedInUser.started(FamilyMemberListActivity.class);
            list = Robolectric.buildActivity(FamilyMemberListActivity.class, next).setup().visible();
            FamilyMemberListActivity page = list.get();
            List<FamilyMember> shown = page.getPageDelegate().getData();
            waitFor(() -> shown.size() == 2);
            int at = shown.indexOf(shown.stream().filter(m -> m.getUid() == member).findFirst().get());
            RecyclerView rows = (RecyclerView) page.getPageDelegate().getListView();
            waitFor(() -> row(rows, at) != null);
            // The two rows lie one under another in the list, each showing its member's nick (a row took the list's whole height).
            for (int i = 0; i < 2; i++) {
                View memberRow = rows.getChildAt(i);
                TextView nick = memberRow.findViewById(com.jaldavia.family.R.id.nameText);
                assertTrue(nick.isShown() && shown.get(i).getName().contentEquals(nick.getText()) && memberRow.getBottom() <= rows.getHeight()
                        && (i == 0 || memberRow.getTop() >= rows.getChildAt(0).getBottom()));
            }
            rows.findViewHolderForAdapterPosition(at).itemView.performLongClick();

            // The owner's menu: set as manager.
            String setManager = page.getString(com.jaldavia.family.R.string.setManager);
            SignedInUser.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), TextView.class).stream()
                    .filter(t -> setManager.contentEquals(t.getText())).findFirst().get().performClick();
            waitFor(() -> shown.get(at).getRoleType() == 2);
            assertTrue(family.managers.contains(member));
            assertTrue(ShadowToast.showedToast(page.getString(com.jaldavia.family.R.string.roleSetToManager)));

            // The list's records button (the title bar's right icon) lists the two changes, newest first: the role change, the join.
            SignedInUser.tapOnScreen(SignedInUser.find(SignedInUser.find(page.getWindow().getDecorView(), BaseToolBar.class).get(0), ImageView.class).stream()
                    .filter(v -> v.isShown() && v.hasOnClickListeners()).max(Comparator.comparingInt(View::getLeft)).get());
            FamilyMemberOperationRecordActivity records = user.open(FamilyMemberOperationRecordActivity.class, SignedInUser.started(FamilyMemberOperationRecordActivity.class));
            List<FamilyMemberOperationRecord> changes = records.getPageDelegate().getData();
            waitFor(() -> changes.size() == 2);
            assertEquals(List.of(2, 1), changes.stream().map(FamilyMemberOperationRecord::getType).toList());
            assertTrue(changes.stream().allMatch(c -> c.getUid() == member));
            RecyclerView recordRows = (RecyclerView) records.getPageDelegate().getListView();
            // both on the first screen (a row took the list's whole height)
            for (int i = 0; i < 2; i++) {
                TextView nick = recordRows.getChildAt(i).findViewById(com.jaldavia.family.R.id.nameText);
                assertTrue(nick.isShown() && nick.getText().toString().startsWith(changes.get(i).getNick()) && recordRows.getChildAt(i).getBottom() <= recordRows.getHeight());
            }
        } finally {
            if (list != null) list.pause().stop().destroy();
            main.pause().stop().destroy();
        }

        // The member leaves from the family's info page.
        user.signOut();
        user.signIn(member);
        main = Robolectric.buildActivity(FamilyMainPageActivity.class, open).setup();
        ActivityController<FamilyInfoDetailActivity> detail = null;
        try {
            FamilyMainPageActivity page = main.get();
            TextView name = page.findViewById(com.jaldavia.family.R.id.S0);
            waitFor(() -> "Harbour Lights".contentEquals(name.getText()));
            page.findViewById(com.jaldavia.family.R.id.family_info_detail_iv).performClick();
            detail = Robolectric.buildActivity(FamilyInfoDetailActivity.class, shadowOf(page).getNextStartedActivityForResult().intent).setup();
            // The exit dialog: its cancel keeps the member in the family, its confirm takes them out.
            FamilyInfoDetailActivity info = detail.get();
            info.findViewById(com.jaldavia.family.R.id.family_operation_tv).performClick();
            SignedInUser.answerConfirmation(null, null, false);
            assertFalse(info.isFinishing() || ShadowDialog.getLatestDialog().isShowing());
            assertTrue(family.members.contains(member) && family.managers.contains(member));
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the button takes one tap in 800 ms
            info.findViewById(com.jaldavia.family.R.id.family_operation_tv).performClick();
            SignedInUser.answerConfirmation(null, null, true);
            waitFor(info::isFinishing);
            assertTrue(page.isFinishing());
            assertFalse(family.members.contains(member));
            assertFalse(family.managers.contains(member));
        } finally {
            if (detail != null) detail.pause().stop().destroy();
            main.pause().stop().destroy();
        }
    }
}
