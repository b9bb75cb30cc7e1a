/*
 * Extracts and checks game parameters in chat or web URLs, using plain substring tests and Uri
 * query parsing. A URL may wrap the real game URL after url=, and getGameId and showGame decode
 * that part first. showGame then requires both gameId and partner, sends a show-progress event,
 * and asks the home service to query a game token with the decoded URL.
 */
package com.jaldavia.service.api.app.game;

import android.net.Uri;
import android.text.TextUtils;

import com.base.core.common.CommonEvent;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.home.IHomeService;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;

import java.net.URLDecoder;

public class GameManager {

    /*
     * 获取gameid
     * */
    public static String getGameId(String gameUrl) {

        if (TextUtils.isEmpty(gameUrl)) {
            return "";
        }
        String mUrl = gameUrl;
        if (mUrl.contains("url=")) {
            try {
                // The + 4 skips the four characters of url=, so everything after its first
                // occurrence is taken. For example, x?url=p%3FgameId%3D7 decodes to p?gameId=7,
                // which gives 7.
                mUrl = URLDecoder.decode(mUrl.substring(mUrl.indexOf("url=") + 4));
            } catch (IllegalArgumentException e) {
                L.error("getGameId : " + e.getMessage());
                return "";
            }
        }

        if (!mUrl.contains("gameId"))
            return "";

        Uri uri = Uri.parse(mUrl);
        String gameId = uri.getQueryParameter("gameId");

        if (!TextUtils.isEmpty(gameId))
            return gameId;

        return "";
    }

    /*
     * 获取token之前的部分
     * */
    public static String getUrlWithoutToken(String gameUrl) {

        if (TextUtils.isEmpty(gameUrl)) {
            return "";
        }

        try {
            // split takes a regex, but token has no special characters. For example, a?token=x
            // gives a?, and a URL without token comes back whole. The exact string token splits to
            // an empty array, so the result is an empty string.
            String[] split = gameUrl.split("token");
            if (split != null && split.length > 0) {
                return split[0];
            }
        } catch (Exception e) {
            e.printStackTrace();
            L.error("getUrlWithoutToken : " + e.getMessage());
        }
        return "";
    }

    public static boolean isGameUrl(String imUrl) {

        if (TextUtils.isEmpty(imUrl)) {
            return false;
        }

        // These are case-sensitive substring tests anywhere in the text, so a parameter such as
        // partnerId or gameIdx also counts.
        if ((imUrl.contains("partner") && imUrl.contains("gameId")) || imUrl.contains("GameTokenWeb")) {
            return true;
        }
        return false;
    }

    public static boolean hasGameId(String imUrl) {

        if (TextUtils.isEmpty(imUrl)) {
            return false;
        }

        if (imUrl.contains("gameId")) {
            return true;
        }
        return false;
    }

    public static void showGame(String gameUrl) {

        if (TextUtils.isEmpty(gameUrl)) {
            return;
        }

        String mUrl = gameUrl;

        if (gameUrl.contains("url=")) {
            // Unlike in getGameId, a malformed escape is not caught here, so URLDecoder's
            // IllegalArgumentException reaches the caller.
            mUrl = URLDecoder.decode(gameUrl.substring(gameUrl.indexOf("url=") + 4));
        }

        L.info("GameManager", "showGame url: %s, gameUrl: %s", mUrl, gameUrl);

        if (!mUrl.contains("partner") || !mUrl.contains("gameId"))
            return;

        Uri uri = Uri.parse(mUrl);
        String gameId = uri.getQueryParameter("gameId");
        String partner = uri.getQueryParameter("partner");

        L.info("GameManager", "showGame gameId: %s, source: %s", gameId, partner);

        if (TextUtils.isEmpty(gameId) || TextUtils.isEmpty(partner)) {
            return;
        }

        // The event is sent before the token query, and it goes out even when the home service is
        // absent.
        CoreUtils.send(new CommonEvent.OnShowProcess());
        if(SC.get(IHomeService.class)!=null){
            SC.get(IHomeService.class).getHomeMgr().queryGameToken(gameId, partner, mUrl);
        }
    }
}
