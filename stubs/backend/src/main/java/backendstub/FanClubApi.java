// Local stand-in for the app's backend: anchors' fan clubs (joining with a gift, the club's and a member's info, intimacy and the daily draw).
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Gift;
import backendstub.Store.User;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import static backendstub.Store.m;

final class FanClubApi {
    private FanClubApi() {
    }

    /** The join's gift to the anchor (the stand-in's own pick from the catalogue: no file gives it) and a level's intimacy, in coins of gifts. */
    static final int JOIN_GIFT = 3, LEVEL = 100;
    /** The app's code for a join the caller can't pay (UserMgr.joinFanClub opens the recharge prompt on it). */
    static final int JOIN_UNPAID = 200007;

    static void register(BackendServer s) {
        Store st = s.store;
        s.auth("/user-center/fanClub/member/join/condition/desc", r -> {
            User a = club(st, r);
            Gift g = st.gifts.get(JOIN_GIFT);
            return m("avatar", a.avatar, "nick", a.nick, "joinConditionDesc", "Send a " + g.giftName + " (" + g.goldPrice + " coins) to join",
                    "worthCoinsDesc", "Worth " + g.goldPrice + " coins");
        });
        s.auth("/user-center/fanClub/info", r -> {
            User a = club(st, r);
            List<Long> ranked = new ArrayList<>(a.fanClub.keySet());
            ranked.sort(Comparator.comparingLong(u -> -intimacy(st, a, u, 0)));
            return m("avatar", a.avatar, "nick", a.nick, "memberNum", String.valueOf(a.fanClub.size()),
                    "rank", String.valueOf(ranked.indexOf(r.uid) + 1));
        });
        s.auth("/user-center/fanClub/member/memberInfo", r -> {
            User a = member(st, r);
            long in = intimacy(st, a, r.uid, 0), level = 1 + in / LEVEL;
            return m("avatar", st.user(r.uid).avatar, "currentIntimacy", String.valueOf(in), "nextLevelIntimacy", String.valueOf(level * LEVEL),
                    "currentLevel", level, "nextLevel", level + 1, "currentMedalLevel", level, "nextMedalLevel", level + 1, "medalName", a.nick);
        });
        s.auth("/user-center/fanClub/member/intimacy/tack", r -> {
            User a = club(st, r);
            boolean member = a.fanClub.containsKey(r.uid);
            long today = LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            return m("isFanClubMember", member, "isLuckDraw", drawn(st, a, r.uid), "nick", a.nick,
                    "totalIntimacy", String.valueOf(member ? intimacy(st, a, r.uid, 0) : 0), "micoinIntimacy", String.valueOf(member ? intimacy(st, a, r.uid, today) : 0));
        });
        s.auth("/user-center/fanClub/member/memberInFanClub", r -> club(st, r).fanClub.containsKey(r.lngAny(r.uid, "uid")));
        s.auth("/user-center/fanClub/member/isFirstJoin", r -> {
            // FansFirstJoin of the club the caller joined last (none: fanClubId 0); no screen leaves a club, so a join is a first one.
            String last = st.user(r.uid).settings.get("fanClub");
            User a = last == null ? null : st.user(Long.parseLong(last));
            long level = a == null ? 0 : 1 + intimacy(st, a, r.uid, 0) / LEVEL;
            return m("fanClubId", a == null ? 0L : a.uid, "isFirstJoin", a != null, "medalLevel", level, "memberLevel", level, "medalName", a == null ? "" : a.nick);
        });
        s.auth("/user-center/fanClub/member/luckDraw", r -> {
            // ClubFansAward: one of the operators' prizes, once a day per club.
            User a = member(st, r);
            if (drawn(st, a, r.uid)) throw new ApiError(400, "already drawn today");
            if (st.fanClubPrizes.isEmpty()) throw new ApiError(404, "no prizes to draw");
            Map<String, Object> prize = st.fanClubPrizes.get((int) (Math.random() * st.fanClubPrizes.size()));
            User me = st.user(r.uid);
            me.settings.put("fanDraw." + a.uid, LocalDate.now().toString());
            if (prize.get("giftId") != null) me.backpack.merge(((Number) prize.get("giftId")).longValue(), ((Number) prize.get("num")).longValue(), Long::sum);
            return prize;
        });
    }

    /** A join: the club's gift sent to the anchor in their room; one who is a member already is refused. */
    static Map<String, Object> join(Store st, Req r) {
        User a = club(st, r);
        if (a.fanClub.containsKey(r.uid)) throw new ApiError(400, "already a member of this fan club");
        if (st.user(r.uid).gold < st.gifts.get(JOIN_GIFT).goldPrice) throw new ApiError(JOIN_UNPAID, "not enough coins");
        r.params.put("giftId", String.valueOf(JOIN_GIFT));
        r.params.put("targetUid", String.valueOf(a.uid));
        long at = System.currentTimeMillis();
        Map<String, Object> msg = GiftApi.send(st, r, true, false);
        a.fanClub.put(r.uid, at);
        st.user(r.uid).settings.put("fanClub", String.valueOf(a.uid));
        return msg;
    }

    static User club(Store st, Req r) {
        User a = st.user(r.lngAny(0, "fanClubId"));
        if (!a.fanClubHead) throw new ApiError(404, "no such fan club");
        return a;
    }

    static User member(Store st, Req r) {
        User a = club(st, r);
        if (!a.fanClub.containsKey(r.uid)) throw new ApiError(403, "not a member of this fan club");
        return a;
    }

    /** A member's intimacy: the coins of the gifts they sent the anchor since they joined (and since the time given). */
    static long intimacy(Store st, User anchor, long uid, long since) {
        long from = Math.max(since, anchor.fanClub.getOrDefault(uid, Long.MAX_VALUE));
        long sum = 0;
        for (Map<String, Object> g : st.giftRecords) {
            if ((Long) g.get("uid") == uid && (Long) g.get("targetUid") == anchor.uid && (Long) g.get("createTime") >= from) {
                sum += (Long) g.get("goldPrice") * ((Number) g.get("giftNum")).longValue();
            }
        }
        return sum;
    }

    static boolean drawn(Store st, User anchor, long uid) {
        return LocalDate.now().toString().equals(st.user(uid).settings.get("fanDraw." + anchor.uid));
    }
}
