package com.jaldavia.service.api.gift;

import com.base.core.gift.ChatGiftReceiverInfo;
import com.base.core.gift.GiftInfo;
import com.jaldavia.service.api.gift.bean.GiftActiveTab;
import com.jaldavia.service.api.gift.bean.GiftInfoData;
import com.jaldavia.service.api.gift.bean.GiftUpgradeInfo;

import java.util.List;

/**
 * Read access to gift data. getGiftInfo reads the type-1 store, findGiftInfo the others, both
 * by tab id.
 */
public interface IGiftSession {

    boolean isActive();

    /** Whether the frequent-gifts tab has data (set once its gifts arrive). */
    boolean isFrequentTabShown();

    List<GiftInfo> getGiftList();

    ChatGiftReceiverInfo getReceiver();

    GiftInfoData getGiftInfo(int tabId);

    List<GiftInfo> getAllGifts();

    void removeTabGiftData(int tabId);

    void clearSession();

    GiftUpgradeInfo getUpgradeInfo(int giftId);

    List<GiftActiveTab> getActiveTabs(int tabType);

    /**
     * Looks up by tab type plus the index within that tab, not by a single overall position.
     */
    GiftInfoData getGiftInfoByTab(int tabType, int index);

    GiftInfoData findGiftInfo(int tabId);

    void release();
}
