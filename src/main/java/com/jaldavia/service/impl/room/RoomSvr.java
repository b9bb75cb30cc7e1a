/*
 * Starts the room service. On start it builds the room session and the basic room manager, links
 * them, and registers push route names with their bean classes. Other services reach both objects
 * through the getters, as WishCtrl does when it reads the room id. Before onStart both getters
 * return null.
 */
package com.jaldavia.service.impl.room;

import android.util.Log;

import com.base.core.im.custom.bean.message.CallUserPushUserBO;
import com.base.core.im.custom.bean.message.ChatDisturbSiteData;
import com.base.core.im.custom.bean.message.CustomBean;
import com.base.core.im.custom.bean.message.RoomCallHiData;
import com.base.core.im.custom.bean.message.RoomDanmuInfo;
import com.base.core.im.custom.bean.message.RoomEnterEvent;
import com.base.core.im.custom.bean.message.RoomWarningData;
import com.jaldavia.core.service.AbsXService;
import com.jaldavia.core.service.IXService;
import com.jaldavia.service.api.connect.MsgStrategyFactory;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.bean.RoomAudioInfo;
import com.jaldavia.service.api.room.bean.RoomAutoMic;
import com.jaldavia.service.api.room.bean.RoomBossData;
import com.jaldavia.service.api.room.bean.RoomFruitMachine;
import com.jaldavia.service.api.room.bean.RoomGiftTreasure;
import com.jaldavia.service.api.room.bean.RoomInviteUpMic;
import com.jaldavia.service.api.room.bean.RoomMicChangeInfo;
import com.jaldavia.service.api.room.bean.RoomMicModeUpdate;
import com.jaldavia.service.api.room.bean.RoomNewUserLevel;
import com.jaldavia.service.api.room.bean.RoomSilenceState;
import com.jaldavia.service.api.room.bean.RoomVibe;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.user.bean.RechargeWelfare;

public class RoomSvr extends AbsXService implements IRoomService {

    public static final String TAG = "RoomSvr";

    private RoomSession mRoomSession;
    private RoomBasicMgr mRoomBasicMgr;

    /**
     * Each call pairs a push route name with a bean class in MsgStrategyFactory. Several names
     * share one class: RoomBarrageRouting and RoomBossRouting both map to RoomBossData, the two
     * inviteUpMicAsk routes both map to RoomInviteUpMic, and both NewUserEnterRoomCard names map
     * to CustomBean. A new route needs its own line here with its bean class.
     */
    private void registerEvent() {
        MsgStrategyFactory.registerPrimaryStrategy("RoomNewUserLevelUpdateRoute", RoomNewUserLevel.class);
        MsgStrategyFactory.registerPrimaryStrategy("OpenSchemeRoute", RoomFruitMachine.class);
        MsgStrategyFactory.registerPrimaryStrategy("RechargeWelfareNoticeRouting", RechargeWelfare.class);
        MsgStrategyFactory.registerPrimaryStrategy("LotteryGiftRoute", RoomGiftTreasure.class);
        MsgStrategyFactory.registerPrimaryStrategy("AudioModeRoute", RoomAudioInfo.class);
        MsgStrategyFactory.registerPrimaryStrategy("LianmaiCommonV4Route", RoomMicChangeInfo.class);
        MsgStrategyFactory.registerPrimaryStrategy("videoMicTypeUpdateRoute", RoomMicModeUpdate.class);
        MsgStrategyFactory.registerPrimaryStrategy("LianmaiV4AutoUpRoute", RoomAutoMic.class);
        MsgStrategyFactory.registerPrimaryStrategy("RoomVibeChangeRoute", RoomVibe.class);
        MsgStrategyFactory.registerPrimaryStrategy("RoomBarrageRouting", RoomBossData.class);
        MsgStrategyFactory.registerPrimaryStrategy("RoomBossRouting", RoomBossData.class);
        MsgStrategyFactory.registerPrimaryStrategy("NewUserEnterRoomCard", CustomBean.class);
        MsgStrategyFactory.registerPrimaryStrategy("NewUserEnterRoomCardV3", CustomBean.class);
        MsgStrategyFactory.registerPrimaryStrategy("CallUserEnterRoomRoute", CallUserPushUserBO.class);
        MsgStrategyFactory.registerPrimaryStrategy("VideoRoomPkSilenceState", RoomSilenceState.class);
        MsgStrategyFactory.registerPrimaryStrategy("inviteUpMicAskFromAudio", RoomInviteUpMic.class);
        MsgStrategyFactory.registerPrimaryStrategy("inviteUpMicAskFromVideo", RoomInviteUpMic.class);
        MsgStrategyFactory.registerPrimaryStrategy("CallHiEnterRoomCard", RoomCallHiData.class);
        MsgStrategyFactory.registerPrimaryStrategy("ChatDisturbSiteRoute", ChatDisturbSiteData.class);
        MsgStrategyFactory.registerPrimaryStrategy("RoomWarningRoute", RoomWarningData.class);
        MsgStrategyFactory.registerPrimaryStrategy("enterTheLiveRoom", RoomEnterEvent.class);
        MsgStrategyFactory.registerPrimaryStrategy("RegionRoomScreenNotice", RoomDanmuInfo.class);
    }

    @Override
    public IRoomBasicMgr getRoomBasicMgr() {
        return mRoomBasicMgr;
    }

    @Override
    public IRoomSession getRoomSession() {
        return mRoomSession;
    }

    @Override
    public void onStart(IXService... deps) {
        // The base onStart runs first, before any field of this service is set.
        super.onStart(deps);
        Log.i(TAG, "RoomSvr init");

        mRoomSession = new RoomSession();
        mRoomBasicMgr = new RoomBasicMgr();
        // The manager gets its worker thread before the session is attached. The session attached
        // is the same object that getRoomSession returns, so the manager and other services share
        // one room state.
        mRoomBasicMgr.initWorkerThread();
        mRoomBasicMgr.attachSession(mRoomSession);

        // Routes are registered last, once the session and manager exist.
        registerEvent();
    }
}
