// Local stand-in for the app's backend: rooms (create, open, info, settings, roles, seats) and the
// home room lists built from them.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

import static backendstub.Store.m;

final class RoomApi {
    private RoomApi() {
    }

    static final long DANMU_COST = 100;
    static final String[][] TAGS = {{"1", "Chat"}, {"2", "Music"}, {"3", "Games"}, {"4", "Friends"}, {"5", "Party"}};
    /** The hall's home tabs: the app's tab ids (LiveTabRoomItem: 15 global, 11 voice, 12 video, 13 new), a name, the list's uiType (the stand-in's own). */
    static final Object[][] HOME_TAGS = {{15L, "Global", 1}, {11L, "Voice", 1}, {12L, "Video", 2}, {13L, "New", 3}};

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- create / open / close ----
        s.auth("/room-center/room/v3/createRoom", r -> {
            Room room = st.roomOf(r.uid);
            if (room == null) {
                room = new Room();
                room.roomId = st.nextId();
                room.uid = r.uid;
                room.createTime = System.currentTimeMillis();
                st.rooms.put(room.roomId, room);
            }
            applySettings(room, r);
            if (room.title.isEmpty()) room.title = st.user(r.uid).nick + "'s room";
            if (!room.open || room.openedAt == 0) startLive(st, room);
            room.open = true;
            return m("roomId", room.roomId, "uid", room.uid, "canEditGoldSkin", 0, "schemeRoute", null);
        });
        s.auth("/room-center/room/v3/openRoom", r -> {
            long owner = r.lngAny(r.uid, "uid", "roomUid");
            Room room = st.roomOf(owner);
            if (room == null && owner == r.uid && r.str("title", "type", "tagId") != null) {
                room = new Room();
                room.roomId = st.nextId();
                room.uid = r.uid;
                room.createTime = System.currentTimeMillis();
                st.rooms.put(room.roomId, room);
                applySettings(room, r);
                if (room.title.isEmpty()) room.title = st.user(r.uid).nick + "'s room";
            }
            if (room == null) throw new ApiError(ROOM_MISSING, "this user has no room");
            if (owner == r.uid) {
                applySettings(room, r);
                if (!room.open || room.openedAt == 0) startLive(st, room);
                room.open = true;
                // Its members are told its new info (a voice room opened as a video room: the type), as updateRoom tells them.
                st.socket.pushRoute(room, "ChatRoomInfoUpdated", m("room_info", st.roomInfo(room, 0)));
            } else if (!room.open) {
                throw new ApiError(ROOM_MISSING, "the room is closed");
            }
            return m("roomId", room.roomId, "uid", room.uid, "type", room.type, "hasPwd", !room.password.isEmpty(),
                    "hasPayment", false, "cover", room.cover, "ticket", "0", "schemeRoute", null);
        });
        s.auth("/room-center/room/exitCloseRoom", r -> {
            Room room = st.roomOf(r.uid);
            if (room == null || r.lng("roomId", room.roomId) != room.roomId) throw new ApiError(ROOM_MISSING, "you have no room"); // one left
            long audience = room.audience.size(); // everyone who watched the session, counted as they came in
            if (room.open) room.closedAt = System.currentTimeMillis();
            room.open = false;
            Map<String, Object> live = liveData(st, room);
            if (room.type == 1) room.lives.add(live); // the live records are a video room's (type 1) sessions
            Map<String, Object> finish = m("audience", audience, "diamondIncome", live.get("diamonds"), "certifiedAmount", 0, "fans", st.fansOf(r.uid),
                    "liveDuration", (room.closedAt - room.openedAt) / 1000, "hasAnchorCertified", false);
            if (room.type == 1) {
                // The viewers of a live are told it is over (LiveFinishInfo, its anchor in AnchorInfos' fields).
                User o = st.user(room.uid);
                Map<String, Object> info = new HashMap<>(finish);
                info.put("anchorInfos", m("audience", audience, "avatar", o.avatar, "hasFollow", false, "nick", o.nick, "uid", o.uid, "userNo", o.userNo));
                st.socket.pushRoute(room, "liveBroadcastOver", m("custom", m("data", BackendServer.GSON.toJson(info))));
            }
            for (Long uid : new ArrayList<>(room.members)) st.socket.leave(room, uid);
            return finish;
        });

        // ---- info ----
        BackendServer.Handler info = r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid", "uid", "queryUid"));
            return st.roomInfo(room, r.uid);
        };
        s.auth("/room-center/room/v3/getImRoom", info);
        s.auth("/room-center/room/getRoomInfo", info);
        s.auth("/room-center/room/getVideoOpenRoomInfo", info);
        // RoomCreateInfo, asked by the create screen with the ticket alone: the caller's room (a blank one, roomId 0, when
        // they have none), its cover's id, background and seated users (MicUserVo, micIndex the seat key: -1 the host's).
        s.auth("/room-center/audio/getAudioOpenRoomInfo", r -> {
            Room room = st.roomOf(r.uid) == null ? new Room() : st.roomOf(r.uid);
            long coverId = 0;
            for (Map<String, Object> c : covers(st, r.uid)) if (c.get("isUse").equals(1)) coverId = (long) c.get("id");
            List<Map<String, Object>> mics = new ArrayList<>();
            room.seats.forEach((key, uid) -> mics.add(m("uid", uid, "nick", st.user(uid).nick, "avatar", st.user(uid).avatar, "micIndex", key)));
            return m("roomId", room.roomId, "newAudioModeType", room.audioModeType, "title", room.title, "cover", room.cover, "coverId", coverId,
                    "bgId", room.bgId, "bgPicUrl", room.backPic, "tagId", room.tagId, "tagName", room.tagName, "micUserVos", mics);
        });
        s.auth("/room-center/room/getUserRoomInfo", r -> {
            long uid = r.lngAny(r.uid, "uid", "queryUid", "targetUid");
            Room in = st.roomOfMember(uid);
            Room own = st.roomOf(uid);
            Room room = in != null ? in : own;
            if (room == null) throw new ApiError(ROOM_MISSING, "this user is in no room");
            Map<String, Object> out = st.roomInfo(room, r.uid);
            out.put("inRoom", in != null);
            return out;
        });
        s.auth("/room-center/room/isOnlineRoom", r -> {
            Room room = st.roomOf(r.lngAny(r.uid, "uid", "roomUid"));
            return m("online", room != null && room.open, "roomId", room == null ? 0 : room.roomId);
        });
        s.auth("/room-center/room/hostStatus", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            return m("inRoom", room.members.contains(room.uid), "onMic", room.seats.containsValue(room.uid));
        });
        s.auth("/room-center/room/type/getRoomType", r -> {
            Room room = st.roomOf(r.uid);
            if (room == null) throw new ApiError(ROOM_MISSING, "you have no room");
            if (r.str("type") != null) room.type = r.num("type", room.type);
            return m("roomId", room.roomId, "type", room.type, "title", room.title, "cover", room.cover, "tagId", room.tagId,
                    "tagName", room.tagName, "rtcType", 0, "coverId", 0, "charm", room.charmTotal, "charmTarget", 0, "ticket", 0);
        });
        s.auth("/room-center/room/updateRoom", r -> {
            Room room = manageable(st, r);
            if (r.num("customizeBg", 0) == 1) useCustomBg(st.user(r.uid), room, r.need("bgId"));
            applySettings(room, r);
            st.socket.pushRoute(room, "ChatRoomInfoUpdated", m("room_info", st.roomInfo(room, 0)));
            return st.roomInfo(room, r.uid);
        });
        s.auth("/room-center/getRoomTagList", r -> tags());
        for (int[] bg : BGS) {
            byte[] png = solidPng(bg[2]);
            s.pub(BG_IMAGES + bg[0] + ".png", r -> png);
        }
        s.auth("/room-center/room/bg/getRoomBackgrounds", r -> {
            long id = r.lngAny(0, "roomId");
            Room room = id > 0 ? st.room(id) : st.roomOf(r.uid);
            int level = room == null ? 1 : level(room);
            List<Map<String, Object>> system = new ArrayList<>();
            for (int[] bg : BGS) {
                system.add(m("id", bg[0], "name", "Background " + bg[0], "pic", bgPic(r, bg[0]), "dynamicsPic", "",
                        "roomLevel", bg[1], "canUse", level >= bg[1] ? 1 : 0, "customizeBg", 0, "bgType", 0));
            }
            // RoomBgData; the user's own: their SVIP custom background, once its picture is uploaded.
            User u = st.user(r.uid);
            String pic = u.settings.get("background." + GiftApi.SVIP_BG + ".pic");
            List<Map<String, Object>> own = new ArrayList<>();
            if (pic != null && u.settings.containsKey("own.background." + GiftApi.SVIP_BG)) own.add(m("id", GiftApi.SVIP_BG, "name", "Custom background", "pic", pic,
                    "dynamicsPic", "", "customizeBg", 1, "canUse", 1, "bgType", 1));
            return m("system", system, "user", own, "systemDynamics", new ArrayList<>());
        });
        // From My dress-up: the user's room takes (opType 1) or drops (0) their custom background.
        s.auth("/mall-center/background/equipmentRoomBgV2", r -> {
            Room room = st.roomOf(r.uid);
            if (room == null) throw new ApiError(ROOM_MISSING, "you have no room");
            if (r.num("opType", 0) == 1) {
                useCustomBg(st.user(r.uid), room, r.need("bgId"));
            } else {
                room.bgId = room.customizeBg = 0;
                room.backPic = "";
            }
            st.socket.pushRoute(room, "ChatRoomInfoUpdated", m("room_info", st.roomInfo(room, 0)));
            return null;
        });
        // A custom background's picture (and video), uploaded by its owner, kept with the background.
        s.auth("/room-center/room/bg/uploadCustomizeBgPic", r -> {
            User u = st.user(r.uid);
            String bg = r.need("bgId");
            if (!u.settings.containsKey("own.background." + bg)) throw new ApiError(404, "you do not own this background");
            u.settings.put("background." + bg + ".pic", r.need("picUrl"));
            if (r.str("videoUrl") != null) u.settings.put("background." + bg + ".video", r.str("videoUrl"));
            return null;
        });
        // ---- room frames (RoomCover): the system frames by room level, the one in use kept in the room's settings ----
        s.auth("/room-center/room/frame/list", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            List<Map<String, Object>> out = new ArrayList<>();
            for (int[] f : FRAMES) {
                if (level(room) >= f[1]) out.add(m("id", f[0], "frameId", f[0], "roomId", room.roomId, "type", 1, "frameDate", 30, "picUrl", "room-frame-" + f[0] + ".png",
                        "vggUrl", "", "isUse", String.valueOf(f[0]).equals(room.settings.get("frameId")) ? 1 : 0));
            }
            return out;
        });
        s.auth("/room-center/room/frame/operate", r -> {
            Room room = manageable(st, r);
            int frameId = r.num("frameId", 0);
            boolean use = r.num("type", 1) == 1;
            if (use && java.util.Arrays.stream(FRAMES).noneMatch(f -> f[0] == frameId && level(room) >= f[1])) throw new ApiError(404, "no such frame for this room");
            if (use) room.settings.put("frameId", String.valueOf(frameId));
            else room.settings.remove("frameId");
            return use ? "frame in use" : "frame taken off";
        });
        s.auth("/room-center/room/getExpandInfo", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            // The screen-capture switch and the video quality as the owner last saved them (screenshotSwitch's type,
            // changeVideoQuality's quality); the qualities offered are the stand-in's own.
            return m("roomId", room.roomId, "screenshot", Boolean.parseBoolean(room.settings("screenshot", "true")),
                    "screenLiveSwitch", 0, "screenshotSwitch", Integer.parseInt(room.settings("screenshotSwitch.type", "1")),
                    "videoQuality", Integer.parseInt(room.settings("changeVideoQuality.quality", "1")),
                    "videoResolutionList", List.of(m("videoQuality", 1, "videoQualityName", "SD"), m("videoQuality", 2, "videoQualityName", "HD"),
                            m("videoQuality", 3, "videoQualityName", "FHD")),
                    "bossMinPrice", BossApi.MIN_PRICE, "bossMaxPrice", BossApi.MAX_PRICE, "hiSwitch", Integer.parseInt(room.settings("hiSwitch", "0")));
        });
        s.auth("/room-center/room/randomRoom", r -> {
            List<Room> open = openRooms(st, x -> x.uid != r.uid);
            if (open.isEmpty()) throw new ApiError(ROOM_MISSING, "no open room");
            Room pick = open.get((int) (Math.random() * open.size()));
            return homeRoom(st, pick, r.uid);
        });
        s.auth("/room-center/room/v3/recommendRoomId", r -> {
            List<Room> open = openRooms(st, x -> x.uid != r.uid);
            if (open.isEmpty()) throw new ApiError(ROOM_MISSING, "no open room");
            return m("roomId", open.get(0).roomId, "uid", open.get(0).uid);
        });
        // RecommendRoomRsp: the linked room broadcasting, or else the busiest other open room and its owner.
        s.auth("/room-center/room/getSkipRecommendRoom", r -> {
            Room linked = st.rooms.get(r.lng("roomId", 0));
            if (linked == null) linked = st.roomOf(r.lng("roomUid", 0));
            if (linked != null && linked.open) return m("openBroadCast", true, "recommendRoom", null, "masterInfo", null);
            Room other = openRooms(st, x -> x.uid != r.uid).stream().findFirst().orElse(null);
            if (other == null) return m("openBroadCast", false, "recommendRoom", null, "masterInfo", null);
            User o = st.user(other.uid);
            return m("openBroadCast", false, "recommendRoom", m("roomId", other.roomId, "uid", other.uid, "title", other.title, "type", other.type,
                    "cover", other.cover, "onlineNum", other.members.size()), "masterInfo", m("uid", o.uid, "nick", o.nick, "avatar", o.avatar,
                    "followed", st.user(r.uid).following.contains(o.uid) ? 1 : 0));
        });
        s.auth("/room-center/room/online/onlineList", r -> onlineList(st, r));
        s.auth("/room-center/room/online/onlineList/exclude/robot", r -> onlineList(st, r));
        // The owner card (RoomOwnerBasicInfo) and the rooms ranked by level (RoomLevelRankRsp).
        s.auth("/room-center/room/level/getBasicInfo", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            User o = st.user(room.uid);
            return m("roomId", room.roomId, "uid", room.uid, "nick", o.nick, "avatar", o.avatar, "cover", room.cover, "title", room.title,
                    "level", level(room), "nextLevel", level(room) + 1, "exp", room.charmTotal, "nextExp", (room.charmTotal / 10000 + 1) * 10000,
                    "percentage", room.charmTotal % 10000 / 100, "notice", room.notice, "isFollow", st.user(r.uid).following.contains(room.uid),
                    "roomTag", room.tagName, "roomType", room.type, "ticket", 0);
        });
        s.auth("/room-center/room/level/getRank", r -> {
            List<Room> ranked = new ArrayList<>(st.rooms.values());
            ranked.sort(Comparator.comparingLong((Room x) -> -x.charmTotal));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Room x : ranked) list.add(m("roomId", x.roomId, "uid", x.uid, "nick", st.user(x.uid).nick, "avatar", st.user(x.uid).avatar,
                    "cover", x.cover, "title", x.title, "level", level(x), "rank", list.size() + 1));
            long id = st.room(r.lngAny(0, "roomId", "roomUid")).roomId;
            return m("ownRankInfo", list.stream().filter(x -> x.get("roomId").equals(id)).findFirst().orElse(null), "rankInfoList", list);
        });
        s.auth("/room-extend/board/getRoomUserRank", r -> userRank(st, st.room(r.lngAny(0, "roomId", "roomUid")), r.num("rankType", 1), r.num("dataType", 1)));
        s.auth("/room-extend/livingData/getLastLiveId", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            return m("liveId", String.valueOf(room.openedAt), "roomId", room.roomId);
        });
        // The room's live session (RoomRecordData), the current or last one, and its senders (RoomSendGiftData)
        s.auth("/room-extend/livingData/getVideoLivingData", r -> liveData(st, st.room(r.lngAny(0, "roomId", "roomUid"))));
        s.auth("/room-extend/livingData/getVideoLivingSendRank", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            List<Map<String, Object>> out = new ArrayList<>();
            liveGifts(st, room).entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
                User u = st.user(e.getKey());
                out.add(m("uid", u.uid, "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "totalNum", e.getValue(),
                        "followed", st.user(r.uid).following.contains(u.uid) ? 1 : 0));
            });
            return out;
        });
        // A user's ended lives (UserLiveData) of today (dateType 1), the last 7 days (2) or 30 days (3), a row a day
        s.auth("/room-center/live/record", r -> {
            Room room = st.roomOf(r.lngAny(r.uid, "queryUid", "uid"));
            long now = System.currentTimeMillis(), from = r.num("dateType", 1) == 1 ? now - now % 86400_000L : now - (r.num("dateType", 1) == 2 ? 7 : 30) * 86400_000L;
            Map<String, long[]> days = new java.util.TreeMap<>(Comparator.reverseOrder());
            for (Map<String, Object> live : room == null ? List.<Map<String, Object>>of() : room.lives) {
                long start = (long) live.get("liveStartMs");
                if (start < from) continue;
                long[] day = days.computeIfAbsent(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(start)), k -> new long[2]);
                day[0] += (long) live.get("diamonds");
                day[1] += (long) live.get("liveMs") / 60_000;
            }
            List<Map<String, Object>> records = new ArrayList<>();
            long diamonds = 0, minutes = 0;
            for (Map.Entry<String, long[]> d : days.entrySet()) {
                records.add(m("date", d.getKey(), "diamonds", d.getValue()[0], "duration", d.getValue()[1], "vaild", d.getValue()[1] >= VALID_MINUTES ? 1 : 0));
                diamonds += d.getValue()[0];
                minutes += d.getValue()[1];
            }
            return m("diamonds", diamonds, "duration", minutes, "vaild", records.stream().filter(x -> x.get("vaild").equals(1)).count(), "liveRecords", records);
        });
        // ---- global danmu: a paid line of text shown on the screens of every room of the sender's region ----
        s.auth("/room-extend/regionroomscreen/basic", r -> m("coins", st.user(r.uid).gold, "coinsCostBullet", DANMU_COST));
        s.auth("/room-extend/regionroomscreen/add", r -> {
            Room from = st.room(r.lng("roomId", 0));
            String content = r.need("content");
            User u = st.user(r.uid);
            if (u.gold < DANMU_COST) throw new ApiError(PrizeGameApi.NOT_ENOUGH_GOLD, "not enough gold");
            u.gold -= DANMU_COST;
            st.bill(u.uid, 4, -DANMU_COST, "gold", "global danmu");
            String region = st.user(from.uid).region;
            String danmu = BackendServer.GSON.toJson(m("type", r.num("type", 1), "roomId", from.roomId, "roomUid", from.uid,
                    "roomType", from.type, "roomRegion", region, "sendUid", u.uid, "sendUserNick", u.nick, "content", content));
            for (Room room : st.rooms.values()) {
                if (room.open && region.equals(st.user(room.uid).region)) {
                    st.socket.pushRoute(room, "RegionRoomScreenNotice", m("custom", m("data", danmu)));
                }
            }
            return null;
        });
        BackendServer.Handler clearCharm = r -> {
            Room room = manageable(st, r);
            room.contributions.clear();
            room.charmTotal = 0;
            return null;
        };
        s.auth("/room-center/room/charm/clearRoomCharm", clearCharm);
        // The room's seat mode (RoomAudioInfo), asked on a rejoin.
        s.auth("/room-center/im/getAudioInfo", r -> {
            Room room = st.room(r.lng("roomId", 0));
            return m("currentTime", System.currentTimeMillis(), "roomId", room.roomId, "micQuantity", Store.seats(room),
                    "audioModeType", room.audioModeType, "newAudioModeType", room.audioModeType);
        });
        // The first-seat award (RoomFirstOnSeatAwardInfo): the operators' gold for a user's first seat (config firstSeatGold;
        // none set: enable 0, no tip). Asked while the user sits for the first time, it is granted: first 1.
        s.auth("/room-center/voice/guide/firstOnSeatText", r -> {
            Object gold = st.config.get("firstSeatGold");
            if (gold == null) return m("goldNum", 0, "first", 0, "enable", 0);
            User u = st.user(r.uid);
            if (!u.settings.containsKey("firstSeat") && st.room(r.lng("roomId", 0)).seats.containsValue(u.uid)) {
                u.settings.put("firstSeat", String.valueOf(System.currentTimeMillis()));
                u.gold += ((Number) gold).longValue();
                st.bill(u.uid, 5, ((Number) gold).longValue(), "gold", "first seat");
            }
            return m("goldNum", gold, "first", u.settings.containsKey("firstSeat") ? 1 : 0, "enable", 1);
        });
        // After the caller's seat change: the room is told the couples (accepted relations) both seated now, as
        // CoupleOnMicInfo rows (MicCpInfoRoute; an empty list clears the seats' couple marks).
        s.auth("/cp-center/cp/pushMicCpInfo", r -> {
            Room room = st.room(r.lng("roomId", 0));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Store.Relation x : st.relations.values()) {
                if (x.status != FamilyApi.ACCEPTED || !room.seats.containsValue(x.sendUid) || !room.seats.containsValue(x.receiveUid)) continue;
                for (long uid : new long[]{x.sendUid, x.receiveUid}) out.add(m("uid", uid, "relationId", x.id, "relationType", x.relationType, "level", x.intimacy));
            }
            st.socket.pushRoute(room, "MicCpInfoRoute", m("custom", m("data", BackendServer.GSON.toJson(out))));
            return out;
        });
        // An admin's room refresh (the function panel's item 1000): every other user connected now is told the room is
        // open (NewOpenRoomNoticeRoute, as a live's start tells them); the answer lists no banners.
        s.auth("/room-center/room/boardCastNotice", r -> {
            Room room = manageable(st, r);
            st.socket.pushAllBut(room.uid, "NewOpenRoomNoticeRoute", m("custom", m("data", BackendServer.GSON.toJson(openNotice(st, room)))));
            return List.of();
        });
        // The room's area board (RoomRankingBean): the open rooms of its owner's region ranked by the gifts given in
        // them this period (dataType 1 hour, 2 day, 3 week, 4 ten days, 5 month), all from the first (the board's head
        // shows the first three of rankVoList, its list the rest: RankingRoomListAdapter drops three), the top three
        // again in top3RankVoList; myRankRoomInfo the room's own row. The home rankings' room tabs name no room: their
        // board is the open rooms of a type (3 voice, 1 live).
        for (String path : List.of("/room-center/room/getAreaRoomBoard", "/home-center/rank/getAreaRoomBoard")) s.auth(path, r -> {
            Room mine = r.lng("roomId", 0) > 0 ? st.room(r.lng("roomId", 0)) : null;
            long now = System.currentTimeMillis();
            long[] span = rankPeriod(r.num("dataType", 2), now);
            String region = mine == null ? null : st.user(mine.uid).region;
            Map<Long, Long> totals = new HashMap<>();
            for (Room x : st.rooms.values()) if (x == mine || x.open && (mine == null ? x.type == r.num("type", 3) : region.equals(st.user(x.uid).region))) totals.put(x.roomId, 0L);
            for (Map<String, Object> g : st.giftRecords) {
                Object id = g.get("roomId");
                if (totals.containsKey(id) && ((Number) g.get("createTime")).longValue() >= span[0])
                    totals.merge((Long) id, ((Number) g.get("goldPrice")).longValue() * ((Number) g.get("giftNum")).longValue(), Long::sum);
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            Map<String, Object> me = null;
            for (Map.Entry<Long, Long> e : totals.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).toList()) {
                Room x = st.rooms.get(e.getKey());
                long prev = rows.isEmpty() ? e.getValue() : (Long) rows.get(rows.size() - 1).get("totalNum");
                Map<String, Object> row = m("type", x.type, "rank", rows.size() + 1, "title", x.title, "avatar", x.cover.isEmpty() ? st.user(x.uid).avatar : x.cover,
                        "totalNum", e.getValue(), "uid", x.uid, "roomId", x.roomId, "distance", prev - e.getValue());
                rows.add(row);
                if (x == mine) me = row;
            }
            return m("top3RankVoList", rows.subList(0, Math.min(3, rows.size())), "rankVoList", rows,
                    "myRankRoomInfo", me, "currentTimestamp", now, "timeList", List.of(), "endTimestamp", span[1]);
        });
        // The Home Like page's row of the people the caller follows who are in a room now (HomeRecommendData).
        s.auth("/room-center/recommendation/relationShip/recommendation", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long uid : st.user(r.uid).following) {
                Room in = st.roomOfMember(uid);
                User u = st.user(uid);
                if (in != null && in.open) out.add(m("roomId", in.roomId, "uid", uid, "user", m("uid", uid, "nick", u.nick, "avatar", u.avatar)));
            }
            return m("enableDisplay", !out.isEmpty(), "recommendations", out, "tagName", null);
        });
        s.auth("/room-center/videoRoomCharm/clearRoomCharm", clearCharm);
        s.auth("/room-center/role/clearPubScreenMsg", r -> {
            Room room = manageable(st, r);
            room.chat.clear();
            st.socket.pushRoute(room, "ClearPubScreenMsg", m());
            return null;
        });

        // ---- seats over HTTP (lock, mute, invite) ----
        s.auth("/room-center/audio/micOperate", r -> {
            Room room = manageable(st, r);
            int key = r.num("position", r.num("key", 0));
            int op = r.num("type", r.num("operateType", r.num("opType", 0)));
            // 1 lock seat, 2 unlock seat, 3 mute seat, 4 unmute seat
            switch (op) {
                case 1 -> room.posState.put(key, 1);
                case 2 -> room.posState.put(key, 0);
                case 3 -> room.micState.put(key, 1);
                case 4 -> room.micState.put(key, 0);
                default -> throw new ApiError(400, "unknown seat operation " + op);
            }
            st.socket.pushRoute(room, "QueueMicUpdateNotice", m("key", key, "mic_info", BackendServer.GSON.toJson(st.micInfo(room, key))));
            return st.micInfo(room, key);
        });
        BackendServer.Handler invite = r -> {
            Room room = manageable(st, r);
            long target = r.lngAny(0, "targetUid", "inviteUid", "uid");
            if (!room.members.contains(target)) throw new ApiError(ROOM_MISSING, "the user is not in the room");
            int key = r.num("position", r.num("key", firstFreeSeat(room)));
            st.socket.pushUser(target, "InviteUpMicNotice", m("room_id", String.valueOf(room.roomId), "key", key, "uid", target, "op_uid", r.uid));
            return m("key", key, "uid", target);
        };
        s.auth("/room-center/audio/inviteUpMic", invite);
        s.auth("/room-center/micJoin/inviteUpMic", invite);
        s.auth("/room-center/micCommon/inviteUpMicConfirm", r -> m("agree", r.num("agree", r.num("type", 1)) == 1));
        s.auth("/room-center/audio/updateAudioMode", r -> {
            Room room = manageable(st, r);
            room.audioModeType = r.num("audioModeType", r.num("type", room.audioModeType));
            // The seats beyond the new count are freed: their users are moved off (the app's AudioModeRoute handling), each
            // seat pushed as left after the mode, as a down-mic pushes it
            Map<Integer, Long> freed = new HashMap<>(room.seats);
            freed.keySet().removeIf(k -> k < Store.seats(room) - 1);
            room.seats.keySet().removeAll(freed.keySet());
            st.socket.pushRoute(room, "ChatRoomInfoUpdated", m("room_info", st.roomInfo(room, 0)));
            st.socket.pushRoute(room, "AudioModeRoute", m("custom", m("data", BackendServer.GSON.toJson(m("currentTime", System.currentTimeMillis(),
                    "roomId", room.roomId, "newAudioModeType", room.audioModeType)))));
            freed.forEach((k, uid) -> st.socket.pushRoute(room, "QueueMemberUpdateNotice", m("type", 2, "key", k, "value", st.member(st.user(uid), room))));
            return st.roomInfo(room, r.uid);
        });

        // ---- roles, kicks, mutes ----
        // Role types: 1 manager (the room's managers), 2 host, 3 accompany; each change is pushed on its
        // route (type 1 added, 2 removed) and kept as a RoomRoleRecord (flag 1 added, 0 removed).
        s.auth("/room-center/role/addRoomRoleUser", r -> {
            Room room = owned(st, r);
            long target = r.lngAny(0, "targetUid", "roleUid", "uid");
            st.user(target);
            roles(room, r.num("type", 1)).add(target);
            roleChanged(st, room, r, target, 1);
            return null;
        });
        s.auth("/room-center/role/deleteRoomRoleUser", r -> {
            Room room = owned(st, r);
            long target = r.lngAny(0, "targetUid", "roleUid", "uid");
            if (!roles(room, r.num("type", 1)).remove(target)) throw new ApiError(404, "the user does not hold this role");
            roleChanged(st, room, r, target, 0);
            return null;
        });
        s.auth("/room-center/role/getRoomRoleUserList", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            return Store.map(roles(room, r.num("type", 1)), u -> player(st, st.user(u), r.uid));
        });
        s.auth("/room-center/role/getOperateRecordList", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            int type = r.num("type", 1);
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : room.roleRecords) if (x.get("type").equals(type)) out.add(0, x);
            return Store.page(out, r.page(), r.pageSize());
        });
        s.auth("/room-center/role/getMyManageRoomList", r -> Store.map(openRooms(st, x -> x.managers.contains(r.uid)), x -> homeRoom(st, x, r.uid)));
        s.auth("/home-center/home/getMyManagerRoom", r -> m("list", Store.map(openRooms(st, x -> x.managers.contains(r.uid) || x.uid == r.uid), x -> homeRoom(st, x, r.uid))));
        s.auth("/room-center/role/deleteMyManageRoom", r -> {
            st.room(r.lngAny(0, "roomId", "roomUid")).managers.remove(r.uid);
            return null;
        });
        s.auth("/room-center/role/markBlackListOrKickMember", r -> {
            Room room = manageable(st, r);
            long target = r.lngAny(0, "targetUid", "kickUid", "uid");
            if (target == room.uid) throw new ApiError(RoomSocket.NO_RIGHT, "the owner cannot be removed");
            // SettingCtrl's type 1 blacks the user, its type 0 takes them off the black list; ChairCtrl's type 2 kicks them out
            int type = r.num("type", 2);
            if (type == 0) {
                if (!room.blacklist.remove(target)) throw new ApiError(404, "the user is not on the black list");
                return null;
            }
            boolean black = type == 1;
            if (black) room.blacklist.add(target);
            // RoomKickOutRecord, newest first
            User t = st.user(target), op = st.user(r.uid);
            room.kickRecords.add(0, m("avatar", t.avatar, "nick", t.nick, "no", t.userNo, "operateNick", op.nick, "operateNo", op.userNo, "timestamp", System.currentTimeMillis()));
            st.socket.pushRoute(room, black ? "ChatRoomMemberBlackAdd" : "ChatRoomMemberKicked",
                    m("uid", target, "reason_msg", black ? "you were blocked from the room" : "you were removed from the room", "online_num", room.members.size() - 1));
            st.socket.leave(room, target);
            return null;
        });
        s.auth("/room-center/role/getKickRoomList", r -> Store.page(st.room(r.lngAny(0, "roomId", "roomUid")).kickRecords, r.page(), r.pageSize()));
        s.auth("/imroom/v2/fetchRoomBlackList", r -> {
            // SettingCtrl's query (room_id, limit, latest_id: the cursor the page before answered, 0 first) in RoomBlack's fields
            List<Long> all = new ArrayList<>(st.room(r.lngAny(0, "room_id")).blacklist);
            int from = (int) Math.min(all.size(), r.lng("latest_id", 0)), to = (int) Math.min(all.size(), from + r.lng("limit", 20));
            return m("latest_id", to, "total", all.size(), "list", Store.map(all.subList(from, to), u -> st.userInfo(st.user(u), r.uid)));
        });
        s.auth("/room-center/role/userBlockedRoom", r -> m("blocked", st.room(r.lngAny(0, "roomId", "roomUid")).blacklist.contains(r.lngAny(r.uid, "targetUid", "uid"))));
        BackendServer.Handler mute = r -> {
            Room room = manageable(st, r);
            long target = r.lngAny(0, "targetUid", "muteUid", "uid");
            boolean on = r.num("type", r.num("mute", r.num("is_mute", 1))) == 1 || "true".equals(r.str("isMute"));
            if (on) room.muted.add(target);
            else room.muted.remove(target);
            st.socket.pushRoute(room, "MuteSendPubScreenMsg", m("uid", target, "custom", m("second", on ? 1 : 0)));
            return m("mute", on);
        };
        s.auth("/room-center/role/muteSendScreenMsg", mute);
        s.auth("/imroom/v1/markChatRoomMute", mute);
        s.auth("/room-center/role/getMuteUserList", r -> Store.map(st.room(r.lngAny(0, "roomId", "roomUid")).muted, u -> st.userInfo(st.user(u), r.uid)));
        s.auth("/imroom/v1/fetchChatRoomMuteList", r -> Store.map(st.room(r.lngAny(0, "roomId", "roomUid")).muted, u -> st.userInfo(st.user(u), r.uid)));
        s.auth("/room-center/role/predicateMuteState", r -> st.room(r.lngAny(0, "roomId", "roomUid")).muted.contains(r.lngAny(r.uid, "targetUid", "uid")));
        s.auth("/room-center/role/searchUserByNo", r -> {
            User u = st.findLogin(r.need("userNo", "erbanNo", "key"));
            if (u == null) throw new ApiError(404, "user not found");
            // SettingCtrl's search reads a list of RoomPlayer
            return List.of(player(st, u, r.uid));
        });

        // ---- room switches: each stores its parameters on the room and answers the room's settings ----
        for (String p : new String[]{"room/toggleState", "room/toggleStateV2", "room/screenshotSwitch", "switchRoomVibe", "room/updateMicCondition",
                "room/changeVideoQuality", "micJoin/setMicGoldSkin",
                "micJoin/updateCameraModel", "room/screenCap/open", "room/screenCap/close", "videoRoomCharm/saveRoomCharmTarget"}) {
            String name = p.substring(p.lastIndexOf('/') + 1);
            s.auth("/room-center/" + p, r -> {
                Room room = manageable(st, r);
                r.params.forEach((k, v) -> {
                    if (!k.matches("ticket|token|roomId|roomUid|uid")) room.settings.put(name.replace("close", "open") + "." + k, name.equals("close") ? "0" : v);
                });
                return roomSettings(room);
            });
        }
        // The auto seat switch (modelType 1 on): each applicant is seated at once while on; pushed to the room (RoomAutoMic).
        s.auth("/room-center/micJoin/updateAutoUpMic", r -> {
            Room room = manageable(st, r);
            room.settings.put("autoUpMic", String.valueOf(r.num("modelType", 0)));
            st.socket.pushRoute(room, "LianmaiV4AutoUpRoute", m("custom", m("data", BackendServer.GSON.toJson(m("autoUpMic", autoUpMic(room))))));
            return null;
        });
        s.auth("/room-center/micJoin/queryAutoUpMic", r -> autoUpMic(st.room(r.lngAny(0, "roomId", "roomUid")))); // MicModeCtrl reads the number
        // The owner's say-hi switch (op 1 on), the expand info's hiSwitch; SettingCtrl reads a Boolean.
        s.auth("/room-center/hi/updateHiSwitch", r -> {
            manageable(st, r).settings.put("hiSwitch", String.valueOf(r.num("op", 0)));
            return true;
        });
        for (String p : new String[]{"room/getRoomDeployState", "room/getRoomDeployStateV2", "room/screenCap/get"}) {
            s.auth("/room-center/" + p, r -> {
                long id = r.lngAny(0, "roomId", "roomUid");
                Room room = id == 0 ? st.roomOf(r.uid) : st.room(id);
                if (room == null) throw new ApiError(ROOM_MISSING, "no such room");
                Map<String, Object> out = roomSettings(room);
                if (p.endsWith("V2")) out.putAll(seatState(st, room));
                return out;
            });
        }

        // ---- say-hi: the room's newcomers of the last HI_SECONDS (RoomHiInfo), each greeted once by each member ----
        s.auth("/room-center/hi/callHiConfig", r -> m("callHiValidSec", HI_SECONDS, "drawUrl", "", "newInviteMic", 0, "openDraw", 0));
        s.auth("/room-center/hi/getHiList", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            List<Map<String, Object>> vos = new ArrayList<>();
            for (long uid : room.members) {
                if (uid == r.uid || System.currentTimeMillis() - room.entered.getOrDefault(uid, 0L) > HI_SECONDS * 1000L) continue;
                Map<String, Object> member = st.member(st.user(uid), room);
                member.put("canHi", room.greeted.contains(r.uid + "." + uid) ? 0 : 1);
                member.put("canInviteMic", RoomSocket.canManage(room, r.uid) && !room.seats.containsValue(uid) ? 1 : 0);
                vos.add(member);
            }
            return m("hasMore", 0, "pageNum", r.page(), "maxId", 0, "vos", Store.page(vos, r.page(), r.pageSize()));
        });
        s.auth("/room-center/hi/callHi", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            long to = r.lngAny(0, "toUid", "uid");
            if (!room.members.contains(to)) throw new ApiError(ROOM_MISSING, "this user is not in the room");
            if (!room.greeted.add(r.uid + "." + to)) throw new ApiError(400, "you already said hi to this user");
            // The greeting on the room's public screen: a RoomScreen row of text (ScreenFactory)
            String text = st.user(r.uid).nick + " says hi to " + st.user(to).nick;
            st.socket.pushRoute(room, "PublicScreenRouteForCallHi", m("custom", m("data", m("anchorUid", room.uid, "userUid", r.uid, "bubbleUrl", "",
                    "bubbleEdgeInsets", "", "schemeRoute", "", "contents", List.of(m("type", 0, "color", "#FFFFFF", "text", text, "imageUrl", "", "imageWidth", 0, "imageHeight", 0))))));
            return m("valid", 1, "uid", to);
        });

        // ---- room covers: the anchor's (LiveCoverInfo), kept with the user: the create screen adds one before its room exists ----
        s.auth("/room-center/room/cover/coverList", r -> covers(st, r.uid));
        s.auth("/room-center/room/cover/insert", r -> {
            long id = st.nextId();
            st.user(r.uid).settings.put("cover." + id, r.strOr("cover", ""));
            return cover(st, r.uid, id);
        });
        s.auth("/room-center/room/cover/new/use", r -> {
            Room room = owned(st, r);
            String url = st.user(r.uid).settings.get("cover." + r.need("coverId", "id"));
            if (url == null) throw new ApiError(404, "no such cover");
            room.cover = url;
            return url;
        });
        s.auth("/room-center/room/cover/remove", r -> {
            for (String id : r.need("coverIds", "coverId", "id").split(",")) {
                if (st.user(r.uid).settings.remove("cover." + id.trim()) == null) throw new ApiError(404, "no such cover");
            }
            return null;
        });

        // ---- co-host queue (lianMai and micJoin): apply, agree or refuse, finish; each change pushed to the room as
        // LianmaiCommonV4Route (RoomMicChangeInfo: the applicants waiting, and the user who went up (1) or down (2)) ----
        for (String base : new String[]{"/room-center/lianMai/", "/room-center/micJoin/"}) {
            s.auth(base + "applyLianmai", r -> {
                Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
                if (!room.members.contains(r.uid)) throw new ApiError(ROOM_MISSING, "not in the room");
                boolean auto = autoUpMic(room) == 1;
                if (auto && "2".equals(room.settings.get("lianmai." + r.uid))) return null; // seated already, on their seat
                room.settings.put("lianmaiType." + r.uid, r.strOr("type", "1"));
                if (auto) seat(st, room, r.uid); // auto seat: seated at once, as the anchor's agreement seats them
                else room.settings.put("lianmai." + r.uid, "1");
                pushMicChange(st, room, r.uid, auto ? 1 : 0); // gone up (1), or waiting (0)
                return null;
            });
            s.auth(base + "agreApplyLianmai", r -> lianMaiAnswer(st, r, "2"));
            s.auth(base + "refusalApplyLianmai", r -> lianMaiAnswer(st, r, null));
            s.auth(base + "finishLianmai", r -> {
                Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
                long target = r.lngAny(r.uid, "targetUid", "lianMaiUid", "uid");
                if (target != r.uid && !RoomSocket.canManage(room, r.uid)) throw new ApiError(RoomSocket.NO_RIGHT, "only the owner can end another co-host");
                if (room.settings.remove("lianmai." + target) != null) pushMicChange(st, room, target, 2);
                return null;
            });
            s.auth(base + "finishAll", r -> {
                Room room = manageable(st, r);
                room.settings.keySet().removeIf(k -> k.startsWith("lianmai."));
                room.micMode = 0; // plain live, as the app's finish-all push leaves it (MicModeCtrl.resetVideoInfo)
                st.socket.pushRoute(room, "LianmaiV4FinishAllRoute", m());
                return null;
            });
            s.auth(base + "lianMaiUsers", r -> applicants(st, st.room(r.lngAny(0, "roomId", "roomUid"))));
            for (String op : new String[]{"openMic", "closeMic", "openSeat", "closeSeat"}) {
                s.auth(base + op, r -> {
                    Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
                    long target = r.lngAny(r.uid, "targetUid", "lianMaiUid", "uid");
                    if (target != r.uid && !RoomSocket.canManage(room, r.uid)) throw new ApiError(RoomSocket.NO_RIGHT, "only the owner can do this");
                    room.settings.put((op.endsWith("Mic") ? "lianmaiMic." : "lianmaiSeat.") + target, op.startsWith("open") ? "0" : "1");
                    return lianMaiUser(st, room, target);
                });
            }
        }
        s.auth("/room-center/lianMai/openLianMai", r -> {
            Room room = manageable(st, r);
            room.settings.put("lianmaiOpen", r.strOr("state", r.strOr("open", "1")));
            return roomSettings(room);
        });

        // ---- home room lists ----
        s.auth("/home-center/home/getPopularRoomList", r -> pageRooms(st, r, x -> true, "popularRoomList"));
        s.auth("/home-center/global/roomList", r -> globalList(st, r, x -> true));
        s.auth("/home-center/global/countryRoomList", r -> {
            String c = r.str("shortName", "country", "region");
            return globalList(st, r, x -> c == null || c.equalsIgnoreCase(st.user(x.uid).region));
        });
        s.auth("/home-center/global/tagRoomList", r -> {
            int tag = r.num("tagId", 0);
            return globalList(st, r, x -> tag == 0 || x.tagId == tag);
        });
        // The hall's page of one home tab (HomeLiveRoomListFragment): the tab's rooms (voice, video, new users' or all),
        // narrowed by the region, country, room tag and gender the page sends; paged by the cursor "value"; the tab's uiType.
        s.auth("/home-center/homeRoom/queryRoomsUniversal", r -> {
            long home = r.lng("homeTagId", 15);
            String region = r.strOr("region", "all"), country = r.strOr("shortName", "");
            int tag = r.num("roomTagId", 0), gender = r.num("gender", 0);
            List<Room> rooms = openRooms(st, x -> (home != 11 || x.type == 3) && (home != 12 || x.type == 1) && (home != 13 || st.user(x.uid).newUser)
                    && (region.equals("all") || region.equalsIgnoreCase(st.user(x.uid).region)) && (country.isEmpty() || country.equalsIgnoreCase(st.user(x.uid).region))
                    && (tag == 0 || x.tagId == tag) && (gender == 0 || st.user(x.uid).gender == gender));
            int page = (int) r.lngAny(1, "value");
            int uiType = 1;
            for (Object[] t : HOME_TAGS) if ((long) t[0] == home) uiType = (int) t[2];
            return m("list", Store.map(Store.page(rooms, page, r.pageSize()), x -> homeRoom(st, x, r.uid)), "isEnd", page * r.pageSize() >= rooms.size(),
                    "value", String.valueOf(page + 1), "uiType", uiType);
        });
        // ---- games: a room's owner opens one of the catalogue's games in it (EntranceCtrl's open/close); the games tab
        // lists the catalogue (HomeGameData) and the open rooms playing one (HomeGameRecommend) ----
        s.auth("/room-center/room/openGame", r -> {
            String id = r.need("gameId");
            if (game(id) == null) throw new ApiError(404, "no game " + id);
            return manageable(st, r).gameId = id;
        });
        s.auth("/room-center/room/closeGame", r -> manageable(st, r).gameId = "");
        s.auth("/home-center/home/gameListNew", r -> Store.map(List.of(GAMES), g -> {
            long rooms = openRooms(st, x -> x.gameId.equals(g[0])).size();
            return m("gameId", g[0], "name", g[1], "gameSource", Integer.parseInt(g[2]), "icon", "", "buttonIcon", "", "gameBg", null, "gameIcon", null,
                    "matchDesc", "Matching", "playDesc", rooms + " rooms playing", "sessionDesc", "");
        }));
        s.auth("/home-center/home/recommendGameRoom", r -> Store.map(Store.page(openRooms(st, x -> !x.gameId.isEmpty()), r.page(), r.pageSize()), x -> gameRoom(st, x)));
        s.auth("/home-center/home/randomGameRoom", r -> {
            List<Room> playing = openRooms(st, x -> x.gameId.equals(r.need("gameId")));
            if (playing.isEmpty()) throw new ApiError(ROOM_MISSING, "no room plays this game");
            return gameRoom(st, playing.get((int) (Math.random() * playing.size())));
        });
        // The last game winners: no game reports its result to the stand-in; whether the caller is on the game white list.
        s.auth("/room-extend/gameWinner/queryLastGameWinner", r -> m("lastTopWinner", null, "scrollWinners", List.of(), "showSec", 0, "ifGameWhite", st.user(r.uid).gameWhite));
        // The search screen's suggestions, in SearchRecommendData's fields.
        s.auth("/home-center/home/getPopularRoomListForSearch", r -> m("popularRoomList",
                Store.map(Store.page(openRooms(st, x -> true), 1, 20), x -> homeRoom(st, x, r.uid)), "isEnd", true, "value", ""));
        for (String p : new String[]{"home/getTagRoomList", "home/getRookieRoomList", "recommend/room"}) {
            s.auth("/home-center/" + p, r -> {
                int tag = r.num("tagId", 0);
                boolean rookie = p.contains("Rookie");
                return pageRooms(st, r, x -> (tag == 0 || x.tagId == tag) && (!rookie || st.user(x.uid).newUser), "list");
            });
        }
        // The live room's pager (RoomVideoCtrl.loadVideoPage): open video rooms (type 1) in RoomVideoData's roomList.
        s.auth("/home-center/home/video/list", r -> pageRooms(st, r, x -> x.type == 1, "roomList"));
        s.auth("/home-center/home/getHomeIndex", r -> m("tagList", tags(), "list", Store.map(Store.page(openRooms(st, x -> true), 1, 20), x -> homeRoom(st, x, r.uid))));
        s.auth("/home-center/home/recommendRoomBanner", r -> Store.map(Store.page(openRooms(st, x -> x.uid != r.uid), 1, 5), x -> homeRoom(st, x, r.uid)));
        s.auth("/home-center/home/recommendExcellentAnchor", r -> Store.map(Store.page(openRooms(st, x -> x.uid != r.uid && x.members.contains(x.uid)), 1, 10), x -> homeRoom(st, x, r.uid)));
        // New streamers (NewStreamUserNoticeRsp): the rooms others opened, newest first, each its last open's notice (messageId
        // the room's id), a page of 20 before the cursor lastMessageId (0 or less: from the newest); one room a user.
        s.auth("/room-extend/openRoom/queryLastNewOpenNotice", r -> {
            long before = r.lng("lastMessageId", 0);
            List<Room> opened = new ArrayList<>();
            for (Room x : st.rooms.values()) if (x.uid != r.uid && (before <= 0 || x.roomId < before)) opened.add(x);
            opened.sort(Comparator.comparingLong((Room x) -> -x.roomId));
            List<Room> page = Store.page(opened, 1, 20);
            return m("hasMore", opened.size() > page.size() ? 1 : 0, "lastMessageId", page.isEmpty() ? before : page.get(page.size() - 1).roomId,
                    "vos", Store.map(page, x -> openNotice(st, x)));
        });
        // CheckUserLiveState: whether the user is live in their open room now.
        s.auth("/room-extend/openRoom/ifOpeningRoom", r -> {
            Room x = st.roomOf(r.lngAny(0, "toUid", "uid"));
            boolean living = x != null && x.open && x.members.contains(x.uid);
            return m("living", living ? 1 : 0, "roomId", x == null ? 0 : x.roomId, "roomType", x == null ? null : x.type, "roomUid", x == null ? 0 : x.uid);
        });
        s.auth("/auth-center/registerData/recommendRoom", r -> Store.map(Store.page(openRooms(st, x -> x.uid != r.uid), 1, 1), x -> homeRoom(st, x, r.uid)).stream().findFirst().orElse(null));
        s.auth("/auth-center/registerData/recommendRoomForCampaign", r -> Store.map(Store.page(openRooms(st, x -> x.uid != r.uid), 1, 1), x -> homeRoom(st, x, r.uid)).stream().findFirst().orElse(null));
        // The owners of open rooms, as HomeEvent.OnRecommendAnchor's anchors; a new user is shown that page only when there are some.
        s.auth("/auth-center/registerData/recommendAnchorList", r -> m("anchors", Store.map(Store.page(openRooms(st, x -> x.uid != r.uid), 1, 12), x -> st.attention(st.user(x.uid), r.uid))));
        s.auth("/auth-center/registerData/followPageABTest", r -> m("testFlag", openRooms(st, x -> x.uid != r.uid).isEmpty() ? 0 : 1));
        s.auth("/home-center/home/getTagList", r -> tags());
        s.auth("/home-center/home/getTagListV1", r -> tags());
        s.auth("/home-center/global/getTagList", r -> tags());
        s.auth("/home-center/home/getTagListV3", r -> tags());
        // HomeRoomTagInfo: the hall's home tabs, the room tags, and "all" with the regions of the open rooms' owners.
        s.auth("/home-center/homeRoom/getTagListV4", r -> {
            List<Map<String, Object>> home = new ArrayList<>(), regions = new ArrayList<>(List.of(m("region", "all", "regionName", "All", "flag", "")));
            for (Object[] t : HOME_TAGS) home.add(m("id", t[0], "name", t[1], "uiType", t[2]));
            for (Room x : openRooms(st, x -> true)) {
                String reg = st.user(x.uid).region;
                if (!reg.isEmpty() && regions.stream().noneMatch(g -> reg.equals(g.get("region")))) regions.add(m("region", reg, "regionName", reg, "flag", ""));
            }
            return m("homeTagVos", home, "roomTagVos", tags(), "regions", regions);
        });
        // The backend's countries, in HomeCountry's fields (the user's own set) and CountryTagInfo's.
        BackendServer.Handler countries = r -> Store.map(List.of(AuthApi.COUNTRIES), c -> m("abbreviation", c[0], "country", c[0],
                "hasBeenSet", c[0].equals(st.user(r.uid).region), "shortName", c[0], "fullName", c[1], "flag", ""));
        for (String p : new String[]{"global/countryList", "home/getCountryList", "home/partition/getRegionList"}) s.auth("/home-center/" + p, countries);
        // The country picked on the country screen is the user's.
        s.auth("/home-center/home/siteCountry", r -> st.user(r.uid).region = r.need("countryCode"));
        s.auth("/home-center/home/getMineHomeInfo", r -> {
            List<Map<String, Object>> items = new ArrayList<>();
            Room mine = st.roomOf(r.uid);
            items.add(m("type", 1, "itemType", 1, "moreData", false, "list", mine == null ? List.of() : List.of(homeRoom(st, mine, r.uid))));
            List<Map<String, Object>> followed = Store.map(openRooms(st, x -> st.user(r.uid).following.contains(x.uid)), x -> homeRoom(st, x, r.uid));
            items.add(m("type", 2, "itemType", 2, "moreData", false, "list", followed));
            List<Map<String, Object>> visited = new ArrayList<>();
            for (long id : st.user(r.uid).visitedRooms) if (st.rooms.containsKey(id)) visited.add(homeRoom(st, st.rooms.get(id), r.uid));
            items.add(m("type", 3, "itemType", 3, "moreData", false, "list", visited));
            return items;
        });
        s.auth("/home-center/home/getFollowRoomList", r -> {
            List<Room> rooms = openRooms(st, x -> st.user(r.uid).following.contains(x.uid));
            int from = (int) r.lngAny(0, "value");
            List<Room> page = Store.page(rooms.subList(Math.min(from, rooms.size()), rooms.size()), 1, r.pageSize());
            return m("roomList", Store.map(page, x -> homeRoom(st, x, r.uid)), "isEnd", from + page.size() >= rooms.size(), "value", String.valueOf(from + page.size()));
        });
        s.auth("/home-center/home/getBrowseRoomList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : st.user(r.uid).visitedRooms) if (st.rooms.containsKey(id)) out.add(homeRoom(st, st.rooms.get(id), r.uid));
            return m("roomList", out, "items", out, "isEnd", true, "value", "");
        });
        s.auth("/home-center/global/micSeatList", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (long id : r.ids("roomIds")) {
                Room x = st.rooms.get(id);
                if (x != null) out.add(m("roomId", id, "micUserList", st.seatedUsers(x), "onlineNum", x.members.size()));
            }
            return out;
        });
    }

    static final int ROOM_MISSING = 200204;
    /** How long a newcomer can be greeted (RoomHiConfig.callHiValidSec). */
    static final int HI_SECONDS = 300;

    static void applySettings(Room room, Req r) {
        String v;
        if ((v = r.str("title", "roomTitle")) != null) room.title = v;
        // Either key, an empty one clearing the password (str(key, def) would take "roomPwd" as the default).
        if (r.params.containsKey("password") || r.params.containsKey("roomPwd")) room.password = r.str(new String[]{"password", "roomPwd"}) == null ? "" : r.str(new String[]{"password", "roomPwd"});
        if ((v = r.str("cover")) != null) room.cover = v;
        if ((v = r.str("playInfo", "notice", "roomDesc")) != null) room.notice = v;
        if ((v = r.str("backPic")) != null) room.backPic = v;
        // bgId 0: no background picked (the create screen sends its themeId, 0 until one is chosen); a custom one is the setter's (useCustomBg).
        if (r.num("bgId", 0) != 0 && r.num("customizeBg", 0) != 1) {
            int bgId = r.num("bgId", 0);
            int[] bg = null;
            for (int[] x : BGS) if (x[0] == bgId) bg = x;
            if (bg == null) throw new ApiError(400, "no background " + bgId);
            if (level(room) < bg[1]) throw new ApiError(RoomSocket.NO_RIGHT, "the room's level is below this background's");
            room.bgId = bgId;
            room.backPic = bgPic(r, bgId);
            room.customizeBg = r.lng("customizeBg", 0);
        }
        if (r.str("type") != null) room.type = r.num("type", room.type);
        if (r.str("audioModeType") != null) room.audioModeType = r.num("audioModeType", 0);
        if (r.str("tagId") != null) {
            room.tagId = r.num("tagId", 0);
            room.tagName = "";
            for (String[] t : TAGS) if (t[0].equals(String.valueOf(room.tagId))) room.tagName = t[1];
        }
    }

    /** The room takes a custom background of the user's, owned and its picture uploaded. */
    static void useCustomBg(User u, Room room, String bgId) {
        String pic = u.settings.get("background." + bgId + ".pic");
        if (pic == null || Long.parseLong(u.settings.getOrDefault("own.background." + bgId, "0")) < System.currentTimeMillis())
            throw new ApiError(404, "you have no such background with its picture");
        room.bgId = Long.parseLong(bgId);
        room.backPic = pic;
        room.customizeBg = 1;
    }

    /** The system room backgrounds: id, the room level each needs and its picture's colour (a plain placeholder). */
    static final int[][] BGS = {{1, 1, 0x1565C0}, {2, 1, 0x6A1B9A}, {3, 3, 0xC62828}, {4, 5, 0xEF6C00}};
    static final String BG_IMAGES = "/room-center/room/bg/image/";

    /** The system room frames: id and the room level each needs. */
    static final int[][] FRAMES = {{1, 1}, {2, 1}, {3, 4}};

    /** A system background's picture, served here (registered with the backgrounds' list). */
    static String bgPic(Req r, int bgId) {
        return "http://" + r.headers.get("host") + BG_IMAGES + bgId + ".png";
    }

    /** A phone-shaped picture of one solid colour, as a PNG file. */
    static byte[] solidPng(int rgb) {
        java.awt.image.BufferedImage picture = new java.awt.image.BufferedImage(90, 160, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = picture.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, 90, 160);
        g.dispose();
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            javax.imageio.ImageIO.write(picture, "png", out);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    /** A live day counts as valid (LiveRecord.vaild) from this many minutes, the stand-in's own rule. */
    static final int VALID_MINUTES = 60;

    /**
     * A new live session of the room: its liveId is its start; audience and fans are counted from it. Every other user
     * connected now is told the owner opened their room (NewOpenRoomNoticeRoute, the messages tab's new-streamer entry).
     */
    static void startLive(Store st, Room room) {
        room.openedAt = System.currentTimeMillis();
        room.audience.clear();
        room.fansAtOpen = st.fansOf(room.uid);
        room.opens++;
        st.socket.pushAllBut(room.uid, "NewOpenRoomNoticeRoute", m("custom", m("data", BackendServer.GSON.toJson(openNotice(st, room)))));
    }

    /** StreamUser: the room's last open (firstOpen 1 if it was its first), its owner, its sessions and the diamonds given in it. */
    static Map<String, Object> openNotice(Store st, Room x) {
        User o = st.user(x.uid);
        return m("messageId", x.roomId, "uid", o.uid, "userNo", o.userNo, "nick", o.nick, "avatar", o.avatar, "timeMs", x.openedAt == 0 ? x.createTime : x.openedAt,
                "firstOpen", x.opens <= 1 ? 1 : 0, "liveNum", Math.max(1, x.opens), "liveSec", (System.currentTimeMillis() - x.createTime) / 1000,
                "liveDiamond", x.contributions.values().stream().mapToLong(Long::longValue).sum());
    }

    /** What each sender gave the owner in the room in its current or last session. */
    static Map<Long, Long> liveGifts(Store st, Room room) {
        Map<Long, Long> out = new HashMap<>();
        long end = room.open ? Long.MAX_VALUE : room.closedAt;
        for (Map<String, Object> g : st.giftRecords) {
            long at = ((Number) g.get("createTime")).longValue();
            if (Long.valueOf(room.roomId).equals(g.get("roomId")) && Long.valueOf(room.uid).equals(g.get("targetUid")) && at >= room.openedAt && at <= end) {
                out.merge((Long) g.get("uid"), ((Number) g.get("goldPrice")).longValue() * ((Number) g.get("giftNum")).longValue(), Long::sum);
            }
        }
        return out;
    }

    /** RoomRecordData of the room's current or last session. */
    static Map<String, Object> liveData(Store st, Room room) {
        long now = System.currentTimeMillis();
        Map<Long, Long> gifts = liveGifts(st, room);
        return m("audiences", room.audience.size(), "diamonds", gifts.values().stream().mapToLong(Long::longValue).sum(), "fans", st.fansOf(room.uid) - room.fansAtOpen,
                "liveMs", (room.open ? now : room.closedAt) - room.openedAt, "liveStartMs", room.openedAt, "sendUsers", gifts.size(), "sysTime", now);
    }

    static int level(Room room) {
        return 1 + (int) (room.charmTotal / 10000);
    }

    static List<Map<String, Object>> tags() {
        List<Map<String, Object>> out = new ArrayList<>();
        for (String[] t : TAGS) out.add(m("tagId", Integer.parseInt(t[0]), "id", Integer.parseInt(t[0]), "tagName", t[1], "name", t[1], "globalColor", ""));
        return out;
    }

    static java.util.Set<Long> roles(Room room, int type) {
        return type == 1 ? room.managers : room.roles.computeIfAbsent(type, k -> new java.util.LinkedHashSet<>());
    }

    /** A user as RoomPlayer reads them: its `no` is the shown ID. */
    static Map<String, Object> player(Store st, User u, long viewer) {
        Map<String, Object> p = st.userInfo(u, viewer);
        p.put("no", u.userNo);
        return p;
    }

    static final String[] ROLE_ROUTES = {"RoomManager", "RoomHost", "RoomAccompany"};

    /** Pushes a role change on its route (RoomPlayer: type 1 added, 2 removed) and records it. */
    static void roleChanged(Store st, Room room, Req r, long target, int flag) {
        int type = r.num("type", 1);
        User t = st.user(target), op = st.user(r.uid);
        Map<String, Object> player = m("uid", target, "nick", t.nick, "avatar", t.avatar, "no", t.userNo, "userNo", t.userNo, "type", flag == 1 ? 1 : 2);
        st.socket.pushRoute(room, ROLE_ROUTES[Math.max(1, Math.min(3, type)) - 1], m("custom", m("data", BackendServer.GSON.toJson(player))));
        room.roleRecords.add(m("type", type, "uid", target, "nick", t.nick, "no", t.userNo, "operateUid", op.uid, "operateNick", op.nick,
                "operateTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()), "flag", flag));
    }

    static Room owned(Store st, Req r) {
        Room room = st.roomOf(r.uid);
        if (room == null) throw new ApiError(ROOM_MISSING, "you have no room");
        return room;
    }

    /** The room named in the request, if the caller owns or manages it. */
    static Room manageable(Store st, Req r) {
        long id = r.lngAny(0, "roomId", "roomUid");
        Room room = id == 0 ? st.roomOf(r.uid) : st.room(id);
        if (room == null) throw new ApiError(ROOM_MISSING, "no such room");
        if (!RoomSocket.canManage(room, r.uid)) throw new ApiError(RoomSocket.NO_RIGHT, "only the owner or a manager can do this");
        return room;
    }

    static int firstFreeSeat(Room room) {
        for (int k = 0; k < Store.seats(room) - 1; k++) if (!room.seats.containsKey(k) && room.posState.getOrDefault(k, 0) == 0) return k;
        throw new ApiError(RoomSocket.SEAT_TAKEN, "no free seat");
    }

    /** Open rooms, busiest first. */
    static List<Room> openRooms(Store st, Predicate<Room> filter) {
        List<Room> out = new ArrayList<>();
        for (Room x : st.rooms.values()) if (x.open && filter.test(x)) out.add(x);
        out.sort(Comparator.comparingInt((Room x) -> -x.members.size()).thenComparingLong(x -> -x.createTime));
        return out;
    }

    /** HomeRoomModel / RoomBaseInfo / GlobalLiveRoomInfo fields. */
    static Map<String, Object> homeRoom(Store st, Room x, long viewer) {
        User o = st.user(x.uid);
        return m("roomId", x.roomId, "uid", x.uid, "roomUid", x.uid, "anchorUid", x.uid, "title", x.title, "roomTitle", x.title,
                "cover", x.cover.isEmpty() ? o.avatar : x.cover, "roomCover", x.cover.isEmpty() ? o.avatar : x.cover,
                "onlineNum", x.members.size(), "type", x.type, "roomType", x.type, "tagId", x.tagId, "roomPwd", x.password.isEmpty() ? "" : "1",
                "nick", o.nick, "avatar", o.avatar, "no", o.userNo, "showId", o.userNo, "region", o.region, "micUserList", st.seatedUsers(x),
                "micNum", x.seats.size(), "browseTime", System.currentTimeMillis(), "followTime", 0);
    }

    /** The games rooms can open: id, name, source (the game SDK's; the stand-in's own catalogue). */
    static final String[][] GAMES = {{"1001", "Ludo", "1"}, {"1002", "Domino", "1"}, {"1003", "Uno", "2"}};

    static String[] game(String id) {
        for (String[] g : GAMES) if (g[0].equals(id)) return g;
        return null;
    }

    /** HomeGameRecommend: a room playing a game. */
    static Map<String, Object> gameRoom(Store st, Room x) {
        User o = st.user(x.uid);
        return m("roomId", x.roomId, "roomUid", x.uid, "roomType", x.type, "title", x.title, "cover", x.cover.isEmpty() ? o.avatar : x.cover, "no", o.userNo,
                "micUserList", st.seatedUsers(x), "gameName", game(x.gameId)[1], "gameIcon", "", "userNum", x.members.size());
    }

    static Map<String, Object> pageRooms(Store st, Req r, Predicate<Room> filter, String listField) {
        List<Room> rooms = openRooms(st, filter);
        List<Room> page = Store.page(rooms, r.page(), r.pageSize());
        boolean end = r.page() * r.pageSize() >= rooms.size();
        return m(listField, Store.map(page, x -> homeRoom(st, x, r.uid)), "isEnd", end, "value", String.valueOf(r.page() + 1));
    }

    static Map<String, Object> globalList(Store st, Req r, Predicate<Room> filter) {
        List<Room> rooms = openRooms(st, filter);
        int index = (int) r.lngAny(0, "index");
        List<Room> rest = rooms.subList(Math.min(index, rooms.size()), rooms.size());
        List<Room> page = Store.page(rest, 1, r.pageSize());
        return m("index", index + page.size(), "rankList", Store.map(page, x -> homeRoom(st, x, r.uid)));
    }

    static Map<String, Object> onlineList(Store st, Req r) {
        Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
        int start = (int) r.lngAny(0, "start");
        int limit = (int) r.lngAny(50, "limit", "pageSize");
        List<Long> all = new ArrayList<>(room.members);
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = start; i < Math.min(all.size(), start + limit); i++) out.add(st.member(st.user(all.get(i)), room));
        // IMReportResult reads errno/errmsg/data; ServiceResult reads code/message/data.
        Map<String, Object> env = BackendServer.envelope(200, "success", out);
        env.put("errno", 0);
        env.put("errmsg", "");
        return env;
    }

    static Map<String, Object> roomSettings(Room room) {
        Map<String, Object> out = m("roomId", room.roomId, "uid", room.uid);
        room.settings.forEach((k, v) -> {
            if (!k.startsWith("lianmai")) out.put(k, v);
        });
        return out;
    }

    static List<Map<String, Object>> covers(Store st, long uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        st.user(uid).settings.keySet().forEach(k -> {
            if (k.startsWith("cover.")) out.add(cover(st, uid, Long.parseLong(k.substring(6))));
        });
        return out;
    }

    /** LiveCoverInfo fields; isUse 1 for the cover the anchor's room shows. */
    static Map<String, Object> cover(Store st, long uid, long id) {
        User u = st.user(uid);
        String url = u.settings.get("cover." + id);
        Room room = st.roomOf(uid);
        return m("id", id, "coverId", id, "cover", url, "anchorId", uid, "anchorName", u.nick, "uid", uid, "state", 1,
                "isUse", room != null && url.equals(room.cover) ? 1 : 0);
    }

    /** LianMaiUser fields; state 1 applying, 2 connected. */
    static Map<String, Object> lianMaiUser(Store st, Room room, long uid) {
        User u = st.user(uid);
        return m("uid", uid, "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "type", Integer.parseInt(room.settings.getOrDefault("lianmaiType." + uid, "1")),
                "index", Integer.parseInt(room.settings.getOrDefault("lianmaiIndex." + uid, "0")), "state", Integer.parseInt(room.settings.getOrDefault("lianmai." + uid, "0")),
                "lianMaiState", Integer.parseInt(room.settings.getOrDefault("lianmai." + uid, "0")),
                "micStateType", Integer.parseInt(room.settings.getOrDefault("lianmaiMic." + uid, "0")),
                "seatStateType", Integer.parseInt(room.settings.getOrDefault("lianmaiSeat." + uid, "0")), "createTime", System.currentTimeMillis());
    }

    static Object lianMaiAnswer(Store st, Req r, String newState) {
        long target = r.lngAny(0, "agreApplyUid", "refusalApplyUid", "targetUid", "lianMaiUid", "applyUid", "uid");
        // The anchor answers; an applicant may only withdraw their own application.
        Room room = newState == null && target == r.uid ? st.room(r.lngAny(0, "roomId", "roomUid")) : manageable(st, r);
        if (!"1".equals(room.settings.get("lianmai." + target))) throw new ApiError(404, "no application from this user");
        if (newState == null) room.settings.remove("lianmai." + target);
        else seat(st, room, target);
        pushMicChange(st, room, target, newState == null ? 0 : 1);
        return lianMaiUser(st, room, target);
    }

    /** Seats a co-host (state 2) on the first seat no co-host holds: theirs (the push's and the room state's index) until they leave; it is free again once they do. */
    static void seat(Store st, Room room, long uid) {
        room.settings.put("lianmaiIndex." + uid, String.valueOf(freeSeat(st, room)));
        room.settings.put("lianmai." + uid, "2");
    }

    /** The users waiting for the anchor's answer (LianMaiUser rows). */
    static List<Map<String, Object>> applicants(Store st, Room room) {
        List<Map<String, Object>> out = new ArrayList<>();
        room.settings.forEach((k, v) -> {
            if (k.startsWith("lianmai.") && "1".equals(v)) out.add(lianMaiUser(st, room, Long.parseLong(k.substring(8))));
        });
        return out;
    }

    /**
     * RoomStateV2's seats: a live in a seat mode (micType 2 one co-host, more a grid of micType - 1 seats) is in state 3
     * with each seat (LianMaiUser: its co-host, or uid 0 when empty); other rooms state 0.
     */
    static Map<String, Object> seatState(Store st, Room room) {
        if (room.micMode < 2) return m("roomState", 0);
        return m("roomState", 3, "micStateVo", m("micType", room.micMode, "autoUpMic", autoUpMic(room), "maiWeiUsers", modeSeats(st, room)));
    }

    /** A seat mode's seats (LianMaiUser) up to micType - 1, in index order: each co-host on their own seat, the others empty (uid 0). */
    static List<Map<String, Object>> modeSeats(Store st, Room room) {
        List<Map<String, Object>> coHosts = coHosts(st, room), seats = new ArrayList<>();
        int size = Math.max(1, room.micMode - 1); // a co-host seated before a switch to fewer seats keeps theirs
        for (Map<String, Object> u : coHosts) size = Math.max(size, (Integer) u.get("index") + 1);
        while (seats.size() < size) seats.add(m("uid", 0L, "nick", "", "avatar", "", "index", seats.size()));
        for (Map<String, Object> u : coHosts) seats.set((Integer) u.get("index"), u);
        return seats;
    }

    /** The room's auto seat switch: 1 on. */
    static int autoUpMic(Room room) {
        return Integer.parseInt(room.settings.getOrDefault("autoUpMic", "0"));
    }

    /** The first seat index (0-based; the app shows seat index + 1) that no co-host holds. */
    static int freeSeat(Store st, Room room) {
        List<Object> taken = Store.map(coHosts(st, room), u -> u.get("index"));
        int i = 0;
        while (taken.contains(i)) i++;
        return i;
    }

    /** The room's co-hosts (those agreed: lianmai 2) as LianMaiUser. */
    static List<Map<String, Object>> coHosts(Store st, Room room) {
        List<Map<String, Object>> users = new ArrayList<>();
        room.settings.forEach((k, v) -> {
            if (k.startsWith("lianmai.") && "2".equals(v)) users.add(lianMaiUser(st, room, Long.parseLong(k.substring(8))));
        });
        return users;
    }

    /** A co-host change (RoomMicChangeInfo) to the room: the applicants, and the user gone up (1), down (2) or off the queue (0). */
    static void pushMicChange(Store st, Room room, long uid, int updateType) {
        Map<String, Object> user = null;
        if (updateType != 0 || !room.settings.containsKey("lianmai." + uid)) { // gone up or down, or no longer waiting (refused, withdrawn): named
            user = lianMaiUser(st, room, uid);
            user.put("updateType", updateType);
        }
        Map<String, Object> change = m("lianMaiUsers", applicants(st, room), "roomId", room.roomId, "roomMicType", room.micMode,
                "updateType", updateType, "updateUser", user);
        st.socket.pushRoute(room, "LianmaiCommonV4Route", m("custom", m("data", BackendServer.GSON.toJson(change))));
    }

    /** The length of each rank period (dataType 1 hour, 2 day, 3 week, 4 ten days, 5 month). */
    static final long[] RANK_PERIODS = {3600_000L, 86400_000L, 7 * 86400_000L, 10 * 86400_000L, 30 * 86400_000L};

    /** The start and end of the rank period of a dataType (RANK_PERIODS) that holds the time now. */
    static long[] rankPeriod(int dataType, long now) {
        long period = RANK_PERIODS[Math.max(1, Math.min(5, dataType)) - 1], start = now - now % period;
        return new long[]{start, start + period};
    }

    /**
     * RoomUserRank: the room's gifts of the current period summed by sender (rankType 1, what each spent)
     * or by receiver (2, what each got), highest first, as RoomConsumeInfo rows.
     */
    static Map<String, Object> userRank(Store st, Room room, int rankType, int dataType) {
        long now = System.currentTimeMillis();
        long[] span = rankPeriod(dataType, now);
        Map<Long, Long> totals = new HashMap<>();
        for (Map<String, Object> g : st.giftRecords) {
            if (Long.valueOf(room.roomId).equals(g.get("roomId")) && ((Number) g.get("createTime")).longValue() >= span[0]) {
                totals.merge((long) g.get(rankType == 2 ? "targetUid" : "uid"), ((Number) g.get("goldPrice")).longValue() * ((Number) g.get("giftNum")).longValue(), Long::sum);
            }
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        totals.entrySet().stream().sorted((a, b) -> Long.compare(b.getValue(), a.getValue())).forEach(e -> {
            User u = st.user(e.getKey());
            rows.add(m("uid", u.uid, "userNo", u.userNo, "nick", u.nick, "avatar", u.avatar, "gender", u.gender, "experLevel", u.experLevel,
                    "charmLevel", u.charmLevel, "totalNum", e.getValue(), "rank", rows.size() + 1));
        });
        return m("currentTimestamp", now, "endTimestamp", span[1], "rankVoList", rows, "timeList", new ArrayList<>());
    }
}
