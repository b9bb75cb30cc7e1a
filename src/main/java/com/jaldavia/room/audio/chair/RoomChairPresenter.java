/*
 * Shows the seats ("chairs") of a voice room and turns seat and user clicks into action menus.
 * Main-thread event handlers redraw the seats when room, live or connection events arrive. The
 * click handlers (onChairClick, onUserClick, showChairAdminView) fill the shared mItems map and
 * call showChairMenuItems. That method stores the clicked position in mPosition and wraps each
 * entry in a button that calls onChairMenuAction, which talks to the chair and settings
 * controllers. Entries that need a prompt go to the view through showPlayerTip, and
 * continueOperate runs the same ids once the prompt is confirmed. View positions are one higher
 * than the indices passed to the chair controller, and the first seat drawing goes through
 * initChairView once the room is entered.
 */
package com.jaldavia.room.audio.chair;

import android.util.SparseArray;

import com.base.core.BaseApp;
import com.base.core.bean.IMChatRoomMember;
import com.base.core.utils.BellToast;
import com.base.core.utils.ResUtils;
import com.jaldavia.core.service.SC;
import com.jaldavia.mobile.CommonAction;
import com.jaldavia.mobile.room.event.RoomInfoCardAction;
import com.jaldavia.room.R;
import com.jaldavia.room.RoomAction;
import com.jaldavia.room.RoomBasePresenter;
import com.jaldavia.service.api.app.IAppSvr;
import com.jaldavia.service.api.app.log.BaseLogAction;
import com.jaldavia.service.api.app.log.LogRoomMicAction;
import com.jaldavia.service.api.app.log.LogRoomMicInfoAction;
import com.jaldavia.service.api.app.log.LogUserInfo;
import com.jaldavia.service.api.app.stat.StatHelper;
import com.jaldavia.service.api.connect.ConnectEvent;
import com.jaldavia.service.api.couple.CoupleOnMicInfo;
import com.jaldavia.service.api.live.LiveEvent;
import com.jaldavia.service.api.room.IRoomService;
import com.jaldavia.service.api.room.RoomEvent;
import com.jaldavia.service.api.room.face.RoomFaceEvent;
import com.jaldavia.service.api.room.info.ChairPlayer;
import com.jaldavia.service.api.room.info.RoomAttachedInfo;
import com.jaldavia.service.api.room.manager.IEnterRoomUserConfigCtrl;
import com.dalvenix.core.CoreUtils;
import com.dalvenix.core.log.L;
import com.dalvenix.core.util.JsonParserUtil;
import com.dalvenix.core.util.LimitClickUtils;
import com.pelridor.erban.libcommon.widget.ButtonItem;
import com.pelridor.xchat_framework.util.util.JavaUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RoomChairPresenter extends RoomBasePresenter<IRoomChairView> {

    /**
     * Seat position of the last menu opened by showChairMenuItems, in view numbering (controller
     * index + 1). Menu actions and continueOperate type 2 read this field instead of their own
     * argument, so it must not change between showing a menu and running its action.
     */
    private int mPosition;
    /**
     * Chair index from the last OnInviteChair event that arrived while a view was attached; it
     * holds -42 until such an event arrives.
     */
    private int mInvitedPos = -42;
    /**
     * Entries for the next menu, keyed by action id with the label as the value. SparseArray keeps
     * its keys in ascending order, so buttons appear in key order, not append order; for example,
     * appends of 3, 6, 5 and 15 are shown as 3, 5, 6, 15.
     */
    private SparseArray<String> mItems;

    /**
     * Set by initChairView after the full chair list has gone to the view, so that later calls do
     * not redraw it. Seat changes after that arrive through onChairChange.
     */
    private boolean mIsInit = false;

    /**
     * Throttles onUserClick for each user id.
     */
    private LimitClickUtils mLimitClickUtils = new LimitClickUtils();

    /**
     * Seat menus carry playerId 0, so the id 6 entry only toggles mute and pulls no one.
     */
    private void showChairMenu(int position) {
        showChairMenuItems(position, 0);
    }

    /**
     * Stores position into mPosition before the empty check, so even an empty item set moves the
     * position that later actions use. Each button captures its own key, position and playerId in
     * the lambda. Nothing is shown when mItems is null or empty, or when no view is attached.
     */
    private void showChairMenuItems(int position, long playerId) {
        mPosition = position;
        if (mItems == null || mItems.size() <= 0) {
            return;
        }

        int size = mItems.size();
        List<ButtonItem> buttonItems = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            final String text = mItems.valueAt(i);
            final int key = mItems.keyAt(i);
            ButtonItem buttonItem = new ButtonItem(text, () -> onChairMenuAction(key, position, playerId));
            buttonItems.add(buttonItem);
        }
        if (getView() != null) {
            getView().showMenu(buttonItems, position);
        }
    }

    /**
     * Asks the view for a prompt and passes the action id along, so the confirmed choice can be
     * run through continueOperate.
     */
    private void showPlayerTip(long playerId, int action, String playerName) {
        if (getView() == null) {
            return;
        }
        getView().showMessage(playerId, action, playerName);
    }

    /**
     * Posts OnShowUserInfo, then logs event "100006" with action code "20" and the player's
     * controller seat index.
     */
    private void showUserInfo(long playerId) {
        CoreUtils.send(new RoomAction.OnShowUserInfo(playerId));
        SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006", JsonParserUtil.toJson(new LogRoomMicInfoAction("20", new LogUserInfo(playerId, ""), findPlayerPositionByChair(playerId))));
    }

    /**
     * Stops the countdown at controller index position - 1 and clears the time shown at the view
     * position; for example, view position 3 stops index 2.
     */
    private void stopChairCountdown(int position) {
        mRoomBasicMgr.getChairCtrl().sendChairCountdown(position - 1, false, 0);
        if (getView() == null) {
            return;
        }
        getView().updateChairState(position, 0);
    }

    /**
     * Acts only when the caller has room permission; the id is sent as a decimal string.
     */
    private void addBlackList(long playerId) {
        if (isRoomPermission()) {
            mRoomBasicMgr.getSettingCtrl().addToBlackList(String.valueOf(playerId));
        }
    }

    /**
     * Only the room owner can remove a manager; for anyone else the call does nothing.
     */
    private void removeAdmin(long playerId) {
        if (isRoomOwner()) {
            mRoomBasicMgr.getSettingCtrl().removeRoomManager(String.valueOf(playerId));
        }
    }

    /**
     * Has no permission check of its own. It is reached through menu id 19, which showUserMenu and
     * showChairAdminView add only in their room-owner branches.
     */
    private void kickUser(long playerId) {
        mRoomBasicMgr.getChairCtrl().kickOutMember(playerId);
    }

    /**
     * Sends setUserMuting with flag 1 for the player; this runs after the id 12 prompt is
     * confirmed.
     */
    private void forbidPlayerMessage(long playerId) {
        mRoomBasicMgr.getSettingCtrl().setUserMuting(1, playerId);
    }

    /**
     * Menu id 5 leads here. With room permission, it logs code "17" and then calls
     * setChairOpen(false) for controller index position - 1.
     */
    private void unlockChair(int position) {
        if (isRoomPermission()) {
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006", JsonParserUtil.toJson(new LogRoomMicAction("17", position - 1)));
            mRoomBasicMgr.getChairCtrl().setChairOpen(false, position - 1);
        }
    }


    /**
     * Menu id 3 only hides the view's loading indicator; nothing is sent to the controller.
     */
    private void refreshChairView() {
        if (getView() == null) {
            return;
        }
        getView().hideLoading();
    }

    /**
     * Seats the given player at controller index position - 1, with no permission check.
     */
    private void sitUserOnChair(int position, long playerId) {
        mRoomBasicMgr.getChairCtrl().sitChair(playerId, position - 1);
    }

    private String getStringRes(int resID) {
        return ResUtils.getString(resID);
    }

    /**
     * Draws the chair list at most once. While no view is attached or the room is not yet entered,
     * it returns before setting mIsInit, so a later call from onCreate, joinRoomSuccess or
     * onAttachChairView can still do the first draw.
     */
    private void initChairView() {
        L.info(TAG, "initChairView getView() = " + getView());
        if (getView() == null) {
            return;
        }
        boolean enterRoom = mRoomSession.getRoomEnterInfo().isEnterRoom();
        L.info(TAG, "initChairView mIsInit = " + mIsInit + ", isEnterRoom = " + enterRoom);
        if (!enterRoom) {
            return;
        }
        if (mIsInit) {
            return;
        }
        mIsInit = true;
        getView().showChairPlayers(getChairsList());
    }

    /**
     * With room permission, calls kickOffChair with controller index position - 1. Ids 2 and 6
     * lead to this call.
     */
    private void pullUserToChair(int position, long playerId) {
        if (isRoomPermission()) {
            mRoomBasicMgr.getChairCtrl().kickOffChair(playerId, getRoomId(), position - 1);
        }
    }

    /**
     * Leaves the chair at the player's current controller index, found by id, so no view position
     * is needed. Without permission, only a toast is shown.
     */
    private void removeUserFromMic(long playerId) {
        if (isRoomPermission()) {
            mRoomBasicMgr.getChairCtrl().leaveChair(getRoomId(), findPlayerPositionByChair(playerId), playerId);
        } else {
            BellToast.showToast(ResUtils.getText(R.string.room_no_permission));
        }
    }

    /**
     * Runs a menu button; viewId is the mItems key. Ids 2, 8, 9, 10, 11 and 12 only open a prompt,
     * and every other id acts at once. Seat actions use mPosition, set when the menu opened,
     * rather than position; only id 0 reads position, for its log.
     */
    private void onChairMenuAction(int viewId, int position, long playerId) {
        if (viewId == 0) {
            // Logs code "19" with controller index position - 1, then opens the gift view for the
            // player.
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006", JsonParserUtil.toJson(new LogRoomMicAction("19", position - 1)));
            CoreUtils.send(new RoomAction.OnShowGiftView(playerId));

        } else if (viewId == 6) {
            // A positive playerId comes only from a player menu; only then is someone pulled
            // before the mute toggle.
            if (playerId > 0) {
                pullUserToChair(mPosition, playerId);
            }
            toggleChairMute(mPosition);

        } else if (viewId == 2) {
            // The prompt ids look up the player's chair name in the session's chair info and put
            // it into the prompt text; the action itself waits for continueOperate.
            String chairName = SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(playerId);
            showPlayerTip(playerId, viewId, BaseApp.getContext().getResources().getString(R.string.room_confirm_pull_to_chair, chairName));

        } else if (viewId == 8) {
            String chairName = SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(playerId);
            showPlayerTip(playerId, viewId, BaseApp.getContext().getResources().getString(R.string.room_confirm_remove_from_mic, chairName));

        } else if (viewId == 1) {
            showUserInfo(playerId);

        } else if (viewId == 16) {
            sitUserOnChair(mPosition, playerId);

        } else if (viewId == 7) {

            toggleChairMute(mPosition);

        } else if (viewId == 10) {
            String chairName = SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(playerId);
            showPlayerTip(playerId, viewId, BaseApp.getContext().getResources().getString(R.string.room_confirm_remove_admin, chairName));

        } else if (viewId == 11) {
            String chairName = SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(playerId);
            showPlayerTip(playerId, viewId, BaseApp.getContext().getResources().getString(R.string.room_confirm_add_admin, chairName));

        } else if (viewId == 9) {
            String chairName = SC.get(IRoomService.class).getRoomSession().getChairsInfo().findChairNameByPlayerId(playerId);
            showPlayerTip(playerId, viewId, BaseApp.getContext().getResources().getString(R.string.room_confirm_black_list, chairName));

        } else if (viewId == 4) {
            lockChair(mPosition);

        } else if (viewId == 5) {
            unlockChair(mPosition);

        } else if (viewId == 3) {
            refreshChairView();

        } else if (viewId == 15) {
            // Id 15 seats the current user at the seat of the open menu.
            occupyChairAsOwner(mPosition);

        } else if (viewId == 12) {
            // Id 12 uses a fixed prompt text without a chair name.
            showPlayerTip(playerId, viewId, ResUtils.getText(R.string.room_confirm_forbid_message));
        } else if (viewId == 13) {
            // Id 13 passes the stored seat position to the view to display.
            if (getView() == null) {
                return;
            }
            getView().showChairIndex(mPosition);
        } else if (viewId == 14) {
            stopChairCountdown(mPosition);
        } else if (viewId == 19) {
            kickUser(playerId);
        } else if (viewId == 20) {
            removeHost(playerId);
        }
    }

    /**
     * Removes role 2 from the user. It is reached through menu id 20, which is offered only when
     * isRoomHost is true for the target.
     */
    private void removeHost(long playerId) {
        mRoomBasicMgr.getSettingCtrl().removeUserRole(playerId, 2);
    }

    /**
     * With permission, logs code "18" and sends a mute flag derived from posState: posState 0
     * sends true, any other value sends false. For example, view position 4 with posState 0 calls
     * setChairMute(3, true). Nothing is sent when the seat or its mic info is missing.
     */
    private void toggleChairMute(int position) {
        if (isRoomPermission()) {
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006", JsonParserUtil.toJson(new LogRoomMicAction("18", position - 1)));
            ChairPlayer chairPlayer = mRoomBasicMgr.getChairCtrl().getChairPlayer(position - 1);
            if (chairPlayer != null && chairPlayer.getRoomQueue().getMicInfo() != null) {
                int micState = chairPlayer.getRoomQueue().getMicInfo().getPosState();
                mRoomBasicMgr.getChairCtrl().setChairMute(position - 1, micState == 0);
            }
        }
    }

    /**
     * Seats the current user at controller index position - 1. showChairOptions calls it with list
     * index 0, which becomes index -1.
     */
    private void occupyChairAsOwner(int position) {
        mRoomBasicMgr.getChairCtrl().sitChair(getUid(), position - 1);
    }

    /**
     * Checks in this order: an occupied seat opens its occupant's info, and list index 0 is taken
     * only by the owner or a self host. A seat with posState 0 gives permission holders a menu
     * (refresh, pull up, lock or unlock, occupy) and lets others sit at once. Any other seat gives
     * permission holders the same menu with mute instead of pull up, and shows others a toast.
     * Missing seat, queue or mic info logs an error and returns.
     */
    private void showChairOptions(int position, ChairPlayer chairPlayer) {
        if (chairPlayer == null || chairPlayer.getRoomQueue() == null || chairPlayer.getRoomQueue().getMicInfo() == null) {
            L.error(TAG, "onChairClick roomQueue or micInfo is null.");
            return;
        }
        // Clears the previous menu before any branch can append to it.
        resetMenuItems();

        ChairPlayer.RoomQueue.MicInfo micInfo = chairPlayer.getRoomQueue().getMicInfo();
        IMChatRoomMember player = chairPlayer.getRoomQueue().getMember();

        // 点击的座位有人, 打开用户信息
        if (player != null) {
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006", JsonParserUtil.toJson(new BaseLogAction("10")));

            // The member's account string is parsed into the numeric id.
            showUserInfo(JavaUtil.parseLong(player.getAccount()));

        } else if (position == 0) {
            if (isRoomOwner() || isSelfHost()) {
                occupyChairAsOwner(position);
            } else {
                BellToast.showToast(ResUtils.getText(R.string.room_chair_owner_only));
            }

        }
        else if (micInfo.getPosState() == 0) {

            if (isRoomPermission()) {
                mItems.append(3, getStringRes(R.string.room_menu_refresh));
                mItems.append(6, getStringRes(R.string.room_menu_pull_up_mic));
                // micState 0 offers id 5, which calls setChairOpen(false); any other value offers
                // id 4, which calls setChairOpen(true).
                if (micInfo.getMicState() == 0) {
                    mItems.append(5, getStringRes(R.string.room_menu_unlock_chair));
                } else {
                    mItems.append(4, getStringRes(R.string.room_menu_lock_chair));
                }
                mItems.append(15, getStringRes(R.string.room_menu_occupy_chair));
                showChairMenu(position);
            } else {
                // A user without permission who clicks a seat with posState 0 sits there directly
                // and sees no menu.
                occupyChair(position);
            }
        }
        else if (isRoomPermission()) {
            mItems.append(3, getStringRes(R.string.room_menu_refresh));
            mItems.append(7, getStringRes(R.string.room_menu_mute_chair));
            if (micInfo.getMicState() == 0) {
                mItems.append(5, getStringRes(R.string.room_menu_unlock_chair));
            } else {
                mItems.append(4, getStringRes(R.string.room_menu_lock_chair));
            }
            mItems.append(15, getStringRes(R.string.room_menu_occupy_chair));
            showChairMenu(position);
        } else {
            BellToast.showToast(ResUtils.getText(R.string.room_chair_disabled));
        }
    }

    /**
     * Makes the same call as occupyChairAsOwner: the current user at controller index position -
     * 1.
     */
    private void occupyChair(int position) {
        mRoomBasicMgr.getChairCtrl().sitChair(getUid(), position - 1);
    }

    /**
     * Menu id 4 leads here. With permission, it calls setChairOpen(true) for controller index
     * position - 1.
     */
    private void lockChair(int position) {
        if (isRoomPermission()) {
            mRoomBasicMgr.getChairCtrl().setChairOpen(true, position - 1);
        }
    }

    /**
     * Only the room owner can add a manager.
     */
    private void addAdmin(long playerId) {
        if (isRoomOwner()) {
            mRoomBasicMgr.getSettingCtrl().addRoomManager(String.valueOf(playerId));
        }
    }

    /**
     * Reuses one SparseArray for every menu. Buttons already built are not affected by the clear,
     * because they captured key and label values, not the map.
     */
    private void resetMenuItems() {
        if (mItems == null) {
            mItems = new SparseArray<>();
        } else {
            mItems.clear();
        }
    }

    /**
     * Builds the menu for a tapped user. The owner tapping themselves goes straight to the info
     * view, while any other user tapping themselves gets a one-entry info menu. For other targets,
     * permission holders get gift, info and role-dependent actions, and everyone else goes
     * straight to info. The menu position is the target's controller index + 1, so mPosition
     * points at the target's seat.
     */
    private void showUserMenu(long playerId) {
        resetMenuItems();

        if (isMe(playerId)) {
            if (isRoomOwner()) {
                showUserInfo(playerId);
            } else {
                mItems.append(1, getStringRes(R.string.room_menu_user_info));
                showChairMenuItems(findPlayerPositionByChair(playerId) + 1, playerId);
            }
        } else if (isRoomPermission()) {
            mItems.append(0, getStringRes(R.string.room_menu_gift));
            mItems.append(1, getStringRes(R.string.room_menu_user_info));
            // Offered only when the current user and the target are both on a mic.
            if (isSelfOnMic() && isOnMic(playerId)) {
                mItems.append(12, getStringRes(R.string.room_menu_forbid_message));
            }
            if (isRoomOwner()) {
                mItems.append(8, getStringRes(R.string.room_menu_remove_from_mic));
                mItems.append(9, getStringRes(R.string.room_menu_black_list));

                // Exactly one of add manager and remove manager appears, depending on the target's
                // current status.
                if (!isAdmin(playerId)) {
                    mItems.append(11, getStringRes(R.string.room_menu_add_admin));
                } else {
                    mItems.append(10, getStringRes(R.string.room_menu_remove_admin));
                }

                if (isRoomHost(playerId)) {
                    mItems.append(20, getStringRes(R.string.room_menu_remove_host));
                } else {
                    mItems.append(19, getStringRes(R.string.room_menu_kick_user));
                }

            } else if (isRoomPermission() && !isRoomOwner(playerId)) {
                mItems.append(8, getStringRes(R.string.room_menu_remove_from_mic));
                mItems.append(9, getStringRes(R.string.room_menu_black_list));
            }
            showChairMenuItems(findPlayerPositionByChair(playerId) + 1, playerId);
        } else {
            showUserInfo(playerId);
        }
    }

    /**
     * 提示框确认后执行对应的操作
     */
    public void continueOperate(long playerId, int type) {
        // Runs the confirmed action, then logs event "100006" with a code for each type (8 "23",
        // 10 "25", 11 "41", 9 "24", 2 "21", 12 "22"). The log carries the target's controller seat
        // index, looked up after the action call. Any other type does nothing.
        if (type == 8) {
            removeUserFromMic(playerId);
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                    JsonParserUtil.toJson(new LogRoomMicInfoAction("23", new LogUserInfo(playerId, ""), findPlayerPositionByChair(playerId))));
        } else if (type == 10) {
            removeAdmin(playerId);
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                    JsonParserUtil.toJson(new LogRoomMicInfoAction("25", new LogUserInfo(playerId, ""), findPlayerPositionByChair(playerId))));
        } else if (type == 11) {
            addAdmin(playerId);
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                    JsonParserUtil.toJson(new LogRoomMicInfoAction("41", new LogUserInfo(playerId, ""), findPlayerPositionByChair(playerId))));
        } else if (type == 9) {
            addBlackList(playerId);
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                    JsonParserUtil.toJson(new LogRoomMicInfoAction("24", new LogUserInfo(playerId, ""), findPlayerPositionByChair(playerId))));
        } else if (type == 2) {
            // Type 2 uses mPosition, so it targets the seat whose menu opened the prompt.
            pullUserToChair(mPosition, playerId);
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                    JsonParserUtil.toJson(new LogRoomMicInfoAction("21", new LogUserInfo(playerId, ""), findPlayerPositionByChair(playerId))));
        } else if (type == 12) {
            forbidPlayerMessage(playerId);
            SC.get(IAppSvr.class).getLogCtrl().tryLogEvents("100006",
                    JsonParserUtil.toJson(new LogRoomMicInfoAction("22", new LogUserInfo(playerId, ""), findPlayerPositionByChair(playerId))));
        }

    }

    /**
     * Returns the couple-on-mic map held in the session, or null when the session or its attached
     * info is missing. Changes made to the returned map change the session's map.
     */
    public Map<Long, CoupleOnMicInfo> getCoupleOnMickInfoMap() {
        if (mRoomSession != null) {
            RoomAttachedInfo info = mRoomSession.getRoomAttachedInfo();
            if (info != null) {
                return info.getCoupleOnMickInfoMap();
            }
        }
        return null;
    }

    /**
     * Draws the chairs when joining succeeds, then dismisses the view's dialog if a view exists.
     */
    @Override
    public void joinRoomSuccess() {
        initChairView();
        if (getView() == null) {
            return;
        }
        getView().dismissDialog();
    }

    /**
     * A newly attached chair view triggers the one-time draw, if the room has been entered.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAttachChairView(RoomAction.OnAttachChairView onAttachChairView) {
        if (getView() == null) {
            return;
        }
        initChairView();
    }

    /**
     * Clears the chair views and then resets them; no chair data is requested here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onBossSwitchUpdate(RoomEvent.OnBossSwitchUpdate event) {
        if (getView() == null) {
            return;
        }
        getView().clearChairs();
        getView().resetChairs();
    }

    /**
     * Redraws the chairs on every change once the room is entered, then handles award events, the
     * couple mic push and map cleanup. The final refreshSeats is skipped only after the current
     * user's mic action has been pushed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairChange(RoomEvent.OnChairChange event) {
        if (getView() != null) {
            if (mRoomSession.getRoomEnterInfo().isEnterRoom()) {
                getView().showChairPlayers(getChairsList());
            }
        }

        boolean enableReEnterRoom = false;
        IEnterRoomUserConfigCtrl enterRoomUserConfigCtrl = mRoomBasicMgr.getEnterRoomUserConfigCtrl();
        // This runs only when the first-on-seat award is enabled. On every chair change it
        // sends an OnSitChairSucceedEvent for each chair whose member is the current user.
        if (enterRoomUserConfigCtrl.isFirstOnSeatAwardEnabled()) {
            List<ChairPlayer> list = getChairsList();
            if (list != null) {
                for (int i = 0, len = list.size(); i < len; i++) {
                    ChairPlayer cp = list.get(i);
                    if (cp == null) {
                        continue;
                    }
                    ChairPlayer.RoomQueue queue = cp.getRoomQueue();
                    if (queue == null) {
                        continue;
                    }
                    IMChatRoomMember member = queue.getMember();
                    if ((member == null) || (member.getUid() != getUid())) {
                        continue;
                    }
                    CoreUtils.send(new RoomEvent.OnSitChairSucceedEvent(member.getUid(), cp.getKey(), ""));
                }
            }
        }

        // A null event skips both the mic push and the map cleanup, and refreshSeats still runs.
        if (event != null) {
            if (event.getType() == 1 || event.getType() == 2) {
                // Type 2 maps to mic action 0 and type 1 to mic action 1. Other types push
                // nothing.
                int speakState = (event.getType() == 2) ? 0 : 1;
                long uid = event.getUserId();
                IEnterRoomUserConfigCtrl ctrl = mRoomBasicMgr.getEnterRoomUserConfigCtrl();
                if (uid == getUid() && ctrl != null) {
                    ctrl.pushMicCoupleInfo(getRoomId(), uid, speakState);
                    // When the change pushed the current user's mic action, refreshSeats below
                    // is skipped. showChairPlayers above still ran.
                    enableReEnterRoom = true;
                }
            }
            // A special change removes the event user's entry from the shared couple map before
            // refreshSeats runs.
            if (event.isSpecial()) {
                Map<Long, CoupleOnMicInfo> coupleOnMicInfoMap = mRoomSession.getRoomAttachedInfo().getCoupleOnMickInfoMap();
                long uid = event.getUserId();
                if (coupleOnMicInfoMap != null) {
                    coupleOnMicInfoMap.remove(uid);
                }
            }
        }
        if (!enableReEnterRoom) {
            if (getView() != null) {
                getView().refreshSeats();
            }
        }
    }

    /**
     * Shows or hides the view's menu according to whether the charm changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairCharmChange(RoomEvent.OnChairCharmChange event) {
        if (getView() == null) {
            return;
        }
        getView().setMenuVisible(event.isCharmChanged());
    }

    /**
     * A charm update only switches the view to its empty view.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairCharmUpdate(RoomEvent.OnChairCharmUpdate event) {
        if (getView() == null) {
            return;
        }
        getView().showEmptyView();
    }


    /**
     * position is an index into the chair list, not a view position. Only the upper bound is
     * checked, so callers must pass a non-negative index. Menu actions later map list index i to
     * controller index i - 1.
     */
    public void onChairClick(int position) {
        if (position >= getChairsList().size()) {
            L.warn(TAG, "getChairsListOnly position: %d", position);
            return;
        }

        ChairPlayer chairPlayer = getChairsList().get(position);

        showChairOptions(position, chairPlayer);
    }

    /**
     * Uses the event's chair index as given, without the one-step shift the menus apply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChairTimeChange(RoomEvent.OnChairTimeChange event) {
        if (getView() == null) {
            return;
        }
        getView().updateChairState(event.getChairIndex(), event.getTime());
    }

    /**
     * super.onCreate runs first. Then the one-time draw is tried, and the dialog is dismissed if
     * the room is already entered.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        initChairView();
        if (mRoomSession.getRoomEnterInfo().isEnterRoom()) {
            if (getView() == null) {
                return;
            }
            getView().dismissDialog();
        }
    }

    /**
     * The index is stored only while a view is attached.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInviteChair(RoomEvent.OnInviteChair event) {
        if (getView() == null) {
            return;
        }
        mInvitedPos = event.getChairIndex();
    }

    /**
     * An in-mic invite needs one of five roles, a target among the online users (the available
     * list in video mode), and a target not already on a mic. The seat is the first empty open
     * chair, and -2 from the controller means none. Other invites go to mPosition - 1 without
     * these checks.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onInvitePlayer(RoomAction.OnInvitePlayer invitePlayer) {
        if (invitePlayer.isInMic()) {
            if (!isSelfAdmin() && !isOnHost() && !isRoomOwner() && !isSelfOfficialAdmin() && !isSelfGuildAdmin()) {
                BellToast.showToast(ResUtils.getString(R.string.room_invite_no_permission));
                return;
            }
            Set<Long> onlineUserRecords;
            if (invitePlayer.isInVideo()) {
                onlineUserRecords = mRoomSession.getUserListInfo().getOnLineAvailableUserList();
            } else {
                onlineUserRecords = mRoomSession.getUserListInfo().getOnlineUserRecords();
            }
            // The player name holds the numeric user id.
            long uid = JavaUtil.parseLong(invitePlayer.getPlayerName());
            //不在房间
            if (!onlineUserRecords.contains(uid)) {
                BellToast.showToast(ResUtils.getString(R.string.room_user_not_in_room));
                return;
            }
            //如果已经在麦上
            if (isOnMic(uid)) {
                BellToast.showToast(ResUtils.getString(R.string.room_user_already_on_mic));
                return;
            }
            int position = mRoomBasicMgr.getChairCtrl().getEmptyOpenChairIndex();
            // With no open empty chair the controller returns -2. In a game, getEmptyChairIndex is
            // tried next, and if it also returns -2 the toast is shown.
            if (position == -2 && invitePlayer.isInGame()) {
                position = mRoomBasicMgr.getChairCtrl().getEmptyChairIndex();
            }
            if (position == -2) {
                BellToast.showToast(ResUtils.getString(R.string.room_no_empty_chair));
                return;
            }
            mRoomBasicMgr.getChairCtrl().inviteToChair(JavaUtil.parseLong(invitePlayer.getPlayerName()), position);
        } else {
            // Uses the last menu's position, so the invite goes to the seat whose menu was opened
            // most recently.
            mRoomBasicMgr.getChairCtrl().inviteToChair(JavaUtil.parseLong(invitePlayer.getPlayerName()), mPosition - 1);
        }
        // The stat is reported after either invite path, but not after any early return.
        StatHelper.INSTANCE.reportInviteToMic(getRoomId(), "语音", JavaUtil.parseLong(invitePlayer.getPlayerName()));
    }

    /**
     * Merges incoming couple info into the shared map. A null or empty list clears the map;
     * otherwise each entry first updates one partner that shares its relation id, then replaces
     * its own entry by uid. The seats are refreshed whether or not the map changed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMicUserCpInfoChange(ConnectEvent.MicUserCPInfoChangeEvent event) {
        if (mRoomSession != null) {
            RoomAttachedInfo attachedInfo = mRoomSession.getRoomAttachedInfo();
            if (attachedInfo != null) {
                Map<Long, CoupleOnMicInfo> map = attachedInfo.getCoupleOnMickInfoMap();
                if (map != null) {
                    List<CoupleOnMicInfo> infoList = event.getData();
                    if (infoList == null || infoList.isEmpty()) {
                        map.clear();
                    } else {
                        for (final CoupleOnMicInfo info : infoList) {
                            if (info == null) continue;
                            // The partner update runs before put and skips entries with the same
                            // uid, so the user's own previous entry is never the one updated.
                            updateOnMicInfoByRelationId(map, info);
                            map.put(info.getUid(), info);
                        }
                    }
                }
            }
        }
        if (getView() != null) {
            getView().refreshSeats();
        }
    }

    /**
     * Finds the chair id of the speaking player and passes it to the view with the has-sound flag.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayerSpeak(LiveEvent.OnSpeakerVolume event) {
        if (getView() == null) {
            return;
        }
        int chairIndex = mRoomSession.getChairsInfo().findChairIdByPlayerId(event.getPlayerId());
        getView().updateSeatState(chairIndex, event.hasSound());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveFace(RoomFaceEvent.OnReceiveFace event) {
        if (getView() == null) {
            return;
        }
        getView().showFaceReceive(event.getFaceList());
    }

    /**
     * Only refreshes the seats; the couple map is not touched here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRefreshMicCpInfo(RoomEvent.RefreshOnMicCoupleInfoEvent event) {
        if (getView() != null) {
            getView().refreshSeats();
        }
    }

    /**
     * Shows loading before refreshing the seats; menu id 3 hides it again through
     * refreshChairView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRoomMicModeChange(RoomEvent.OnRoomMicModeChange onRoomMicModeChange) {
        if (getView() != null) {
            getView().showLoading();
            getView().refreshSeats();
        }
    }

    /**
     * Ignores repeat clicks for the same uid within 1500 ms, as decided by
     * LimitClickUtils.isFastClick.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserClick(RoomAction.OnAdminUserClicked onAdminUserClicked) {
        long uid = onAdminUserClicked.getUserId();
        if (mLimitClickUtils.isFastClick(uid, 1500)) {
            return;
        }
        showUserMenu(uid);
    }

    /**
     * Only key 6 is handled, the same way as menu id 6. A positive uid is pulled through
     * kickOffChair at the controller index found for it, then the seat at mPosition is
     * mute-toggled.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoDialogMenuClick(RoomInfoCardAction action) {
        int key = action.getKey();
        long uid = action.getUid();
        if (key == 6) {
            if (uid > 0) {
                int index = findPlayerPositionByChair(uid);
                // The index found here is already a controller index and goes to kickOffChair
                // unchanged. Menu paths instead subtract 1 from a view position.
                if (index >= -1) {
                    mRoomBasicMgr.getChairCtrl().kickOffChair(uid, getRoomId(), index);
                }
            }
            toggleChairMute(mPosition);
        }
    }

    /**
     * Builds the admin menu for the seat at view position event.getStatus(); nothing is shown for
     * an empty seat or without room permission. It offers lock or unlock, pull up or mute by
     * posState, and the message ban when both users are on a mic. The owner also gets remove, pull
     * to chair, blacklist, manager, and host or kick. A non-owner gets remove, pull to chair and
     * blacklist only when the target is neither an admin nor a host.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showChairAdminView(CommonAction.OnShowAdminView event) {

        ChairPlayer target = findChairPosition(event.getStatus());
        if (target == null) {
            return;
        }
        IMChatRoomMember player = target.getRoomQueue().getMember();
        if (player == null) {
            return;
        }
        ChairPlayer.RoomQueue.MicInfo micInfo = target.getRoomQueue().getMicInfo();
        // The account string parsed into the numeric id that the menu buttons and isOnMic use.
        long uid = JavaUtil.parseLong(player.getAccount());
        if (isRoomPermission()) {
            resetMenuItems();
            if (micInfo.getMicState() == 0) {
                mItems.append(5, getStringRes(R.string.room_menu_unlock_chair));
            } else {
                mItems.append(4, getStringRes(R.string.room_menu_lock_chair));
            }
            if (micInfo.getPosState() == 0) {
                mItems.append(6, getStringRes(R.string.room_menu_pull_up_mic));
            } else {
                mItems.append(7, getStringRes(R.string.room_menu_mute_chair));
            }
            if (isSelfOnMic() && isOnMic(uid)) {
                mItems.append(12, getStringRes(R.string.room_menu_forbid_message));
            }
            if (isRoomOwner()) {
                mItems.append(8, getStringRes(R.string.room_menu_remove_from_mic));
                mItems.append(2, getStringRes(R.string.room_menu_pull_to_chair));
                mItems.append(9, getStringRes(R.string.room_menu_black_list));

                if (!isAdmin(player.getAccount())) {
                    mItems.append(11, getStringRes(R.string.room_menu_add_admin));
                } else {
                    mItems.append(10, getStringRes(R.string.room_menu_remove_admin));
                }
                if (isRoomHost(player.getUid())) {
                    mItems.append(20, getStringRes(R.string.room_menu_remove_host));
                } else {
                    mItems.append(19, getStringRes(R.string.room_menu_kick_user));
                }

            } else if (isRoomPermission() && !isAdmin(player.getAccount()) && !isRoomHost(JavaUtil.parseLong(player.getAccount()))) {
                mItems.append(8, getStringRes(R.string.room_menu_remove_from_mic));
                mItems.append(2, getStringRes(R.string.room_menu_pull_to_chair));
                mItems.append(9, getStringRes(R.string.room_menu_black_list));
            }
            showChairMenuItems(event.getStatus(), uid);
        }
    }

    /**
     * Starts a countdown of time at controller index position - 1; stopChairCountdown sends the
     * matching stop with time 0.
     */
    public void starCountdown(int position, int time) {
        mRoomBasicMgr.getChairCtrl().sendChairCountdown(position - 1, true, time);
    }

    /**
     * Copies eight display fields from onMicInfo into the first entry of another user with the
     * same relation id, then stops. For example, with entries A and B sharing relation 7, an
     * update for A changes only B. A null or empty map does nothing, and onMicInfo must be
     * non-null.
     */
    public void updateOnMicInfoByRelationId(Map<Long, CoupleOnMicInfo> coupleOnMickInfoMap,
                                            CoupleOnMicInfo onMicInfo) {
        if (coupleOnMickInfoMap != null && !coupleOnMickInfoMap.isEmpty()) {
            for (CoupleOnMicInfo info : coupleOnMickInfoMap.values()) {
                if (info == null
                        || info.getUid() == onMicInfo.getUid()
                        || info.getRelationId() != onMicInfo.getRelationId()) {
                    continue;
                }
                info.setCpLevel(onMicInfo.getCpLevel());
                info.setCpMicFrameUrl(onMicInfo.getCpMicFrameUrl());
                info.setRelationType(onMicInfo.getRelationType());
                info.setLevel(onMicInfo.getLevel());
                info.setShowWave(onMicInfo.getShowWave());
                info.setColorNick(onMicInfo.getColorNick());
                info.setTokenGift(onMicInfo.getTokenGift());
                info.setWaveUrl(onMicInfo.getWaveUrl());
                // 只更新第一个关系相同的麦上信息
                return;
            }
        }
    }

}
