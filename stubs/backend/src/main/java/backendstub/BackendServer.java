// Local stand-in for the app's backend: serves the app's HTTP API on 127.0.0.1 and starts the room
// websocket beside it. State lives in memory (Store); every answer is computed from it.
package backendstub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

public class BackendServer {
    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** The envelope the app's request layer parses (ServiceResult / BaseResponse): code, message, data. */
    public static Map<String, Object> envelope(int code, String message, Object data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("data", data);
        return m;
    }

    /** Thrown by handlers to answer an error envelope. */
    public static class ApiError extends RuntimeException {
        final int code;

        public ApiError(int code, String message) {
            super(message);
            this.code = code;
        }
    }

    public interface Handler {
        Object handle(Req r);
    }

    /** One parsed request: query, form and JSON body merged into params; the caller's uid once authenticated. */
    public static class Req {
        public final String method;
        public final String path;
        public final Map<String, String> params = new HashMap<>();
        public final Map<String, String> headers = new HashMap<>();
        public JsonElement body;
        public long uid;

        Req(String method, String path) {
            this.method = method;
            this.path = path;
        }

        public String str(String... keys) {
            for (String k : keys) {
                String v = params.get(k);
                if (v != null && !v.isEmpty()) return v;
            }
            return null;
        }

        public String strOr(String key, String def) {
            String v = str(key);
            return v == null ? def : v;
        }

        public String need(String... keys) {
            String v = str(keys);
            if (v == null) throw new ApiError(400, "missing parameter " + keys[0]);
            return v;
        }

        public long lng(String key, long def) {
            String v = str(key);
            if (v == null) return def;
            try {
                return Long.parseLong(v.trim());
            } catch (NumberFormatException e) {
                try {
                    return (long) Double.parseDouble(v.trim());
                } catch (NumberFormatException e2) {
                    throw new ApiError(400, "bad number for " + key);
                }
            }
        }

        /** First of several names that holds a number. */
        public long lngAny(long def, String... keys) {
            for (String k : keys) if (str(k) != null) return lng(k, def);
            return def;
        }

        public int num(String key, int def) {
            return (int) lng(key, def);
        }

        public int page() {
            return Math.max(1, (int) lngAny(1, "pageNum", "page", "pageNo", "index"));
        }

        public int pageSize() {
            return Math.max(1, Math.min(200, (int) lngAny(20, "pageSize", "size", "limit")));
        }

        public List<Long> ids(String... keys) {
            return Store.parseIds(str(keys));
        }
    }

    private static final class Route {
        final Handler handler;
        final boolean auth;

        Route(Handler handler, boolean auth) {
            this.handler = handler;
            this.auth = auth;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    final Store store = new Store();
    /** Timed steps of the state (the turntable game's countdown and draw), on one daemon thread. */
    final ScheduledExecutorService timers = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "backend-timers");
        t.setDaemon(true);
        return t;
    });
    private HttpServer http;
    private RoomSocket socket;

    /** Registers a path that needs no session. */
    public void pub(String path, Handler h) {
        routes.put(path, new Route(h, false));
    }

    /** Registers a path that needs a valid token. */
    public void auth(String path, Handler h) {
        routes.put(path, new Route(h, true));
    }

    public static BackendServer start(int port) {
        BackendServer s = new BackendServer();
        try {
            s.socket = new RoomSocket(s.store, 0);
            s.socket.startAndWait();
            s.store.socket = s.socket;
            s.store.timers = s.timers;
            AuthApi.register(s);
            RoomApi.register(s);
            SocialApi.register(s);
            FanClubApi.register(s);
            GiftApi.register(s);
            FamilyApi.register(s);
            MiscApi.register(s);
            PrizeApi.register(s);
            PrizeGameApi.register(s);
            VoicePkApi.register(s);
            BossApi.register(s);
            BoxApi.register(s);
            WishApi.register(s);
            GameApi.register(s);
            FaceApi.register(s);
            LiveApi.register(s);
            VideoPkApi.register(s);
            s.http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
            s.http.createContext("/", s::serve);
            s.http.setExecutor(Executors.newFixedThreadPool(8));
            s.http.start();
        } catch (Exception e) {
            s.stop();
            throw new IllegalStateException("backend stand-in failed to start", e);
        }
        return s;
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port();
    }

    public String wsUrl() {
        return "ws://127.0.0.1:" + socket.getPort();
    }

    public int routeCount() {
        return routes.size();
    }

    public void stop() {
        timers.shutdownNow();
        if (http != null) http.stop(0);
        if (socket != null) {
            try {
                socket.stop(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /** Retrofit paths carry a base marker (/NewUrl/..., /DefaultUrl/...); both bases point here. */
    static String normalize(String raw) {
        String p = raw;
        for (String prefix : new String[]{"/NewUrl/", "/DefaultUrl/"}) {
            if (p.startsWith(prefix)) p = p.substring(prefix.length() - 1);
        }
        p = p.replaceAll("/{2,}", "/");
        if (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private void serve(HttpExchange ex) throws IOException {
        Object out;
        int status = 200;
        try {
            Req r = parse(ex);
            Route route = routes.get(r.path);
            // A path that ends in an id (/.../exchangeAndReturnItem/42) is registered as /.../{id}; the id is the "id" parameter.
            if (route == null && r.path.matches(".*/\\d+")) {
                route = routes.get(r.path.replaceAll("\\d+$", "{id}"));
                r.params.put("id", r.path.substring(r.path.lastIndexOf('/') + 1));
            }
            if (route == null) route = routes.get(r.path.substring(0, r.path.lastIndexOf('/') + 1) + "*"); // a path ending in another id (a game's uuid)
            if (route == null) {
                out = envelope(404, "unknown endpoint " + r.path, null);
            } else {
                Long uid = store.authenticate(r);
                if (route.auth && uid == null) {
                    out = expired(r);
                } else {
                    r.uid = uid == null ? 0 : uid;
                    Object data;
                    synchronized (store) {
                        data = route.handler.handle(r);
                    }
                    out = data instanceof byte[] || (data instanceof Map && ((Map<?, ?>) data).containsKey("code") && ((Map<?, ?>) data).containsKey("data"))
                            ? data : envelope(200, "success", data);
                }
            }
        } catch (ApiError e) {
            out = envelope(e.code, e.getMessage(), null);
        } catch (Exception e) {
            status = 500;
            out = envelope(500, "server error: " + e, null);
        }
        boolean file = out instanceof byte[]; // a file (a game's package, the face pack), sent as it is
        byte[] bytes = file ? (byte[]) out : GSON.toJson(out).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", file ? "application/zip" : "application/json; charset=utf-8");
        // Answers follow the state: not to be kept (HttpCacheInterceptor keeps a GET answer without this header a minute).
        ex.getResponseHeaders().set("Cache-Control", "no-store");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    /**
     * An expired or missing session: RetrofitManager (which signs each call with t/sn headers) turns
     * body code 401 into a NetEvent (back to login); the Retrofit/coroutine layer (BaseRepository)
     * treats -111 as "need login". A signed call with no ticket at all (sent after sign-out) is not an
     * expired session: it gets -111 too, or the app's sign-out on 401, whose own calls go out with no
     * ticket, would sign out again for each of them.
     */
    static Map<String, Object> expired(Req r) {
        boolean signedCall = r.headers.containsKey("sn") && !Store.sessionTokens(r).isEmpty();
        return envelope(signedCall ? 401 : -111, "login expired, please log in again", null);
    }

    private static Req parse(HttpExchange ex) throws IOException {
        String rawPath = ex.getRequestURI().getRawPath();
        Req r = new Req(ex.getRequestMethod().toUpperCase(), normalize(URLDecoder.decode(rawPath, StandardCharsets.UTF_8)));
        ex.getRequestHeaders().forEach((k, v) -> {
            if (!v.isEmpty()) r.headers.put(k.toLowerCase(), v.get(0));
        });
        parseForm(ex.getRequestURI().getRawQuery(), r.params);
        byte[] raw;
        try (InputStream in = ex.getRequestBody()) {
            raw = in.readAllBytes();
        }
        String body = new String(raw, StandardCharsets.UTF_8).trim();
        String type = r.headers.getOrDefault("content-type", "");
        if (!body.isEmpty()) {
            if (type.contains("json") || body.startsWith("{") || body.startsWith("[")) {
                try {
                    r.body = JsonParser.parseString(body);
                    if (r.body.isJsonObject()) {
                        for (Map.Entry<String, JsonElement> e : r.body.getAsJsonObject().entrySet()) {
                            JsonElement v = e.getValue();
                            if (v.isJsonNull()) continue;
                            r.params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                        }
                    }
                } catch (Exception e) {
                    throw new ApiError(400, "malformed JSON body");
                }
            } else {
                parseForm(body, r.params);
            }
        }
        return r;
    }

    private static void parseForm(String s, Map<String, String> into) {
        if (s == null || s.isEmpty()) return;
        for (String pair : s.split("&")) {
            if (pair.isEmpty()) continue;
            int i = pair.indexOf('=');
            String k = URLDecoder.decode(i < 0 ? pair : pair.substring(0, i), StandardCharsets.UTF_8);
            String v = i < 0 ? "" : URLDecoder.decode(pair.substring(i + 1), StandardCharsets.UTF_8);
            into.put(k, v);
        }
    }

    static JsonObject obj(JsonElement e) {
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        BackendServer s = start(port);
        System.out.println("backend listening on " + s.baseUrl());
        System.out.println("room websocket on " + s.wsUrl() + " (" + s.routeCount() + " endpoints)");
        System.out.flush();
        Thread.currentThread().join();
    }
}
