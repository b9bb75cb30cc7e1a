/*
 * Presenter base that reads gift and room state through SC service lookups on every call and keeps
 * no state of its own. Gift data comes from the gift service's session, with the isBag flag
 * choosing between a bag source and a default source. Tab lookups take a first-level index and a
 * second-level index. The room-owner check compares the current user's uid with the uid in the
 * current room info.
 */
package com.jaldavia.gift;

import com.base.core.gift.GiftInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.gift.IGiftService;
import com.jaldavia.service.api.gift.bean.GiftActiveTab;
import com.jaldavia.service.api.gift.bean.GiftInfoData;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;

import java.util.List;

public class GiftBasePresenter<T> extends BasePresenter<T> {

    public List<GiftInfo> getBackGiftList() {
        return SC.getService(IGiftService.class).getGiftSession().getGiftList();
    }

    public List<GiftInfo> getDefaultGiftList() {
        return SC.getService(IGiftService.class).getGiftSession().getAllGifts();
    }

    /**
     * isBag selects findGiftInfo for the bag and getGiftInfo otherwise; pos is passed through
     * unchanged.
     */
    public GiftInfoData getGiftData(int pos, boolean isBag) {
        if(isBag) {
            return SC.getService(IGiftService.class).getGiftSession().findGiftInfo(pos);
        }
        return SC.getService(IGiftService.class).getGiftSession().getGiftInfo(pos);
    }

    /**
     * Uses the same source choice as getGiftData but unwraps the list; it returns null when no
     * data exists for pos.
     */
    public List<GiftInfo> getGiftList(int pos, boolean isBag) {
        GiftInfoData data=null;
        if(isBag) {
            data = SC.getService(IGiftService.class).getGiftSession().findGiftInfo(pos);
        }else {
            data = SC.getService(IGiftService.class).getGiftSession().getGiftInfo(pos);
        }

        if(data !=null) {
            return data.getGiftInfoList();
        }

        return null;
    }

    public List<GiftActiveTab> getSecondTabData(int index) {
        return SC.getService(IGiftService.class).getGiftSession().getActiveTabs(index);
    }

    /**
     * Returns null when the session has no data for this pair of tab indexes.
     */
    public List<GiftInfo> getTabGiftData(int index, int secondTabIndex) {
        GiftInfoData giftInfoData  = SC.getService(IGiftService.class).getGiftSession().getGiftInfoByTab(index, secondTabIndex);
        if(giftInfoData != null) {
            return giftInfoData.getGiftInfoList();
        }

        return null;
    }

    /**
     * True only when the profile uid equals the room info uid; it expects both a loaded profile
     * and loaded room info.
     */
    public boolean isRoomOwner() {
        long myUid = SC.getService(IUserService.class).getProfile().getUserInfo().getUid();
        long roomId =  SC.getService(IRoomService.class).getRoomSession().getRoomInfo().getUid();
        return myUid == roomId;
    }

}
