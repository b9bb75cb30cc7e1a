/*
 * Runs the login step for a room mini-game. switchGame skips calls from a destroyed activity,
 * calls with an empty id, and a repeat call for the game that is already loading. It then records
 * the game and room and calls loginGame. loginGame reuses a game code already held in the room
 * session's state, or asks the room service's sudGameCtrl to launch the game and writes the
 * returned code back into that state. Login details are posted to gameLoginInfo, and the loading
 * flag and playingGameId link these steps together.
 */
package com.jaldavia.room.game

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.core.utils.BellToast
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.common.vm.CommonViewModel
import com.jaldavia.service.api.callback.RequestCallBack
import com.jaldavia.service.api.home.bean.TpGameRoute
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.GameLoginInfo
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.service.api.room.info.RoomStateInfo
import com.jaldavia.service.api.user.IUserService
import com.mobile.game.support.log.ILog
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class GameVM : CommonViewModel() ,ILog{

    private var roomId: Long =0
    private var playingGameId: String? = ""
    /**
     * Set while a launch request is pending. It is cleared on a failed launch, by resetGame or by
     * clearGameState, but not on success.
     */
    private var loading = false
    val gameLoginInfo = MutableLiveData<GameLoginInfo>()

    private val roomStateInfo: RoomStateInfo
        get() = (SC.get(IRoomService::class.java)).roomSession.roomStateInfo

    val roomInfo: RoomInfo?
        get() = (SC.get(IRoomService::class.java))?.roomSession?.roomInfo

    /**
     * Unlike clearGameState, this also tells the game controller to exit the game.
     */
    fun resetGame() {
        playingGameId = null
        loading = false
        SC.get(IRoomService::class.java).roomBasicMgr.sudGameCtrl.exitSudGame()
    }

    fun clearGameState() {
        playingGameId = null
        loading = false
    }


    fun loginGame(gameId: String, open: Boolean) {
        logI(" loginGame token emtpy = ${TextUtils.isEmpty(roomStateInfo.roomGameInfo?.gameCode)} ")
        // An empty or missing gameCode means no code is cached, so a launch request is made.
        // Otherwise the cached code is published straight away.
        if (TextUtils.isEmpty(roomStateInfo.roomGameInfo?.gameCode)) {
            loading = true
            (SC.get(IRoomService::class.java)).roomBasicMgr.sudGameCtrl.launchSudGame(
                5,
                open,
                gameId,
                object : RequestCallBack<GameLoginInfo> {
                    override fun onError(error: Exception?) {
                        logE(" loginGame error : ${error?.message} ")
                        loading = false
                        // If requests keep failing this way while no code is cached, the login is
                        // retried every five seconds.
                        retryLoginGame(gameId, open);
                    }


                    override fun onResponse(response: ServiceResult<GameLoginInfo>?) {
                        if (response == null) return
                        if (response.isSuccess) {
                            val roomGameInfo = (SC.get(IRoomService::class.java))?.roomSession?.roomStateInfo?.roomGameInfo
                            // When the session has no roomGameInfo yet, a route carrying only the
                            // code is created, so the next loginGame finds the code cached and
                            // skips the launch.
                            if (roomGameInfo == null) {
                                val route = TpGameRoute("", "", 0, "", "", "", response.data?.code)
                                (SC.get(IRoomService::class.java))?.roomSession?.roomStateInfo?.roomGameInfo = route
                            } else {
                                roomGameInfo.gameCode = response.data?.code
                            }

                            // With open true the code is only cached and nothing is posted.
                            // switchGame always passes false.
                            if (!open) {
                                gameLoginInfo.value = response.data?.apply {
                                    uid = (SC.get(IUserService::class.java))?.profile?.userInfo?.uid
                                    roomId = roomInfo?.roomId
                                    this.gameId = gameId
                                }
                            }
                            logI(" loginGame success token : " + response.data?.code + " ")
                        } else {
                            // A rejected response shows its message to the user and, unlike
                            // onError, is not retried.
                            loading = false
                            BellToast.showToast(response.message)
                            logE(" loginGame  error : " + response.message + " ")
                        }
                    }
                })
        }else{
            gameLoginInfo.value = GameLoginInfo(roomStateInfo.roomGameInfo?.gameCode ?: "").apply {
                uid = (SC.get(IUserService::class.java))?.profile?.userInfo?.uid
                roomId = roomInfo?.roomId
                this.gameId = gameId
            }
        }
    }

    // Retries the game login after five seconds.
    private fun retryLoginGame(gameId: String, isOpen: Boolean) {
        viewModelScope.launch {
            delay(5 * 1000)
            loginGame(gameId,isOpen)
        }
    }

    fun switchGame(activity: FragmentActivity, roomId: Long, gameId: String) {
        logI("switchGame gameId=$gameId ,roomId=$roomId， " + " playingGameId" + playingGameId)
        if (activity.isDestroyed || TextUtils.isEmpty(gameId)) {
            logI("loginGame gameId=$gameId , activity.isDestroyed ${activity.isDestroyed}")
            return
        }
        // For example, a second switchGame("g1") while the first launch of "g1" is pending returns
        // here. A different id, or the same id after loading was cleared, goes ahead.
        if (playingGameId == gameId && loading) {
            logI(" game is open ")
            return
        }
        playingGameId = gameId
        this.roomId = roomId
        loginGame(gameId,false)
    }
}
