/*
 * Holds the app's backend addresses as mutable static state and builds request URLs from it. init
 * picks one of three built-in sets by environment code: a REST base, a room socket URL and a web
 * page base. JVM system properties can then replace that set, and init stores the application
 * context. Most endpoint methods join the current JAVA_WEB_URL with a fixed path at the moment
 * they are called, so they reflect whichever set was written last. Six catalogue lookups go
 * through Constants.mapAuditModeUrl instead. Until init runs, the production set is in place.
 */
package com.base.core;

import android.content.Context;

public class UriProvider {


    public static final String TAG = "UriProvider";

    /**
     * Base addresses have no trailing slash because every endpoint path below begins with '/'. A
     * base that ends in '/' would put '//' into each built URL, which matters for any value passed
     * through app.backend.url.
     */
    public static final String DEBUG = "http://beta-api.vendor.example";
    private static final String DEBUG_WS_URL = "ws://beta-wsim.vendor.example";

    public static final String PRODUCT = "https://api.vendor.example";

    /**
     * PRODUCT_18 and PRODUCT_18_WEB_URL hold the same address, so in environment 3 the REST base
     * and the web page base point at one host.
     */
    public static final String PRODUCT_18 = "https://pre-release.vendor.example";
    private static final String PRODUCT_18_WS_URL = "wss://pre-im.vendor.example";

    public static final String DEBUG_WEB_URL = "http://test.front.vendor.example";


    public static final String PRODUCT_WS_URL = "wss://wsim.vendor.example";
    public static final String PRODUCT_WEB_URL = "https://front.vendor.example";

    public static final String PRODUCT_18_WEB_URL = "https://pre-release.vendor.example";

    /**
     * init and setUrl never touch these three fields, and they stay public and writable. accessUrl
     * and defaultAccessUrl start out identical and, unlike the base addresses, end with '/'.
     */
    public static String picDomain = "";

    public static String accessUrl = "https://pic.vendor.example/";

    public static String defaultAccessUrl = "https://pic.vendor.example/";

    /**
     * The live trio that the endpoint methods read. They start as the production set, so any URL
     * built before init points at production. setUrl replaces all three together.
     */
    public static String JAVA_WEB_URL           = PRODUCT;
    public static String ROOM_IM_URL            = PRODUCT_WS_URL;
    public static String JAVA_DEFAULT_WEB_URL   = PRODUCT_WEB_URL;


    /**
     * Environment code read by the three checks below. It defaults to 1, while the URL fields
     * above default to production values, so the checks and the URLs describe the same environment
     * only after init has run.
     */
    public static int sEnv = 1;

    /**
     * Each check compares sEnv to a single code. For a code outside 1 to 3, all three checks
     * return false.
     */
    public static boolean isProductEnv() {
        return sEnv == 2;
    }

    public static boolean isProduct18Env() {
        return sEnv == 3;
    }

    public static boolean isDebugEnv() {
        return sEnv == 1;
    }

    /**
     * init sets this to the application context rather than the caller's context, so it does not
     * keep a short-lived component such as an Activity alive. It is null until init runs.
     */
    public static Context gContext;

    // env: 1 = debug, 2 = production, 3 = pre-release
    public static void init(int env, Context context) {
        // sEnv is stored before the switch. An unknown code therefore still changes the
        // environment checks, while the switch, which has no default branch, leaves the URL fields
        // as they were.
        sEnv = env;
        // Each case writes all three URL fields at once. For example, init(3, ctx) sets
        // JAVA_WEB_URL and JAVA_DEFAULT_WEB_URL to PRODUCT_18 and ROOM_IM_URL to
        // PRODUCT_18_WS_URL.
        switch (env) {
            case 1:
                setUrl(DEBUG, DEBUG_WS_URL, DEBUG_WEB_URL);
                break;
            case 2:
                setUrl(PRODUCT, PRODUCT_WS_URL, PRODUCT_WEB_URL);
                break;
            case 3:
                setUrl(PRODUCT_18, PRODUCT_18_WS_URL , PRODUCT_18_WEB_URL);
                break;
        }
        // A backend set with -Dapp.backend.url (and its room socket with -Dapp.backend.ws), e.g.
        // the local stand-in, takes the place of the built-in one.
        String backend = System.getProperty("app.backend.url");
        if (backend != null && !backend.isEmpty()) {
            setUrl(backend, System.getProperty("app.backend.ws", ROOM_IM_URL), backend);
        }
        // This runs last, so a null context throws only after sEnv and the URL fields have already
        // been changed.
        gContext = context.getApplicationContext();
    }
    /**
     * The only place in this class that writes the three live URL fields. The fields are public,
     * so other code can still assign them directly and bypass init.
     */
    private static void setUrl(String domain, String roomIM, String h5Url) {
        JAVA_WEB_URL = domain;
        ROOM_IM_URL = roomIM;
        JAVA_DEFAULT_WEB_URL = h5Url;
    }

    //Social
    public static String homeAttention() {
        // Like every plain endpoint below, this reads JAVA_WEB_URL on each call instead of caching
        // it. A string returned before a later init keeps the old base, so callers should not hold
        // on to it.
        return JAVA_WEB_URL + "/home-center/home/getFollows";
    }

    public static String roomSearch() {
        return JAVA_WEB_URL + "/search-center/search/new/keyword";
    }

    //RING_BELL
    public static String ringBellExecution() {
        return  JAVA_WEB_URL + "/play-center/lottery/executeOpen";
    }


    public static String ringBellRank() {
        return JAVA_WEB_URL + "/play-center/lottery/getRank";
    }

    public static String getWishRecord() {
        return JAVA_WEB_URL + "/play-center/lottery/getRecord";
    }

    public static String getRingBellPrizeItem() {
        return JAVA_WEB_URL + "/play-center/lottery/getPrizeItem";
    }

    public static String geReportUrl() {
        return JAVA_WEB_URL + "/platform-center/client/app/launching";
    }

    public static String clientLog() {
        return JAVA_WEB_URL + "/platform-center/client/uploadLog";
    }



    //USER
    public static String getUserInfo() {
        return JAVA_WEB_URL+"/user-center/user/getUser";
    }

    public static String getUserSVipInfo() {
        return JAVA_WEB_URL+"/user-center/user/svip";
    }

    public static String getGiftGlory() {
        return JAVA_WEB_URL+"/user-center/backpack/getUsersGloryWallInfo";
    }

    public static String praise() {
        return JAVA_WEB_URL + "/user-center/fans/like";
    }

    public static String clearRoomCharm() {
        return JAVA_WEB_URL + "/room-center/room/charm/clearRoomCharm";
    }

    public static String clearSingleCharm() {
        return JAVA_WEB_URL + "/room-center/room/charm/clearSingleCharm";
    }

    public static String reportUserUrl() {
        return JAVA_WEB_URL + "/user-center/user/report";
    }

    public static String getUserInfoListUrl() {
        // One of the few paths with no "-center" service prefix. The result is still just the
        // current base followed by the path.
        return JAVA_WEB_URL+"/user/list";
    }
    public static String getWalletInfos() {
        return JAVA_WEB_URL+"/user-center/user/getUserPurse";
    }

    public static String requestAliHuiChaoCharge() {
        return JAVA_WEB_URL+"/user-center/user/bank/getUsersBanks";
    }

    public static String requestDeleteChaoCharge() {
        return JAVA_WEB_URL+"/user-center/user/bank/unbindBankCard";
    }

    public static String getBindBankCardUrl() {
        return JAVA_WEB_URL+"/user-center/user/bank/bindBankCard";
    }

    //IM ROOM
    public static String getRecommendRoomUrl() {
        return JAVA_WEB_URL+"/room-center/room/v3/recommendRoomId";
    }

    public static String sendVirtualGift() {
        return JAVA_WEB_URL+"/present-center/present/sendVirtualGiftInRoom";
    }


    public static String sendVirtualImGift() {
        return JAVA_WEB_URL+"/present-center/present/sendVirtualGiftInPrivateChat";
    }

    public static String getSilenceUrl() {
        return JAVA_WEB_URL+"/room-center/room/pk/setSilence";
    }

    public static String getOnlineUserListUrl() {
        return JAVA_WEB_URL+"/room-center/room/online/onlineList/exclude/robot";
    }

    public static String dealWithDataBuriedPoint() {
        return JAVA_WEB_URL+"/user-center/noviceGuide/dealWithDataBuriedPoint";
    }

    public static String consumeProductUrl() {
        return JAVA_WEB_URL+"/bill-center/charge/verifyGooglePay";
    }

    public static String getSVipGift() {
        return JAVA_WEB_URL+"/mall-center/svip/gifts";
    }

    public static String getBeansProductsUrl() {
        return JAVA_WEB_URL+"/mall-center/exchange/getBeansProducts";
    }

    public static String getExchangeBeansUrl() {
        return JAVA_WEB_URL+"/bill-center/exchange/exchangeBeans";
    }

    public static String getExchangeRecords() {
        return JAVA_WEB_URL+"/mall-center/svip/records";
    }



    public static String getOneRankGift() {
        return JAVA_WEB_URL+"/home-center/rank/getSingleGiftRanks";
    }

    public static String getRankAreaRoomBoard() {
        return JAVA_WEB_URL+"/home-center/rank/getAreaRoomBoard";
    }

    public static String getRoomAreaRoomBoard() {
        return JAVA_WEB_URL+"/room-center/room/getAreaRoomBoard";
    }

    // 活动列表（ShowActivitiesActivity）
    public static String getRedBagDialogType() {
        return JAVA_WEB_URL+"/activities-center/activity/getRedBagDialogType";
    }

    //绑定手机号码或设置登录密码
    public static String getBindPhoneSetPwdUrl() {
        return JAVA_WEB_URL+"/user-center/user/bindPhoneOrSetLoginPwd";
    }

    //购买头饰
    public static String purseHeadWear() {
        // For headdress, car, taillight, bubble and entrance items, the buy, give and renew paths
        // sit under a "v2" segment while the equip path has none. Moving a family to a new version
        // means editing three of its four paths.
        return JAVA_WEB_URL + "/mall-center/headdress/v2/buyHeaddress";
    }

    //赠送头饰
    public static String giftHeadWearGive() {
        return JAVA_WEB_URL + "/mall-center/headdress/v2/giveHeaddress";
    }



    //续费头饰
    public static String headwearRenewal() {
        return JAVA_WEB_URL + "/mall-center/headdress/v2/renewHeaddress";
    }
    //购买坐骑
    public static String purseCar() {
        return JAVA_WEB_URL + "/mall-center/car/v2/buyCar";
    }

    //赠送坐骑
    public static String giftCarGive() {
        return JAVA_WEB_URL + "/mall-center/car/v2/giveCar";
    }

    //续费坐骑
    public static String giftCarRenewal() {
        return JAVA_WEB_URL + "/mall-center/car/v2/renewCar";
    }

    //修改坐骑状态
    public static String changeCarState() {
        return JAVA_WEB_URL + "/mall-center/car/equipmentCar";
    }

    //修改头饰状态
    public static String changeHeadWearState() {
        return JAVA_WEB_URL + "/mall-center/headdress/equipmentHeaddress";
    }

    public static String getCpInviteSendGiftUrl() {
        return JAVA_WEB_URL + "/present-center/present/cpInviteSendGift";
    }

    public static String getSendRoomGiftUrl() {
        return JAVA_WEB_URL + "/present-center/present/sendGiftInRoom";
    }


    public static String getSendMagicGiftUrl() {
        return JAVA_WEB_URL + "/present-center/magic/sendMagicGift";
    }


    public static String getGiftRecordUrl() {
        return JAVA_WEB_URL + "/room-center/send/gift/record";
    }

    public static String getPrivateChatGiftUrl() {
        return JAVA_WEB_URL + "/present-center/present/sendGiftInPrivateChat";
    }

    /**
     * The /imroom blacklist and mute endpoints mix "v1" and "v2" segments. Each path is a fixed
     * literal, so the versions are chosen here one endpoint at a time.
     */
    public static String fetchRoomBlackList(){
        return JAVA_WEB_URL + "/imroom/v2/fetchRoomBlackList";
    }

    public static String getRoomMuteListUrl() {
        return JAVA_WEB_URL + "/imroom/v1/fetchChatRoomMuteList";
    }

    public static String getNoviceGuideUserUrl() {
        return JAVA_WEB_URL + "/user-center/noviceGuide/getNoviceGuideUser";
    }

    public static String getGiftBackpack() {
        return JAVA_WEB_URL + "/user-center/backpack/getBackpackGift";
    }

    public static String getRoomMutePlayerUrl() {
        return JAVA_WEB_URL + "/imroom/v1/markChatRoomMute";
    }

    public static String getRoomGuildTabUrl() {
        return JAVA_WEB_URL + "/present-center/present/roomGuildTab";
    }

    public static String getAppOpenScreenUrl() {
        return JAVA_WEB_URL + "/home-center/banner/getAppOpenScreen";
    }

    public static String getRankingListUrl() {
        return JAVA_WEB_URL + "/home-center/rank/getHomeRankings";
    }

    public static String getNobleRanksUrl() {
        return JAVA_WEB_URL + "/home-center/noble/nobleRanks";
    }

    /**
     * Unlike the plain endpoints, this passes the current base, NewUrl.BASE_URL and the path to
     * Constants.mapAuditModeUrl and returns whatever that method produces. getHeadWearUrl,
     * getTaillights, getBubbles, getEntrances and getDresses follow the same three-argument
     * pattern.
     */
    public static String getCarUrl() {
        return Constants.mapAuditModeUrl(JAVA_WEB_URL, NewUrl.BASE_URL, "/mall-center/car/getCars");
    }

    public static String getHeadWearUrl() {
        return Constants.mapAuditModeUrl(JAVA_WEB_URL, NewUrl.BASE_URL, "/mall-center/headdress/getHeaddress");
    }

    public static String getRecommendRoom() {
        return JAVA_WEB_URL + "/home-center/recommend/room";
    }

    public static String getCashProducts() {
        return JAVA_WEB_URL + "/mall-center/extract/getCashProducts";
    }

    public static String bigListData() {
        return JAVA_WEB_URL + "/home-center/rank/getRoomRank";
    }

    public static String commitFeedback() {
        return JAVA_WEB_URL + "/platform-center/feedback/submitFeedback";
    }



    //粉丝列表
    public static String getFansList() {
         return JAVA_WEB_URL + "/user-center/fans/getFans";
    }

    public static String hallBanner() {
        return JAVA_WEB_URL + "/home-center/home/getHomeIndex";
    }

    public static String getInit() {
        return JAVA_WEB_URL + "/platform-center/client/getAppClientInIt";
    }

    public static String getStickerList() {
        return JAVA_WEB_URL + "/platform-center/client/getStickerList";
    }

    public static String getBillRecord() {
        return JAVA_WEB_URL + "/bill-center/bill/get";
    }

    public static String getUserTypeUrl() {
        return JAVA_WEB_URL + "/user-center/user/getUserType";
    }

    public static String getShareRoom() {
        return JAVA_WEB_URL + "/usershare/shareRoom";
    }

    public static String withDrawCash() {
        return JAVA_WEB_URL + "/bill-center/withdrawal/income";
    }

    public static String getRoomInfo() {
        return JAVA_WEB_URL + "/room-center/room/getRoomInfo";
    }

    public static String onFirstSendGiftInRoom() {
        return JAVA_WEB_URL + "/present-center/present/firstSendGiftV2";
    }

    public static String getFirstSendGiftAwardInfo() {
        return JAVA_WEB_URL + "/present-center/present/roomTextNotice";
    }

    public static String getFirstSendGiftAwardTextV2() {
        return JAVA_WEB_URL + "/present-center/present/firstSendGiftAwardTextV2";
    }

    public static String getBoxPopUpsInfoUrl() {
        return JAVA_WEB_URL + "/virtual-center/lucky/box/getPopUpsInfo";
    }
    /**
     * The id is appended as the last path segment by string concatenation. buySVipGift(42) gives
     * base + "/mall-center/svip/exchangeAndReturnItem/42", and a negative id is appended with its
     * minus sign.
     */
    public static String buySVipGift(long id) {
        return JAVA_WEB_URL + "/mall-center/svip/exchangeAndReturnItem/"+id;
    }

    /**
     * Uses the same trailing id segment as buySVipGift; only the fixed path differs.
     */
    public static String getRenewSVipPrettiesUrl(long id) {
        return JAVA_WEB_URL + "/mall-center/svip/renew/"+id;
    }

    /**
     * Uses the same trailing id segment again. These three are the only endpoint methods here that
     * take an argument.
     */
    public static String getRenewSVipCustomBackgroundUrl(long id) {
        return JAVA_WEB_URL + "/mall-center/svip/customizeBgRenew/"+id;
    }

    public static String getGoogleVerifyUrl() {
        return JAVA_WEB_URL + "/bill-center/googlePay/charge/verifyOrder";
    }

    public static String getGoogleOrderUrl() {
        return JAVA_WEB_URL + "/bill-center/charge/createGooglePayOrder";
    }

    public static String getGoogleFailedUrl() {
        return JAVA_WEB_URL + "/bill-center/charge/verifyGooglePayOrderFailure";
    }

    public static String getReportGoogleFailedUrl() {
        return JAVA_WEB_URL + "/bill-center/googlePay/charge/overtimeOrderReporting";
    }

    public static String getTestChargeUrl() {
        return JAVA_WEB_URL + "/bill-center/charge/recharge";
    }

    public static String cpFriendInviteSendGift() {
        return JAVA_WEB_URL + "/present-center/present/cpFriendInviteSendGift";
    }

    public static String onLuckyBoxSendGiftUrl() {
        return JAVA_WEB_URL + "/present-center/present/luckyBoxSendGift";
    }


    public static String noticeFans() {
        return JAVA_WEB_URL + "/room/attention/noticeFans";
    }

    public static String getMomentDressesUrl() {
        return JAVA_WEB_URL + "/mall-center/momentDress/getMomentDresses";
    }

    public static String getBuyMomentDressUrl() {
        return JAVA_WEB_URL + "/mall-center/momentDress/buyMomentDress";
    }

    public static String getEquipMomentDressUrl() {
        return JAVA_WEB_URL + "/mall-center/momentDress/equipMomentDress";
    }

    public static String getRenewMomentDressUrl() {
        return JAVA_WEB_URL + "/mall-center/momentDress/renewMomentDress";
    }

    public static String getGiveMomentDressUrl() {
        return JAVA_WEB_URL + "/mall-center/momentDress/giveMomentDress";
    }

    public static String getGuildIncomeRank() {
        return JAVA_WEB_URL + "/room-extend/guildRank/getGuildIncomeRank";
    }

    public static String deletePhoto() {
        return JAVA_WEB_URL + "/user-center/photo/album/remove";
    }

    public static String addPhoto() {
        return JAVA_WEB_URL + "/user-center/photo/album/upload";
    }

    public static String seizeHeadlinesInfo() {
        return JAVA_WEB_URL + "/home-center/make/friends/seizeHeadlinesInfo";
    }

    public static String getLobbyChatInfo() {
        return JAVA_WEB_URL + "/home-center/make/friends/getLobbyChatInfo";
    }

    public static String getTextHeadlinesPrice() {
        return JAVA_WEB_URL + "/home-center/make/friends/getTextHeadlinesPrice";
    }

    public static String broadcastHistoryRecord() {
        return JAVA_WEB_URL + "/home-center/make/friends/getConfessionWall";
    }

    /**
     * Shares its last segment, getFollows, with homeAttention, but sits under /user-center/fans
     * instead of /home-center/home, so the two build different URLs.
     */
    public static String getAllFans() {
        return JAVA_WEB_URL + "/user-center/fans/getFollows";
    }

    public static String getUploadWithGifUrl() {
        return JAVA_WEB_URL + "/user-center/photo/album/uploadWithGif";
    }

    public static String reportMomentUrl() {
        return JAVA_WEB_URL + "/dynamic/circle/report";
    }

    public static String reportAvatar() {
        return JAVA_WEB_URL + "/user/report/avatar";
    }

    public static String reportAlbum() {
        return JAVA_WEB_URL + "/user/report/album";
    }

    /**
     * Routed through Constants.mapAuditModeUrl like getCarUrl, so the base of its result is
     * decided by that method rather than read straight from JAVA_WEB_URL.
     */
    public static String getTaillights() {
        return Constants.mapAuditModeUrl(JAVA_WEB_URL, NewUrl.BASE_URL, "/mall-center/taillight/getTaillights");
    }

    public static String getBubbles() {
        return Constants.mapAuditModeUrl(JAVA_WEB_URL, NewUrl.BASE_URL, "/mall-center/bubble/getBubbles");
    }

    public static String getBackpackDressUps() {
        return JAVA_WEB_URL + "/user-center/backpack/getBackpackDressUps";
    }

    public static String buyTaillight() {
        return JAVA_WEB_URL + "/mall-center/taillight/v2/buyTaillight";
    }

    public static String giveTaillight() {
        return JAVA_WEB_URL + "/mall-center/taillight/v2/giveTaillight";
    }

    public static String renewTaillight() {
        return JAVA_WEB_URL + "/mall-center/taillight/v2/renewTaillight";
    }

    public static String equipmentTaillight() {
        return JAVA_WEB_URL + "/mall-center/taillight/equipmentTaillight";
    }

    /**
     * The nickColor dress actions, like the momentDress actions above, have no version segment,
     * unlike the v2 item families.
     */
    public static String buyDress() {
        return JAVA_WEB_URL + "/mall-center/nickColor/buyDress";
    }

    public static String giveDress() {
        return JAVA_WEB_URL + "/mall-center/nickColor/giveDress";
    }

    public static String renewDress() {
        return JAVA_WEB_URL + "/mall-center/nickColor/renewDress";
    }

    public static String equipDress() {
        return JAVA_WEB_URL + "/mall-center/nickColor/equipDress";
    }

    public static String buyBubble() {
        return JAVA_WEB_URL + "/mall-center/bubble/v2/buyBubble";
    }

    public static String giveBubble() {
        return JAVA_WEB_URL + "/mall-center/bubble/v2/giveBubble";
    }

    public static String renewBubble() {
        return JAVA_WEB_URL + "/mall-center/bubble/v2/renewBubble";
    }

    public static String equipmentBubble() {
        return JAVA_WEB_URL + "/mall-center/bubble/equipmentBubble";
    }

    public static String buyEntrance() {
        return JAVA_WEB_URL + "/mall-center/entrance/v2/buyEntrance";
    }

    public static String giveEntrance() {
        return JAVA_WEB_URL + "/mall-center/entrance/v2/giveEntrance";
    }

    public static String renewEntrance() {
        return JAVA_WEB_URL + "/mall-center/entrance/v2/renewEntrance";
    }

    public static String equipmentEntrance() {
        return JAVA_WEB_URL + "/mall-center/entrance/equipmentEntrance";
    }

    public static String getCancelRoomBgUrl() {
        return JAVA_WEB_URL + "/mall-center/background/equipmentRoomBgV2";
    }

    /**
     * The entrance and nickColor catalogue lookups also use the three-argument mapAuditModeUrl
     * pattern, while their detail, buy, give, renew and equip actions use the plain base.
     */
    public static String getEntrances() {
        return Constants.mapAuditModeUrl(JAVA_WEB_URL, NewUrl.BASE_URL, "/mall-center/entrance/getEntrances");
    }

    public static String getDresses() {
        return Constants.mapAuditModeUrl(JAVA_WEB_URL, NewUrl.BASE_URL, "/mall-center/nickColor/getDresses");
    }

    public static String getDressDetail() {
        return JAVA_WEB_URL + "/mall-center/nickColor/getDressDetail";
    }

    public static String resetLoginPassword() {
        return JAVA_WEB_URL + "/user-center/user/resetLoginPassword";
    }

    /**
     * Like every endpoint here it returns a bare path with no query string, so request parameters
     * are up to the caller.
     */
    public static String setPassWord() {
        return JAVA_WEB_URL + "/user-center/user/setLoginPassword";
    }
}
