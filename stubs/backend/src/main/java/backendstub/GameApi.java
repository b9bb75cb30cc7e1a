// Local stand-in for the app's backend: the room's games and the game partners' open API. A room's
// play list offers the stand-in's own games (a Sud game, a fun game, a game of the game platform);
// the owner or a manager opens one in the room (/room-center/room/game/open), which sends the room
// TpGameRoute (second 1, the game) and answers a login code; anyone asks a code (getSudCode); close
// sends TpGameRoute second 2. syncStatus keeps each player's status (1 ready, 2 playing). The live
// room lists the room's web games; a web game's token is the caller's. The partners' open API (/open-api/v1/...) takes a code the backend gave for that game as a session and
// answers the game's info; the game servers themselves are not rebuilt: a game's package is a page
// that shows its name.
package backendstub;

import backendstub.BackendServer.ApiError;
import backendstub.BackendServer.Req;
import backendstub.Store.Room;
import backendstub.Store.User;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import static backendstub.Store.m;

final class GameApi {
    private GameApi() {
    }

    /** The games: id, name, the play list's skip type (10 Sud, 12 fun, 13 the game platform), the room's game source (1, 3, 5). */
    static final Object[][] GAMES = {{"1001", "Sud game", 10, 1}, {"2001", "Fun game", 12, 3}, {"3001", "Platform game", 13, 5}};

    static void register(BackendServer s) {
        Store st = s.store;
        // The room's plays (RoomPlayList) for its function panel: the games, and in a voice room the turntable game
        // (PrizeGameApi, showType 2), which RoomAudioFuncDialog opens for a skipUrl naming "superPlayer", and the treasure
        // box (BoxApi), opened for one naming "MGRoom/Treasure"; a video room (type 1) has neither.
        s.auth("/room-center/room/getRoomPlayList", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            if (st.room(r.lng("roomId", 0)).type != 1) {
                list.add(m("icon", "", "name", "Turntable", "skipType", 11, "skipUrl", "migo://MGRoom/superPlayer", "isGame", 0, "showType", 2, "gameId", ""));
                list.add(m("icon", "", "name", "Treasure box", "skipType", 11, "skipUrl", "migo://MGRoom/Treasure", "isGame", 0, "showType", 2, "gameId", ""));
            }
            for (Object[] g : GAMES) {
                list.add(m("icon", "", "name", g[1], "skipType", g[2], "skipUrl", g[0], "localData", null, "isGame", 1, "showType", 0, "gameId", g[0]));
            }
            return list;
        });
        // The games tab's games (the operators' homeGames) and the game messages kept for the position asked (HomeGameMessage).
        s.auth("/home-center/home/game/list", r -> st.homeGames);
        s.auth("/platform-center/game/message/list", r -> Store.map(st.gameMessages.stream().filter(x -> String.valueOf(x.get("position")).equals(r.str("position"))).toList(), x -> {
            Map<String, Object> out = new java.util.HashMap<>(x);
            out.remove("position");
            return out;
        }));
        // The room's web games (GameBean, the live room's game list): a page sized by its windowHeight, and the wish lottery.
        s.auth("/room-center/room/game/getRoomGames", r -> List.of(
                m("id", 1, "gameName", "Web game", "gameRoute", "http://" + r.headers.getOrDefault("host", "") + "/h5/game?windowHeight=400&partner=4", "gameIcon", ""),
                m("id", 2, "gameName", "Wish", "gameRoute", "MGRoomOpenBox", "gameIcon", "")));
        // GameLoginInfo: a code for the caller and the game; open also opens it in the caller's room.
        s.auth("/room-center/room/game/getSudCode", r -> m("code", code(st, st.user(r.uid), game(r)[0].toString()), "expireDate", 0));
        s.auth("/room-center/room/game/open", r -> {
            Object[] g = game(r);
            Room room = st.room(r.lng("roomId", 0));
            if (!RoomSocket.canManage(room, r.uid)) throw new ApiError(403, "only the room owner or a manager can open a game");
            room.settings.put("game.id", g[0].toString());
            room.settings.put("game.source", g[3].toString());
            st.socket.pushRoute(room, "TpGameRoute", m("custom", m("first", 0, "second", 1, "data", route(room))));
            return m("code", code(st, st.user(r.uid), g[0].toString()), "expireDate", 0);
        });
        s.auth("/room-center/room/game/close", r -> {
            Room room = st.room(r.lng("roomId", 0));
            if (!RoomSocket.canManage(room, r.uid)) throw new ApiError(403, "only the room owner or a manager can close the game");
            if (room.settings.remove("game.id") == null) throw new ApiError(404, "no game is open in this room");
            room.settings.remove("game.source");
            room.settings.keySet().removeIf(k -> k.startsWith("game.status."));
            st.socket.pushRoute(room, "TpGameRoute", m("custom", m("first", 0, "second", 2, "data", route(room))));
            return null;
        });
        s.auth("/room-center/room/game/syncStatus", r -> {
            Room room = st.room(r.lng("roomId", 0));
            if (!room.settings.containsKey("game.id")) throw new ApiError(404, "no game is open in this room");
            room.settings.put("game.status." + r.uid, String.valueOf(r.num("type", 1)));
            return null;
        });
        // GameToken: a web game's token for the caller (GameManager's partner games).
        s.auth("/user-center/game/getGameToken", r -> m("token", code(st, st.user(r.uid), r.need("gameId"))));

        // ---- the partners' open API (ApiResponse: code 0 is success, msg, data) ----
        s.pub("/open-api/v1/sessions", r -> {
            String gameId = r.headers.getOrDefault("x-game-uuid", "");
            User u = owner(st, "game.code.", r.strOr("code", ""), gameId);
            if (u == null) return api(401, "invalid code", null);
            String token = UUID.randomUUID().toString().replace("-", "");
            u.settings.put("game.token." + token, gameId);
            return api(0, "ok", m("app_id", "", "expire_time", System.currentTimeMillis() + 3600_000L, "open_id", String.valueOf(u.uid), "token", token));
        });
        s.pub("/open-api/v1/games/*", r -> {
            String gameId = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (session(st, r, gameId) == null) return api(401, "invalid token", null);
            Object[] g = game(gameId);
            return api(0, "ok", m("background_url", "", "config", "{}", "created_time", 0, "entry_url",
                    "http://" + r.headers.getOrDefault("host", "") + "/open-api/v1/packages/" + gameId + ".zip", "icon_url", "", "id", Integer.parseInt(gameId),
                    "name", "game" + gameId, "state", 1, "uuid", gameId));
        });
        s.pub("/open-api/v1/clients/games/*", r -> {
            String gameId = r.path.substring(r.path.lastIndexOf('/') + 1);
            if (session(st, r, gameId) == null) return api(401, "invalid token", null);
            return api(0, "ok", m("config", "{}", "created_time", 0, "game_uuid", gameId, "id", Integer.parseInt(gameId), "state", 1));
        });
        // The player leaves the game's room: their session ends.
        s.pub("/open-api/v1/clients/rooms/users", r -> {
            String gameId = r.headers.getOrDefault("x-game-uuid", "");
            User u = session(st, r, gameId);
            if (u == null) return api(401, "invalid token", null);
            u.settings.remove("game.token." + r.headers.get("x-token"));
            return api(0, "ok", m("room_uuid", r.strOr("room_uuid", "")));
        });
        // A game's package: a page that shows the game's name (no game is rebuilt here).
        s.pub("/open-api/v1/packages/*", r -> {
            String name = "game" + r.path.substring(r.path.lastIndexOf('/') + 1).replace(".zip", "");
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (ZipOutputStream zip = new ZipOutputStream(out)) {
                zip.putNextEntry(new ZipEntry(name + "/index.html"));
                zip.write(("<html><body>" + name + "</body></html>").getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            } catch (IOException e) {
                throw new ApiError(500, e.toString());
            }
            return out.toByteArray();
        });
    }

    /** The room's game as TpGameRoute reads it (VoicePkApi's room state answers it too); null when none is open. */
    static Map<String, Object> route(Room room) {
        String id = room.settings.get("game.id");
        return m("gameCaptainUid", String.valueOf(room.uid), "gameId", id == null ? "" : id, "gameSource",
                Integer.parseInt(room.settings.getOrDefault("game.source", "0")), "publicScreenNotice", null, "version", "", "versionNotice", "", "gameCode", null);
    }

    static Object[] game(Req r) {
        return game(r.need("gameId", "gameCode"));
    }

    static Object[] game(String id) {
        for (Object[] g : GAMES) if (g[0].equals(id)) return g;
        throw new ApiError(404, "no such game");
    }

    /** A new code for the user and the game, kept until a session takes it. */
    static String code(Store st, User u, String gameId) {
        String code = UUID.randomUUID().toString().replace("-", "");
        u.settings.put("game.code." + code, gameId);
        return code;
    }

    /** The user holding key+value for the game (a code is taken once). */
    static User owner(Store st, String prefix, String value, String gameId) {
        for (User u : st.users.values()) {
            if (gameId.equals(u.settings.get(prefix + value))) {
                if (prefix.equals("game.code.")) u.settings.remove(prefix + value);
                return u;
            }
        }
        return null;
    }

    static User session(Store st, Req r, String gameId) {
        for (User u : st.users.values()) if (gameId.equals(u.settings.get("game.token." + r.headers.get("x-token")))) return u;
        return null;
    }

    static Map<String, Object> api(int code, String msg, Object data) {
        return m("code", code, "msg", msg, "data", data);
    }
}
