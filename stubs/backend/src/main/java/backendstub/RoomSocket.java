// Local stand-in for the app's backend: the room websocket (UriProvider.ROOM_IM_URL).
//
// Frames are JSON text. A request is {"id":N,"route":"...","req_data":{...}}; its reply carries
// the same id and route and {"res_data":{"errno":0,"errmsg":"","data":{...}}} (IMReportBean reads
// errno/errmsg/errdata/data). A push to the room is {"id":"p-N","route":"...","req_data":{...}}
// with room_id, as ConnectService.InPush.handleNotice dispatches it.
// The connection names its user by ?uid=&ticket= on the URL, ticket/uid headers, or a "login"
// request {uid, ticket}.
package backendstub;

import backendstub.Store.Room;
import backendstub.Store.User;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.java_websocket.WebSocket;
import org.java_websocket.handshake.ClientHandshake;
import org.java_websocket.server.WebSocketServer;

import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import static backendstub.Store.m;

public class RoomSocket extends WebSocketServer {
    /** errno for a request from a connection that has not named a valid session. */
    static final int NOT_LOGGED_IN = 100100;
    // The app (RoomBasicMgr.retryEnterRoom) asks for a password on 200206 and shows the message of 200205.
    static final int ROOM_GONE = 200204, WRONG_PASSWORD = 200205, NEED_PASSWORD = 200206, BLOCKED = 200208, SEAT_TAKEN = 300301, SEAT_LOCKED = 300302, NO_RIGHT = 300303;

    private final Store store;
    private final Map<WebSocket, Long> conns = new ConcurrentHashMap<>();
    private final Map<Long, Long> squareMembers = new ConcurrentHashMap<>();
    private final AtomicLong pushSeq = new AtomicLong();
    private final CountDownLatch started = new CountDownLatch(1);

    public RoomSocket(Store store, int port) {
        super(new InetSocketAddress("127.0.0.1", port));
        this.store = store;
        setReuseAddr(true);
    }

    void startAndWait() throws InterruptedException {
        start();
        if (!started.await(10, TimeUnit.SECONDS)) throw new IllegalStateException("room websocket did not start");
    }

    @Override
    public void onStart() {
        started.countDown();
    }

    @Override
    public void onOpen(WebSocket conn, ClientHandshake hs) {
        String query = hs.getResourceDescriptor();
        String ticket = hs.getFieldValue("ticket");
        int q = query.indexOf('?');
        if (q >= 0) {
            for (String pair : query.substring(q + 1).split("&")) {
                int i = pair.indexOf('=');
                if (i > 0 && pair.substring(0, i).matches("ticket|token")) {
                    ticket = URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
                }
            }
        }
        if (ticket != null && !ticket.isEmpty()) {
            synchronized (store) {
                Long uid = store.tokens.get(ticket);
                if (uid != null) conns.put(conn, uid);
            }
        }
    }

    @Override
    public void onClose(WebSocket conn, int code, String reason, boolean remote) {
        Long uid = conns.remove(conn);
        if (uid == null || conns.containsValue(uid)) return;
        synchronized (store) {
            Room r = store.roomOfMember(uid);
            if (r != null) leave(r, uid);
            squareMembers.remove(uid);
        }
    }

    @Override
    public void onError(WebSocket conn, Exception ex) {
        if (conn == null) started.countDown();
    }

    @Override
    public void onMessage(WebSocket conn, String text) {
        JsonObject msg;
        try {
            msg = JsonParser.parseString(text).getAsJsonObject();
        } catch (Exception e) {
            conn.send(BackendServer.GSON.toJson(m("route", "error", "res_data", res(400, "malformed frame", null))));
            return;
        }
        String route = msg.has("route") ? msg.get("route").getAsString() : "";
        JsonElement id = msg.get("id");
        JsonObject req = BackendServer.obj(msg.get("req_data"));
        Map<String, Object> answer;
        synchronized (store) {
            try {
                answer = handle(conn, route, req);
            } catch (RuntimeException e) {
                answer = res(500, String.valueOf(e.getMessage()), null);
            }
        }
        Map<String, Object> reply = m("id", id, "route", route, "res_data", answer);
        conn.send(BackendServer.GSON.toJson(reply));
    }

    private Map<String, Object> handle(WebSocket conn, String route, JsonObject req) {
        switch (route) {
            case "heartbeat":
            case "ping":
                return res(0, "", m("time", System.currentTimeMillis()));
            case "login":
            case "imLogin":
            case "auth": {
                Long uid = store.tokens.get(str(req, "ticket", str(req, "token", "")));
                if (uid == null) return res(NOT_LOGGED_IN, "login expired", null);
                conns.put(conn, uid);
                return res(0, "", m("uid", uid));
            }
            default:
                break;
        }
        Long uid = conns.get(conn);
        if (uid == null) {
            // A request may carry the session itself.
            uid = store.tokens.get(str(req, "ticket", ""));
            if (uid == null) return res(NOT_LOGGED_IN, "login expired", null);
            conns.put(conn, uid);
        }
        User me = store.user(uid);
        switch (route) {
            case "enterTheLiveRoom":
            case "reconnectEnterTheLiveRoom":
            case "enterChatRoom":
                return enter(me, req, route.startsWith("reconnect"));
            case "exitChatRoom":
            case "exitRoom":
            case "exitTheLiveRoom":
            case "quitRoom": {
                Room r = store.roomOfMember(uid);
                if (r != null) leave(r, uid);
                return res(0, "", null);
            }
            case "upMic":
            case "upMicro":
            case "queueMicUp":
                return upMic(me, req);
            case "downMic":
            case "downMicro":
            case "queueMicDown":
                return downMic(me, req);
            case "sendTextReport":
            case "sendText":
                return chat(me, req);
            case "sendMessageReport":
            case "sendMessage":
            case "sendPublicMsgNotice":
                return custom(me, req, route.equals("sendPublicMsgNotice") ? route : "sendMessageReport");
            case "enterMakeFriendsSquareRoom":
                squareMembers.put(uid, System.currentTimeMillis());
                return res(0, "", m("room_id", str(req, "room_id", "0"), "online_num", squareMembers.size()));
            case "exitMakeFriendsSquareRoom":
                squareMembers.remove(uid);
                return res(0, "", null);
            case "sendMakeFriendsSquareMsg":
            case "sendMakeFriendsSquareMsgNotice":
            case "sendConfessionWallMsgNotice": {
                pushSquare(route.endsWith("Notice") ? route : route + "Notice", m("member", store.member(me, null), "custom", str(req, "custom", ""), "content", str(req, "content", "")));
                return res(0, "", null);
            }
            default:
                return res(404, "unknown route " + route, null);
        }
    }

    private Map<String, Object> enter(User me, JsonObject req, boolean reconnect) {
        long roomId = Long.parseLong(str(req, "room_id", "0"));
        Room r = store.rooms.get(roomId);
        if (r == null) r = store.roomOf(roomId);
        if (r == null || !r.open) return res(ROOM_GONE, "the room is closed", null);
        if (r.blacklist.contains(me.uid)) return res(BLOCKED, "you are blocked from this room", null);
        if (!r.password.isEmpty() && r.uid != me.uid && !r.members.contains(me.uid) && !r.password.equals(str(req, "password", ""))) {
            return str(req, "password", "").isEmpty() ? res(NEED_PASSWORD, "this room has a password", m("ticket", 0))
                    : res(WRONG_PASSWORD, "wrong room password", m("ticket", 0));
        }
        Room prev = store.roomOfMember(me.uid);
        if (prev != null && prev != r) leave(prev, me.uid);
        boolean fresh = r.members.add(me.uid);
        if (r.uid == me.uid && !r.seats.containsValue(me.uid)) r.seats.put(-1, me.uid);
        me.visitedRooms.remove(r.roomId);
        me.visitedRooms.add(0, r.roomId);
        if (fresh || reconnect) {
            broadcast(r, me.uid, reconnect ? "reconnectChatRoomMemberIn" : "chatRoomMemberIn",
                    m("room_id", String.valueOf(r.roomId), "uid", String.valueOf(me.uid), "member", store.member(me, r), "online_num", r.members.size()));
        }
        if (r.uid != me.uid) r.audience.add(me.uid);
        if (fresh && r.uid != me.uid) {
            // A newcomer: the others' talk lists get a card to greet them (RoomCallHiData)
            r.entered.put(me.uid, System.currentTimeMillis());
            broadcast(r, me.uid, "CallHiEnterRoomCard", m("room_id", String.valueOf(r.roomId), "custom", m("data", BackendServer.GSON.toJson(m("canHi", 1,
                    "canInviteMic", 0, "toUid", me.uid, "bubbleUrl", "", "enterUser", m("uid", me.uid, "nick", me.nick, "avatar", me.avatar,
                    "gender", me.gender, "no", me.userNo, "newUserLevel", me.newUser ? 0 : -1))))));
        }
        Map<String, Object> data = m("roomInfo", store.roomInfo(r, me.uid), "queueList", store.queueList(r),
                "member", store.member(me, r), "online_num", r.members.size());
        return res(0, "", data);
    }

    void leave(Room r, long uid) {
        Integer seat = seatOf(r, uid);
        if (seat != null) {
            r.seats.remove(seat);
            broadcast(r, 0, "QueueMemberUpdateNotice", m("room_id", String.valueOf(r.roomId), "type", 2, "key", seat,
                    "value", store.users.containsKey(uid) ? store.member(store.user(uid), r) : m("uid", uid)));
        }
        if (r.members.remove(uid)) {
            broadcast(r, uid, "chatRoomMemberExit", m("room_id", String.valueOf(r.roomId), "uid", String.valueOf(uid), "online_num", r.members.size()));
        }
    }

    private Map<String, Object> upMic(User me, JsonObject req) {
        Room r = store.roomOfMember(me.uid);
        if (r == null) return res(ROOM_GONE, "not in a room", null);
        int key = Integer.parseInt(str(req, "key", str(req, "position", "0")));
        long target = Long.parseLong(str(req, "uid", String.valueOf(me.uid)));
        if (target != me.uid && !canManage(r, me.uid)) return res(NO_RIGHT, "only the owner or a manager can seat others", null);
        if (key < -1 || key >= Store.seats(r) - 1) return res(SEAT_LOCKED, "no such seat", null);
        if (key == -1 && target != r.uid) return res(NO_RIGHT, "the first seat is the owner's", null);
        if (r.posState.getOrDefault(key, 0) == 1 && !canManage(r, me.uid)) return res(SEAT_LOCKED, "the seat is locked", null);
        Long sitting = r.seats.get(key);
        if (sitting != null && sitting != target) return res(SEAT_TAKEN, "the seat is taken", null);
        if (!r.members.contains(target)) return res(ROOM_GONE, "the user is not in the room", null);
        Integer old = seatOf(r, target);
        if (old != null && old != key) {
            r.seats.remove(old);
            broadcast(r, 0, "QueueMemberUpdateNotice", m("room_id", String.valueOf(r.roomId), "type", 2, "key", old, "value", store.member(store.user(target), r)));
        }
        r.seats.put(key, target);
        broadcast(r, 0, "QueueMemberUpdateNotice", m("room_id", String.valueOf(r.roomId), "type", 1, "key", key,
                "value", store.member(store.user(target), r), "mic_info", store.micInfo(r, key)));
        return res(0, "", m("key", key, "uid", target));
    }

    private Map<String, Object> downMic(User me, JsonObject req) {
        Room r = store.roomOfMember(me.uid);
        if (r == null) return res(ROOM_GONE, "not in a room", null);
        long target = Long.parseLong(str(req, "uid", String.valueOf(me.uid)));
        if (target != me.uid && !canManage(r, me.uid)) return res(NO_RIGHT, "only the owner or a manager can remove others", null);
        Integer seat = seatOf(r, target);
        if (seat == null) return res(0, "", null);
        r.seats.remove(seat);
        broadcast(r, 0, "QueueMemberUpdateNotice", m("room_id", String.valueOf(r.roomId), "type", 2, "key", seat, "value", store.member(store.user(target), r)));
        return res(0, "", m("key", seat, "uid", target));
    }

    private Map<String, Object> chat(User me, JsonObject req) {
        Room r = store.roomOfMember(me.uid);
        if (r == null) return res(ROOM_GONE, "not in a room", null);
        if (r.muted.contains(me.uid)) return res(NO_RIGHT, "you are muted in this room", null);
        String content = str(req, "content", "");
        if (content.isEmpty()) return res(400, "empty message", null);
        Map<String, Object> data = m("room_id", String.valueOf(r.roomId), "member", store.member(me, r), "content", content,
                "ifCallUser", req.has("ifCallUser") ? req.get("ifCallUser").getAsInt() : 0);
        r.chat.add(m("uid", me.uid, "content", content, "time", System.currentTimeMillis()));
        broadcast(r, 0, "sendTextReport", data);
        return res(0, "", null);
    }

    private Map<String, Object> custom(User me, JsonObject req, String route) {
        Room r = store.roomOfMember(me.uid);
        if (r == null) return res(ROOM_GONE, "not in a room", null);
        JsonElement c = req.get("custom");
        String custom = c == null ? "" : c.isJsonPrimitive() ? c.getAsString() : c.toString();
        if (custom.isEmpty()) return res(400, "no custom payload", null);
        broadcast(r, 0, route, m("room_id", String.valueOf(r.roomId), "member", store.member(me, r), "custom", custom));
        return res(0, "", null);
    }

    // ---- pushes used by the HTTP side ----

    /** Sends a room attachment ({first, second, data}) to everyone in the room as sendMessageReport. */
    public void pushAttachment(Room r, long fromUid, int first, int second, Object data) {
        String custom = BackendServer.GSON.toJson(m("first", first, "second", second, "data", data));
        User from = store.users.get(fromUid);
        broadcast(r, 0, "sendMessageReport", m("room_id", String.valueOf(r.roomId), "member", from == null ? null : store.member(from, r), "custom", custom));
    }

    /** Sends a route with a {custom:{first?,second?,data}} payload to everyone in the room. */
    public void pushRoute(Room r, String route, Map<String, Object> reqData) {
        reqData.putIfAbsent("room_id", String.valueOf(r.roomId));
        broadcast(r, 0, route, reqData);
    }

    /** Sends a route to everyone in the make-friends square. */
    public void pushSquare(String route, Map<String, Object> reqData) {
        String frame = BackendServer.GSON.toJson(push(route, reqData));
        for (Map.Entry<WebSocket, Long> e : conns.entrySet()) if (squareMembers.containsKey(e.getValue()) && e.getKey().isOpen()) e.getKey().send(frame);
    }

    /** Sends a route to one user, wherever they are connected. */
    public void pushUser(long uid, String route, Map<String, Object> reqData) {
        String frame = BackendServer.GSON.toJson(push(route, reqData));
        for (Map.Entry<WebSocket, Long> e : conns.entrySet()) if (e.getValue() == uid) e.getKey().send(frame);
    }

    /** Sends a route to every user connected now but one. */
    public void pushAllBut(long exceptUid, String route, Map<String, Object> reqData) {
        String frame = BackendServer.GSON.toJson(push(route, reqData));
        for (Map.Entry<WebSocket, Long> e : conns.entrySet()) if (e.getValue() != exceptUid && e.getKey().isOpen()) e.getKey().send(frame);
    }

    public void broadcast(Room r, long exceptUid, String route, Map<String, Object> reqData) {
        String frame = BackendServer.GSON.toJson(push(route, reqData));
        List<WebSocket> targets = new ArrayList<>();
        for (Map.Entry<WebSocket, Long> e : conns.entrySet()) {
            if (e.getValue() != exceptUid && r.members.contains(e.getValue())) targets.add(e.getKey());
        }
        for (WebSocket w : targets) {
            if (w.isOpen()) w.send(frame);
        }
    }

    private Map<String, Object> push(String route, Map<String, Object> reqData) {
        return m("id", "p-" + pushSeq.incrementAndGet(), "route", route, "req_data", reqData);
    }

    static Map<String, Object> res(int errno, String errmsg, Object data) {
        if (errno == 0) return m("errno", 0, "errmsg", "", "data", data);
        return m("errno", errno, "errmsg", errmsg, "errdata", data);
    }

    static Integer seatOf(Room r, long uid) {
        for (Map.Entry<Integer, Long> e : r.seats.entrySet()) if (e.getValue() == uid) return e.getKey();
        return null;
    }

    static boolean canManage(Room r, long uid) {
        return r.uid == uid || r.managers.contains(uid);
    }

    private static String str(JsonObject o, String k, String def) {
        JsonElement e = o.get(k);
        if (e == null || e.isJsonNull()) return def;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }
}
