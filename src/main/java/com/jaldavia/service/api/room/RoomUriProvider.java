/*
 * Builds the room-center endpoint addresses: each static method appends a fixed path under
 * /room-center/room to UriProvider.JAVA_WEB_URL and returns the joined string. No state is kept
 * and a new string is built on every call, so each result uses whatever JAVA_WEB_URL holds at call
 * time.
 */
package com.jaldavia.service.api.room;

import com.base.core.UriProvider;

public class RoomUriProvider {

    public static String getCloseGameUri() {
        // concat is called on the base URL, so a null JAVA_WEB_URL makes every method here throw
        // NullPointerException. Each path starts with a slash, so a base ending in one gives a
        // doubled slash, e.g. base X/ yields X//room-center/room/closeGame.
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/closeGame");
    }

    public static String getExitCloseRoomUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/exitCloseRoom");
    }

    public static String getPkEndPunishmentUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/pk/endPunishment");
    }

    public static String getOpenGameUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/openGame");
    }

    /**
     * This endpoint, the next one and getImRoomUri sit under a v3 segment, e.g. base X gives
     * X/room-center/room/v3/openRoom; the other paths carry no version segment.
     */
    public static String getOpenRoomV3Uri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/v3/openRoom");
    }

    public static String getCreateRoomV3Uri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/v3/createRoom");
    }

    public static String getPaymentInRoomUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/paymentInRoom");
    }

    public static String getPkInfoUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/pk/getPkInfo");
    }

    public static String getRoomBackgroundsUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/bg/getRoomBackgrounds");
    }

    public static String getRoomGamesUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/game/getRoomGames");
    }

    public static String getOnlineListUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/online/onlineList");
    }

    public static String getSwitchRoomPaidTypeUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/switchRoomPaidType");
    }

    public static String getPaymentUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/payment");
    }

    public static String getTicketConfigurationUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/getTicketConfiguration");
    }

    public static String getRoomTypeUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/type/getRoomType");
    }

    public static String getUpdateRoomUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/updateRoom");
    }

    public static String getUserRoomInfoUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/getUserRoomInfo");
    }

    public static String getImRoomUri() {
        return UriProvider.JAVA_WEB_URL.concat("/room-center/room/v3/getImRoom");
    }
}
