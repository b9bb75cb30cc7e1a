package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.WebUrl;

import com.base.core.medal.bean.Medal;
import com.base.core.title.Title;
import com.jaldavia.mobile.ui.title.TitleView;
import com.jaldavia.mobile.ui.title.UserSubInfoListAdapter;
import com.jaldavia.mobile.ui.title.UserSubInfoListView;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.room.audio.chair.RoomChairView;
import com.jaldavia.mobile.ui.medal.adapter.MedalListAdapter;
import com.jaldavia.mobile.ui.medal.widget.MedalImageView;
import com.jaldavia.user.main.UserInfoDetailActivity;
import com.jaldavia.user.gift.illustrated.UserGiftIllustratedActivity;
import com.jaldavia.user.main.honor.HonorTabFragment;
import com.jaldavia.user.main.honor.widget.HonorItemView;
import com.jaldavia.user.main.medal.MedalAdapter;
import com.jaldavia.user.main.title.TitleAdapter;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;
import java.util.Map;
import java.util.function.Supplier;
import java.util.stream.Collectors;

import backendstub.Store;

/**
 * A user's medals on their profile (UserInfoDetailActivity): the one they wear shows on the header's
 * medal wall (queryUsersWearMedals), and the honor tab lists all they own, the worn one first
 * (HonorTabFragment, MedalApiService's queryUserOwnMedals); each honor section's header opens its page. The titles the
 * operators award them (queryOwnTitles) are listed there too, a tapped one opening its page; the worn ones show on their card, side by side.
 */
@RunWith(RobolectricTestRunner.class)
public class UserMedalTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void aWornMedalShowsOnTheProfileAndTheHonorTabListsTheOwnedOnes() throws Exception {
        long owner = user.signUp();
        user.signOut();
        user.signUp();
        Store.User target = user.store().user(owner);
        target.medals.addAll(List.of(1, 2));
        target.wornMedals.add(2);

        ActivityController<UserInfoDetailActivity> profile = user.openProfile(owner);
        try {
            RecyclerView wall = profile.get().findViewById(R.id.user_medal_wall);
            waitFor(() -> names(((MedalListAdapter) wall.getAdapter()).getData()).equals(List.of("Gift Star")));

            HonorTabFragment honor = openHonorTab(profile.get());
            waitFor(() -> honorMedals(profile.get()) != null && honorMedals(profile.get()).getData().size() == 2);
            assertEquals(List.of("Gift Star", "Newcomer"), names(honorMedals(profile.get()).getData()));

            // Each section's count row, where its header takes its tap, reads its counts and, tapped at its middle, opens its
            // page: titles and medals someone's medal wall (its dialog), the collection their illustrated book. No titles
            // set: their section lists none.
            List<HonorItemView> sections = SignedInUser.find(honor.requireView(), HonorItemView.class);
            waitFor(() -> (honor.getString(R.string.u) + ":0").contentEquals(sections.get(0).getBinding().tvTotalCount.getText())); // the titles' own answer
            assertEquals(View.GONE, sections.get(0).getBinding().rvList.getVisibility());
            assertEquals(honor.getString(R.string.user_honor_worn) + ":1", sections.get(1).getBinding().tvWearCount.getText().toString());
            assertEquals(honor.getString(R.string.u) + ":2", sections.get(1).getBinding().tvTotalCount.getText().toString());
            for (int s = 0; s < 2; s++) {
                SignedInUser.tapOnScreen(sections.get(s).getBinding().llCountState);
                DialogFragment medalWall = (DialogFragment) honor.getChildFragmentManager().findFragmentByTag("BaseWebViewDialogFragment");
                assertEquals(WebUrl.getMedalWallGuestUrl(String.valueOf(owner)), medalWall.requireArguments().getString("url"));
                medalWall.dismissNow();
            }
            SignedInUser.tapOnScreen(sections.get(2).getBinding().llCountState);
            assertEquals(String.valueOf(owner), String.valueOf(SignedInUser.started(UserGiftIllustratedActivity.class).getExtras().get("uid")));
        } finally {
            profile.pause().stop().destroy();
        }
    }

    @Test
    public void theTitlesOwnedShowOnTheHonorTabAndTheWornOneOnTheUserCard() throws Exception {
        long me = user.signUp();
        List<Map<String, Object>> owned = user.store().user(me).titles; // the operators' award
        owned.add(Store.m("id", 7L, "name", "Star Singer", "weared", 1, "pic", Uri.fromFile(ProfilePhotosTest.picture("star.png", 0xffe0a020)).toString()));
        owned.add(Store.m("id", 8L, "name", "Night Talker", "weared", 1, "pic", Uri.fromFile(ProfilePhotosTest.picture("night.png", 0xff3040c0)).toString()));

        ActivityController<UserInfoDetailActivity> profile = user.openProfile(me);
        try {
            HonorItemView titles = SignedInUser.find(openHonorTab(profile.get()).requireView(), HonorItemView.class).get(0);
            TitleAdapter shown = (TitleAdapter) titles.getBinding().rvList.getAdapter();
            waitFor(() -> shown.getData().size() == 2);
            assertEquals(List.of(7L, 8L), shown.getData().stream().map(Title::getId).collect(Collectors.toList()));
            assertEquals(profile.get().getString(R.string.user_honor_worn) + ":2", titles.getBinding().tvWearCount.getText().toString());
            assertEquals(profile.get().getString(R.string.u) + ":2", titles.getBinding().tvTotalCount.getText().toString());
            for (int i = 0; i < 2; i++) assertTrue(shows(SignedInUser.row(titles.getBinding().rvList, i).itemView.findViewById(R.id.iv_title)));
            SignedInUser.tapOnScreen(SignedInUser.row(titles.getBinding().rvList, 1).itemView);
            assertEquals(WebUrl.getMedalWallHostUrl(8), SignedInUser.started(CommonWebViewActivity.class).getStringExtra("url"));
        } finally {
            profile.pause().stop().destroy();
        }

        // The user card (their seat in their room tapped) shows the worn titles whole, side by side, each with its
        // picture, and no medal box among them.
        shadowOf(user.app).grantPermissions(Manifest.permission.RECORD_AUDIO); // the seats ask for it before a tap acts
        RoomActivity room = user.openRoomScreen(me, user.openRoom("titles", null)).get();
        RecyclerView seats = SignedInUser.find(SignedInUser.find(room.getWindow().getDecorView(), RoomChairView.class).get(0), RecyclerView.class).get(0);
        SignedInUser.tapOnScreen(SignedInUser.row(seats, 0).itemView);
        Dialog card = ShadowDialog.getLatestDialog();
        UserSubInfoListView worn = SignedInUser.find(card.getWindow().getDecorView(), UserSubInfoListView.class).get(0);
        waitFor(() -> SignedInUser.find(worn, TitleView.class).size() == 2);
        List<TitleView> shown = SignedInUser.find(worn, TitleView.class);
        int[] colors = {0xffe0a020, 0xff3040c0};
        for (int i = 0; i < 2; i++) {
            assertEquals(7L + i, ((UserSubInfoListAdapter) worn.getAdapter()).getData().get(i).getUserTitle().getId());
            assertTrue(shows(shown.get(i)));
            ImageView picture = shown.get(i).findViewById(R.id.j5);
            assertTrue(VoiceRoomPkTest.whole(picture) && ((BitmapDrawable) picture.getDrawable()).getBitmap().getPixel(0, 0) == colors[i]);
        }
        Rect first = RoomUserCardTest.at(shown.get(0)), second = RoomUserCardTest.at(shown.get(1));
        assertTrue(first + " " + second, first.top == second.top && first.right <= second.left);
        assertTrue(SignedInUser.find(worn, MedalImageView.class).stream().noneMatch(View::isShown));
        card.dismiss();
    }

    /** A title's picture, once loaded, whole on the screen. */
    private static boolean shows(View picture) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return SignedInUser.find(picture, ImageView.class).stream().anyMatch(v -> v.getDrawable() instanceof BitmapDrawable);
        });
        return VoiceRoomPkTest.whole(picture);
    }

    /** The profile's honor tab (its last), tapped at its middle: its page once the pager shows it. */
    private static HonorTabFragment openHonorTab(UserInfoDetailActivity profile) {
        ViewGroup tabs = profile.findViewById(R.id.custom_dsltab);
        Supplier<Fragment> honor = () -> profile.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HonorTabFragment).findFirst().orElse(null);
        SignedInUser.tapTab(profile, tabs.getChildAt(tabs.getChildCount() - 1), honor);
        return (HonorTabFragment) honor.get();
    }

    private static List<String> names(List<Medal> medals) {
        return medals.stream().map(Medal::getName).collect(Collectors.toList());
    }

    /** The honor tab's medal list, once the tab is made. */
    private static MedalAdapter honorMedals(UserInfoDetailActivity profile) {
        View tab = profile.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof HonorTabFragment)
                .map(f -> f.requireView()).findFirst().orElse(null);
        return tab == null ? null : SignedInUser.find(tab, RecyclerView.class).stream().map(RecyclerView::getAdapter)
                .filter(a -> a instanceof MedalAdapter).map(a -> (MedalAdapter) a).findFirst().orElse(null);
    }
}
