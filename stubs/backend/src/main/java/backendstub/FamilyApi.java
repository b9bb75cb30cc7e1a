// Local stand-in for the app's backend: families (membership, applications, managers, settings, red envelopes)
// and couple / friend relations (invite, accept, refuse, cancel, separate).
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Family;
import backendstub.Store.RedEnvelope;
import backendstub.Store.Relation;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backendstub.Store.m;

final class FamilyApi {
    private FamilyApi() {
    }

    static final int INVITED = 0, ACCEPTED = 1, REFUSED = 2, ENDED = 3;
    static final long ENVELOPE_LIFE = 24 * 3600_000L; // the stand-in's own: no file gives a red envelope's life

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- families ----
        s.auth("/family-center/family/info/createInfo", r -> {
            User u = st.user(r.uid);
            return m("familyCount", st.families.size(), "isSatisfy", st.familyOf(r.uid) == null && u.experLevel >= 1,
                    "nobleLevel", 0, "prestigeCount", 0, "svipLevel", 0, "wealthLevel", u.experLevel);
        });
        s.auth("/family-center/family/info/getFamily", r -> {
            Family f = st.familyOf(r.lngAny(r.uid, "uid", "queryUid"));
            return f == null ? null : st.family(f, r.uid);
        });
        BackendServer.Handler info = r -> st.family(family(st, r), r.uid);
        s.auth("/family-center/family/info/getInfo", r -> {
            // The preview: FamilyInfo with its members (FamilyMember).
            Family f = family(st, r);
            Map<String, Object> out = st.family(f, r.uid);
            out.put("memberList", Store.map(f.members, u -> m("uid", u, "memberId", u, "nick", st.user(u).nick, "avatar", st.user(u).avatar,
                    "roleType", f.ownerUid == u ? 1 : f.managers.contains(u) ? 2 : 3)));
            return out;
        });
        s.auth("/family-center/family/info/basic", info);
        s.auth("/family-center/family/info/queryFamilyInfo", info);
        s.auth("/family-center/family/info/memberList", r -> {
            // FamilyMemberListRsp: the caller's role and a page of the members (FamilyMember).
            Family f = family(st, r);
            List<Map<String, Object>> out = new ArrayList<>();
            for (long u : f.members) {
                Map<String, Object> a = st.attention(st.user(u), r.uid);
                a.put("memberId", u);
                a.put("roleType", f.ownerUid == u ? 1 : f.managers.contains(u) ? 2 : 3);
                out.add(a);
            }
            return m("roleType", f.ownerUid == r.uid ? 1 : f.managers.contains(r.uid) ? 2 : 3, "memberList", Store.page(out, r.page(), r.pageSize()));
        });
        s.auth("/family-center/family/info/recommendList", r -> Store.map(st.families.values().stream()
                .filter(f -> !f.members.contains(r.uid)).toList(), f -> st.family(f, r.uid)));
        s.auth("/family-center/family/info/apply", r -> {
            Family f = family(st, r);
            if (st.familyOf(r.uid) != null) throw new ApiError(300601, "you are already in a family");
            if (f.joinMode == 1) {
                f.members.add(r.uid);
                return m("joined", true);
            }
            f.applicants.add(r.uid);
            return m("joined", false);
        });
        s.auth("/family-center/family/info/applyList", r -> {
            // FamilyJoinReqInfoRsp: type 1 the pending requests (FamilyJoinReqInfo), 2 the handled ones (none kept).
            Family f = managed(st, r);
            List<Map<String, Object>> out = r.num("type", 1) != 1 ? List.of() : Store.map(f.applicants, u -> {
                Map<String, Object> a = st.attention(st.user(u), r.uid);
                a.put("memberId", u);
                a.put("createTime", st.user(u).createTime);
                return a;
            });
            return m("total", out.size(), "familyApplyList", Store.page(out, r.page(), r.pageSize()));
        });
        s.auth("/family-center/family/info/operateApply", r -> {
            Family f = managed(st, r);
            long member = r.lngAny(0, "memberId", "memberUid", "uid");
            if (!f.applicants.remove(member)) throw new ApiError(404, "no such application");
            if (r.num("type", 1) == 1) {
                if (st.familyOf(member) != null) throw new ApiError(300601, "the user joined another family");
                f.members.add(member);
            }
            return null;
        });
        s.auth("/family-center/family/info/leave", r -> {
            Family f = family(st, r);
            long member = r.lngAny(r.uid, "memberId", "memberUid");
            if (member == 0) member = r.uid; // the exit button sends memberId 0 for the caller
            if (member != r.uid && f.ownerUid != r.uid && !f.managers.contains(r.uid)) throw new ApiError(403, "only managers can remove members");
            if (member == f.ownerUid) throw new ApiError(300602, "the owner cannot leave the family");
            if (!f.members.remove(member)) throw new ApiError(404, "not a member");
            f.managers.remove(member);
            return null;
        });
        s.auth("/family-center/family/info/modify", r -> {
            Family f = managed(st, r);
            String content = r.need("content");
            // The app's field types (FamilyInfoDetailActivity, the edit pages, the record list).
            switch (r.num("type", 1)) {
                case 1 -> f.avatar = content;
                case 2 -> f.name = content;
                case 3 -> f.declaration = content;
                case 4 -> f.notice = content;
                case 5 -> f.joinStint = (int) r.lng("content", 0);
                default -> throw new ApiError(400, "unknown field");
            }
            f.modifyRecords.add(0, m("type", r.num("type", 1), "content", content, "operateName", st.user(r.uid).nick,
                    "operateTime", System.currentTimeMillis()));
            return st.family(f, r.uid);
        });
        s.auth("/family-center/family/info/modifyList", r -> family(st, r).modifyRecords);
        s.auth("/family-center/family/info/operateManager", r -> {
            Family f = family(st, r);
            if (f.ownerUid != r.uid) throw new ApiError(403, "only the owner can change managers");
            long member = r.lngAny(0, "memberId", "memberUid");
            if (!f.members.contains(member)) throw new ApiError(404, "not a member");
            if (r.num("type", 1) == 1) f.managers.add(member);
            else f.managers.remove(member);
            return null;
        });
        s.auth("/family-center/family/home/getTagList", r -> List.of(m("tagId", 0, "tagName", "All")));
        s.auth("/family-center/family/home/getDynamicList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Family f : st.families.values()) out.addAll(f.posts);
            return Store.page(out, r.page(), r.pageSize());
        });

        // ---- the family's red envelopes: gold split into shares, one for each of the first members to open ----
        s.auth("/family-center/family/redEnvelope/send", r -> {
            Family f = member(st, r);
            long amount = r.lng("amount", 0);
            int number = r.num("number", 0);
            if (number < 1 || amount < number) throw new ApiError(400, "each share needs a coin at least");
            User u = st.user(r.uid);
            if (u.gold < amount) throw new ApiError(GiftApi.NOT_ENOUGH_COINS, "not enough coins");
            u.gold -= amount;
            st.bill(u.uid, 4, -amount, "gold", "family red envelope");
            RedEnvelope e = new RedEnvelope();
            e.id = st.nextId();
            e.senderUid = u.uid;
            e.amount = amount;
            e.number = number;
            e.createTime = System.currentTimeMillis();
            f.envelopes.put(e.id, e);
            return m("id", e.id, "failTimestamp", e.createTime + ENVELOPE_LIFE);
        });
        s.auth("/family-center/family/redEnvelope/open", r -> {
            RedEnvelope e = envelope(member(st, r), r);
            if (envelopeState(e, r.uid) == 1) {
                long left = e.amount - taken(e);
                int n = e.number - e.shares.size();
                // A coin at least left for each later share; at most twice the even share.
                long share = n == 1 ? left : 1 + (long) (Math.random() * Math.max(1, Math.min(left - (n - 1), 2 * left / n)));
                User u = st.user(r.uid);
                u.gold += share;
                st.bill(u.uid, 5, share, "gold", "family red envelope");
                e.shares.add(m("id", st.nextId(), "uid", u.uid, "name", u.nick, "avatar", u.avatar, "receiveAmount", share,
                        "receiveTimestamp", System.currentTimeMillis()));
            }
            return envelopeInfo(e, r.uid);
        });
        s.auth("/family-center/family/redEnvelope/info", r -> envelopeInfo(envelope(member(st, r), r), r.uid));
        s.auth("/family-center/family/redEnvelope/receiveList", r -> {
            long lastId = r.lng("lastId", 0);
            return receivers(envelope(member(st, r), r)).stream().filter(x -> (Long) x.get("id") > lastId).limit(r.pageSize()).toList();
        });
        s.auth("/family-center/family/redEnvelope/recordList", r -> {
            // TotalRedEnvelopeInfoListRsp: type 1 the caller's shares, 2 the envelopes they sent; newest first.
            Family f = member(st, r);
            User me = st.user(r.uid);
            boolean received = r.num("type", 1) == 1;
            List<Map<String, Object>> rows = new ArrayList<>();
            long total = 0;
            for (RedEnvelope e : f.envelopes.values()) {
                Map<String, Object> mine = share(e, r.uid);
                if (received && mine != null) {
                    User sender = st.user(e.senderUid);
                    rows.add(0, m("receiveAmount", mine.get("receiveAmount"), "receiveDate", mine.get("receiveTimestamp"),
                            "isOptimal", optimal(e, mine) ? 1 : 0, "name", sender.nick, "avatar", sender.avatar));
                    total += (Long) mine.get("receiveAmount");
                } else if (!received && e.senderUid == r.uid) {
                    rows.add(0, m("amountTotal", e.amount, "numberTotal", e.number, "receiveAmount", taken(e), "receiveNumber", e.shares.size(),
                            "sendDate", e.createTime, "isExpired", envelopeState(e, 0) == 4));
                    total += e.amount;
                }
            }
            return m("numberTotal", rows.size(), "amountTotal", total, "name", me.nick, "avatar", me.avatar, "image", me.avatar,
                    "redEnvelopeList", Store.page(rows, r.page(), r.pageSize()));
        });

        // ---- couple and friend relations ----
        BackendServer.Handler invite = r -> {
            long to = r.lngAny(0, "uid", "receiveUid", "toUid");
            if (to == r.uid) throw new ApiError(400, "you cannot invite yourself");
            st.user(to);
            int type = r.num("relationType", 1);
            for (Relation x : st.relations.values()) {
                boolean pair = (x.sendUid == r.uid && x.receiveUid == to) || (x.sendUid == to && x.receiveUid == r.uid);
                if (pair && x.relationType == type && (x.status == INVITED || x.status == ACCEPTED)) throw new ApiError(301069, "the relation already exists");
                if (type == 1 && x.relationType == 1 && x.status == ACCEPTED && (x.sendUid == r.uid || x.receiveUid == r.uid || x.sendUid == to || x.receiveUid == to)) {
                    throw new ApiError(301070, "one of you already has a couple");
                }
            }
            Relation rel = new Relation();
            rel.id = st.nextId();
            rel.sendUid = r.uid;
            rel.receiveUid = to;
            rel.relationType = type;
            rel.declaration = r.strOr("declaration", "");
            rel.createTime = System.currentTimeMillis();
            st.relations.put(rel.id, rel);
            pushRelation(st, rel);
            return st.relation(rel);
        };
        s.auth("/cp-center/cp/checkAndInvite", invite);
        s.auth("/cp-center/relationSpace/checkAndInvite", invite);
        s.auth("/present-center/present/cpInviteSendGift", invite);
        s.auth("/present-center/present/cpFriendInviteSendGift", invite);
        for (String base : new String[]{"/cp-center/cp/", "/cp-center/relationSpace/"}) {
            s.auth(base + "accept", r -> answer(st, r, ACCEPTED));
            s.auth(base + "refuse", r -> answer(st, r, REFUSED));
            s.auth(base + "cancelInvite", r -> {
                Relation rel = relation(st, r);
                if (rel.sendUid != r.uid || rel.status != INVITED) throw new ApiError(301071, "the invitation can no longer be cancelled");
                rel.status = ENDED;
                pushRelation(st, rel);
                return null;
            });
            s.auth(base + "getInviteInfo", r -> st.relation(relation(st, r)));
        }
        s.auth("/cp-center/cp/separate", r -> {
            Relation rel = relation(st, r);
            if (rel.status != ACCEPTED || (rel.sendUid != r.uid && rel.receiveUid != r.uid)) throw new ApiError(301072, "no couple to separate");
            rel.status = ENDED;
            return null;
        });
        s.auth("/cp-center/cp/cpUserInfo", r -> {
            // CoupleUserInfo: the asked user's couple; cpId 0 is the app's single state (the travel screen's no-CP tip).
            long uid = r.lngAny(r.uid, "uid");
            Relation cp = couple(st, uid);
            User other = cp == null ? null : st.user(cp.sendUid == uid ? cp.receiveUid : cp.sendUid);
            return m("cpId", cp == null ? 0L : cp.id, "cpUid", other == null ? 0L : other.uid, "cpAvatar", other == null ? "" : other.avatar,
                    "cpLevel", cp == null ? 0L : 1 + cp.intimacy / 1000, "cpSweetHouseType", cp == null ? 0 : cp.relationType,
                    "cpSweetHouseUrl", "", "isLock", false, "cpTravelInfoList", List.of()); // no travels are kept
        });
        s.auth("/cp-center/cp/getSweetHouse", r -> {
            // CoupleSweetInfo: the asked user and their couple; cpId 0 is the app's single state.
            User me = st.user(r.lngAny(r.uid, "uid"));
            Relation cp = couple(st, me.uid);
            User other = cp == null ? null : st.user(cp.sendUid == me.uid ? cp.receiveUid : cp.sendUid);
            return m("uid", me.uid, "nick", me.nick, "avatar", me.avatar, "cpId", cp == null ? 0L : cp.id,
                    "cpUid", other == null ? 0L : other.uid, "cpNo", other == null ? 0L : other.userNo,
                    "cpNick", other == null ? "" : other.nick, "cpAvatar", other == null ? "" : other.avatar,
                    "cpDay", cp == null ? 0L : (System.currentTimeMillis() - cp.createTime) / 86_400_000L + 1,
                    "cpLevel", cp == null ? 0L : 1 + cp.intimacy / 1000, "sweetPoints", cp == null ? 0L : cp.intimacy,
                    "nextLevelSweetPoints", cp == null ? 0L : (cp.intimacy / 1000 + 1) * 1000, "needSweetPoints", 0L,
                    "isLock", false, "cpSweetHouseType", cp == null ? 0 : cp.relationType, "cpSweetHouseUrl", "");
        });
        s.auth("/cp-center/relation/getRelationsForHome", r -> {
            long uid = r.lngAny(r.uid, "toUid", "uid");
            List<Map<String, Object>> out = new ArrayList<>();
            for (Relation x : st.relations.values()) if (x.status == ACCEPTED && (x.sendUid == uid || x.receiveUid == uid)) out.add(st.relation(x));
            return out;
        });
        BackendServer.Handler canInvite = r -> {
            List<Long> out = new ArrayList<>();
            for (long u : r.ids("uids")) if (couple(st, u) == null && u != r.uid && st.users.containsKey(u)) out.add(u);
            return out;
        };
        s.auth("/cp-center/relation/getCanInviteUids", canInvite);
        s.auth("/cp-center/relation/getCanInviteUidsForFriend", canInvite);
        s.auth("/cp-center/relation/getRelationInviteConfigVo", r -> m("relationTypes", List.of(1, 20, 21, 22, 23, 24), "friendSlot", friendSlots(st, r.uid)));
        s.auth("/cp-center/relationSpace/buyFriendSlot", r -> {
            User u = st.user(r.uid);
            if (u.gold < 1000) throw new ApiError(GiftApi.NOT_ENOUGH_COINS, "not enough coins");
            u.gold -= 1000;
            st.bill(u.uid, 4, -1000, "gold", "friend slot");
            u.settings.put("friendSlots", String.valueOf(friendSlots(st, r.uid) + 1));
            return m("friendSlot", friendSlots(st, r.uid));
        });
        s.auth("/cp-center/cp/getMicCpInfo", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long u : r.ids("uidList", "uids")) {
                Relation cp = couple(st, u);
                if (cp != null) out.add(st.relation(cp));
            }
            return out;
        });
    }

    static int friendSlots(Store st, long uid) {
        return Integer.parseInt(st.user(uid).settings.getOrDefault("friendSlots", "3"));
    }

    static Family family(Store st, Req r) {
        long id = r.lngAny(0, "id", "familyId");
        Family f = id == 0 ? st.familyOf(r.uid) : st.families.get(id);
        if (f == null) throw new ApiError(404, "the family does not exist");
        return f;
    }

    static Family managed(Store st, Req r) {
        Family f = family(st, r);
        if (f.ownerUid != r.uid && !f.managers.contains(r.uid)) throw new ApiError(403, "only the owner or a manager can do this");
        return f;
    }

    static Family member(Store st, Req r) {
        Family f = family(st, r);
        if (!f.members.contains(r.uid)) throw new ApiError(403, "only the family's members can do this");
        return f;
    }

    static RedEnvelope envelope(Family f, Req r) {
        RedEnvelope e = f.envelopes.get(r.lng("redEnvelopeId", 0));
        if (e == null) throw new ApiError(404, "no such red envelope");
        return e;
    }

    static long taken(RedEnvelope e) {
        long t = 0;
        for (Map<String, Object> x : e.shares) t += (Long) x.get("receiveAmount");
        return t;
    }

    static Map<String, Object> share(RedEnvelope e, long uid) {
        for (Map<String, Object> x : e.shares) if (Long.valueOf(uid).equals(x.get("uid"))) return x;
        return null;
    }

    /** RecvRedEnvelopeDetailInfo's state for the viewer: 1 open to them, 2 their share taken, 3 all taken, 4 expired. */
    static int envelopeState(RedEnvelope e, long viewer) {
        if (share(e, viewer) != null) return 2;
        if (e.shares.size() >= e.number) return 3;
        return System.currentTimeMillis() > e.createTime + ENVELOPE_LIFE ? 4 : 1;
    }

    /** The best draw (the first largest share), once every share is taken. */
    static boolean optimal(RedEnvelope e, Map<String, Object> x) {
        return e.shares.size() >= e.number && e.shares.stream().max(Comparator.comparingLong((Map<String, Object> y) -> (Long) y.get("receiveAmount"))).get() == x;
    }

    static List<Map<String, Object>> receivers(RedEnvelope e) {
        return Store.map(e.shares, x -> {
            Map<String, Object> y = new LinkedHashMap<>(x);
            y.put("isOptimal", optimal(e, x) ? 1 : 0);
            return y;
        });
    }

    static Map<String, Object> envelopeInfo(RedEnvelope e, long viewer) {
        Map<String, Object> mine = share(e, viewer);
        return m("id", e.id, "state", envelopeState(e, viewer), "amount", mine == null ? 0L : mine.get("receiveAmount"), "amountTotal", e.amount,
                "numberTotal", e.number, "receiveAmount", taken(e), "receiveNumber", e.shares.size(), "receiveList", receivers(e));
    }

    static Relation relation(Store st, Req r) {
        Relation rel = st.relations.get(r.lngAny(0, "relationId", "cpId", "id"));
        if (rel == null) throw new ApiError(404, "the relation does not exist");
        return rel;
    }

    static Relation couple(Store st, long uid) {
        for (Relation x : st.relations.values()) {
            if (x.relationType == 1 && x.status == ACCEPTED && (x.sendUid == uid || x.receiveUid == uid)) return x;
        }
        return null;
    }

    static Object answer(Store st, Req r, int status) {
        Relation rel = relation(st, r);
        if (rel.receiveUid != r.uid) throw new ApiError(403, "the invitation is not for you");
        if (rel.status != INVITED) throw new ApiError(301071, "the invitation is no longer open");
        if (status == ACCEPTED && rel.relationType == 1 && (couple(st, rel.sendUid) != null || couple(st, rel.receiveUid) != null)) {
            throw new ApiError(301070, "one of you already has a couple");
        }
        rel.status = status;
        pushRelation(st, rel);
        return st.relation(rel);
    }

    /** RelationInviteRoomCard push (InviteVo) to both sides. */
    static void pushRelation(Store st, Relation rel) {
        Map<String, Object> vo = st.relation(rel);
        Map<String, Object> data = m("custom", m("data", BackendServer.GSON.toJson(vo)));
        st.socket.pushUser(rel.sendUid, "RelationInviteRoomCard", data);
        st.socket.pushUser(rel.receiveUid, "RelationInviteRoomCard", data);
    }
}
