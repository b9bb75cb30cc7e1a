// Local stand-in for the app's backend: the voice room's boss seat (/room-center/boss, BossCtrl's calls).
// The room owner or a manager switches the seat on or off and sets its price; a user in the room takes
// the seat paying that price from their gold (too little gold: answered with type 1, the app's
// insufficient-balance case; each take is kept as the taker's spend record), and leaves it or is kicked by the owner. Each change is pushed to the
// room as RoomBossRouting with custom.data a RoomBossData {type, time, roomId, info} whose info is a
// RoomBossInfo, the types as BossCtrl.onRoomBossData reads them (1 switch, 3 up, 4 down, 5 kick, 10 price, 11 lock,
// 12 mic, 13 mic type, 14 away); the owner invites a user in the room (2 to them, 7 to the owner when they reject).
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.util.Map;

import static backendstub.Store.m;

final class BossApi {
    private BossApi() {
    }

    /** The range of a seat's price (RoomExpandInfo's, which the price dialog keeps to): the dialog's own fallback. */
    static final long MIN_PRICE = 100, MAX_PRICE = 1_000_000;

    static void register(BackendServer s) {
        Store st = s.store;
        String base = "/room-center/boss/";

        s.auth(base + "info", r -> info(st, st.room(r.lng("roomId", 0))));
        s.auth(base + "seatSwitch", r -> {
            Room room = RoomApi.manageable(st, r);
            room.bossSwitch = r.num("type", 0) == 1 ? 1 : 0;
            if (room.bossSwitch == 0) room.bossUid = 0;
            push(st, room, 1, info(st, room));
            return null;
        });
        s.auth(base + "updatePrice", r -> {
            Room room = RoomApi.manageable(st, r);
            long price = r.lng("price", 0);
            if (price < MIN_PRICE || price > MAX_PRICE) throw new ApiError(400, "the price must be from " + MIN_PRICE + " to " + MAX_PRICE);
            room.bossPrice = price;
            push(st, room, 10, m("price", room.bossPrice));
            return null;
        });
        s.auth(base + "micUp", r -> {
            Room room = st.room(r.lng("roomId", 0));
            if (room.bossSwitch != 1) throw new ApiError(409, "the boss seat is closed");
            if (room.bossUid != 0) throw new ApiError(409, "the boss seat is taken");
            if (room.bossLock == 1) throw new ApiError(409, "the boss seat is locked");
            return take(st, room, st.user(r.uid), r.num("type", 0));
        });
        // The owner's or a manager's invite list (BossInviteUser): the others in the room now, with their last boss seat
        // taken in it; 20 a page, value: the count already sent.
        s.auth(base + "inviteList", r -> {
            Room room = RoomApi.manageable(st, r);
            java.util.List<Map<String, Object>> all = new java.util.ArrayList<>();
            for (long uid : room.members) {
                if (uid == r.uid || uid == room.bossUid) continue;
                User u = st.user(uid);
                Map<String, Object> last = st.bossRecords.stream().filter(x -> Long.valueOf(uid).equals(x.get("uid")) && Long.valueOf(room.roomId).equals(x.get("roomId")))
                        .findFirst().orElse(m("price", 0L, "duration", 0, "createTime", ""));
                all.add(m("uid", uid, "nick", u.nick, "avatar", u.avatar, "gender", u.gender, "price", last.get("price"), "roomId", room.roomId,
                        "roomNick", room.title, "duration", last.get("duration"), "createTime", last.get("createTime")));
            }
            int from = (int) Math.min(all.size(), r.lng("value", 0)), to = Math.min(all.size(), from + 20);
            return m("infoList", all.subList(from, to), "isEnd", to == all.size(), "value", String.valueOf(to));
        });
        // The invited user is asked (type 2, to them only) at the seat's price; they agree (the seat taken as micUp takes it)
        // or reject (type 7 to the inviter, with their nick).
        s.auth(base + "invite", r -> {
            Room room = RoomApi.manageable(st, r);
            long uid = r.lng("uid", 0);
            if (room.bossSwitch != 1) throw new ApiError(409, "the boss seat is closed");
            if (room.bossUid != 0) throw new ApiError(409, "the boss seat is taken");
            if (!room.members.contains(uid)) throw new ApiError(409, "the user is not in the room");
            room.bossInvites.put(uid, r.uid);
            pushTo(st, room, uid, 2, m("operatorNick", st.user(r.uid).nick, "price", room.bossPrice));
            return null;
        });
        s.auth(base + "inviteAgree", r -> {
            Room room = st.room(r.lng("roomId", 0));
            if (room.bossInvites.remove(r.uid) == null) throw new ApiError(409, "no invite to the boss seat");
            if (room.bossSwitch != 1) throw new ApiError(409, "the boss seat is closed");
            if (room.bossUid != 0) throw new ApiError(409, "the boss seat is taken");
            return take(st, room, st.user(r.uid), r.num("type", 0));
        });
        s.auth(base + "inviteReject", r -> {
            Room room = st.room(r.lng("roomId", 0));
            Long inviter = room.bossInvites.remove(r.uid);
            if (inviter == null) throw new ApiError(409, "no invite to the boss seat");
            pushTo(st, room, inviter, 7, m("operatorNick", st.user(r.uid).nick));
            return null;
        });
        // The owner or a manager locks (type 1) or unlocks (0) the seat: pushed as 11.
        s.auth(base + "micLock", r -> {
            Room room = RoomApi.manageable(st, r);
            room.bossLock = r.num("type", 0) == 1 ? 1 : 0;
            push(st, room, 11, m("lockState", room.bossLock));
            return null;
        });
        // The holder turns their sound on (type 1) or off (0): micState 0 open, 1 silenced, pushed as 12.
        s.auth(base + "micSound", r -> {
            Room room = held(st, r);
            room.bossMicState = r.num("type", 0) == 1 ? 0 : 1;
            push(st, room, 12, m("micState", room.bossMicState));
            return null;
        });
        // The holder's mic type (0 voice, 1 with camera), pushed as 13.
        s.auth(base + "userMicType", r -> {
            Room room = held(st, r);
            room.bossMicType = r.num("type", 0);
            push(st, room, 13, m("userMicType", room.bossMicType));
            return null;
        });
        // The seat's away state (1 away), set from the owner's or a manager's seat menu: pushed as 14.
        s.auth(base + "userOfflineState", r -> {
            Room room = RoomApi.manageable(st, r);
            room.bossOffline = r.num("type", 0) == 1 ? 1 : 0;
            push(st, room, 14, m("userOfflineState", room.bossOffline));
            return null;
        });
        s.auth(base + "micDown", r -> {
            Room room = st.room(r.lng("roomId", 0));
            if (room.bossUid != r.uid) throw new ApiError(409, "not on the boss seat");
            down(st, room, 4, "");
            return null;
        });
        s.auth(base + "kick", r -> {
            Room room = RoomApi.manageable(st, r);
            if (room.bossUid == 0 || room.bossUid != r.lng("uid", 0)) throw new ApiError(409, "not on the boss seat");
            down(st, room, 5, st.user(r.uid).nick);
            return null;
        });
        // The caller's seats taken (BossInviteUser), newest first, 20 a page; value: the cursor, the count already sent.
        s.auth(base + "recordList", r -> {
            java.util.List<Map<String, Object>> mine = st.bossRecords.stream().filter(x -> Long.valueOf(r.uid).equals(x.get("uid"))).toList();
            int from = (int) Math.min(mine.size(), r.lng("value", 0)), to = Math.min(mine.size(), from + 20);
            return m("infoList", mine.subList(from, to), "isEnd", to == mine.size(), "value", String.valueOf(to));
        });
        s.auth(base + "heartbeat", r -> {
            // The holder's client keeps beating while it sits; any other caller is told it is not seated, which ends its loop.
            if (st.room(r.lng("roomId", 0)).bossUid != r.uid) throw new ApiError(409, "not on the boss seat");
            return null;
        });
    }

    /** The caller takes the seat at its price from their gold (RoomBossPriceData; type 1: too little gold). */
    private static Map<String, Object> take(Store st, Room room, User u, int micType) {
        if (u.gold < room.bossPrice) return m("type", 1, "price", room.bossPrice, "duration", 0, "goldDuration", 0);
        u.gold -= room.bossPrice;
        st.bill(u.uid, 4, -room.bossPrice, "gold", "boss seat in room " + room.roomId);
        room.bossUid = u.uid;
        room.bossPaid = room.bossPrice;
        room.bossMicType = micType;
        st.bossRecords.add(0, m("uid", u.uid, "nick", u.nick, "avatar", u.avatar, "gender", u.gender, "price", room.bossPrice, "roomId", room.roomId,
                "roomNick", room.title, "duration", 0, "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
        push(st, room, 3, info(st, room));
        return m("type", 0, "price", room.bossPrice, "duration", 0, "goldDuration", 0);
    }

    /** The room whose boss seat the caller holds. */
    private static Room held(Store st, BackendServer.Req r) {
        Room room = st.room(r.lng("roomId", 0));
        if (room.bossUid != r.uid) throw new ApiError(409, "not on the boss seat");
        return room;
    }

    /** The holder leaves the seat (4 down, 5 kicked by operatorNick); the push names them. */
    private static void down(Store st, Room room, int type, String operatorNick) {
        long uid = room.bossUid;
        room.bossUid = 0;
        room.bossPaid = 0;
        room.bossMicState = 0;
        room.bossOffline = 0;
        push(st, room, type, m("uid", uid, "operatorNick", operatorNick));
    }

    /** RoomBossInfo's fields for the room's seat. */
    private static Map<String, Object> info(Store st, Room room) {
        User u = room.bossUid == 0 ? null : st.users.get(room.bossUid);
        return m("roomId", room.roomId, "bossSwitch", room.bossSwitch, "price", room.bossPrice, "uid", room.bossUid,
                "nick", u == null ? "" : u.nick, "avatar", u == null ? "" : u.avatar, "totalPrice", room.bossPaid,
                "userMicType", room.bossMicType, "lockState", room.bossLock, "micState", room.bossMicState,
                "userOfflineState", room.bossOffline, "time", System.currentTimeMillis());
    }

    /** Sends a RoomBossData to everyone in the room. */
    private static void push(Store st, Room room, int type, Map<String, Object> info) {
        if (st.socket != null) st.socket.pushRoute(room, "RoomBossRouting", data(room, type, info));
    }

    /** Sends a RoomBossData to one user. */
    private static void pushTo(Store st, Room room, long uid, int type, Map<String, Object> info) {
        if (st.socket != null) st.socket.pushUser(uid, "RoomBossRouting", data(room, type, info));
    }

    private static Map<String, Object> data(Room room, int type, Map<String, Object> info) {
        Map<String, Object> data = m("type", type, "time", System.currentTimeMillis(), "roomId", room.roomId, "info", info);
        return m("room_id", String.valueOf(room.roomId), "custom", m("data", BackendServer.GSON.toJson(data)));
    }
}
