/*
 * Builds the addresses of the app's in-app web pages as strings from two hosts: the base host held
 * by UriProvider, and an activity host kept in WEB_AVT_URL that init can switch by environment.
 * Most getters join that host, a fixed page path and, where needed, query parameters, and read the
 * host on each call, so an init call takes effect for every later call. The public static final
 * constants are joined once, when the class is initialized, and later calls do not change them. A
 * few getters return a URL ending in "=" so the caller can append an id, and isOfficialUrl checks
 * one fixed host.
 */
package com.base.core;

import com.base.core.channel.ChannelServiceProvider;
import com.pelridor.xchat_framework.util.config.BasicConfig;

public class WebUrl {
    public static final String USER_AGENT = "liveAppAndroid";
    /**
     * Default activity host, used until init picks another one.
     */
    public static String DEFAULT_AVT_URL = "https://act.liveapp.example";
    /**
     * Copies the default string when the class loads, so reassigning DEFAULT_AVT_URL later leaves
     * this field as it was.
     */
    public static String WEB_AVT_URL = DEFAULT_AVT_URL;
    /**
     * 等级web页
     */
    public static final String MY_LEVEL = UriProvider.JAVA_DEFAULT_WEB_URL + "/mbapp/level";

    /**
     * 提现规则
     */
    public static final String WITHDRAW_RULES = UriProvider.JAVA_DEFAULT_WEB_URL + "/mbapp/withdraw-rules";
    /**
     * 直播协议说明
     */
    public static final String BROCADCAST_PROTOCOL_URL = UriProvider.JAVA_WEB_URL + "/broadcast_protocol.html";
    /**
     * 社区协议说明
     */
    public static final String COMMUNITY_PROTOCOL_URL = UriProvider.JAVA_WEB_URL + "/Community_agreement.html";

    /**
     * 用户协议
     */
    public static final String USER_PROTOCOL_URL = "https://front.liveapp.example/mbapp/userAgreement";

    /**
     * 充值协议说明
     */
    public static final String RECHARGE_PROTOCOL_URL = UriProvider.JAVA_WEB_URL + "/Recharge_agreement.html";

    /**
     * 礼物墙
     */
    public static final String USER_GIFT_WALL = UriProvider.JAVA_DEFAULT_WEB_URL + "/mbapp/gifts-wall";
    /**
     * 礼物墙排行榜
     */
    public static final String USER_GIFT_WALL_RANK = UriProvider.JAVA_DEFAULT_WEB_URL + "/mbapp/giftWall/rank";
    /**
     * 礼物墙说明
     */
    public static final String USER_GIFT_WALL_DESC = UriProvider.JAVA_DEFAULT_WEB_URL + "/mbapp/giftWall/instructions";

    /**
     * 亲密度广播
     */
    public static final String USER_INTIMATE_BROADCAST = UriProvider.JAVA_DEFAULT_WEB_URL + "/mbapp/broadcast";

    /**
     * 在线客服
     */
    public static final String USER_CUSTOMER_URL = UriProvider.JAVA_DEFAULT_WEB_URL + "/mbapp/customer";

    /**
     * 粉丝团成员特权说明
     */
    public static final String USER_FANS_PRIVILEGE = UriProvider.JAVA_DEFAULT_WEB_URL + "/mbapp/fansClub/INVrights";

    /**
     * 许愿池
     */
    public static String wishUrl = "/mbapp/wish";

    /**
     * 获取web url
     */
    public static String geWishUrl() {
        // Reads the mutable wishUrl on every call, so a reassigned path shows up in the next
        // result.
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat(wishUrl);
    }

    /**
     * 小游戏
     */
    public static String geGameUrl() {
        // Returns a base that ends in "token=", so the caller must append the token value; which
        // of the two hosts is used depends on isDebuggable() at call time.
        return BasicConfig.INSTANCE.isDebuggable() ? "https://test.gamehost.example/app?token=" : "https://www.gameportal.example/rollingDice?token=";
    }

    public static String mCurrentWebUrl = "";

    /**
     * 注销账号
     */
    public static String getAccountCancellation() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/logout/ask");
    }

    /**
     * 以当前域名初始化对应的web 运营域名
     * @param type 环境类型
     */
    public static void init(int type) {
        // Any type other than 1, 2 or 3 leaves WEB_AVT_URL unchanged, so it keeps the default or
        // the value from an earlier call; getActUrl and every method that reads WEB_AVT_URL only
        // see the new host if this runs before they are called.
        switch (type) {
            case 1://测试环境
                WEB_AVT_URL = "http://test.act.liveapp.example";
                break;
            case 2://线上正式环境
                WEB_AVT_URL = "https://act.liveapp.example";
                break;
            case 3://类线上正式环境
                WEB_AVT_URL = "http://act.liveapp.example";
                break;
        }
    }

    private static String getUrl(String path) {
        // Adds the separating "/" itself, so the path must not start with one: "mbapp/roomExplain"
        // becomes base + "/mbapp/roomExplain".
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/" + path);
    }

    private static String getActUrl(String path) {
        // Same joining rule as getUrl, but against the activity host chosen by init.
        return WEB_AVT_URL.concat("/" + path);
    }

    /**
     * 充值记录
     */
    public static String getDiamondRecordUrl() {
        return getUrl("mbapp/paymentRecord/diamond");
    }

    /**
     * 消费记录
     */
    public static String getCoinRecordUrl() {
        return getUrl("mbapp/paymentRecord/coins");
    }

    /**
     * 官方渠道
     */
    public static String getResellerUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/officalReseller");
    }

    /**
     * 拉起充值弹窗
     * getChargeUrl
     */
    public static String getChargeUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/payment");
    }

    /**
     * 钻石兑换页
     */
    public static String getDimondMainPageUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/diamondsExchange");
    }

    /**
     * 银币兑换弹窗
     */
    public static String getMiCoinUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/silverCoin");
    }

    /**
     * 活动
     */
    public static String getHiRule() {
        // The autoRemove=1 query is part of the returned string, so callers adding parameters must
        // join them with "&".
        return WEB_AVT_URL + "/activity/hiRule?autoRemove=1";
    }

    /**
     * CP规则说明
     */
    public static String getCpRuleDescUrl() {
        return WEB_AVT_URL + "/activity/cp/cpRuleDesc";
    }

    /**
     * 奖励说明
     */
    public static String getCpAwardUrl() {
        return WEB_AVT_URL + "/activity/cp/cpRuleAward";
    }

    /**
     * 排行榜
     */
    public static String getCpRankUrl() {
        // The path is built on the base host, not the activity host, though the other CP pages
        // here use WEB_AVT_URL.
        return getUrl("mbapp/activities/loverDay/cpRank?autoRemove=1");
    }

    /**
     * 排行榜2
     */
    public static String getCpRank2Url() {
        return WEB_AVT_URL + "/activity/cp/cpRank";
    }

    /**
     * 房间说明
     */
    public static String getRoomExplainUrl() {
        return getUrl("mbapp/roomExplain");
    }

    /**
     * 直播记录
     */
    public static String getLiveRecordUrl() {
        return WEB_AVT_URL + "/activity/liveRecord";
    }

    /**
     * 主播培训营
     */
    public static String getAnchorTrainingCampUrl(boolean isFullScreen) {
        // Turns the flag into a number: true gives "isFullScreen=1", false gives "isFullScreen=0".
        return getUrl("mbapp/anchorTrainingCamp?isFullScreen=" + (isFullScreen ? 1 : 0));
    }

    /**
     * 反馈帮助页面
     */
    public static String getFeedbackUrl() {
        return getUrl("mbapp/feedbackHelp");
    }

    /**
     * 关系信物
     */
    public static String getKeepsake() {
        return getUrl("mbapp/relation/keepsake");
    }

    public static String getChitUrl() {
        return getUrl("mbapp/chitTest");
    }

    /**
     * Wobbler 游戏页
     */
    public static String getGameWobblerUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/wobbler");
    }

    /**
     * SVIP
     */
    public static String getSvipUrlBase() {
        return getActUrl("activity/svip");
    }

    public static String getSvipUrlHalfScreen() {
        // The base has no query, so "?" starts one here; this variant asks for half screen and
        // autoRemove.
        return getSvipUrlBase() + "?isHalfScreen=1&autoRemove=1";
    }

    public static String getSvipUrl() {
        // Same base page as the half-screen variant, with full-screen and hidden-status-bar flags
        // instead.
        return getSvipUrlBase() + "?isWebFull=1&isStatusBarHidden=1";
    }

    public static String getVipProUrl() {
        return getActUrl("activity/vipPro?isWebFull=1&isStatusBarHidden=1");
    }

    /**
     * 游戏规则
     */
    public static String getSuperPlayerRuleUrl() {
        return getUrl("mbapp/turntableGameRule");
    }

    /**
     * 房间封面审核规范
     */
    public static String getRoomCoverUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/auditSpecification");
    }

    /**
     * 房主特权
     */
    public static String getBossRuleUrl() {
        return getUrl("mbapp/bossSeat");
    }

    /**
     * 勋章
     */
    public static String getMedalWallRuleUrl() {
        return getUrl("mbapp/medalWall/rule");
    }

    /**
     * h5的头衔页勋章页
     *
     * @param toUid
     */
    public static String getMedalWallGuestUrl(String toUid) {
        // toUid is joined as given, with no URL encoding; a null argument becomes the text "null".
        return getUrl("mbapp/medalWall/visitor?isTitleHidden=1&isTransparentBackground=1&toUid=" + toUid);
    }

    /**
     * 头衔页面游客版
     */
    public static String getTitleGuestUrl(long toUid, long titleId) {
        // The argument order differs from the query order: toUid=7 and titleId=3 give
        // "mbapp/salutation?titleId=3&toUid=7".
        return getUrl("mbapp/salutation?titleId=" + titleId + "&toUid=" + toUid);
    }

    /**
     * Overload for a chosen title; the no-argument version below returns the same page without the
     * titleId query.
     */
    public static String getMedalWallHostUrl(long titleId) {
        return getUrl("mbapp/medalWall?titleId=" + titleId);
    }

    public static String getMedalWallHostUrl() {
        return getUrl("mbapp/medalWall");
    }

    /**
     * 家族系统
     */
    public static String getFamilySystemUrl() {
        return getUrl("mbapp/family/familyIntro");
    }

    /**
     * 举报中心警告页
     */
    public static String getWarningUrl() {
        return getUrl("mbapp/reportingCenter/warn");
    }

    public static String getWarning(long roomId) {
        // getWarningUrl carries no query, so "?" is the right joiner: roomId 42 gives
        // ".../mbapp/reportingCenter/warn?roomId=42".
        return getWarningUrl() + "?roomId=" + roomId;
    }

    public static String getReportContent(int type) {
        // The type number becomes a path segment, not a query: type 3 gives ".../mbapp/report/3".
        return getUrl("mbapp/report/" + type);
    }

    public static String getReportDetail() {
        // Ends with "reportId=", so the caller appends the report id directly.
        return getUrl("mbapp/reportingCenter/reportedDetails?reportId=");
    }

    /**
     * 关系页
     */
    public static String getRelation() {
        return getUrl("mbapp/relation");
    }

    /**
     * 亲密榜
     */
    public static String getRelationRank() {
        return getUrl("mbapp/relation/rank");
    }

    /**
     * 亲密规则
     */
    public static String getRelationRule() {
        return getUrl("mbapp/relation/rule");
    }

    /**
     * 我的空间
     */
    public static String getRelationSpace() {
        return getUrl("mbapp/relation/space");
    }

    public static String getFansRuleUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/fansClub/fansClubRules");
    }

    public static String getFansRankUrl() {
        // Like the other fan club getters that end in "fanClubId=", this one expects the club id
        // to be appended by the caller.
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/fansClub/ranking?fanClubId=");
    }

    public static String getFansMemberUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/fansClub/fansClubMember?fanClubId=");
    }

    public static String getFansDetailUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/fansClub/INVrights?fanClubId=");
    }

    public static String getFansUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/fansClub/fansClub");
    }

    public static String getLuckyCard() {
        return getUrl("mbapp/ltsActivities/luckyCard");
    }

    public static String getTelegramLogin() {
        return getUrl("mbapp/ltsActivities/telegramLogin");
    }

    /**
     * 隐私政策，华为渠道使用单独页面
     */
    public static String getPrivacyPolicyUrl() {
        // Starts from the base host and adds one of two paths, picked by the channel check at call
        // time.
        String url = UriProvider.JAVA_DEFAULT_WEB_URL;
        if (ChannelServiceProvider.INSTANCE.isHuawei()) {
            url += "/mbapp/privacyPolicy_huawei";
        } else {
            url += "/mbapp/privacyPolicy";
        }
        return url;
    }

    /**
     * 房间等级页
     */
    public static String getRoomLevelDescUrl(int roomServiceType, int roomTag, int type) {
        // Each argument fills its own query key: (2, 5, 1) gives "isRoom=2&isLevel=5&isType=1"
        // followed by the fixed title-hidden and transparent-background flags.
        return getUrl("mbapp/roomSystem/roomLevel?isRoom=" + roomServiceType + "&isLevel=" + roomTag + "&isType=" + type + "&isTitleHidden=1&isTransparentBackground=1");
    }

    public static String getAdminCenterUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/certification/adminCenter");
    }

    public static String getFamilyRedPacketPageUrl() {
        return getUrl("mbapp/family/redPacketsRule");
    }

    /**
     * 家族排行榜
     *
     * @return 家族排行榜url
     */
    public static String getFamilyRankingPageUrl() {
        return getUrl("mbapp/family/ranking");
    }

    /**
     * 创建家族条件
     */
    public static String getFamilyCreateConditionPageUrl() {
        return getUrl("mbapp/family/createCondition");
    }

    /**
     * 创建家族确认页
     */
    public static String getFamilyCreateConfirmPageUrl() {
        return getUrl("mbapp/family/createConfirm");
    }

    /**
     * 家族说明页
     */
    public static String getFamilyDescPageUrl() {
        return getUrl("mbapp/family/familyDesc");
    }

    public static String getAnchorCenterUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/certification/AnchorCenter");
    }

    public static String getAnchorApplyUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/certification/AnchorApply");
    }

    public static String getGuildManagementCenterUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/certification/GuildManagementCenter");
    }

    public static String getUnionApplyUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/certification/UnionApply");
    }

    public static String getShareDetailUrl(long dynamicId) {
        // The id is joined as a decimal number with no other checks: dynamicId 1001 gives
        // ".../mbapp/share/post_details?dynamicId=1001".
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/share/post_details?dynamicId=" + dynamicId);
    }

    public static String getShareUserUrl(long uid) {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/share/users?queryUid=" + uid);
    }

    /**
     * 任务中心
     */
    public static String getFamilyTaskCenterPageUrl() {
        // Family task page on the base host with isWebFull=1; the task center getter below uses a
        // different path and no query.
        return getUrl("mbapp/family/task?isWebFull=1");
    }

    /**
     * 任务中心
     */
    public static String getTaskCenterUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/taskCenter/task");
    }

    public static String getCounddownGiftRecordUrl(String uid) {
        // uid is joined as given, with no URL encoding, into the recycling record query.
        return getUrl("mbapp/recyclingRecord?uid=" + uid);
    }

    public static String getNobleCenterUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/nobleActivity/nobleCenter");
    }

    public static String getTopNobleUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/nobleActivity/topNobility");
    }

    /**
     * WhatsApp 分享房间
     */
    public static String getShareRoomUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/whatsAppShare");
    }

    public static String getConvention() {
        return getUrl("mbapp/convention");
    }

    /**
     * 团战
     */
    public static String getVoiceRoomPkRuleUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/stepPK");
    }

    public static String getLiveAuthUrl() {
        return UriProvider.JAVA_DEFAULT_WEB_URL.concat("/mbapp/anchorUnionForm");
    }

    public static String getGiftCodeUrl() {
        return getUrl("mbapp/gift/giftCode");
    }

    public static String getSubsidyUrl() {
        return getUrl("mbapp/subsidy");
    }

    public static String getRecallUrl() {
        return getUrl("mbapp/comeback");
    }

    /**
     * 福利兑换
     */
    public static String getUserExchangeAwardUrl() {
        return getUrl("mbapp/activities/benefitExchange");
    }

    /**
     * 是否为官网地址（忽略末尾的 "/"）
     */
    public static boolean isOfficialUrl(String url) {
        // A null url can never match, so it returns false before any string call.
        if (url == null) {
            return false;
        }
        return (url.endsWith("/") ? url.substring(0, url.length() - 1) : url).equals("https://www.liveapp.example");
    }
}
