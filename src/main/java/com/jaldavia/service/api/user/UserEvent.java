/*
 * Groups the user-module event types as static nested classes, each a plain holder that is built
 * once and then read by subscribers. Most take their data in the constructor and expose it through
 * getters. Some are empty markers whose type alone is the signal. OnLoginSuccess, OnLoginFailed
 * and GetFilteredFriendEvent also take values through setters after they are built.
 * GetFilteredFriendEvent and OnGetUserExchangeAwardInfoSucEvent keep their payload in the
 * CommonEvent and NetCBResultEvent bases. Lists are stored by reference, so if a publisher changes
 * its list after posting, every subscriber sees the change.
 */
package com.jaldavia.service.api.user;

import androidx.annotation.Nullable;

import com.base.core.event.CommonEvent;
import com.base.core.net.NetCBResultEvent;
import com.base.core.pay.bean.WalletInfo;
import com.base.core.user.bean.HmsCoreInfo;
import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.couple.RelationInfo;
import com.jaldavia.service.api.home.bean.GuideUserInfo;
import com.jaldavia.service.api.room.bean.UserLevelBean;
import com.jaldavia.service.api.search.Search;
import com.jaldavia.service.api.search.SearchRecommendData;
import com.jaldavia.service.api.user.bean.BindAccountResult;
import com.jaldavia.service.api.user.bean.CashInfo;
import com.jaldavia.service.api.user.bean.ChargeProduct;
import com.jaldavia.service.api.user.bean.ExchangeAwardPrize;
import com.jaldavia.service.api.user.bean.FirstChargeBean;
import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.service.api.user.bean.GooglePayParams;
import com.jaldavia.service.api.user.bean.InviteInfo;
import com.jaldavia.service.api.user.bean.NewExpandUserInfo;
import com.jaldavia.service.api.user.bean.OneGiftBean;
import com.jaldavia.service.api.user.bean.RankGiftBean;
import com.jaldavia.service.api.user.bean.RanksConfig;
import com.jaldavia.service.api.user.bean.UserBaseInfo;
import com.jaldavia.service.api.user.bean.UserBlackInfo;
import com.jaldavia.service.api.user.bean.UserExchangeAwardRsp;
import com.jaldavia.service.api.user.bean.UserFbInsData;
import com.jaldavia.service.api.user.bean.UserMoment;
import com.jaldavia.service.api.user.bean.UserNickCard;
import com.jaldavia.service.api.user.bean.invite.InviteCountBean;
import com.jaldavia.service.api.user.bean.invite.InviteGift;
import com.jaldavia.service.api.user.bean.invite.InviteUser;
import com.jaldavia.service.api.user.bean.wallet.BankInfo;
import com.jaldavia.service.api.user.bean.wallet.ExchangeBean;

import java.util.List;

/**
 * User related event
 *
 */
public class UserEvent {

    /**
     * Passes the friend list up to CommonEvent; the filter keyword is not a constructor argument
     * and stays null until setFilterKeyword is called, so set it before posting.
     */
    public static class GetFilteredFriendEvent extends CommonEvent<List<UserBaseInfo>> {

        private String filterKeyword;

        public GetFilteredFriendEvent(List<UserBaseInfo> data) {
            super(data);
        }

        public void setFilterKeyword(String filterKeyword) {
            this.filterKeyword = filterKeyword;
        }
    }

    /**
     * Empty marker; the type alone tells subscribers the filtered friend query failed, and no
     * reason or code travels with it.
     */
    public static class GetFilteredFriendFailedEvent {

    }

    /**
     * Pairs a token string with an HmsCoreInfo object, both fixed at construction; only the token
     * has a getter here.
     */
    public static class OnHmsCoreEvent {
        private String token;
        private HmsCoreInfo hmsCoreInfo;

        public OnHmsCoreEvent(String token, HmsCoreInfo hmsCoreInfo) {
            this.token = token;
            this.hmsCoreInfo = hmsCoreInfo;
        }

        public String getToken() {
            return token;
        }

    }

    /**
     * Keeps the prize list by reference, so changes made to it after posting reach every
     * subscriber.
     */
    public static class OnExchangeUserAwardEvent {

        private List<ExchangeAwardPrize> prizes;

        public OnExchangeUserAwardEvent(List<ExchangeAwardPrize> prizes) {
            this.prizes = prizes;
        }

        public List<ExchangeAwardPrize> getPrizes() {
            return prizes;
        }
    }

    // 获取用户兑换中心数据
    public static class OnGetUserExchangeAwardInfoSucEvent extends NetCBResultEvent<UserExchangeAwardRsp> {

        /**
         * Both the success flag and the response go straight to NetCBResultEvent, which holds
         * them; this class adds no state of its own.
         */
        public OnGetUserExchangeAwardInfoSucEvent(boolean isSuccess, UserExchangeAwardRsp result) {
            super(isSuccess, result);
        }
    }

    /**
     * Tags the expanded info with the userId it belongs to, so a screen showing one profile can
     * skip answers meant for another user.
     */
    public static class OnGetNewExpandUserInfoSucceedEvent {
        private NewExpandUserInfo expandUserInfo;
        private long userId;

        public OnGetNewExpandUserInfoSucceedEvent(NewExpandUserInfo expandUserInfo, long userId) {
            this.expandUserInfo = expandUserInfo;
            this.userId = userId;
        }

        public NewExpandUserInfo getExpandUserInfo() {
            return expandUserInfo;
        }

        public long getUserId() {
            return userId;
        }
    }

    /**
     * Carries what the report view needs: the target userId, an optional reason, the roomId and an
     * int type, all fixed at construction and passed through unchecked.
     */
    public static class OnShowReportBlackView {
        private long userId;

        /**
         * May be null; getReason hands the null back, so callers must check before using it as
         * text.
         */
        @Nullable
        private String reason;
        private long roomId;
        private int type;

        public OnShowReportBlackView(long userId, @Nullable String reason, long roomId, int type) {
            this.userId = userId;
            this.reason = reason;
            this.roomId = roomId;
            this.type = type;
        }

        public long getUserId() {
            return userId;
        }

        public int getType() {
            return type;
        }

        @Nullable
        public String getReason() {
            return reason;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    /**
     * 引导页的用户信息
     */
    public static class OnGetGuideUserInfoSuccess {
        /**
         * Guide-page data for the user, set once by the constructor; no setter can replace it
         * later.
         */
        private GuideUserInfo guideUserInfo;

        public OnGetGuideUserInfoSuccess(GuideUserInfo guideUserInfo) {
            this.guideUserInfo = guideUserInfo;
        }

        public GuideUserInfo getGuideUserInfo() {
            return guideUserInfo;
        }
    }

    /**
     * Records the followType it was built with; the value is passed through without any range
     * check.
     */
    public static class FollowDataEmptyEvent {
        private int followType;

        public FollowDataEmptyEvent(int followType) {
            this.followType = followType;
        }

    }

    // 用户等级升级了事件
    public static class OnUserLeverEvent {
        /**
         * Level data as of this event; upgraded and visible are independent flags, so any
         * combination can be built, for example upgraded true with visible false.
         */
        private UserLevelBean levelBean;
        private boolean upgraded;
        private boolean visible;

        public OnUserLeverEvent(UserLevelBean levelBean, boolean upgraded, boolean visible) {
            this.levelBean = levelBean;
            this.upgraded = upgraded;
            this.visible = visible;
        }

        public UserLevelBean getLevelBean() {
            return levelBean;
        }

        public boolean isUpgraded() {
            return upgraded;
        }

        public boolean isVisible() {
            return visible;
        }
    }

    public static class OnUserFbInsDataSuccess {
        /**
         * Payload read back through getFbInsData, stored as given with null allowed.
         */
        private UserFbInsData fbInsData;

        public OnUserFbInsDataSuccess(UserFbInsData fbInsData) {
            this.fbInsData = fbInsData;
        }

        public UserFbInsData getFbInsData() {
            return fbInsData;
        }
    }

    //获取cp信息
    public static class OnGeCPSucceedEvent {

        private RelationInfo relationInfo;
        private long timestamp;

        /**
         * Stores the relation together with a timestamp; only the relation has a getter here.
         */
        public OnGeCPSucceedEvent(RelationInfo relationInfo, long timestamp) {
            this.relationInfo = relationInfo;
            this.timestamp = timestamp;
        }

        public RelationInfo getRelationInfo() {
            return relationInfo;
        }
    }

    public static class OnTripartiteRegister {

        /**
         * Argument order is platform, bound, newUser, email, code, accessToken, openId, nickname,
         * which differs from the field order below; swapping the two booleans or two of the
         * strings still compiles, so check each call site.
         */
        public OnTripartiteRegister(int platform, boolean bound, boolean newUser, String email, int code, String accessToken, String openId, String nickname) {
            this.platform = platform;
            this.bound = bound;
            this.newUser = newUser;
            this.email = email;
            this.code = code;
            this.accessToken = accessToken;
            this.openId = openId;
            this.nickname = nickname;
        }

        private int platform;
        private boolean bound;
        private String email;
        private boolean newUser;

        public String getAccessToken() {
            return accessToken;
        }

        /**
         * Holds the access token from the third-party sign-in exactly as given; it travels in
         * memory with the event to every subscriber.
         */
        private String accessToken;

        public int getCode() {
            return code;
        }

        /**
         * Integer code from the sign-in flow, kept unchanged; this class gives it no meaning of
         * its own.
         */
        private int code;

        private String openId;

        public String getOpenId() {
            return openId;
        }

        public String getNickname() {
            return nickname;
        }

        private String nickname;

        public int getPlatform() {
            return platform;
        }

        public String getEmail() {
            return email;
        }

        public boolean isNewUser() {
            return newUser;
        }

        public boolean isBound() {
            return bound;
        }


    }

    /**
     * Pairs the moments list with the uid it was fetched for, so a subscriber can drop lists that
     * belong to another user.
     */
    public static class OnGetUserMomentSuccess {
        private List<UserMoment> moments;
        private long uid;

        public OnGetUserMomentSuccess(List<UserMoment> moments, long uid) {
            this.moments = moments;
            this.uid = uid;
        }

        public List<UserMoment> getMoments() {
            return moments;
        }

        public long getUid() {
            return uid;
        }
    }

    /**
     * Failure text only; no error code travels with it.
     */
    public static class OnUpdateUserInfoFailed {
        private String errorMsg;

        public OnUpdateUserInfoFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * Empty marker; no data travels with it, only the signal itself.
     */
    public static class OnGetUserExpandSuccess {
    }

    /**
     * Built either with a list or with nothing; the no-argument form leaves ranksConfigs null, so
     * getRanksConfigs can return null and callers must check.
     */
    public static class OnRankEvent {
        private List<RanksConfig> ranksConfigs;

        public OnRankEvent(List<RanksConfig> ranksConfigs) {
            this.ranksConfigs = ranksConfigs;
        }

        public OnRankEvent() {

        }

        public List<RanksConfig> getRanksConfigs() {
            return ranksConfigs;
        }

    }

    /**
     * Empty marker; the type alone is the signal.
     */
    public static class OnAppInviteUpdate {
    }

    /**
     * Wraps the first-charge data as given, with null allowed.
     */
    public static class OnGetFirstChargeSuccess {

        private FirstChargeBean firstChargeBean;

        public OnGetFirstChargeSuccess(FirstChargeBean firstChargeBean) {
            this.firstChargeBean = firstChargeBean;
        }

        public FirstChargeBean getFirstChargeBean() {
            return firstChargeBean;
        }
    }

    /**
     * Carries the pay parameters produced once an order is created, held by reference.
     */
    public static class OnCreateOrderSuccess {

        private GooglePayParams payParams;

        public OnCreateOrderSuccess(GooglePayParams payParams) {
            this.payParams = payParams;
        }

        public GooglePayParams getPayParams() {
            return payParams;
        }
    }

    /**
     * Product list stored by reference; nothing here rejects an empty or null list.
     */
    public static class OnGetProductSuccess {

        private List<ChargeProduct> products;

        public OnGetProductSuccess(List<ChargeProduct> products) {
            this.products = products;
        }

        public List<ChargeProduct> getProducts() {
            return products;
        }
    }


    /**
     * Holds the invite code string exactly as given.
     */
    public static class OnSetInviteCodeSuccess {

        private String inviteCode;

        public OnSetInviteCodeSuccess(String inviteCode) {
            this.inviteCode = inviteCode;
        }

        public String getInviteCode() {
            return inviteCode;
        }
    }

    /**
     * Invited users as a list, kept by reference.
     */
    public static class OnGetInviteUserSuccess {

        private List<InviteUser> inviteUsers;

        public OnGetInviteUserSuccess(List<InviteUser> inviteUsers) {
            this.inviteUsers = inviteUsers;
        }

        public List<InviteUser> getInviteUsers() {
            return inviteUsers;
        }
    }

    /**
     * Invite gifts as a list, kept by reference without any copy or check.
     */
    public static class OnGetInviteGiftSuccess {

        private List<InviteGift> inviteGifts;

        public OnGetInviteGiftSuccess(List<InviteGift> inviteGifts) {
            this.inviteGifts = inviteGifts;
        }

        public List<InviteGift> getInviteGifts() {
            return inviteGifts;
        }
    }

    /**
     * Invite counts in one bean, set once by the constructor.
     */
    public static class OnGetInviteCountSuccess {

        private InviteCountBean inviteCount;

        public OnGetInviteCountSuccess(InviteCountBean inviteCount) {
            this.inviteCount = inviteCount;
        }

        public InviteCountBean getInviteCount() {
            return inviteCount;
        }
    }


    /**
     * Failure text for creating a product; no code or detail comes with it.
     */
    public static class OnCreateProductFailed {
        private String errorMsg;

        public OnCreateProductFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }


    public static class OnConsumeProductSuccess {
    }

    /**
     * Has two constructors: the two-argument one leaves loadMore false, so a page posted through
     * it reads as a first page.
     */
    public static class OnInviteSuccess {

        private List<InviteInfo> inviteInfos;
        private boolean hasMore;

        public OnInviteSuccess(List<InviteInfo> inviteInfos, boolean hasMore) {
            this.inviteInfos = inviteInfos;
            this.hasMore = hasMore;
        }

        // loadMore: the list is a next page (requestInviteList(true)), not the first.
        private boolean loadMore;

        /**
         * Chains to the two-argument constructor first, so inviteInfos and hasMore are set before
         * loadMore.
         */
        public OnInviteSuccess(List<InviteInfo> inviteInfos, boolean hasMore, boolean loadMore) {
            this(inviteInfos, hasMore);
            this.loadMore = loadMore;
        }

        public List<InviteInfo> getInvites() {
            return inviteInfos;
        }

        public boolean isLoadMore() {
            return loadMore;
        }
    }

    /**
     * Cash records as a list, kept by reference.
     */
    public static class OnGetCashListSuccess {
        private List<CashInfo> cashList;

        public OnGetCashListSuccess(List<CashInfo> cashList) {
            this.cashList = cashList;
        }

        public List<CashInfo> getCashList() {
            return cashList;
        }
    }

    /**
     * Bank entries as a list, stored as given.
     */
    public static class OnGetBankInfoSuccess {
        private List<BankInfo> bankInfos;

        public OnGetBankInfoSuccess(List<BankInfo> bankInfos) {
            this.bankInfos = bankInfos;
        }

        public List<BankInfo> getBankInfos() {
            return bankInfos;
        }
    }

    /**
     * The single cash record produced by a withdrawal.
     */
    public static class OnWithdrawalSuccess {
        private CashInfo cashInfo;

        public OnWithdrawalSuccess(CashInfo cashInfo) {
            this.cashInfo = cashInfo;
        }

        public CashInfo getCashInfo() {
            return cashInfo;
        }
    }

    /**
     * Failure text for a withdrawal, with no code attached.
     */
    public static class OnWithdrawalFailed {
        private String errorMsg;

        public OnWithdrawalFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * Empty marker for a saved bank entry; nothing travels with it.
     */
    public static class OnSaveBankSuccess {

    }


    public static class OnSaveBankFailed {

        private String errorMsg;

        public OnSaveBankFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    public static class OnForgetPwdFailed {
        private String errorMsg;

        public OnForgetPwdFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Empty marker; no data travels with it.
     */
    public static class OnForgetPwdSuccess {
    }


    /**
     * Built empty and filled through setters, so userType and loginStatus read 0 until they are
     * set; set them before posting.
     */
    public static class OnLoginSuccess {
        private int userType;

        private int loginStatus;

        public int getUserType() {
            return userType;
        }

        public void setLoginStatus(int loginStatus) {
            this.loginStatus = loginStatus;
        }

        public void setUserType(int userType) {
            this.userType = userType;
        }
    }

    /**
     * Three constructors fill different subsets. The message-only one leaves errorCode, subCode
     * and retryFlag at 0, and only setErrorDetail sets errorDetail.
     */
    public static class OnLoginFailed {
        private String errorMessage;
        private int errorCode;

        private String errorDetail;
        private int subCode;
        private int retryFlag;

        public int getErrorCode() {
            return errorCode;
        }

        public String getErrorMessage() {
            return errorMessage;
        }

        public String getErrorDetail() {
            return errorDetail;
        }

        public int getSubCode() {
            return subCode;
        }

        /**
         * True indicates verification is needed to login again
         */
        public boolean isNeedVerify() {
            // Matches exactly three codes: for example, 200219 gives true and 0 gives false.
            // OnResetPwdByMailEvent tests the same three, so change both together.
            return errorCode == 200218 || errorCode == 200219 || errorCode == 200220;
        }

        public void setErrorDetail(String errorDetail) {
            this.errorDetail = errorDetail;
        }

        public OnLoginFailed(int errorCode, String errorMessage) {
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
        }

        public OnLoginFailed(int errorCode, String errorMessage, int subCode, int retryFlag) {
            this.errorMessage = errorMessage;
            this.errorCode = errorCode;
            this.subCode = subCode;
            this.retryFlag = retryFlag;
        }

        /**
         * Leaves errorCode at 0, so isNeedVerify returns false for failures built this way.
         */
        public OnLoginFailed(String errorMessage) {
            this.errorMessage = errorMessage;
        }
    }

    public static class OnSetPwdSuccess {
    }

    public static class OnResetPwdByMailEvent {
        private boolean success;
        /**
         * Defaults to false; only the three-argument constructor recomputes it.
         */
        private boolean needVerify = false;
        private String message;

        public OnResetPwdByMailEvent(boolean success, int errorCode, String message) {
            this.success = success;
            // Uses the same three codes as OnLoginFailed.isNeedVerify: errorCode 200218 sets true,
            // and any code outside the three sets false.
            this.needVerify = errorCode == 200218 || errorCode == 200219 || errorCode == 200220;
            this.message = message;
        }

        /**
         * Leaves message null and needVerify false.
         */
        public OnResetPwdByMailEvent(boolean success) {
            this.success = success;
        }

        public String getMessage() {
            return message;
        }

        public boolean isNeedVerify() {
            return needVerify;
        }

        public boolean isSuccess() {
            return success;
        }
    }

    /**
     * Carries the device id string as given; nothing here checks it.
     */
    public static class OnNeedChangeDevice {
        private String deviceId;

        public OnNeedChangeDevice(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    //region about email
    public static class OnReleaseEmailSucceedEvent {
    }

    public static class OnBindEmailSucceedEvent {
    }

    public static class OnGetEmailVerificationCodeSucceedEvent {
    }
    //endregion

    public static class OnBindPhoneSuccess {
        /**
         * Bind result from the phone binding, stored by reference.
         */
        private BindAccountResult bindResult;

        public OnBindPhoneSuccess(BindAccountResult bindResult) {
            this.bindResult = bindResult;
        }

        public BindAccountResult getBindResult() {
            return bindResult;
        }
    }

    /**
     * Empty marker for a bound social account.
     */
    public static class OnBindSocialAccountSucceedEvent {
    }

    public static class OnAuthSmsDeviceSuccess {
    }

    public static class OnGetSmsSuccess {
    }

    /**
     * Single country code string, held as given.
     */
    public static class OnSmsSupportCountryCodeFetch {

        private String countryCode;

        public OnSmsSupportCountryCodeFetch(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getCountryCode() {
            return countryCode;
        }
    }

    public static class OnSmsSupportTypesFetch {

        private List<Integer> types;
        /**
         * Kept apart from types, so supported can be true while types is null or empty.
         */
        private boolean supported;

        public OnSmsSupportTypesFetch(boolean supported, List<Integer> types) {
            this.types = types;
            this.supported = supported;
        }

        /**
         * Null-safe: a null, empty or one-element list gives false, and a list such as [1, 2]
         * gives true.
         */
        public boolean hasMultipleTypes() {
            return types != null && types.size() > 1;
        }

        public boolean isSupported() {
            return supported;
        }

        public List<Integer> getTypes() {
            return types;
        }
    }

    public static class OnAuthSmsSuccess {
        private boolean verified;
        private int resultCode;

        /**
         * Leaves resultCode at 0; only the two-argument constructor sets it.
         */
        public OnAuthSmsSuccess(boolean verified) {
            this.verified = verified;
        }

        public OnAuthSmsSuccess(boolean verified, int resultCode) {
            this.verified = verified;
            this.resultCode = resultCode;
        }

        public int getResultCode() {
            return resultCode;
        }

        public boolean isVerified() {
            return verified;
        }
    }

    /**
     * Device id string as given, with no check.
     */
    public static class OnGetSmsDeviceSuccess {
        private String deviceId;

        public OnGetSmsDeviceSuccess(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceId() {
            return deviceId;
        }
    }

    /**
     * Failure text for a search, with no code attached.
     */
    public static class OnUserSearchFailed {
        private String errorMsg;

        public OnUserSearchFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }
    }

    /**
     * Recommendation data for search, stored as given.
     */
    public static class OnSearchRecommendSuccess {
        private SearchRecommendData recommendData;

        public OnSearchRecommendSuccess(SearchRecommendData data) {
            recommendData = data;
        }

        public SearchRecommendData getRecommendData() {
            return recommendData;
        }
    }

    public static class OnUserSearchSuccess {
        /**
         * One Search object carries both the matched users and the matched room.
         */
        private Search search;

        public OnUserSearchSuccess(Search data) {
            search = data;
        }

        public Search getSearch() {
            return search;
        }


    }

    /**
     * Failure text for the rank gift query; paired with OnGetRankGiftSuccess.
     */
    public static class OnGetRankGiftFailed {
        private String errorMsg;

        public OnGetRankGiftFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * One gift's rank data, stored as given.
     */
    public static class OnGetOneGiftSuccess {
        private OneGiftBean oneGift;

        public OnGetOneGiftSuccess(OneGiftBean oneGift) {
            this.oneGift = oneGift;
        }

        public OneGiftBean getOneGift() {
            return oneGift;
        }
    }

    /**
     * Rank gift list, stored by reference.
     */
    public static class OnGetRankGiftSuccess {
        private List<RankGiftBean> rankGifts;

        public OnGetRankGiftSuccess(List<RankGiftBean> data) {
            rankGifts = data;
        }

        public List<RankGiftBean> getRankGifts() {
            return rankGifts;
        }
    }

    public static class OnGiftWallFailed {
        /**
         * Identifies whose gift wall failed to load, so only that profile needs to react.
         */
        private long userId;

        public OnGiftWallFailed(long userId) {
            this.userId = userId;
        }
    }

    public static class OnGiftWallSuccess {
        /**
         * Gift wall data paired with the owner's userId, so a subscriber can match the answer to
         * the profile it asked about.
         */
        private GloryBean gloryBean;
        private long userId;

        public OnGiftWallSuccess(GloryBean gloryBean, long userId) {
            this.gloryBean = gloryBean;
            this.userId = userId;
        }

        public GloryBean getGloryBean() {
            return gloryBean;
        }

        public long getUserId() {
            return userId;
        }
    }

    public static class OnGetUserAtRoomStateSuccess {
        /**
         * Holds the userId that was asked about and the roomId found for it; the class puts no
         * rule on either value.
         */
        private long userId;
        private long roomId;

        public OnGetUserAtRoomStateSuccess(long userId, long roomId) {
            this.userId = userId;
            this.roomId = roomId;
        }

        public long getUserId() {
            return userId;
        }

        public long getRoomId() {
            return roomId;
        }
    }

    public static class OnGetUserTypeSucceedEvent {
        private int userType;

        /**
         * Raw int user type, passed through with no mapping here.
         */
        public OnGetUserTypeSucceedEvent(int userType) {
            this.userType = userType;
        }

        public int getUserType() {
            return userType;
        }
    }


    public static class OnGetUserInfoFail {

        /**
         * Message from the failed user info request; the constructor takes only this value.
         */
        private String errorMsg;

        public OnGetUserInfoFail(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }

        private String errorDetail;

        public String getErrorDetail() {
            return errorDetail;
        }
    }

    public static class OnGetUserInfoSuccess {
        private String nickname;
        /**
         * Profile returned by the request, stored by reference.
         */
        private UserInfo userInfo;

        public OnGetUserInfoSuccess(UserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public String getNickname() {
            return nickname;
        }

        public UserInfo getUserInfo() {
            return userInfo;
        }
    }



    public static class OnGetWalletInfo {
        /**
         * Wallet data as given, with null allowed.
         */
        private WalletInfo walletInfo;

        public OnGetWalletInfo(WalletInfo walletInfo) {
            this.walletInfo = walletInfo;
        }

        public WalletInfo getWalletInfo() {
            return walletInfo;
        }
    }

    /**
     * Failure text for a gold exchange; OnExchangeGoldSuccess carries a message string on success
     * instead.
     */
    public static class OnExchangeGoldFailed {
        private String errorMsg;

        public OnExchangeGoldFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    /**
     * Success message text, shown or logged as given; no amount travels with it.
     */
    public static class OnExchangeGoldSuccess {
        private String message;

        public OnExchangeGoldSuccess(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * Exchange options as a list, kept by reference.
     */
    public static class OnGetExchangeListSuccess {
        private List<ExchangeBean> exchangeList;

        public OnGetExchangeListSuccess(List<ExchangeBean> exchangeList) {
            this.exchangeList = exchangeList;
        }

        public List<ExchangeBean> getExchangeList() {
            return exchangeList;
        }
    }

    /**
     * Empty marker with no payload.
     */
    public static class OnCloseLoading {
    }

    /**
     * Failure text for the blacklist query.
     */
    public static class OnGetBlackListFailed {
        private String errorMsg;

        public OnGetBlackListFailed(String errorMsg) {
            this.errorMsg = errorMsg;
        }

        public String getErrorMsg() {
            return errorMsg;
        }
    }

    public static class OnGetBlackListSuccess {
        /**
         * Blacklist data as given, with null allowed.
         */
        private UserBlackInfo blackInfo;

        public OnGetBlackListSuccess(UserBlackInfo blackInfo) {
            this.blackInfo = blackInfo;
        }

        public UserBlackInfo getBlackInfo() {
            return blackInfo;
        }
    }

    public static class OnGetNickStateSuccess {
        /**
         * Nick card data as given.
         */
        private UserNickCard nickCard;

        public OnGetNickStateSuccess(UserNickCard nickCard) {
            this.nickCard = nickCard;
        }

        public UserNickCard getNickCard() {
            return nickCard;
        }
    }

    /**
     * Empty marker; subscribers act on the type alone.
     */
    public static class OnCloseEmojiDialog {

    }
}
