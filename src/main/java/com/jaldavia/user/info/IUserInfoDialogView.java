package com.jaldavia.user.info;

import com.base.core.common.CommonEvent;
import com.base.core.medal.bean.Medal;
import com.base.core.user.bean.UserInfo;
import com.jaldavia.service.api.user.UserEvent;
import com.jaldavia.service.api.user.bean.GloryBean;

import java.util.List;

/**
 * Callbacks the presenter uses to push loaded data into the user card. The implementation compares
 * each passed uid or event user with the user it shows and ignores the rest.
 */
public interface IUserInfoDialogView {

    /**
     * 展示荣耀墙
     *
     * @param bean
     * @param uid
     */
    void showGloryWall(GloryBean bean, long uid);

    /**
     * 更新助手状态
     *
     * @param isFollow
     * @param uid
     */
    void updateHelperState(boolean isFollow, long uid);

    /**
     * 请求关注成功回调
     *
     * @param uid
     * @param tag 是否关注
     */
    void onFollowChanged(long uid, boolean tag);

    /**
     * 请求用户信息成功的回调
     *
     * @param userInfo
     */
    void bindUserInfo(UserInfo userInfo);

    /**
     * cp关系变化
     *
     * @param event
     */
    void onCpRelationChanged(CommonEvent.CPRelationChangeEvent event);

    /**
     * cp 人之间相互关系的api返回
     *
     * @param event
     */
    void onCpSucceed(UserEvent.OnGeCPSucceedEvent event);


    /**
     * 动态用户信息列表
     *
     * @param event
     */
    void onExpandUserInfoLoaded(UserEvent.OnGetNewExpandUserInfoSucceedEvent event);

    /**
     * This callback carries no uid, so unlike the others the receiver cannot drop medals meant for
     * another user.
     */
    void showMedals(List<Medal> medals);
}
