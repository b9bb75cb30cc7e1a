/*
 * Groups small data classes as static nested types of one holder. Each class with fields takes its
 * values in a constructor and exposes them only through getters, with no setters, so an instance
 * keeps the values it was built with. Classes with no fields carry nothing but their type, so code
 * that receives one can tell them apart only by class. Several classes share the same shape, such
 * as a single DressUpBean, an id and url, or a url and type, and differ only by name.
 */
package com.jaldavia.mobile;

import com.base.core.user.bean.DressUpBean;
import com.jaldavia.mobile.ui.web.WebCaptcha;
import com.jaldavia.service.api.home.bean.RecommendBannerInfo;

public class CommonAction {

    /**
     * Holds one gift display request. Its five constructors form a chain in which each shorter one
     * calls the next longer one with a default, ending at the five-argument one. So any omitted
     * amount, type or count is 0 and anonymous is false; for example new OnShowGiftView(7, 100)
     * yields giftId 7, amount 100, type 0, anonymous false, count 0.
     */
    public static class OnShowGiftView {
        private long giftId;//礼物ID
        private int amount;//金额
        private int type;//类型
        private boolean anonymous;//是否是匿名
        private int count;//数量

        public OnShowGiftView(long giftId) {
            this(giftId, 0);
        }

        public int getCount() {
            return count;
        }

        public int getAmount() {
            return amount;
        }

        public long getGiftId() {
            return giftId;
        }

        public int getType() {
            return type;
        }

        public boolean isAnonymous() {
            return anonymous;
        }

        public OnShowGiftView(long giftId, int amount) {
            this(giftId, amount, 0);
        }

        public OnShowGiftView(long giftId, int amount, int type) {
            this(giftId, amount, type, false);
        }

        public OnShowGiftView(long giftId, int amount, int type, boolean anonymous) {
            this(giftId, amount, type, anonymous, 0);
        }

        /**
         * Only this constructor assigns the fields, so a new field must be set here and given a
         * default in each shorter constructor of the chain.
         */
        public OnShowGiftView(long giftId, int amount, int type, boolean anonymous, int count) {
            this.giftId = giftId;
            this.amount = amount;
            this.type = type;
            this.anonymous = anonymous;
            this.count = count;
        }
    }

    public static class OnBannerClicked {
        private int type;
        private String url;
        private String sourceType;

        /** Senders pass the jump type, the jump url and where the banner sits ("HomeBanner"...). */
        public OnBannerClicked(int type, String url, String sourceType) {
            this.type = type;
            this.url = url;
            this.sourceType = sourceType;
        }

        /**
         * Leaves sourceType null, so getSourceType can return null and readers must allow for it.
         */
        public OnBannerClicked(int type, String url) {
            this(type, url, null);
        }

        public String getUrl() {
            return url;
        }

        public int getType() {
            return type;
        }

        public String getSourceType() {
            return sourceType;
        }
    }

    public static class OnWebRoute {
        /**
         * Stored as passed, with no null check or copy, so a later change to the same
         * RecommendBannerInfo object is seen through getBannerInfo.
         */
        private RecommendBannerInfo bannerInfo;

        public OnWebRoute(RecommendBannerInfo bannerInfo) {
            this.bannerInfo = bannerInfo;
        }

        public RecommendBannerInfo getBannerInfo() {
            return bannerInfo;
        }
    }

    public static class OnShowAdminView {
        private int status;

        public OnShowAdminView(int status) {
            this.status = status;
        }

        public int getStatus() {
            return status;
        }
    }

    public static class OnShowFindHe {
        private String targetUid;

        public OnShowFindHe(String targetUid) {
            this.targetUid = targetUid;
        }

        public String getTargetUid() {
            return targetUid;
        }
    }

    /**
     * With the one-argument constructor roomId keeps the Java default of 0, so getRoomId returns 0
     * whenever no room id was given.
     */
    public static class OnOpenRoom {
        private long roomId;
        private int type;

        public OnOpenRoom(int type) {
            this.type = type;
        }

        public long getRoomId() {
            return roomId;
        }

        public int getType() {
            return type;
        }

        /**
         * Takes type before roomId, the reverse of the field order.
         */
        public OnOpenRoom(int type, long roomId) {
            this.type = type;
            this.roomId = roomId;
        }
    }

    /**
     * Has no state, so only its type carries meaning, as with the other empty classes below.
     */
    public static class OnInviteShare {
    }
    
    /**
     * This class, OnShopDressUpBean and OnKnapsackCarPreviewAction2 each wrap a single
     * DressUpBean; only the class tells which action is meant.
     */
    public static class OnShopItemClicked {
        private DressUpBean item;

        public OnShopItemClicked(DressUpBean item) {
            this.item = item;
        }

        public DressUpBean getItem() {
            return item;
        }
    }

    public static class OnShopDressUpBean {
        private DressUpBean dressUpBean;

        public OnShopDressUpBean(DressUpBean dressUpBean) {
            this.dressUpBean = dressUpBean;
        }

        public DressUpBean getDressUpBean() {
            return dressUpBean;
        }
    }

    public static class OnShopHeadClicked {
        private String headUrl;

        public OnShopHeadClicked(String headUrl) {
            this.headUrl = headUrl;
        }

        public String getHeadUrl() {
            return headUrl;
        }
    }
    
    public static class OnLeaveRoom {
    }
    
    public static class OnCaptchaSuccess {
        private WebCaptcha captcha;

        public OnCaptchaSuccess(WebCaptcha captcha) {
            this.captcha = captcha;
        }

        public WebCaptcha getCaptcha() {
            return captcha;
        }
    }

    public static class OnCommonBuried {
        private String buriedPoint;

        public OnCommonBuried(String buriedPoint) {
            this.buriedPoint = buriedPoint;
        }

        public String getBuriedPoint() {
            return buriedPoint;
        }
    }

    public static class OnNotificationChange {
    }

    public static class OnCloseWebView {
    }

    public static class OnShowWebView {
    }

    /**
     * connected is fixed at construction, so a later change of headset state needs a new instance.
     */
    public static class OnEarPhoneStateChange {
        private boolean connected;

        public OnEarPhoneStateChange(boolean connected) {
            this.connected = connected;
        }

        public boolean isConnected() {
            return connected;
        }
    }

    public static class OnKnapsackCarPreviewAction2 {
        private DressUpBean dressUpBean;

        public OnKnapsackCarPreviewAction2(DressUpBean dressUpBean) {
            this.dressUpBean = dressUpBean;
        }

        public DressUpBean getDressUpBean() {
            return dressUpBean;
        }
    }

    /**
     * Same fields as OnShopCarPreviewAction below; the id here is an int, while the uid and roomId
     * fields elsewhere in this holder are long.
     */
    public static class OnKnapsackCarPreviewAction {
        private int id;
        private String url;

        public OnKnapsackCarPreviewAction(int id, String url) {
            this.id = id;
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class OnShopCarPreviewAction {
        private int id;
        private String url;

        public OnShopCarPreviewAction(int id, String url) {
            this.id = id;
            this.url = url;
        }

        public int getId() {
            return id;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class OnCloseBitPhotoAction {
    }

    /**
     * Both arguments are long and uid comes first, so swapping them still compiles; keep the order
     * uid, roomId.
     */
    public static class OnShowAddedFansViewEvent {
        private long uid;
        private long roomId;

        public OnShowAddedFansViewEvent(long uid, long roomId) {
            this.uid = uid;
            this.roomId = roomId;
        }

        public long getRoomId() {
            return roomId;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class OnShowFansView {
        private long uid;

        public OnShowFansView(long uid) {
            this.uid = uid;
        }

        public long getUid() {
            return uid;
        }
    }

    public static class OnHomeGameShow {
        private String url;

        public OnHomeGameShow(String url) {
            this.url = url;
        }

        public String getUrl() {
            return url;
        }
    }

    public static class OnCloseGameView {
    }

    public static class OnShowGameGlobalView {
        private String url;
        private int type;

        public OnShowGameGlobalView(String url, int type) {
            this.url = url;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }

    /**
     * Same shape as OnShowGameGlobalView; the url is stored unchecked and may be null.
     */
    public static class OnShowGameView {
        private String url;
        private int type;

        public OnShowGameView(String url, int type) {
            this.url = url;
            this.type = type;
        }

        public int getType() {
            return type;
        }

        public String getUrl() {
            return url;
        }
    }
    
    public static class OnTurntableDismiss {
    }

    public static class OnDismissWinView {
    }

    public static class OnShowTurntableView {
    }

    /**
     * A ranking page's summed scroll offset, for its list fragment's overlay.
     */
    public static class OnRankTopChange {
        /**
         * Holds whatever offset the sender passes, with no clamping, so negative or large values
         * arrive unchanged.
         */
        private int scrollY;

        public OnRankTopChange(int scrollY) {
            this.scrollY = scrollY;
        }

        public int getScrollY() {
            return scrollY;
        }
    }
}
