/*
 * Presenter behind the audio room's top bar, driving an IRoomTopView from the room session and
 * from EventBus events. init paints room info and runs a full refresh, but only once a session
 * exists, the room has been entered and a view is attached. It runs from both onCreate and
 * joinRoomSuccess, so whichever comes last paints the bar. Subscriber methods map each room or
 * connection event to one narrow view call. The follow and unfollow requests go through the user
 * service, and their outcome comes back later as an attention event rather than a return value.
 */
package com.jaldavia.room.audio.top;

import com.base.core.bean.IMChatRoomMember;
import com.base.core.im.custom.bean.RoomMessage;
import com.base.core.praise.PraiseEvent;
import com.jaldavia.core.service.SC;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.user.IUserService;
import com.dalvenix.core.log.L;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomTopPresenter extends RoomBasePresenter<IRoomTopView> {

    /**
     * Each guard returns silently. A presenter created before the room is entered does nothing
     * here and relies on joinRoomSuccess to call init again.
     */
    private void init() {
        if (mRoomSession == null) {
            return;
        }
        if (!mRoomSession.getRoomEnterInfo().isEnterRoom()) { //没进入房间
            return;
        }
        if (getView() == null) {
            return;
        }
        getView().showRoomInfo(getRoomInfo());
        getView().refreshAll();

    }

    @Override
    public void onCreate() {
        super.onCreate();
        init();
    }

    /**
     * Only sends the unfollow request for the room owner's uid. The button changes when
     * onAttentionSuccess later receives the result.
     */
    public void cancelAttention() {
        IUserService userSvr = SC.get(IUserService.class);
        userSvr.getMgr().unfollow(getRoomUid(), false);
    }

    /**
     * Sends the follow request with the owner's uid and nick from the cached room info. The view
     * updates through onAttentionSuccess.
     */
    public void doAttention() {
        IUserService userSvr = SC.get(IUserService.class);
        userSvr.getMgr().follow(getRoomUid(), getRoomInfo().getNick());
    }


    @Override
    protected void joinRoomSuccess() {
        init();
    }


    /**
     * Subscriber methods here are delivered on the main thread, so they can touch the view
     * directly. Each one returns first when no view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAddAdminSuccess(RoomEvent.OnAddAdminSuccess event) {
        L.info(TAG, "onAddAdminSuccess");
        if (getView() == null) {
            return;
        }
        getView().refreshAll();
    }


    /**
     * 关注状态变化
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttentionSuccess(PraiseEvent.OnAttentionSuccess event) {
        if (getView() == null) {
            return;
        }

        L.infoFormat(TAG, "onAttentionSuccess uid: %d", event.getUid());
        // Attention events for users other than the room owner are ignored, so follows made
        // elsewhere in the room do not change this bar.
        if (isRoomOwner(event.getUid())) {
            getView().updateAttention(event.getUid(), event.isAttention());
            // Events flagged as a status check only refresh the button. The local chat message
            // below is added only for a real follow action.
            if (!event.isCheckAttention()) {
                if (event.isAttention()) {
                    if (event.getUid() == getRoomUid()) {
                        // 房主有粉丝团且自己还不是团员时，以房主身份插入一条本地房间消息
                        if (getRoomOwnerInfo().isFanClubHead() && !getRoomEnterInfo().isRoomClubFan()) {
                            IMChatRoomMember member = new IMChatRoomMember();
                            member.setAccount("" + getRoomUid());
                            member.setAvatar(getRoomInfo().getAvatar());
                            member.setNick(getRoomInfo().getNick());
                            member.setNobleLevel(getRoomOwnerInfo().getNobleLevel());
                            member.setCharmLevel(getRoomOwnerInfo().getCharmLevel());
                            member.setExperLevel(getRoomOwnerInfo().getExperLevel());
                            member.setGuessRankColor(getRoomOwnerInfo().getGuessRankColor());
                            member.setMemberMedalName(getRoomOwnerInfo().getMemberMedalName());

                            member.setMemberMedalLevel(getRoomOwnerInfo().getMemberMedalLevel());
                            member.setMemberLevel(getRoomOwnerInfo().getMemberLevel());
                            member.setHeadFanClubId(getRoomOwnerInfo().getHeadFanClubId());
                            RoomMessage roomMessage = new RoomMessage();
                            roomMessage.setImChatRoomMember(member);
                            // The message is built locally with talk type 111 and goes straight to
                            // the talk controller, not through the chat server.
                            roomMessage.setTalkType(111);
                            roomMessage.setRoom_id(String.valueOf(getRoomId()));
                            // The current time in milliseconds serves as this message's local id.
                            roomMessage.setLocalId(String.valueOf(System.currentTimeMillis()));

                            mRoomBasicMgr.getTalkCtrl().addRoomMessage(roomMessage);
                        }
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossSwitchUpdate(RoomEvent.OnBossSwitchUpdate event) {
        if (getView() == null) {
            return;
        }
        getView().updateBossSeat();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGetUserListSuccess(RoomEvent.OnGetUserListSuccess event) {
        if (getView() == null) {
            return;
        }
        // The online count shown is the size of the returned member list. For example, 12 members
        // puts "12" in the bar.
        L.infoFormat(TAG, "onGetUserListSuccess count: %d", event.getMembers().size());
        getView().setOnlineNumber(event.getMembers().size());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerExitRoom(ConnectEvent.OnPlayerExitRoom event) {
        L.infoFormat(TAG, "onPlayerExitRoom count: %d", event.getExitType());
        if (getView() == null) {
            return;
        }
        getView().setOnlineNumber(event.getExitType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankUserMsg(ConnectEvent.OnRankUserMsg event) {
        L.info(TAG, "onRankUserMsg");
        if (getView() == null) {
            return;
        }
        getView().setRankUsers(event.getRankUsers());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRemoveAdminSuccess(RoomEvent.OnRemoveAdminSuccess event) {
        L.info(TAG, "onRemoveAdminSuccess");
        if (getView() == null) {
            return;
        }
        getView().refreshAll();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomInfoUpdate(RoomEvent.OnRoomInfoUpdate event) {
        L.info(TAG, "onRoomInfoUpdate");
        if (getView() == null) {
            return;
        }
        getRoomInfo().setRoomTag(getRoomInfo().getRoomTag());
        getView().updateOwnerInfo(getRoomInfo());
    }

    /**
     * Forwards the pushed count unchanged. The view itself ignores negative values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomOnlineNumberChange(RoomEvent.OnRoomOnlineNumberChange event) {
        if (getView() == null) {
            return;
        }
        getView().setOnlineNumber(event.getCount());
    }

    /**
     * Fan-club membership changes which button the view shows, so the view redraws the
     * follow/fan-club button.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateClubFan(RoomEvent.OnUpdateClubFan event) {
        if (getView() == null) {
            return;
        }
        getView().updateFanClub();
    }


}
