package com.jaldavia.service.api.gift;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;

import com.jaldavia.service.api.gift.bean.GiftTabData;
import com.jaldavia.service.api.gift.bean.GiftTicket;

import java.util.List;

/**
 * Gift operations used through GiftTicket and tab data. Call results come back through callbacks
 * or LiveData, not return values.
 */
public interface IGiftManager {

    void reset();

    void init();

    /**
     * Returns nothing; the tab list reaches the caller only through liveData.
     */
    void fetchTabData(long uid, int position, MutableLiveData<List<GiftTabData>> liveData, String downloadUrl);

    void downloadGiftRes(DownloadCallback callback);

    void downloadFile(String url, String name, DownloadCallback callback);

    void download(String url, String name, DownloadCallback callback);

    /**
     * Unlike downloadFile, this ties the callback to the owner's lifecycle.
     */
    void observeDownload(LifecycleOwner owner, String url, String name, DownloadCallback callback);

    void sendGift(int size, int node, long id, boolean bean, int type);

    void addTicket(GiftTicket ticket);

    void removeTicket(GiftTicket ticket);

    void sendTicket(GiftTicket ticket);

    void updateGiftState(int giftId, boolean data);

    void requestGifts(boolean data, long uid, int position);

    void changeTab(int pos, int mode);

    void loadTabs();

    void selectTab(int tabPos);

    void refresh();

    void stop();

    void release();

    void requestGiftRecords();
}
