// Local stand-in for the app's backend: the wish (ring-bell) lottery (/play-center/lottery). Its prize
// items are the gift catalogue; a draw ("frequency" draws: 1 or 10) costs PRICE gold each (the app
// lowers its balance by type x 200 on success), draws that many items at random, keeps each in the
// user's wish records (Store.wishRecords) and sends each to the room as a wish message (attachment 39,
// PrizeData). The rank (the app asks for type 1 only) lists the users by the gold their draws cost
// (their "wish" bills), most first.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.Store.Gift;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static backendstub.Store.m;

final class WishApi {
    private WishApi() {
    }

    static final long PRICE = 200;

    static void register(BackendServer s) {
        Store st = s.store;
        String base = "/play-center/lottery/";

        s.auth(base + "getPrizeItem", r -> {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Gift g : st.gifts.values()) out.add(m("itemUrl", "", "itemName", g.giftName, "goldCost", g.goldPrice));
            return out;
        });
        s.auth(base + "executeOpen", r -> {
            int times = r.num("frequency", 1);
            if (times < 1) throw new ApiError(400, "bad frequency");
            User u = st.user(r.uid);
            long cost = PRICE * times;
            if (u.gold < cost) throw new ApiError(PrizeGameApi.NOT_ENOUGH_GOLD, "not enough gold");
            u.gold -= cost;
            st.bill(u.uid, 4, -cost, "gold", "wish");
            long now = System.currentTimeMillis();
            List<Gift> items = new ArrayList<>(st.gifts.values());
            Map<Integer, Map<String, Object>> won = new LinkedHashMap<>();
            for (int i = 0; i < times; i++) {
                Gift g = items.get((int) (Math.random() * items.size()));
                Map<String, Object> item = won.computeIfAbsent(g.giftId, id -> m("createTime", now, "goldPrice", g.goldPrice,
                        "itemId", g.giftId, "itemName", g.giftName, "itemType", 1, "num", 0, "picUrl", "", "vggUrl", ""));
                item.put("num", (int) item.get("num") + 1);
            }
            Room room = st.rooms.get(r.lng("roomId", 0));
            for (Map<String, Object> item : won.values()) {
                st.wishRecords.add(m("uid", u.uid, "picUrl", "", "itemName", item.get("itemName"),
                        "num", item.get("num"), "createTime", now));
                if (room != null && st.socket != null) {
                    st.socket.pushAttachment(room, u.uid, 39, 1, m("uid", u.uid, "nick", u.nick, "giftId", item.get("itemId"),
                            "giftName", item.get("itemName"), "giftUrl", "", "count", item.get("num"),
                            "goldPrice", item.get("goldPrice"), "itemType", 1, "isFull", false));
                }
            }
            return m("consume", times, "recordList", new ArrayList<>(won.values()), "timestamp", now, "type", times);
        });
        s.auth(base + "getRecord", r -> {
            List<Map<String, Object>> mine = new ArrayList<>();
            for (int i = st.wishRecords.size() - 1; i >= 0; i--) {
                Map<String, Object> w = st.wishRecords.get(i);
                if ((long) w.get("uid") == r.uid) mine.add(m("picUrl", w.get("picUrl"), "itemName", w.get("itemName"),
                        "num", w.get("num"), "createTime", w.get("createTime")));
            }
            return Store.page(mine, r.page(), r.pageSize());
        });
        s.auth(base + "getRank", r -> {
            Map<Long, Long> spent = new LinkedHashMap<>();
            for (Map<String, Object> b : st.bills) {
                if ("wish".equals(b.get("note"))) spent.merge((long) b.get("uid"), -(long) b.get("amount"), Long::sum);
            }
            return m("rankList", MiscApi.ranked(st, spent));
        });
    }
}
