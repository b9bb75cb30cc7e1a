/*
 * Implements the user module's public service, mostly by opening screens: dialog fragments shown
 * on a caller's FragmentManager, activities, router paths filled through a parameter map, and web
 * pages. Three preference values (the room message tab and the audio and live guide flags) are
 * read lazily into fields and written through on set. Once onStart has passed this instance to
 * CoreUtils.register, the two @Subscribe handlers react to noble upgrade and relegation events.
 * Each copies the new noble values into the current profile and then shows a medal dialog on the
 * top activity.
 */
package com.jaldavia.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.base.core.BaseApp;
import com.base.core.Constants;
import com.base.core.ParamUtil;
import com.base.core.UriProvider;
import com.base.core.WebUrl;
import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonConstant;
import com.jaldavia.mobile.router.RouterManager;
import com.jaldavia.mobile.ui.me.shopping.activity.MyKnapsackActivity;
import com.jaldavia.mobile.ui.web.CommonWebViewActivity;
import com.jaldavia.mobile.user.api.IUserModuleSvr;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.home.bean.GuideInfo;
import com.jaldavia.service.api.home.bean.NobleBean;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.api.user.bean.FirstChargeBean;
import com.jaldavia.service.api.user.bean.RechargeWelfare;
import com.jaldavia.service.api.user.bean.RoomOwnerBasicInfo;
import com.jaldavia.user.account.UserAccountDialog;
import com.jaldavia.user.certification.UserCertificationActivity;
import com.jaldavia.user.fans.UserAddedFansDialog;
import com.jaldavia.user.fans.UserFansDialog;
import com.jaldavia.user.info.UserInfoDialog;
import com.jaldavia.user.login.LoginActivity;
import com.jaldavia.user.medal.UserMedalKeepDialogFragment;
import com.jaldavia.user.medal.UserMedalUpDialogFragment;
import com.jaldavia.user.money.boss.UserBossRecordActivity;
import com.jaldavia.user.money.charge.UserChargeActivity;
import com.jaldavia.user.money.charge.first.FirstChargeDialog;
import com.jaldavia.user.room.UserRoomOwnerInfoDialog;
import com.jaldavia.user.setting.SettingActivity;
import com.jaldavia.user.welfare.UserChargeWelfareDialog;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.util.Config;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.net.rxnet.RetrofitManager;
import com.pelridor.xchat_framework.http_image.result.ServiceResult;
import com.pelridor.xchat_framework.util.util.pref.ObjectPref;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * <p> 用户模块对外接口实现</p>
 */
public class UserModulesSvr extends AbsXService implements IUserModuleSvr {
    /**
     * Cached room message tab; -1 means not yet loaded, and any negative value makes getMsgTypeTab
     * read Config again.
     */
    private int msgTypeTab = -1;
    /**
     * False means either not yet loaded or stored as false, so hasAudioGuide rereads the
     * preference on every call until this becomes true.
     */
    private boolean hadAudioGuide;
    private boolean hadLiveGuide;

    /**
     * Sends a GET with the default parameters plus buriedPointType. Both outcomes are only logged:
     * a failure is not retried and the GuideInfo body is not used.
     */
    public void dealWithDataBuriedPoint(final String buriedPointType) {
        Map<String, String> params = ParamUtil.getDefaultParam();
        params.put("buriedPointType", buriedPointType);
        RetrofitManager.getInstance().get(UriProvider.dealWithDataBuriedPoint(), params, new RetrofitManager.MyCallBack<ServiceResult<GuideInfo>>() {
            @Override
            public void onError(Exception e) {
                Log.i("hrx", "-----" + e.getMessage());
            }

            @Override
            public void onResponse(ServiceResult<GuideInfo> response) {
                Log.i("hrx", "--onResponse---" + buriedPointType);
            }
        });
    }

    @Override
    public void showAccountView(FragmentManager fragmentManager) {
        // The dialog gets an empty Bundle as its arguments.
        UserAccountDialog dialogFragment = new UserAccountDialog();
        dialogFragment.setArguments(new Bundle());
        dialogFragment.showDialogForcibly(fragmentManager, "UserAccountDialog");
    }

    @Override
    public void showAccountViewForNewUser(Context context, FragmentManager fragmentManager) {
        // A null context or manager returns silently without touching the flag.
        if (context == null || fragmentManager == null)
            return;
        // The flag is per user; uid 42 gives the key "isNewUser42", and a missing key reads as
        // false.
        long uid = SC.get(IUserService.class).getProfile().getUserInfo().getUid();
        boolean isNewUser = Config.getInstance(context).getBoolean("isNewUser" + uid, false);
        if (isNewUser) {
            // The flag is cleared before the dialog opens, so the account view shows at most once
            // per uid, even if showing fails.
            Config.getInstance(context).setBoolean("isNewUser" + uid, false);
            showAccountView(fragmentManager);
        }
    }

    @Override
    public void showAddedFansView(FragmentManager fragmentManager, long clubId, long clubOwnerUid) {
        UserAddedFansDialog dialogFragment = new UserAddedFansDialog();
        Bundle bundle = new Bundle();
        // The keys "clubId" and "clubOwnerUid" are the argument names the dialog must read.
        bundle.putLong("clubId", clubId);
        bundle.putLong("clubOwnerUid", clubOwnerUid);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "UserAddedFansDialog");
    }

    @Override
    public void showFansView(FragmentManager fragmentManager, long clubOwnerUid) {
        UserFansDialog dialogFragment = new UserFansDialog();
        Bundle bundle = new Bundle();
        // The owner uid is passed under the plain key "uid".
        bundle.putLong("uid", clubOwnerUid);
        dialogFragment.setArguments(bundle);
        dialogFragment.show(fragmentManager, "UserFansDialog");
    }

    public void showFirstChargeDialog(Context context, FirstChargeBean firstChargeBean) {
        // Logs event "100002" with action "22" before the dialog is built, so the event is
        // recorded even if showing fails.
        SC.get(IAppSvr.class).getLogCtrl()
                .logEvents("100002", JsonParserUtil.toJson(new BaseLogAction("22")));
        FirstChargeDialog firstChargeDialog = new FirstChargeDialog(context, firstChargeBean);
        firstChargeDialog.show();
    }

    @Override
    public void showOwnerInfoDialog(FragmentManager fragmentManager, RoomInfo roomInfo) {
        // A null room shows nothing.
        if (roomInfo != null) {
            // Builds the owner summary from six room fields: id, play info, follow state, tag,
            // type and ticket.
            RoomOwnerBasicInfo quick = RoomOwnerBasicInfo.Companion
                    .quick(roomInfo.getRoomId(), roomInfo.getPlayInfo(),
                            roomInfo.isWhetherFollow(), roomInfo.getRoomTag(), roomInfo.getType(),
                            roomInfo.getTicket());
            UserRoomOwnerInfoDialog.companion.newInstance(quick)
                    .show(fragmentManager, UserRoomOwnerInfoDialog.class.getSimpleName());
        }
    }

    @Override
    public void showRechargeWelfareDialog(FragmentManager fragmentManager, RechargeWelfare rechargeWelfare) {
        UserChargeWelfareDialog dialogFragment = new UserChargeWelfareDialog();
        Bundle arguments = new Bundle();
        // The welfare object is passed as a Parcelable under "RechargeWelfare".
        arguments.putParcelable("RechargeWelfare", rechargeWelfare);
        dialogFragment.setArguments(arguments);
        dialogFragment.show(fragmentManager, "UserChargeWelfareDialog");
    }

    @Override
    public void showTaskCenter(Context context) {
        CommonWebViewActivity.start(context, WebUrl.getTaskCenterUrl());
    }

    @Override
    public void showUserInfo(Context context, long uid) {
        // The router fills the page parameters through this callback; returning null serves as the
        // Kotlin Unit result.
        RouterManager.INSTANCE.openPage("/MGMine/PersonalSpace", (Map<String, Object> p) -> {
            p.put("uid", uid);
            return null;
        });
    }

    @Override
    public void showUserInfoDialog(Context context, long uid) {
        UserInfoDialog.openDialog(context, uid);
    }

    @Override
    public void startBindPhone(Context context) {
        RouterManager.INSTANCE.openPage("/MGSet/BindPhone", null);
    }

    @Override
    public void startBossRecord(Context context) {
        UserBossRecordActivity.companion.start(context);
    }

    @Override
    public void startCertification(Context context) {
        context.startActivity(new Intent(context, UserCertificationActivity.class));
    }

    @Override
    public void startCharge(Context context) {
        // When CommonConstant.isEnabled() is false, no charge screen opens at all.
        if (CommonConstant.isEnabled()) {
            // Pay type 1 opens the native charge activity; any other value loads the charge web
            // page.
            if (Constants.BELL_CHANNEL_PAY_TYPE == 1) {
                UserChargeActivity.launch(context);
            } else {
                CommonWebViewActivity.start(context, WebUrl.getChargeUrl());
            }
        }
    }

    @Override
    public void startInvite(Context context) {
        RouterManager.INSTANCE.openPage("/MGMine/InviteFriend", null);
    }

    @Override
    public void startLogin(Context context, int action, int loginSystem) {
        LoginActivity.launch(context, action, loginSystem);
    }

    @Override
    public void startMiCoinRecord(Context context) {
        RouterManager.INSTANCE.openPage("/MGMine/MiCoinRecord", null);
    }

    @Override
    public void startMoney(Context context) {
        RouterManager.INSTANCE.openPage("/MGWallet/Wallet", null);
    }

    @Override
    public void startMyDressUp(Context context, long uid) {
        MyKnapsackActivity.startWithPrettyId(context, uid);
    }

    @Override
    public void startRecordView(Context context) {
        // Uses the current profile's uid, turned into a string, and delegates to the String
        // overload.
        startRecordView(context, "" + SC.get(IUserService.class).getProfile().getUserInfo().getUid());
    }

    @Override
    public void startSetting(Context context) {
        SettingActivity.start(context);
    }

    @Override
    public boolean hasAudioGuide() {
        if (!hadAudioGuide) {
            // The key must stay the same as in setAudioGuide. A missing value or a non-Boolean
            // leaves the field false.
            Object aBooleanGuide = ObjectPref.getInstance(BaseApp.getContext()).getObject(
                    "AUDIO_LIEV_GUIDE");
            if (aBooleanGuide instanceof Boolean) {
                hadAudioGuide = (boolean) aBooleanGuide;
            }
        }
        return hadAudioGuide;
    }

    @Override
    public void setAudioGuide(boolean hasAudioGuide) {
        // Updates the cache before persisting, so later reads return the new value without reading
        // the preference.
        hadAudioGuide = hasAudioGuide;
        ObjectPref.getInstance(BaseApp.getContext()).putObject("AUDIO_LIEV_GUIDE", hadAudioGuide);
    }

    @Override
    public boolean hasLiveGuide() {
        // Same lazy read as hasAudioGuide: a stored true is cached for good, while false is reread
        // on each call.
        if (!hadLiveGuide) {
            Object aBooleanGuide = ObjectPref.getInstance(BaseApp.getContext()).getObject("LIVE_GUIDE");
            if (aBooleanGuide instanceof Boolean) {
                hadLiveGuide = (boolean) aBooleanGuide;
            }
        }
        return hadLiveGuide;
    }

    @Override
    public void setLiveGuide(boolean hasLiveGuide) {
        // Write-through, like setAudioGuide, under the "LIVE_GUIDE" key.
        hadLiveGuide = hasLiveGuide;
        ObjectPref.getInstance(BaseApp.getContext()).putObject("LIVE_GUIDE", hadLiveGuide);
    }

    @Override
    public int getMsgTypeTab() {
        if (msgTypeTab < 0) {
            // On first read, a missing key yields tab 0.
            msgTypeTab = Config.getInstance(BaseApp.gContext).getInt("ROOM_MASSAGE_TAB",
                    0);
        }
        return msgTypeTab;
    }

    @Override
    public void setMsgTypeTab(int selectedTab) {
        // Caches and persists together, so later gets skip Config.
        msgTypeTab = selectedTab;
        Config.getInstance(BaseApp.gContext).setInt("ROOM_MASSAGE_TAB",
                msgTypeTab);
    }

    /**
     * Runs on the main thread. If the top activity is not a FragmentActivity, the event is dropped
     * whole, including the profile update.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNobleRelegationMsg(ConnectEvent.OnNobleRelegationMsg onNobleRelegationMsg) {
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            // The profile's noble fields are updated before the keep dialog is shown.
            updateNobleInfo(onNobleRelegationMsg.getNobleBean());
            showMedalKeepDialog(onNobleRelegationMsg.getNobleBean(),
                    ((FragmentActivity) BaseApp.gStack.getTopActivity()).getSupportFragmentManager());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNobleUpgradeMsg(ConnectEvent.OnNobleUpgradeMsg onNobleUpgradeMsg) {
        // Same guard and order as the relegation handler, but it shows the upgrade dialog.
        if (BaseApp.gStack.getTopActivity() instanceof FragmentActivity) {
            updateNobleInfo(onNobleUpgradeMsg.getNobleBean());
            showMedalUpDialog(onNobleUpgradeMsg.getNobleBean(),
                    ((FragmentActivity) BaseApp.gStack.getTopActivity()).getSupportFragmentManager());
        }
    }

    private void showMedalUpDialog(NobleBean nobleBean, FragmentManager fragmentManager) {
        // The NobleBean goes to the dialog through its constructor, and only an empty Bundle is
        // set as arguments.
        UserMedalUpDialogFragment userMedalUpDialogFragment = new UserMedalUpDialogFragment(nobleBean);
        Bundle args = new Bundle();
        userMedalUpDialogFragment.setArguments(args);
        userMedalUpDialogFragment.show(fragmentManager, "UserMedalUpDialogFragment");
    }

    private void showMedalKeepDialog(NobleBean nobleBean, FragmentManager fragmentManager) {
        // Same pattern as showMedalUpDialog, but it builds the keep dialog under its own tag.
        UserMedalKeepDialogFragment userMedalUpDialogFragment = new UserMedalKeepDialogFragment(nobleBean);
        Bundle args = new Bundle();
        userMedalUpDialogFragment.setArguments(args);
        userMedalUpDialogFragment.show(fragmentManager, "UserMedalKeepDialogFragment");
    }

    private void updateNobleInfo(NobleBean nobleBean) {
        // Copies level, upgrade experience and current experience into the profile's user info
        // held by IUserService; nobleBean must be non-null.
        SC.get(IUserService.class).getProfile().getUserInfo().setNobleLevel(
                nobleBean.getNobleLevel());
        SC.get(IUserService.class).getProfile().getUserInfo().setUpgradeNobleExperience(
                nobleBean.getUpgradeNobleExperience());
        SC.get(IUserService.class).getProfile().getUserInfo().setUserNobleExperience(
                nobleBean.getUserNobleExperience());
    }

    @Override
    public void onStart(IXService... depends) {
        // The base start runs before this instance registers for events.
        super.onStart(depends);
        Log.d("UserModulesSvr", "UserModulesSvr init: ");
        CoreUtils.register(this);
    }

    @Override
    public void startLogin(Context context, int action, int loginSystem, String reason) {
        // Same as the three-argument startLogin, but it passes a reason message to the login
        // screen.
        LoginActivity.launchWithMessage(context, action, loginSystem, reason);
    }

    @Override
    public void startRecordView(Context context, String uid) {
        CommonWebViewActivity.start(context, WebUrl.getLiveRecordUrl());
    }

    @Override
    public void startUserIllustratedPage(long uid) {
        // Written as an explicit Function1, this does the same as the lambdas used for the other
        // router pages: it puts "uid" and returns null as Unit.
        RouterManager.INSTANCE.openPage("/MGMine/UserGiftIllustrated", new Function1<Map<String, Object>, Unit>() {
            @Override
            public Unit invoke(Map<String, Object> p) {
                p.put("uid", uid);
                return null;
            }
        });
    }

    @Override
    public void showUserInfo(Context context, long uid, int type) {
        // Like the two-argument showUserInfo, but it also passes "type" to the personal space
        // page.
        RouterManager.INSTANCE.openPage("/MGMine/PersonalSpace", (Map<String, Object> p) -> {
            p.put("uid", uid);
            p.put("type", type);
            return null;
        });
    }


}
