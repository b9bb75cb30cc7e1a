/*
 * Decides which action buttons a room's user info dialog shows for one target user, sizes and
 * spaces them, and handles their clicks. Room state is read through the IRoomService and
 * IUserService locator on each call and never cached. Each click either sends a RoomInfoCardAction
 * with an action code and the target uid through CoreUtils.send, or opens a small popup anchored
 * above the button whose items do so; each sending path dismisses the dialog.
 * refreshMenuVisibility should run before the boss button is tapped, because it writes the flBoss
 * tag that showBossMenu reads.
 */
package com.jaldavia.user.info

import android.app.Dialog
import android.content.res.Resources
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow
import android.widget.TextView

import androidx.core.view.children
import androidx.core.view.isVisible

import com.base.core.utils.ResUtils
import com.base.core.utils.setPadding2
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.room.event.RoomInfoCardAction
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.user.R
import com.jaldavia.user.databinding.UserDialogInfoBinding
import com.dalvenix.core.CoreUtils
import com.pelridor.xchat_framework.util.ScreenUtil

import kotlin.jvm.internal.Ref

/**
 * Binds the inflated dialog views to one target user; targetUid is fixed for the helper's lifetime
 * and is sent with every action.
 */
class UserInfoDialogHelper(
    private val binding: UserDialogInfoBinding,
    private val targetUid: Long
) {
    /**
     * Changed only by setMuteState; the kick popup reads it to pick the third item's label and the
     * setUserMuting argument (2 when true, 1 when false).
     */
    private var muteState = false
    /**
     * Compared against the chair's micState in isUserOnMic for audio rooms, so a chair whose
     * micState is 0 counts as a match.
     */
    private var micState = 0
    private val initialMicType = 1
    private val initialRole = 1
    /**
     * Uses the system display density and truncates, e.g. 21 dp at density 2.75 gives 57.75 and
     * returns 57.
     */
    fun dpToPx(dp: Int): Int = (dp * Resources.getSystem().displayMetrics.density).toInt()

    /**
     * True if any of the three admin checks on the session's settingInfo returns true; a missing
     * service, session or settingInfo makes that check false.
     */
    fun isRoomAdminUser(uid: Long): Boolean {
        return SC.get(IRoomService::class.java)?.roomSession?.settingInfo?.isRoomAdmin(uid) == true
                || SC.get(IRoomService::class.java)?.roomSession?.settingInfo?.isOfficialAdmin(uid) == true
                || SC.get(IRoomService::class.java)?.roomSession?.settingInfo?.isGuildAdmin(uid) == true
    }

    /** 判断当前房间是否是语音房 */
    fun isAudioRoom(): Boolean {
        return SC.get(IRoomService::class.java)?.roomSession?.roomInfo?.isAudioRoom == true
    }

    /** 判断用户是否是主持 */
    fun isHostUser(uid: Long): Boolean {
        return SC.get(IRoomService::class.java)?.roomSession?.settingInfo?.isHost(uid)  == true
    }

    /** 判断用户是否是老板 */
    fun isBossUser(uid: Long): Boolean {
        // If the chain yields null, null is compared with the Long uid and the result is false, so
        // no user counts as boss without bossInfo.
        return SC.get(IRoomService::class.java)
            ?.roomSession?.roomEnterInfo
            ?.bossInfo?.uid == uid
    }

    /** 判断用户是否在麦上 */
    fun isOnMicUser(uid: Long, isAudioRoom: Boolean): Boolean {
        // Audio rooms use chair occupancy, while video rooms look for an entry with this uid in
        // the live lian mai list; either way missing data gives false.
        return if (isAudioRoom) {
            SC.get(IRoomService::class.java)?.roomSession?.chairsInfo?.isOnChair(uid) == true
        } else {
            SC.get(IRoomService::class.java)?.roomSession?.roomVideoInfo?.liveLianMaiList?.firstOrNull { it.uid == uid } != null
        }
    }

    /** 判断用户是否是房主 */
    fun isRoomOwner(): Boolean {
        return SC.get(IRoomService::class.java)?.roomSession?.masterInfo?.isRoomOwner == true
    }

    /** 判断用户是否是自己 */
    fun isSelfUser(uid: Long): Boolean {
        // Compares against the room session's user, which is a different source from the
        // IUserService profile used in refreshMenuVisibility.
        return SC.get(IRoomService::class.java)?.roomSession?.userInfo?.uid == uid
    }

    /**
     * A narrower on-mic test than isOnMicUser that also checks mic state, not just presence on a
     * chair or in the list.
     */
    private fun isUserOnMic(uid: Long, isAudioRoom: Boolean): Boolean {
        return if (isAudioRoom) {
            val micState =
                SC.get(IRoomService::class.java)?.roomSession?.chairsInfo?.getChairPlayer(
                    uid
                )?.roomQueue?.micInfo?.micState
            // Matches only when the chair's micState equals the micState field (0); a missing
            // chair, queue or micInfo gives null and so false.
            micState == this.micState
        } else {
            SC.get(IRoomService::class.java)?.roomSession?.roomVideoInfo?.liveLianMaiList?.firstOrNull { it.uid == uid }?.micStateType == 6
        }
    }

    private fun isUserOffChair(uid: Long): Boolean {
        // A null service or chairCtrl yields null, not -1, so such a user is treated as on a
        // chair.
        return SC.get(IRoomService::class.java)?.roomBasicMgr?.chairCtrl?.getChairIndexByUid(uid) == -1
    }

    private fun isBossMicOff(): Boolean {
        val bossMicState =
            SC.get(IRoomService::class.java)?.roomSession?.roomEnterInfo?.bossInfo?.micState
                ?: 0
        // A missing bossInfo or micState defaults to 0 and so counts as off.
        return bossMicState == 0
    }

    private fun hasMultipleMicTypes(): Boolean {
        // A missing micType defaults to 2, which is not above 2, so the check is false.
        val micType = SC.get(IRoomService::class.java)?.roomSession?.roomVideoInfo?.micType ?: 2
        return micType > 2
    }

    /**
     * Each handler receives this helper, the dialog to dismiss and the clicked view; flCharmClean
     * is wired to sendMicToggleAction.
     */
    fun bindClickListeners(dialog: Dialog) {
        // 麦位
        binding.flSeat.setOnClickListener {
            sendSeatAction(this, dialog, it)
        }

        // 清除魅力值
        binding.flCharmClean.setOnClickListener {
            sendMicToggleAction(this, dialog, it)
        }

        // 麦克风
        binding.flMicMute.setOnClickListener {
            showMicMuteMenu(this, dialog, it)
        }

        // 踢人
        binding.flKick.setOnClickListener {
            showKickMenu(this, dialog, it)
        }

        // 主持/管理设置
        binding.flHostSet.setOnClickListener {
            showHostSetMenu(this, dialog, it)
        }

        // 老板
        binding.flBoss.setOnClickListener {
            showBossMenu(this, dialog, it)
        }
    }

    /**
     * Setting this before the kick button is tapped decides the mute label and call the kick popup
     * uses.
     */
    fun setMuteState(newState: Boolean) {
        muteState = newState
    }

    /**
     * Sets visibility of the six action containers and the mic icon from the roles of the viewer
     * and the target. It then sizes the visible buttons and posts a padding pass for after layout.
     * It also splits the info rows into thirds. Branches differ for audio and video rooms and for
     * whether the viewer clicked themselves.
     */
    fun refreshMenuVisibility() {
        // The viewer's uid comes from the user profile; clickTargetIsSelf below uses the room
        // session's user instead, so the two self flags can differ.
        val currentUid =
            SC.get(IUserService::class.java).profile.userInfo.uid
        val isSelfClick = currentUid == targetUid
        val isAudioMode = isAudioRoom()

        val targetIsBoss = isBossUser(targetUid)
        val currentIsOwner = isRoomOwner()
        val currentIsAdmin = isRoomAdminUser(currentUid)
        val currentIsHost = isHostUser(currentUid)
        val currentUserOffChair = isUserOffChair(currentUid)
        val currentIsBoss = isBossUser(currentUid)
        val clickTargetIsSelf = isSelfUser(targetUid)
        val targetIsHost = isHostUser(targetUid)
        val targetUserOnMic = isOnMicUser(targetUid, isAudioMode)
        isUserOnMic(targetUid, isAudioMode)
        val targetOffChair = isUserOffChair(targetUid)
        val targetIsAdmin = isRoomAdminUser(targetUid)
        // 当前用户既不是房主也不是管理员
        val selfNotOwnerOrAdmin = !currentIsAdmin && !currentIsOwner

        // Audio room: each branch below assigns every container except where noted, so later rules
        // cannot see stale values from an earlier call.
        if (isAudioMode) {
            if (isSelfClick) {
                // 自己点自己
                binding.decorIcon.setImageResource(
                    if (targetUserOnMic || currentIsBoss) R.drawable.user_room_icon_microphone_on
                    else R.drawable.user_room_icon_microphone_off
                )
                // Here, viewer and target are the same person; the seat and mic rows appear only
                // when that person is boss or on a mic.
                if (currentIsBoss || targetUserOnMic) {
                    // The last two terms reduce to targetOffChair, so the seat is hidden only for
                    // a viewer who is neither owner nor host and whose target is off a chair. For
                    // example, a plain member sitting on a chair still sees it.
                    binding.flSeat.visibility =
                        if (!currentIsOwner && !currentIsHost && (!currentIsAdmin || targetOffChair) && (currentIsAdmin || targetOffChair)) View.GONE
                        else View.VISIBLE
                    // Shown only for a boss looking at themselves by both self checks.
                    binding.flMicMute.visibility =
                        if (clickTargetIsSelf && targetIsBoss) View.VISIBLE else View.GONE

                } else {
                    binding.flSeat.visibility = View.GONE
                    binding.flMicMute.visibility = View.GONE
                }
                // The boss row follows flMicMute here, and its tag is 2 for an owner viewer and 1
                // otherwise; showBossMenu uses tag 2 to add its first item.
                binding.flBoss.visibility =
                    if (binding.flMicMute.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                if (binding.flBoss.visibility == View.VISIBLE) {
                    binding.flBoss.tag = if (currentIsOwner) 2 else 1
                }
                binding.flKick.visibility = View.GONE
                binding.flCharmClean.visibility = View.GONE
                binding.flHostSet.visibility = View.GONE

            } else {
                // Viewing another user who is boss: the seat and mic rows are shown for an owner,
                // or for a host who is not on a chair.
                if (targetIsBoss) {
                    binding.flSeat.visibility =
                        if (!currentIsOwner && (!currentIsHost || !currentUserOffChair)) View.GONE else View.VISIBLE
                    binding.decorIcon.setImageResource(
                        if (isBossUser(targetUid)) R.drawable.user_room_icon_microphone_on
                        else R.drawable.user_room_icon_microphone_off
                    )
                    binding.flKick.visibility = View.GONE
                    binding.flCharmClean.visibility =
                        if (currentIsOwner) View.VISIBLE
                        else View.GONE
                    binding.flHostSet.visibility = View.GONE
                    // Mirrors flSeat, so it must be assigned after flSeat.
                    binding.flMicMute.visibility =
                        if (binding.flSeat.visibility == View.VISIBLE) View.VISIBLE else View.GONE
                    binding.flBoss.visibility = View.VISIBLE
                    if (binding.flBoss.visibility == View.VISIBLE) {
                        binding.flBoss.tag = if (currentIsOwner) 2 else 1
                    }

                } else {
                    binding.decorIcon.setImageResource(
                        if (targetUserOnMic) R.drawable.user_room_icon_microphone_on
                        else R.drawable.user_room_icon_microphone_off
                    )
                    binding.flBoss.visibility = View.GONE

                    // Viewing another non-boss user. An owner or admin passes the first term. A
                    // host passes it when not on a chair, unless the target is a host who is also
                    // off a chair. The clickTargetIsSelf term hides the rows in every case.
                    if (targetUserOnMic) {
                        binding.flSeat.visibility =
                            if (selfNotOwnerOrAdmin && (!currentIsHost || !currentUserOffChair || targetOffChair && targetIsHost) || clickTargetIsSelf) View.GONE
                            else View.VISIBLE
                        // Compared with flSeat, this adds targetIsAdmin, so a non-owner, non-admin
                        // host cannot see kick for an admin target.
                        binding.flKick.visibility =
                            if (selfNotOwnerOrAdmin && (!currentIsHost || !currentUserOffChair || clickTargetIsSelf || targetIsHost && targetOffChair || targetIsAdmin) || clickTargetIsSelf) View.GONE
                            else View.VISIBLE
                        binding.flCharmClean.visibility =
                            if (selfNotOwnerOrAdmin && (!currentIsHost || !currentUserOffChair || targetOffChair && targetIsHost || clickTargetIsSelf) || clickTargetIsSelf) View.GONE
                            else View.VISIBLE
                        binding.flHostSet.visibility =
                            if (currentIsOwner && !clickTargetIsSelf) View.VISIBLE else View.GONE
                        // Visible for an owner or admin, or for a host not on a chair, when the
                        // target is not self and is not a host off a chair.
                        binding.flMicMute.visibility =
                            if (!selfNotOwnerOrAdmin && !clickTargetIsSelf && (!targetIsHost || !targetOffChair)
                                || currentIsHost && currentUserOffChair && !clickTargetIsSelf && (!targetIsHost || !targetOffChair)
                            ) View.VISIBLE else View.GONE
                    } else {
                        binding.flSeat.visibility =
                            if (selfNotOwnerOrAdmin && (!currentIsHost || !currentUserOffChair || targetOffChair && targetIsHost) || clickTargetIsSelf) View.GONE
                            else View.VISIBLE
                        binding.flKick.visibility =
                            if (selfNotOwnerOrAdmin && (!currentIsHost || !currentUserOffChair || clickTargetIsSelf || targetIsHost && targetOffChair || targetIsAdmin) || clickTargetIsSelf) View.GONE
                            else View.VISIBLE
                        binding.flCharmClean.visibility = View.GONE
                        binding.flHostSet.visibility =
                            if (currentIsOwner && !clickTargetIsSelf) View.VISIBLE else View.GONE
                        binding.flMicMute.visibility = View.GONE
                    }
                }
            }

        } else {// ========== 视频房逻辑 ==========
            // Video room: host setting is for owners only, and charm clean never appears.
            binding.flHostSet.visibility =
                if (currentIsOwner && !clickTargetIsSelf) View.VISIBLE else View.GONE
            binding.flCharmClean.visibility = View.GONE

            // All rows start hidden, and flSeat and flBoss are shown again only when the target is
            // on a mic or boss.
            if (isSelfClick) {
                binding.decorIcon.setImageResource(
                    if (targetUserOnMic || targetIsBoss) R.drawable.user_room_icon_microphone_on
                    else R.drawable.user_room_icon_microphone_off
                )
                binding.flKick.visibility = View.GONE
                binding.flMicMute.visibility = View.GONE
                binding.flSeat.visibility = View.GONE
                if (targetUserOnMic || targetIsBoss) {
                    // Because of the session-based self check, this row can show only when the
                    // profile uid matches the target but the session user does not.
                    binding.flSeat.visibility =
                        if (clickTargetIsSelf) View.GONE else View.VISIBLE
                    binding.flBoss.visibility =
                        if (clickTargetIsSelf || !targetIsBoss) View.GONE else View.VISIBLE
                    if (binding.flBoss.visibility == View.VISIBLE) {
                        binding.flBoss.tag = 1
                    }
                }

            } else {
                binding.decorIcon.setImageResource(
                    if (targetUserOnMic) R.drawable.user_room_icon_microphone_on
                    else R.drawable.user_room_icon_microphone_off
                )

                if (targetIsBoss) {
                    // Viewing a boss in video: seat and mic rows are for owners only.
                    binding.flSeat.visibility =
                        if (currentIsOwner) View.VISIBLE else View.GONE
                    binding.flMicMute.visibility =
                        if (currentIsOwner) View.VISIBLE else View.GONE
                    binding.flBoss.visibility = View.VISIBLE
                    binding.flBoss.tag = if (currentIsOwner) 2 else 1
                } else {
                    // The mic row for a non-boss target on a mic needs an owner or admin viewer
                    // and a micType above 2.
                    val showMuteGroup = hasMultipleMicTypes()
                    binding.flBoss.visibility = View.GONE
                    if (targetUserOnMic) {
                        binding.flSeat.visibility =
                            if (!selfNotOwnerOrAdmin) View.VISIBLE else View.GONE
                        binding.flMicMute.visibility =
                            if (!selfNotOwnerOrAdmin && showMuteGroup) View.VISIBLE else View.GONE
                        binding.flKick.visibility =
                            if (!selfNotOwnerOrAdmin) View.VISIBLE else View.GONE
                    } else {
                        binding.flSeat.visibility = View.GONE
                        binding.flMicMute.visibility = View.GONE
                        binding.flKick.visibility =
                            if (!selfNotOwnerOrAdmin) View.VISIBLE else View.GONE
                    }
                }
            }
        }
        // 目标是老板时才显示老板按钮
        binding.flBoss.visibility = if(targetIsBoss) View.VISIBLE else View.GONE

        // ====== 1. 统计显示的按钮数量 ======
        val matchCount = Ref.IntRef()
        // The count covers every visible child, whatever its type, after the final flBoss rule
        // above, which overrides the branch results and shows the boss row exactly when the target
        // is boss.
        binding.clRoomAction.children.forEach {
            if (it.isVisible) matchCount.element++
        }

        // 按钮宽度
        val itemWidth = if (matchCount.element == 1 || matchCount.element == 2) {
            // One or two buttons get a fixed 100 dp; any other count, including zero, uses the
            // dimension resource.
            dpToPx(100)
        } else {
            ResUtils.getDimen(R.dimen.user_room_action_width)
        }

        // ====== 2. 所有可见按钮设置同样宽度 ======
        binding.clRoomAction.children.forEach {
            if (it.isVisible && it is FrameLayout) {
                // Only the first child of each visible FrameLayout is widened, not the container
                // itself.
                it.getChildAt(0)?.layoutParams?.width = itemWidth
            }
        }

        // ====== 3. 等布局刷新后再去计算平均边距 ======
        binding.clRoomAction.post {
            // Runs after the current layout pass, and reads matchCount when it runs; the count is
            // not changed after this point.
            relayoutRoomActions(this, itemWidth, matchCount)
        }

        val screenContentW = ScreenUtil.screenWidth - dpToPx(20)
        val contentW = screenContentW - dpToPx(14)

        // 三块等分
        val partW = contentW / 3
        // Each row gets a third of the screen width minus 34 dp, e.g. a 1080 px screen at density
        // 3 gives (1080 − 60 − 42) / 3 = 326 px.
        binding.topRow.layoutParams.width = partW
        binding.bottomRow.layoutParams.width = partW
        binding.followRow.layoutParams.width = partW
    }

    /**
     * Sets horizontal padding on the visible buttons so they spread across the screen width minus
     * 20 dp. The outer edges get 10 dp, and each inner gap is split in half between its
     * neighbours.
     */
    private fun distributeChildPadding(itemWidth: Int, visCount: Int) {
        val vg = binding.clRoomAction

        if (visCount == 0) return
        val screenW = ScreenUtil.screenWidth - dpToPx(20)
        val visList = vg.children.filter { it.isVisible }.toList()
        // Leaves padding unchanged if visibility changed between the count and this posted pass.
        if (visList.size != visCount) return

        val totalGap = screenW - itemWidth * visCount
        // No padding is applied when the buttons already fill or exceed the width.
        if (totalGap <= 0) return

        var padLeftEdge = dpToPx(10)
        var padRightEdge = dpToPx(10)

        when {
            visCount >= 5 -> {
                // With five or more, the free space is split over the inner gaps. For example,
                // screenW 1020 px, itemWidth 150 and five buttons give 270 / 4 = 67, so each inner
                // side gets 33 px.
                val safeGap = totalGap / (visCount - 1).coerceAtLeast(1)
                visList.forEachIndexed { i, view ->
                    val padL = if (i == 0) dpToPx(10) else safeGap / 2
                    val padR = if (i == visCount - 1) dpToPx(10) else safeGap / 2
                    view.setPadding(padL, view.paddingTop, padR, view.paddingBottom)
                }
            }

            // 2个按钮
            visCount == 2 -> {
                // Two buttons: for example, screenWidth 1080 px at density 3 with 300 px buttons
                // gives remainW 420. That makes commonGap 210 and finalGap 105 − 60 = 45. The
                // first button then gets left 15 and right 75, and the second 60 on both sides.
                val remainW = ScreenUtil.screenWidth - itemWidth * visCount - dpToPx(20)
                if (remainW <= 0) return
                val minEdge = dpToPx(20)
                val commonGap = remainW / visCount.coerceAtLeast(1)

                // 展开间隙，向两边均分
                val finalGap = commonGap / 2 - minEdge
                val centerOffset = padLeftEdge

                for (i in 0 until visCount) {
                    val view = visList[i]
                    // 左按钮减去centerOffset，右按钮加上centerOffset
                    val left = if (i == 0) finalGap - centerOffset else dpToPx(20)
                    val right = if (i == visCount - 1) dpToPx(20) else finalGap + centerOffset
                    view.setPadding2(
                        left,
                        view.paddingTop,
                        right,
                        view.paddingBottom
                    )
                }
            }

            else -> {
                // One, three or four buttons divide the free space by the count. For example, 270
                // px over three buttons gives 90, so each inner side gets 45 and each outer edge
                // gets 10 dp.
                val commonGap = totalGap / visCount
                visList.forEachIndexed { i, view ->
                    val padL = if (i == 0) padLeftEdge else commonGap / 2
                    val padR = if (i == visCount - 1) padRightEdge else commonGap / 2
                    view.setPadding(padL, view.paddingTop, padR, view.paddingBottom)
                }
            }
        }
    }

    /**
     * Three items: kick sends 8 and blacklist sends 9. The third item calls setUserMuting directly
     * instead of sending an action. Its label and argument both come from muteState when the popup
     * is built or tapped.
     */
    private fun showKickMenu(
        helper: UserInfoDialogHelper,
        dialog: Dialog,
        k: View
    ) {
        helper.showThreeItemPopup(
            helper.binding.rlKick,
            menuOne = { item ->
                item.setText(R.string.user_kick_out)
                item.setOnClickListener {
                    CoreUtils.send(RoomInfoCardAction(8, helper.targetUid))
                    dialog.dismiss()
                }
            },
            menuTwo = { item ->
                item.setText(ResUtils.getText(R.string.user_add_blacklist))
                item.setOnClickListener {
                    CoreUtils.send(RoomInfoCardAction(9, helper.targetUid))
                    dialog.dismiss()
                }
            },
            menuThree = { item ->
                if (helper.muteState) {
                    item.setText(ResUtils.getText(R.string.user_unmute))
                } else {
                    item.setText(ResUtils.getText(R.string.user_mute))
                }
                item.setOnClickListener {
                    if (helper.muteState) {
                        SC.get(IRoomService::class.java)
                            .roomBasicMgr.settingCtrl.setUserMuting(2, helper.targetUid)
                    } else {
                        SC.get(IRoomService::class.java)
                            .roomBasicMgr.settingCtrl.setUserMuting(1, helper.targetUid)
                    }
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * Boss is checked first, so a boss who is also on a mic sends 133. Otherwise an on-mic target
     * sends 16 and anyone else sends 3, each marked as a seat action.
     */
    private fun sendSeatAction(helper: UserInfoDialogHelper, dialog: Dialog, v: View) {
        val isAudioRoom = helper.isAudioRoom()
        val action = when {
            helper.isBossUser(helper.targetUid) -> 133
            helper.isOnMicUser(helper.targetUid, isAudioRoom) -> 16
            else -> 3
        }
        val data = RoomInfoCardAction(action, helper.targetUid)
        data.setSeatAction(true)
        CoreUtils.send(data)
        dialog.dismiss()
    }

    /**
     * The admin item is always shown. The host item exists only in audio rooms. Both labels and
     * the codes they send (11/10, 20/19) are fixed from the roles read when the popup opens.
     */
    private fun showHostSetMenu(
        helper: UserInfoDialogHelper,
        dialog: Dialog,
        it: View
    ) {
        val isAudioRoom = helper.isAudioRoom()
        val addAction: ((TextView) -> Unit)? = if (isAudioRoom) ({ item ->
            val isHost = helper.isHostUser(helper.targetUid)
            item.text = ResUtils.getText(if (isHost) R.string.user_cancel_host else R.string.user_set_host)
            item.setOnClickListener {
                CoreUtils.send(RoomInfoCardAction(if (isHost) 20 else 19, helper.targetUid))
                dialog.dismiss()
            }
        }) else null
        helper.showTwoItemPopup(
            helper.binding.rlHostSet,
            menuOne = { item ->
                val isAdmin = helper.isRoomAdminUser(helper.targetUid)
                item.text = ResUtils.getText(if (isAdmin) R.string.user_cancel_admin else R.string.user_set_admin)
                item.setOnClickListener {
                    CoreUtils.send(RoomInfoCardAction(if (isAdmin) 11 else 10, helper.targetUid))
                    dialog.dismiss()
                }
            },
            menuTwo = addAction
        )
    }

    private fun showBossMenu(
        helper: UserInfoDialogHelper,
        dialog: Dialog,
        it: View
    ) {
        // Tag 2 is written by refreshMenuVisibility only when the viewer is room owner. Any other
        // or missing tag drops the first item, leaving only the item that sends 132.
        val isHost = helper.binding.flBoss.tag is Int
                && helper.binding.flBoss.tag == 2
        val addAction: ((TextView) -> Unit)? = if (isHost) ({ item ->
            item.setText(R.string.user_boss_owner_option)
            item.setOnClickListener {
                CoreUtils.send(RoomInfoCardAction(131, helper.targetUid))
                dialog.dismiss()
            }
        }) else null
        helper.showTwoItemPopup(
            helper.binding.rlBoss,
            menuOne = addAction,
            menuTwo = { item ->
                item.setText(R.string.user_boss_option)
                item.setOnClickListener {
                    CoreUtils.send(RoomInfoCardAction(132, helper.targetUid))
                    dialog.dismiss()
                }
            }
        )
    }

    /**
     * Bound to the charm clean button; sends 135 for a boss target and 12 otherwise.
     */
    private fun sendMicToggleAction(
        helper: UserInfoDialogHelper,
        dialog: Dialog,
        v: View
    ) {
        val isBossUser = helper.isBossUser(helper.targetUid)
        CoreUtils.send(RoomInfoCardAction(if (isBossUser) 135 else 12, helper.targetUid))
        dialog.dismiss()
    }

    private fun showMicMuteMenu(
        helper: UserInfoDialogHelper,
        dialog: Dialog,
        v: View
    ) {
        // The second item, which sends 6, is omitted for a boss target; its handler dismisses the
        // dialog before sending.
        val isBossUser = helper.isBossUser(helper.targetUid)
        val addAction: ((TextView) -> Unit)? = if (isBossUser) null else ({ item ->
            item.setText(R.string.user_close_mic_seat)
            item.setOnClickListener {
                dialog.dismiss()
                CoreUtils.send(RoomInfoCardAction(6, helper.targetUid))
            }
        })
        helper.showTwoItemPopup(
            helper.binding.rlMicMute,
            menuOne = { item ->
                val isAudioRoom = helper.isAudioRoom()
                val isUserOnMic = helper.isUserOnMic(helper.targetUid, isAudioRoom)
                if (isBossUser) {
                    // A boss target's label and code come from isBossMicOff. When the mic is off
                    // it shows open and sends 134, otherwise close and 136; the state is read
                    // again on tap.
                    item.setText(if (helper.isBossMicOff()) R.string.user_mic_open else R.string.user_mic_close)
                } else if (isAudioRoom) {
                    // Audio and video map the same on-mic result the opposite way. In audio,
                    // on-mic gives the open label and code 5. In video, on-mic gives the close
                    // label and code 4.
                    item.setText(if (isUserOnMic) R.string.user_mic_open else R.string.user_mic_close)
                } else {
                    item.setText(if (isUserOnMic) R.string.user_mic_close else R.string.user_mic_open)
                }
                item.setOnClickListener {
                    val action = if (isBossUser) {
                        if (helper.isBossMicOff()) 134 else 136
                    } else if (isAudioRoom) {
                        if (isUserOnMic) 5 else 4
                    } else {
                        if (isUserOnMic) 4 else 5
                    }
                    CoreUtils.send(RoomInfoCardAction(action, helper.targetUid))
                    dialog.dismiss()
                }
            },
            menuTwo = addAction
        )
    }

    /**
     * Exists only to be posted. It reads the count when the posted block runs, not when it is
     * scheduled.
     */
    private fun relayoutRoomActions(
        helper: UserInfoDialogHelper,
        itemWidth: Int,
        matchCount: Ref.IntRef
    ) {
        // 按可见子View数量分配边距
        helper.distributeChildPadding(itemWidth, matchCount.element)
    }

    /**
     * Builds a popup of up to two items, fills them through the callbacks and shows it centred
     * above the anchor. A null callback hides its item.
     */
    private fun showTwoItemPopup(
        anchorView: View,
        menuOne: ((TextView) -> Unit)? = null, // 第1个菜单可为空（隐藏）
        menuTwo: ((TextView) -> Unit)? = null // 第2个菜单可为空（隐藏）
    ) {
        val popupView = LayoutInflater.from(anchorView.context)
            .inflate(R.layout.user_popup_two_menu, null)

        // The -2 sizes mean wrap content in both directions, and true makes the popup focusable so
        // it takes touches.
        val popupWindow = PopupWindow(popupView, -2, -2, true)

        // 气泡背景
        val bgDrawable = BubbleArrowDrawable(
            dpToPx(21).toFloat(),
            dpToPx(8).toFloat(),
            Color.WHITE,
            Color.parseColor("#14000000"),
            dpToPx(1).toFloat()
        )
        popupView.findViewById<ImageView>(R.id.arrowView).setImageDrawable(bgDrawable)

        val tv1 = popupView.findViewById<TextView>(R.id.tvOne)
        val tv2 = popupView.findViewById<TextView>(R.id.tvTwo)

        // 根据回调是否为空，控制是否显示
        tv1.visibility = if (menuOne != null) View.VISIBLE else View.GONE
        tv2.visibility = if (menuTwo != null) View.VISIBLE else View.GONE

        // 分隔线随第2个菜单显示
        val divider = popupView.findViewById<View>(R.id.divider)
        // The divider shows only with the second item, so a lone first item has none.
        divider.visibility = if (tv2.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // 给文字赋值
        menuOne?.invoke(tv1)
        menuTwo?.invoke(tv2)

        // Measuring with unspecified specs gives the popup's natural size before it is shown,
        // which the position below needs.
        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val vLocation = IntArray(2)
        anchorView.getLocationInWindow(vLocation)
        val contentW = popupView.measuredWidth
        val contentH = popupView.measuredHeight
        // For example, an anchor at x 300 px with width 200 and a popup 240 wide gives centerX 400
        // and left edge 280. The popup's bottom sits 5 dp above the anchor's top in window
        // coordinates.
        val centerX = vLocation[0] + anchorView.width / 2
        val offsetY = 5

        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            centerX - contentW / 2,
            vLocation[1] - contentH - dpToPx(offsetY)
        )
    }

    /**
     * Same as showTwoItemPopup with a third optional item taken from tvThere.
     */
    private fun showThreeItemPopup(
        anchorView: View,
        menuOne: ((TextView) -> Unit)? = null, // 第1个菜单可为空（隐藏）
        menuTwo: ((TextView) -> Unit)? = null, // 第2个菜单可为空（隐藏）
        menuThree: ((TextView) -> Unit)? = null // 第3个菜单可为空（隐藏）
    ) {
        val popupView = LayoutInflater.from(anchorView.context)
            .inflate(R.layout.user_popup_three_menu, null)

        val popupWindow = PopupWindow(popupView, -2, -2, true)

        // 气泡背景
        val bgDrawable = BubbleArrowDrawable(
            dpToPx(21).toFloat(),
            dpToPx(8).toFloat(),
            Color.WHITE,
            Color.parseColor("#14000000"),
            dpToPx(1).toFloat()
        )
        popupView.findViewById<ImageView>(R.id.arrowView).setImageDrawable(bgDrawable)

        val tv1 = popupView.findViewById<TextView>(R.id.tvOne)
        val tv2 = popupView.findViewById<TextView>(R.id.tvTwo)
        val tv3 = popupView.findViewById<TextView>(R.id.tvThere)

        // 根据回调是否为空，控制是否显示
        tv1.visibility = if (menuOne != null) View.VISIBLE else View.GONE
        tv2.visibility = if (menuTwo != null) View.VISIBLE else View.GONE
        tv3.visibility = if (menuThree != null) View.VISIBLE else View.GONE

        // 分隔线随第2个菜单显示
        val divider = popupView.findViewById<View>(R.id.divider)
        // Only one divider is looked up, and it follows the second item; the third item has no
        // divider handled here.
        divider.visibility = if (tv2.visibility == View.VISIBLE) View.VISIBLE else View.GONE

        // 给文字赋值
        menuOne?.invoke(tv1)
        menuTwo?.invoke(tv2)
        menuThree?.invoke(tv3)

        popupView.measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )

        val vLocation = IntArray(2)
        anchorView.getLocationInWindow(vLocation)
        val contentW = popupView.measuredWidth
        val contentH = popupView.measuredHeight
        val centerX = vLocation[0] + anchorView.width / 2
        val offsetY = 5

        // Positioned like the two-item popup: centred on the anchor and placed 5 dp above it.
        popupWindow.showAtLocation(
            anchorView,
            Gravity.NO_GRAVITY,
            centerX - contentW / 2,
            vLocation[1] - contentH - dpToPx(offsetY)
        )
    }
}
