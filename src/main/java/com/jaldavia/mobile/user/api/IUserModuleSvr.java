/*
 * Declares the route, an IBaseRoute, that other modules call to open user-side screens and dialogs
 * such as profiles, account and fans views, login, records, settings, the task center and dress-up
 * pages. It also holds a saved message tab and two guide flags. Callers supply a Context or
 * FragmentManager, and the implementation decides how each screen opens. openAwardPage is the one
 * method with a body, and it only looks up a uid before calling startMyDressUp.
 */
package com.jaldavia.mobile.user.api;

import android.content.Context;

import androidx.fragment.app.FragmentManager;

import com.base.core.route.IBaseRoute;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.user.bean.RechargeWelfare;

public interface IUserModuleSvr extends IBaseRoute {

    /**
     * 记录会话页面默认的 Tab
     * */
    void setMsgTypeTab(int tab);

    //获取会话Tab
    int getMsgTypeTab();

    boolean hasLiveGuide();

    void setLiveGuide(boolean hasLiveGuide);

    boolean hasAudioGuide();

    void setAudioGuide(boolean hasAudioGuide);

    //显示用户信息
    void showUserInfo(Context context, long uid);

    void showUserInfo(Context context, long uid, int type);

    //显示我的账户
    void showAccountView(FragmentManager fragmentManager);

    void showAccountViewForNewUser(Context context, FragmentManager fragmentManager);

    void showAddedFansView(FragmentManager sFm, long uid, long curTime);

    void showFansView(FragmentManager sFm, long uid);

    /**
     * 显示用户弹框
     *
     * @param context 上下文
     * @param uid     用户id
     */
    void showUserInfoDialog(Context context, long uid);

    void startLogin(Context context, int requestCode, int vanityUid);

    void startLogin(Context context, int requestCode, int vanityUid, String from);

    void showOwnerInfoDialog(FragmentManager manager, RoomInfo roomInfo);

    /**
     * 进入绑定手机页面
     */
    void startBindPhone(Context context);

    void startBossRecord(Context context);

    void startMiCoinRecord(Context context);

    void startMoney(Context context);

    void startCharge(Context context);

    void startCertification(Context context);

    void startInvite(Context context);

    void startSetting(Context context);

    void showRechargeWelfareDialog(FragmentManager fragmentManager, RechargeWelfare info);

    /**
     * 立即前往任务中心界面
     *
     * @param context 上下文
     */
    void showTaskCenter(Context context);

    void startRecordView(Context context);

    void startRecordView(Context context, String tabName);

    void startMyDressUp(Context mContext, long uid);

    void startUserIllustratedPage(long uid);

    /**
     * Opens where a task award (coins and the freebie) goes: the signed-in user's backpack.
     */
    default void openAwardPage(Context context) {
        // The uid is read at call time through
        // SC.get(IUserService.class).getProfile().getUserInfo().getUid(). If the profile or user
        // info in that chain is null, a NullPointerException is thrown before startMyDressUp is
        // reached.
        startMyDressUp(context, com.jaldavia.core.service.SC.get(com.jaldavia.service.api.user.IUserService.class).getProfile().getUserInfo().getUid());
    }
}
