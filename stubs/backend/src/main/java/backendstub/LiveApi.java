// Local stand-in for the app's backend: the live (video) room's own calls: the ticket the anchor sets and
// the viewers pay (those watching when it is set are pushed a timed payment); the anchor's seat mode
// (micType: 1 the anchor alone, 2 one co-host, more a seat grid), pushed to the room as
// videoMicTypeUpdateRoute (RoomMicModeUpdate); the watching tasks the operators set (Store.roomMissions), each
// finished by watching a live its duration, rewarded its gold up to its times a day.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.util.List;
import java.util.Map;

import static backendstub.Store.m;

final class LiveApi {
    private LiveApi() {
    }

    /** The preset tickets the anchor picks from (the set-ticket dialog's custom entry takes 2000 up); the stand-in's own. */
    static final long[] TICKETS = {100, 500, 1000};
    /** A pay refused for too little gold, as RoomVideoCtrl reads it (entry: the recharge flow; timed: the pay-failed dialog); a pay of a ticket that changed meanwhile. */
    static final int NOT_ENOUGH_GOLD = 200007, TICKET_CHANGED = 300044;
    /** The time a watching viewer has to pay a ticket set meanwhile, the stand-in's own. */
    static final int PAY_GRACE = 60;

    static void register(BackendServer s) {
        Store st = s.store;

        // ---- the ticket: presets (LiveTicket), set by the anchor, paid by a viewer (PayTicketRsp) ----
        s.auth("/room-center/room/getTicketConfiguration", r -> {
            Room room = st.roomOf(r.uid);
            long roomId = room == null ? 0 : room.roomId;
            return java.util.Arrays.stream(TICKETS).mapToObj(t -> liveTicket(roomId, t, 0)).toList();
        });
        s.auth("/room-center/room/switchRoomPaidType", r -> {
            Room room = RoomApi.manageable(st, r);
            room.ticket = Math.max(0, r.lng("ticket", 0));
            room.payers.clear();
            // The viewers watching are told (switchRoomPaidTypeRoute): they have PAY_GRACE s to pay or leave (0: free again).
            Map<String, Object> timed = liveTicket(room.roomId, room.ticket, 0);
            timed.putAll(m("countdownTime", PAY_GRACE, "countdownEndTime", System.currentTimeMillis() + PAY_GRACE * 1000L));
            st.socket.pushRoute(room, "switchRoomPaidTypeRoute", m("custom", m("data", BackendServer.GSON.toJson(timed))));
            return liveTicket(room.roomId, room.ticket, 0);
        });
        s.auth("/room-center/room/paymentInRoom", r -> {
            Room room = st.room(r.lngAny(0, "roomId", "roomUid"));
            if (room.uid == r.uid || room.payers.contains(r.uid)) return m("ticket", room.ticket);
            if (r.lng("ticket", -1) != room.ticket) return BackendServer.envelope(TICKET_CHANGED, "the ticket changed", m("ticket", room.ticket));
            return pay(st, room, r.uid);
        });
        // A watching viewer's timed payment (LivePayTimeDialog) of the ticket set meanwhile: the room's ticket, as on entry.
        s.auth("/room-center/room/payment", r -> pay(st, st.room(r.lngAny(0, "roomId", "roomUid")), r.uid));

        s.auth("/room-center/micJoin/micTypeUpdate", r -> {
            Room room = RoomApi.manageable(st, r);
            int old = room.micMode;
            room.micMode = r.num("micType", old);
            pushMicMode(st, room, old);
            if (room.micMode > 2 && room.micMode != old) { // a seat grid's play opened (LianMaiOpen): the app builds the grid of its mode
                st.socket.pushRoute(room, "OpenPlayRoute", m("custom", m("data", BackendServer.GSON.toJson(m("roomState", 3,
                        "timestamps", System.currentTimeMillis(), "version", "", "versionNotice", "", "publicScreenNotice", "")))));
            }
            return String.valueOf(room.micMode);
        });

        // ---- the watching tasks (RoomMissionData): the user's finishes of the day; state 1 open, 2 done for the day ----
        s.auth("/activities-center/task/getRoomMission", r -> Store.map(st.roomMissions, t -> {
            int done = finishes(st.user(r.uid), t);
            return m("missionId", t.get("missionId"), "missionState", done < (int) t.get("times") ? 1 : 2, "completeFrequency", done,
                    "duration", t.get("duration"), "isDaySign", false);
        }));
        s.auth("/activities-center/task/watchLiveTaskFinish", r -> {
            User u = st.user(r.uid);
            Map<String, Object> t = st.roomMissions.stream().filter(x -> x.get("missionId").equals(r.num("missionId", 0))).findFirst()
                    .orElseThrow(() -> new ApiError(404, "no such task"));
            Room room = st.roomOfMember(u.uid);
            if (room == null || room.type != 1 || System.currentTimeMillis() - room.entered.getOrDefault(u.uid, 0L) < (int) t.get("duration") * 1000L) {
                throw new ApiError(400, "the live was not watched for the task's time");
            }
            int done = finishes(u, t);
            if (done >= (int) t.get("times")) throw new ApiError(400, "the task is done for today");
            u.settings.put(taskKey(t), String.valueOf(done + 1));
            u.gold += (int) t.get("gold");
            st.bill(u.uid, 5, (int) t.get("gold"), "gold", "watching task");
            return null;
        });
    }

    private static String taskKey(Map<String, Object> task) {
        return "watchTask." + task.get("missionId") + "." + java.time.LocalDate.now(java.time.ZoneOffset.UTC);
    }

    private static int finishes(User u, Map<String, Object> task) {
        return Integer.parseInt(u.settings.getOrDefault(taskKey(task), "0"));
    }

    /** The room's ticket moved from the viewer's gold to the anchor's diamonds, the viewer a payer (the anchor and payers pay nothing). */
    static Map<String, Object> pay(Store st, Room room, long uid) {
        if (room.uid == uid || room.payers.contains(uid)) return m("ticket", room.ticket);
        User me = st.user(uid);
        if (me.gold < room.ticket) throw new ApiError(NOT_ENOUGH_GOLD, "not enough coins");
        me.gold -= room.ticket;
        st.user(room.uid).diamonds += room.ticket;
        st.bill(me.uid, 1, -room.ticket, "gold", "live ticket");
        room.payers.add(uid);
        return m("ticket", room.ticket);
    }

    /** The room's seat mode and its co-hosts (RoomMicModeUpdate's fields) to everyone in it. */
    static void pushMicMode(Store st, Room room, int old) {
        // a seat grid (micType above 2) sends every seat, the empty ones too, as its room state gives them
        List<Map<String, Object>> users = room.micMode > 2 ? RoomApi.modeSeats(st, room) : RoomApi.coHosts(st, room);
        Map<String, Object> update = m("currentTime", System.currentTimeMillis(), "maiWeiUsers", users, "micEvent", 0,
                "micType", room.micMode, "micTypeOld", old, "roomId", room.roomId);
        st.socket.pushRoute(room, "videoMicTypeUpdateRoute", m("custom", m("data", BackendServer.GSON.toJson(update))));
    }

    /** LiveTicket's fields. */
    static Map<String, Object> liveTicket(long roomId, long ticket, int payers) {
        return m("ticket", ticket, "countdownTime", 0, "roomId", roomId, "numberPeople", payers, "countdownEndTime", 0);
    }
}
