/*
 * Holds the current user's locally cached data in one Data holder. Setters replace single fields,
 * getters return the stored references, and resetData swaps in a fresh holder so every field
 * returns to its default at once. Until they are set, userInfo, infoMessage, the account, the gif
 * permission and the bind result are new empty objects and token is an empty string. The quality
 * anchor info, the expand data, the fb/ins data and the expanded user info start out null.
 */
package com.jaldavia.service.impl.user;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.user.IUserProfile;
import com.jaldavia.service.api.user.bean.InfoMessage;
import com.jaldavia.service.api.user.bean.NewExpandUserInfo;
import com.jaldavia.service.api.user.bean.QualityAnchorInfo;
import com.jaldavia.service.api.user.bean.ThreeBindResult;
import com.jaldavia.service.api.user.bean.UserExpand;
import com.jaldavia.service.api.user.bean.UserFbInsData;
import com.jaldavia.service.api.user.bean.UserGifPermission;
import com.jaldavia.service.api.user.login.UserAccount;
import com.dalvenix.core.log.L;

/**
 * 管理本地的 当前用户的真实数据源
 * **/
public class UserProfile implements IUserProfile {

    /**
     * Never null after construction, since the constructor calls resetData; it is replaced whole
     * rather than cleared field by field.
     */
    private Data data;

    public UserProfile() {
        resetData();
    }

    private static class Data {
        UserInfo userInfo = new UserInfo();
        InfoMessage infoMessage = new InfoMessage();
        UserAccount userAccount = new UserAccount();
        String token = "";
        UserGifPermission gifPermission = new UserGifPermission();
        ThreeBindResult threeBindResult = new ThreeBindResult();
        /**
         * This and the three fields below start null, so their getters return null until set.
         */
        QualityAnchorInfo qualityAnchorInfo = null;
        UserExpand expand;
        UserFbInsData fbInsData;
        NewExpandUserInfo expandUserInfo;
    }

    public void resetData() {
        // The previous holder is dropped; objects already handed out by getters keep their old
        // values.
        data = new Data();
    }

    public void setGifPermission(UserGifPermission gifPermission) {
        // No null checks in any setter, so passing null makes the matching getter return null.
        data.gifPermission = gifPermission;
    }

    public void setExpandUserInfo(NewExpandUserInfo expandUserInfo) {
        data.expandUserInfo = expandUserInfo;
    }

    public void setQualityAnchorInfo(QualityAnchorInfo qualityAnchorInfo) {
        data.qualityAnchorInfo = qualityAnchorInfo;
    }

    public void setUserAccount(UserAccount userAccount) {
        data.userAccount = userAccount;
    }

    public void setUserExpand(UserExpand userExpand) {
        data.expand = userExpand;
    }

    public void setFbInsData(UserFbInsData fbInsData) {
        data.fbInsData = fbInsData;
    }

    public void setUserInfo(UserInfo userInfo) {
        L.debug("UserProfile", "setUserInfo: " + userInfo);
        this.data.userInfo = userInfo;
    }

    @Override
    public UserFbInsData getFbInsData() {
        return data.fbInsData;
    }

    @Override
    public UserInfo getUserInfo() {
        return data.userInfo;
    }

    @Override
    public void setSignature(String sign) {
        // Stored in token, the field that getCountryCode returns.
        data.token = sign;
    }

    @Override
    public ThreeBindResult getThreeBindResult() {
        return data.threeBindResult;
    }

    @Override
    public String getCountryCode() {
        // Returns whatever setSignature last stored, or the empty string after a reset.
        return  data.token;
    }

    @Override
    public UserGifPermission getGifPermission() {
        return data.gifPermission;
    }

    @Override
    public NewExpandUserInfo getNewExpandUserInfo() {
        return data.expandUserInfo;
    }

    @Override
    public QualityAnchorInfo getQualityAnchorInfo() {
        return data.qualityAnchorInfo;
    }

    @Override
    public UserAccount getUserAccount() {
        return data.userAccount;
    }

    @Override
    public UserExpand getUserExpand() {
        return data.expand;
    }

    @Override
    public void setThreeBindResult(ThreeBindResult result) {
        data.threeBindResult = result;
    }


    public InfoMessage getInfoMessage() {
        return data.infoMessage;
    }

}
