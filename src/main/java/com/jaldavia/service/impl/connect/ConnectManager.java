/*
 * One live socket at a time: connect builds a new Socket and puts it in client, and each Socket
 * drops its callbacks once it is no longer client, so a replaced or destroyed socket cannot touch
 * shared state. The flags move in order: connect sets connecting, onOpen sends the login request,
 * and only a login answered with errno 0 sets connected. Every request other than login needs
 * connected. Reply callbacks wait in pending by request id, and request timeouts and reconnects
 * run on a main-looper handler.
 */
package com.jaldavia.service.impl.connect;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.base.core.BaseApp;
import com.base.core.UriProvider;
import com.base.core.dns.SocketDnsResolver;
import com.base.core.im.custom.bean.RoomMessage;
import com.google.gson.Gson;
import com.jaldavia.core.connect.SocketManager;
import com.jaldavia.core.im.IMCallBack;
import com.jaldavia.core.im.IMModelFactory;
import com.jaldavia.core.im.IMProCallBack;
import com.jaldavia.core.im.IMReportBean;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.user.IUserService;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.Json;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.handshake.ServerHandshake;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The room socket: one websocket to UriProvider.ROOM_IM_URL, named by the signed-in account.
 *
 * A request is the envelope of {@link IMModelFactory} with a numeric "id"; the reply carries the
 * same id, its route and res_data {errno, errmsg, errdata, data}. A plain {@link IMCallBack} gets
 * the whole reply text, an {@link IMProCallBack} gets res_data as an {@link IMReportBean}; onError
 * is for a request that got no reply (not connected, send failed, timed out). Every frame that is
 * no reply to a waiting request is a notice for the listener. After the socket opens it signs in
 * with a "login" request; a refused sign-in goes to onLoginError, a good one sends
 * ConnectEvent.OnConnectSuccess. A socket that closes without destroy is opened again.
 */
public class ConnectManager {
    private static final String TAG = "ConnectManager";
    /**
     * Milliseconds: a request with a callback that gets no reply within 10 s gets onError(-2,
     * "request timed out").
     */
    private static final long REQUEST_TIMEOUT = 10_000;
    /**
     * Milliseconds between an unplanned close and the next connect attempt.
     */
    private static final long RECONNECT_DELAY = 3_000;
    private static final ConnectManager instance = new ConnectManager();

    /**
     * Bound to the main looper, so timeout and reconnect runnables run on the main thread; destroy
     * removes them all at once.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Ids start at 1 and grow with each send, including sends that fail before reaching the
     * socket.
     */
    private final AtomicInteger requestId = new AtomicInteger();
    /**
     * Concurrent because replies arrive on the socket's thread while timeouts remove entries on
     * the main thread. Whichever of reply, timeout, send failure or failAll removes an id first is
     * the only one to call its callback.
     */
    private final Map<Integer, IMCallBack> pending = new ConcurrentHashMap<>();
    private SocketManager.IMNoticeMsgListener noticeListener;
    private WebSocketClient client;
    /**
     * True only after a successful login; volatile because the socket thread writes it and callers
     * on other threads read it.
     */
    private volatile boolean connected;
    private volatile boolean connecting;
    /**
     * Set by destroy so the closing socket does not schedule a reconnect; cleared again by the
     * next connect.
     */
    private volatile boolean closeSelf;
    /**
     * Tells a first login from a login after a drop; destroy resets it, so the next login counts
     * as a first one again.
     */
    private boolean everConnected;

    public static ConnectManager getInstance() {
        return instance;
    }

    public void setNoticeListener(SocketManager.IMNoticeMsgListener listener) {
        this.noticeListener = listener;
    }

    public boolean isConnected() {
        return connected;
    }

    public boolean isConnecting() {
        return connecting;
    }

    /**
     * Does nothing while a socket is connected or still signing in. When the account has no uid or
     * token, nothing is opened and no retry is scheduled.
     */
    public synchronized void connect() {
        if (connected || connecting) return;
        IUserService userService = SC.get(IUserService.class);
        long uid = userService.getProfile().getUserAccount().getUid();
        String ticket = userService.getProfile().getUserAccount().getToken();
        if (uid <= 0 || TextUtils.isEmpty(ticket)) {
            L.info(TAG, "connect: not signed in");
            return;
        }
        closeSelf = false;
        connecting = true;
        // A base URL without '?' gets "?uid=…&ticket=…"; one that already has a query gets
        // "&uid=…" instead.
        String url = UriProvider.ROOM_IM_URL + (UriProvider.ROOM_IM_URL.contains("?") ? "&" : "?") + "uid=" + uid + "&ticket=" + ticket;
        Map<String, String> headers = new HashMap<>();
        headers.put("uid", String.valueOf(uid));
        headers.put("ticket", ticket);
        L.info(TAG, "connect " + UriProvider.ROOM_IM_URL);
        // The new socket becomes client before the old one is closed, so the old socket's onClose
        // sees it is stale and neither clears the flags nor reconnects.
        WebSocketClient old = client;
        client = new Socket(URI.create(url), headers, uid, ticket);
        if (old != null) old.close();
        client.setDnsResolver(new SocketDnsResolver(BaseApp.getContext()));
        client.connect();
    }

    /**
     * client is nulled before the old socket closes, so that socket's onClose returns early and
     * onDisconnection is not called; failAll answers every waiting request here instead.
     */
    public synchronized void destroy() {
        L.info(TAG, "destroy");
        closeSelf = true;
        handler.removeCallbacksAndMessages(null);
        WebSocketClient old = client;
        client = null;
        connected = false;
        connecting = false;
        everConnected = false;
        if (old != null) old.close();
        failAll("socket closed");
    }

    /**
     * Sends an envelope built by IMModelFactory.
     */
    public void sendRequest(Json request, IMCallBack callBack) {
        sendMessage(request, callBack);
    }

    public void sendMessage(Json request, IMCallBack callBack) {
        // Passing connected as ready makes every request made before login succeeds fail at once
        // with -1.
        send(request, callBack, connected);
    }

    private void send(Json request, IMCallBack callBack, boolean ready) {
        int id = requestId.incrementAndGet();
        request.putInt("id", id);
        WebSocketClient socket = client;
        if (!ready || socket == null) {
            // The error comes back on the caller's own thread, before this method returns.
            if (callBack != null) callBack.onError(-1, "socket not connected");
            return;
        }
        if (callBack != null) {
            // The callback is stored before sending, so a reply that arrives quickly still finds
            // it.
            pending.put(id, callBack);
            handler.postDelayed(() -> {
                IMCallBack waiting = pending.remove(id);
                if (waiting != null) waiting.onError(-2, "request timed out");
            }, REQUEST_TIMEOUT);
        }
        try {
            socket.send(request.toString());
        } catch (Exception e) {
            L.error(TAG, "send: " + e.getMessage());
            // The timeout posted above still runs later, but by then the id is gone and it does
            // nothing.
            IMCallBack waiting = pending.remove(id);
            if (waiting != null) waiting.onError(-1, e.getMessage());
        }
    }

    /**
     * A room attachment message (custom IM message) to everyone in the room.
     */
    public void sendMessage(String roomId, RoomMessage message, IMCallBack callBack) {
        Json reqData = new Json();
        reqData.putString("room_id", roomId);
        // A message with no attachment sends an empty custom string.
        reqData.putString("custom", message.getAttachment() == null ? "" : message.getAttachment().toJson(true));
        sendMessage(IMModelFactory.getInstance().createRequest("sendMessageReport", reqData), callBack);
    }

    /**
     * A text message on the room's public screen, with the user it calls if any.
     */
    public void sendChatMessage(String roomId, RoomMessage message, int recallAppIfCallUser, IMCallBack callBack) {
        Json reqData = new Json();
        reqData.putString("room_id", roomId);
        reqData.putString("content", message.getContent());
        // ifCallUser is 1 when a user is called, else 0; the called user goes through Gson and is
        // parsed back into Json.
        reqData.putInt("ifCallUser", message.getCallUser() != null ? 1 : 0);
        reqData.putInt("recallAppIfCallUser", recallAppIfCallUser);
        if (message.getCallUser() != null) {
            reqData.putJson("callUser", new Json(new Gson().toJson(message.getCallUser())));
        }
        // A message with its own route is sent on that route; otherwise it goes on sendTextReport.
        String route = TextUtils.isEmpty(message.getRoute()) ? "sendTextReport" : message.getRoute();
        sendMessage(IMModelFactory.getInstance().createRequest(route, reqData), callBack);
    }

    public void sendSquareMessage(String roomId, RoomMessage message, IMProCallBack callBack) {
        Json reqData = new Json();
        reqData.putString("room_id", roomId);
        reqData.putString("custom", message.getAttachment() == null ? "" : message.getAttachment().toJson(true));
        // An IMProCallBack here gets res_data as an IMReportBean rather than the raw text.
        sendMessage(IMModelFactory.getInstance().createRequest("sendMakeFriendsSquareMsg", reqData), callBack);
    }

    /**
     * Seats uid at position key; opUid is who asked for it (the inviter, or uid itself).
     */
    public void upMic(String roomId, int key, long uid, long opUid, IMCallBack callBack) {
        Json reqData = new Json();
        reqData.putString("room_id", roomId);
        reqData.putInt("key", key);
        reqData.putLong("uid", uid);
        reqData.putLong("op_uid", opUid);
        sendMessage(IMModelFactory.getInstance().createRequest("upMic", reqData), callBack);
    }

    public void downMic(String roomId, int key, long uid, IMCallBack callBack) {
        Json reqData = new Json();
        reqData.putString("room_id", roomId);
        reqData.putInt("key", key);
        reqData.putLong("uid", uid);
        sendMessage(IMModelFactory.getInstance().createRequest("downMic", reqData), callBack);
    }

    /**
     * Leaves the current room.
     */
    public void exitRoom(long uid, IMCallBack callBack) {
        Json reqData = new Json();
        reqData.putLong("uid", uid);
        sendMessage(IMModelFactory.getInstance().createRequest("exitChatRoom", reqData), callBack);
    }

    private void failAll(String reason) {
        // Removing each id before calling back keeps a reply or timeout racing with this call from
        // answering the same request twice.
        for (Integer id : pending.keySet()) {
            IMCallBack waiting = pending.remove(id);
            if (waiting != null) waiting.onError(-1, reason);
        }
    }

    private void onText(String text) {
        Json frame = Json.parse(text);
        // A frame that Json.parse cannot read (null) is dropped without reaching a callback or the
        // listener.
        if (frame == null) return;
        Object id = frame.has("id") ? frame.get("id") : null;
        // A numeric id is matched directly. An id sent as text, such as "7", is matched only when
        // the frame carries res_data, and an id that does not parse falls through to the listener.
        IMCallBack callBack = id instanceof Number ? pending.remove(((Number) id).intValue()) : null;
        if (callBack == null && frame.has("res_data") && id != null) {
            try {
                callBack = pending.remove(Integer.parseInt(String.valueOf(id)));
            } catch (NumberFormatException ignored) {
            }
        }
        if (callBack != null) {
            if (callBack instanceof IMProCallBack) {
                ((IMProCallBack) callBack).onSuccessPro(new IMReportBean(frame.optJson("res_data")));
            } else {
                callBack.onSuccess(text);
            }
            return;
        }
        // Replies that arrive after their timeout, or that carry an unknown id, also reach the
        // listener as notices.
        if (noticeListener != null) {
            noticeListener.onNotice(frame);
        }
    }

    private void login(long uid, String ticket) {
        Json reqData = new Json();
        reqData.putLong("uid", uid);
        reqData.putString("ticket", ticket);
        Json request = IMModelFactory.getInstance().createRequest("login", reqData);
        // Sent with ready true because connected is still false until this login succeeds.
        send(request, new IMProCallBack() {
            @Override
            public void onError(int errorCode, String errorMsg) {
                // A login with no reply ends the attempt with connected false. Only the socket
                // closing triggers a reconnect, not this.
                connecting = false;
                if (noticeListener != null) noticeListener.onLoginError(errorCode, errorMsg);
            }

            @Override
            public void onSuccessPro(IMReportBean bean) {
                IMReportBean.ReportData data = bean.getReportData();
                connecting = false;
                if (data.errno != 0) {
                    L.info(TAG, "login refused " + data.errno + " " + data.errmsg);
                    if (noticeListener != null) noticeListener.onLoginError(data.errno, data.errmsg);
                    return;
                }
                // reconnect is true when a login has already succeeded since the last destroy;
                // onDisConnectIMLoginSuc tells the listener of that, and OnConnectSuccess is sent
                // in both cases.
                boolean reconnect = everConnected;
                everConnected = true;
                connected = true;
                L.info(TAG, "login ok, reconnect: " + reconnect);
                if (reconnect && noticeListener != null) noticeListener.onDisConnectIMLoginSuc();
                CoreUtils.send(new ConnectEvent.OnConnectSuccess());
            }
        }, true);
    }

    /**
     * Keeps the uid and ticket of the connect call that built it, so its login uses the same
     * credentials as its URL.
     */
    private class Socket extends WebSocketClient {
        private final long uid;
        private final String ticket;

        Socket(URI uri, Map<String, String> headers, long uid, String ticket) {
            super(uri, headers);
            this.uid = uid;
            this.ticket = ticket;
        }

        @Override
        public void onOpen(ServerHandshake handshake) {
            // A replaced socket may still open; it must not sign in.
            if (client != this) return;
            L.info(TAG, "onOpen");
            login(uid, ticket);
        }

        @Override
        public void onMessage(String message) {
            if (client != this) return;
            onText(message);
        }

        @Override
        public void onClose(int code, String reason, boolean remote) {
            L.info(TAG, "onClose " + code + " " + reason);
            // Stale sockets only log their close.
            if (client != this) return;
            connected = false;
            connecting = false;
            failAll("socket closed");
            if (noticeListener != null) noticeListener.onDisconnection(closeSelf);
            if (!closeSelf) {
                // Clearing client under the lock leaves connected and connecting false, so the
                // delayed connect builds a new socket instead of returning early.
                synchronized (ConnectManager.this) {
                    client = null;
                }
                handler.postDelayed(ConnectManager.this::connect, RECONNECT_DELAY);
            }
        }

        @Override
        public void onError(Exception ex) {
            // Errors are only logged; clearing state and reconnecting happen in onClose.
            L.error(TAG, "onError: " + ex.getMessage());
        }
    }
}
