/*
 * Groups gift-related event payloads as static nested classes: a sent IM message, a gift-count
 * refresh with optional expiry timestamps, a couple-invite message, and two empty marker events.
 * No class here has a setter, so each payload keeps whatever its constructor stored.
 */
package com.base.core.gift;

import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.List;

public class OldGiftEvent {


    /**
     * 发送完消息
     */
    public static class OnSendGiftMessage {
        private IMMessage imMessage;

        public OnSendGiftMessage(IMMessage imMessage) {
            this.imMessage = imMessage;
        }

        public IMMessage getImMessage() {
            return imMessage;
        }
    }

    /**
     * Carries no data, so only its type tells receivers what happened.
     */
    public static class OnGetGiftInfoSuccess {

    }

    /**
     * 更新礼物数量的
     */
    public static class OnRefreshGift {
        private int mGiftId;
        private long mGiftNumber;
        private List<Long> expiredTimestamps;

        /**
         * This two-argument form leaves expiredTimestamps null, so callers of getExpiredTimestamps
         * must handle null.
         */
        public OnRefreshGift(int giftId, long giftNumber) {
            mGiftId = giftId;
            mGiftNumber = giftNumber;
        }

        public List<Long> getExpiredTimestamps() {
            return expiredTimestamps;
        }


        public int getGiftId() {
            return mGiftId;
        }

        public long getGiftNumber() {
            return mGiftNumber;
        }

        public OnRefreshGift(int giftId, long giftNumber, List<Long> expiredTimestamps) {
            mGiftId = giftId;
            mGiftNumber = giftNumber;
            this.expiredTimestamps = expiredTimestamps;
        }

    }


    /**
     * 情侣提示框弹框成功
     */
    public static class OnCpInviteGift {
        private IMMessage imMessage;

        public OnCpInviteGift(IMMessage imMessage) {
            this.imMessage = imMessage;
        }

        public IMMessage getImMessage() {
            return imMessage;
        }

    }


    public static class OnDismissCoupleDialog {

    }
}
