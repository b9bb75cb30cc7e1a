// Local stand-in for the app's backend: rankings, sign-in, the registration gift package, invite
// codes and gift packages, the main screen's and Me tab's popups and entries, medals, feedback, client logs and event reports, banners, room activities, translation, visitors, the quality anchors
// and the beauty stickers.
package backendstub;

import com.google.gson.JsonParser;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.time.LocalDate;
import java.time.ZoneOffset;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static backendstub.Store.m;

final class MiscApi {
    private MiscApi() {
    }

    /** Coins and backpack gifts of the one-time registration package. */
    static final long REGISTER_COINS = 500, REGISTER_ROSES = 10;
    /** The sign-in week: each day's coins (HomeSignData.tickets), and the prizes its seventh day adds (type 4 coins, else a gift). */
    static final List<String> MEDALS = List.of("Newcomer", "Gift Star", "Night Owl");
    static final List<Integer> SIGN_IN_DAYS = List.of(20, 30, 40, 50, 60, 80, 100);
    static final List<Map<String, Object>> SIGN_IN_PRIZES = List.of(
            m("type", 4, "prizeId", 0, "prizeName", "Gold", "num", 200, "iconType", 1, "itemType", 1, "url", ""),
            m("type", 1, "prizeId", 3, "prizeName", "Cake", "num", 1, "iconType", 2, "itemType", 1, "url", ""));

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- rankings, computed from the gift records ----
        s.auth("/home-center/rank/getHomeRankings", r -> {
            boolean charm = r.num("rankType", 1) == 2;
            // The period asked (dataType 1 day, 2 week, 3 month) is the room rank's of that length (its dataType 2, 3, 5).
            long now = System.currentTimeMillis();
            long[] span = RoomApi.rankPeriod(new int[]{2, 3, 5}[Math.max(1, Math.min(3, r.num("dataType", 1))) - 1], now);
            List<Map<String, Object>> ranked = rank(st, r, charm ? "targetUid" : "uid", 0, span[0]);
            Map<String, Object> me = ranked.stream().filter(x -> Long.valueOf(r.uid).equals(x.get("uid"))).findFirst()
                    .orElse(m("uid", r.uid, "rank", 0, "totalNum", 0));
            return m("rankParent", m("rankUsers", ranked, "userVO", me),
                    "topThreeRankUsers", ranked.subList(0, Math.min(3, ranked.size())),
                    "currentTimestamp", now, "endTimestamp", span[1], "dateTime", List.of());
        });
        s.auth("/home-center/rank/getRoomRank", r -> rank(st, r, r.num("rankType", 1) == 2 ? "targetUid" : "uid", st.room(r.lngAny(0, "roomId", "roomUid")).roomId, 0));
        // Each gift sent (RankGiftBean) with the user who sent the most of it: how many (totalNum) and their gold for them.
        s.auth("/home-center/rank/getGiftRankList", r -> {
            Map<Integer, Map<Long, Long>> sent = new HashMap<>();
            for (Map<String, Object> g : st.giftRecords) sent.computeIfAbsent((Integer) g.get("giftId"), k -> new HashMap<>()).merge((Long) g.get("uid"), (Long) g.get("giftNum"), Long::sum);
            List<Map<String, Object>> out = new ArrayList<>();
            sent.forEach((id, by) -> ranked(st, by).stream().limit(1).forEach(top -> {
                top.putAll(m("giftId", id, "giftName", st.gifts.get(id).giftName, "giftUrl", "", "goldNum", (Long) top.get("totalNum") * st.gifts.get(id).goldPrice));
                out.add(top);
            }));
            out.sort((a, b) -> Long.compare((Long) b.get("totalNum"), (Long) a.get("totalNum")));
            return out;
        });
        s.auth("/home-center/rank/getSingleGiftRanks", r -> {
            int giftId = r.num("giftId", 0);
            Map<Long, Long> by = new HashMap<>();
            for (Map<String, Object> g : st.giftRecords) if (Integer.valueOf(giftId).equals(g.get("giftId"))) by.merge((Long) g.get("uid"), (Long) g.get("giftNum"), Long::sum);
            return m("giftId", giftId, "rankUsers", ranked(st, by));
        });

        // ---- daily sign-in and the registration package ----
        // The main screen's query signs the day in: the first of a day records it, grants the day's coins (and, on
        // the seventh day in a row, the prizes) and answers ifShow 1; a later one that day answers 0.
        s.auth("/signin-center/signin/appFrame", r -> {
            User u = st.user(r.uid);
            String today = LocalDate.now(ZoneOffset.UTC).toString(), last = u.settings.get("signin.last");
            boolean show = !today.equals(last);
            if (show) {
                String yesterday = LocalDate.now(ZoneOffset.UTC).minusDays(1).toString();
                int days = yesterday.equals(last) ? Integer.parseInt(u.settings.get("signin.days")) % SIGN_IN_DAYS.size() + 1 : 1;
                u.settings.put("signin.last", today);
                u.settings.put("signin.days", String.valueOf(days));
                long coins = SIGN_IN_DAYS.get(days - 1);
                if (days == SIGN_IN_DAYS.size()) {
                    for (Map<String, Object> p : SIGN_IN_PRIZES) {
                        if ((int) p.get("type") == 4) coins += (int) p.get("num");
                        else u.backpack.merge(((Integer) p.get("prizeId")).longValue(), ((Integer) p.get("num")).longValue(), Long::sum);
                    }
                }
                u.gold += coins;
                st.bill(u.uid, 5, coins, "gold", "daily sign-in");
            }
            return m("ifShow", show ? 1 : 0, "ifPush", "1".equals(u.settings.get("signin.push")) ? 1 : 0, "jumpUrl", "",
                    "signDays", Integer.parseInt(u.settings.get("signin.days")), "tickets", SIGN_IN_DAYS, "rewards", SIGN_IN_PRIZES);
        });
        s.auth("/signin-center/signin/setPush", r -> {
            st.user(r.uid).settings.put("signin.push", r.strOr("push", "0"));
            return null;
        });
        // The task page's data (TaskData, which the page asks for through the JS bridge's httpRequest): no file lists the
        // missions, so the lists are empty; isDaySign: the day's sign-in is done; mcoinNum: the wallet's.
        s.auth("/activities-center/task/getTaskData", r -> {
            User u = st.user(r.uid);
            return m("beginnerMissions", List.of(), "dailyMissions", List.of(), "weeklyMissions", List.of(), "mcoinNum", u.diamonds,
                    "isDaySign", LocalDate.now(ZoneOffset.UTC).toString().equals(u.settings.get("signin.last")));
        });
        // The beauty panel's stickers (StickerConfig) the operators set: none unless set.
        s.auth("/platform-center/client/getStickerList", r -> st.stickers);
        s.auth("/mall-center/giftPackage/checkRegisterGiftPackage", r -> {
            User u = st.user(r.uid);
            if (u.settings.containsKey("registerPackage")) return m("received", false, "hasReceived", true);
            u.settings.put("registerPackage", String.valueOf(System.currentTimeMillis()));
            u.gold += REGISTER_COINS;
            u.backpack.merge(1L, REGISTER_ROSES, Long::sum);
            st.bill(u.uid, 5, REGISTER_COINS, "gold", "registration package");
            return m("received", true, "hasReceived", true, "goldNum", REGISTER_COINS, "giftId", 1, "giftNum", REGISTER_ROSES);
        });

        // ---- invites ----
        s.auth("/activities-center/invite/binding/inviteCode", r -> bindInvite(st, r));
        s.auth("/user-center/user/invite/writeInvitation", r -> bindInvite(st, r));
        s.auth("/activities-center/invite/getBindPhoneStatus", r -> m("bindPhone", !st.user(r.uid).phone.isEmpty()));
        s.auth("/user-center/user/invite/getInviteUsers", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (User u : st.users.values()) {
                if (!String.valueOf(r.uid).equals(u.settings.get("invitedBy"))) continue;
                out.add(st.attention(u, r.uid));
                out.get(out.size() - 1).put("createTime", Long.parseLong(u.settings.getOrDefault("invitedAt", "0"))); // InviteUser: when the code was bound
            }
            return out;
        });
        // InviteCountBean: the users who bound the caller's code, the caller's own code (their ID) and the code they bound.
        s.auth("/user-center/user/invite/getInviteUsersPurse", r -> {
            long n = invited(st, r.uid);
            User me = st.user(r.uid);
            return m("number", n, "shareCode", String.valueOf(me.userNo), "boundInvitationCode", me.settings.getOrDefault("invitationCode", ""));
        });

        // The invite gift packages (the operators' invitePackages) as InviteGift: the caller's invited users counted up to each
        // one's packNumber; state 0 not reached, 1 to receive, 2 received. A receive gives the package's gold once.
        s.auth("/user-center/user/invite/getInvitePackages", r -> Store.map(st.invitePackages, p -> invitePackage(st, st.user(r.uid), p)));
        s.auth("/user-center/user/invite/receivePackage", r -> {
            User u = st.user(r.uid);
            Map<String, Object> p = st.invitePackages.stream().filter(x -> r.need("packageId").equals(String.valueOf(x.get("id")))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "no such package"));
            int state = (Integer) invitePackage(st, u, p).get("state");
            if (state != 1) throw new ApiError(300703, state == 2 ? "the package is already received" : "not enough invited friends");
            long gold = ((Number) p.get("gold")).longValue();
            u.settings.put("invitePackage." + p.get("id"), String.valueOf(System.currentTimeMillis()));
            u.gold += gold;
            st.bill(u.uid, 5, gold, "gold", "invite package " + p.get("packName"));
            return null;
        });

        // ---- the operators' popups and entries (Store.popups; none set: null): the daily first popup, shown at the first
        // asking of a day (each user's day kept); the Me tab's recall and invite entries; the social pages' links; the lucky
        // card (cardExists 0 while none is out or it has ended) ----
        s.auth("/activities-center/new/anchor/task/firstPop", r -> {
            Map<String, Object> pop = st.popups.get("dailyPop");
            String today = LocalDate.now(ZoneOffset.UTC).toString();
            return pop == null || today.equals(st.user(r.uid).settings.put("dailyPop.day", today)) ? null : pop;
        });
        s.auth("/activities-center/callUser/mineShow", r -> st.popups.get("mineShow"));
        s.auth("/activities-center/callUser/appIndexShow", r -> st.popups.get("mineShow"));
        s.auth("/activities-center/invite/show", r -> st.popups.get("inviteShow"));
        s.auth("/user-center/linkSocial/getLinkSocialData", r -> st.popups.get("linkSocial"));
        s.auth("/activities-center/luckyCard/luckyCardInfo", r -> {
            Map<String, Object> card = st.popups.get("luckyCard");
            if (card == null || ((Number) card.getOrDefault("endTime", Long.MAX_VALUE)).longValue() < System.currentTimeMillis()) return m("cardExists", 0);
            Map<String, Object> out = new HashMap<>(card);
            out.put("cardExists", 1);
            return out;
        });

        // ---- per-user preferences: onboarding interests, message privacy ----
        for (String p : new String[]{"/auth-center/registerData/interestTagsConfigSave"}) {
            s.auth(p, r -> {
                User u = st.user(r.uid);
                r.params.forEach((k, v) -> {
                    if (!k.matches("ticket|token|uid")) u.settings.put("pref." + k, v);
                });
                return prefs(u);
            });
        }
        s.auth("/user-center/chat/disturbInfo", r -> prefs(st.user(r.uid)));
        // The interest tags a new user picks from (the sign-up pages ask before the account exists), in InterestInfo's fields.
        s.pub("/auth-center/registerData/interestTagsConfigQuery", r -> {
            List<Map<String, Object>> infos = new ArrayList<>();
            String[][] kinds = {{"music", "games", "chat"}, {"sports", "travel", "movies"}};
            for (int type = 1; type <= kinds.length; type++) {
                infos.add(m("type", type, "tags", Store.map(List.of(kinds[type - 1]), t -> m("text", t, "value", t))));
            }
            return m("tagInfos", infos);
        });
        // The no-disturb types of private messages: saved as typeList (answered with no data), read back as noDisturbType.
        s.auth("/user-center/chat/disturbSite", r -> {
            st.user(r.uid).settings.put("noDisturbType", r.need("typeList"));
            return null;
        });
        s.auth("/user-center/chat/disturbSiteInfo", r -> disturbSite(st.user(r.uid)));
        // Asked by a new device's code screen before any session (AppVerifyCodeViewModel.queryUserWealthLv): the wealth
        // level of the account the login id names (a number); below 1, whether a device check code may be sent to it
        // now (none sent in the last day), where true opens device verification.
        s.pub("/user-center/user/getWealthLevel", r -> AuthApi.loginUser(st, r).experLevel);
        s.pub("/user-center/user/abnormalDevice/sendTime", r -> System.currentTimeMillis()
                - Long.parseLong(AuthApi.loginUser(st, r).settings.getOrDefault("abnormalDevice.sentAt", "0")) >= AuthApi.DEVICE_CODE_INTERVAL);
        s.auth("/home-center/homeRank/queryIndexTops", r -> m("wealthTop", rank(st, r, "uid", 0, 0).stream().limit(3).toList(),
                "charmTop", rank(st, r, "targetUid", 0, 0).stream().limit(3).toList()));
        // The rankings' tabs: the senders (rich) and receivers (charm) getHomeRankings computes, the gifts (getGiftRankList)
        // and the voice and live rooms (getAreaRoomBoard).
        s.auth("/home-center/homeRank/ranksConfig", r -> List.of(rankConfig("hasSend"), rankConfig("hasReceive"), rankConfig("hasGift"),
                rankConfig("hasAudio"), rankConfig("hasVideo")));

        // ---- medals and titles (a user's own and worn ones; the titles the operators award, User.titles), novice guide ----
        s.auth("/privilege-center/medal/queryMedalConfigs", r -> List.of());
        s.auth("/privilege-center/medal/queryUsersWearMedals", r -> {
            Map<String, Object> map = new HashMap<>();
            for (long u : r.ids("uids", "uid")) if (st.users.containsKey(u)) map.put(String.valueOf(u), medals(st.user(u), true)); // an id of no user (a team's) wears none
            return m("medalsMap", map);
        });
        s.auth("/privilege-center/medal/queryUserOwnMedals", r -> {
            User u = st.user(r.lngAny(r.uid, "toUid", "uid"));
            List<Map<String, Object>> own = medals(u, true);
            own.addAll(medals(u, false));
            return m("list", own, "woreNum", u.wornMedals.size(), "uid", u.uid);
        });
        s.auth("/privilege-center/medal/querySomeoneMedals", r -> {
            User u = st.user(r.lngAny(r.uid, "toUid", "uid"));
            return m("totalMedal", u.medals.size(), "wearVos", medals(u, true), "otherVos", medals(u, false));
        });
        s.auth("/privilege-center/dressTitle/queryOwnTitles", r -> m("titleVos", st.user(r.lngAny(r.uid, "toUid", "uid")).titles));
        s.auth("/user-center/noviceGuide/getNoviceGuideUser", r -> {
            User u = st.user(r.uid);
            return m("uid", u.uid, "isNewUser", u.newUser, "guideDone", u.settings.containsKey("guide.done"));
        });
        s.auth("/user-center/noviceGuide/dealWithDataBuriedPoint", r -> {
            st.user(r.uid).settings.put("guide.done", r.strOr("buriedPointType", "1"));
            return m("buriedPointType", r.strOr("buriedPointType", "1"));
        });

        // ---- feedback, logs, event reports (kept in memory) ----
        s.auth("/user-center/users/feedback/opinionFeedbackRedPoint", r -> m("redPoint",
                st.reports.stream().anyMatch(x -> Long.valueOf(r.uid).equals(x.get("uid")) && "answered".equals(x.get("state"))) ? 1 : 0));
        for (String p : new String[]{"/platform-center/feedback/submitFeedback", "/user-center/users/feedback/report", "/user-center/users/feedback/reportUsersLoginFeedback",
                "/platform-center/client/uploadLog", "/data-center/aj/report", "/data-center/ga/report",
                "/logstores/migo-logstore", "/logstores/migo-h5game"}) { // the last two: the client's event logs (the log producer's logstores)
            s.pub(p, r -> SocialApi.report(st, r));
        }

        // ---- banners and adverts: the adverts kept for the position asked (8 the splash screen's, 9 the gift panel's...);
        // a room's ad space (position 3) holds the wish lottery (WishApi), which the room opens for the jump URL
        // "MGRoomOpenBox" (BannerConfigInfo's fields) ----
        s.auth("/platform-center/advertisement/list", r -> {
            List<Map<String, Object>> kept = new ArrayList<>(st.adverts.stream().filter(a -> String.valueOf(a.get("position")).equals(r.str("position"))).toList());
            if (r.num("position", 0) == 3 && st.rooms.containsKey(r.lng("roomId", 0))) // the room's: the wish first, then those kept
                kept.add(0, m("id", 1, "name", "Wish", "icon", "", "jumpType", 0, "jumpUrl", "MGRoomOpenBox", "weight", 1, "region", ""));
            return kept;
        });
        // ---- room activities (/activity-center/room/activity/*): the operators' own (no app screen makes one), kept in
        // roomActivities; a room's is the first for it (roomId, 0 every room) not yet ended: basic answers it as
        // RoomCommonActivityInfo, switched on (none: switched off, the entry hides); open keeps the user among those who
        // opened it (joined) and answers its page (AccessCommonActivityInfo's schemeRoute) ----
        s.auth("/activity-center/room/activity/basic", r -> {
            Map<String, Object> a = roomActivity(st, r.lng("roomId", 0));
            Map<String, Object> info = a == null ? m("type", 1) : new HashMap<>(a);
            info.keySet().removeAll(List.of("roomId", "schemeRoute", "joined"));
            info.put("isSwitch", a != null);
            return info;
        });
        s.auth("/activity-center/room/activity/open", r -> {
            Map<String, Object> a = roomActivity(st, r.lng("roomId", 0));
            if (a == null) throw new ApiError(400, "the activity has ended");
            @SuppressWarnings("unchecked")
            List<Long> joined = (List<Long>) a.computeIfAbsent("joined", k -> new java.util.concurrent.CopyOnWriteArrayList<Long>());
            if (!joined.contains(r.uid)) joined.add(r.uid);
            return m("schemeRoute", a.get("schemeRoute"));
        });
        // ---- the moments banners (Store.momentBanners): those for the area asked, the discover page's or the topic's ----
        s.auth("/moment-center/dynamic/banner/queryIndexBanners", r -> momentBanners(st, r, 0));
        s.auth("/moment-center/dynamic/banner/queryTopicBanners", r -> momentBanners(st, r, r.lng("tid", 0)));
        s.auth("/family-center/family/home/getBannerList", r -> List.of());

        // ---- translation engine stand-in: the text comes back untranslated ----
        s.auth("/platform-center/getTranslate", r -> m("text", r.need("text", "content"), "tagLanguage", r.strOr("language", ""), "translated", false));

        // ---- visitors: those who came into the user's room (Room.entered), newest first, in HomeVisitorNotice's fields: a page
        // of those before the lastMessageTime asked (0: from the newest), its last one's time the next page's; visits at one
        // time stay on one page ----
        s.auth("/anchor-online-center/visitorNotice/queryLastVisitorNotice", r -> {
            Room room = st.roomOf(r.uid);
            long before = r.lng("lastMessageTime", 0);
            List<Map.Entry<Long, Long>> visits = room == null ? List.of() : new ArrayList<>(room.entered.entrySet()).stream()
                    .filter(e -> before == 0 || e.getValue() < before).sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).toList();
            int n = Math.min(visits.size(), r.pageSize());
            while (n > 0 && n < visits.size() && visits.get(n).getValue().equals(visits.get(n - 1).getValue())) n++;
            return m("hasMore", n < visits.size() ? 1 : 0, "lastMessageTime", n == 0 ? before : visits.get(n - 1).getValue(),
                    "vos", Store.map(visits.subList(0, n), e -> {
                        User v = st.user(e.getKey());
                        return m("visitorUid", v.uid, "userNo", v.userNo, "messageTime", e.getValue(), "nick", v.nick, "avatar", v.avatar,
                                "birthMs", v.birth.matches("\\d+") ? Long.parseLong(v.birth) : 0L, "gender", v.gender, "region", v.region,
                                "online", st.tokens.containsValue(v.uid) ? 1 : 0);
                    }));
        });
        // The quality anchors in QualityAnchorInfo's fields: whether the caller is one (isTopAnchor 1) and all their uids
        // (uidList: the chat files their messages among the greetings).
        s.auth("/user-extend/anchor/relation/getAnchorGoldUidList", r -> m("isTopAnchor", st.user(r.uid).topAnchor ? 1 : 0,
                "uidList", st.users.values().stream().filter(u -> u.topAnchor).map(u -> u.uid).toList()));
        s.auth("/user-extend/anchor/relation/inviteEnterRoom", r -> {
            long to = r.lngAny(0, "targetUid", "uid", "toUid");
            Room room = st.roomOf(r.uid);
            if (room == null) throw new ApiError(RoomApi.ROOM_MISSING, "you have no room");
            st.socket.pushUser(to, "VisitorNoticeRoute", m("uid", to, "fromUid", r.uid, "roomId", room.roomId, "nick", st.user(r.uid).nick));
            return null;
        });
        s.auth("/user-extend/share/shareRoom", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            return m("roomId", room.roomId, "title", room.title, "shareUrl", "");
        });
    }

    static Map<String, Object> roomActivity(Store st, long roomId) {
        return st.roomActivities.stream().filter(a -> List.of(0L, roomId).contains(((Number) a.get("roomId")).longValue())
                && ((Number) a.get("endTimestamp")).longValue() > System.currentTimeMillis()).findFirst().orElse(null);
    }

    /** The moments banners of a topic (0: the discover page's) for the area asked (the user's region), in the order set. */
    static List<Map<String, Object>> momentBanners(Store st, Req r, long tid) {
        return st.momentBanners.stream().filter(b -> ((Number) b.get("tid")).longValue() == tid && r.strOr("area", "").equals(b.get("region"))).toList();
    }

    static Map<String, Object> disturbSite(User u) {
        return m("uid", u.uid, "noDisturbType", JsonParser.parseString(u.settings.getOrDefault("noDisturbType", "[]")));
    }

    static Map<String, Object> prefs(User u) {
        Map<String, Object> out = m("uid", u.uid);
        u.settings.forEach((k, v) -> {
            if (k.startsWith("pref.")) out.put(k.substring(5), v);
        });
        return out;
    }

    /** The users who bound the uid's invite code. */
    static long invited(Store st, long uid) {
        return st.users.values().stream().filter(u -> String.valueOf(uid).equals(u.settings.get("invitedBy"))).count();
    }

    static Map<String, Object> invitePackage(Store st, User u, Map<String, Object> p) {
        long need = ((Number) p.get("packNumber")).longValue(), n = invited(st, u.uid);
        Map<String, Object> out = new HashMap<>(p);
        out.remove("gold");
        out.put("currentNumber", Math.min(need, n));
        out.put("state", u.settings.containsKey("invitePackage." + p.get("id")) ? 2 : n >= need ? 1 : 0);
        return out;
    }

    static Object bindInvite(Store st, Req r) {
        User me = st.user(r.uid);
        if (me.settings.containsKey("invitedBy")) throw new ApiError(300701, "an invite code is already bound");
        User inviter = st.findLogin(r.need("inviteCode", "code", "invitationCode"));
        if (inviter == null || inviter.uid == me.uid) throw new ApiError(300702, "invalid invite code");
        me.settings.put("invitedBy", String.valueOf(inviter.uid));
        me.settings.put("invitationCode", r.need("inviteCode", "code", "invitationCode"));
        me.settings.put("invitedAt", String.valueOf(System.currentTimeMillis()));
        return m("inviterUid", inviter.uid, "inviterNick", inviter.nick);
    }

    static Map<String, Object> rankConfig(String rankType) {
        return m("rankType", rankType, "hasHour", false, "hasDay", true, "hasWeek", true, "hasTen", false, "hasMonth", true, "minPeriod", "");
    }

    /** Users ranked by coins sent ("uid") or received ("targetUid") in the gifts sent from a time on, optionally inside one room. */
    static List<Map<String, Object>> rank(Store st, Req r, String side, long roomId, long since) {
        Map<Long, Long> by = new HashMap<>();
        for (Map<String, Object> g : st.giftRecords) {
            if (roomId != 0 && !Long.valueOf(roomId).equals(g.get("roomId")) || ((Number) g.get("createTime")).longValue() < since) continue;
            by.merge((Long) g.get(side), (Long) g.get("goldPrice") * (Long) g.get("giftNum"), Long::sum);
        }
        return ranked(st, by);
    }

    static List<Map<String, Object>> ranked(Store st, Map<Long, Long> by) {
        List<Map<String, Object>> out = new ArrayList<>();
        by.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            User u = st.users.get(e.getKey());
            if (u == null) return;
            long prev = out.isEmpty() ? e.getValue() : (Long) out.get(out.size() - 1).get("totalNum");
            out.add(m("uid", u.uid, "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "gender", u.gender, "experLevel", u.experLevel,
                    "charmLevel", u.charmLevel, "rank", out.size() + 1, "totalNum", e.getValue(), "distance", prev - e.getValue()));
        });
        return out;
    }

    /** Medal (com.base.core.medal.bean) fields of the user's worn medals, or of their own ones not worn. */
    static List<Map<String, Object>> medals(User u, boolean worn) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id : u.medals) {
            if (u.wornMedals.contains(id) != worn) continue;
            out.add(m("id", id, "picType", 0, "slot", id, "name", MEDALS.get(id - 1), "pic", "", "forever", true, "days", 0, "weared", worn ? 1 : 0));
        }
        return out;
    }
}
