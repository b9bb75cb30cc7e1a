/*
 * Gives presenters shared room behavior. The constructor fetches the room manager and room session
 * from IRoomService. onCreate and the enter-success event both feed handleJoinResult, which reads
 * the session's RoomEnterInfo and calls at most one of the overridable hooks joinRoomSuccess,
 * onJoinRoomFail, onNeedPassword or closeRoomUI. The enter-failed event goes straight to
 * onJoinRoomFail with the event's own code and reason. Most other methods are queries that combine
 * session state (settings, chairs, video info, ticket, PK state) with the current user's uid from
 * IUserService; a few write session flags or send queries through the enter-room user config
 * controller.
 */
package com.jaldavia.room;

import android.content.Context;
import android.text.TextUtils;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.user.bean.UserInfo;
import com.base.core.utils.SystemScreenUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.LocalStorageManager;
import com.jaldavia.service.api.home.bean.TpGameRoute;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.VoiceRoomStyle;
import com.jaldavia.service.api.room.bean.LianMaiUser;
import com.jaldavia.service.api.room.bean.RoomExpandInfo;
import com.jaldavia.service.api.room.info.AudioPkInfo;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.MasterInfo;
import com.jaldavia.service.api.room.info.RoomEnterInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.room.info.RoomStateInfo;
import com.jaldavia.service.api.room.info.RoomVideoInfo;
import com.jaldavia.service.api.room.info.SettingInfo;
import com.jaldavia.service.api.room.info.VideoFunctionConfigInfo;
import com.jaldavia.service.api.room.info.VideoPkInfo;
import com.jaldavia.service.api.room.manager.IEnterRoomUserConfigCtrl;
import com.jaldavia.service.api.room.manager.IRoomBasicMgr;
import com.jaldavia.service.api.room.session.IRoomSession;
import com.jaldavia.service.api.room.session.RoomTicket;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.ui.mvp.BasePresenter;
import com.dalvenix.core.log.L;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import io.reactivex.annotations.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomBasePresenter<UIInterface> extends BasePresenter<UIInterface> {

    /**
     * Uses the runtime class name, so log lines from a subclass carry the subclass's name rather
     * than this base class.
     */
    protected String TAG = getClass().getName();
    protected IRoomBasicMgr mRoomBasicMgr;
    protected IRoomSession mRoomSession;

    /**
     * Both references are resolved once here; later methods dereference them without null checks,
     * except handleJoinResult, which tolerates a null session.
     */
    public RoomBasePresenter() {
        mRoomBasicMgr = SC.get(IRoomService.class).getRoomBasicMgr();
        mRoomSession = SC.get(IRoomService.class).getRoomSession();
    }

    @Override
    public void onCreate() {
        // Checks the join state immediately, so a room entry that finished before this presenter
        // was created still reaches the hooks.
        super.onCreate();
        handleJoinResult();
    }

    /**
     * Priority order: entered first, then failure only when errorCode > 0 and the message is
     * non-empty, then password required, then create required. For example, errorCode 3 with an
     * empty message skips the failure branch and can fall through to onNeedPassword; when no
     * condition holds, no hook is called.
     */
    private void handleJoinResult() {
        if (mRoomSession == null || mRoomSession.getRoomEnterInfo() == null) return;
        L.a(TAG, "doJoinRoomSuccess");
        if (mRoomSession.getRoomEnterInfo().isEnterRoom()) {
            joinRoomSuccess();
        } else if (mRoomSession.getRoomEnterInfo().getErrorCode() > 0
                && !TextUtils.isEmpty(mRoomSession.getRoomEnterInfo().getErrorMessage())) {
            onJoinRoomFail(mRoomSession.getRoomEnterInfo().getErrorCode(), mRoomSession.getRoomEnterInfo().getErrorMessage());
        } else if (mRoomSession.getRoomEnterInfo().isNeedPwd()) {
            onNeedPassword();
        } else if (mRoomSession.getRoomEnterInfo().isNeedCreate()) {
            L.m("chen", "closeRoomUI 2");
            closeRoomUI();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinFail(RoomEvent.OnEnterRoomFailed failed) {
        L.a(TAG, "onRoomJoinFail");
        // This failure path uses the event's code and reason rather than the session's; a null
        // event is ignored.
        if (failed == null) {
            return;
        }
        onJoinRoomFail(failed.getCode(), failed.getReason());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomJoinSuccess(RoomEvent.OnEnterRoomSuccess success) {
        L.a(TAG, "joinRoomSuccess");
        // Re-reads the session instead of the event, so the priority order in handleJoinResult
        // decides which hook runs.
        handleJoinResult();
    }

    /**
     * 获取进入房间错误，做相应的显示
     */
    protected void onJoinRoomFail(int code, String message) {
        // The base version only logs the code and message.
        L.o(TAG, "joinRoomFail code: %d, message: %s", code, message);
    }

    /**
     * This hook and the two below are empty here, so a subclass that does not override them has no
     * reaction to those join outcomes.
     */
    protected void onNeedPassword() {

    }

    /**
     * 进房业务正常结果，presenter需要重写
     */
    protected void joinRoomSuccess() {

    }

    protected void closeRoomUI() {

    }

    /**
     * 退出房间
     */
    public void leaveRoom() {
        // Leaves through the manager first, then calls the closeRoomUI hook, which does nothing
        // unless overridden.
        mRoomBasicMgr.leaveRoom();

        // 关闭房间界面
        closeRoomUI();
    }
    /*=====================================服务接口===================================================*/

    public String getUidStr() {
        return String.valueOf(getUid());
    }

    public long getUid() {
        // Walks service, profile and user info with no null checks; most self-checks below call
        // this, so a missing profile makes all of them throw.
        return SC.get(IUserService.class).getProfile().getUserInfo().getUid();
    }

    public ChairPlayer findChairPlayer(long uid) {
        return mRoomBasicMgr.getChairCtrl().getChairPlayerByUid(uid);
    }

    public ChairPlayer findChairPosition(int position) {
        // Subtracts one before the lookup: position 1 reads chair index 0.
        return mRoomBasicMgr.getChairCtrl().getChairPlayer(position - 1);
    }

    public boolean isOnMic(String uid) {
        // Converts with JavaUtil.toLong, then applies the same chair check as the long overload.
        return isOnMic(JavaUtil.toLong(uid));
    }

    public boolean isOnMic(long uid) {
        return mRoomBasicMgr.getChairCtrl().isOnChair(uid);
    }

    public int getRtcType() {
        return mRoomSession.getRoomInfo().getRtcType();
    }

    public boolean isTrtcRoom() {
        // True only for RTC type 2; any other value, including 0, gives false.
        return getRtcType() == 2;
    }

    public int getLocalRtcType() {
        return mRoomBasicMgr.getVideoCtrl().getLocalRtcType();
    }

    public boolean isAdmin(long uid) {
        return getSettingInfo().isRoomAdmin(uid);
    }

    public boolean isAdmin(String uid) {
        return getSettingInfo().isRoomAdmin(JavaUtil.toLong(uid));
    }

    private SettingInfo getSettingInfo() {
        return mRoomSession.getSettingInfo();
    }

    public boolean isGuildAdmin(long uid) {
        return getSettingInfo().isGuildAdmin(uid);
    }

    public boolean isOfficialAdmin(long uid) {
        return getSettingInfo().isOfficialAdmin(uid);
    }

    public boolean isRoomHost(long uid) {
        return getSettingInfo().isHost(uid);
    }

    public boolean isRoomOwner(String uid) {
        // Compares decimal text, so "7" matches owner 7 but "007" or " 7" does not.
        return String.valueOf(getRoomUid()).equals(uid);
    }

    public boolean isRoomOwner(long uid) {
        return getRoomUid() == uid;
    }

    public boolean isRoomOwner() {
        return getRoomUid() == getUid();
    }

    public boolean isSelfRoomAccompany() {
        return isRoomAccompany(getUid());
    }

    public boolean isRoomAccompany(long uid) {
        return getSettingInfo().isRoomAccompany(uid);
    }

    public boolean isOnHost(long uid) {
        // True exactly when the chair controller reports index -1 for the uid; the no-argument
        // overload checks the current user.
        int position = findPlayerPositionByChair(uid);
        return position == -1;
    }

    public boolean isOnHost() {
        int position = findPlayerPositionByChair(getUid());
        return position == -1;
    }


    public int getBossSwitch() {
        return getRoomInfo().getBossSwitch();
    }

    public boolean isBossSeatOpen() {
        // The boss seat counts as open only when the switch value is 1.
        return getBossSwitch() == 1;
    }

    public boolean isSelfOnBossMic() {
        return getBossUid() == getUid();
    }

    public long getBossUid() {
        // Returns 0 when the enter info has no boss info.
        return getRoomEnterInfo().getBossInfo() != null ? getRoomEnterInfo().getBossInfo().getUid() : 0;
    }

    public boolean isSelfOnMic() {
        // Counts both the boss seat and the regular chairs.
        return isSelfOnBossMic() || isOnMic(getUid());
    }

    public boolean isSelfBossVideoMic() {
        return isSelfOnBossMic() && isBossVideo();
    }

    public boolean isBossVideo() {
        // Requires boss info to be present and its mic type to be 1.
        return getRoomEnterInfo().getBossInfo() != null &&
                getRoomEnterInfo().getBossInfo().getUserMicType() == 1;
    }

    public int findPlayerPositionByChair(long uid) {
        return mRoomBasicMgr.getChairCtrl().getChairIndexByUid(uid);
    }

    public int findSelfPositionByChair() {
        return mRoomBasicMgr.getChairCtrl().getChairIndexByUid(getUid());
    }

    public boolean isSelfHost() {
        return getSettingInfo().isHost(getUid());
    }

    public boolean isSelfOfficialAdmin() {
        return isOfficialAdmin(getUid());
    }

    public boolean isSelfGuildAdmin() {
        return isGuildAdmin(getUid());
    }

    public boolean isSelfAdmin() {
        return getSettingInfo().isSelfAdmin();
    }

    public boolean isFirstFrame(long uid) {
        return mRoomSession.getRoomVideoInfo().isVideoFrame(uid);
    }

    public UserInfo getRoomOwnerInfo() {
        return mRoomSession.getUserInfo();
    }

    public RoomTicket getRoomTicKet() {
        return mRoomSession.getRoomTicket();
    }

    public boolean isCountdown(int roomType) {
        return mRoomSession.getChairsInfo().isStartTime(roomType);
    }

    //语音房的样式
    public VoiceRoomStyle getAudioRoomStyle() {
        return getRoomStateInfo().getVoiceRoomStyle();
    }

    public void setAudioRoomStyle(VoiceRoomStyle voiceRoomStyle) {
        // Writes into the session's RoomStateInfo, so later getAudioRoomStyle calls return the new
        // style.
        getRoomStateInfo().setVoiceRoomStyle(voiceRoomStyle);
    }

    //判断是否为视频的固定模式 例如1v1、1v4等
    public boolean isLiveMoreMode() {
        // Mic type thresholds: below 2 is the default mode, exactly 2 is 1v1, above 2 is
        // multi-person, and 5 is 1v4. A value of 2 makes isLiveMoreMode and isLianMic1v1 true
        // while isLiveMoreCountMode is false; a value of 5 makes isLiveMoreMode,
        // isLiveMoreCountMode and isLianMai1v4 all true.
        return getVideoInfo().getMicType() >= 2;
    }

    //判断是否为多人视频模式
    public boolean isLiveMoreCountMode() {
        return getVideoInfo().getMicType() > 2;
    }

    //判断是否为视频默认模式
    public boolean isDefaultMode() {
        return getVideoInfo().getMicType() < 2;
    }

    //判断是否为1v4模式
    public boolean isLianMai1v4() {
        return getVideoInfo().getMicType() == 5;
    }

    //判断是否为1v1模式
    public boolean isLianMic1v1() {
        return getVideoInfo().getMicType() == 2;
    }

    //是否处于连麦观众席
    public boolean isInGuestList() {
        // Linear scan matching uid only, with no type filter; the list is iterated directly and
        // must not be null.
        List<LianMaiUser> liveGuests = getVideoInfo().getLiveGuests();
        for (LianMaiUser user : liveGuests) {
            if (user.getUid() == getUid()) {
                return true;
            }
        }
        return false;
    }

    //获取自己的直播连麦信息
    public LianMaiUser getSelfLianMaiUser() {
        // Only an entry for the current user with type 1 counts, and the first such entry is
        // returned, or null. isInVideoLianMai applies the same test but returns a boolean.
        List<LianMaiUser> liveLianMaiList = getVideoInfo().getLiveLianMaiList();
        for (LianMaiUser user : liveLianMaiList) {
            if (user.getUid() == getUid() && user.getType() == 1) {
                return user;
            }
        }
        return null;
    }

    //获取当前的连麦用户
    public LianMaiUser getLianMaiUser(long uid) {
        // Returns the first entry with the given uid regardless of type, or null when there is
        // none.
        List<LianMaiUser> liveLianMaiList = getVideoInfo().getLiveLianMaiList();
        for (LianMaiUser user : liveLianMaiList) {
            if (user.getUid() == uid) {
                return user;
            }
        }
        return null;
    }

    //自己是否处于视频连麦中
    public boolean isInVideoLianMai() {
        List<LianMaiUser> liveLianMaiList = getVideoInfo().getLiveLianMaiList();
        for (LianMaiUser user : liveLianMaiList) {
            if (user.getUid() == getUid() && user.getType() == 1) {
                return true;
            }
        }
        return false;
    }

    public boolean isWaiting() {
        // False when the enter info has no v2 room state.
        if (getRoomEnterInfo().getRoomStateV2() != null) {
            return getRoomEnterInfo().getRoomStateV2().getHasWaitingLianMai();
        }
        return false;

    }

    public String getGameId() {
        TpGameRoute gameInfo = getRoomGameInfo();
        if (!Objects.isNull(gameInfo)) {
            String gameId = gameInfo.getGameId();
            // An empty id is only logged and is still returned; null comes back only when there is
            // no game route.
            if (TextUtils.isEmpty(gameId)) {
                L.f(TAG, "gameId is null");
            }
            return gameId;
        }
        return null;
    }

    /**
     * 是否开启Sud游戏
     *
     * @return 是否开启SUD游戏
     */
    public boolean isSudGame() {
        TpGameRoute roomGameInfo = getRoomGameInfo();
        if (Objects.nonNull(roomGameInfo)) {
            return roomGameInfo.isSudGame();
        }
        return false;
    }

    protected boolean isSudGameCaptain() {
        // Requires a game route and the current uid to equal its captain uid.
        return getRoomGameInfo() != null && getUid() == getRoomGameInfo().getSudGameCaptainUid();
    }

    /**
     * 是否可以开启游戏
     *
     * @return true可以游戏，false不可以游戏
     */
    public boolean hadOpenFunGamePermission() {
        // Owner or room admin qualify here. hasOpenSudGamePermission additionally requires
        // isOnHost, and accepts owner or host.
        return isRoomOwner() || isSelfAdmin();
    }

    public boolean hasOpenSudGamePermission() {
        return isOnHost() && (isRoomOwner() || isSelfHost());
    }

    public RoomStateInfo getRoomStateInfo() {
        return mRoomSession.getRoomStateInfo();
    }

    public AudioPkInfo getAudioPkInfo() {
        return mRoomSession.getAudioPkInfo();
    }

    public VideoPkInfo getVideoPkInfo() {
        return mRoomSession.getVideoPkInfo();
    }

    public VideoFunctionConfigInfo getVideoFuncConfigInfo() {
        return mRoomSession.getVideoFunctionConfigInfo();
    }

    public MasterInfo getMasterInfo() {
        return mRoomSession.getMasterInfo();
    }

    public RoomInfo getRoomInfo() {
        return mRoomSession.getRoomInfo();
    }

    public List<ChairPlayer> getChairsList() {
        return mRoomSession.getChairsInfo().getChairBeans();
    }

    public TpGameRoute getRoomGameInfo() {
        return getRoomStateInfo().getRoomGameInfo();
    }

    public List<IMChatRoomMember> getUserList() {
        return mRoomSession.getUserListInfo().getUserList();
    }

    public RoomVideoInfo getVideoInfo() {
        return mRoomSession.getRoomVideoInfo();
    }

    /**
     * Results follow chair-list order. Null chairs, queues and members are skipped, and a null
     * chair list yields an empty list rather than null.
     */
    public List<Long> getMicUidList() {
        List<ChairPlayer> chairsList = getChairsList();
        List<Long> micList = new ArrayList<>();
        if (chairsList == null) return micList;
        for (ChairPlayer chair : chairsList) {
            if (chair == null) continue;
            ChairPlayer.RoomQueue roomQueue = chair.getRoomQueue();
            if (roomQueue == null) continue;
            IMChatRoomMember member = roomQueue.getMember();
            if (member == null) continue;
            micList.add(member.getUid());
        }

        return micList;
    }

    public boolean isShowFollow() {
        return mRoomSession.getRoomEnterInfo().isShowFollow();
    }

    public void setIsShowFollow(boolean show) {
        // Stores the flag in RoomEnterInfo, where isShowFollow reads it back.
        mRoomSession.getRoomEnterInfo().setIsShowFollow(show);
    }

    public RoomEnterInfo getRoomEnterInfo() {
        return mRoomSession.getRoomEnterInfo();
    }

    public void getEnterRoomExpandInfo() {
        // Sends the expand-info query for getRoomId; does nothing when the controller is absent
        // and returns nothing to the caller.
        IEnterRoomUserConfigCtrl mgr = mRoomBasicMgr.getEnterRoomUserConfigCtrl();
        if (mgr != null) {
            mgr.queryRoomExpandInfo(getRoomId());
        }
    }

    public void handleRoomExpandInfo(Context context, @NonNull RoomExpandInfo roomExpandInfo) {
        // A null isScreenshot leaves the window flag untouched. Otherwise the window is made
        // secure when screenshots are disallowed, except for the owner or when isOnHost is true.
        // For example, with isScreenshot false a plain viewer gets setWindowSecure(context, true)
        // while the owner gets false.
        Boolean isScreenshot = roomExpandInfo.isScreenshot();
        if (isScreenshot != null) {
            // 是否禁止截屏投屏
            boolean isForbidScreenshot = !isScreenshot;
            if (isRoomOwner() || isOnHost()) {
                isForbidScreenshot = false;
            }
            // 更新支持截屏状态
            SystemScreenUtils.INSTANCE.setWindowSecure(context, isForbidScreenshot);
        }
    }

    public void queryOnMicUserCPInfo() {
        // Builds the same uid list as getMicUidList and sends the couple-info query only when at
        // least one uid was found.
        List<ChairPlayer> chairsList = getChairsList();
        List<Long> micList = new ArrayList<>();
        if (chairsList == null) return;
        for (ChairPlayer chair : chairsList) {
            if (chair == null) continue;
            ChairPlayer.RoomQueue roomQueue = chair.getRoomQueue();
            if (roomQueue == null) continue;
            IMChatRoomMember member = roomQueue.getMember();
            if (member == null) continue;
            micList.add(member.getUid());
        }

        if (micList.size() > 0) {
            IEnterRoomUserConfigCtrl mgr = mRoomBasicMgr.getEnterRoomUserConfigCtrl();
            if (mgr != null) {
                mgr.queryOnMicCoupleInfo(micList);
            }
        }
    }

    public void getOnlineUserList() {
        // Only users passing isOnHost, ownership or admin send the query. The stored flag defaults
        // to false when never set, so the second argument is then true.
        if (isOnHost() || isRoomOwner() || isSelfAdmin()) {
            IEnterRoomUserConfigCtrl mgr = mRoomBasicMgr.getEnterRoomUserConfigCtrl();
            if (mgr != null) {
                boolean isNotify = LocalStorageManager.INSTANCE.getBoolean("keyMessageNotifyHint", false);
                mgr.queryOnlineUserList(getRoomId(), !isNotify);
            }
        }
    }

    public long getRoomId() {
        // Prefers the ticket's room id when positive. A ticket id of 0 falls back to the room
        // info, so ticket 0 with room info 1001 gives 1001. getRoomUid applies the same rule to
        // the owner uid.
        if (mRoomSession.getRoomTicket().getRoomId() > 0) {
            return mRoomSession.getRoomTicket().getRoomId();
        }
        return getRoomInfo().getRoomId();
    }

    public long getRoomUid() {
        if (mRoomSession.getRoomTicket().getRoomUid() > 0) {
            return mRoomSession.getRoomTicket().getRoomUid();
        }
        return getRoomInfo().getUid();
    }

    public boolean isEnterRoom() {
        return mRoomSession.getRoomEnterInfo().isEnterRoom();
    }

    public boolean isVideoRoom() {
        return mRoomSession.getRoomInfo().isVideoRoom();
    }

    public boolean isMe(String uid) {
        // Objects.equals gives false for a null uid instead of throwing; the comparison is on
        // decimal text.
        return Objects.equals(uid, String.valueOf(getUid()));
    }

    public boolean isMe(long uid) {
        return uid == getUid();
    }

    public boolean isSelf(long uid) {
        // Same test as isMe(long).
        return uid == getUid();
    }

    public void switchRole(boolean isAnchor) {
        mRoomBasicMgr.getVideoCtrl().switchRole(isAnchor);
    }

    /**
     * 当前用户上视频麦
     */
    public boolean isVideoSelfOnMic() {
        List<LianMaiUser> liveLianMaiList = getVideoInfo().getLiveLianMaiList();
        for (LianMaiUser user : liveLianMaiList) {
            if (user.getUid() == getUid()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 是否是房主、管理员、上麦的主持人、公会管理员或官方管理员
     */
    public boolean isRoomPermission() {
        // Host rights count only together with isOnHost; owner, admin, guild admin and official
        // admin each count on their own.
        return isRoomOwner() || isSelfAdmin() || (isSelfHost() && isOnHost())
                || isSelfGuildAdmin() || isSelfOfficialAdmin();
    }

    /**
     * 是否为主播 视频房取决于是否房主或在视频麦上，语音房取决于是否在麦上
     */
    public boolean isAnchor() {
        // In a video room the owner always counts as anchor, and others need ifAnchor 1 plus any
        // entry in the video mic list. In a voice room the owner gets no exemption and needs
        // ifAnchor 1 plus a boss or chair seat.
        if (isVideoRoom()) {
            return isRoomOwner() || (getRoomInfo().getIfAnchor() == 1 && isVideoSelfOnMic());
        } else {
            return getRoomInfo().getIfAnchor() == 1 && isSelfOnMic();
        }
    }

    /**
     * 是否开启视频PK
     */
    public boolean isVideoPkRunning() {
        // Null-checks the video PK info. isAudioPkRunning expects non-null audio PK info and
        // treats states 4 and 5 as running.
        return getVideoPkInfo() != null && getVideoPkInfo().isPkRunning();
    }

    /**
     * 是否开启语音PK
     */
    public boolean isAudioPkRunning() {
        return getAudioPkInfo().getState() == 4 || getAudioPkInfo().getState() == 5;
    }


}
