/*
 * Groups the value objects used as gift-related event payloads, each a static nested class that
 * can be built without an outer instance. Most of them take their data in the constructor and
 * expose it through getters only, with no setters. The classes with no fields carry no data, so
 * their type alone is the signal. List arguments are stored as the same reference that was passed
 * in, so later changes by the caller show through the getters.
 */
package com.jaldavia.service.api.gift;

import com.base.core.event.CommonEvent;
import com.base.core.gift.GiftMessage;
import com.base.core.gift.GiftRecordInfo;
import com.jaldavia.service.api.couple.CoupleGiftBoardBannerInfo;
import com.jaldavia.service.api.gift.bean.GiftActiveTab;
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo;
import com.jaldavia.service.api.home.bean.GuideUserInfo;

import java.util.List;

public class GiftEvent {

    /**
     * The int type is kept exactly as passed in; its meaning is decided by whoever sends and
     * handles the event.
     */
    public static class CleanAnimEvent {
        private int type;

        public CleanAnimEvent(int type) {
            this.type = type;
        }

        public int getType() {
            return type;
        }
    }

    /**
     * Pairs the upgrade info with a show flag, so one event type can carry both a display request
     * and a hide request.
     */
    public static class OnGiftUpgradeInfo {
        private GiftUpgradeInfo info;
        private boolean show;

        public OnGiftUpgradeInfo(GiftUpgradeInfo info, boolean show) {
            this.info = info;
            this.show = show;
        }

        public GiftUpgradeInfo getInfo() {
            return info;
        }

        public boolean isShow() {
            return show;
        }
    }

    /**
     * This class and the other field-less classes that follow carry no data, so handlers can only
     * react to the event type itself.
     */
    public static class OnShowTabFrequent {
    }

    public static class OnSendGiftFailed {
    }

    public static class OnGetActiveGiftFailed {
    }

    /**
     * Reports which gift id was obtained and how many of it.
     */
    public static class OnGetActiveGiftSuccess {
        private int giftId;
        private int count;

        public OnGetActiveGiftSuccess(int giftId, int count) {
            this.giftId = giftId;
            this.count = count;
        }

        public int getGiftId() {
            return giftId;
        }

        public int getCount() {
            return count;
        }
    }

    /**
     * The tab list comes with the tab type it was requested for, which lets a handler match the
     * result to its request.
     */
    public static class OnGetActiveTabSuccess {
        private int tabType;
        private List<GiftActiveTab> tabs;

        public OnGetActiveTabSuccess(int tabType, List<GiftActiveTab> tabs) {
            this.tabType = tabType;
            this.tabs = tabs;
        }

        public List<GiftActiveTab> getTabs() {
            return tabs;
        }

        public int getTabType() {
            return tabType;
        }
    }

    public static class ShowOnlyCPHintEvent {
        private boolean onlyCp;

        public ShowOnlyCPHintEvent(boolean onlyCp) {
            this.onlyCp = onlyCp;
        }

        public boolean isOnlyCp() {
            return onlyCp;
        }
    }

    /**
     * The banner info is handed to CommonEvent's constructor rather than kept in a field here, so
     * it is read through that base class.
     */
    public static class ShowCpGiftBannerInfo extends CommonEvent<CoupleGiftBoardBannerInfo> {

        public ShowCpGiftBannerInfo(CoupleGiftBoardBannerInfo res) {
            super(res);
        }
    }

    public static class OnShowGiftEffect {
        private String effectName;
        private int effectType;

        public OnShowGiftEffect(String effectName, int effectType) {
            this.effectName = effectName;
            this.effectType = effectType;
        }

        public int getEffectType() {
            return effectType;
        }

        public String getEffectName() {
            return effectName;
        }
    }

    /**
     * The order id is set only through the constructor.
     */
    public static class OnSendGiftSucceedEvent {
        private long orderId;

        public OnSendGiftSucceedEvent(long orderId) {
            this.orderId = orderId;
        }
    }

    public static class OnRefreshGiftObject {

    }

    public static class OnUpdateInfoMedalSuccess {

    }

    public static class OnGetGuideUserInfoSuccess {

        /**
         * Package-private rather than private, so code in this package can read or reassign it
         * without going through the getter.
         */
        GuideUserInfo userInfo;

        public OnGetGuideUserInfoSuccess(GuideUserInfo userInfo) {
            this.userInfo = userInfo;
        }

        public GuideUserInfo getUserInfo() {
            return userInfo;
        }
    }

    public static class OnGetGiftRecordFailed {

    }

    public static class OnGetGiftRecordSuccess {
        private List<GiftRecordInfo> records;

        public OnGetGiftRecordSuccess(List<GiftRecordInfo> records) {
            this.records = records;
        }

        public List<GiftRecordInfo> getRecords() {
            return records;
        }
    }

    public static class OnShowGiftMagicView {

        private GiftMessage message;

        public OnShowGiftMagicView(GiftMessage message) {
            this.message = message;
        }

        public GiftMessage getMessage() {
            return message;
        }
    }

    public static class OnReSendCpGift {

        private int giftType;
        private long cpUid;

        public OnReSendCpGift(int type, long cpUid) {
            this.giftType = type;
            this.cpUid = cpUid;
        }

        public int getGiftType() {
            return giftType;
        }

        public long getCpUid() {
            return cpUid;
        }
    }

    public static class OnSendCpGiftSuccess {

    }

    public static class OnShowBigGift {

        private GiftMessage message;

        public OnShowBigGift(GiftMessage message) {
            this.message = message;
        }

        public GiftMessage getMessage() {
            return message;
        }
    }

    /**
     * Holds a whole batch of gift messages together with a repeat flag, rather than a single
     * message as OnShowBigGift does.
     */
    public static class OnShowGiftMultiAnimation {

        private List<GiftMessage> messages;
        private boolean repeat;

        public OnShowGiftMultiAnimation(List<GiftMessage> messages, boolean repeat) {
            this.messages = messages;
            this.repeat = repeat;
        }

        public List<GiftMessage> getMessages() {
            return messages;
        }

        public boolean isRepeat() {
            return repeat;
        }
    }

    public static class OnNeedRecharge {

    }

    public static class OnRefreshGift {

        private int refreshType;
        private long uid;
        private List<Long> uids;

        /**
         * This constructor leaves uids unset, so getUids returns null for events built this way.
         */
        public OnRefreshGift(int refreshType, long uid) {
            this.refreshType = refreshType;
            this.uid = uid;
        }

        public List<Long> getUids() {
            return uids;
        }

        public int getRefreshType() {
            return refreshType;
        }

        public long getUid() {
            return uid;
        }

        /**
         * Use this constructor when a refresh concerns a list of users as well as the single uid.
         */
        public OnRefreshGift(int refreshType, long uid, List<Long> uids) {
            this.refreshType = refreshType;
            this.uid = uid;
            this.uids = uids;
        }
    }
}
