package com.jaldavia.service.api.user.invite;

import com.jaldavia.service.api.app.HomeItemData;
import com.jaldavia.service.api.user.IUserBaseCtrl;

/**
 * Invitations: who the user invited, how many, the gifts earned for them, and binding the code of
 * the user's own inviter. Each request answers through UserEvent on the bus.
 */
public interface IInviteCtrl extends IUserBaseCtrl {

    void queryInviteUser(int pageNum, int pageSize);

    /**
     * The invited users a page at a time (first page, or the next one when loadMore), answered by
     * UserEvent.OnInviteSuccess.
     */
    void requestInviteList(boolean loadMore);

    void queryInviteCount();

    void queryInviteGift();

    void receiveInviteGift(String id);

    void submitInviteCode(String code);

    /**
     * The mine page's app-invite entry (NewUrl.getInviteShowUrl): null until it has loaded; the
     * first call requests it, and its arrival posts UserEvent.OnAppInviteUpdate.
     */
    HomeItemData getAppInviteData();
}
