package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.jaldavia.home.MainActivity;
import com.jaldavia.home.home.hall.live.HomeLiveTabFragment;
import com.jaldavia.home.moment.MomentVM;
import com.jaldavia.home.moment.find.MomentFindFragment;
import com.jaldavia.home.moment.find.moment.MomentAdapter;
import com.jaldavia.home.moment.find.moment.MomentFragment;
import com.jaldavia.home.moment.find.moment.detail.MomentDetailActivity;
import com.jaldavia.home.moment.find.moment.edit.MomentEditActivity;
import com.jaldavia.home.moment.find.topic.MomentTopicSquareActivity;
import com.jaldavia.mobile.ui.me.user.activity.ShowPhotoActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.ui.widget.PinchImageView;
import com.jaldavia.mobile.ui.widget.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;
import com.jaldavia.service.api.home.bean.HomeDynamics;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.youth.banner.Banner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import backendstub.Store;

/**
 * The moments tab (the main screen's tab 2, HomeMomentFragment): its discover page
 * (MomentFindFragment) loads its pages from the backend; the newest page (MomentFragment of type 2)
 * lists two users' moments, the newest first: a photo moment's row shows whole with its two photos, a photo tapped opens the
 * viewer at the screen's width, and the row after it is laid out; scrolled down, the list scrolls back up under a downward
 * drag; a page title tapped shows its page; the topic square's entry opens the square. A moment manager recommends a
 * moment from its detail's menu (first in the hot list) and hides another's author from discover. The discover page shows
 * the operators' banners for the user's area (none set: no strip); one tapped opens its page.
 */
@RunWith(RobolectricTestRunner.class)
public class MomentsTabTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theDiscoverPagesNewestListsTheUsersMoments() throws Exception {
        user.signUp();
        long first = post(1, "Sunrise from the roof", "");
        user.signOut();
        user.signUp();
        String photos = "[\"" + Uri.fromFile(ProfilePhotosTest.picture("rain.png", 0xff2060a0)) + "\",\""
                + Uri.fromFile(ProfilePhotosTest.picture("puddle.png", 0xff40a040)) + "\"]";
        long second = post(2, "Rain again today", photos);

        MainActivity main = user.openMainScreen().get();
        // The home tab's activity entry opens the activity page (HomeActiveActivity), which lists the backend's
        // activity banners; one tapped opens its page.
        Map<String, Object> summer = Store.m("position", 4, "id", 41, "name", "Summer event", "icon", "", "jumpType", 3,
                "jumpUrl", "https://example.org/summer", "weight", 1, "region", "");
        user.store().adverts.add(summer);
        try {
            waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeLiveTabFragment.class) != null);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the entry takes one tap in 800 ms
            SignedInUser.tapOnScreen(SignedInUser.fragment(main.getSupportFragmentManager(), HomeLiveTabFragment.class).binding.rightFrame);
            RecyclerView activities = user.openStarted(main).findViewById(com.jaldavia.home.R.id.activeList);
            waitFor(() -> activities.getAdapter() != null && activities.getAdapter().getItemCount() == 1);
            SignedInUser.tapOnScreen(activities.getChildAt(0));
            assertEquals("https://example.org/summer", SignedInUser.started(CommonWebViewActivity.class).getStringExtra("url"));
        } finally {
            user.store().adverts.remove(summer);
        }
        main.findViewById(R.id.X6).performClick();
        List<Long> newest = new ArrayList<>();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            MomentAdapter rows = rows(main, 2);
            // until its first page comes the page holds two empty placeholders
            if (rows == null || rows.getData().size() < 2 || rows.getData().get(0).getDynamicId() == 0) return false;
            for (HomeDynamics d : rows.getData()) newest.add(d.getDynamicId());
            return true;
        });
        assertEquals(List.of(second, first), newest.subList(0, 2));
        // The page the tab opens on (hot, type 1) lists the photo moment: its row, scrolled to, shows its two photos on the
        // screen (the cells' layout held a moment row's views: the bind threw and the list laid out no rows after it); the
        // next row is laid out.
        RecyclerView list = SignedInUser.find(main.getWindow().getDecorView(), RecyclerView.class).stream()
                .filter(r -> r.getAdapter() == rows(main, 1)).findFirst().get();
        List<HomeDynamics> hot = ((MomentAdapter) list.getAdapter()).getData();
        waitFor(() -> hot.stream().anyMatch(d -> d.getDynamicId() == second));
        int row = hot.indexOf(hot.stream().filter(d -> d.getDynamicId() == second).findFirst().get());
        View item = SignedInUser.row(list, row).itemView;
        RecyclerView grid = item.findViewById(com.jaldavia.home.R.id.e4);
        assertEquals(2, grid.getChildCount());
        int[] at = new int[2], top = new int[2];
        item.getLocationInWindow(at);
        list.getLocationInWindow(top);
        list.scrollBy(0, at[1] - top[1]);
        shadowOf(Looper.getMainLooper()).idle();
        // the list takes most of the page and shows the row whole on the screen (it was 140 px high, its rows 711-940 px)
        int screen = main.getWindow().getDecorView().getHeight();
        assertTrue(list.getHeight() > screen / 2 && item.getTop() >= 0 && item.getBottom() <= Math.min(list.getHeight(), screen - top[1]));
        for (int i = 0; i < 2; i++) {
            View photo = grid.getChildAt(i).findViewById(com.jaldavia.home.R.id.imageView);
            photo.getLocationInWindow(at);
            assertTrue(photo.isShown() && photo.getWidth() > 0 && at[0] >= 0 && at[0] < list.getWidth() && at[1] >= top[1] && at[1] < top[1] + list.getHeight());
        }
        // A photo tapped opens the viewer, the photo at the screen's width (its layout's picture threw in the inflate).
        SignedInUser.tapOnScreen(grid.getChildAt(0).findViewById(com.jaldavia.home.R.id.imageView));
        ShowPhotoActivity viewer = user.open(ShowPhotoActivity.class, SignedInUser.started(ShowPhotoActivity.class));
        PinchImageView shown = SignedInUser.find(viewer.getWindow().getDecorView(), PinchImageView.class).get(0);
        float[] matrix = new float[9];
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shown.getDrawable() != null;
        });
        shown.getImageMatrix().getValues(matrix);
        assertEquals(viewer.getWindow().getDecorView().getWidth(), shown.getDrawable().getIntrinsicWidth() * matrix[Matrix.MSCALE_X], 1);
        assertTrue(SignedInUser.row(list, row + 1).itemView.getHeight() > 0);
        // Scrolled down, a downward drag on a photo scrolls the list back up; it is no pull to refresh (the refresh
        // layout took its LinearLayout child for the list, one that can't scroll up).
        list.scrollBy(0, 100);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(list.canScrollVertically(-1));
        View photo = grid.getChildAt(0).findViewById(com.jaldavia.home.R.id.imageView);
        photo.getLocationInWindow(at);
        int scrolled = list.computeVerticalScrollOffset();
        drag(main.getWindow().getDecorView(), at[0] + photo.getWidth() / 2f, Math.max(at[1], top[1]) + 10, 60);
        assertTrue(list.computeVerticalScrollOffset() < scrolled && !SignedInUser.find(main.getWindow().getDecorView(), SmartRefreshLayout.class)
                .stream().anyMatch(SmartRefreshLayout::isRefreshing));
        // A pull down at the list's top refreshes it: a moment another user posted meanwhile is listed.
        long other = user.store().createUser(null, null, null).uid;
        assertEquals(200, user.callAs(other, "/moment-center/dynamic/releaseDynamic?dynamicType=1&content=Fresh+news"));
        long fresh = user.store().moments.values().stream().filter(m -> m.uid == other).findFirst().get().id;
        pullToRefresh(main.getWindow().getDecorView(), list);
        waitFor(() -> ((MomentAdapter) list.getAdapter()).getData().stream().anyMatch(d -> d.getDynamicId() == fresh));
        // A page title tapped at its middle shows its page (the titles were 8-18 px wide, side by side).
        MomentFindFragment find = SignedInUser.fragment(main.getSupportFragmentManager(), MomentFindFragment.class);
        assertEquals(View.GONE, find.requireView().findViewById(com.jaldavia.home.R.id.z3).getVisibility()); // no banners set: no strip
        SignedInUser.tapOnScreen(SignedInUser.find(find.requireView(), CommonPagerTitleView.class).get(1));
        assertEquals(1, SignedInUser.find(find.requireView(), ViewPager.class).get(0).getCurrentItem());
        // The topic grid shows its second row (it was cut at 100dp); the square's entry, its word tapped, opens the square.
        RecyclerView topics = find.requireView().findViewById(com.jaldavia.home.R.id.p4);
        assertTrue(topics.getChildCount() == 4 && topics.getChildAt(3).getBottom() <= topics.getHeight());
        SignedInUser.tapOnScreen(SignedInUser.find(find.requireView(), TextView.class).stream()
                .filter(t -> "Topic square".contentEquals(t.getText())).findFirst().get());
        SignedInUser.started(MomentTopicSquareActivity.class);
    }

    @Test
    public void aManagerRecommendsOneMomentAndHidesAnothersAuthorFromDiscover() throws Exception {
        user.signUp();
        long recommended = post(1, "Lanterns on the quay", "");
        user.signOut();
        long spammer = user.signUp();
        long hidden = post(1, "Cheap coins here", "");
        user.signOut();
        long manager = user.signUp();
        Store store = user.store();
        store.user(manager).momentManager = true; // the operators name the moment managers

        MainActivity main = user.openMainScreen().get();
        SignedInUser.tapOnScreen(main.findViewById(R.id.X6));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return rows(main, 1) != null && rows(main, 1).getData().stream().filter(d -> d.getDynamicId() == recommended || d.getDynamicId() == hidden).count() == 2;
        });
        RecyclerView list = SignedInUser.find(main.getWindow().getDecorView(), RecyclerView.class).stream()
                .filter(r -> r.getAdapter() == rows(main, 1)).findFirst().get();
        // The older moment, opened from the hot list: its menu's recommend, sent with the list the dialog offers first.
        MomentDetailActivity detail = openFromList(main, list, recommended);
        menuItem(detail, 0);
        DialogFragment recommend = (DialogFragment) detail.getSupportFragmentManager().findFragmentByTag("MomentMoreDialog")
                .getChildFragmentManager().findFragmentByTag("MomentRecommendDialog");
        SignedInUser.tapOnScreen(recommend.requireView().findViewById(R.id.tvTopicHot));
        waitFor(() -> store.moments.get(recommended).recommend == 100);
        detail.finish();
        // The other's menu: its author hidden from discover, confirmed.
        detail = openFromList(main, list, hidden);
        menuItem(detail, 2);
        SignedInUser.tapOnScreen(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_ok));
        waitFor(() -> store.discoverBlack.contains(spammer));
        detail.finish();
        // The hot list pulled to refresh: the recommended moment first, the hidden author's gone.
        pullToRefresh(main.getWindow().getDecorView(), list);
        MomentAdapter hot = (MomentAdapter) list.getAdapter();
        waitFor(() -> hot.getData().stream().noneMatch(d -> d.getDynamicId() == hidden));
        assertEquals(recommended, hot.getData().get(0).getDynamicId());
    }

    @Test
    public void theDiscoverPageShowsTheOperatorsBannersAndOneOpensItsPage() throws Exception {
        user.signUp();
        List<Map<String, Object>> banners = putBanners(user, 0, "migo://MGMoment/MomentSend");
        try {
            MainActivity main = user.openMainScreen().get();
            seeBothAndTapTheSecond(discover(main).requireView().findViewById(com.jaldavia.home.R.id.z3));
            SignedInUser.started(MomentEditActivity.class);
        } finally {
            user.store().momentBanners.removeAll(banners);
        }
    }

    /** The main screen's moments tab tapped: its discover page, once it is there. */
    static MomentFindFragment discover(MainActivity main) {
        SignedInUser.tapOnScreen(main.findViewById(R.id.X6));
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), MomentFindFragment.class) != null);
        return SignedInUser.fragment(main.getSupportFragmentManager(), MomentFindFragment.class);
    }

    /**
     * Two moments banners the operators set in the user's area (their region), the discover page's (tid 0) or a topic's:
     * the backend's room background pictures 1 (blue) and 2 (purple), the first a web page's, the second opening the link;
     * the caller removes them after the test.
     */
    static List<Map<String, Object>> putBanners(SignedInUser user, long tid, String link) throws ReflectiveOperationException {
        String region = user.store().user(user.uid()).region, pictures = System.getProperty("app.backend.url") + "/room-center/room/bg/image/";
        List<Map<String, Object>> banners = List.of(
                Store.m("id", 51, "name", "Spring", "icon", pictures + "1.png", "jumpType", 3, "jumpUrl", "https://example.org/spring", "weight", 1, "region", region, "tid", tid),
                Store.m("id", 52, "name", "Summer", "icon", pictures + "2.png", "jumpType", 1, "jumpUrl", link, "weight", 1, "region", region, "tid", tid));
        user.store().momentBanners.addAll(banners);
        return banners;
    }

    /**
     * A strip of putBanners' two as the user sees them: whole on the screen, it shows the first with its picture (loaded
     * and cropped to the page, not the small placeholder), then turns by itself (every 5 s of the app's clock) to the
     * second, with its picture, which is tapped at its middle.
     */
    static void seeBothAndTapTheSecond(Banner<?, ?> strip) {
        for (int page = 1; page <= 2; page++) { // pages 1 and 2 are the two (0 and 3 the loop's copies of the last and first)
            int shown = page;
            waitFor(() -> {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                View banner = shownBanner(strip);
                return strip.getCurrentItem() == shown && banner != null && VoiceRoomPkTest.whole(banner)
                        && ((ImageView) banner).getDrawable() instanceof BitmapDrawable
                        && ((BitmapDrawable) ((ImageView) banner).getDrawable()).getBitmap().getWidth() == banner.getWidth();
            });
        }
        assertEquals(2, strip.getRealCount());
        SignedInUser.tapOnScreen(shownBanner(strip));
    }

    /** The strip's page that it shows now, or null while it has none. */
    private static View shownBanner(Banner<?, ?> strip) {
        RecyclerView pages = (RecyclerView) strip.getViewPager2().getChildAt(0);
        RecyclerView.ViewHolder shown = pages.findViewHolderForAdapterPosition(strip.getCurrentItem());
        return shown == null ? null : shown.itemView;
    }

    /** A moment's row in the list tapped at its content's middle: the detail screen it opens. */
    private MomentDetailActivity openFromList(MainActivity main, RecyclerView list, long id) {
        List<HomeDynamics> data = ((MomentAdapter) list.getAdapter()).getData();
        int at = data.indexOf(data.stream().filter(d -> d.getDynamicId() == id).findFirst().get());
        MomentDetailTest.tapInView(SignedInUser.row(list, at).itemView.findViewById(R.id.H3)); // scrolled on, whole: the row may lie at the list's foot
        MomentDetailActivity detail = user.open(MomentDetailActivity.class, SignedInUser.started(MomentDetailActivity.class));
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ((TextView) detail.findViewById(R.id.multiTextView)).getText().length() > 0;
        });
        return detail;
    }

    /** The detail's menu (its title bar's more icon) opened and its first list's item at a position tapped. */
    private static void menuItem(MomentDetailActivity detail, int position) {
        MomentDetailTest.tapInView(detail.findViewById(R.id.imageSecond)); // scrolled to, as the page lays it far down
        waitFor(() -> detail.getSupportFragmentManager().findFragmentByTag("MomentMoreDialog") != null);
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView items = detail.getSupportFragmentManager().findFragmentByTag("MomentMoreDialog").requireView().findViewById(R.id.recyclerViewFirst);
        SignedInUser.tapOnScreen(SignedInUser.row(items, position).itemView);
    }

    /**
     * The list dragged down until it shows its top (the moments of the whole backend may lie above the ones scrolled to)
     * and the page's header above it unfolds (a row scrolled to folds it), then pulled down there: a refresh.
     */
    private static void pullToRefresh(View window, RecyclerView list) {
        int[] top = new int[2];
        for (int i = 0; i < 40; i++) {
            list.getLocationInWindow(top);
            int was = top[1];
            boolean scrolled = list.canScrollVertically(-1);
            drag(window, top[0] + list.getWidth() / 2f, top[1] + 10, list.getHeight() / 2);
            list.getLocationInWindow(top);
            if (!scrolled && top[1] == was) return; // at the top, the header unfolded: this drag pulled
        }
    }

    /** A finger's drag down by dy (up if negative) from x, y, handed on by the window as a user's is. */
    static void drag(View window, float x, float y, int dy) {
        long now = SystemClock.uptimeMillis();
        window.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 10; i++) {
            window.dispatchTouchEvent(MotionEvent.obtain(now, now + i * 16, MotionEvent.ACTION_MOVE, x, y + dy * i / 10f, 0));
        }
        window.dispatchTouchEvent(MotionEvent.obtain(now, now + 176, MotionEvent.ACTION_UP, x, y + dy, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A moment (type 1 text, 2 photos) posted as the edit screen posts it (MomentVM); its id. */
    private static long post(int type, String text, String urls) {
        MomentVM vm = new MomentVM();
        vm.releaseDynamic(type, text, urls, "", 0, 0, "", 1);
        waitFor(() -> vm.getReleasedDynamic().getValue() != null);
        return vm.getReleasedDynamic().getValue().getDynamicId();
    }

    /** The rows of the discover page of a type (1 hot, 2 newest), once that page has its list. */
    private static MomentAdapter rows(MainActivity main, int type) {
        for (Fragment f : SignedInUser.fragment(main.getSupportFragmentManager(), MomentFragment.class) == null
                ? List.<Fragment>of() : SignedInUser.fragment(main.getSupportFragmentManager(), MomentFragment.class).getParentFragmentManager().getFragments()) {
            if (!(f instanceof MomentFragment) || f.getView() == null || f.requireArguments().getInt("type") != type) continue;
            for (RecyclerView list : SignedInUser.find(f.getView(), RecyclerView.class)) {
                if (list.getAdapter() instanceof MomentAdapter) return (MomentAdapter) list.getAdapter();
            }
        }
        return null;
    }
}
