// Local stand-in for the app's backend: the voice-room PK (/room-center/voice/pk, AudioPkCtrl's URLs).
// A room's owner or manager finds another room by its owner's ID and invites it; the invitation stands
// 60 s (the wait dialog's time-out). The invited room agrees or refuses; the inviter may cancel. An
// agreed PK runs PK_PERIOD s, in which the gold of the gifts sent in either room is its score; then the
// result stands for PUNISH_PERIOD s and the PK ends. Each step is pushed to the rooms as VoicePKRoute,
// req_data.custom {second, data: AudioPkData from the receiving room's side}, seconds as AudioPkCtrl
// reads them: 1 invited, 2 started, 3 scores, 4 result, 5 invitation cancelled, 7 refused. A random match pairs
// two rooms that ask for one (the first waits, 60 s at most); a room's auto-match switch asks for one too. Each
// settled PK is kept for both rooms' records, their season figures (the operators' seasons) and its givers' rank.
// The two periods are the stand-in's own (AudioPkCtrl's comments use them as examples).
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

public final class VoicePkApi {
    private VoicePkApi() {
    }

    static final long INVITE_MS = 60_000;
    static final int PK_PERIOD = 300, PUNISH_PERIOD = 60;

    static final class Invite {
        long sendRoomId, sendUid, receiveRoomId, receiveUid, start, end;
        int type;
    }

    /** A PK between two rooms; scores and contributions (uid -> gold) per room. */
    static final class Pk {
        String pkId;
        long leftRoomId, rightRoomId, startTime, seq;
        int type;
        boolean settled;
        final Map<Long, Long> scores = new LinkedHashMap<>();
        final Map<Long, Map<Long, Long>> contributions = new LinkedHashMap<>();
    }

    static void register(BackendServer s) {
        Store st = s.store;
        String base = "/room-center/voice/pk/";

        s.auth(base + "search", r -> {
            String id = r.need("id");
            for (User u : st.users.values()) {
                Room room = st.roomOf(u.uid);
                if (room != null && (id.equals(String.valueOf(u.userNo)) || id.equals(String.valueOf(u.uid)))) {
                    return m("uid", u.uid, "no", u.userNo, "nick", u.nick, "avatar", u.avatar, "roomTitle", room.title, "roomCover", cover(st, room));
                }
            }
            throw new ApiError(404, "no room for this ID");
        });
        s.auth(base + "invitePk", r -> {
            Room from = managed(st, r, "sendRoomId");
            long receiveRoomId = r.lng("receiveRoomId", 0);
            Room to = receiveRoomId > 0 ? st.room(receiveRoomId) : st.roomOf(r.lng("receiveUid", 0));
            if (to == null) throw new ApiError(404, "the user has no room");
            if (to == from) throw new ApiError(400, "a room can't PK itself");
            if (busy(st, from) || busy(st, to)) throw new ApiError(409, "the room is in a PK or an invitation");
            Invite i = new Invite();
            i.type = r.num("type", 0);
            i.sendRoomId = from.roomId;
            i.sendUid = r.uid;
            i.receiveRoomId = to.roomId;
            i.receiveUid = to.uid;
            i.start = System.currentTimeMillis();
            i.end = i.start + INVITE_MS;
            st.pkInvites.put(to.roomId, i);
            push(st, to, 1, m("roomId", from.roomId, "uid", r.uid, "roomTitle", from.title, "roomCover", cover(st, from), "endTimestamp", i.end));
            return m("roomId", to.roomId, "uid", to.uid, "roomTitle", to.title, "roomCover", cover(st, to), "startTimestamp", i.start, "endTimestamp", i.end);
        });
        s.auth(base + "agreePk", r -> {
            Room to = managed(st, r, "receiveRoomId");
            Invite i = invite(st, to.roomId, r.lng("sendRoomId", 0));
            st.pkInvites.remove(to.roomId);
            start(s, st, i.sendRoomId, to.roomId, i.type);
            return null;
        });
        s.auth(base + "refusePk", r -> {
            Room to = managed(st, r, "receiveRoomId");
            Invite i = invite(st, to.roomId, r.lng("sendRoomId", 0));
            st.pkInvites.remove(to.roomId);
            push(st, st.room(i.sendRoomId), 7, m("roomId", to.roomId, "uid", r.uid));
            return null;
        });
        s.auth(base + "cancelInvite", r -> {
            Room from = managed(st, r, "sendRoomId");
            Invite i = outgoing(st, from.roomId);
            if (i == null) throw new ApiError(404, "no invitation from this room");
            st.pkInvites.remove(i.receiveRoomId);
            push(st, st.room(i.receiveRoomId), 5, m("roomId", from.roomId, "uid", r.uid));
            return null;
        });
        // RoomPkState: 1 inviting, 2 waiting for a random match, 3 no PK, 4 PK running, 5 result shown, 6 invited (AudioPkInfo's states).
        s.auth(base + "state", r -> {
            Room room = st.room(r.lng("roomId", 0));
            Pk pk = st.voicePks.get(room.roomId);
            Invite out = outgoing(st, room.roomId), in = live(st, st.pkInvites.get(room.roomId));
            Invite i = out != null ? out : in;
            Room other = i == null ? null : st.rooms.get(out != null ? i.receiveRoomId : i.sendRoomId);
            int state = pk != null ? (pk.settled ? 5 : 4) : out != null ? 1 : in != null ? 6 : matching(st, room.roomId) ? 2 : 3;
            return m("state", state, "flag", st.pkAutoMatch.contains(room.roomId), "inviteEndTimestamp", i == null ? "" : String.valueOf(i.end),
                    "inviteRoomId", other == null ? 0 : other.roomId, "inviteRoomTitle", other == null ? "" : other.title,
                    "inviteRoomCover", other == null ? "" : cover(st, other), "inviteUid", i == null ? 0 : out != null ? i.receiveUid : i.sendUid);
        });
        // AudioPkState, asked on each voice room enter: roomState 1 while a PK runs, with its RoomAudioPkInfo.
        s.auth("/room-center/voice/pk/getVoiceRoomState", r -> {
            Room room = st.room(r.lng("roomId", 0));
            Pk pk = st.voicePks.get(room.roomId);
            Map<String, Object> info = pk != null ? side(st, pk, room.roomId) : m("pkId", "", "type", 0, "leftRoomId", room.roomId,
                    "leftNum", 0, "leftRankList", List.of(), "rightRoomId", 0, "rightTitle", "", "rightAvatar", "", "rightNum", 0,
                    "pkPeriod", 0, "punishPeriod", 0, "pkStartTime", 0, "curTimeStamp", System.currentTimeMillis(),
                    "autoSwitch", st.pkAutoMatch.contains(room.roomId), "points", 0, "stage", 0, "star", 0);
            Map<String, Object> tycoon = pk == null ? m() : tycoon(st, pk, room.roomId);
            info.putAll(m("tycoon", tycoon, "winner", 0L, "loser", 0L));
            return m("roomState", pk != null ? 1 : 0, "roomPkInfo", info, "roomGameInfo", room.settings.containsKey("game.id") ? GameApi.route(room) : null);
        });
        // RandomPkResult: type 1 matched (value the PK's id: it starts, the waiting room on the left), 2 waiting.
        s.auth(base + "randomMatch", r -> match(s, st, managed(st, r, "roomId")));
        s.auth(base + "cancelRandomMatch", r -> {
            Room room = managed(st, r, "roomId");
            if (!matching(st, room.roomId)) throw new ApiError(404, "the room is not waiting for a match");
            st.pkMatching.remove(room.roomId);
            return null;
        });
        // The auto-match switch (state's flag): switched on, the room asks for a match unless it is in a PK or an
        // invitation (type 0: none asked); the app asks again (flag false) after each PK while it is on.
        s.auth(base + "autoMatch", r -> {
            Room room = managed(st, r, "roomId");
            st.pkAutoMatch.add(room.roomId);
            return busy(st, room) ? m("type", 0, "value", "") : match(s, st, room);
        });
        s.auth(base + "cancelAutoMatch", r -> {
            Room room = managed(st, r, "roomId");
            st.pkAutoMatch.remove(room.roomId);
            st.pkMatching.remove(room.roomId);
            return null;
        });
        // VoicePkRecord: the room's settled PKs, newest first, each from its winner's side (resultType 1 won, 2 a draw).
        s.auth(base + "record", r -> {
            long roomId = st.room(r.lng("roomId", 0)).roomId;
            List<Map<String, Object>> out = new ArrayList<>();
            for (Pk pk : st.voicePkRecords) if (pk.leftRoomId == roomId || pk.rightRoomId == roomId) out.add(0, record(st, pk));
            return Store.page(out, r.page(), r.pageSize());
        });
        s.auth(base + "lastSeasonList", r -> Store.map(begun(st), x -> m("season", x.get("season"), "seasonStr", x.get("seasonStr"))));
        // VoicePkSeasonInfo: the room's PKs settled in the season (the one asked, else the latest begun; while none has
        // begun, all its PKs and season 0, none named): matches, wins, points (its scores) and its place among the rooms by
        // points. The stand-in has no stages or stars.
        s.auth(base + "seasonInfo", r -> {
            long roomId = st.room(r.lng("roomId", 0)).roomId;
            List<Map<String, Object>> seasons = begun(st);
            int at = seasons.size() - 1;
            for (int k = 0; k < seasons.size(); k++) if (String.valueOf(seasons.get(k).get("season")).equals(r.str("season"))) at = k;
            long from = at < 0 ? 0 : ((Number) seasons.get(at).get("start")).longValue();
            long to = at >= 0 && at + 1 < seasons.size() ? ((Number) seasons.get(at + 1).get("start")).longValue() : Long.MAX_VALUE;
            Map<Long, Long> points = new LinkedHashMap<>();
            int total = 0, wins = 0;
            for (Pk pk : st.voicePkRecords) {
                if (pk.startTime < from || pk.startTime >= to) continue;
                for (long side : new long[]{pk.leftRoomId, pk.rightRoomId}) points.merge(side, pk.scores.getOrDefault(side, 0L), Long::sum);
                if (pk.leftRoomId != roomId && pk.rightRoomId != roomId) continue;
                total++;
                if (!draw(pk) && winner(pk) == roomId) wins++;
            }
            long mine = points.getOrDefault(roomId, 0L);
            long rank = total == 0 ? 0 : 1 + points.values().stream().filter(p -> p > mine).count();
            return m("star", 0, "points", mine, "rank", rank, "season", at < 0 ? 0 : seasons.get(at).get("season"), "stage", 0, "totalNum", total, "winNum", wins);
        });
        // VoicePkRewardRank: the PK's givers in the room, most gold first.
        s.auth(base + "getPkRewardRank", r -> {
            long roomId = r.lng("roomId", 0);
            Pk pk = null;
            for (Pk x : st.voicePks.values()) if (x.pkId.equals(r.str("pkId"))) pk = x;
            for (Pk x : st.voicePkRecords) if (x.pkId.equals(r.str("pkId"))) pk = x;
            List<Map.Entry<Long, Long>> ranked = new ArrayList<>(pk == null ? List.of() : pk.contributions.getOrDefault(roomId, Map.of()).entrySet());
            ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map.Entry<Long, Long> e : ranked) {
                User u = st.user(e.getKey());
                out.add(m("avatar", u.avatar, "experLevel", u.experLevel, "gender", u.gender, "hasFollow", st.user(r.uid).following.contains(u.uid),
                        "nick", u.nick, "nobleLevel", u.nobleLevel, "rank", out.size() + 1, "totalNum", e.getValue(), "uid", u.uid, "userNo", u.userNo, "vipPro", 0));
            }
            return out;
        });
    }

    /** The room asks for a random match: a room waiting for one starts a PK with it; else it waits INVITE_MS. */
    private static Map<String, Object> match(BackendServer s, Store st, Room room) {
        st.pkMatching.remove(room.roomId);
        if (busy(st, room)) throw new ApiError(409, "the room is in a PK or an invitation");
        for (long other : new ArrayList<>(st.pkMatching.keySet())) {
            if (!matching(st, other)) continue;
            st.pkMatching.remove(other);
            return m("type", 1, "value", start(s, st, other, room.roomId, 0).pkId);
        }
        st.pkMatching.put(room.roomId, System.currentTimeMillis() + INVITE_MS);
        return m("type", 2, "value", "");
    }

    /** The room waits for a random match (a wait that is over is dropped). */
    private static boolean matching(Store st, long roomId) {
        Long until = st.pkMatching.get(roomId);
        if (until != null && until < System.currentTimeMillis()) st.pkMatching.remove(roomId);
        return st.pkMatching.containsKey(roomId);
    }

    /** The PK starts in both rooms; it is settled PK_PERIOD s later and ends PUNISH_PERIOD s after that. */
    private static Pk start(BackendServer s, Store st, long leftRoomId, long rightRoomId, int type) {
        Pk pk = new Pk();
        pk.pkId = String.valueOf(st.nextId());
        pk.type = type;
        pk.leftRoomId = leftRoomId;
        pk.rightRoomId = rightRoomId;
        pk.startTime = System.currentTimeMillis();
        st.voicePks.put(pk.leftRoomId, pk);
        st.voicePks.put(pk.rightRoomId, pk);
        s.timers.schedule(() -> settle(st, pk), PK_PERIOD, TimeUnit.SECONDS);
        s.timers.schedule(() -> ended(st, pk), PK_PERIOD + PUNISH_PERIOD, TimeUnit.SECONDS);
        for (long roomId : new long[]{pk.leftRoomId, pk.rightRoomId}) push(st, st.room(roomId), 2, side(st, pk, roomId));
        return pk;
    }

    /** The seasons begun, oldest first. */
    private static List<Map<String, Object>> begun(Store st) {
        List<Map<String, Object>> out = new ArrayList<>(st.voicePkSeasons);
        out.removeIf(x -> ((Number) x.get("start")).longValue() > System.currentTimeMillis());
        out.sort((a, b) -> Long.compare(((Number) a.get("start")).longValue(), ((Number) b.get("start")).longValue()));
        return out;
    }

    private static Map<String, Object> record(Store st, Pk pk) {
        long win = winner(pk), lose = win == pk.leftRoomId ? pk.rightRoomId : pk.leftRoomId;
        Room w = st.room(win), l = st.room(lose);
        return m("id", pk.pkId, "winRoomId", win, "winRoomPoints", pk.scores.getOrDefault(win, 0L), "winRoomCover", cover(st, w), "winRoomTitle", w.title,
                "loseRoomId", lose, "loseRoomPoints", pk.scores.getOrDefault(lose, 0L), "loseRoomCover", cover(st, l), "loseRoomTitle", l.title,
                "resultType", draw(pk) ? 2 : 1, "pkStartTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date(pk.startTime)));
    }

    private static long winner(Pk pk) {
        return pk.scores.getOrDefault(pk.leftRoomId, 0L) >= pk.scores.getOrDefault(pk.rightRoomId, 0L) ? pk.leftRoomId : pk.rightRoomId;
    }

    private static boolean draw(Pk pk) {
        return pk.scores.getOrDefault(pk.leftRoomId, 0L).equals(pk.scores.getOrDefault(pk.rightRoomId, 0L));
    }

    /** A gift sent in a room whose PK runs adds its gold to the room's score; both rooms get the scores. */
    static void gift(Store st, Room room, long uid, long gold) {
        Pk pk = st.voicePks.get(room.roomId);
        if (pk == null || pk.settled || gold <= 0) return;
        pk.scores.merge(room.roomId, gold, Long::sum);
        pk.contributions.computeIfAbsent(room.roomId, k -> new LinkedHashMap<>()).merge(uid, gold, Long::sum);
        pk.seq++;
        for (long roomId : new long[]{pk.leftRoomId, pk.rightRoomId}) push(st, st.room(roomId), 3, side(st, pk, roomId));
    }

    /** The room's PK time is over (its timer runs this; a test may run it in the timer's place). */
    public static void timeUp(Store st, long roomId) {
        settle(st, st.voicePks.get(roomId));
    }

    /** The PK's result period is over (its timer runs this; a test may run it in the timer's place): the PK ends. */
    public static void ended(Store st, long roomId) {
        ended(st, st.voicePks.get(roomId));
    }

    private static void ended(Store st, Pk pk) {
        synchronized (st) {
            if (pk == null) return;
            st.voicePks.remove(pk.leftRoomId, pk);
            st.voicePks.remove(pk.rightRoomId, pk);
        }
    }

    /** The PK time is over: the higher score wins (type 2 a draw); both rooms get the result, once; it is kept for the records. */
    private static void settle(Store st, Pk pk) {
        synchronized (st) {
            if (pk == null || pk.settled) return;
            pk.settled = true;
            st.voicePkRecords.add(pk);
            long win = winner(pk), lose = win == pk.leftRoomId ? pk.rightRoomId : pk.leftRoomId;
            Map<String, Object> result = m("type", draw(pk) ? 2 : 1,
                    "winner", m("roomId", win, "num", pk.scores.getOrDefault(win, 0L), "tycoon", tycoon(st, pk, win)),
                    "loser", m("roomId", lose, "num", pk.scores.getOrDefault(lose, 0L), "tycoon", tycoon(st, pk, lose)));
            for (long roomId : new long[]{pk.leftRoomId, pk.rightRoomId}) {
                Room room = st.rooms.get(roomId);
                if (room != null) push(st, room, 4, result);
            }
        }
    }

    /** AudioPkData as one room sees the PK: itself on the left. */
    private static Map<String, Object> side(Store st, Pk pk, long roomId) {
        long otherId = roomId == pk.leftRoomId ? pk.rightRoomId : pk.leftRoomId;
        Room me = st.room(roomId), other = st.room(otherId);
        return m("pkId", pk.pkId, "type", pk.type, "seq", pk.seq, "leftRoomId", roomId, "leftTitle", me.title, "leftAvatar", cover(st, me),
                "leftNum", pk.scores.getOrDefault(roomId, 0L), "leftRankList", rankList(st, pk, roomId),
                "rightRoomId", otherId, "rightTitle", other.title, "rightAvatar", cover(st, other), "rightNum", pk.scores.getOrDefault(otherId, 0L),
                "pkPeriod", PK_PERIOD, "punishPeriod", PUNISH_PERIOD, "pkStartTime", pk.startTime, "curTimeStamp", System.currentTimeMillis(),
                "autoSwitch", st.pkAutoMatch.contains(roomId), "points", 0, "stage", 0, "star", 0);
    }

    /** The room's contributors in this PK, most gold first, as avatars (PkRankAdapter's items). */
    private static List<String> rankList(Store st, Pk pk, long roomId) {
        List<Map.Entry<Long, Long>> ranked = new ArrayList<>(pk.contributions.getOrDefault(roomId, Map.of()).entrySet());
        ranked.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return Store.map(ranked, e -> st.user(e.getKey()).avatar);
    }

    /** PkTycoon: the room's top contributor in this PK. */
    private static Map<String, Object> tycoon(Store st, Pk pk, long roomId) {
        Map.Entry<Long, Long> top = null;
        for (Map.Entry<Long, Long> e : pk.contributions.getOrDefault(roomId, Map.of()).entrySet()) {
            if (top == null || e.getValue() > top.getValue()) top = e;
        }
        if (top == null) return m();
        User u = st.user(top.getKey());
        return m("uid", u.uid, "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "score", top.getValue());
    }

    private static Room managed(Store st, BackendServer.Req r, String key) {
        Room room = st.room(r.lng(key, 0));
        if (!RoomSocket.canManage(room, r.uid)) throw new ApiError(403, "only the room owner or a manager can do this");
        return room;
    }

    private static Invite invite(Store st, long receiveRoomId, long sendRoomId) {
        Invite i = live(st, st.pkInvites.get(receiveRoomId));
        if (i == null || i.sendRoomId != sendRoomId) throw new ApiError(404, "the invitation is over");
        return i;
    }

    /** The invitation, or null once it is over (and then dropped). */
    private static Invite live(Store st, Invite i) {
        if (i != null && i.end < System.currentTimeMillis()) {
            st.pkInvites.remove(i.receiveRoomId);
            return null;
        }
        return i;
    }

    private static Invite outgoing(Store st, long sendRoomId) {
        for (Invite i : new ArrayList<>(st.pkInvites.values())) {
            if (i.sendRoomId == sendRoomId && live(st, i) != null) return i;
        }
        return null;
    }

    private static boolean busy(Store st, Room room) {
        return st.voicePks.containsKey(room.roomId) || matching(st, room.roomId) || outgoing(st, room.roomId) != null || live(st, st.pkInvites.get(room.roomId)) != null;
    }

    private static String cover(Store st, Room room) {
        User o = st.users.get(room.uid);
        return room.cover.isEmpty() && o != null ? o.avatar : room.cover;
    }

    private static void push(Store st, Room room, int second, Map<String, Object> data) {
        if (st.socket != null) st.socket.pushRoute(room, "VoicePKRoute", m("custom", m("second", second, "data", data)));
    }
}
