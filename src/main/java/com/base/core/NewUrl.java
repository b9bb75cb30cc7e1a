/*
 * Builds absolute endpoint addresses for the app's HTTP services by joining a base address, held
 * in two mutable static fields, with a fixed path per endpoint. init picks the debug or production
 * pair of bases and lets the app.backend.url system property replace both. Every getter reads the
 * current field at call time, so init must run before an address is built for the chosen
 * environment to apply. Most getters prefix BASE_URL through get or plain concatenation; three use
 * BASE_GAME_URL through getGame, and three pass BASE_URL twice to Constants.mapAuditModeUrl, whose
 * result decides theirs.
 */
package com.base.core;

/**
 * Every member is static, so the class is used only through its name, and its two base fields act
 * as process-wide settings shared by every caller.
 */
public class NewUrl {
    /**
     * Debug pair of bases, copied into BASE_URL and BASE_GAME_URL when init is called with true.
     * They carry no trailing slash, which matters because every path below starts with one, so
     * joining gives exactly one separator.
     */
    public static final String DEBUG_URL = "http://devsae.migolive.com";
    public static final String DEBUG_GAME_URL = "http://devsae.gudagame.com";

    /**
     * Production pair, used by init when called with false.
     */
    public static final String PRODUCT_URL = "https://sae.migolive.com";
    public static final String PRODUCT_GAME_URL = "https://sae.gudagame.com";

    /**
     * Current base for ordinary service calls, starting at PRODUCT_URL, so an address built before
     * init ever runs points at production. The field is public and non-final, so code other than
     * init may reassign it. Every getter reads it anew, but a string a caller built earlier keeps
     * the old base after a switch.
     */
    public static String BASE_URL = PRODUCT_URL;
    /**
     * Current base for the game-manager endpoints, read only through getGame. It changes together
     * with BASE_URL in init, and a set backend property makes the two equal.
     */
    public static String BASE_GAME_URL = PRODUCT_GAME_URL;

    /**
     * Appends path to the current base with String.concat, so the result is exactly base plus
     * path, with no separator added or removed. For example, with BASE_URL still at PRODUCT_URL,
     * get("/auth-center/sso/logout") returns PRODUCT_URL followed by /auth-center/sso/logout. A
     * null path makes concat throw a NullPointerException rather than producing the text null.
     */
    public static String get(String path) {
        return BASE_URL.concat(path);
    }

    /**
     * Uses the same joining rule as get, but against BASE_GAME_URL; only the three game-manager
     * pop endpoints further down go through it.
     */
    public static String getGame(String path) {
        return BASE_GAME_URL.concat(path);
    }

    /**
     * Resets both bases from scratch on each call: the flag first selects a fixed pair, then a
     * non-empty backend property overrides both. Because the reset is unconditional, init(false)
     * after an earlier init(true) restores production unless the property is still set. Example:
     * init(true) with no property leaves BASE_URL equal to DEBUG_URL and BASE_GAME_URL equal to
     * DEBUG_GAME_URL, while init(true) with the property set to a value B leaves both equal to B.
     */
    public static void init(boolean IS_DEBUG) {
        if (IS_DEBUG) {
            BASE_URL = DEBUG_URL;
            BASE_GAME_URL = DEBUG_GAME_URL;
        } else {
            BASE_URL = PRODUCT_URL;
            BASE_GAME_URL = PRODUCT_GAME_URL;
        }
        // A backend set with -Dapp.backend.url (e.g. the local stand-in) serves both bases.
        String backend = System.getProperty("app.backend.url");
        // The property is read after the debug choice so that it wins in both modes. An unset or
        // empty value keeps the chosen pair, but a value made only of spaces is not empty and is
        // taken as it stands. No slash is trimmed, so a value ending in a slash yields a double
        // slash once a path is appended.
        if (backend != null && !backend.isEmpty()) {
            BASE_URL = backend;
            BASE_GAME_URL = backend;
        }
    }

    /**
     * Sign-in and registration addresses live under auth-center on BASE_URL. Each call builds a
     * new string and nothing is cached, so repeated calls follow any later base switch.
     */
    public static String getSignInWithVKUrl() {
        return get("/auth-center/sso/signInWithVk");
    }

    public static String getSimpleRegisterUrl() {
        return get("/auth-center/sso/simpleRegister");
    }

    /**
     * 绑定推荐码
     */
    public static String bindInviteCode() {
        return get("/activities-center/invite/binding/inviteCode");
    }

    /**
     * 绑定手机号状态
     */
    public static String bindPhoneStatusUrl() {
        return get("/activities-center/invite/getBindPhoneStatus");
    }

    /**
     * From here, many getters join with + instead of calling get. The two forms give the same
     * string while BASE_URL holds text. They differ only if other code stores null in the public
     * field: + then yields the literal null followed by the path, while get throws a
     * NullPointerException.
     */
    public static String getToggleStateUrl() {
        return BASE_URL + "/room-center/room/toggleState";
    }

    /**
     * The V2 marker lives in the path, not the base: both toggle getters share BASE_URL and differ
     * only in their final segment.
     */
    public static String getToggleStateUrl2() {
        return BASE_URL + "/room-center/room/toggleStateV2";
    }

    public static String getRoomDeployStateUrl() {
        return BASE_URL + "/room-center/room/getRoomDeployState";
    }

    public static String getRoomDeployStateV2Url() {
        return BASE_URL + "/room-center/room/getRoomDeployStateV2";
    }

    public static String getChangeVideoQualityUrl() {
        return BASE_URL + "/room-center/room/changeVideoQuality";
    }

    public static String getLastLiveIdUrl() {
        return get("/room-extend/livingData/getLastLiveId");
    }

    public static String getAudioInfoUrl() {
        return get("/room-center/im/getAudioInfo");
    }

    /**
     * Mic-join operations come in pairs. Getters ending in 2 target the micJoin path group and the
     * unsuffixed ones target the lianMai group, with identical last segments such as applyLianmai
     * or closeMic. Declaration order is not consistent between the two, so pick by suffix rather
     * than by position.
     */
    public static String getLianMaiUserUrl2() {
        return BASE_URL + "/room-center/micJoin/lianMaiUsers";
    }

    public static String getLianMaiUserUrl() {
        return BASE_URL + "/room-center/lianMai/lianMaiUsers";
    }

    public static String getApplyLianMaiUrl() {
        return BASE_URL + "/room-center/lianMai/applyLianmai";
    }

    public static String getApplyLianMaiUrl2() {
        return BASE_URL + "/room-center/micJoin/applyLianmai";
    }

    public static String getAgreeLianMaiUrl() {
        return BASE_URL + "/room-center/lianMai/agreApplyLianmai";
    }

    public static String getAgreeLianMaiUrl2() {
        return BASE_URL + "/room-center/micJoin/agreApplyLianmai";
    }

    public static String getRejectLianMaiUrl() {
        return BASE_URL + "/room-center/lianMai/refusalApplyLianmai";
    }

    public static String getRejectLianMaiUrl2() {
        return BASE_URL + "/room-center/micJoin/refusalApplyLianmai";
    }

    /**
     * The cancel getters end in finishLianmai, while the close getters further down end in
     * finishAll. The path segment, not the method name, decides which server route is addressed.
     */
    public static String getCancelLianMaiUrl2() {
        return BASE_URL + "/room-center/micJoin/finishLianmai";
    }

    public static String getCancelLianMaiUrl() {
        return BASE_URL + "/room-center/lianMai/finishLianmai";
    }

    public static String getCloseMicUrl() {
        return BASE_URL + "/room-center/lianMai/closeMic";
    }

    public static String getCloseMicUrl2() {
        return BASE_URL + "/room-center/micJoin/closeMic";
    }

    public static String getOpenMicUrl() {
        return BASE_URL + "/room-center/lianMai/openMic";
    }

    public static String getOpenMicUrl2() {
        return BASE_URL + "/room-center/micJoin/openMic";
    }

    public static String getLianMaiLevelInfoUrl() {
        return BASE_URL + "/room-center/lianMai/getLianMaiLevelInfo";
    }

    public static String getLianMaiLevelInfoUrl2() {
        return BASE_URL + "/room-center/micJoin/getLianMaiLevelInfo";
    }

    public static String getCloseLianMaiUrl() {
        return BASE_URL + "/room-center/lianMai/finishAll";
    }

    public static String getCloseLianMaiUrl2() {
        return BASE_URL + "/room-center/micJoin/finishAll";
    }

    public static String getCloseSeatUrl() {
        return BASE_URL + "/room-center/lianMai/closeSeat";
    }

    public static String getCloseSeatUrl2() {
        return BASE_URL + "/room-center/micJoin/closeSeat";
    }

    /**
     * Unlike its neighbours, this getter has no micJoin counterpart ending in 2; only the lianMai
     * group has an openLianMai route here.
     */
    public static String getOpenLianMaiUrl() {
        return BASE_URL + "/room-center/lianMai/openLianMai";
    }

    public static String getOpenSeatUrl() {
        return BASE_URL + "/room-center/lianMai/openSeat";
    }

    public static String getOpenSeatUrl2() {
        return BASE_URL + "/room-center/micJoin/openSeat";
    }

    /**
     * Voice PK addresses share the /room-center/voice/pk prefix on BASE_URL. Invite, agree, refuse
     * and cancelInvite cover an explicit pairing, while autoMatch and randomMatch each have their
     * own cancel route. A caller that starts one matching mode therefore needs the cancel getter
     * for that same mode.
     */
    public static String getInvitePkUrl() {
        return BASE_URL + "/room-center/voice/pk/invitePk";
    }

    public static String getPkStateUrl() {
        return BASE_URL + "/room-center/voice/pk/state";
    }

    public static String getAgreePkUrl() {
        return BASE_URL + "/room-center/voice/pk/agreePk";
    }

    public static String getRefusePkUrl() {
        return BASE_URL + "/room-center/voice/pk/refusePk";
    }

    public static String getSearchPkUrl() {
        return BASE_URL + "/room-center/voice/pk/search";
    }

    public static String getCancelInvitePkUrl() {
        return BASE_URL + "/room-center/voice/pk/cancelInvite";
    }

    public static String getAutoMatchUrl() {
        return BASE_URL + "/room-center/voice/pk/autoMatch";
    }

    public static String getCancelAutoMatchUrl() {
        return BASE_URL + "/room-center/voice/pk/cancelAutoMatch";
    }

    public static String getRandomMatchUrl() {
        return BASE_URL + "/room-center/voice/pk/randomMatch";
    }

    public static String getCancelRandomMatchUrl() {
        return BASE_URL + "/room-center/voice/pk/cancelRandomMatch";
    }

    /**
     * This getter's path ends in seasonInfo, while the list getter below ends in lastSeasonList;
     * only the second path carries the lastSeason wording.
     */
    public static String getVoicePkLastSeasonInfo() {
        return BASE_URL + "/room-center/voice/pk/seasonInfo";
    }

    public static String getVoicePkLastSeasonList() {
        return BASE_URL + "/room-center/voice/pk/lastSeasonList";
    }

    public static String getVoicePkRecord() {
        return BASE_URL + "/room-center/voice/pk/record";
    }

    public static String getVoicePkRewardRank() {
        return BASE_URL + "/room-center/voice/pk/getPkRewardRank";
    }

    /**
     * The version marker is in the path: this route ends in getTagListV1, separate from getTagUrl
     * further down, which ends in getTagList.
     */
    public static String getTagListV1() {
        return get("/home-center/home/getTagListV1");
    }

    public static String getDefaultGiftUrl() {
        return get("/present-center/gift/getOrdinaryGiftList");
    }

    /**
     * Although this getter sits among the gift getters, its route lives under home-center/rank,
     * not present-center.
     */
    public static String getAllRankGift() {
        return get("/home-center/rank/getGiftRankList");
    }

    public static String getTravelGiftListUrl() {
        return get("/cp-center/cp/travelGiftList");
    }

    public static String getCPGiftBoardBannerInfoUrl() {
        return get("/cp-center/cp/getBannerInfo");
    }

    /**
     * Banner data for gift-board positions comes from the generic platform-center advertisement
     * list, unlike the banner getter just above, which has its own cp-center path.
     */
    public static String getGiftBoardPosBannerInfoUrl() {
        return get("/platform-center/advertisement/list");
    }

    public static String getUserInfoInFansClubUrl() {
        return get("/user-center/fanClub/member/memberInfo");
    }

    public static String getFansIntimacyTaskUrl() {
        return get("/user-center/fanClub/member/intimacy/tack");
    }

    public static String getFansClubInfoUrl() {
        return get("/user-center/fanClub/info");
    }

    /**
     * The fan-club getters mix both joining styles. The two built with + read BASE_URL directly
     * but land under the same user-center/fanClub prefix as the get-based ones.
     */
    public static String getRoomFanClubUrl() {
        return BASE_URL + "/user-center/fanClub/member/memberInFanClub";
    }

    public static String getFirstJoinFanClubUrl() {
        return BASE_URL + "/user-center/fanClub/member/isFirstJoin";
    }

    /**
     * The send, record, receive and info routes share the family-center redEnvelope prefix;
     * getFamilyRedEnvelopeUrl further down adds an open route under the same group.
     */
    public static String getSendRedEnvelopeUrl() {
        return get("/family-center/family/redEnvelope/send");
    }

    public static String getQueryRedEnvelopeRecordListUrl() {
        return get("/family-center/family/redEnvelope/recordList");
    }

    public static String getRecvRedEnvelopeListUrl() {
        return get("/family-center/family/redEnvelope/receiveList");
    }

    public static String getRedEnvelopeInfoUrl() {
        return get("/family-center/family/redEnvelope/info");
    }

    public static String getGuardianNeedSendCountUrl() {
        return get("/present-center/giftWallGuardian/becomeGuardian/minGiftNum");
    }

    public static String getGiftWallBaseInfo() {
        return get("/present-center/giftWallGuardian/baseInfo");
    }

    public static String getGiftWallReceiveList() {
        // Unlike the get-based gift-wall getters around it, this one delegates to
        // Constants.mapAuditModeUrl, passing BASE_URL for both base arguments along with the page
        // path. The returned string is whatever that method builds, so it need not equal BASE_URL
        // plus the path.
        return Constants.mapAuditModeUrl(BASE_URL, BASE_URL, "/present-center/giftWallGuardian/page");
    }

    public static String getIsBecomeGuardianUrl() {
        return get("/present-center/giftWallGuardian/isBecomeGuardian");
    }

    public static String getGiftUpgradeInfoUrl() {
        return get("/present-center/gift/getGiftUpgradeInfo");
    }

    public static String getExchangeUserAwardUrl() {
        return get("/activities-center/coin/exchange/award");
    }

    public static String getUserExchangeAwardInfo() {
        return get("/activities-center/coin/exchange/user/info");
    }

    /**
     * The info and receive addresses share the lottery/gift prefix, use + on BASE_URL, and differ
     * only in their last segment.
     */
    public static String getRoomTreasureUrl() {
        return BASE_URL + "/present-center/lottery/gift/info";
    }

    public static String getRoomTreasureAwardUrl() {
        return BASE_URL + "/present-center/lottery/gift/receive";
    }

    /**
     * Equip, buy, renew and give sit under mall-center/floatingScreen, as do the two lookup
     * getters near the end of the class, getFloatingScreenUidUrl and getFloatingScreenUrl.
     */
    public static String getEquipFloatingScreenUrl() {
        return get("/mall-center/floatingScreen/equipFloatingScreen");
    }

    public static String getBuyFloatingScreenUrl() {
        return get("/mall-center/floatingScreen/buyFloatingScreen");
    }

    public static String getRenewFloatingScreenUrl() {
        return get("/mall-center/floatingScreen/renewFloatingScreen");
    }

    public static String getGiveFloatingScreenUrl() {
        return get("/mall-center/floatingScreen/giveFloatingScreen");
    }

    public static String getDynamicsAuthUrl() {
        return get("/moment-center/dynamic/fetchDynamicsAuth");
    }


    /**
     * The getter named for cleaning resolves to a path ending in clearRoomCharm. When matching
     * server routes, go by the path segment.
     */
    public static String getCleanVideoRoomCharmUrl() {
        return get("/room-center/videoRoomCharm/clearRoomCharm");
    }

    public static String getSaveVideoRoomCharmTargetUrl() {
        return get("/room-center/videoRoomCharm/saveRoomCharmTarget");
    }


    public static String getSetUserLanguageUrl() {
        return get("/user-center/user/setUserLanguage");
    }

    public static String getTranslateUrl() {
        return get("/platform-center/getTranslate");
    }

    /**
     * 刷新token
     */
    public static String getRefreshTokenUrl() {
        // Refresh and the later resetToken are separate auth-center/sso routes, and neither getter
        // calls or depends on the other.
        return get("/auth-center/sso/getRefreshToken");
    }

    /**
     * Google 登录
     */
    public static String getGoogleUrl() {
        return get("/auth-center/sso/v2/signInWithGoogle");
    }

    /**
     * 电话 登录
     */
    public static String getPhoneLoginUrl() {
        return get("/auth-center/sso/registerPhone");
    }


    /**
     * 手动重置 token
     */
    public static String getResetTokenUrl() {
        return get("/auth-center/sso/resetToken");
    }

    /**
     * id登录
     */
    public static String getIdLoginUrl() {
        return get("/auth-center/sso/signInWithIdOrPhone");
    }

    /**
     * 更新用户信息
     */
    public static String getUpdateUserInfoUrl() {
        return get("/user-center/user/updateUser");
    }

    /**
     * 检查用户是否缺失 email phone
     */
    public static String getLackMobileUrl() {
        return get("/user-center/user/lackMobile");
    }

    /**
     * Telegram登录
     */
    public static String getTelegramUrl() {
        return get("/auth-center/sso/signInWithTelegram");
    }

    /**
     * 三方通用登录
     */
    public static String getThirdCommonUrl() {
        return get("/auth-center/sso/signInWithThirdCommon");
    }

    /**
     * 游戏登录
     */
    public static String getGameTokenUrl() {
        // Although it sits among the sign-in getters, the game token route is under user-center,
        // not auth-center, and is built on BASE_URL rather than BASE_GAME_URL.
        return get("/user-center/game/getGameToken");
    }

    /**
     * 获取用户信息
     */
    public static String getQueryByUsernameUrl() {
        return get("/user-center/user/queryByUsername");
    }

    /**
     * 获取所有用户信息
     */
    public static String getUserListUrl() {
        return get("/user-center/user/getUserList");
    }

    /**
     * 获取扩展用户信息
     */
    public static String getNewExpandUserInfoUrl() {
        return get("/user-center/user/getExpandInfo");
    }

    /**
     * 验证是否封禁
     */
    public static String getVerifyBannedUrl() {
        return get("/auth-center/sso/verifyBanned");
    }

    /**
     * 获取登录设备列表
     */
    public static String getDeviceListUrl() {
        return get("/auth-center/loginDevice/deviceList");
    }

    /**
     * 删除登录设备
     */
    public static String getDeleteDeviceUrl() {
        return get("/auth-center/loginDevice/delDevice");
    }

    /**
     * 校验删除登录设备
     */
    public static String getCheckDelDevice() {
        return get("/auth-center/loginDevice/checkDelDevice");
    }

    /**
     * 设备验证码校验
     */
    public static String getDeviceSmsCodeVerifyUrl() {
        return get("/auth-center/loginDevice/abnormalDeviceSmsCodeVerify");
    }

    /**
     * 验证短信验证码
     */
    public static String getAuthSmsUrl() {
        return get("/auth-center/account/verifySmsCode");
    }

    /**
     * 邮箱重置账号密码
     */
    public static String getResetPwdByMailUrl() {
        return get("/auth-center/account/forgetResetPasswordByMail");
    }

    /**
     * 忘记重置密码
     */
    public static String getForgetResetPwdUrl() {
        return get("/auth-center/account/forgetResetPassword");
    }

    /**
     * This getter and getForgetResetPwdUrl above share the account prefix and differ only in the
     * last segment: forgetPassword versus forgetResetPassword.
     */
    public static String getForgetPasswordUrl() {
        return get("/auth-center/account/forgetPassword");
    }

    /**
     * 上报风控内容
     */
    public static String getRiskReportUrl() {
        return get("/auth-center/sso/riskReport");
    }

    /**
     * 退出登录
     */
    public static String getLogoutUrl() {
        return get("/auth-center/sso/logout");
    }

    public static String getDynamicByDynamicIdUrl() {
        return get("/moment-center/dynamic/getDynamicByDynamicId");
    }

    /**
     * 动态点赞
     */
    public static String getLikeDynamicsUrl() {
        return get("/moment-center/dynamic/likeDynamic");
    }

    /**
     * 动态点赞用户列表
     */
    public static String getDynamicPraisedListUrl() {
        return get("/moment-center/dynamic/getDynamicPraisedList");
    }

    /**
     * 首页热门动态
     */
    public static String getHotMomentUrl() {
        return get("/moment-center/dynamic/discover/fetchHotMomentList");
    }

    /**
     * 动态评论
     */
    public static String getCommentDynamicUrl() {
        return get("/moment-center/dynamic/commentDynamic");
    }

    public static String getDynamicCommentByDynamicIdUrl() {
        return get("/moment-center/dynamic/comment/getDynamicCommentByDynamicId");
    }

    public static String getCommentByCommentIdUrl() {
        return get("/moment-center/dynamic/comment/getCommentByCommentId");
    }

    public static String getCommentReplyUrl() {
        return get("/moment-center/dynamic/comment/commentReply");
    }

    public static String getRemoveDynamicUrl() {
        return get("/moment-center/dynamic/removeDynamic");
    }

    public static String getReleaseDynamicUrl() {
        return get("/moment-center/dynamic/releaseDynamic");
    }

    public static String getRemoveDynamicCommentUrl() {
        return get("/moment-center/dynamic/removeDynamicComment");
    }

    public static String getLikeTopicsUrl() {
        return get("/moment-center/dynamic/topic/queryLikeTopics");
    }

    public static String getLikeCommentUrl() {
        return get("/moment-center/dynamic/comment/likeComment");
    }

    /**
     * 用户发布的动态
     */
    public static String getUserDynamicsUrl() {
        // Two getters address the same user-dynamics path. This one routes it through
        // Constants.mapAuditModeUrl, whose result decides the string, while getUserDynamicsUrl2
        // below joins BASE_URL and the path directly. Callers that need the plain joined address
        // should use the second.
        return Constants.mapAuditModeUrl(BASE_URL, BASE_URL, "/moment-center/dynamic/getUserDynamics");
    }

    public static String getUserDynamicsUrl2() {
        return get("/moment-center/dynamic/getUserDynamics");
    }

    /**
     * 获取动态评论点赞列表
     */
    public static String getCommentPraisedListUrl() {
        return get("/moment-center/dynamic/comment/getCommentPraisedList");
    }

    /**
     * Home recommendation lives under room-center, not moment-center, even though it is declared
     * among the moment getters.
     */
    public static String getHomeRecommendationUrl() {
        return get("/room-center/recommendation/relationShip/recommendation");
    }

    public static String getDynamicUserInfoUrl() {
        return get("/moment-center/dynamic/user/queryDynamicUserInfo");
    }

    /**
     * 获取关注的动态
     */
    public static String getFollowMomentUrl() {
        return get("/moment-center/dynamic/discover/fetchFollowMomentList");
    }

    /**
     * 获取最新的动态
     */
    public static String getNewMomentUrl() {
        return get("/moment-center/dynamic/discover/fetchLastMomentList");
    }

    /**
     * 获取最热的动态
     */
    public static String getHotTopicMomentUrl() {
        return get("/moment-center/dynamic/discover/fetchHotTopicMomentList");
    }

    /**
     * 获取最新的动态
     */
    public static String getNewTopicMomentUrl() {
        return get("/moment-center/dynamic/discover/fetchLastTopicMomentList");
    }

    /**
     * 动态官方管理
     */
    public static String getMomentManagerUrl() {
        return get("/moment-center/dynamic/official/isMomentManager");
    }

    /**
     * 特效礼物列表
     */
    public static String getDynamicEffectGiftsUrl() {
        return get("/present-center/gift/getEffectGiftList");
    }

    /**
     * 话题头部banner
     */
    public static String getTopicBannerUrl() {
        return get("/moment-center/dynamic/banner/queryTopicBanners");
    }

    /**
     * 首页banner
     */
    public static String getMomentBannerUrl() {
        return get("/moment-center/dynamic/banner/queryIndexBanners");
    }

    /**
     * 极速模式话题（最热评论）
     */
    public static String getTopicMomentListUrl() {
        return get("/moment-center/dynamic/topic/fetchHotTopicListFast");
    }

    /**
     * 动态话题标签热门话题
     */
    public static String getHotTopicListUrl() {
        return get("/moment-center/dynamic/topic/fetchHotTopicList");
    }

    public static String getAllTopicListUrl() {
        return get("/moment-center/dynamic/topic/fetchAllTopicList");
    }

    /**
     * 点赞话题
     */
    public static String getLikeTopicUrl() {
        return get("/moment-center/dynamic/topic/likeTopic");
    }

    /**
     * 动态首页是否显示
     */
    public static String getMomentWhetherShowUrl() {
        return get("/moment-center/dynamic/whetherShow");
    }

    public static String getMomentTopicDetailUrl() {
        return get("/moment-center/dynamic/topic/queryMomentTopicDetail");
    }

    /**
     * 推荐动态
     */
    public static String getRecommendMomentUrl() {
        return get("/moment-center/dynamic/official/suggestMoment");
    }

    public static String getBlackMomentUrl() {
        return get("/moment-center/dynamic/official/addDiscoverBlack");
    }

    /**
     * The name lacks a get prefix, but the getter follows the same pattern and returns BASE_URL
     * joined with the moment report path.
     */
    public static String reportMomentNewUrl() {
        return get("/moment-center/dynamic/report");
    }

    /**
     * 查询消息列表
     */
    public static String getMomentMsgRecordsUrl() {
        return get("/moment-center/dynamic/message/getMomentMsgRecords");
    }

    /**
     * 最新消息查询
     */
    public static String getLatestMomentMsgUrl() {
        return get("/moment-center/dynamic/message/getLatestMomentMsg");
    }

    /**
     * 读消息
     */
    public static String getReadMessageUrl() {
        return get("/moment-center/dynamic/message/readMessage");
    }

    /**
     * 读所有消息
     */
    public static String getReadAllMessageUrl() {
        return get("/moment-center/dynamic/message/readAllMessage");
    }

    /**
     * 设置用户消息通知偏好
     */
    public static String setPush() {
        // setPush and appFrame, like every member here, only return an address. Despite their
        // names, they send nothing and change no state.
        return get("/signin-center/signin/setPush");
    }

    /**
     * 构建首页用户签到数据
     */
    public static String appFrame() {
        return get("/signin-center/signin/appFrame");
    }

    /**
     * 查询用户是否绑定三方账号
     */
    public static String queryThirdBindInfo() {
        return get("/user-center/user/userHasThirdAccount");
    }

    /**
     * 绑定HMS
     */
    public static String bindSocialAccountHms() {
        return get("/user-center/user/bandHmsId");
    }

    /**
     * 获取绑定三方账号数据
     */
    public static String getLinkSocialDataUrl() {
        return get("/user-center/linkSocial/getLinkSocialData");
    }

    /**
     * 解绑三方
     */
    public static String getUnBindThirdPartySocialAccountUrl() {
        return get("/user-center/user/unbandTripartiteAccount");
    }

    /**
     * 拉黑
     */
    public static String getBlockUserUrl() {
        return get("/user-center/userBlock/blockUser");
    }

    /**
     * 取消拉黑
     */
    public static String getUnBlockUserUrl() {
        return get("/user-center/userBlock/unBlockUser");
    }

    /**
     * 查询拉黑用户列表
     */
    public static String getBlockUserListUrl() {
        return get("/user-center/userBlock/blockUserList");
    }

    /**
     * 好友列表
     */
    public static String getFriendListUrl() {
        return get("/user-center/relation/friendList");
    }

    public static String getUndoPrettyUrl() {
        return get("/auth-center/sso/undoPretty");
    }

    /**
     * The same holds for appIndexShow and mineShow: each returns the activities-center callUser
     * route and performs no request.
     */
    public static String appIndexShow() {
        return get("/activities-center/callUser/appIndexShow");
    }

    /**
     * 游戏消息列表
     */
    public static String getGameMessageListUrl() {
        return get("/platform-center/game/message/list");
    }

    public static String getRoomTagUrl() {
        return get("/room-center/getRoomTagList");
    }

    /**
     * 我的页面新版活动展示
     */
    public static String mineShow() {
        return get("/activities-center/callUser/mineShow");
    }

    /**
     * 房间公屏消息禁言
     */
    public static String muteSendScreenMsg() {
        // The room role and mute getters use + on BASE_URL. Each returns an address only; muting,
        // clearing or searching happens when a caller sends a request to it.
        return BASE_URL + "/room-center/role/muteSendScreenMsg";
    }

    /**
     * 查询用户是否被禁言
     */
    public static String predicateMuteState() {
        return BASE_URL + "/room-center/role/predicateMuteState";
    }

    /**
     * 清空公屏消息
     */
    public static String clearPubScreenMsg() {
        return BASE_URL + "/room-center/role/clearPubScreenMsg";
    }

    /**
     * 按编号搜索用户
     */
    public static String getSearchUrl() {
        return BASE_URL + "/room-center/role/searchUserByNo";
    }

    /**
     * 查询禁言用户
     */
    public static String getMuteUserList() {
        return BASE_URL + "/room-center/role/getMuteUserList";
    }

    /**
     * 添加房管理
     */
    public static String getAddRoomRoleUrl() {
        return BASE_URL + "/room-center/role/addRoomRoleUser";
    }

    /**
     * 删除房间管理
     */
    public static String getDeleteRoomRoleUrl() {
        return BASE_URL + "/room-center/role/deleteRoomRoleUser";
    }

    /**
     * 查询房间管理
     */
    public static String getRoomRoleUrl() {
        return BASE_URL + "/room-center/role/getRoomRoleUserList";
    }

    /**
     * This getter takes no room id and returns the route ending in hostStatus; any id has to be
     * supplied separately in the request.
     */
    public static String getRoomInfoByRoomId() {
        return BASE_URL + "/room-center/room/hostStatus";
    }

    public static String getRoomPlayList() {
        return BASE_URL + "/room-center/room/getRoomPlayList";
    }

    public static String getRoomRecommendUrl() {
        return get("/room-center/room/getSkipRecommendRoom");
    }

    public static String getRoomVideoInfoUrl() {
        return get("/room-center/room/getVideoOpenRoomInfo");
    }

    public static String getRoomOwnerRankListUrl() {
        return get("/room-center/room/level/getRank");
    }

    public static String getRoomOwnerUserBasicInfoUrl() {
        return get("/room-center/room/level/getBasicInfo");
    }

    /**
     * 房管操作记录
     */
    public static String getRecordUrl() {
        return BASE_URL + "/room-center/role/getOperateRecordList";
    }

    /**
     * 关注列表
     */
    public static String getFollowRoomListUrl() {
        return get("/home-center/home/getFollowRoomList");
    }

    /**
     * 浏览过的房间列表
     */
    public static String getBrowsedRoomListUrl() {
        return get("/home-center/home/getBrowseRoomList");
    }

    public static String getPopularRoomListUrl() {
        return get("/home-center/home/getPopularRoomList");
    }

    public static String getPopularRoomListForSearch() {
        return get("/home-center/home/getPopularRoomListForSearch");
    }

    public static String getRandomGameRoomUrl() {
        return get("/home-center/home/randomGameRoom");
    }

    /**
     * pk列表
     */
    public static String getPkRoomListUrl() {
        return get("/home-center/home/getPkRoomList");
    }

    /**
     * 国家展示
     */
    public static String getGlobalCountryTagUrl() {
        return get("/home-center/global/countryList");
    }

    /**
     * 国家房间列表
     */
    public static String getCountryRoomListUrl() {
        return get("/home-center/global/countryRoomList");
    }

    /**
     * 视频房间列表
     */
    public static String getRoomVideoListUrl() {
        // The video room list is built with + while its neighbours use get. Both give BASE_URL
        // plus the path while the base holds text.
        return BASE_URL + "/home-center/home/video/list";
    }

    /**
     * Global热门房间
     */
    public static String getGlobalHotRoomUrl() {
        return get("/home-center/global/roomList");
    }

    /**
     * 首页随机房间
     */
    public static String getRandomRoomUrl() {
        return get("/room-center/room/randomRoom");
    }

    /**
     * 首页推荐房间banner
     */
    public static String getRecommendRoomBannerUrl() {
        return get("/home-center/home/recommendRoomBanner");
    }

    /**
     * 推荐游戏房间
     */
    public static String getRecommendGameRoomUrl() {
        return get("/home-center/home/recommendGameRoom");
    }

    /**
     * 切换房间氛围
     */
    public static String getSwitchRoomVibeUrl() {
        return get("/room-center/switchRoomVibe");
    }

    /**
     * 房间标签列表
     */
    public static String getTagRoomDataUrl() {
        return get("/home-center/home/getTagRoomList");
    }

    /**
     * Global标签列表
     */
    public static String getGlobalTagListUrl() {
        return get("/home-center/global/getTagList");
    }

    /**
     * 首页标签列表
     */
    public static String getTagUrl() {
        return get("/home-center/home/getTagList");
    }

    /**
     * 首页区域配置
     */
    public static String getHomeAreaConfUrl() {
        return get("/home-center/home/getHomeAreaConf");
    }

    /**
     * 分区列表
     */
    public static String getRegionListUrl() {
        return get("/home-center/home/partition/getRegionList");
    }

    /**
     * 站点国家
     */
    public static String getSiteCountryUrl() {
        return get("/home-center/home/siteCountry");
    }

    /**
     * Global小游戏
     */
    public static String getHomeGameUrl() {
        return get("/home-center/home/game/list");
    }

    /**
     * 开启房间活动
     */
    public static String getOpenRoomCommmonActivityUrl() {
        // The room-activity pair uses the activity-center prefix, while other activity getters use
        // activities-center. The route is this exact text, so the two prefixes address different
        // groups.
        return get("/activity-center/room/activity/open");
    }

    /**
     * 房间活动基础信息
     */
    public static String getRoomCommonActivityUrl() {
        return get("/activity-center/room/activity/basic");
    }

    public static String getUpdateMicConditionUrl() {
        return get("/room-center/room/updateMicCondition");
    }

    public static String getUpdateGaidUrl() {
        return get("/user-center/channel/aid/upsert");
    }

    public static String getRoomExpandInfoUrl() {
        return get("/room-center/room/getExpandInfo");
    }

    public static String getRoomCheckFaceUrl() {
        return get("/user-extend/tencentFace/roomCheckFace");
    }

    public static String getCallHiUrl() {
        return get("/room-center/hi/callHi");
    }

    public static String getMedalListUrl() {
        return get("/family-center/family/medal/acquireList");
    }

    public static String getCallHiConfigUrl() {
        return get("/room-center/hi/callHiConfig");
    }

    /**
     * The address ends in ga/report under data-center; the wording of the method name does not
     * appear in the path.
     */
    public static String getReportFirebaseInstanceIdUrl() {
        return get("/data-center/ga/report");
    }

    public static String getFeedbackUrl() {
        return get("/user-center/users/feedback/reportUsersLoginFeedback");
    }

    public static String getFeedbackStateUrl() {
        return get("/user-center/users/feedback/opinionFeedbackRedPoint");
    }

    public static String getFeedbackReportUrl() {
        return BASE_URL + "/user-center/users/feedback/report";
    }

    public static String getRoomScreenCaptureOperationUrl() {
        return get("/room-center/room/screenshotSwitch");
    }

    /**
     * Screen capture has two styles of route: screenshotSwitch above through get, and the open,
     * close and get trio here through +, each a separate route.
     */
    public static String getRoomScreenCapOpenUrl() {
        return BASE_URL + "/room-center/room/screenCap/open";
    }

    public static String getRoomScreenCapCloseUrl() {
        return BASE_URL + "/room-center/room/screenCap/close";
    }

    public static String getRoomScreenCapStateUrl() {
        return BASE_URL + "/room-center/room/screenCap/get";
    }

    public static String getRoomEmoticons() {
        return get("/room-extend/room/getRoomEmoticons");
    }

    public static String getHomeLikeInfoUrl() {
        return get("/home-center/home/getMineHomeInfo");
    }

    public static String getMyRoomUrl() {
        return BASE_URL + "/room-center/role/getMyManageRoomList";
    }

    public static String getAddRoomBlackUrl() {
        return BASE_URL + "/room-center/role/userBlockedRoom";
    }

    public static String getDeleteUrl() {
        return BASE_URL + "/room-center/role/deleteMyManageRoom";
    }

    public static String getBlackRoomUrl() {
        return BASE_URL + "/room-center/role/markBlackListOrKickMember";
    }

    public static String getUpdateAutoUpMicUrl() {
        return get("/room-center/micJoin/updateAutoUpMic");
    }

    public static String getRoomKickOutRecordUrl() {
        return get("/room-center/role/getKickRoomList");
    }

    public static String getRoomAudioModeUrl() {
        return get("/room-center/audio/updateAudioMode");
    }

    public static String getRoomMicOperateUrl() {
        return get("/room-center/audio/micOperate");
    }

    /**
     * The room box getters all use + on BASE_URL under activities-center/room/box and differ only
     * in the segments after box.
     */
    public static String getNoticeFanUrl() {
        return BASE_URL + "/activities-center/room/box/notice/fan";
    }

    public static String getRoomBoxUrl() {
        return BASE_URL + "/activities-center/room/box/all";
    }

    public static String getRoomBoxProgressUrl() {
        return BASE_URL + "/activities-center/room/box/current/progressBar";
    }

    public static String getRoomBoxBeforeUrl() {
        return BASE_URL + "/activities-center/room/box/before/data";
    }

    public static String getRoomBoxRuleUrl() {
        return BASE_URL + "/activities-center/room/box/rule/threshold";
    }

    public static String getRoomBoxRecordUrl() {
        return BASE_URL + "/activities-center/room/box/prize/record";
    }

    public static String getRoomBoxDrawInfoUrl() {
        return BASE_URL + "/activities-center/room/box/draw/info";
    }

    public static String getRookieRoomListUrl() {
        return get("/home-center/home/getRookieRoomList");
    }

    /**
     * The wish-well address uses its own wishwell-center prefix on the shared BASE_URL, so it
     * moves with init and the backend override like every other BASE_URL getter.
     */
    public static String getWishInfoUrl() {
        return BASE_URL + "/wishwell-center/wishWell/getInfo";
    }

    public static String getInviteShowUrl() {
        return get("/activities-center/invite/show");
    }

    public static String postAjReport() {
        return get("/data-center/aj/report");
    }

    public static String getGiftTagListUrl() {
        return get("/present-center/gift/getGiftTagList");
    }

    public static String getLabelGiftListUrl() {
        return get("/present-center/gift/getLabelGiftList");
    }

    public static String getLabelList() {
        return get("/present-center/gift/getLabelList");
    }

    public static String getGiftListUrl() {
        return get("/present-center/gift/getGiftList");
    }

    public static String getOtherGiftListUrl() {
        return get("/present-center/gift/new/getGiftList");
    }

    /**
     * Second of the three getters that go through Constants.mapAuditModeUrl. The series detail and
     * series list getters just below join BASE_URL directly instead.
     */
    public static String giftWallGuardianSendList() {
        return Constants.mapAuditModeUrl(BASE_URL, BASE_URL, "/present-center/giftWallGuardian/sendRecord/page");
    }

    public static String giftWallGuardianSeriesDetail() {
        return get("/present-center/giftWallGuardian/seriesDetail");
    }

    public static String giftWallGuardianSeriesList() {
        return get("/present-center/giftWallGuardian/seriesPage");
    }

    public static String getSweetHouseUrl() {
        return get("/cp-center/cp/getSweetHouse");
    }

    public static String getTagRoomListUrl() {
        return get("/home-center/global/tagRoomList");
    }

    public static String getRanksConfig() {
        return get("/home-center/homeRank/ranksConfig");
    }

    public static String firstPopUrl() {
        return get("/activities-center/new/anchor/task/firstPop");
    }

    public static String getSmsSupportTypesUrl() {
        return get("/user-center/smsconfig/getSmsSupportTypes");
    }

    public static String getSmsSupportTypesWithCountryUrl() {
        return get("/platform-center/smsconfig/getSmsSupportTypesByCountryCode");
    }

    /**
     * Some cp-center paths repeat the cp segment, as in /cp-center/cp/cp/popupInfo. The string is
     * used verbatim, so dropping the repeated segment would address a different route.
     */
    public static String getCpPopupInfoUrl() {
        return get("/cp-center/cp/cp/popupInfo");
    }

    public static String getCpAcceptUrl() {
        return get("/cp-center/cp/accept");
    }

    public static String getCpRefuseUrl() {
        return get("/cp-center/cp/refuse");
    }

    public static String getCpCancelInviteUrl() {
        return get("/cp-center/cp/cancelInvite");
    }

    public static String getCpSeparateUrl() {
        return get("/cp-center/cp/separate");
    }

    public static String getCpTravelUrl() {
        return get("/cp-center/cp/travel");
    }

    public static String getCpAttractionListUrl() {
        return get("/cp-center/cp/attractionList");
    }

    /**
     * The gift wall route also carries the doubled cp segment, unlike getCpGiftInfoUrl below,
     * which has a single one.
     */
    public static String getCpGiftWallUrl() {
        return get("/cp-center/cp/cp/giftWall");
    }

    public static String getCpSouvenirListUrl() {
        return get("/cp-center/cp/souvenirList");
    }

    public static String getSouvenirAlbumListUrl() {
        return get("/cp-center/cp/souvenirAlbumList");
    }

    public static String getCpGiftInfoUrl() {
        return get("/cp-center/cp/getCpGiftInfo");
    }

    public static String getCpInviteInfoUrl() {
        return get("/cp-center/cp/getInviteInfo");
    }

    public static String getCpUserInfoUrl() {
        return get("/cp-center/cp/cpUserInfo");
    }

    public static String getPushMicCpInfoUrl() {
        return get("/cp-center/cp/pushMicCpInfo");
    }

    public static String getCpCommemorativePhotoUrl() {
        return get("/cp-center/cp/commemorativePhoto");
    }

    public static String getMicCpInfoUrl() {
        return get("/cp-center/cp/getMicCpInfo");
    }

    public static String getReceivePrizeUrl() {
        return get("/cp-center/cp/receivePrize");
    }

    /**
     * The family getters share the /family-center/family/info prefix. basic, getFamily and getInfo
     * are three separate routes despite the similar getter names.
     */
    public static String getFamilyInfoUrl() {
        return get("/family-center/family/info/basic");
    }

    public static String getFamilyConfigInfoUrl() {
        return get("/family-center/family/info/getFamily");
    }

    public static String getFamilyPreviewInfoUrl() {
        return get("/family-center/family/info/getInfo");
    }

    /**
     * Although the name refers to a general operation, this getter resolves only to the leave
     * route.
     */
    public static String getFamilyOperationUrl() {
        return get("/family-center/family/info/leave");
    }

    public static String getModifyFamilyInfoUrl() {
        return get("/family-center/family/info/modify");
    }

    public static String getMemberListUrl() {
        return get("/family-center/family/info/memberList");
    }

    public static String getOperateJoinFamilyRequestUrl() {
        return get("/family-center/family/info/operateApply");
    }

    public static String getQueryApplyListUrl() {
        return get("/family-center/family/info/applyList");
    }

    public static String getOperateFamilyManagerUrl() {
        return get("/family-center/family/info/operateManager");
    }

    public static String getRecommendFamilyListUrl() {
        return get("/family-center/family/info/recommendList");
    }

    public static String getOperateFamilyMedalUrl() {
        return get("/family-center/family/info/operateMedal");
    }

    public static String getModifyFamilyInfoRecordListUrl() {
        return get("/family-center/family/info/modifyList");
    }

    public static String getFamilyMemberChangeRecordListUrl() {
        return get("/family-center/family/info/changeList");
    }

    public static String getFamilyBannerListUrl() {
        return get("/family-center/family/home/getBannerList");
    }

    public static String getFamilyDynamicTagListUrl() {
        return get("/family-center/family/home/getTagList");
    }

    public static String getFamilyDynamicInfoListUrl() {
        return get("/family-center/family/home/getDynamicList");
    }

    /**
     * The group message check is built with + and sits under family/group, next to the group mute
     * getters near the end of the class.
     */
    public static String getMsgVerificationUrl() {
        return BASE_URL + "/family-center/family/group/checkLegality";
    }

    public static String getFamilyRedEnvelopeUrl() {
        return get("/family-center/family/redEnvelope/open");
    }

    public static String getFamilyCreateInfoUrl() {
        return get("/family-center/family/info/createInfo");
    }

    public static String getApplyToJoinFamilyUrl() {
        return get("/family-center/family/info/apply");
    }

    public static String getPayingUserUrl() {
        return get("/data-center/af/existPayingUser");
    }

    public static String getChargeFromCMUrl() {
        return get("/data-center/af/getChargeFromCM");
    }

    /**
     * The anchor relation getters, getShareRoomUrl and getUserLevel all use + on BASE_URL under
     * user-extend.
     */
    public static String getFinancialBackersUrl() {
        return BASE_URL + "/user-extend/anchor/relation/getAnchorTopList";
    }

    public static String getInviteEnterRoomUrl() {
        return BASE_URL + "/user-extend/anchor/relation/inviteEnterRoom";
    }

    public static String getAnchorGoldUidList() {
        return BASE_URL + "/user-extend/anchor/relation/getAnchorGoldUidList";
    }

    public static String getShareRoomUrl() {
        return BASE_URL + "/user-extend/share/shareRoom";
    }

    public static String getUserLevel() {
        return BASE_URL + "/user-extend/aggre/getUserLevel";
    }

    /**
     * The boss getters all use get under /room-center/boss, covering invitation, mic, kick,
     * record, seat and price routes. The heartbeat address is the same string on every call unless
     * init changes the base in between.
     */
    public static String getBossInfoUrl() {
        return get("/room-center/boss/info");
    }

    public static String getBossHeartbeatUrl() {
        return get("/room-center/boss/heartbeat");
    }

    public static String getBossOfflineStateUrl() {
        return get("/room-center/boss/userOfflineState");
    }

    public static String getBossInviteUrl() {
        return get("/room-center/boss/invite");
    }

    public static String getBossInviteListUrl() {
        return get("/room-center/boss/inviteList");
    }

    public static String getBossInviteAgreeUrl() {
        return get("/room-center/boss/inviteAgree");
    }

    public static String getBossInviteRejectUrl() {
        return get("/room-center/boss/inviteReject");
    }

    public static String getBossUserMicTypeUrl() {
        return get("/room-center/boss/userMicType");
    }

    public static String getBossMicUpUrl() {
        return get("/room-center/boss/micUp");
    }

    public static String getBossMicDownUrl() {
        return get("/room-center/boss/micDown");
    }

    public static String getBossMicSoundUrl() {
        return get("/room-center/boss/micSound");
    }

    public static String getBossMicLockUrl() {
        return get("/room-center/boss/micLock");
    }

    public static String getBossKickUrl() {
        return get("/room-center/boss/kick");
    }

    public static String getBossRecordUrl() {
        return get("/room-center/boss/recordList");
    }

    public static String getBossCharmClearUrl() {
        return get("/room-center/boss/charmClear");
    }

    public static String getBossSeatSwitchUrl() {
        return get("/room-center/boss/seatSwitch");
    }

    public static String getBossUpdatePriceUrl() {
        return get("/room-center/boss/updatePrice");
    }

    public static String getGameListUrl() {
        return get("/home-center/home/gameListNew");
    }

    public static String getGifPicPermissionUrl() {
        return get("/user-center/user/gifPicPermission");
    }

    public static String getHmsParam() {
        return get("/platform-center/hms/hmsParam");
    }

    public static String signInWithHms() {
        return get("/auth-center/sso/signInWithHms");
    }

    public static String getCanInviteUids() {
        return get("/cp-center/relation/getCanInviteUids");
    }

    public static String getCanInviteUidsForFriend() {
        return get("/cp-center/relation/getCanInviteUidsForFriend");
    }

    public static String checkAndInvite() {
        return get("/cp-center/cp/checkAndInvite");
    }

    /**
     * First of the three getters built on BASE_GAME_URL through getGame. With the backend property
     * set, it shares BASE_URL's value; otherwise it follows the debug or production game base
     * chosen in init.
     */
    public static String getGamePopListUrl() {
        return getGame("/games-manager/pop/getGamePopList");
    }

    public static String getGameReportUrl() {
        return getGame("/games-manager/pop/report");
    }

    /**
     * Order verification is under pay-center but is built on the ordinary BASE_URL, not the game
     * base.
     */
    public static String getHmsCoreVerifyUrl() {
        return get("/pay-center/hms/charge/verifyOrder");
    }

    /**
     * The login and start config addresses are built with + and read BASE_URL at call time, so
     * fetching them before init yields production routes.
     */
    public static String getLoginConfigUrl() {
        return BASE_URL + "/platform-center/app/login/config";
    }

    public static String getStartConfigUrl() {
        return BASE_URL + "/platform-center/app/start/config";
    }

    public static String getAnrConfigUrl() {
        return get("/platform-center/platform/getAnrConf");
    }

    public static String getPacketBlackList() {
        return get("/platform-center/platform/getPacketBlackList");
    }

    public static String getFirstOnSeatAwardInfo() {
        return BASE_URL + "/room-center/voice/guide/firstOnSeatText";
    }

    public static String getCountryListUrl() {
        return get("/home-center/home/getCountryList");
    }

    public static String getFloatingScreenUidUrl() {
        return get("/mall-center/floatingScreen/getUsingFloatingScreenByUid");
    }

    public static String getFloatingScreenUrl() {
        return get("/mall-center/floatingScreen/getFloatingScreen");
    }

    public static String getUpdateFcmTokenUrl() {
        return BASE_URL + "/user-center/user/updateFcmToken";
    }

    public static String getChargeRefreshUrl() {
        return get("/wallet-center/userPurseExpand/refreshPurse");
    }

    /**
     * Although it is a room game route, it uses BASE_URL, not BASE_GAME_URL, so it is unaffected
     * by the game base.
     */
    public static String getSudCode() {
        return BASE_URL + "/room-center/room/game/getSudCode";
    }

    /**
     * Third and last getGame user, reading BASE_GAME_URL. The game subsidy and game status getters
     * nearby use get and BASE_URL.
     */
    public static String getUserGameFreeGoldMsgUrl() {
        return getGame("/games-manager/pop/getUserGameFreeGoldMsg");
    }

    public static String getInviteUpMicUrl() {
        return get("/room-center/audio/inviteUpMic");
    }

    public static String getInviteUpMicConfirmUrl() {
        return get("/room-center/micCommon/inviteUpMicConfirm");
    }

    public static String getVideoInviteUpMicUrl() {
        return get("/room-center/micJoin/inviteUpMic");
    }

    public static String getMicTypeUpdateUrl() {
        return get("/room-center/micJoin/micTypeUpdate");
    }

    public static String getGameSubsidyUrl() {
        return get("/activities-center/game/subsidy/popups");
    }

    public static String getGameStatusUrl() {
        return get("/room-center/room/game/syncStatus");
    }

    public static String getSwitchRoomMicGoldSkinUrl() {
        return get("/room-center/micJoin/setMicGoldSkin");
    }

    /**
     * The voice-room state route is built with + under the same voice/pk prefix as the PK getters
     * near the top of the class.
     */
    public static String getVoiceRoomPkInfoUrl() {
        return BASE_URL + "/room-center/voice/pk/getVoiceRoomState";
    }

    public static String getBackpackDressUpsPrivilege() {
        return get("/mall-center/mall/getBackpackDressUps");
    }

    public static String getBackpackDressPrivilegeOperateUrl() {
        return get("/privilege-center/privilege/operate");
    }

    public static String disturbSiteInfo() {
        return get("/user-center/chat/disturbSiteInfo");
    }

    /**
     * Despite its name, this getter returns the user-center chat/sendMsg route.
     */
    public static String getShuMeiMonitor() {
        return get("/user-center/chat/sendMsg");
    }

    public static String queryUsersColorText() {
        return get("/privilege-center/colorText/queryUsersColorText");
    }

    /**
     * The registerData getters share the auth-center prefix. recommendRoom and
     * recommendRoomForCampaign are two separate routes.
     */
    public static String queryRegisterCountries() {
        return get("/auth-center/registerData/queryRegisterCountries");
    }

    public static String recommendAnchorList() {
        return get("/auth-center/registerData/recommendAnchorList");
    }

    public static String recommendRoom() {
        return get("/auth-center/registerData/recommendRoom");
    }

    public static String recommendRoomForCampaign() {
        return get("/auth-center/registerData/recommendRoomForCampaign");
    }

    public static String luckyCardInfo() {
        return get("/activities-center/luckyCard/luckyCardInfo");
    }

    public static String checkRegisterGiftPackage() {
        return get("/mall-center/giftPackage/checkRegisterGiftPackage");
    }

    public static String userNicknameCardState() {
        return get("/mall-center/nicknameCard/userNicknameCardState");
    }

    public static String updateHiSwitch() {
        return get("/room-center/hi/updateHiSwitch");
    }

    public static String getCameraModelUrl() {
        return get("/room-center/micJoin/updateCameraModel");
    }

    public static String getQueryMedalConfigsUrl() {
        return get("/privilege-center/medal/queryMedalConfigs");
    }

    public static String getUserWearMedalsUrl() {
        return get("/privilege-center/medal/queryUsersWearMedals");
    }

    public static String getUserIllustratedBookUrl() {
        return get("/privilege-center/illustrated/book/getList");
    }

    public static String getUserIllustratedBookDetailUrl() {
        return get("/activities-center/illustrated/book/getDetail");
    }

    public static String getCheckIsOnlineRoomUrl() {
        return get("/room-center/room/isOnlineRoom");
    }

    /**
     * 直播间消息
     */
    public static String liveNotice() {
        // liveNotice, openSudGame and closeSudGame use + and point at the room and room/game paths
        // on BASE_URL.
        return BASE_URL + "/room-center/room/boardCastNotice";
    }

    /**
     * 上报开启游戏
     */
    public static String openSudGame() {
        return BASE_URL + "/room-center/room/game/open";
    }

    /**
     * 上报关闭游戏
     */
    public static String closeSudGame() {
        return BASE_URL + "/room-center/room/game/close";
    }

    public static String getRoomUserRank() {
        return get("/room-extend/board/getRoomUserRank");
    }

    public static String getAutoUpMicUrl() {
        return get("/room-center/micJoin/queryAutoUpMic");
    }

    /**
     * Relation getters mix the relationSpace and relation segments under cp-center. Invite,
     * accept, refuse and cancel each have their own relationSpace route, alongside the cp pair
     * getters above.
     */
    public static String buyFriendSlot() {
        return get("/cp-center/relationSpace/buyFriendSlot");
    }

    public static String getRelationInviteConfigVo() {
        return get("/cp-center/relation/getRelationInviteConfigVo");
    }

    public static String getRelationsForHome() {
        return get("/cp-center/relation/getRelationsForHome");
    }

    public static String getRelationInviteInfo() {
        return get("/cp-center/relationSpace/getInviteInfo");
    }

    public static String getRelationCancelInviteUrl() {
        return get("/cp-center/relationSpace/cancelInvite");
    }

    public static String getRelationAcceptUrl() {
        return get("/cp-center/relationSpace/accept");
    }

    public static String getRelationRefuseUrl() {
        return get("/cp-center/relationSpace/refuse");
    }



    /**
     * Both stealth getters read BASE_URL. The check lives at user/can/stealth and the update at
     * user/stealth.
     */
    public static String getUserUpdateStealthStateUrl() {
        return get("/user-center/user/stealth");
    }

    public static String getUserCanStealthUrl() {
        return get("/user-center/user/can/stealth");
    }

    /**
     * The group mute, message mode, mute mode and mute list routes share the
     * family-center/family/group prefix.
     */
    public static String getMuteGroupMemberUrl() {
        return get("/family-center/family/group/mute");
    }

    public static String getGroupMsgModeUrl() {
        return get("/family-center/family/group/msgMode");
    }

    public static String checkAndInviteRelation() {
        return get("/cp-center/relationSpace/checkAndInvite");
    }

    public static String updateSensitive() {
        return get("/user-center/user/can/updateSensitive");
    }

    public static String getGroupMuteModeUrl() {
        return get("/family-center/family/group/mutMode");
    }

    public static String getGroupMuteListUrl() {
        return get("/family-center/family/group/muteList");
    }

    public static String getClubFansLuckDrawUrl() {
        return get("/user-center/fanClub/member/luckDraw");
    }

    /**
     * Despite the get prefix, this returns the isLoginDevice route, which is separate from the
     * device list and delete routes earlier.
     */
    public static String getLoginDevice() {
        return get("/auth-center/loginDevice/isLoginDevice");
    }

    public static String getMagicGiftsUrl() {
        return get("/present-center/gift/getMagicGiftList");
    }

    public static String getGlobalRoomMicStateInfoUrl() {
        return get("/home-center/global/micSeatList");
    }

    /**
     * Visitor notice uses the anchor-online-center prefix, which no other getter here uses.
     */
    public static String queryLastVisitorNotice() {
        return get("/anchor-online-center/visitorNotice/queryLastVisitorNotice");
    }

    /**
     * Like the others, this getter only builds the address; the device id in its name is not part
     * of the returned string.
     */
    public static String saveTdDeviceId() {
        return get("/auth-center/sso/saveTdDeviceId");
    }

}
