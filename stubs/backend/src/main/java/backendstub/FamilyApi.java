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

    static final int INVITED = 1, ACCEPTED = 2, REFUSED = 3, ENDED = 4; // 1 is the app's open relationState; the others the stand-in's own
    static final int FRIEND_SLOT_PRICE = 1000, MAX_FRIEND_SLOTS = 10; // the stand-in's own: a friend slot's price and the most slots
    static final long ENVELOPE_LIFE = 24 * 3600_000L; // the stand-in's own: no file gives a red envelope's life

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- families ----
        s.auth("/family-center/family/info/createInfo", r -> {
            User u = st.user(r.uid);
            return m("familyCount", st.families.size(), "isSatisfy", st.familyOf(r.uid) == null && u.experLevel >= 1,
                    "nobleLevel", u.nobleLevel, "prestigeCount", 0, "svipLevel", u.svipLevel, "wealthLevel", u.experLevel);
        });
        s.auth("/family-center/family/info/getFamily", r -> {
            // FamilyConfigInfo; id 0 is no family (the home family tab then shows the recommended families and the create entry).
            Family f = st.familyOf(r.lngAny(r.uid, "uid", "queryUid"));
            return f == null ? m("id", 0L) : st.family(f, r.uid);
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
                change(st, f, r.uid, 1, r.uid);
                return m("joined", true);
            }
            f.applicants.add(r.uid);
            return m("joined", false);
        });
        s.auth("/family-center/family/info/applyList", r -> {
            // FamilyJoinReqInfoRsp: type 1 the pending requests (FamilyJoinReqInfo), 2 the handled ones.
            Family f = managed(st, r);
            List<Map<String, Object>> out = r.num("type", 1) != 1 ? f.handledApplies : Store.map(f.applicants, u -> application(st, u, r.uid));
            return m("total", out.size(), "familyApplyList", Store.page(out, r.page(), r.pageSize()));
        });
        s.auth("/family-center/family/info/operateApply", r -> {
            Family f = managed(st, r);
            // Type 3, the handle-all button (memberId 0), refuses every pending request, each as one refusal.
            int type = r.num("type", 1);
            boolean accepted = type == 1;
            for (long member : type == 3 ? List.copyOf(f.applicants) : List.of(r.lngAny(0, "memberId", "memberUid", "uid"))) {
                if (!f.applicants.remove(member)) throw new ApiError(404, "no such application");
                if (accepted) {
                    if (st.familyOf(member) != null) throw new ApiError(300601, "the user joined another family");
                    f.members.add(member);
                    change(st, f, member, 1, r.uid);
                }
                // The handled request, newest first: state 2 accepted, 3 refused (the stand-in's own values; the handled row marks 3 apart).
                Map<String, Object> a = application(st, member, r.uid);
                a.putAll(m("state", accepted ? 2 : 3, "handleName", st.user(r.uid).nick, "handleTime", System.currentTimeMillis()));
                f.handledApplies.add(0, a);
            }
            return null;
        });
        s.auth("/family-center/family/info/leave", r -> {
            Family f = family(st, r);
            long member = r.lngAny(r.uid, "memberId", "memberUid");
            if (member == 0) member = r.uid; // the exit button sends memberId 0 for the caller
            if (member != r.uid && f.ownerUid != r.uid && !f.managers.contains(r.uid)) throw new ApiError(403, "only managers can remove members");
            if (member == f.ownerUid) throw new ApiError(300602, "the owner cannot leave the family");
            if (!f.members.contains(member)) throw new ApiError(404, "not a member");
            change(st, f, member, 3, r.uid);
            f.members.remove(member);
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
            change(st, f, member, 2, r.uid);
            return null;
        });
        s.auth("/family-center/family/info/changeList", r -> Store.page(member(st, r).changeRecords, r.page(), r.pageSize()));
        s.auth("/family-center/family/medal/acquireList", r -> family(st, r).medals);
        s.auth("/family-center/family/info/operateMedal", r -> {
            // The caller's show switch of the family's medal: type 1 on, 2 off.
            Family f = member(st, r);
            if (r.num("type", 1) == 1) f.medalWearers.add(r.uid);
            else f.medalWearers.remove(r.uid);
            return null;
        });
        s.auth("/family-center/family/info/create", r -> {
            // The create page's request (an H5 page: no app file names its path; this is the stand-in's own), under the
            // condition createInfo answers; the creator owns the new family, whose group's team id is its id.
            if (st.familyOf(r.uid) != null || st.user(r.uid).experLevel < 1) throw new ApiError(300603, "the creation condition is not met");
            Family f = new Family();
            f.familyId = st.nextId();
            f.ownerUid = r.uid;
            f.name = r.need("name", "familyName");
            f.declaration = r.strOr("declaration", "");
            f.avatar = r.strOr("avatar", "");
            f.createTime = System.currentTimeMillis();
            f.members.add(r.uid);
            st.families.put(f.familyId, f);
            return st.family(f, r.uid);
        });

        // ---- the family's group (its NIM team): speak checks, modes and mutes ----
        s.auth("/family-center/family/group/checkLegality", r -> {
            // A line the caller would send to their family's group: refused (301071, ChatSvr's mute code) when they are muted or
            // the speak mode leaves them out (2: the owner and managers speak, 3: the owner alone).
            Family f = st.familyOf(r.uid);
            if (f == null) throw new ApiError(403, "you are not in a family");
            if (f.muted.contains(r.uid) || Store.roleType(f, r.uid) > 4 - f.muteType) throw new ApiError(301071, "you cannot speak in the family group now");
            return null;
        });
        s.auth("/family-center/family/group/msgMode", r -> {
            managed(st, r).isMsg = r.num("type", 0);
            return null;
        });
        s.auth("/family-center/family/group/mutMode", r -> {
            int type = r.num("type", 1);
            if (type < 1 || type > 3) throw new ApiError(400, "unknown speak mode");
            managed(st, r).muteType = type;
            return null;
        });
        s.auth("/family-center/family/group/mute", r -> {
            Family f = managed(st, r);
            long member = r.lngAny(0, "memberUid", "memberId");
            if (!f.members.contains(member)) throw new ApiError(404, "not a member");
            if (Store.roleType(f, member) <= Store.roleType(f, r.uid)) throw new ApiError(403, "you cannot mute this member");
            if (r.num("type", 1) == 1) f.muted.add(member);
            else f.muted.remove(member);
            return null;
        });
        s.auth("/family-center/family/group/muteList", r -> {
            Family f = managed(st, r);
            List<Map<String, Object>> out = Store.map(f.muted, u -> {
                Map<String, Object> a = st.attention(st.user(u), r.uid);
                a.put("memberId", u);
                a.put("roleType", Store.roleType(f, u));
                return a;
            });
            return Store.page(out, r.page(), r.pageSize());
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
            Relation rel = new Relation();
            rel.sendUid = r.uid;
            rel.receiveUid = r.lngAny(0, "uid", "receiveUid", "toUid");
            rel.relationType = r.num("relationType", 1);
            checkInvite(st, rel);
            rel.id = st.nextId();
            rel.declaration = r.strOr("declaration", "");
            rel.createTime = System.currentTimeMillis();
            st.relations.put(rel.id, rel);
            pushRelation(st, rel);
            return st.relation(rel);
        };
        BackendServer.Handler check = r -> {
            // CoupleReceiveInfo for the invite dialog: the caller's open invitation to the user (its pending view), else a
            // preview with relationId 0 once the invitation could be sent.
            Relation rel = new Relation();
            rel.sendUid = r.uid;
            rel.receiveUid = r.lngAny(0, "uid", "receiveUid", "toUid");
            rel.relationType = r.num("relationType", 1);
            for (Relation x : st.relations.values()) {
                if (x.sendUid == rel.sendUid && x.receiveUid == rel.receiveUid && x.relationType == rel.relationType && x.status == INVITED) return st.relation(x);
            }
            checkInvite(st, rel);
            return st.relation(rel);
        };
        s.auth("/cp-center/cp/checkAndInvite", check);
        s.auth("/cp-center/relationSpace/checkAndInvite", check);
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
                    "cpSweetHouseUrl", "", "isLock", false, "cpTravelInfoList", List.of()); // the travels: attractionList
        });
        s.auth("/cp-center/cp/attractionList", r -> {
            // CoupleTravel: the caller's couple and the attractions, lit where the couple has travelled (no tickets or dates kept).
            Relation cp = couple(st, r.uid);
            List<Map<String, Object>> spots = attractions(cp);
            int travels = cp == null ? 0 : cp.visits.values().stream().mapToInt(Integer::intValue).sum();
            return m("cpId", cp == null ? 0L : cp.id, "cpTravelInfoList", spots, "travelNum", travels, "weekTravelNum", travels, "ticketNum", 0,
                    "id", 0, "cpTravelInfo", null, "commemorativePhotoVo", null, "travelSpecialEffects", "");
        });
        s.auth("/cp-center/cp/travel", r -> {
            // A couple's travel: to an attraction the stand-in picks at random (no tickets are kept), answered as CoupleTravel.
            Relation cp = couple(st, r.uid);
            if (cp == null) throw new ApiError(301072, "no couple to travel with");
            int id = 1 + (int) (Math.random() * ATTRACTIONS.length);
            cp.visits.merge(id, 1, Integer::sum);
            return travel(st, cp, id, null);
        });
        s.auth("/cp-center/cp/souvenirList", r -> {
            // An attraction's souvenir (CoupleTravel of that attraction): the couple's photo there once they have travelled there.
            Relation cp = couple(st, r.uid);
            if (cp == null) throw new ApiError(301072, "no couple");
            int id = attraction(r);
            return travel(st, cp, id, cp.visits.containsKey(id) ? photo(st, cp, r.uid, id) : null);
        });
        s.auth("/cp-center/cp/commemorativePhoto", r -> {
            Relation cp = couple(st, r.uid);
            int id = attraction(r);
            if (cp == null || !cp.visits.containsKey(id)) throw new ApiError(404, "no travel to this attraction");
            return photo(st, cp, r.uid, id);
        });
        s.auth("/cp-center/cp/travelGiftList", r -> {
            // CoupleTravelGift: the caller's couple, and the catalogue's plain gifts that bring travel tickets (one a 99 coins: the stand-in's own rate).
            Relation cp = couple(st, r.uid);
            if (cp == null) throw new ApiError(301072, "no couple");
            User other = st.user(cp.sendUid == r.uid ? cp.receiveUid : cp.sendUid);
            List<Map<String, Object>> gifts = new ArrayList<>();
            for (Store.Gift g : st.gifts.values()) {
                if (g.giftType == 1 && g.goldPrice >= 99) gifts.add(m("giftId", g.giftId, "giftName", g.giftName, "giftGoldPrice", g.goldPrice, "giftUrl", "", "ticketNum", g.goldPrice / 99));
            }
            return m("uid", other.uid, "avatar", other.avatar, "giftList", gifts);
        });
        s.auth("/cp-center/cp/receivePrize", r -> {
            Relation cp = couple(st, r.uid);
            int task = r.num("taskId", 0);
            if (cp == null || !List.of(2, 4, 6).contains(task) || cp.visits.size() < task) throw new ApiError(400, "the task is not done");
            if (!cp.prizes.add(task)) throw new ApiError(400, "the prize was received already");
            return null;
        });
        s.auth("/cp-center/cp/cp/giftWall", r -> {
            // CoupleGiftWall: the gifts the asked user (giftWallVos) and their couple (cpGiftWallVos) received from each other.
            long uid = r.lngAny(r.uid, "uid");
            Relation cp = couple(st, uid);
            long other = cp == null ? 0L : cp.sendUid == uid ? cp.receiveUid : cp.sendUid;
            List<Map<String, Object>> mine = giftWall(st, other, uid), theirs = giftWall(st, uid, other);
            return m("uid", uid, "cpUid", other, "cpId", cp == null ? 0L : cp.id, "giftWallVos", mine, "cpGiftWallVos", theirs,
                    "giftWallTotal", mine.stream().mapToLong(x -> (Long) x.get("num")).sum(), "cpGiftWallTotal", theirs.stream().mapToLong(x -> (Long) x.get("num")).sum());
        });
        s.auth("/cp-center/cp/cp/popupInfo", r -> {
            // CpPopupInfo: the operators' couple popup text (config cpPopupText) for a member of the couple; none while unset.
            Relation cp = st.relations.get(r.lngAny(0, "cpId"));
            Object text = st.config.get("cpPopupText");
            boolean popup = text != null && cp != null && cp.status == ACCEPTED && (cp.sendUid == r.uid || cp.receiveUid == r.uid);
            return m("popup", popup, "popupText", popup ? text : "", "type", cp == null ? 0 : cp.relationType);
        });
        s.auth("/cp-center/cp/souvenirAlbumList", r -> {
            // CoupleTravelCommemorate: the attractions and the album's tasks (light 2, 4, 6 of them; taskState 1 under way, 2 to claim).
            Relation cp = couple(st, r.uid);
            List<Map<String, Object>> spots = attractions(cp);
            long lit = spots.stream().filter(x -> (Boolean) x.get("isBright")).count();
            return m("cpTravelInfoList", spots, "taskList", Store.map(List.of(2, 4, 6), n -> m("taskId", n, "attractionNum", n,
                    "finishNum", Math.min(lit, n), "prizePicture", "", "taskState", lit < n ? 1 : cp != null && cp.prizes.contains(n) ? 3 : 2)));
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
            // RelationInfo: the asked user's couple (CpRelation; relationId 0 when none) and their friend relations (FriendVo).
            long uid = r.lngAny(r.uid, "toUid", "uid");
            Relation cp = couple(st, uid);
            List<Map<String, Object>> friends = new ArrayList<>();
            for (Relation x : st.relations.values()) {
                if (x.relationType != 1 && x.status == ACCEPTED && (x.sendUid == uid || x.receiveUid == uid)) friends.add(relationDetails(st, x, uid));
            }
            return m("cpRelation", cp == null ? m("relationId", 0L, "relationType", 0) : relationDetails(st, cp, uid),
                    "friendVo", m("slotPrice", FRIEND_SLOT_PRICE, "limitSlots", friendSlots(st, uid), "maxSlots", MAX_FRIEND_SLOTS, "relationDetails", friends));
        });
        BackendServer.Handler canInvite = r -> {
            // ReginUid: those of the asked users who can be invited.
            List<Long> out = new ArrayList<>();
            for (long u : r.ids("uids")) if (couple(st, u) == null && u != r.uid && st.users.containsKey(u)) out.add(u);
            return m("uids", out);
        };
        s.auth("/cp-center/relation/getCanInviteUids", canInvite);
        s.auth("/cp-center/relation/getCanInviteUidsForFriend", canInvite);
        s.auth("/cp-center/relation/getRelationInviteConfigVo", r -> m("cpPriceVo", relationPrice(st, r.uid, 1), "region", st.user(r.uid).region,
                "relationPriceVos", Store.map(List.of(21, 22, 23, 24), t -> relationPrice(st, r.uid, t)), "slotPrice", FRIEND_SLOT_PRICE, "maxSlots", MAX_FRIEND_SLOTS));
        s.auth("/cp-center/relationSpace/buyFriendSlot", r -> {
            User u = st.user(r.uid);
            if (u.gold < FRIEND_SLOT_PRICE) throw new ApiError(GiftApi.NOT_ENOUGH_COINS, "not enough coins");
            u.gold -= FRIEND_SLOT_PRICE;
            st.bill(u.uid, 4, -FRIEND_SLOT_PRICE, "gold", "friend slot");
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

    /** A join request (FamilyJoinReqInfo): the applicant as the viewer sees them, with when they joined the app. */
    static Map<String, Object> application(Store st, long member, long viewer) {
        Map<String, Object> a = st.attention(st.user(member), viewer);
        a.put("memberId", member);
        a.put("createTime", st.user(member).createTime);
        return a;
    }

    /** Refuses an invitation that can't be sent: to oneself, a pair already so related or invited, a couple taken. */
    static void checkInvite(Store st, Relation rel) {
        long from = rel.sendUid, to = rel.receiveUid;
        if (to == from) throw new ApiError(400, "you cannot invite yourself");
        st.user(to);
        for (Relation x : st.relations.values()) {
            boolean pair = (x.sendUid == from && x.receiveUid == to) || (x.sendUid == to && x.receiveUid == from);
            if (pair && x.relationType == rel.relationType && (x.status == INVITED || x.status == ACCEPTED)) throw new ApiError(301069, "the relation already exists");
            if (rel.relationType == 1 && x.relationType == 1 && x.status == ACCEPTED && (x.sendUid == from || x.receiveUid == from || x.sendUid == to || x.receiveUid == to)) {
                throw new ApiError(301070, "one of you already has a couple");
            }
        }
    }

    /** The gift an invitation of the type carries (the stand-in's own pick from the catalogue: no file gives it): a couple the Car, a friend relation the Heart. */
    static Store.Gift relationGift(Store st, int relationType) {
        return st.gifts.get(relationType == 1 ? 4 : 2);
    }

    /** RelationPriceVo of a relation type for the user: its gift, and the relations of that kind they have (open or made) out of their limit. */
    static Map<String, Object> relationPrice(Store st, long uid, int type) {
        Store.Gift g = relationGift(st, type);
        long used = st.relations.values().stream().filter(x -> (x.sendUid == uid || x.receiveUid == uid) && (x.status == INVITED || x.status == ACCEPTED)
                && (type == 1 ? x.relationType == 1 : x.relationType != 1)).count();
        return m("giftId", g.giftId, "giftName", g.giftName, "giftNum", 1, "giftPic", "", "goldPrice", g.goldPrice,
                "relationLimit", type == 1 ? 1 : friendSlots(st, uid), "relationNum", used, "relationType", type);
    }

    static final String[] ATTRACTIONS = {"Paris", "Kyoto", "Santorini", "Bali", "Venice", "Maldives"}; // the stand-in's own

    /** CpTravelInfo of each attraction (id from 1) for a couple (none: all unlit). */
    static List<Map<String, Object>> attractions(Relation cp) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (int id = 1; id <= ATTRACTIONS.length; id++) {
            int times = cp == null ? 0 : cp.visits.getOrDefault(id, 0);
            out.add(m("id", id, "name", ATTRACTIONS[id - 1], "picture", "", "avatar", "", "isBright", times > 0, "travelNum", times, "type", 0));
        }
        return out;
    }

    /** CoupleTravel at an attraction: the couple's attractions and travels, and the photo taken there (or none). */
    static Map<String, Object> travel(Store st, Relation cp, int id, Map<String, Object> photo) {
        List<Map<String, Object>> spots = attractions(cp);
        int travels = cp.visits.values().stream().mapToInt(Integer::intValue).sum();
        return m("cpId", cp.id, "cpTravelInfoList", spots, "travelNum", travels, "weekTravelNum", travels, "ticketNum", 0,
                "id", id, "cpTravelInfo", spots.get(id - 1), "commemorativePhotoVo", photo, "travelSpecialEffects", "");
    }

    static int attraction(Req r) {
        int id = r.num("id", 0);
        if (id < 1 || id > ATTRACTIONS.length) throw new ApiError(404, "no such attraction");
        return id;
    }

    /** CommemorativePhoto of the couple at an attraction: the asking user on the left. */
    static Map<String, Object> photo(Store st, Relation cp, long uid, int id) {
        User me = st.user(uid), other = st.user(cp.sendUid == uid ? cp.receiveUid : cp.sendUid);
        return m("attractionName", ATTRACTIONS[id - 1], "attractionPicture", "", "leftAvatar", me.avatar, "leftNick", me.nick,
                "rightAvatar", other.avatar, "rightNick", other.nick);
    }

    /** CpGiftWallInfo of each gift one user sent another, with how many. */
    static List<Map<String, Object>> giftWall(Store st, long from, long to) {
        Map<Integer, Long> counts = new java.util.LinkedHashMap<>();
        for (Map<String, Object> g : st.giftRecords) {
            if ((Long) g.get("uid") == from && (Long) g.get("targetUid") == to) counts.merge((Integer) g.get("giftId"), ((Number) g.get("giftNum")).longValue(), Long::sum);
        }
        return Store.map(counts.entrySet(), e -> m("giftId", e.getKey(), "giftName", st.gifts.get(e.getKey()).giftName, "num", e.getValue(), "picUrl", ""));
    }

    static int friendSlots(Store st, long uid) {
        return Integer.parseInt(st.user(uid).settings.getOrDefault("friendSlots", "3"));
    }

    /** A member change record (FamilyMemberOperationRecord; type 1 joined, 2 role changed, 3 left or removed) with who did it and their role. */
    static void change(Store st, Family f, long member, int type, long operator) {
        User u = st.user(member), op = st.user(operator);
        f.changeRecords.add(0, m("uid", u.uid, "nick", u.nick, "avatar", u.avatar, "type", type, "operateName", op.nick, "operateNo", op.userNo,
                "operateRole", Store.roleType(f, operator), "operateTime", System.currentTimeMillis()));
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

    /** CpRelation's (and RelationDetails') fields of an accepted relation, seen from uid. */
    static Map<String, Object> relationDetails(Store st, Relation x, long uid) {
        User from = st.user(x.sendUid), to = st.user(x.receiveUid), other = x.sendUid == uid ? to : from;
        long level = 1 + x.intimacy / 1000;
        return m("relationId", x.id, "relationType", x.relationType, "declaration", x.declaration, "frozen", 0, "level", level, "levelTop", level,
                "nick", other.nick, "otherUid", other.uid, "acceptTimeMs", x.createTime, "sweetPoints", x.intimacy,
                "togetherDays", (System.currentTimeMillis() - x.createTime) / 86_400_000L + 1, "uidFrom", from.uid, "uidTo", to.uid,
                "userFrom", m("uid", from.uid, "nick", from.nick, "avatar", from.avatar), "userTo", m("uid", to.uid, "nick", to.nick, "avatar", to.avatar), "type", 1);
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
