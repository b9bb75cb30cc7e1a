// Local stand-in for the app's backend: the live (video) PK (/room-center/room/pk, LivePkVM's RoomApiService
// calls and VideoPkCtrl's PK info). An anchor invites a followed anchor who is live (the friends list) to a
// PK of the minutes they picked; the invited anchor accepts or refuses, the inviter may cancel. An accepted
// PK starts after START_COUNTDOWN s and runs its time, in which the gold of the gifts sent in either live is
// its score; then its result stands PUNISH_PERIOD s. Each step reaches the anchors and their viewers as
// PKRoute, custom {first 63, second, data}, the seconds as PkAttachment posts them: 1 invited (LivePkUser,
// to the invited anchor), 2 started (LivePkData), 3 refused, 4 scores (LivePkGiftData), 5 result
// (LivePkFinishData), 6 ended. A random PK pairs two lives that asked for one (the first waits). Each
// settled PK is kept for both lives' records. A live's givers are its rewards list; an anchor of the PK mutes
// it (each live mutes the other's voice; VideoRoomPkSilenceState to both) or, in its result period, ends it.
// The countdown, the punishment period and the durations offered are the stand-in's own; the inviting (or
// first) room is red, the accepting one blue.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import static backendstub.Store.m;

public final class VideoPkApi {
    private VideoPkApi() {
    }

    static final int START_COUNTDOWN = 3, PUNISH_PERIOD = 60;
    static final List<Integer> DURATIONS = List.of(3, 5, 10);

    /** An invitation or a PK between two lives; gold per sender in each. */
    static final class Pk {
        Room red, blue;
        int pkTime, silence;
        long start;
        boolean started, settled, random;
        final Map<Long, Long> redGifts = new LinkedHashMap<>(), blueGifts = new LinkedHashMap<>();
    }

    static void register(BackendServer s) {
        Store st = s.store;
        String base = "/room-center/room/pk/";

        s.auth(base + "friends", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long uid : st.user(r.uid).following) {
                Room room = st.roomOf(uid);
                if (room != null && room.open && room.type == 1 && !st.livePks.containsKey(room.roomId)) out.add(pkUser(st, room, out.size() + 1));
            }
            return out;
        });
        s.auth(base + "durations", r -> DURATIONS);
        s.auth(base + "initiateFriendPk", r -> {
            Room red = RoomApi.manageable(st, r);
            Room blue = st.roomOf(r.lng("inviteUid", 0));
            if (blue == null || !blue.open) throw new ApiError(RoomApi.ROOM_MISSING, "this anchor is not live");
            if (st.livePks.containsKey(red.roomId) || st.livePks.containsKey(blue.roomId)) throw new ApiError(400, "already in a PK");
            Pk pk = new Pk();
            pk.red = red;
            pk.blue = blue;
            pk.pkTime = r.num("pkTime", DURATIONS.get(0) * 60);
            st.livePks.put(red.roomId, pk);
            st.livePks.put(blue.roomId, pk);
            st.socket.pushUser(blue.uid, "PKRoute", push(blue, 1, pkUser(st, red, 0)));
            return "";
        });
        s.auth(base + "cancelPk", r -> {
            Pk pk = waiting(st, RoomApi.manageable(st, r).roomId);
            drop(st, pk);
            return "";
        });
        s.auth(base + "refusePk", r -> {
            Pk pk = invitation(st, r);
            drop(st, pk);
            st.socket.pushRoute(pk.red, "PKRoute", push(pk.red, 3, m()));
            return "";
        });
        s.auth(base + "acceptPk", r -> {
            start(st, invitation(st, r));
            return "";
        });
        // A random PK: the caller's live waits for another live to ask for one; the second live's ask starts it.
        s.auth(base + "initiateWholePeoplePk", r -> {
            Room me = RoomApi.manageable(st, r);
            if (st.livePks.containsKey(me.roomId)) throw new ApiError(400, "already in a PK");
            Pk waiting = st.livePks.values().stream().filter(x -> x.random && x.blue == null).findFirst().orElse(null);
            if (waiting == null) {
                Pk pk = new Pk();
                pk.red = me;
                pk.random = true;
                pk.pkTime = DURATIONS.get(0) * 60;
                st.livePks.put(me.roomId, pk);
            } else {
                waiting.blue = me;
                st.livePks.put(me.roomId, waiting);
                start(st, waiting);
            }
            return "";
        });
        // The live's PK record (LivePkRecord): its settled PKs, newest first, a page of Record rows; its wins and income.
        s.auth(base + "getPkBattleRecord", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> x : st.pkRecords) if (x.get("redRoomId").equals(room.roomId) || x.get("blueRoomId").equals(room.roomId)) mine.add(0, x);
            long wins = mine.stream().filter(x -> x.get("winRoomId").equals(room.roomId)).count();
            long income = mine.stream().mapToLong(x -> (long) (x.get("redRoomId").equals(room.roomId) ? x.get("initiatePoints") : x.get("receiverPoints"))).sum();
            return m("totalGames", mine.size(), "winField", wins, "winningReta", mine.isEmpty() ? 0f : (float) wins / mine.size(), "income", income,
                    "records", Store.map(Store.page(mine, r.page(), r.pageSize()), x -> record(st, x, room)));
        });
        // A live's givers in its PK, most gold first (LivePkAwardUser; distance: the gold to the one above); none outside a PK.
        s.auth(base + "rewards", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            Pk pk = st.livePks.get(room.roomId);
            List<Map<String, Object>> out = new ArrayList<>();
            if (pk == null || !pk.started) return out;
            for (Map<String, Object> x : seats(st, room == pk.red ? pk.redGifts : pk.blueGifts)) {
                User u = st.user((long) x.get("uid"));
                long coins = (long) x.get("totalNum");
                out.add(m("uid", u.uid, "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "gender", u.gender, "region", u.region,
                        "charmLevel", u.charmLevel, "experLevel", u.experLevel, "rank", x.get("rank"), "rewardCoins", coins,
                        "distance", out.isEmpty() ? 0 : (long) out.get(out.size() - 1).get("rewardCoins") - coins,
                        "hasFollow", st.user(r.uid).following.contains(u.uid)));
            }
            return out;
        });
        s.auth(base + "setSilence", r -> {
            Pk pk = ownPk(st, r);
            if (r.lng("targetRoomId", 0) != (st.roomOf(r.uid) == pk.red ? pk.blue : pk.red).roomId) throw new ApiError(404, "not the other live of the PK");
            pk.silence = r.num("silenceState", 0) == 1 ? 1 : 0;
            for (Room room : new Room[]{pk.red, pk.blue}) {
                st.socket.pushRoute(room, "VideoRoomPkSilenceState", m("custom", m("data", BackendServer.GSON.toJson(m("silenceState", pk.silence)))));
            }
            return null;
        });
        s.auth(base + "endPunishment", r -> {
            Pk pk = ownPk(st, r);
            if (!pk.settled) throw new ApiError(400, "the PK is not over yet");
            ended(st, pk.red.roomId, pk);
            return null;
        });
        s.auth("/room-center/room/pk/getPkInfo", r -> {
            Pk pk = st.livePks.get(r.lngAny(0, "roomId", "roomUid"));
            return pk == null || !pk.started ? m("acceptRoomId", 0) : pkData(st, pk);
        });
    }

    /** A gift's gold in a live that is in a PK: its side's score, pushed to both lives. */
    static void gift(Store st, Room room, long uid, long gold) {
        Pk pk = st.livePks.get(room.roomId);
        if (pk == null || !pk.started || pk.settled || gold <= 0) return;
        (room == pk.red ? pk.redGifts : pk.blueGifts).merge(uid, gold, Long::sum);
        Map<String, Object> scores = m("redTotal", total(pk.redGifts), "redUsersList", seats(st, pk.redGifts), "redRoomId", pk.red.roomId,
                "blueTotal", total(pk.blueGifts), "blueUsersList", seats(st, pk.blueGifts), "blueRoomId", pk.blue.roomId);
        for (Room r : new Room[]{pk.red, pk.blue}) st.socket.pushRoute(r, "PKRoute", push(r, 4, scores));
    }

    /**
     * The PK's time is up (its timer, START_COUNTDOWN + its time after the accept, runs this; a test may run it in
     * the timer's place): the higher score wins, the result is pushed to both lives, and the PK ends
     * PUNISH_PERIOD s later.
     */
    public static void timeUp(Store st, long roomId) {
        synchronized (st) {
            Pk pk = st.livePks.get(roomId);
            if (pk == null || !pk.started || pk.settled) return;
            pk.settled = true;
            long red = total(pk.redGifts), blue = total(pk.blueGifts);
            Room win = red >= blue ? pk.red : pk.blue, lose = win == pk.red ? pk.blue : pk.red;
            User w = st.user(win.uid), l = st.user(lose.uid);
            Map<String, Object> result = m("result", red == blue ? 2 : 1, "winRoomId", win.roomId, "winUid", w.uid, "winNick", w.nick,
                    "winAvatar", w.avatar, "winUserNo", w.userNo, "winRewardTotal", Math.max(red, blue),
                    "loseRoomId", lose.roomId, "loseUid", l.uid, "loseNick", l.nick, "loseAvatar", l.avatar, "loseUserNo", l.userNo,
                    "loseRewardTotal", Math.min(red, blue), "winLocalTycoon", tycoon(st, win == pk.red ? pk.redGifts : pk.blueGifts),
                    "loseLocalTycoon", tycoon(st, win == pk.red ? pk.blueGifts : pk.redGifts));
            for (Room r : new Room[]{pk.red, pk.blue}) st.socket.pushRoute(r, "PKRoute", push(r, 5, result));
            User o = st.user(pk.red.uid), a = st.user(pk.blue.uid);
            st.pkRecords.add(m("redRoomId", pk.red.roomId, "blueRoomId", pk.blue.roomId, "winRoomId", red == blue ? 0L : win.roomId, "type", pk.random ? 2 : 1,
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date()),
                    "initiateUid", o.uid, "initiateUserNo", o.userNo, "initiateNick", o.nick, "initiateAvatar", o.avatar, "initiatePoints", red,
                    "initiateResult", red == blue ? 2 : red > blue ? 1 : 0, "receiverUid", a.uid, "receiverUserNo", a.userNo, "receiverNick", a.nick,
                    "receiverAvatar", a.avatar, "receiverPoints", blue, "receiverResult", red == blue ? 2 : blue > red ? 1 : 0));
            st.timers.schedule(() -> ended(st, roomId, pk), PUNISH_PERIOD, TimeUnit.SECONDS);
        }
    }

    /** The result's period is over (its timer runs this; a test may run it in the timer's place): the PK ends (6). */
    public static void ended(Store st, long roomId) {
        ended(st, roomId, st.livePks.get(roomId));
    }

    private static void ended(Store st, long roomId, Pk pk) {
        synchronized (st) {
            if (pk == null || !pk.settled || st.livePks.get(roomId) != pk) return;
            drop(st, pk);
            for (Room r : new Room[]{pk.red, pk.blue}) st.socket.pushRoute(r, "PKRoute", push(r, 6, m()));
        }
    }

    /** An accepted or matched PK starts: both lives are told (2), and its time runs after the countdown. */
    private static void start(Store st, Pk pk) {
        pk.started = true;
        pk.start = System.currentTimeMillis();
        for (Room room : new Room[]{pk.red, pk.blue}) st.socket.pushRoute(room, "PKRoute", push(room, 2, pkData(st, pk)));
        st.timers.schedule(() -> timeUp(st, pk.red.roomId), START_COUNTDOWN + pk.pkTime, TimeUnit.SECONDS);
    }

    /** A settled PK as a live's Record row; hasInitiate when the other anchor can be invited again (live, in no PK). */
    private static Map<String, Object> record(Store st, Map<String, Object> x, Room room) {
        Map<String, Object> out = new java.util.HashMap<>(x);
        Room other = st.rooms.get((long) (x.get("redRoomId").equals(room.roomId) ? x.get("blueRoomId") : x.get("redRoomId")));
        out.put("hasInitiate", other != null && other.open && other.type == 1 && !st.livePks.containsKey(other.roomId));
        return out;
    }

    /** The started PK of the caller's own live. */
    private static Pk ownPk(Store st, BackendServer.Req r) {
        Room own = st.roomOf(r.uid);
        Pk pk = own == null ? null : st.livePks.get(own.roomId);
        if (pk == null || !pk.started) throw new ApiError(404, "your live is in no PK");
        return pk;
    }

    private static Pk waiting(Store st, long roomId) {
        Pk pk = st.livePks.get(roomId);
        if (pk == null || pk.started) throw new ApiError(404, "no PK invitation");
        return pk;
    }

    /** The invitation the caller's live got from the inviting live named by roomId. */
    private static Pk invitation(Store st, BackendServer.Req r) {
        Pk pk = waiting(st, r.lng("roomId", 0));
        if (pk.red.roomId != r.lng("roomId", 0) || st.roomOf(r.uid) != pk.blue) throw new ApiError(404, "no PK invitation from this live");
        return pk;
    }

    private static void drop(Store st, Pk pk) {
        st.livePks.remove(pk.red.roomId, pk);
        if (pk.blue != null) st.livePks.remove(pk.blue.roomId, pk);
    }

    private static Map<String, Object> push(Room room, int second, Object data) {
        return m("room_id", String.valueOf(room.roomId), "custom", BackendServer.GSON.toJson(m("first", 63, "second", second, "data", data)));
    }

    /** LivePkUser: the anchor of a live. */
    private static Map<String, Object> pkUser(Store st, Room room, int rank) {
        User u = st.user(room.uid);
        return m("uid", u.uid, "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "gender", u.gender, "charmLevel", u.charmLevel,
                "experLevel", u.experLevel, "region", u.region, "rank", rank, "distance", 0, "rewardCoins", 0, "roomId", room.roomId);
    }

    /** LivePkData: both sides (the inviter originates, the invited accepts), the periods, the scores. */
    private static Map<String, Object> pkData(Store st, Pk pk) {
        User o = st.user(pk.red.uid), a = st.user(pk.blue.uid);
        long now = System.currentTimeMillis();
        return m("originateRoomId", pk.red.roomId, "originateUid", o.uid, "originateNick", o.nick, "originateAvatar", o.avatar,
                "originateCover", pk.red.cover, "originateUserNo", o.userNo, "originateAgoraKey", pk.red.rtcKey,
                "originateOtherAgoraKey", pk.blue.rtcKey, "originateOtherTwoAgoraKey", "",
                "acceptRoomId", pk.blue.roomId, "acceptUid", a.uid, "acceptNick", a.nick, "acceptAvatar", a.avatar,
                "acceptCover", pk.blue.cover, "acceptUserNo", a.userNo, "acceptAgoraKey", pk.blue.rtcKey,
                "acceptOtherAgoraKey", pk.red.rtcKey, "acceptOtherTwoAgoraKey", "",
                "pkStartCountdown", START_COUNTDOWN, "pkTime", pk.pkTime, "pkPunishTime", PUNISH_PERIOD, "pkStartTime", pk.start, "timestamp", now,
                "originateTotal", total(pk.redGifts), "originateUserRanks", seats(st, pk.redGifts),
                "acceptTotal", total(pk.blueGifts), "acceptUserRanks", seats(st, pk.blueGifts),
                "hasOriginateFollow", a.following.contains(o.uid), "hasAcceptFollow", o.following.contains(a.uid),
                "originateResult", 0, "acceptResult", 0, "silenceState", pk.silence);
    }

    private static long total(Map<Long, Long> gifts) {
        long t = 0;
        for (long v : gifts.values()) t += v;
        return t;
    }

    /** LivePkSeatUser rows: a side's senders, most gold first. */
    private static List<Map<String, Object>> seats(Store st, Map<Long, Long> gifts) {
        List<Map.Entry<Long, Long>> sorted = new ArrayList<>(gifts.entrySet());
        sorted.sort((x, y) -> Long.compare(y.getValue(), x.getValue()));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map.Entry<Long, Long> e : sorted) {
            User u = st.user(e.getKey());
            out.add(m("uid", u.uid, "account", String.valueOf(u.uid), "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "gender", u.gender,
                    "totalNum", e.getValue(), "charmLevel", u.charmLevel, "experLevel", u.experLevel, "distance", 0, "firstKillTime", 0,
                    "rank", out.size() + 1));
        }
        return out;
    }

    /** LivePkLocalTycoon: a side's top sender (none: uid 0). */
    private static Map<String, Object> tycoon(Store st, Map<Long, Long> gifts) {
        List<Map<String, Object>> top = seats(st, gifts);
        return top.isEmpty() ? m("uid", 0, "nick", "", "avatar", "") : m("uid", top.get(0).get("uid"), "nick", top.get(0).get("nick"), "avatar", top.get(0).get("avatar"));
    }
}
