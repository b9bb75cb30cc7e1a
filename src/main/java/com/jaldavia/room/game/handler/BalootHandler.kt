/*
 * Answers the Baloot web game's messages, on top of the shared toast and log handling in the base
 * class. It exits the game when it terminates, and it records user and game status flags. It also
 * replies to two queries from the web side: a permission check based on the room's owner, hosts
 * and seats, and a safe-area viewport. Replies go through the WebGameContext given to attach(). If
 * the handler is detached, the context has been collected, or the context is not a WebGameContext,
 * the reply is silently dropped.
 */
package com.jaldavia.room.game.handler

import com.base.core.BaseApp
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.room.R
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.user.IUserService
import com.mobile.game.component.WebGameContext
import com.mobile.game.data.model.WebGameMessage

open class BalootHandler : GameHandler() {
    override fun getGameId(): String {
        return "ds.pago.baloot"
    }

    override fun onEvent(message: WebGameMessage) {
        // Runs first so that show_toast and print_log still work for this game.
        super.onEvent(message)
        when (message.actionName) {
            "on_terminated" -> {
                // Ends the running game through the room's game controller.
                SC.get(IRoomService::class.java).roomBasicMgr.sudGameCtrl.exitSudGame()
            }
            // Permission is granted when the chair index is -1 and the user is the room owner or a host
            "get_permission" -> {
                // A missing profile or user info gives false here, so the user is treated as not
                // the owner.
                val isOwner = SC.get(IUserService::class.java).profile?.userInfo?.let { userInfo->
                    SC.get(IRoomService::class.java).roomSession.roomInfo.uid == userInfo.uid
                } ?: false
                // If there is no profile, the uid is 0, and the seat lookup and host check run
                // against 0.
                val myUid = SC.get(IUserService::class.java)?.profile?.userInfo?.uid ?: 0L
                val session = SC.get(IRoomService::class.java)?.roomSession
                // A null anywhere in this chain compares unequal to -1, so the user counts as
                // seated and permission is denied.
                val isNotInSeat = SC.get(IRoomService::class.java)?.roomBasicMgr?.chairCtrl?.getChairIndexByUid(myUid) == -1
                val isManager = session?.settingInfo?.isHost(myUid) ?: false
                if (isNotInSeat && (isOwner || isManager)) {
                    sendPermission(true)
                } else {
                    sendPermission(false)
                }
            }
            "on_user_status_change" -> {
                val status = message.actionParams?.get("status")
                // A missing or non-numeric status is ignored and the earlier flag stays as it was;
                // 1 (or 1.7, which toInt truncates) gives true, and 0 or 2 gives false.
                if (status is Number) {
                    setUserActive(status.toInt() == 1)
                }
            }
            "on_game_status_change" -> {
                val status = message.actionParams?.get("status")
                // Uses the same rule as the user status: only a numeric value that truncates to 1
                // marks the game active.
                if (status is Number) {
                    setGameActive(status.toInt() == 1)
                }
            }
            "on_round_start" -> {
                setRoundActive(false)
            }
            "on_round_close" -> {
                setRoundActive(true)
            }

            "get_viewport" -> {
                // The top inset adds the device status bar height to a fixed dimension, so the
                // game content starts below the system bar.
                val top = ResUtils.getDimen(R.dimen.o) +StatusBarCompat.getStatusBarHeight(BaseApp.gContext)
                val bottom = ResUtils.getDimen(R.dimen.u)
                // Left and right are always sent as 0.
                sendSafeArea(0, top, 0, bottom)
            }
        }
    }

    private fun sendSafeArea(left: Int, top: Int, right: Int, bottom: Int) {
        val gameContext = getContextRef()?.get() as? WebGameContext ?: return
        val data = mutableMapOf<String, Any?>()
        val safeArea = mutableMapOf<String, Any?>()
        safeArea["left"] = left
        safeArea["top"] = top
        safeArea["right"] = right
        safeArea["bottom"] = bottom
        data["safeArea"] = safeArea
        // Sends {"safeArea": {"left", "top", "right", "bottom"}} as the init_viewport event.
        gameContext.notifyWeb("init_viewport", data)
    }

    private fun sendPermission(hadPermission: Boolean) {
        val gameContext = getContextRef()?.get() as? WebGameContext ?: return
        val data = mutableMapOf<String, Any?>()
        // The web side receives 1 or 0, not a boolean, under the on_get_permission event.
        data["permission"] = if (hadPermission) 1 else 0
        gameContext.notifyWeb("on_get_permission", data)
    }
}
