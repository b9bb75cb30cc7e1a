// Local stand-in for the app's backend: the room turntable game (/activities-center/turntable-game).
// The room owner or a manager opens one game in a room; users join it for the entrance fee in gold.
// From the second player a 20 s countdown runs (the app's countdown view counts 20 rounds); when it
// ends, or the game fills, one player is drawn and wins the fees put in times the win rate; after the
// wheel's display time the game ends. Each change is pushed to the room as TurntableGameRoute with
// custom.data the game as JSON (TurntableGameInfo), which TurnTableCtrl.setGameInfo reads.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import static backendstub.Store.m;

final class PrizeGameApi {
    private PrizeGameApi() {
    }

    static final int FEE = 10, MIN_PLAYERS = 2, MAX_PLAYERS = 8, NOT_ENOUGH_GOLD = 200007;
    static final float WIN_RATE = 0.9f;
    static final long COUNTDOWN_MS = 20_000, DISPLAY_MS = 6_000;
    /** The oldest app version that may play (the app compares it with its own versionName). */
    static final String MIN_APP_VERSION = "1.0";

    /** One room's game. status: 0 joining, 1 drawing (the wheel turns), 2 ended (drawn or cancelled). */
    static final class Game {
        long id, roomId, createTime, startTime, resultsDisplayTime;
        int status;
        final List<Map<String, Object>> joinRecords = new ArrayList<>();
        Map<String, Object> winInfo;
        ScheduledFuture<?> next;
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Map<Long, Game> byRoom = new HashMap<>();
        long[] nextId = {1};
        String base = "/activities-center/turntable-game/";

        // The room's plays (RoomPlayList) for its function panel: a voice room's play group holds the turntable game
        // (showType 2), which RoomAudioFuncDialog opens for a skipUrl naming "superPlayer"; a video room (type 1) has none.
        s.auth("/room-center/room/getRoomPlayList", r -> st.room(r.lng("roomId", 0)).type != 1
                ? List.of(m("icon", "", "name", "Turntable", "skipType", 11, "skipUrl", "migo://MGRoom/superPlayer", "isGame", 0, "showType", 2, "gameId", ""))
                : List.of());
        s.auth(base + "queryMinAppVersion", r -> m("minAppVersion", MIN_APP_VERSION, "entranceFee", FEE));
        s.auth(base + "queryTurntable", r -> {
            Game g = byRoom.get(st.room(r.lng("roomId", 0)).roomId);
            return g == null ? null : info(g);
        });
        s.auth(base + "createTurntable", r -> {
            Room room = st.room(r.lng("roomId", 0));
            if (!RoomSocket.canManage(room, r.uid)) throw new ApiError(403, "only the room owner or a manager can open a turntable game");
            Game old = byRoom.get(room.roomId);
            if (old != null && old.status != 2) throw new ApiError(409, "a turntable game is already open in this room");
            Game g = new Game();
            g.id = nextId[0]++;
            g.roomId = room.roomId;
            g.createTime = System.currentTimeMillis();
            byRoom.put(room.roomId, g);
            return push(st, g);
        });
        s.auth(base + "joinTurntable", r -> {
            Game g = find(byRoom, r);
            if (g.status != 0) throw new ApiError(409, "the game has started");
            for (Map<String, Object> j : g.joinRecords) if ((long) j.get("uid") == r.uid) throw new ApiError(409, "already joined");
            if (g.joinRecords.size() >= MAX_PLAYERS) throw new ApiError(409, "the game is full");
            User u = st.user(r.uid);
            if (u.gold < FEE) throw new ApiError(NOT_ENOUGH_GOLD, "not enough gold");
            u.gold -= FEE;
            st.bill(u.uid, 4, -FEE, "gold", "turntable game fee");
            g.joinRecords.add(m("createTime", System.currentTimeMillis(), "uid", u.uid, "userAvatar", u.avatar, "userNick", u.nick, "userNo", u.userNo));
            if (g.joinRecords.size() == MAX_PLAYERS) {
                draw(s, g);
            } else if (g.joinRecords.size() == MIN_PLAYERS) {
                g.startTime = System.currentTimeMillis() + COUNTDOWN_MS;
                g.next = s.timers.schedule(() -> {
                    synchronized (st) {
                        if (g.status != 0) return;
                        draw(s, g);
                        push(st, g);
                    }
                }, COUNTDOWN_MS, TimeUnit.MILLISECONDS);
            }
            return push(st, g);
        });
        s.auth(base + "cancelTurntable", r -> {
            Game g = find(byRoom, r);
            if (!RoomSocket.canManage(st.room(g.roomId), r.uid)) throw new ApiError(403, "only the room owner or a manager can end the game");
            if (g.status != 0) throw new ApiError(409, "the game has started");
            for (Map<String, Object> j : g.joinRecords) {
                User u = st.user((long) j.get("uid"));
                u.gold += FEE;
                st.bill(u.uid, 5, FEE, "gold", "turntable game cancelled");
            }
            if (g.next != null) g.next.cancel(false);
            g.status = 2;
            return push(st, g);
        });
    }

    /** Draws the winner among the joined; the wheel turns until resultsDisplayTime, then the game ends. */
    private static void draw(BackendServer s, Game g) {
        if (g.next != null) g.next.cancel(false);
        long now = System.currentTimeMillis();
        int winNum = (int) (FEE * g.joinRecords.size() * WIN_RATE);
        Map<String, Object> w = g.joinRecords.get((int) (Math.random() * g.joinRecords.size()));
        User winner = s.store.user((long) w.get("uid"));
        winner.gold += winNum;
        s.store.bill(winner.uid, 5, winNum, "gold", "turntable game won");
        g.winInfo = new LinkedHashMap<>(w);
        g.winInfo.put("createTime", now);
        g.winInfo.put("winNum", winNum);
        g.status = 1;
        g.startTime = now;
        g.resultsDisplayTime = now + DISPLAY_MS;
        g.next = s.timers.schedule(() -> {
            synchronized (s.store) {
                g.status = 2;
                push(s.store, g);
            }
        }, DISPLAY_MS, TimeUnit.MILLISECONDS);
    }

    private static Game find(Map<Long, Game> byRoom, Req r) {
        for (Game g : byRoom.values()) if (g.id == r.lng("turntableId", 0)) return g;
        throw new ApiError(404, "no such turntable game");
    }

    /** TurntableGameInfo's fields; curTime is the server's now, which the app's countdowns start from. */
    private static Map<String, Object> info(Game g) {
        return m("id", g.id, "roomId", g.roomId, "status", g.status, "createTime", g.createTime,
                "curTime", System.currentTimeMillis(), "startTime", g.startTime, "resultsDisplayTime", g.resultsDisplayTime,
                "entranceFee", FEE, "participateMinNum", MIN_PLAYERS, "participateMaxNum", MAX_PLAYERS, "winRate", WIN_RATE,
                "joinRecords", new ArrayList<>(g.joinRecords), "winInfo", g.winInfo);
    }

    /** Sends the game to everyone in its room, as the server does on each change; returns it. */
    private static Map<String, Object> push(Store st, Game g) {
        Map<String, Object> info = info(g);
        Room room = st.rooms.get(g.roomId);
        if (room != null && st.socket != null) {
            st.socket.pushRoute(room, "TurntableGameRoute", m("custom", m("data", BackendServer.GSON.toJson(info))));
        }
        return info;
    }
}
