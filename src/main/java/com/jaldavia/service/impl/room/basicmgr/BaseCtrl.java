/*
 * Abstract base for room controllers. It holds the current RoomSession and a WorkerHandler, and
 * pushes both down a tree of child controllers registered with addChild, so setting them on a root
 * controller reaches every descendant. Most getters read room, master, setting and user data
 * straight from that session, while the caller's own uid and token come from the IUserService
 * profile. removeUserVideo and switchRole turn those reads into calls on ILiveService. The session
 * getters dereference roomSession, so setRoomSession has to come before them.
 */
package com.jaldavia.service.impl.room.basicmgr;

import com.base.core.user.bean.UserInfo;
import com.jaldavia.core.service.SC;
import com.jaldavia.service.api.live.ILiveService;
import com.jaldavia.service.api.room.info.MasterInfo;
import com.jaldavia.service.api.room.info.RoomEnterInfo;
import com.jaldavia.service.api.room.info.RoomIMInfo;
import com.jaldavia.service.api.room.info.RoomInfo;
import com.jaldavia.service.api.user.IUserService;
import com.jaldavia.service.impl.room.RoomSession;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.WorkerHandler;

import java.util.HashMap;
import java.util.Map;

public abstract class BaseCtrl {

    /**
     * Public and non-final, set to this base class's simple name, so log lines from subclasses
     * carry it unless a subclass assigns its own value.
     */
    public String tag = BaseCtrl.class.getSimpleName();
    protected RoomSession roomSession;

    private WorkerHandler workerHandler;
    /**
     * Keyed by each child's runtime class, so adding a second child of the same class replaces the
     * first. The map is created lazily on the first addChild, so null means no children.
     */
    private Map<Class<? extends BaseCtrl>, BaseCtrl> childCtrls;

    public BaseCtrl() {
        // Every instance, subclasses included, registers itself with CoreUtils here, before any
        // subclass field initialiser or constructor body runs.
        CoreUtils.register(this);
    }


    /**
     * Creates the map on first use and stores the child under its concrete class.
     */
    public synchronized void addChild(BaseCtrl baseBusiness) {
        if (childCtrls == null) {
            childCtrls = new HashMap<>();
        }
        childCtrls.put(baseBusiness.getClass(), baseBusiness);
    }


    /**
     * Empty by default; a subclass may override it to react to room IM data.
     */
    public void onIMInfo(RoomIMInfo roomIMInfo) {
    }

    public RoomEnterInfo getEnterInfo() {
        return roomSession.getRoomEnterInfo();
    }

    public WorkerHandler getWorkerHandler() {
        return workerHandler;
    }

    public MasterInfo getMasterInfo() {
        return roomSession.getMasterInfo();
    }

    public long getRoomId() {
        // Prefers a positive room id from the room ticket and otherwise falls back to RoomInfo;
        // for example, a ticket id of 0 with a RoomInfo id of 812 returns 812.
        if (roomSession.getRoomTicket().getRoomId() > 0) {
            return roomSession.getRoomTicket().getRoomId();
        }
        return getRoomInfo().getRoomId();
    }

    public RoomInfo getRoomInfo() {
        return roomSession.getRoomInfo();
    }

    public UserInfo getUserInfo() {
        return roomSession.getUserInfo();
    }

    public RoomSession getRoomSession() {
        return roomSession;
    }

    public long getOwnerUid() {
        return getRoomInfo().getUid();
    }

    public String getToken() {
        // The token and uid come from the signed-in account in IUserService, not from roomSession,
        // so they don't depend on setRoomSession having run.
        return SC.get(IUserService.class).getProfile().getUserAccount().getToken();
    }

    public long getMyUid() {
        return SC.get(IUserService.class).getProfile().getUserAccount().getUid();
    }

    public String getMyUidString() {
        return String.valueOf(getMyUid());
    }

    /**
     * Compares against the RoomInfo uid, the same value that getOwnerUid returns.
     */
    public boolean isOwner(long uid) {
        return roomSession.getRoomInfo().getUid() == uid;
    }

    public boolean isSelfAdmin() {
        return roomSession.getSettingInfo().isSelfAdmin();
    }

    public boolean isSelfRoomOwner() {
        return getOwnerUid() == getMyUid();
    }


    /**
     * Walks the children and lets each release its own subtree; the base class does nothing for
     * itself.
     */
    public void release() {
        if (childCtrls == null) {
            return;
        }
        for (Map.Entry<Class<? extends BaseCtrl>, BaseCtrl> entry : childCtrls.entrySet()) {
            BaseCtrl controller = entry.getValue();
            controller.release();
        }
    }

    /**
     * Stores the handler, then recurses so that every descendant receives the same instance.
     */
    public void setWorkerHandler(WorkerHandler workerHandler) {
        this.workerHandler = workerHandler;
        if (childCtrls == null) {
            return;
        }
        for (Map.Entry<Class<? extends BaseCtrl>, BaseCtrl> entry : childCtrls.entrySet()) {
            BaseCtrl controller = entry.getValue();
            controller.setWorkerHandler(workerHandler);
        }
    }

    /**
     * Same propagation as setWorkerHandler: each descendant ends up sharing this session.
     */
    public void setRoomSession(RoomSession roomSession) {
        this.roomSession = roomSession;
        if (childCtrls == null) {
            return;
        }
        for (Map.Entry<Class<? extends BaseCtrl>, BaseCtrl> entry : childCtrls.entrySet()) {
            BaseCtrl controller = entry.getValue();
            controller.setRoomSession(roomSession);
        }
    }


    /**
     * Non-positive uids are ignored. For the local user it turns the live role off (subject to
     * switchRole's owner rule), removes local video and marks the session as having no local
     * video. For anyone else it removes their remote view and mutes their audio. When the uid is
     * the room owner and the room's RTC type is 2, neither branch does anything.
     */
    public void removeUserVideo(long uid) {
        if (uid <= 0) {
            return;
        }

        if (uid == getMyUid()) {
            if (isOwner(uid)) {
                if (roomSession.getRoomInfo().getRtcType() != 2) {
                    switchRole(false);
                    SC.get(ILiveService.class).removeLocalVideo();
                    roomSession.getRoomVideoInfo().setLocalVideo(false);
                }
            } else {
                switchRole(false);
                SC.get(ILiveService.class).removeLocalVideo();
                roomSession.getRoomVideoInfo().setLocalVideo(false);
            }
        } else {
            if (isOwner(uid)) {
                if (roomSession.getRoomInfo().getRtcType() != 2) {
                    // removeRemoteVideo gets the uid narrowed to int, which keeps only its low 32
                    // bits, while muteRemoteAudioStream gets the full long.
                    SC.get(ILiveService.class).removeRemoteVideo(((int) uid), true);
                    SC.get(ILiveService.class).muteRemoteAudioStream(uid, true);
                }
            } else {
                SC.get(ILiveService.class).removeRemoteVideo(((int) uid), true);
                SC.get(ILiveService.class).muteRemoteAudioStream(uid, true);
            }
        }
    }

    /**
     * If the master is the room owner and the room is a video room, the role is switched with true
     * whatever state is passed. So removeUserVideo's switchRole(false) does not drop that owner's
     * role. In every other case, state (even null) is passed through unchanged.
     */
    public void switchRole(Boolean state) {
        L.info(tag, "switchRole state: " + state + ", isRoomOwner: " + roomSession.getMasterInfo().isRoomOwner());
        if (roomSession.getMasterInfo().isRoomOwner() && getRoomSession().getRoomInfo().isVideoRoom()) {
            SC.get(ILiveService.class).switchRole(true);
        } else {
            SC.get(ILiveService.class).switchRole(state);
        }
    }

}
