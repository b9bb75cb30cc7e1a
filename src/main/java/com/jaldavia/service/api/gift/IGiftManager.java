/*
 * Declares the gift operations an implementation must provide: init, stop and release; loading
 * tabs, gift lists and backpack gifts; downloading resources with a DownloadCallback; sending a
 * GiftTicket by one of three routes; and querying upgrade, banner, guide-user and record data.
 */
package com.jaldavia.service.api.gift;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.jaldavia.service.api.gift.bean.GiftTabData;
import com.jaldavia.service.api.gift.bean.GiftTicket;

import java.util.List;

public interface IGiftManager {

    void queryGuideUserInfo();

    void init();

    /**
     * Returns void and takes the caller's MutableLiveData, so any tab data must come back through
     * that holder rather than as a return value.
     */
    void fetchTabData(long uid, int type, MutableLiveData<List<GiftTabData>> liveData, String gameId);

    void downloadGiftRes(DownloadCallback callback);

    void downloadFile(String url, String name, DownloadCallback callback);

    void download(String url, String name, DownloadCallback callback);

    void observeDownload(LifecycleOwner owner, String url, String name, DownloadCallback callback);

    void queryGiftList(int tabId, int type, long receiverUid, boolean notify, int position);

    void sendMagicTicket(GiftTicket ticket);

    void sendChatTicket(GiftTicket ticket);

    void sendTicket(GiftTicket ticket);

    void queryBackpackGifts(int type, boolean notify);

    void requestActiveTabs(boolean notify, long uid, int vipType);

    void queryActiveTabGiftList(int tabId, int labelId);

    void loadTabs();

    void queryUpgradeInfo(int giftId);

    void queryCpGiftBannerInfo();

    void stop();

    void release();

    void requestGiftRecords();
}
