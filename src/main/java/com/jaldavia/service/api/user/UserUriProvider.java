/*
 * Builds full request URLs for user, invite, charge, mail, SMS, report and task calls by appending
 * a fixed path to UriProvider.JAVA_WEB_URL. Each getter is static and stateless. Each reads the
 * base at call time instead of caching it, so the result reflects whatever the base holds when
 * called. String.concat on a null base throws NullPointerException.
 */
package com.jaldavia.service.api.user;

import com.base.core.UriProvider;

public class UserUriProvider {

    /**
     * Every path starts with a slash, so the base must not end with one; a base ending in a slash
     * would yield a doubled slash before the path.
     */
    public static String getBindMailUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/bandMail");
    }

    public static String getBindPhoneUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/bindPhone");
    }


    public static String getAbnormalLoginSmsUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/platform-center/sms/abnormalLoginGetSmsVerifyCode");
    }

    public static String getWriteInvitationUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/invite/writeInvitation");
    }


    public static String getFirstChargeUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/home-center/charge/rewards/getFirstChargeRewards");
    }

    /**
     * The charge and gift getters sit under different first path segments from the user ones, yet
     * all share the one base; only the appended path differs.
     */
    public static String getChargeItemsUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/mall-center/charge/getChargeItems");
    }


    public static String getReceivePackageUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/invite/receivePackage");
    }

    public static String getInvitePackagesUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/invite/getInvitePackages");
    }

    public static String getInviteUsersPurseUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/invite/getInviteUsersPurse");
    }

    public static String getInviteUsersUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/invite/getInviteUsers");
    }

    public static String getJoinFanClubSendGiftUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/present-center/present/joinFanClubSendGift");
    }


    /**
     * The mail and SMS verify-code paths sit under the platform segment, apart from the user
     * binding paths above.
     */
    public static String getMailVerifyCodeUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/platform-center/mail/obtainMailVerifyCode");
    }


    public static String getReplaceMailUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/replaceMail");
    }

    public static String getResetPasswordUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/resetLoginPassword");
    }


    public static String getSendSmsVerifyCodeUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/platform-center/sms/sendSmsVerifyCode");
    }


    public static String getUserExpandInfoUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/user-center/user/getUserExpandInfo");
    }

    public static String getSubmitReportUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/platform-center/requestReport/submitRequestReport");
    }

    /**
     * The task, sign, mission and exchange getters below share one path prefix; no shared constant
     * holds it, so changing that prefix means editing each getter.
     */
    public static String getTaskDataUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/activities-center/task/getTaskData");
    }

    public static String getTaskDetailUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/activities-center/task/getTaskDetail");
    }

    public static String getReceiveMcoinUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/activities-center/task/receiveMcoin");
    }

    public static String getSignUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/activities-center/task/sign");
    }

    public static String getRoomMissionUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/activities-center/task/getRoomMission");
    }

    public static String getWatchLiveTaskFinishUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/activities-center/task/watchLiveTaskFinish");
    }

    public static String getExchangeListUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/activities-center/task/getExchangeList");
    }

    public static String getExchangeUrl() {
        return UriProvider.JAVA_WEB_URL.concat("/activities-center/task/exchange");
    }
}
