/*
 * Holds the client-side gift state in one private Data object: gift lists, messages, per-tab gift
 * info, upgrade info per gift id and active tabs per vipType. Callers write through put methods
 * and read through getters, and the getters return the live internal collections, not copies.
 * clearSession and release each empty a different subset of the state, while initData replaces the
 * whole store. Lookups into SparseArray return null when a key is missing.
 */
package com.jaldavia.service.impl.gift;

import android.util.SparseArray;

import com.base.core.gift.ChatGiftReceiverInfo;
import com.base.core.gift.GiftInfo;
import com.base.core.gift.GiftMessage;
import com.jaldavia.service.api.gift.IGiftSession;
import com.jaldavia.service.api.gift.bean.GiftActiveTab;
import com.jaldavia.service.api.gift.bean.GiftInfoData;
import com.jaldavia.service.api.gift.bean.GiftTabData;
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GiftSession implements IGiftSession {

    private Data store;

    public GiftSession() {
        initData();
    }

    
    @Override
    public boolean isActive() {
        // False until setReady(true) is called, and false again after clearSession.
        return store.ready;
    }

    
    @Override
    public List<GiftInfo> getGiftList() {
        return store.gifts;
    }

    
    @Override
    public ChatGiftReceiverInfo getReceiver() {
        return store.receiverInfo;
    }

    
    @Override
    public GiftInfoData getGiftInfo(int tabId) {
        // Returns null if nothing was stored for tabId with putGiftInfo.
        return store.giftInfos.get(tabId);
    }

    
    @Override
    public List<GiftInfo> getAllGifts() {
        return store.specialGifts;
    }

    
    @Override
    public void removeTabGiftData(int tabId) {
        // Removes the tab from both giftInfos and displayGiftInfos, so getGiftInfo and
        // findGiftInfo both return null for it afterwards.
        store.giftInfos.remove(tabId);
        store.displayGiftInfos.remove(tabId);
    }

    
    @Override
    public void clearSession() {
        store.tabs.clear();
        store.messages.clear();
        store.giftInfosByTab.clear();
        store.giftInfos.clear();
        store.ready = false;
        store.upgradeInfos = new SparseArray<>();
        store.activeTabs.clear();
    }

    
    @Override
    public GiftUpgradeInfo getUpgradeInfo(int giftId) {
        // upgradeInfos starts as null in Data, so this returns null until addUpgradeInfo or a
        // reset has created the array.
        if (store.upgradeInfos != null) {
            return store.upgradeInfos.get(giftId);
        }
        return null;
    }

    
    @Override
    public List<GiftActiveTab> getActiveTabs(int vipType) {
        return store.activeTabs.get(vipType);
    }

    
    @Override
    public GiftInfoData getGiftInfoByTab(int tabId, int giftId) {
        SparseArray<GiftInfoData> giftMap = store.giftInfosByTab.get(tabId);
        // Looks up the inner map for the tab first; a tab with no stored gifts gives null without
        // reaching the inner lookup.
        return giftMap != null ? giftMap.get(giftId) : null;
    }

    
    @Override
    public GiftInfoData findGiftInfo(int tabId) {
        return store.displayGiftInfos.get(tabId);
    }

    
    @Override
    public void release() {
        // Entries stored under 9998 survive the reset.
        GiftInfoData giftInfoData = store.giftInfos.get(9998);
        GiftInfoData displayGiftData = store.displayGiftInfos.get(9998);
        store.giftInfos.clear();
        store.displayGiftInfos.clear();
        if (giftInfoData != null) {
            store.giftInfos.put(9998, giftInfoData);
        }
        if (displayGiftData != null) {
            store.displayGiftInfos.put(9998, displayGiftData);
        }
        store.tabs.clear();
        store.giftInfosByTab.clear();
        store.upgradeInfos = new SparseArray<>();
    }

    public void addUpgradeInfo(GiftUpgradeInfo upgradeInfo) {
        if (store.upgradeInfos == null) {
            store.upgradeInfos = new SparseArray<>();
        }
        if (upgradeInfo != null) {
            // Keyed by the gift id of the info itself, so a later info for the same gift replaces
            // the earlier one.
            store.upgradeInfos.put(upgradeInfo.getGiftId(), upgradeInfo);
        }
    }

    public SparseArray<GiftInfoData> getCustomGiftInfos() {
        // Returns the inner map stored under tab 9997 by putGiftInfoInTab, or null if nothing was
        // put there.
        SparseArray<GiftInfoData> map = store.giftInfosByTab.get(9997);
        return map;
    }

    public SparseArray<GiftInfoData> getDisplayGiftInfos() {
        return store.displayGiftInfos;
    }

    public List<GiftMessage> getGiftMessages() {
        return store.messages;
    }

    public SparseArray<GiftInfoData> getGiftInfos() {
        return store.giftInfos;
    }

    public List<GiftTabData> getGiftTabs(int vipType) {
        return store.tabsByCategory.get(vipType);
    }

    public void initData() {
        // Replaces every collection and flag at once, including frequentTabShown and the ready
        // flag, which neither reset method touches.
        store = new Data();
    }

    public void putDisplayGiftInfo(int tabId, GiftInfoData gift) {
        store.displayGiftInfos.put(tabId, gift);
    }

    /**
     * Whether the frequent-gifts tab was already pointed out to the user (it is, once).
     */
    public boolean isFrequentTabShown() {
        return store.frequentTabShown;
    }

    public void setFrequentTabShown(boolean shown) {
        store.frequentTabShown = shown;
    }

    public void setReady(boolean z) {
        store.ready = z;
    }

    public void putGiftInfo(int tabId, GiftInfoData gift) {
        store.giftInfos.put(tabId, gift);
    }

    public void putActiveTabs(int vipType, List<GiftActiveTab> list) {
        store.activeTabs.put(vipType, list);
    }

    public void putGiftInfoInTab(int tabId, int giftId, GiftInfoData gift) {
        // Creates the inner map the first time a tab is used. For example, putting tab 3 with gift
        // 10 creates the map for tab 3, and a later put of tab 3 with gift 11 adds to that same
        // map.
        SparseArray<GiftInfoData> giftMap = store.giftInfosByTab.get(tabId);
        if (giftMap != null) {
            giftMap.put(giftId, gift);
        } else {
            giftMap = new SparseArray<>();
            giftMap.put(giftId, gift);
            store.giftInfosByTab.put(tabId, giftMap);
        }
    }

    /**
     * All session state lives here so initData can swap it out in one assignment.
     */
    private static class Data {

        /**
         * The lists are CopyOnWriteArrayList, so a caller iterating the list returned by a getter
         * sees a snapshot and does not get a ConcurrentModificationException when another caller
         * adds to it.
         */
        private final List<GiftInfo> gifts = new CopyOnWriteArrayList<>();
        private final List<GiftMessage> messages = new CopyOnWriteArrayList<>();
        private final List<GiftInfo> specialGifts = new CopyOnWriteArrayList<>();
        private final SparseArray<GiftInfoData> giftInfos = new SparseArray<>();
        private final SparseArray<GiftInfoData> displayGiftInfos = new SparseArray<>();
        /**
         * Created together with Data, so getReceiver never returns null and returns the same
         * object until initData runs.
         */
        private final ChatGiftReceiverInfo receiverInfo = new ChatGiftReceiverInfo();
        private final List<GiftTabData> tabs = new CopyOnWriteArrayList<>();
        private final SparseArray<List<GiftTabData>> tabsByCategory = new SparseArray<>();
        private boolean ready = false;
        private boolean frequentTabShown = false;
        private final SparseArray<SparseArray<GiftInfoData>> giftInfosByTab = new SparseArray<>();
        private SparseArray<GiftUpgradeInfo> upgradeInfos;
        private SparseArray<List<GiftActiveTab>> activeTabs = new SparseArray<>();

    }
}
