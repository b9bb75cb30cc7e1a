package com.jaldavia.home.me;

import com.base.core.medal.bean.Medal;
import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.user.bean.UserExpand;
import com.jaldavia.service.api.user.bean.UserFbInsData;

import java.util.List;

/**
 * Callbacks for the "me" screen. Most take the data to display, while showSvipInfo and
 * showAppInvite carry nothing, so the view reads that state on its own.
 */
public interface IHomeMeView {
    void showSvipInfo();

    void showUserInfo(UserInfo userInfo);

    void showFbInsData(UserFbInsData fbInsData);

    void showAppInvite();

    void showUserExpand(UserExpand userExpand);

    void showMineShow(int red, int show);

    void showWearMedals(List<Medal> medals);

    void showFeedbackRedPoint(boolean isShow);
}
