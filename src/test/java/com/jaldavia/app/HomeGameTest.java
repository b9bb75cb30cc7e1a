package com.jaldavia.app;

import static com.jaldavia.app.RequestLayerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.base.core.ParamUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jaldavia.home.MainActivity;
import com.jaldavia.home.home.game.HomeGameFragment;
import com.jaldavia.home.home.game.HomeGameTabFragment;
import com.jaldavia.home.home.hall.game.HomeGameHeadView;
import com.jaldavia.home.home.hall.game.HomeLiveGameFragment;
import com.jaldavia.room.audio.RoomActivity;
import com.jaldavia.service.api.home.bean.HomeGameData;
import com.jaldavia.service.api.home.bean.HomeGameRecommend;
import com.jaldavia.service.api.room.RoomUriProvider;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.core.service.SC;
import com.jaldavia.home.databinding.HomeFragmentGameBinding;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;

import backendstub.Store;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

/**
 * The games tab (the main screen's tab 1, HomeGameTabFragment, its game rooms page
 * HomeLiveGameFragment): the head lists the backend's games, the list the rooms playing one (each row its game); a
 * game tapped in the head (a random room of that game) and a room's row both enter the room; a game
 * no room plays tells the backend's word. Dragged to its end, the room list loads its next page: every room
 * playing is listed, each once. A white-listed user's games page lists the operators' games, and a
 * game's icon opens it.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeGameTest {
    @Rule
    public final SignedInUser user = new SignedInUser();

    @Test
    public void theGamesTabListsGamesAndGameRoomsAndEntersThem() {
        user.signUp();
        long roomId = user.openRoom("Ludo night", null);
        Map<String, String> game = ParamUtil.getDefaultParam();
        game.put("gameId", "1001");
        // The owner opens the game in the room, as EntranceCtrl.openGame asks for it.
        user.post(RoomUriProvider.getOpenGameUri(), game);
        user.signOut();
        user.signUp();

        MainActivity main = user.openMainScreen().get();
        main.findViewById(R.id.Y6).performClick();
        waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeLiveGameFragment.class) != null);
        HomeLiveGameFragment page = SignedInUser.fragment(main.getSupportFragmentManager(), HomeLiveGameFragment.class);
        RecyclerView rooms = page.requireView().findViewById(R.id.k4);
        BaseQuickAdapter<?, ?> roomRows = (BaseQuickAdapter<?, ?>) rooms.getAdapter();
        waitFor(() -> !roomRows.getData().isEmpty());
        HomeGameRecommend row = (HomeGameRecommend) roomRows.getData().get(0);
        assertEquals(1, roomRows.getData().size());
        assertEquals(roomId, row.getRoomId());
        assertEquals("Ludo", row.getGameName());

        RecyclerView games = SignedInUser.find(SignedInUser.find(rooms, HomeGameHeadView.class).get(0), RecyclerView.class).get(0);
        waitFor(() -> games.getAdapter() != null && ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData().size() == 3);
        List<?> shown = ((BaseQuickAdapter<?, ?>) games.getAdapter()).getData();
        assertEquals("1001", ((HomeGameData) shown.get(0)).getGameId());
        // Two games a row: the third, in the second row, is spaced half the spacing from the row above.
        int spacing = main.getResources().getDimensionPixelOffset(com.jaldavia.home.R.dimen.home_game_spacing);
        assertEquals(spacing / 2, games.getLayoutManager().getTopDecorationHeight(SignedInUser.row(games, 2).itemView));
        // A game no room plays: the backend's word, and no room screen.
        SignedInUser.row(games, 1).itemView.performClick();
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return ShadowToast.showedToast("no room plays this game");
        });
        assertNull(shadowOf(main).peekNextStartedActivity());
        user.roomEntry();
        SignedInUser.row(games, 0).itemView.performClick();
        assertEntered(main, roomId);

        // The room screen's entries are taken as one within 800 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View roomRow = rooms.findViewHolderForAdapterPosition(roomRows.getHeaderLayoutCount()).itemView;
        assertEquals("Ludo", ((TextView) roomRow.findViewById(R.id.homeTvRoomGame)).getText().toString()); // the row's game
        roomRow.performClick();
        assertEntered(main, roomId);
    }

    @Test
    public void theGamesTabsRoomListLoadsItsNextPageAtItsEnd() throws Exception {
        user.signUp();
        Store store = user.store();
        Set<Long> seeded = new HashSet<>();
        List<Long> owners = new ArrayList<>();
        try {
            for (int i = 0; i < 25; i++) {
                owners.add(store.createUser(null, null, null).uid);
                assertEquals(200, user.callAs(owners.get(i), "/room-center/room/v3/createRoom?type=3&title=Ludo+" + i));
                assertEquals(200, user.callAs(owners.get(i), "/room-center/room/openGame?gameId=1001")); // as EntranceCtrl asks
                seeded.add(store.roomOf(owners.get(i)).roomId);
            }
            long playing = store.rooms.values().stream().filter(r -> r.open && !r.gameId.isEmpty()).count(); // others' too
            MainActivity main = user.openMainScreen().get();
            main.findViewById(R.id.Y6).performClick();
            waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeLiveGameFragment.class) != null);
            RecyclerView rooms = SignedInUser.fragment(main.getSupportFragmentManager(), HomeLiveGameFragment.class).requireView().findViewById(R.id.k4);
            BaseQuickAdapter<?, ?> roomRows = (BaseQuickAdapter<?, ?>) rooms.getAdapter();
            waitFor(() -> !roomRows.getData().isEmpty());
            assertEquals(20, roomRows.getData().size()); // the first page
            // Drags up on the list reach its end, where the next page loads.
            View window = main.getWindow().getDecorView();
            int[] at = new int[2];
            rooms.getLocationInWindow(at);
            for (int i = 0; i < 40 && roomRows.getData().size() < playing; i++) {
                MomentsTabTest.drag(window, at[0] + rooms.getWidth() / 2f, at[1] + rooms.getHeight() / 2f, -rooms.getHeight() / 3);
            }
            waitFor(() -> !roomRows.isLoading()); // its answer may come after the last drag
            List<Long> ids = roomRows.getData().stream().map(r -> ((HomeGameRecommend) r).getRoomId()).collect(Collectors.toList());
            assertEquals(playing, ids.size());
            assertEquals(playing, new HashSet<>(ids).size());
            assertTrue(ids.containsAll(seeded));
        } finally {
            for (long owner : owners) user.callAs(owner, "/room-center/room/closeGame"); // the backend outlives the test
        }
    }

    @Test
    public void aWhiteListedUsersGamesTabShowsEachTabsPageAndItsGames() throws Exception {
        user.signUp();
        user.store().user(user.uid()).gameWhite = true; // the games page and the tabs are the white list's
        user.store().homeGames.add(Store.m("icon", "", "title", "Puzzle", "url", "https://games.example/puzzle", "gameId", "4001"));
        try {
            MainActivity main = user.openMainScreen().get();
            main.findViewById(R.id.Y6).performClick();
            waitFor(() -> SignedInUser.fragment(main.getSupportFragmentManager(), HomeGameTabFragment.class) != null);
            View tab = SignedInUser.fragment(main.getSupportFragmentManager(), HomeGameTabFragment.class).requireView();
            ViewGroup tabs = tab.findViewById(R.id.Ba);
            waitFor(() -> tabs.isShown());
            Class<?>[] pages = {HomeGameFragment.class, HomeLiveGameFragment.class};
            for (int i : new int[]{1, 0}) {
                SignedInUser.tapTab(main, tabs.getChildAt(i), () -> SignedInUser.fragment(main.getSupportFragmentManager(), (Class<? extends Fragment>) pages[i]));
            }
            // The games page lists the operators' games; a game's icon opens its page.
            RecyclerView grid = HomeFragmentGameBinding.bind(SignedInUser.fragment(main.getSupportFragmentManager(), HomeGameFragment.class).requireView()).recyclerView;
            waitFor(() -> grid.getAdapter() != null && ((BaseQuickAdapter<?, ?>) grid.getAdapter()).getData().size() == 1);
            View tile = SignedInUser.row(grid, 0).itemView;
            assertEquals("Puzzle", ((TextView) tile.findViewById(com.jaldavia.home.R.id.a5)).getText().toString());
            SignedInUser.tapOnScreen(tile.findViewById(com.jaldavia.home.R.id.H1));
            assertEquals("https://games.example/puzzle", SignedInUser.started(CommonWebViewActivity.class).getStringExtra("url"));
        } finally {
            user.store().homeGames.clear(); // the backend outlives the test
        }
    }

    /** The room screen was opened, and the room entered. */
    private void assertEntered(MainActivity main, long roomId) {
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idle();
            return shadowOf(main).peekNextStartedActivity() != null;
        });
        assertEquals(RoomActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        IRoomSession session = SC.getService(IRoomService.class).getRoomSession();
        waitFor(() -> session.getRoomEnterInfo().isEnterRoom() && session.getRoomInfo().getRoomId() == roomId);
    }
}
