/*
 * Gives read access to the signed-in user's profile, account, expanded info, permissions and bind
 * result, plus two setters. Default methods derive aliases, language and area from the abstract
 * getters.
 */
package com.jaldavia.service.api.user;

import androidx.annotation.Nullable;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.user.bean.NewExpandUserInfo;
import com.jaldavia.service.api.user.bean.QualityAnchorInfo;
import com.jaldavia.service.api.user.bean.ThreeBindResult;
import com.jaldavia.service.api.user.bean.UserExpand;
import com.jaldavia.service.api.user.bean.UserFbInsData;
import com.jaldavia.service.api.user.bean.UserGifPermission;
import com.jaldavia.service.api.user.login.UserAccount;

public interface IUserProfile {
    UserInfo getUserInfo();

    UserFbInsData getFbInsData();

    String getCountryCode();

    UserAccount getUserAccount();

    /**
     * Alias of getUserAccount; implementers supply only the abstract getter, and both names then
     * return the same value.
     */
    default UserAccount getAccount() {
        return getUserAccount();
    }

    default UserInfo getUser() {
        return getUserInfo();
    }

    UserExpand getUserExpand();

    @Nullable
    QualityAnchorInfo getQualityAnchorInfo();

    NewExpandUserInfo getNewExpandUserInfo();

    UserGifPermission getGifPermission();

    ThreeBindResult getThreeBindResult();

    void setThreeBindResult(ThreeBindResult bindResult);

    void setSignature(String signature);

    /** The app's language setting, e.g. "en_US". */
    default String getLanguage() {
        return com.pelridor.xchat_framework.util.config.BasicConfig.INSTANCE.getLanguage();
    }

    /** The area the moments lists are asked for: the current user's region. */
    default String getArea() {
        // Reads the region from getUserInfo on each call, so a null user info makes this throw
        // NullPointerException.
        return getUserInfo().getRegion();
    }
}
