// Local stand-in for the app's backend: the room treasure box (/activities-center/room/box, NewUrl's
// getRoomBox*Url; beans RoomBoxInfo, RoomBoxValue, RoomBoxProgress, RoomBoxRule, RoomBoxRecord).
// The gold of the gifts sent in a room fills the room's box of the day: three boxes in turn (level 1
// to 3; 4 once all are open), each with its total. A box whose gold reaches its total opens (the gold
// over it goes to the next box): each of its contributors draws one of its prizes, put in their
// backpack and kept as their prize record; the opening is pushed to the room as OpenRoomBoxRoute (the
// opened box's level and top contributors), each change of the box's gold as roomBoxProgressbarRoute.
// The boxes start again each day (UTC). The room qualifies for the next day's box when its gold of the
// day, of the last ten days or of the month reaches the rule's threshold. The totals, thresholds, the
// prizes (catalogue gifts) and every room's box being open are the stand-in's own: no file gives them.
package backendstub;

import backendstub.Store.Gift;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneOffset;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backendstub.Store.m;

final class BoxApi {
    private BoxApi() {
    }

    static final long[] TOTALS = {1000, 5000, 20000};
    static final long DAY_THRESHOLD = 1000, TEN_THRESHOLD = 5000, MONTH_THRESHOLD = 10000;
    static final int PRIZE_TYPE_GIFT = 1;

    /** One room's box of the day; dayGold: the room's gift gold by day. */
    static final class Box {
        LocalDate day;
        int level = 1;
        long gold;
        final Map<Long, Long> contributors = new LinkedHashMap<>();
        final Map<LocalDate, Long> dayGold = new TreeMap<>();
    }

    static void register(BackendServer s) {
        Store st = s.store;
        String base = "/activities-center/room/box/";
        s.auth(base + "all", r -> {
            Room room = st.room(r.lng("roomId", 0));
            Box b = box(st, room);
            int select = r.num("selectBoxLevel", 0);
            int shown = select > 0 ? select : Math.min(b.level, TOTALS.length);
            long today = gold(b, 0, 0), ten = gold(b, 9, 0), month = monthGold(b, today());
            Map<String, Object> info = value(st, b);
            info.putAll(m("boxPrizes", prizes(st, shown), "completeTodayCondition", today >= DAY_THRESHOLD, "currentBoxLevel", b.level,
                    "level", shown, "selectBoxLevel", shown, "endTime", today().plusDays(1).atStartOfDay(ZoneOffset.UTC).toInstant().toEpochMilli(),
                    "nowTime", System.currentTimeMillis(), "todayGoldNum", today, "totalTodayGoldNum", DAY_THRESHOLD,
                    "tenGoldNum", ten, "totalTenGoldNum", TEN_THRESHOLD, "monthGoldNum", month, "totalMonthGoldNum", MONTH_THRESHOLD,
                    "qualificationsLastDay", gold(b, 1, 1) >= DAY_THRESHOLD, "roomMaster", room.uid == r.uid, "todayQualifications", true,
                    "nextDayQualifications", today >= DAY_THRESHOLD || ten >= TEN_THRESHOLD || month >= MONTH_THRESHOLD));
            return info;
        });
        s.auth(base + "current/progressBar", r -> value(st, box(st, st.room(r.lng("roomId", 0)))));
        s.auth(base + "before/data", r -> {
            Box b = box(st, st.room(r.lng("roomId", 0)));
            return m("lastDayGoldNum", gold(b, 1, 1), "lastTenGoldNum", gold(b, 10, 1), "lastMonthGoldNum", monthGold(b, today().withDayOfMonth(1).minusDays(1)),
                    "totalLastDayGoldNum", DAY_THRESHOLD, "totalLastTenGoldNum", TEN_THRESHOLD, "totalLastMonthGoldNum", MONTH_THRESHOLD);
        });
        // The rule's OK: the caller's fans are told of the room's box (kept with the room: how many fans each caller told).
        s.auth(base + "notice/fan", r -> {
            Room room = st.room(r.lng("roomId", 0));
            int fans = st.fansOf(r.uid);
            room.settings.put("box.fansNoticed." + r.uid, String.valueOf(fans));
            return m("fanNum", fans);
        });
        s.auth(base + "rule/threshold", r -> m("dayGoldNumThreshold", DAY_THRESHOLD, "tenGoldNumThreshold", TEN_THRESHOLD, "monthGoldNumThreshold", MONTH_THRESHOLD));
        // The caller's prizes, newest first.
        s.auth(base + "prize/record", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Map<String, Object> x : st.boxRecords) if (Long.valueOf(r.uid).equals(x.get("uid"))) out.add(0, x);
            return out;
        });
    }

    /** A gift's gold sent in the room: fills the box, opens each box it fills, pushes the change. */
    static void contribute(Store st, Room room, User from, long gold) {
        Box b = box(st, room);
        b.dayGold.merge(b.day, gold, Long::sum);
        while (gold > 0 && b.level <= TOTALS.length) {
            long put = Math.min(gold, TOTALS[b.level - 1] - b.gold);
            b.gold += put;
            gold -= put;
            b.contributors.merge(from.uid, put, Long::sum);
            if (b.gold >= TOTALS[b.level - 1]) open(st, room, b);
        }
        if (st.socket != null) st.socket.pushRoute(room, "roomBoxProgressbarRoute", m("custom", m("data", BackendServer.GSON.toJson(value(st, b)))));
    }

    /** Each contributor draws one of the box's prizes (into their backpack, kept as a record); the next box starts. */
    private static void open(Store st, Room room, Box b) {
        Map<String, Object> opened = value(st, b);
        User owner = st.users.get(room.uid);
        String time = LocalDateTime.now(ZoneOffset.UTC).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        List<Map<String, Object>> prizes = prizes(st, b.level);
        for (long uid : b.contributors.keySet()) {
            Map<String, Object> p = prizes.get((int) (Math.random() * prizes.size()));
            st.user(uid).backpack.merge((Long) p.get("id"), 1L, Long::sum);
            st.boxRecords.add(m("createTim", time, "id", st.nextId(), "prizeId", p.get("id"), "prizeNameLanguage", m("en", p.get("name")),
                    "unitLanguage", m(), "prizeNum", 1, "prizeType", PRIZE_TYPE_GIFT, "roomMigoId", owner == null ? room.roomId : owner.userNo, "uid", uid));
        }
        b.level++;
        b.gold = 0;
        b.contributors.clear();
        if (st.socket != null) st.socket.pushRoute(room, "OpenRoomBoxRoute", m("custom", m("data", BackendServer.GSON.toJson(opened))));
    }

    private static LocalDate today() {
        return LocalDate.now(ZoneOffset.UTC);
    }

    /** The room's box of today (a new day starts again at box 1). */
    private static Box box(Store st, Room room) {
        Box b = st.roomBoxes.computeIfAbsent(room.roomId, k -> new Box());
        if (!today().equals(b.day)) {
            b.day = today();
            b.level = 1;
            b.gold = 0;
            b.contributors.clear();
        }
        return b;
    }

    /** The room's gold from `from` days ago to `to` days ago. */
    private static long gold(Box b, int from, int to) {
        long sum = 0;
        for (int d = to; d <= from; d++) sum += b.dayGold.getOrDefault(today().minusDays(d), 0L);
        return sum;
    }

    /** The room's gold of the month that `day` is in, up to that day. */
    private static long monthGold(Box b, LocalDate day) {
        long sum = 0;
        for (Map.Entry<LocalDate, Long> e : b.dayGold.entrySet()) {
            if (!e.getKey().isAfter(day) && e.getKey().getYear() == day.getYear() && e.getKey().getMonth() == day.getMonth()) sum += e.getValue();
        }
        return sum;
    }

    /** RoomBoxValue: the current box (past the last box, the last one full). */
    private static Map<String, Object> value(Store st, Box b) {
        int i = Math.min(b.level, TOTALS.length) - 1;
        List<Map<String, Object>> top = new ArrayList<>();
        b.contributors.entrySet().stream().sorted(Map.Entry.<Long, Long>comparingByValue().reversed()).limit(10)
                .forEach(e -> top.add(m("uid", e.getKey(), "avatar", st.user(e.getKey()).avatar)));
        return m("boxGoldNum", b.level > TOTALS.length ? TOTALS[i] : b.gold, "boxLevel", b.level, "timestamp", System.currentTimeMillis(),
                "totalBoxGoldNum", TOTALS[i], "topUsers", top, "specialType", 0, "specialUrl", "");
    }

    /** A box's prizes (BoxPrize): catalogue gifts by price, six from the level's place on; the last box holds them all. */
    private static List<Map<String, Object>> prizes(Store st, int level) {
        List<Gift> gifts = new ArrayList<>(st.gifts.values());
        gifts.sort(Comparator.comparingLong(g -> g.goldPrice));
        boolean all = level >= TOTALS.length;
        int from = all ? 0 : Math.max(0, Math.min(level - 1, gifts.size() - 6));
        List<Map<String, Object>> out = new ArrayList<>();
        for (Gift g : gifts.subList(from, all ? gifts.size() : Math.min(gifts.size(), from + 6))) {
            out.add(m("id", (long) g.giftId, "name", g.giftName, "price", g.goldPrice, "prizeType", PRIZE_TYPE_GIFT, "url", ""));
        }
        return out;
    }
}
