// Local stand-in for the app's backend: gifts (catalogue, sending in rooms and chats, records,
// backpack), wallets and bills, the dress-up mall, store payments (which always answer unpaid), the room's level-up, the SVIP rank, the CP board and nick colours.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Gift;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backendstub.Store.m;

final class GiftApi {
    private GiftApi() {
    }

    /** Codes RoomGiftSendCallback and the charge flow react to. */
    static final int NOT_ENOUGH_COINS = 2103, UNPAID = 300901, NOT_ENOUGH_DIAMONDS = 300902;

    /** Store products: id, coins, price. */
    static final Object[][] PRODUCTS = {{"coins_60", 60L, "0.99"}, {"coins_300", 300L, "4.99"}, {"coins_1200", 1200L, "19.99"}, {"coins_6000", 6000L, "99.99"}};
    /** Diamonds-to-coins exchange: id, diamonds, coins. */
    static final Object[][] EXCHANGES = {{1, 10L, 10L}, {2, 100L, 105L}, {3, 1000L, 1100L}};
    /** The catalogue gifts sold as SVIP gifts. */
    static final List<Integer> SVIP_GIFTS = List.of(2, 3);
    /** The SVIP custom room background (SvipGiftBean type 10): bought with gold, it is the buyer's background, whose picture they upload. */
    static final int SVIP_BG = 100, SVIP_BG_GOLDS = 100;
    /** The coins each SVIP rank takes (rank 0 none), and the colours of the mall's nick colours 1-4 (a gradient when two). */
    static final long[] SVIP_COINS = {0, 3000, 10000, 30000, 100000};
    static final String[][] NICK_COLORS = {{"#FF4081"}, {"#FFB300"}, {"#00BCD4", "#3F51B5"}, {"#E040FB", "#FF5722"}};
    /** SVIP pretty IDs (DressUpBean type 5), own.pretty.<number>: the operators grant them (no screen sells one, so only a test gives one); renewed with gold. */
    static final int PRETTY_GOLDS = 500;
    /** Withdrawal products (the stand-in's own): id, diamonds, money paid out. */
    static final Object[][] CASH = {{1, 1000L, "10.00"}, {2, 5000L, "50.00"}, {3, 10000L, "100.00"}};
    static final String[] BANK_FIELDS = {"bankAccountName", "bankAccountNumber", "bankName", "firstName", "lastName", "city", "state",
            "postCode", "streetAddress", "swiftCode", "ifscCode", "telephoneNumber"};
    /** The dress-up mall paths under /mall-center/: category, then get / buy / renew / give / equip. */
    static final String MALL = "bubble/equipmentBubble bubble/getBubbles bubble/v2/buyBubble " +
            "bubble/v2/giveBubble bubble/v2/renewBubble car/equipmentCar car/getCars car/v2/buyCar car/v2/giveCar " +
            "car/v2/renewCar entrance/equipmentEntrance entrance/getEntrances entrance/v2/buyEntrance " +
            "entrance/v2/giveEntrance entrance/v2/renewEntrance floatingScreen/buyFloatingScreen " +
            "floatingScreen/equipFloatingScreen floatingScreen/getFloatingScreen " +
            "floatingScreen/getUsingFloatingScreenByUid floatingScreen/giveFloatingScreen " +
            "floatingScreen/renewFloatingScreen headdress/equipmentHeaddress headdress/getHeaddress " +
            "headdress/v2/buyHeaddress headdress/v2/giveHeaddress headdress/v2/renewHeaddress momentDress/buyMomentDress " +
            "momentDress/equipMomentDress momentDress/getMomentDresses momentDress/giveMomentDress " +
            "momentDress/renewMomentDress nickColor/buyDress nickColor/equipDress nickColor/getDressDetail " +
            "nickColor/getDresses nickColor/giveDress nickColor/renewDress taillight/equipmentTaillight " +
            "taillight/getTaillights taillight/v2/buyTaillight taillight/v2/giveTaillight taillight/v2/renewTaillight ";

    /** A gift record as the square's gift wall shows it (BroadcastBean). */
    static Map<String, Object> wallRecord(Store st, Map<String, Object> g) {
        User from = st.user((Long) g.get("uid")), to = st.user((Long) g.get("targetUid"));
        Room room = st.rooms.get((Long) g.get("roomId"));
        return m("giftName", st.gifts.get((Integer) g.get("giftId")).giftName, "giftNumber", g.get("giftNum"), "goldNum", (Long) g.get("goldPrice") * (Long) g.get("giftNum"),
                "sendUid", from.uid, "sendNick", from.nick, "sendAvatar", from.avatar, "sendGender", from.gender,
                "receiveUid", to.uid, "receiveNick", to.nick, "receiveAvatar", to.avatar, "receiveGender", to.gender,
                "roomId", g.get("roomId"), "roomUid", room == null ? 0L : room.uid, "hasInRoom", room != null && room.open, "giftUrl", "", "sendTime", g.get("createTime"));
    }

    /** The room's level-up animation (RoomUpgradeAnimation's url). */
    static final String LEVEL_UP_PATH = "/room-extend/room/level/upgrade.mp4";

    static void register(BackendServer s) {
        Store st = s.store;
        // The square's gift wall (BroadcastHis): the gifts sent, newest first, in BroadcastBean's fields.
        s.auth("/home-center/make/friends/getConfessionWall", r -> {
            List<Map<String, Object>> wall = new ArrayList<>();
            for (int k = st.giftRecords.size() - 1; k >= 0 && wall.size() < 50; k--) wall.add(wallRecord(st, st.giftRecords.get(k)));
            return m("headlinesRecord", null, "ordinaryRecords", wall);
        });

        // ---- catalogue ----
        BackendServer.Handler list = r -> {
            int tab = r.num("tabId", r.num("labelId", 0));
            List<Map<String, Object>> out = new ArrayList<>();
            for (Gift g : st.gifts.values()) {
                if (tab == 0 || tab == 9998 || g.tabId == tab) { // 9998: the panel's own gift tab (GiftDialog), every gift
                    Map<String, Object> gi = st.giftInfo(g);
                    gi.put("userGiftPurseNum", st.user(r.uid).backpack.getOrDefault((long) g.giftId, 0L));
                    out.add(gi);
                }
            }
            return m("giftInfoList", out, "giftVersion", st.gifts.size());
        };
        for (String p : new String[]{"/present-center/gift/getGiftList", "/present-center/gift/new/getGiftList", "/present-center/gift/getOrdinaryGiftList",
                "/present-center/gift/getLabelGiftList", "/present-center/gift/getEffectGiftList"}) {
            s.auth(p, list);
        }
        s.auth("/present-center/gift/getMagicGiftList", r -> Store.map(st.gifts.values().stream().filter(g -> g.giftType == 3).toList(), st::giftInfo));
        BackendServer.Handler tabs = r -> List.of(m("id", 1, "name", "Gifts", "isGift", true, "sortState", 0, "secondTag", 0),
                m("id", 2, "name", "Lucky", "isGift", true, "sortState", 0, "secondTag", 0), m("id", 3, "name", "Magic", "isGift", true, "sortState", 0, "secondTag", 0));
        s.auth("/present-center/gift/getGiftTagList", tabs);
        s.auth("/present-center/gift/getLabelList", tabs);
        s.auth("/present-center/gift/getGiftUpgradeInfo", r -> upgradeInfo(st, r.uid, gift(st, r)));

        // ---- sending ----
        s.pub(LEVEL_UP_PATH, r -> "room level up".getBytes(java.nio.charset.StandardCharsets.UTF_8)); // played by the animation stand-in, which decodes nothing
        s.auth("/present-center/present/sendGiftInRoom", r -> send(st, r, true, false));
        s.auth("/present-center/present/sendVirtualGiftInRoom", r -> send(st, r, true, false));
        s.auth("/present-center/present/firstSendGiftV2", r -> send(st, r, true, false));
        s.auth("/present-center/present/luckyBoxSendGift", r -> send(st, r, true, false));
        s.auth("/present-center/present/joinFanClubSendGift", r -> FanClubApi.join(st, r));
        s.auth("/present-center/present/sendGiftInPrivateChat", r -> send(st, r, false, false));
        s.auth("/present-center/present/sendVirtualGiftInPrivateChat", r -> send(st, r, false, false));
        s.auth("/present-center/magic/sendMagicGift", r -> {
            Map<String, Object> msg = send(st, r, true, true);
            User me = st.user(r.uid);
            msg.put("userWalletGold", me.gold);
            msg.put("targetMagicGift", Store.map(r.ids("targetUids", "targetUid", "receiveUidList", "uids"), u -> m("uid", u, "giftId", msg.get("giftId"))));
            return msg;
        });
        s.auth("/room-center/send/gift/record", r -> records(st, r));
        // ---- gift treasures (RoomGiftTreasure, GiftFloatData): the room's open treasures; a claim once the countdown is over ----
        s.auth("/present-center/lottery/gift/info", r -> {
            Room room = st.room(r.lng("roomId", 0));
            List<Map<String, Object>> open = st.treasures.stream().filter(x -> Long.valueOf(room.roomId).equals(x.get("roomId"))
                    && (Long) x.get("receiveEndTime") > System.currentTimeMillis()).toList();
            @SuppressWarnings("unchecked")
            boolean got = !open.isEmpty() && ((List<Long>) open.get(0).get("claimers")).contains(r.uid);
            return m("image", "", "isLottery", false, "receiveStatus", got ? 1 : 0, "record", null, "recordList", open);
        });
        s.auth("/present-center/lottery/gift/receive", r -> {
            String id = r.need("id");
            Map<String, Object> t = st.treasures.stream().filter(x -> id.equals(x.get("id"))).findFirst().orElseThrow(() -> new ApiError(404, "no such treasure"));
            long now = System.currentTimeMillis();
            if (now < (Long) t.get("countdownEndTime")) throw new ApiError(400, "the treasure is not open yet");
            if (now > (Long) t.get("receiveEndTime")) throw new ApiError(400, "the treasure has closed");
            @SuppressWarnings("unchecked")
            List<Long> claimers = (List<Long>) t.get("claimers");
            if (claimers.contains(r.uid)) throw new ApiError(400, "already claimed");
            claimers.add(r.uid);
            List<Gift> all = new ArrayList<>(st.gifts.values());
            Gift prize = all.get(java.util.concurrent.ThreadLocalRandom.current().nextInt(all.size()));
            st.user(r.uid).backpack.merge((long) prize.giftId, 1L, Long::sum);
            return m("awardStatus", 1, "isTime", false, "prizeAmount", 1, "prizeImage", "", "prizeName", prize.giftName,
                    "prizePrice", prize.goldPrice, "prizePriceImage", "", "roomId", t.get("roomId"));
        });
        // Illustrated book (UserIllustratedBookRsp): one entry per catalogue gift, lit once the user has received it.
        s.auth("/privilege-center/illustrated/book/getList", r -> {
            User u = st.user(r.lngAny(r.uid, "uid"));
            List<Map<String, Object>> book = new ArrayList<>();
            int lit = 0;
            for (Gift g : st.gifts.values()) {
                boolean light = st.giftRecords.stream().anyMatch(x -> Long.valueOf(u.uid).equals(x.get("targetUid")) && Integer.valueOf(g.giftId).equals(x.get("giftId")));
                if (light) lit++;
                book.add(m("id", (long) g.giftId, "image", "", "name", g.giftName, "uid", u.uid, "light", light));
            }
            return m("avatar", u.avatar, "bookList", book, "count", lit);
        });
        s.auth("/activities-center/illustrated/book/getDetail", r -> {
            // IllustratedDetailInfoRsp of one entry (a gift) of a user's book: who lit it for them, ranked by how many they sent
            // (the caller's own place too, "-" when none); no activity is kept (activityDetail null).
            User u = st.user(r.lngAny(r.uid, "uid"));
            Gift g = gift(st, r);
            Map<Long, long[]> senders = new LinkedHashMap<>(); // uid -> {count, last time}
            for (Map<String, Object> x : st.giftRecords) {
                if (!Long.valueOf(u.uid).equals(x.get("targetUid")) || !Integer.valueOf(g.giftId).equals(x.get("giftId"))) continue;
                long[] a = senders.computeIfAbsent((Long) x.get("uid"), k -> new long[2]);
                a[0] += ((Number) x.get("giftNum")).longValue();
                a[1] = Math.max(a[1], (Long) x.get("createTime"));
            }
            List<Long> order = new ArrayList<>(senders.keySet());
            order.sort(Comparator.comparingLong(x -> -senders.get(x)[0]));
            java.util.function.Function<Long, Map<String, Object>> rank = x -> m("uid", x, "nick", st.user(x).nick, "avatar", st.user(x).avatar,
                    "rank", order.contains(x) ? String.valueOf(order.indexOf(x) + 1) : "-", "timestamp", senders.containsKey(x) ? senders.get(x)[1] : 0L);
            return m("activityDetail", null, "baseDetail", m("name", g.giftName, "image", "", "count", senders.size(),
                    "timestamp", senders.values().stream().mapToLong(a -> a[1]).max().orElse(0), "rankList", Store.map(order, rank), "ownRank", rank.apply(r.uid)));
        });
        s.auth("/present-center/present/roomTextNotice", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            st.socket.pushAttachment(room, r.uid, 2, 21, m("content", r.need("content", "text"), "uid", r.uid));
            return null;
        });
        // ---- gift wall (GiftWallInfo, GiftWallModel): the gifts a user received / sent ----
        s.auth("/present-center/giftWallGuardian/baseInfo", r -> {
            User u = st.user(r.lngAny(r.uid, "uid"));
            long lit = wall(st, u.uid, true).stream().filter(x -> (Integer) x.get("ifLight") == 1).count();
            long sent = wall(st, u.uid, false).size();
            long litSeries = st.giftSeries.stream().filter(x -> (Boolean) series(st, u.uid, x).get("light")).count();
            return m("uid", u.uid, "nick", u.nick, "avatar", u.avatar, "exp", u.experience, "lightGiftCount", lit,
                    "totalGiftCount", st.gifts.size(), "ordinaryGiftLightCount", lit, "ordinaryGiftUnLightCount", st.gifts.size() - lit,
                    "sendGiftLightCount", sent, "sendGiftUnLightCount", st.gifts.size() - sent, "seriesLightCount", litSeries,
                    "seriesUnLightCount", st.giftSeries.size() - litSeries, "seriesTotalCount", st.giftSeries.size(), "monthRank", "", "rank", "");
        });
        s.auth("/present-center/giftWallGuardian/page", r -> Store.page(wall(st, r.lngAny(r.uid, "uid"), true), r.page(), r.pageSize()));
        s.auth("/present-center/giftWallGuardian/sendRecord/page", r -> Store.page(wall(st, r.lngAny(r.uid, "uid"), false), r.page(), r.pageSize()));
        s.auth("/present-center/giftWallGuardian/seriesPage", r -> Store.page(Store.map(st.giftSeries, x -> {
            Map<String, Object> one = series(st, r.lngAny(r.uid, "uid"), x);
            one.remove("seriesGiftInfos");
            one.put("ifLight", (Boolean) one.get("light") ? 1 : 0);
            return one;
        }), r.page(), r.pageSize()));
        s.auth("/present-center/giftWallGuardian/seriesDetail", r -> {
            long id = r.lng("id", 0);
            return series(st, r.lngAny(r.uid, "uid"), st.giftSeries.stream().filter(x -> ((Number) x.get("id")).longValue() == id).findFirst()
                    .orElseThrow(() -> new ApiError(404, "no such series")));
        });
        s.auth("/present-center/giftWallGuardian/isBecomeGuardian", r -> guardian(st, r.lngAny(0, "uid"), gift(st, r).giftId)[0] == r.uid);
        s.auth("/present-center/giftWallGuardian/becomeGuardian/minGiftNum", r -> {
            long[] top = guardian(st, r.lngAny(0, "uid"), gift(st, r).giftId);
            return top[0] == r.uid ? 0 : top[1] - sentOf(st, r.uid, r.lngAny(0, "uid"), gift(st, r).giftId) + 1;
        });
        s.auth("/user-center/backpack/getBackpackGift", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            st.user(r.uid).backpack.forEach((id, n) -> {
                Gift g = st.gifts.get(id.intValue());
                if (g != null && n > 0) {
                    Map<String, Object> gi = st.giftInfo(g);
                    gi.put("userGiftPurseNum", n);
                    out.add(gi);
                }
            });
            return out;
        });

        // ---- wallet and bills ----
        s.auth("/user-center/user/getUserPurse", r -> st.wallet(st.user(r.uid)));
        s.auth("/wallet-center/userPurseExpand/refreshPurse", r -> st.wallet(st.user(r.uid)));
        // Bill types: 1 gift sent, 2 gift received, 3 exchange, 4 mall, 5 rewards, 6 charge, 7 withdrawal (diamonds paid out to a bank card).
        s.auth("/bill-center/bill/get", r -> {
            int type = r.num("type", 0);
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = st.bills.size() - 1; i >= 0; i--) {
                Map<String, Object> b = st.bills.get(i);
                if (Long.valueOf(r.uid).equals(b.get("uid")) && (type == 0 || Integer.valueOf(type).equals(b.get("type")))) mine.add(b);
            }
            return Store.page(mine, r.page(), r.pageSize());
        });
        s.auth("/mall-center/exchange/getBeansProducts", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] e : EXCHANGES) out.add(m("prodId", e[0], "diamondNum", e[1], "beansNum", e[2]));
            return out;
        });
        s.auth("/bill-center/exchange/exchangeBeans", r -> {
            int pid = r.num("pid", 0);
            for (Object[] e : EXCHANGES) {
                if ((Integer) e[0] == pid) {
                    User u = st.user(r.uid);
                    if (u.diamonds < (Long) e[1]) throw new ApiError(NOT_ENOUGH_DIAMONDS, "not enough diamonds");
                    u.diamonds -= (Long) e[1];
                    u.gold += (Long) e[2];
                    st.bill(u.uid, 3, -(Long) e[1], "diamond", "exchange");
                    st.bill(u.uid, 3, (Long) e[2], "gold", "exchange");
                    if (awardEnd(st) > System.currentTimeMillis()) u.settings.merge("exchangeAwards", "1", (a, b) -> String.valueOf(Long.parseLong(a) + 1));
                    return m("diamondNum", u.diamonds, "goldNum", u.gold, "exchangeGoldNum", e[2]);
                }
            }
            throw new ApiError(404, "no such exchange product");
        });
        // ---- the exchange award (UserExchangeAwardRsp): while the operators' award runs (Store.config exchangeAwardEnd, its tips
        // and its gifts, exchangeAwardGifts: {giftId, num}), each exchange earns one award; none set, the answer's user is null ----
        s.auth("/activities-center/coin/exchange/user/info", r -> {
            long end = awardEnd(st), count = Long.parseLong(st.user(r.uid).settings.getOrDefault("exchangeAwards", "0"));
            return m("user", end <= System.currentTimeMillis() ? null : m("endTime", end, "rewardCount", count, "status", count > 0 ? 1 : 0,
                    "tips", st.config.getOrDefault("exchangeAwardTips", "")));
        });
        // An award taken: one earned award spent, its gifts in the backpack, answered as ExchangeAwardPrize.
        s.auth("/activities-center/coin/exchange/award", r -> {
            User u = st.user(r.uid);
            long count = Long.parseLong(u.settings.getOrDefault("exchangeAwards", "0"));
            if (awardEnd(st) <= System.currentTimeMillis() || count < 1) throw new ApiError(400, "no award to take");
            u.settings.put("exchangeAwards", String.valueOf(count - 1));
            @SuppressWarnings("unchecked")
            List<Map<String, Object>> gifts = (List<Map<String, Object>>) st.config.getOrDefault("exchangeAwardGifts", List.of());
            return Store.map(gifts, p -> {
                Gift g = st.gifts.get((Integer) p.get("giftId"));
                long num = ((Number) p.get("num")).longValue();
                u.backpack.merge((long) g.giftId, num, Long::sum);
                return m("itemImage", "", "itemName", g.giftName, "itemNum", num, "itemType", 1, "price", g.goldPrice, "status", 1, "uid", u.uid, "userNo", u.userNo);
            });
        });
        // ---- withdrawal: the user's bank cards (BankInfo's fields), and diamonds paid out to one (CashInfo) ----
        s.auth("/user-center/user/bank/getUsersBanks", r -> cards(st, r.uid));
        s.auth("/user-center/user/bank/bindBankCard", r -> {
            long id = r.lng("bankId", 0);
            Map<String, Object> card = id == 0 ? m("id", st.nextId(), "uid", r.uid) : st.bankCards.get(id);
            if (card == null || !Long.valueOf(r.uid).equals(card.get("uid"))) throw new ApiError(404, "no such bank card");
            for (String k : BANK_FIELDS) card.put(k, r.need(k));
            st.bankCards.put((Long) card.get("id"), card);
            return card;
        });
        s.auth("/user-center/user/bank/unbindBankCard", r -> {
            Map<String, Object> card = st.bankCards.get(r.lng("bankId", 0));
            if (card == null || !Long.valueOf(r.uid).equals(card.get("uid"))) throw new ApiError(404, "no such bank card");
            st.bankCards.remove(card.get("id"));
            return null;
        });
        s.auth("/mall-center/extract/getCashProducts", r -> Store.map(List.of(CASH), c -> m("cashProdId", c[0], "diamondNum", c[1], "exchangeAmount", c[2])));
        s.auth("/bill-center/withdrawal/income", r -> {
            int pid = r.num("pid", 0);
            for (Object[] c : CASH) {
                if ((Integer) c[0] == pid) {
                    User u = st.user(r.uid);
                    if (cards(st, r.uid).isEmpty()) throw new ApiError(400, "bind a bank card first");
                    if (u.diamonds < (Long) c[1]) throw new ApiError(NOT_ENOUGH_DIAMONDS, "not enough diamonds");
                    u.diamonds -= (Long) c[1];
                    st.bill(u.uid, 7, -(Long) c[1], "diamond", "withdrawal of " + c[2]);
                    return m("cashProdId", c[0], "diamondNum", c[1], "exchangeAmount", c[2]);
                }
            }
            throw new ApiError(404, "no such withdrawal product");
        });

        // ---- SVIP gifts (SvipBean's gifts, type 7): catalogue gifts sold by tens for gold (golds); SVIP points, which come with
        // paid recharges, are held by no one here. A buy puts the gifts in the backpack and is kept as an ExchangeRecordsBean.
        // The custom background (type 10) is a room background: SvipBean's backgrounds ----
        s.auth("/mall-center/svip/gifts", r -> {
            List<Map<String, Object>> gifts = Store.map(SVIP_GIFTS, id -> {
                Gift g = st.gifts.get(id);
                return m("id", id, "giftId", id, "giftName", g.giftName, "url", "", "type", 7, "quantity", 10, "golds", g.goldPrice * 10, "points", 0,
                        "miniLevel", 0, "levelName", "", "give", 0, "days", 0);
            });
            return m("gifts", gifts, "backgrounds", List.of(m("id", SVIP_BG, "giftId", 0, "giftName", "Custom background", "url", "", "type", 10,
                    "quantity", 1, "golds", SVIP_BG_GOLDS, "points", 0, "miniLevel", 0, "levelName", "", "give", 0, "days", 30, "roomType", 3)));
        });
        s.auth("/mall-center/svip/exchangeAndReturnItem/{id}", r -> {
            int id = r.num("id", 0);
            if (id == SVIP_BG) return buySvipBackground(st, r);
            if (!SVIP_GIFTS.contains(id)) throw new ApiError(404, "no such SVIP gift");
            if (r.num("gold", 0) != 1) throw new ApiError(400016, "not enough SVIP points");
            Gift g = st.gifts.get(id);
            User u = st.user(r.uid);
            if (u.gold < g.goldPrice * 10) throw new ApiError(200007, "not enough coins");
            u.gold -= g.goldPrice * 10;
            u.backpack.merge((long) id, 10L, Long::sum);
            st.bill(u.uid, 4, -g.goldPrice * 10, "gold", "SVIP gift " + g.giftName);
            st.svipRecords.add(0, m("id", st.nextId(), "uid", u.uid, "svipId", id, "giftId", id, "type", 7, "costGolds", g.goldPrice * 10,
                    "costPoints", 0, "days", 0, "give", 0, "url", "", "levelName", "", "state", 1,
                    "createTime", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date())));
            return m("type", 7, "item", null);
        });
        // The caller's SVIP (UserSvipInfo): their rank, named by it, and the coins it and the next rank take.
        s.auth("/user-center/user/svip", r -> {
            User u = st.user(r.uid);
            int level = Math.min(u.svipLevel, SVIP_COINS.length - 1), top = level == SVIP_COINS.length - 1 ? 1 : 0;
            return m("level", level, "name", level > 0 ? "SVIP" + level : "", "points", 0, "top", top, "currentCoins", SVIP_COINS[level],
                    "nextLevelCoins", SVIP_COINS[level + 1 - top], "diffPoints", 0, "region", u.region);
        });
        // The gift panel's CP board (CoupleGiftBoardBannerInfo): the caller's CP (0 none); its weekly pairs are those of CP
        // gifts (giftType 7), of which the catalogue has none, so it names no avatars.
        s.auth("/cp-center/cp/getBannerInfo", r -> {
            Store.Relation cp = FamilyApi.couple(st, r.uid);
            return m("cpUid", cp == null ? 0L : cp.sendUid == r.uid ? cp.receiveUid : cp.sendUid);
        });
        // Nick colours (MedalsMap's colorNick, by uid): each asked user's nick colour in use (a mall nickColor not expired).
        s.auth("/privilege-center/colorText/queryUsersColorText", r -> {
            Map<String, Object> map = new java.util.HashMap<>();
            for (long id : r.ids("uids")) {
                User u = st.users.get(id);
                String worn = u == null ? null : u.settings.get("equip.nickColor");
                if (worn == null || Long.parseLong(u.settings.getOrDefault("own.nickColor." + worn, "0")) < System.currentTimeMillis()) continue;
                String[] colors = NICK_COLORS[Integer.parseInt(worn) - 1];
                map.put(String.valueOf(id), m("colorNick", m("id", Integer.parseInt(worn), "positionType", 0, "showType", 0, "showColorType", colors.length - 1,
                        "showColorDirect", 0, "colorItems", Store.map(List.of(colors), c -> m("color", c)))));
            }
            return m("voMap", map);
        });
        s.auth("/mall-center/svip/customizeBgRenew/{id}", r -> {
            if (r.num("id", 0) != SVIP_BG || !st.user(r.uid).settings.containsKey("own.background." + SVIP_BG)) throw new ApiError(404, "you do not own this background");
            pay30Days(st, r, "own.background." + SVIP_BG, SVIP_BG_GOLDS, "SVIP custom background renewed");
            return null;
        });
        s.auth("/mall-center/svip/renew/{id}", r -> {
            if (!st.user(r.uid).settings.containsKey("own.pretty." + r.need("id"))) throw new ApiError(404, "you do not own this ID");
            pay30Days(st, r, "own.pretty." + r.need("id"), PRETTY_GOLDS, "SVIP ID " + r.need("id") + " renewed");
            return null;
        });
        s.auth("/mall-center/svip/records", r -> st.svipRecords.stream().filter(x -> Long.valueOf(r.uid).equals(x.get("uid"))).toList());

        // ---- store payments: orders are kept, never paid ----
        s.auth("/mall-center/charge/getChargeItems", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Object[] p : PRODUCTS) out.add(m("chargeProdId", p[0], "productId", p[0], "prodName", p[1] + " coins", "goldNum", p[1], "money", p[2], "productPrice", p[2]));
            return out;
        });
        s.auth("/bill-center/charge/createGooglePayOrder", r -> {
            String pid = r.need("pid", "productId");
            Object[] product = null;
            for (Object[] p : PRODUCTS) if (p[0].equals(pid)) product = p;
            if (product == null) throw new ApiError(404, "no such product");
            String orderNo = "ORD" + st.nextId();
            st.orders.put(orderNo, m("orderNo", orderNo, "uid", r.uid, "productId", pid, "productPrice", product[2], "status", "unpaid",
                    "createTime", System.currentTimeMillis()));
            return m("productId", pid, "orderNo", orderNo, "productPrice", product[2]);
        });
        BackendServer.Handler unpaid = r -> {
            String orderNo = r.str("orderNo", "orderId");
            Map<String, Object> order = orderNo == null ? null : st.orders.get(orderNo);
            if (order != null && !Long.valueOf(r.uid).equals(order.get("uid"))) throw new ApiError(403, "not your order");
            return BackendServer.envelope(UNPAID, "payment not completed", order);
        };
        for (String p : new String[]{"/bill-center/charge/verifyGooglePay", "/bill-center/googlePay/charge/verifyOrder", "/bill-center/charge/recharge",
                "/pay-center/hms/charge/verifyOrder"}) {
            s.auth(p, unpaid);
        }
        s.auth("/bill-center/charge/verifyGooglePayOrderFailure", r -> {
            Map<String, Object> order = st.orders.get(r.str("orderNo", "orderId"));
            if (order != null) order.put("status", "failed");
            return order;
        });
        s.auth("/bill-center/googlePay/charge/overtimeOrderReporting", r -> null);
        s.auth("/data-center/af/existPayingUser", r -> m("payingUser", false));
        s.auth("/home-center/charge/rewards/getFirstChargeRewards", r -> m("hasFirstCharge", false, "rewards", List.of()));

        // ---- dress-up mall: items per category are bought with coins, given, renewed and equipped ----
        for (String p : MALL.trim().split(" ")) {
            String cat = p.substring(0, p.indexOf('/'));
            String op = p.substring(p.lastIndexOf('/') + 1);
            BackendServer.Handler h;
            if (op.startsWith("get")) {
                h = r -> mallItems(st, r, cat);
            } else if (op.startsWith("buy") || op.startsWith("renew")) {
                h = r -> mallBuy(st, r, cat, r.uid);
            } else if (op.startsWith("give")) {
                h = r -> mallBuy(st, r, cat, r.lngAny(0, "targetUid", "giveUid", "toUid"));
            } else {
                h = r -> {
                    // DressUpModel takes an item off with the id -1, or (kinds keyed by dressId) with opType 0.
                    long id = "0".equals(r.str("opType")) ? -1 : r.lngAny(0, "id", kind(cat)[2], cat + "Id", "dressId", "itemId", "bgId");
                    User u = st.user(r.uid);
                    if (id > 0 && !u.settings.containsKey("own." + cat + "." + id)) throw new ApiError(404, "you do not own this item");
                    if (id > 0) u.settings.put("equip." + cat, String.valueOf(id));
                    else u.settings.remove("equip." + cat);
                    return m("id", id, "equipped", id > 0);
                };
            }
            s.auth("/mall-center/" + p, h);
        }
        // A privilege of the user's put on (type 1) or taken off (0).
        s.auth("/privilege-center/privilege/operate", r -> {
            User u = st.user(r.uid);
            for (String p : PRIVILEGES) {
                if (!u.settings.containsKey("own." + p + "." + r.need("privilegeId"))) continue;
                if (r.num("type", 0) == 1) u.settings.put("equip." + p, r.need("privilegeId"));
                else u.settings.remove("equip." + p);
                return null;
            }
            throw new ApiError(404, "you do not own this privilege");
        });
        s.auth("/mall-center/mall/getBackpackDressUps", r -> ownedDress(st, st.user(r.lngAny(r.uid, "uid"))));
        s.auth("/user-center/backpack/getBackpackDressUps", r -> ownedDress(st, st.user(r.lngAny(r.uid, "uid"))));
    }

    /** The end of the operators' exchange award (0: none set). */
    static long awardEnd(Store st) {
        return ((Number) st.config.getOrDefault("exchangeAwardEnd", 0L)).longValue();
    }

    /** Gifts sent from one uid to another (0: anyone). */
    static long sentOf(Store st, long from, long to, int giftId) {
        return st.giftRecords.stream().filter(x -> (from == 0 || Long.valueOf(from).equals(x.get("uid"))) && (to == 0 || Long.valueOf(to).equals(x.get("targetUid")))
                && Integer.valueOf(giftId).equals(x.get("giftId"))).mapToLong(x -> ((Number) x.get("giftNum")).longValue()).sum();
    }

    /** The guardian of a user's gift: the one who sent the most of it to them, {uid, count} ({0, 0} for none). */
    static long[] guardian(Store st, long uid, int giftId) {
        long[] top = {0, 0};
        for (User u : st.users.values()) {
            long n = sentOf(st, u.uid, uid, giftId);
            if (n > top[1]) top = new long[]{u.uid, n};
        }
        return top;
    }

    /** GiftSeries of an operator's series for a user: its gifts as on their wall (with each one's guardian), lit when all are. */
    @SuppressWarnings("unchecked")
    static Map<String, Object> series(Store st, long uid, Map<String, Object> x) {
        List<Integer> ids = (List<Integer>) x.get("giftIds");
        List<Map<String, Object>> gifts = wall(st, uid, true).stream().filter(g -> ids.contains((Integer) g.get("giftId"))).toList();
        long lit = gifts.stream().filter(g -> (Integer) g.get("ifLight") == 1).count();
        return m("id", x.get("id"), "name", x.get("name"), "picUrl", x.get("picUrl"), "giftCount", gifts.size(), "lightGiftCount", lit,
                "light", lit == gifts.size(), "seriesGiftInfos", gifts);
    }

    /** A user's wall: every catalogue gift with the count received (lit when any), or only the gifts sent. */
    static List<Map<String, Object>> wall(Store st, long uid, boolean received) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Gift g : st.gifts.values()) {
            long n = received ? sentOf(st, 0, uid, g.giftId) : sentOf(st, uid, 0, g.giftId);
            if (!received && n == 0) continue;
            long[] top = guardian(st, uid, g.giftId);
            User gu = st.users.get(top[0]);
            out.add(m("id", g.giftId, "giftId", g.giftId, "giftName", g.giftName, "name", g.giftName, "giftPicUrl", "", "picUrl", "",
                    "goldPrice", g.goldPrice, "giftType", g.giftType, "giftStatus", 1, "giftCount", n, "count", n, "num", n, "totalCount", n,
                    "ifLight", n > 0 ? 1 : 0, "light", n > 0, "guardianUid", top[0], "guardianNick", gu == null ? "" : gu.nick,
                    "guardianAvatar", gu == null ? "" : gu.avatar));
        }
        return out;
    }

    /** GiftUpgradeInfo of a sender's upgraded gift: a level each 10 sent (the stand-in's own step), 5 levels at most. */
    static Map<String, Object> upgradeInfo(Store st, long uid, Gift g) {
        long sent = st.giftRecords.stream().filter(x -> Long.valueOf(uid).equals(x.get("uid")) && Integer.valueOf(g.giftId).equals(x.get("giftId")))
                .mapToLong(x -> (Long) x.get("giftNum")).sum();
        long level = Math.min(5, 1 + sent / 10);
        return m("giftId", g.giftId, "currentNum", sent % 10, "currentTime", sent, "level", level, "isMaxLevel", level == 5,
                "upgradeNum", 10, "giftUrl", "", "nextGiftUrl", "");
    }

    static Gift gift(Store st, Req r) {
        Gift g = st.gifts.get((int) r.lngAny(0, "giftId", "id", "magicId"));
        if (g == null) throw new ApiError(404, "no such gift");
        return g;
    }

    /**
     * Moves coins from the sender to each receiver (as diamonds), records it, and in a room pushes
     * the gift (attachment 3/33 with a GiftMessage) to everyone in the room.
     */
    static Map<String, Object> send(Store st, Req r, boolean inRoom, boolean magic) {
        User me = st.user(r.uid);
        Gift g = gift(st, r);
        long num = Math.max(1, r.lngAny(1, "giftNum", "num", "count", "number"));
        List<Long> targets = r.ids("targetUids", "receiveUidList", "targetUid", "receiveUid", "uids", "toUid");
        if (targets.isEmpty()) throw new ApiError(400, "no receiver");
        for (long t : targets) st.user(t);
        Room room = null;
        if (inRoom) {
            long id = r.lngAny(0, "roomId", "roomUid");
            room = id != 0 ? st.room(id) : st.roomOfMember(r.uid);
            if (room == null) throw new ApiError(RoomApi.ROOM_MISSING, "not in a room");
        }
        long cost = g.goldPrice * num * targets.size();
        boolean fromBackpack = "2".equals(r.str("sendType", "giftSource")) || "true".equals(r.str("usePurse", "isBackpack"));
        if (fromBackpack) {
            long have = me.backpack.getOrDefault((long) g.giftId, 0L);
            if (have < num * targets.size()) throw new ApiError(NOT_ENOUGH_COINS, "not enough gifts in the backpack");
            me.backpack.put((long) g.giftId, have - num * targets.size());
        } else {
            if (me.gold < cost) throw new ApiError(NOT_ENOUGH_COINS, "not enough coins");
            me.gold -= cost;
            st.bill(me.uid, 1, -cost, "gold", "gift " + g.giftName).putAll(m("goldNum", cost, "giftName", g.giftName, "giftPic", "",
                    "targetNick", st.user(targets.get(0)).nick));
        }
        me.experience += cost;
        me.experLevel = 1 + (int) Math.sqrt(me.experience / 100.0);
        long each = g.goldPrice * num;
        for (long t : targets) {
            User to = st.user(t);
            to.diamonds += each;
            to.charm += each;
            to.charmLevel = 1 + (int) Math.sqrt(to.charm / 100.0);
            st.bill(t, 2, each, "diamond", "gift " + g.giftName + " from " + me.nick).putAll(m("diamondNum", each, "currencyType", 1,
                    "giftName", g.giftName, "giftPic", "", "userNick", me.nick));
            st.giftRecords.add(m("uid", me.uid, "targetUid", t, "giftId", g.giftId, "giftNum", num, "roomId", room == null ? 0L : room.roomId,
                    "goldPrice", g.goldPrice, "createTime", System.currentTimeMillis()));
            // Each gift is also told to the square (BroadcastAttachment, first 41), where its wall adds it.
            st.socket.pushSquare("sendConfessionWallMsgNotice", m("custom", m("first", 41, "second", 0, "data", wallRecord(st, st.giftRecords.get(st.giftRecords.size() - 1)))));
            if (room != null) room.contributions.merge(me.uid, each, Long::sum);
        }
        if (room != null) {
            int level = RoomApi.level(room);
            room.charmTotal += cost;
            // A gift that takes the room to its next level pushes the level-up animation to the room (RoomUpgradeAnimation).
            if (RoomApi.level(room) > level)
                st.socket.pushRoute(room, "RoomUpgradeAnimation", m("custom", m("data", m("url", "http://" + r.headers.get("host") + LEVEL_UP_PATH))));
        }
        if (room != null) VoicePkApi.gift(st, room, me.uid, cost);
        if (room != null) VideoPkApi.gift(st, room, me.uid, cost);
        if (room != null) BoxApi.contribute(st, room, me, cost);
        if (room != null && g.giftType == 2) treasure(st, room, me);
        // An upgraded gift (type 9) sent: its sender's new level (GiftUpgradeInfoRoute, which the gift panel shows).
        if (g.giftType == 9) st.socket.pushUser(me.uid, "GiftUpgradeInfoRoute", m("custom", m("data", BackendServer.GSON.toJson(upgradeInfo(st, me.uid, g)))));
        User first = st.user(targets.get(0));
        // each receiver as GiftMessage's members (SendGiftInfo): the room tells the gift once, its row shows it per receiver
        List<Map<String, Object>> members = Store.map(targets, t -> m("targetUid", t, "targetNick", st.user(t).nick, "targetAvatar", st.user(t).avatar));
        Map<String, Object> msg = m("uid", me.uid, "nick", me.nick, "avatar", me.avatar, "userNo", me.userNo, "experLevel", me.experLevel,
                "targetUid", first.uid, "targetNick", first.nick, "targetAvatar", first.avatar, "targetUids", targets, "members", members,
                "giftId", g.giftId, "giftName", g.giftName, "giftNum", num, "goldPrice", g.goldPrice, "personCount", targets.size(),
                "giftType", g.giftType, "isMagicGift", magic, "roomId", room == null ? 0 : room.roomId, "roomUid", room == null ? 0 : room.uid,
                "time", System.currentTimeMillis(), "diamondNum", first.diamonds, "expiredTimestamps", List.of(), "userWalletGold", me.gold);
        if (room != null) st.socket.pushAttachment(room, me.uid, magic ? 36 : 3, magic ? 361 : 33, msg);
        return msg;
    }

    /**
     * A lucky gift (type 2) sent in a room starts a gift treasure there, pushed as LotteryGiftRoute:
     * counted down 3 s, then open 60 s for anyone in the room to claim (the stand-in's own periods).
     */
    static void treasure(Store st, Room room, User from) {
        long now = System.currentTimeMillis();
        Map<String, Object> t = m("id", java.util.UUID.randomUUID().toString(), "sendUid", from.uid, "countdownStartTime", now,
                "countdownEndTime", now + 3000, "receiveEndTime", now + 63000, "isRunning", false, "timeStage", 1, "isGet", false, "time", 0,
                "roomId", room.roomId, "claimers", new ArrayList<Long>());
        st.treasures.add(t);
        st.socket.pushRoute(room, "LotteryGiftRoute", m("custom", m("data", BackendServer.GSON.toJson(
                m("image", "", "isLottery", false, "receiveStatus", 0, "record", t, "recordList", null)))));
    }

    static List<Map<String, Object>> records(Store st, Req r) {
        long uid = r.lngAny(r.uid, "uid", "queryUid"), roomId = r.lng("roomId", 0);
        boolean received = r.num("type", 1) == 1;
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = st.giftRecords.size() - 1; i >= 0; i--) {
            Map<String, Object> x = st.giftRecords.get(i);
            // a room's records: every gift sent in it; else the user's received (type 1) or sent ones
            if (roomId != 0 ? !Long.valueOf(roomId).equals(x.get("roomId")) : !Long.valueOf(uid).equals(x.get(received ? "targetUid" : "uid"))) continue;
            User from = st.users.get((Long) x.get("uid")), to = st.users.get((Long) x.get("targetUid"));
            Gift g = st.gifts.get((Integer) x.get("giftId"));
            out.add(m("sendUid", from.uid, "sendNick", from.nick, "sendAvatar", from.avatar, "targetUid", to.uid, "targetNick", to.nick,
                    "giftName", g.giftName, "giftNum", x.get("giftNum"), "giftPic", "", "createTime", x.get("createTime")));
        }
        return Store.page(out, r.page(), r.pageSize());
    }

    /** The mall's kinds: the path's category, DressUpBean's type, its id and name fields, its list in BackpackDressUps. */
    static final String[][] KINDS = {{"headdress", "0", "headwearId", "headwearName", "headdress"}, {"car", "1", "carId", "carName", "cars"},
            {"bubble", "2", "bubbleId", "bubbleName", "bubbles"}, {"taillight", "3", "taillightId", "taillightName", "taillights"},
            {"entrance", "4", "entranceId", "entranceName", "entrances"}, {"momentDress", "20", "id", "name", "momentDressVos"},
            {"floatingScreen", "31", "id", "name", "floatingScreens"}, {"nickColor", "37", "id", "name", "nickColors"}};

    static String[] kind(String cat) {
        for (String[] k : KINDS) if (k[0].equals(cat)) return k;
        return new String[]{cat, "-1", "id", "name", cat + "s"};
    }

    /** An item of a kind as DressUpBean reads it; isPurse 0 not owned, 1 owned, 2 in use. */
    static Map<String, Object> mallItem(User u, String[] k, long id) {
        String owned = u.settings.get("own." + k[0] + "." + id);
        String left = owned == null ? "0" : daysLeft(owned);
        Map<String, Object> item = m("id", id, "name", k[0] + " " + id, "type", Integer.parseInt(k[1]), "picUrl", "", "goldPrice", 100L * id,
                "buyType", 1, "effectiveTime", "7", "days", 7, "daysRemaining", left,
                "isPurse", owned == null ? 0 : String.valueOf(id).equals(u.settings.get("equip." + k[0])) ? 2 : 1);
        item.put(k[2], id);
        item.put(k[3], k[0] + " " + id);
        return item;
    }

    static List<Map<String, Object>> mallItems(Store st, Req r, String cat) {
        User u = st.user(r.lngAny(r.uid, "queryUid", "targetUid", "uid"));
        List<Map<String, Object>> out = new ArrayList<>();
        for (int i = 1; i <= 4; i++) out.add(mallItem(u, kind(cat), i));
        return out;
    }

    static Map<String, Object> mallBuy(Store st, Req r, String cat, long toUid) {
        long id = r.lngAny(0, "id", kind(cat)[2], cat + "Id", "dressId", "itemId", "bgId");
        if (id < 1 || id > 4) throw new ApiError(404, "no such item");
        User me = st.user(r.uid), to = st.user(toUid);
        long price = 100L * id;
        if (me.gold < price) throw new ApiError(NOT_ENOUGH_COINS, "not enough coins");
        me.gold -= price;
        st.bill(me.uid, 4, -price, "gold", "mall " + cat + " " + id);
        String key = "own." + cat + "." + id;
        long base = Math.max(System.currentTimeMillis(), Long.parseLong(to.settings.getOrDefault(key, "0")));
        to.settings.put(key, String.valueOf(base + 7L * 24 * 3600 * 1000));
        return m("id", id, "expireDate", Long.parseLong(to.settings.get(key)), "goldNum", me.gold);
    }

    /** The SVIP background bought: its price paid, the buyer's for 30 days; answered as the item (DressUpBean) its picture is uploaded for. */
    static Map<String, Object> buySvipBackground(Store st, Req r) {
        pay30Days(st, r, "own.background." + SVIP_BG, SVIP_BG_GOLDS, "SVIP custom background");
        return m("type", 10, "item", m("id", SVIP_BG, "type", 10, "name", "Custom background", "days", 30, "roomType", 3, "bgType", 1, "picUrl", ""));
    }

    /** An SVIP item (its settings key) paid with gold (gold 1; too little: 200007): the payer's for 30 days more, from now or from its end. */
    static void pay30Days(Store st, Req r, String key, long golds, String note) {
        if (r.num("gold", 0) != 1) throw new ApiError(400016, "not enough SVIP points");
        User u = st.user(r.uid);
        if (u.gold < golds) throw new ApiError(200007, "not enough coins");
        u.gold -= golds;
        st.bill(u.uid, 4, -golds, "gold", note);
        u.settings.put(key, String.valueOf(Math.max(System.currentTimeMillis(), Long.parseLong(u.settings.getOrDefault(key, "0"))) + 30L * 24 * 3600 * 1000));
    }

    /** The dress privileges (types 35 sound wave, 36 info frame), own.<kind>.<id>: the operators grant them (none is sold), so only a test gives one. */
    static final String[] PRIVILEGES = {"soundWave", "infoFrame"};

    /** A user's owned items as BackpackDressUps: one list a kind. */
    static Map<String, Object> ownedDress(Store st, User u) {
        Map<String, Object> out = new java.util.LinkedHashMap<>();
        for (String p : PRIVILEGES) {
            List<Map<String, Object>> items = new ArrayList<>();
            u.settings.forEach((k, v) -> {
                String id = k.substring(k.lastIndexOf('.') + 1);
                if (k.startsWith("own." + p + ".")) items.add(m("id", Long.parseLong(id), "ownId", Long.parseLong(id), "name", p + " " + id, "picUrl", "",
                        "daysRemaining", daysLeft(v), "isPurse", id.equals(u.settings.get("equip." + p)) ? 2 : 1));
            });
            out.put(p + "List", items);
        }
        for (String[] k : KINDS) {
            List<Map<String, Object>> items = new ArrayList<>();
            for (long i = 1; i <= 4; i++) if (u.settings.containsKey("own." + k[0] + "." + i)) items.add(mallItem(u, k, i));
            out.put(k[4], items);
        }
        // the SVIP custom background (renewed with gold, renewType 2), in use while the user's room shows it
        String end = u.settings.get("own.background." + SVIP_BG);
        Room mine = st.roomOf(u.uid);
        out.put("backgrounds", end == null ? List.of() : List.of(m("id", SVIP_BG, "bgId", SVIP_BG, "name", "Custom background", "customizeBg", 1,
                "pic", u.settings.get("background." + SVIP_BG + ".pic"), "bgType", 1, "roomType", 3, "days", 30, "golds", SVIP_BG_GOLDS, "points", 0, "renewType", 2,
                "daysRemaining", daysLeft(end), "isPurse", mine != null && mine.customizeBg == 1 && mine.bgId == SVIP_BG ? 2 : 1)));
        // the pretty IDs, the one in use (equip.pretty) 2
        List<Map<String, Object>> pretties = new ArrayList<>();
        u.settings.forEach((k, v) -> {
            if (k.startsWith("own.pretty.")) pretties.add(m("id", Long.parseLong(k.substring(11)), "prettyNo", Long.parseLong(k.substring(11)), "name", "ID " + k.substring(11),
                    "showModel", 1, "bgPicUrl", "", "golds", PRETTY_GOLDS, "points", 0, "renewType", 2, "days", 30, "daysRemaining", daysLeft(v),
                    "isPurse", k.substring(11).equals(u.settings.get("equip.pretty")) ? 2 : 1));
        });
        out.put("pretties", pretties);
        return out;
    }

    /** The whole days left until an end (DressUpBean.daysRemaining), 0 once it passed. */
    static String daysLeft(String end) {
        return String.valueOf(Math.max(0, (Long.parseLong(end) - System.currentTimeMillis()) / (24 * 3600 * 1000L) + 1));
    }

    static List<Map<String, Object>> cards(Store st, long uid) {
        List<Map<String, Object>> out = new ArrayList<>();
        for (Map<String, Object> c : st.bankCards.values()) if (Long.valueOf(uid).equals(c.get("uid"))) out.add(c);
        return out;
    }
}
