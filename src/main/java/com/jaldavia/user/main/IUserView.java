package com.jaldavia.user.main;

import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.service.api.user.bean.UserMoment;

import java.util.List;

/**
 * Callbacks for a user screen. The ids passed with follow status and glory tell which user the
 * data belongs to.
 */
public interface IUserView {

    void onFollowStatusChanged(long userId, boolean isFollow);

    void onMomentsLoaded(List<UserMoment> moments, long lastId);

    void onLoadStarted();

    void onLoadFinished();

    void onCountersUpdated(long fansNum, long followNum);

    void onGloryLoaded(GloryBean glory, long uid);
}
