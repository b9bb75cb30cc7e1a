/*
 * Holds the settings for one gift send as flags, counts, ids and recipient lists, filled in
 * through setters before the ticket is handed to a send method. Values pass through the setters
 * without any checks.
 */
package com.jaldavia.service.api.gift.bean;

import com.base.core.gift.SendGiftInfo;

import java.util.List;

/**
 * Mutable holder passed to IGiftManager's sendMagicTicket, sendChatTicket and sendTicket. Unset booleans
 * default to false, numbers to zero and lists to null.
 */
public class GiftTicket {

    /**
     * The boolean flags are independent, and nothing here stops combo, multi and cpGift from being
     * true at the same time.
     */
    private boolean combo;
    private int count;
    /**
     * Both coins and value are longs, and neither is derived from count or giftNum inside this
     * class.
     */
    private long coins;
    private long value;
    private int position;
    private int mode;
    private boolean pending;
    private boolean multi;
    private boolean enabled;
    /**
     * Stored as the same list reference that setUidList receives, so later changes to that list
     * show through getUidList.
     */
    private List<Long> uidList;
    private List<SendGiftInfo> sendGiftInfos;
    private boolean hidden;
    private boolean cpGift;
    private boolean free;
    /**
     * Along with timestamp, this is one of the few fields that have both a getter and a setter.
     */
    private long ticketId;
    private int giftNum;
    private long timestamp;
    private int type;
    /**
     * An int index kept beside position, and each is set on its own.
     */
    private int index;

    public void setSendGiftInfos(List<SendGiftInfo> sendGiftInfos) {
        this.sendGiftInfos = sendGiftInfos;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public void setCpGift(boolean cpGift) {
        this.cpGift = cpGift;
    }

    public long getTicketId() {
        return ticketId;
    }

    public void setTicketId(long ticketId) {
        this.ticketId = ticketId;
    }

    public void setGiftNum(int giftNum) {
        this.giftNum = giftNum;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setUidList(List<Long> uidList) {
        this.uidList = uidList;
    }

    public int getCount() {
        return count;
    }

    public long getValue() {
        return value;
    }

    public int getMode() {
        return mode;
    }

    public long getCoins() {
        return coins;
    }

    public int getPosition() {
        return position;
    }

    public int getGiftNum() {
        return giftNum;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public int getType() {
        return type;
    }

    public int getIndex() {
        return index;
    }

    public List<Long> getUidList() {
        return uidList;
    }

    public boolean isFree() {
        return free;
    }

    public boolean isMulti() {
        return multi;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isCombo() {
        return combo;
    }

    public boolean isHidden() {
        return hidden;
    }

    public boolean isCpGift() {
        return cpGift;
    }

    public void setFree(boolean free) {
        this.free = free;
    }

    public void setMulti(boolean multi) {
        this.multi = multi;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setCombo(boolean combo) {
        this.combo = combo;
    }

    /**
     * Zero or negative counts are stored as given; any range check happens in whatever code reads
     * the ticket.
     */
    public void setCount(int count) {
        this.count = count;
    }

    public void setValue(long value) {
        this.value = value;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setCoins(long coins) {
        this.coins = coins;
    }

    /**
     * Sets the pending flag, which has no matching getter in this class.
     */
    public void setPending(boolean pending) {
        this.pending = pending;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
