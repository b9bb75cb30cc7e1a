/*
 * Builds the addresses of the turntable endpoints. Each static getter appends a fixed path under
 * /play-center/turntable to UriProvider.JAVA_WEB_URL, so all six share that base and change with
 * it.
 */
package com.jaldavia.service.api.prize;

import com.base.core.UriProvider;

public class PrizeUriProvider {

    public static String getJoinTurntableUrl() {
        // concat joins the two strings exactly as they are, so a base that ends in a slash gives a
        // double slash. A null base throws NullPointerException.
        return UriProvider.JAVA_WEB_URL.concat("/play-center/turntable/joinTurntable");
    }

    public static String getCancelTurntableUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/turntable/cancelTurntable");
    }

    public static String getCreateTurntableUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/turntable/createTurntable");
    }

    public static String getStartTurntableUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/turntable/startTurntable");
    }

    public static String getTurntableConfigsUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/turntable/getTurntableConfigs");
    }

    public static String getTurntableInfoUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/play-center/turntable/getTurntableInfo");
    }
}
