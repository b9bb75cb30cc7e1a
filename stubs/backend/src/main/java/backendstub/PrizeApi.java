// Local stand-in for the app's backend: the room turntable the owner sets up (/play-center/turntable):
// its configs, and each room's one turntable, which users join for its ticket in gold; started, it
// eliminates players one round at a time until one is left, who wins the coins put in.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backendstub.Store.m;

final class PrizeApi {
    private PrizeApi() {
    }

    static final List<String> AMOUNTS = List.of("10", "50", "100"), PLAYERS = List.of("2", "4", "6", "8");

    /** One room's turntable. state: 0 open to join, 1 drawing, 2 ended. */
    static final class Turntable {
        int id, state, numberPeople, roundsNum;
        long ticket, totalCoins;
        final List<Long> users = new ArrayList<>(), eliminated = new ArrayList<>();
    }

    static void register(BackendServer s) {
        Store st = s.store;
        Map<Long, Turntable> byRoom = new HashMap<>();
        int[] nextId = {1};
        String base = "/play-center/turntable/";

        s.auth(base + "getTurntableConfigs", r -> m("amounts", AMOUNTS, "numberPeoples", PLAYERS));
        s.auth(base + "createTurntable", r -> {
            Room room = st.room(r.lng("roomId", 0));
            if (room.uid != r.uid) throw new ApiError(403, "only the room owner can create a turntable");
            Turntable old = byRoom.get(room.roomId);
            if (old != null && old.state != 2) throw new ApiError(409, "a turntable is already open in this room");
            Turntable t = new Turntable();
            t.id = nextId[0]++;
            t.ticket = r.lng("ticket", Long.parseLong(AMOUNTS.get(0)));
            t.numberPeople = r.num("numberPeople", Integer.parseInt(PLAYERS.get(0)));
            byRoom.put(room.roomId, t);
            if (Boolean.parseBoolean(r.strOr("isJoin", "false"))) join(st, t, r.uid);
            return info(st, t);
        });
        s.auth(base + "getTurntableInfo", r -> {
            Turntable t = byRoom.get(st.room(r.lng("roomId", 0)).roomId);
            return t == null ? null : info(st, t);
        });
        s.auth(base + "joinTurntable", r -> {
            Turntable t = find(byRoom, r);
            join(st, t, r.uid);
            return info(st, t);
        });
        s.auth(base + "cancelTurntable", r -> {
            Room room = st.room(r.lng("roomId", 0));
            Turntable t = find(byRoom, r);
            if (room.uid != r.uid) throw new ApiError(403, "only the room owner can cancel the turntable");
            if (t.state != 0) throw new ApiError(409, "the turntable has started");
            for (long uid : t.users) {
                st.user(uid).gold += t.ticket;
                st.bill(uid, 5, t.ticket, "gold", "turntable cancelled");
            }
            byRoom.remove(room.roomId);
            return null;
        });
        s.auth(base + "startTurntable", r -> {
            Turntable t = find(byRoom, r);
            if (t.state == 2) throw new ApiError(409, "the turntable has ended");
            if (t.users.size() < 2) throw new ApiError(409, "at least two players are needed");
            t.state = 1;
            List<Long> left = new ArrayList<>(t.users);
            left.removeAll(t.eliminated);
            t.eliminated.add(left.get((int) (Math.random() * left.size())));
            t.roundsNum++;
            if (left.size() == 2) {
                t.state = 2;
                left.removeAll(t.eliminated);
                User winner = st.user(left.get(0));
                winner.gold += t.totalCoins;
                st.bill(winner.uid, 5, t.totalCoins, "gold", "turntable won");
            }
            return info(st, t);
        });
    }

    private static Turntable find(Map<Long, Turntable> byRoom, Req r) {
        for (Turntable t : byRoom.values()) if (t.id == r.num("turntableId", 0)) return t;
        throw new ApiError(404, "no such turntable");
    }

    private static void join(Store st, Turntable t, long uid) {
        if (t.state != 0) throw new ApiError(409, "the turntable has started");
        if (t.users.contains(uid)) throw new ApiError(409, "already joined");
        if (t.users.size() >= t.numberPeople) throw new ApiError(409, "the turntable is full");
        User u = st.user(uid);
        if (u.gold < t.ticket) throw new ApiError(2103, "not enough gold");
        u.gold -= t.ticket;
        st.bill(uid, 4, -t.ticket, "gold", "turntable ticket");
        t.users.add(uid);
        t.totalCoins += t.ticket;
    }

    private static Map<String, Object> user(Store st, Turntable t, long uid) {
        User u = st.user(uid);
        return m("uid", u.uid, "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "hasEliminated", t.eliminated.contains(uid));
    }

    private static Map<String, Object> info(Store st, Turntable t) {
        List<Map<String, Object>> users = new ArrayList<>();
        for (long uid : t.users) users.add(user(st, t, uid));
        Object result = null;
        if (t.state == 2) for (long uid : t.users) if (!t.eliminated.contains(uid)) result = user(st, t, uid);
        return m("turntableId", t.id, "state", t.state, "numberPeople", t.numberPeople, "ticket", t.ticket,
                "totalPeople", t.users.size(), "totalCoins", t.totalCoins, "roundsNum", t.roundsNum,
                "currentTimestamp", System.currentTimeMillis(), "eliminatedTime", 0, "countdownTime", 0,
                "turntableAnimationTime", 0, "usersInfoList", users, "turntableResult", result);
    }
}
