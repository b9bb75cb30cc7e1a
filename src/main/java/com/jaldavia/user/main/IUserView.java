/*
 * Callbacks a user page view implements: follow changes, moments, glory, room state, counters,
 * dialog dismissal and refreshes. onLoadStarted and onCountersUpdated have empty defaults, so
 * implementers may leave them out.
 */
package com.jaldavia.user.main;

import com.jaldavia.service.api.user.bean.GloryBean;
import com.jaldavia.service.api.user.bean.UserMoment;

import java.util.List;

public interface IUserView {

    void onFollowChanged(long userId, boolean isFollow);

    void showUserMoments(List<UserMoment> moments, long uid);

    default void onLoadStarted() {
    }

    void dismissDialog();

    default void onCountersUpdated(long fansNum, long followNum) {
    }

    void onGloryLoaded(GloryBean glory, long uid);

    void refreshUserInfo();

    void onRoomStateChanged(long roomId, long uid);
}
