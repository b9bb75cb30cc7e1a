/*
 * Builds and runs the moderation menu for a room's owner seat, and reacts to room events for the
 * owner bar view. A tap on the seat fills mItems with type codes mapped to labels, chosen by the
 * caller's role, and turns them into popup buttons. Some codes act at once. Others make the view
 * show a confirmation dialog, whose OK calls continueOperate with the same uid and code. Info-card
 * choices arrive as RoomInfoCardAction events and reuse the same codes and confirmation path.
 * Main-thread EventBus handlers keep the view's buttons, music flag and invite hint in step with
 * chair and room changes.
 */
package com.jaldavia.room.audio.owner;

import android.util.SparseArray;

import com.base.core.BaseApp;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.room.event.RoomInfoCardAction;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.LogRoomMicInfoAction;
import com.jaldavia.service.api.app.log.LogUserInfo;
import com.jaldavia.service.api.app.log.RoomCommonAction;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.manager.IEnterRoomUserConfigCtrl;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.pelridor.erban.libcommon.widget.ButtonItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomOwnerPresenter extends RoomBasePresenter<IOwnerView> {

    /**
     * Menu codes mapped to labels for the menu being built. It is created lazily by clearMenuItems
     * and kept sorted by key, so entries show in ascending code order, not in the order they are
     * appended.
     */
    private SparseArray<String> mItems;

    /**
     * Tells the view the room is entered, but only when the session reports entry and a view is
     * attached. It is called from both onCreate and joinRoomSuccess, so whichever happens last
     * triggers the refresh; it may fire twice when both find the room entered.
     */
    private void init() {
        if (mRoomSession == null || !mRoomSession.getRoomEnterInfo().isEnterRoom()) {
            return;
        }
        IOwnerView view = getView();
        if (view == null) {
            return;
        }
        view.onRoomEntered();
    }

    @Override
    protected void joinRoomSuccess() {
        this.init();
    }

    // <----------------------------- 点击头像 --------------------------------------------->
    private void addBlackList(long uid) {
        // 房主可以，管理可以，主持不行
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getSettingCtrl().addToBlackList(String.valueOf(uid));
        }
    }

    private void addAdmin(long uid) {
        // 必须是房主才可以添加管理员
        if (isRoomOwner()) {
            mRoomBasicMgr.getSettingCtrl().addRoomManager(String.valueOf(uid));
        }
    }

    /**
     * Grants role code 2, the same code removeHost revokes. Unlike the neighbouring actions there
     * is no role check here, so the callers decide who is offered it; onAvatarClicked adds code 19
     * only for the owner.
     */
    private void addHost(long uid) {
        // 只要管理权限的都可以加/去主持
        mRoomBasicMgr.getSettingCtrl().addUserRole(uid, 2);
    }

    /**
     * Both chair toggles pass -1 as the position, as do menu codes 4 and 5; the info-card path
     * passes the target's chair position instead.
     */
    private void unlockChair(int position) {
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getChairCtrl().setChairOpen(false, position);
        }
    }

    private void lockChair(int position) {
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getChairCtrl().setChairOpen(true, position);
        }
    }

    /**
     * Uses position -1 rather than looking up the chair, unlike code 16 in continueOperate, which
     * passes the position it finds.
     */
    private void kickFromRoom(long uid) {
        // 房主可以，管理可以，主持不行
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getChairCtrl().kickOffChair(uid, getRoomId(), -1);
        }
    }

    /**
     * Leaves the caller's own chair with position -1; menu code 16 reaches this only when the
     * tapped seat holds the caller.
     */
    private void takeMic() {
        mRoomBasicMgr.getChairCtrl().leaveChair(getRoomId(), -1, getUid());
    }

    /**
     * Asks listeners to reload the room's expanded info, then seats the caller with position -1.
     * Used when the owner seat is empty and the caller is owner or host, and by menu code 15.
     */
    private void refreshExpandInfo() {
        CoreUtils.send(new RoomEvent.OnRefreshRoomExpandInfoEvent());
        mRoomBasicMgr.getChairCtrl().sitChair(getUid(), -1);
    }

    private void removeAdmin(long uid) {
        // 必须是房主才可以删除管理员
        if (isRoomOwner()) {
            mRoomBasicMgr.getSettingCtrl().removeRoomManager(String.valueOf(uid));
        }
    }

    /**
     * Unlike the other guarded actions, a caller without owner or admin rights gets a toast
     * instead of nothing happening.
     */
    private void muteUser(long uid) {
        // 房主可以，管理可以，主持不行
        if (isRoomOwner() || isSelfAdmin()) {
            mRoomBasicMgr.getChairCtrl().mutePlayer(uid, true);
        } else {
            BellToast.showToast(ResUtils.getText(R.string.w2));
        }
    }

    /**
     * Must run before any mItems.append call, because it creates the array on first use;
     * onAvatarClicked calls it first for that reason.
     */
    private void clearMenuItems() {
        if (mItems == null) {
            mItems = new SparseArray<>();
        } else {
            mItems.clear();
        }
    }

    /**
     * Turns mItems into popup buttons in key order. Each button's action captures its code and uid
     * and dispatches on the code when tapped, so the chair name in confirmation texts is looked up
     * at tap time, not when the menu is built.
     */
    private void showMemberMenu(long uid) {
        if (mItems == null) {
            return;
        }
        // An empty menu shows no popup at all, rather than one holding only the view's extra
        // button.
        if (mItems.size() <= 0) {
            return;
        }
        int size = mItems.size();
        List<ButtonItem> items = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String itemName = mItems.valueAt(i);
            int type = mItems.keyAt(i);
            items.add(new ButtonItem(itemName, () -> {
                // Codes 2, 8, 9, 10 and 11 only open a confirmation naming the target's chair; the
                // action itself runs later in continueOperate if the user confirms.
                if (type == 2) {
                    Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
                    confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.b3, oo));
                } else if (type == 8) {
                    Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
                    confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.O1, oo));
                } else if (type == 1) {
                    CoreUtils.send(new RoomAction.OnShowUserInfo(uid));
                } else if (type == 16) {
                    // Here code 16 acts on the caller's own seat directly, whereas in
                    // continueOperate the same code kicks another user off their chair.
                    takeMic();
                } else if (type == 10) {
                    Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
                    confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.I, oo));
                } else if (type == 11) {
                    Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
                    confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.d3, oo));
                } else if (type == 9) {
                    Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
                    confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.G, oo));
                } else if (type == 4) {
                    // Codes 4 and 5 apply to position -1, not to the tapped user's chair.
                    lockChair(-1);
                } else if (type == 5) {
                    unlockChair(-1);
                } else if (type == 15) {
                    refreshExpandInfo();
                } else if (type == 12) {
                    // Code 12 uses a fixed text with no chair name; once confirmed, it makes uid
                    // leave their chair.
                    confirmOperate(uid, type, ResUtils.getText(R.string.B0));
                } else if (type == 19) {
                    addHost(uid);
                } else if (type == 20) {
                    // Code 20 is confirmed by the view's own dialog, which calls removeHost on OK.
                    if (getView() == null) return;
                    getView().showRemoveHostDialog(uid);
                } else if (type == 0) {
                    CoreUtils.send(new RoomAction.OnShowGiftView(uid));
                }
            }));
        }
        IOwnerView view = getView();
        if (view != null) {
            view.showPopupMenu(items, -1);
        }
    }

    private void showMemberInfo(long uid) {
        IOwnerView view = getView();
        if (view == null) {
            return;
        }
        view.showUserInfoDialog2(uid);
    }

    /**
     * Only shows the dialog; nothing runs unless the view calls continueOperate back with the same
     * uid and type.
     */
    private void confirmOperate(long uid, int type, String content) {
        IOwnerView view = getView();
        if (view == null) {
            return;
        }
        view.showConfirmDialog(uid, type, content);
    }

    /**
     * Second half of the confirmation round trip, called from the view's OK button. Codes map to 8
     * mute, 10 add admin, 11 remove admin, 9 blacklist, 2 kick from room, plus 16 and 12 below;
     * any other code does nothing.
     */
    public void continueOperate(long uid, int type) {
        if (type == 8) {
            muteUser(uid);
        } else if (type == 10) {
            addAdmin(uid);
        } else if (type == 11) {
            removeAdmin(uid);
        } else if (type == 9) {
            addBlackList(uid);
        } else if (type == 2) {
            kickFromRoom(uid);
        } else if (type == 16) {
            // Kicks the user off the chair found for them, where the seat-menu path for code 16
            // works on the caller's own seat instead.
            int position = findPlayerPositionByChair(uid);
            if (position >= -1) {
                mRoomBasicMgr.getChairCtrl().kickOffChair(uid, getRoomId(), position);
            }
        } else if (type == 12) {
            // Makes uid leave the chair found for them, then logs the action with that position,
            // looking it up a second time.
            mRoomBasicMgr.getChairCtrl().leaveChair(getRoomId(), findPlayerPositionByChair(uid), uid);
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomMicInfoAction("22", new LogUserInfo(uid, ""), findPlayerPositionByChair(uid))));
        }
    }

    /**
     * Player bean for the owner seat; it may be null, and mRoomSession must be set before calling.
     */
    public ChairPlayer getRoomOwner() {
        return mRoomSession.getChairsInfo().getOwnerBean();
    }

    /**
     * Builds the menu for a tap on the owner seat, choosing entries by who is tapping. For
     * example, the owner tapping a seated user who is neither admin nor host appends 0, 1, 8, 2,
     * 9, 10 and 19, and the popup lists them as 0, 1, 2, 8, 9, 10, 19 because the array stays
     * sorted.
     */
    public void onAvatarClicked() {
        clearMenuItems();
        ChairPlayer owner = getRoomOwner();
        // An empty seat, or one with no member, lets owners and hosts sit down instead of showing
        // a menu; everyone else gets a toast.
        if (owner == null || owner.getRoomQueue() == null || owner.getRoomQueue().getMember() == null) {
            if (isRoomOwner() || isSelfHost()) {
                refreshExpandInfo();
            } else {
                BellToast.showToast(ResUtils.getText(R.string.V5));
            }
            return;
        }
        IMChatRoomMember member = owner.getRoomQueue().getMember();
        // Own seat offers only profile (1) and leave seat (16); showMemberMenu gets getUid()
        // because the member is the caller.
        if (isMe(member.getUid())) {
            // 点击自己的资料
            mItems.append(1, BaseApp.gContext.getResources().getString(R.string.u));
            mItems.append(16, BaseApp.gContext.getResources().getString(R.string.i));
            showMemberMenu(getUid());
            return;
        }
        if (isRoomOwner()) {
            // 点击他人的资料 --- 麦上用户
            mItems.append(0, BaseApp.gContext.getResources().getString(R.string.o));
            mItems.append(1, BaseApp.gContext.getResources().getString(R.string.u));
            mItems.append(8, BaseApp.gContext.getResources().getString(R.string.j));
            mItems.append(2, BaseApp.gContext.getResources().getString(R.string.p));
            mItems.append(9, BaseApp.gContext.getResources().getString(R.string.d));
            // Admin status is checked by account string and host status by uid, so each role
            // offers either an add or a remove entry, never both.
            if (isAdmin(member.getAccount())) {
                mItems.append(11, BaseApp.gContext.getResources().getString(R.string.g));
            } else {
                mItems.append(10, BaseApp.gContext.getResources().getString(R.string.c));
            }
            if (isRoomHost(member.getUid())) {
                mItems.append(20, BaseApp.gContext.getResources().getString(R.string.n));
            } else {
                mItems.append(19, BaseApp.gContext.getResources().getString(R.string.e));
            }
            showMemberMenu(member.getUid());
        } else if (isSelfAdmin()) {
            if (isRoomHost(member.getUid())) {
                // 点击主持的资料
                mItems.append(0, BaseApp.gContext.getResources().getString(R.string.o));
                mItems.append(1, BaseApp.gContext.getResources().getString(R.string.u));
                mItems.append(8, BaseApp.gContext.getResources().getString(R.string.j));
                mItems.append(2, BaseApp.gContext.getResources().getString(R.string.p));
                mItems.append(9, BaseApp.gContext.getResources().getString(R.string.d));
                showMemberMenu(member.getUid());
            } else {
                // 点击普通队员的资料
                showMemberInfo(member.getUid());
            }
        } else {
            showMemberInfo(member.getUid());
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Covers a presenter created after the room was already entered.
        init();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange chairChange) {
        L.info(TAG, "onChairChange");
        if (getView() == null) {
            return;
        }
        getView().setMusicShow(isSelfOnMic());
        getView().refreshHiButton();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateRankingsView(RoomEvent.OnEnterRoomSuccess event) {
        L.info(TAG, "onUpdateRankingsView");
        if (getView() == null) {
            return;
        }
        getView().refreshRankButton();
        getView().refreshOwnerButtons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshInviteHintEvent(RoomEvent.RefreshInviteHintEvent event) {
        IOwnerView view = getView();
        if (view == null) {
            return;
        }
        // With no value in the event, the hint is computed. It shows if at least one online
        // available user other than the caller is off chair and also in the online records, and
        // the loop stops at the first match. For example, available {caller, A, B} with A seated
        // and B in the records gives true through B. An explicit value in the event is used as is.
        if (event.getData() == null) {
            Set<Long> data = mRoomSession.getUserListInfo().getOnLineAvailableUserList();
            Set<Long> cmImChatRoomMembers = mRoomSession.getUserListInfo().getOnlineUserRecords();
            boolean hasInviteSeatMember = false;
            for (Long memberId : data) {
                if (memberId != getUid() && !mRoomSession.getChairsInfo().isOnChair(memberId)) {
                    if (cmImChatRoomMembers.contains(memberId)) {
                        hasInviteSeatMember = true;
                        break;
                    }
                }
            }
            view.setInviteHintVisible(hasInviteSeatMember);
        } else {
            view.setInviteHintVisible(event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshInviteListInfoEvent(RoomEvent.RefreshInviteListInfoEvent event) {
        IOwnerView view = getView();
        if (view != null) {
            view.refreshOwnerButtons();
        }
        if (isRoomOwner() || isSelfAdmin() || isOnHost() || isSelfOfficialAdmin() || isSelfGuildAdmin()) {
            IEnterRoomUserConfigCtrl roomConfigCtrl = mRoomBasicMgr.getEnterRoomUserConfigCtrl();
            if (roomConfigCtrl != null) {
                roomConfigCtrl.queryOnlineUserList(getRoomId(), event.isVisible());
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoDialogMenuClick(RoomInfoCardAction action) {
        int type = action.getType();
        long uid = action.getUid();
        if (action.getType() == 16) {
            // Code 16 on oneself leaves the chair at once; on another user it asks for
            // confirmation, then continueOperate kicks them off their chair.
            if (isMe(uid)) {
                mRoomBasicMgr.getChairCtrl().leaveChair(getRoomId(), findPlayerPositionByChair(uid), uid);
            } else {
                SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new RoomCommonAction("21")));
                Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
                confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.b3, oo));
            }
        } else if (type == 8) {
            Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
            confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.O1, oo));
        } else if (type == 10) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomMicInfoAction("25", new LogUserInfo(uid, ""), findPlayerPositionByChair(uid))));
            Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
            confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.I, oo));
        } else if (type == 11) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomMicInfoAction("41", new LogUserInfo(uid, ""), findPlayerPositionByChair(uid))));
            Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
            confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.d3, oo));
        } else if (type == 9) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new LogRoomMicInfoAction("24", new LogUserInfo(uid, ""), findPlayerPositionByChair(uid))));
            Object[] oo = new Object[] { SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(uid) };
            confirmOperate(uid, type, BaseApp.getContext().getResources().getString(R.string.G, oo));
        } else if (type == 5) {
            // Unlike the seat menu, codes 5 and 4 here target the chair of uid and run with no
            // role check or confirmation.
            mRoomBasicMgr.getChairCtrl().setChairOpen(false, findPlayerPositionByChair(uid));
        } else if (type == 4) {
            mRoomBasicMgr.getChairCtrl().setChairOpen(true, findPlayerPositionByChair(uid));
        } else if (type == 12) {
            confirmOperate(uid, type, ResUtils.getText(R.string.B0));
        } else if (type == 19) {
            addHost(uid);
        } else if (type == 20) {
            if (getView() == null) return;
            getView().showRemoveHostDialog(uid);
        } else if (type == 3) {
            SC.get(IAppSvr.class).getLogCtrl().logEvents("100006", JsonParserUtil.toJson(new RoomCommonAction("16")));
            RoomAction.OnInvitePlayer onInviteAction = new RoomAction.OnInvitePlayer("" + uid, true);
            onInviteAction.setInVideo(true);
            onInviteAction.setInGame(action.isSeatAction());
            CoreUtils.send(onInviteAction);
        }
    }

    /**
     * Revokes role code 2, the one addHost grants; called from the view's remove-host dialog after
     * the user confirms.
     */
    public void removeHost(long uid) {
        mRoomBasicMgr.getSettingCtrl().removeUserRole(uid, 2);
    }
}
