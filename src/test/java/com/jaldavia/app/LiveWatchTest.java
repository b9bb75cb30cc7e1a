package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static com.jaldavia.app.SignedInUser.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.core.service.SC;
import com.jaldavia.gift.R;
import com.jaldavia.gift.dialog.GiftDialog;
import com.jaldavia.gift.doubles.GiftDoublesView;
import com.jaldavia.mobile.room.api.IRoomModulesSvr;
import com.jaldavia.room.video.LiveActivity;
import com.jaldavia.room.video.LiveFragment;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.LiveItemBean;
import com.jaldavia.service.api.user.task.TaskEvent;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

import backendstub.Store;

/**
 * Watching another user's live: IRoomModulesSvr.enterLiveRoom with their room's ticket opens
 * LiveActivity's pager on that room, which adds LiveFragment for it: the viewer enters the room (the
 * backend's room holds them), joins its RTC channel as audience, and sees the anchor's name. The video
 * list (RoomVideoCtrl.loadVideoPage) adds the other open lives (this test's second one among them) as the
 * next pages, and a swipe up moves to the next. The viewer closes the live and opens the first one again: the pager adds its LiveFragment again.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWatchTest {
    @Rule
    public final SignedInUser user = new SignedInUser(this);
    private final List<Long> taskSeconds = new java.util.concurrent.CopyOnWriteArrayList<>();

    /** The watching task's countdown (TaskCtrl), each second it shows. */
    @Subscribe
    public void onTaskTime(TaskEvent.OnRoomTaskTimeChange change) {
        taskSeconds.add(change.getTime());
    }

    /**
     * The live's watching task (the operators', in the backend's roomMissions): a viewer entering a live is given it, counts
     * its seconds down and at their end finishes it: the backend gives its reward, once.
     */
    @Test
    public void aViewersWatchingTaskCountsDownAndIsRewardedOnce() throws Exception {
        Store store = user.store();
        java.util.Map<String, Object> task = Store.m("missionId", 27, "duration", 2, "times", 1, "gold", 30);
        store.roomMissions.add(task);
        try {
            long anchor = user.signUp();
            long roomId = user.openLive("Task live");
            user.signOut();
            long viewer = user.signUp();
            long gold = store.user(viewer).gold;
            user.openLiveScreen(anchor, roomId);
            waitFor(() -> store.user(viewer).gold == gold + 30);
            assertEquals(List.of(2L, 1L, 0L), taskSeconds.stream().distinct().toList()); // each earlier test's app start left its controller counting too
            assertEquals(400, user.callAs(viewer, "/activities-center/task/watchLiveTaskFinish?missionId=27")); // done for today
            assertEquals(gold + 30, store.user(viewer).gold);
        } finally {
            store.roomMissions.remove(task); // the backend outlives the test
        }
    }

    @Test
    public void aViewerWatchesALiveSwipesToTheNextAndComesBack() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("Anchor live");
        user.signOut();
        user.signUp();
        long nextRoom = user.openLive("Next live");
        user.signOut();
        long viewer = user.signUp();
        Store store = user.store();

        ActivityController<LiveActivity> live = user.openLiveScreen(anchor, roomId);
        LiveActivity screen = live.get();
        waitFor(() -> store.rooms.get(roomId).members.contains(viewer) && shownRoom(screen) == roomId);
        List<LiveItemBean> pages = SC.getService(IRoomService.class).getRoomBasicMgr().getVideoCtrl().getLiveItemList();
        waitFor(() -> pages.size() >= 2 && shows(screen, store.user(anchor).nick));
        assertTrue(pages.stream().anyMatch(p -> p.getRoomId() == nextRoom)); // among the lives open (others' too, in a run)
        long next = pages.get(1).getRoomId();
        waitFor(() -> String.valueOf(roomId).equals(rtcChannel()));
        assertFalse(SC.get(ILiveService.class).isBroadcaster());

        swipeUp(screen);
        waitFor(() -> store.rooms.get(next).members.contains(viewer) && shownRoom(screen) == next
                && shows(screen, store.user(store.rooms.get(next).uid).nick));
        assertFalse(store.rooms.get(roomId).members.contains(viewer));
        waitFor(() -> String.valueOf(next).equals(rtcChannel()));

        // Closed (its mini room left too) and opened again: the list an earlier visit loaded is not this visit's.
        live.pause().stop().destroy();
        SC.get(IRoomModulesSvr.class).exitRoom();
        waitFor(() -> !store.rooms.get(next).members.contains(viewer));
        LiveActivity again = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> store.rooms.get(roomId).members.contains(viewer) && shownRoom(again) == roomId);
    }

    /**
     * A viewer's gift from the live's gift panel (the bottom bar's gift button, tapped on the screen): the live's gift row
     * (GiftDoublesView) shows the sender, and the live's talk shows the gift in one line.
     */
    @Test
    public void aGiftFromTheLivePanelShowsInTheGiftRowAndOneTalkLine() throws Exception {
        long anchor = user.signUp();
        long roomId = user.openLive("Gift live");
        user.signOut();
        long viewer = user.signUp();
        Store store = user.store();
        store.user(viewer).gold = 10000;
        LiveActivity screen = user.openLiveScreen(anchor, roomId).get();
        waitFor(() -> store.rooms.get(roomId).members.contains(viewer) && shownRoom(screen) == roomId);
        LiveCoHostTest.tapGuideAway(screen);
        SignedInUser.tapOnScreen(screen.findViewById(com.jaldavia.room.R.id.room_svga_gift));
        GiftDialog dialog = SignedInUser.fragment(screen.getSupportFragmentManager(), GiftDialog.class);
        RecyclerView gifts = dialog.requireView().findViewById(R.id.rv_gift);
        waitFor(() -> gifts.getAdapter() != null && !((BaseQuickAdapter<?, ?>) gifts.getAdapter()).getData().isEmpty());
        SignedInUser.tapOnScreen(dialog.requireView().findViewById(R.id.btn_send)); // the first gift, a Rose
        GiftDoublesView row = find(screen.getWindow().getDecorView(), GiftDoublesView.class).get(0);
        TextView nick = row.findViewById(R.id.gift_tv_nick1);
        // The slot shows it for 0.6 s and hides again; an idle here runs past that, so the slot's text is what is checked.
        waitFor(() -> store.user(viewer).nick.contentEquals(nick.getText()));
        assertEquals("", ((TextView) row.findViewById(R.id.gift_tv_nick2)).getText().toString()); // the other slot kept free
        waitFor(() -> talkLines(screen, "Rose") > 0);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, talkLines(screen, "Rose"));
    }

    /** The lines of the live's talk list that show the text, each scrolled into view as a user scrolls to it. */
    private static int talkLines(LiveActivity screen, String text) {
        RecyclerView talk = find(screen.getWindow().getDecorView(), RecyclerView.class).stream()
                .filter(list -> list.getId() == com.jaldavia.room.R.id.rv_talk && list.isShown()).findFirst().get();
        int lines = 0;
        for (int i = 0; i < talk.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder line = SignedInUser.row(talk, i);
            if (find(line.itemView, TextView.class).stream().anyMatch(t -> t.isShown() && t.getText().toString().contains(text))) lines++;
        }
        return lines;
    }

    /** The room of the LiveFragment the pager's current page holds (0 if none). */
    static long shownRoom(LiveActivity screen) {
        ViewPager2 pager = find(screen.getWindow().getDecorView(), ViewPager2.class).get(0);
        Fragment page = screen.getSupportFragmentManager().findFragmentByTag("f" + pager.getCurrentItem());
        if (page == null) return 0;
        for (Fragment f : page.getChildFragmentManager().getFragments()) {
            if (f instanceof LiveFragment && f.getView() != null) {
                return ((LiveItemBean) f.requireArguments().getParcelable("item")).getRoomId();
            }
        }
        return 0;
    }

    static boolean shows(LiveActivity screen, String text) {
        for (TextView t : find(screen.getWindow().getDecorView(), TextView.class)) {
            if (t.isShown() && text.contentEquals(t.getText())) return true;
        }
        return false;
    }

    /** A finger's swipe up over the pager, most of a page: the pager settles on the next page. */
    static void swipeUp(LiveActivity screen) {
        ViewPager2 pager = find(screen.getWindow().getDecorView(), ViewPager2.class).get(0);
        pager.beginFakeDrag();
        for (int i = 0; i < 6; i++) {
            pager.fakeDragBy(-pager.getHeight() / 10f);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
        }
        pager.endFakeDrag();
    }

    /** The RTC channel the live service last joined (LiveService's session). */
    static String rtcChannel() {
        try {
            Object service = SC.get(ILiveService.class);
            Field session = service.getClass().getDeclaredField("mLiveSession");
            session.setAccessible(true);
            Object s = session.get(service);
            return (String) s.getClass().getMethod("getChannelId").invoke(s);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
