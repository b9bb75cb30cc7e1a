/*
 * Logs the user into an in-room mini game, starts the FunGameSdk with the returned login code, and
 * turns SDK messages into app actions: gift dialogs, balance deductions, rule popups, toasts,
 * permission answers and viewport signals. switchGame waits 300 ms, clears any running game,
 * stores the new ids and calls loadGame. loadGame reuses a cached code from the room state or asks
 * the room's game controller to log in, and retries through delayLoadGame after an error.
 * initAndLaunchSdk then publishes the game view through gameViewLive. The stored gameId and the
 * active flag let late callbacks and retries see that the game has since changed.
 */
package com.jaldavia.room.fungame

import android.content.Context
import android.content.res.Configuration
import android.net.http.SslError
import android.text.TextUtils
import android.view.View
import android.webkit.SslErrorHandler
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.base.core.pay.IPayCore
import com.base.core.utils.BellToast
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.gift.api.GiftOptions
import com.jaldavia.mobile.gift.api.IGiftModuleSvr
import com.jaldavia.mobile.ui.web.WebManager
import com.jaldavia.room.R
import com.jaldavia.service.api.callback.RequestCallBack
import com.jaldavia.service.api.gift.bean.GiftDeductInfo
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.bean.GameLoginInfo
import com.jaldavia.service.api.room.bean.ShowFunGameRuleEvent
import com.jaldavia.service.api.room.info.RoomInfo
import com.jaldavia.service.api.room.info.RoomStateInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.common.funGameSdk.FunGameSdk
import com.common.funGameSdk.core.WebSSLHandler
import com.common.funGameSdk.core.entity.GameInitSdkParamConfig
import com.common.funGameSdk.core.log.IGameLogger
import com.common.funGameSdk.core.utils.GameJsonUtils
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.pelridor.xchat_framework.coremanager.CoreManager
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * <p> 室内游戏ViewModel </p>
 */
class FunGameVM : BaseViewModel<BaseRepository>() {
    /**
     * Id of the loaded game, or empty when none is loaded; async callbacks compare against it so
     * results for an old game are ignored.
     */
    private var gameId = ""
    /**
     * Compared with gameId in switchGame so that a repeated switch to the same game and room does
     * nothing.
     */
    private var roomId = 0L
    private var hasOpenSudGamePermission = false
    private val tag = "FunGameVM"

    /**
     * Carries the SDK's game view; resetGame sets it to null so observers can drop the old view.
     */
    val gameViewLive = MutableLiveData<View>()
    val viewportLive = MutableLiveData<Int>()
    /**
     * Used as a signal only: each on_round_close message posts ORIENTATION_UNDEFINED here.
     */
    val roundCloseLive = MutableLiveData<Int>()
    private var active: Boolean = true
    fun getDefaultValue(): Int = 0

    /**
     * Both getters look up the room session on every access instead of caching it, so they follow
     * room changes.
     */
    private val roomInfo: RoomInfo?
        get() = SC.get(IRoomService::class.java).roomSession.roomInfo

    private val roomStateInfo: RoomStateInfo
        get() = SC.get(IRoomService::class.java).roomSession.roomStateInfo


    /**
     * Maps SDK log levels -1, 0, 1 and 2 to error, warn, debug and info; any other level is
     * dropped without logging.
     */
    private fun initGameLogger() {
        FunGameSdk.setLogger(object : IGameLogger {
            override fun log(logLevel: Int, tag: String, msg: String?) {
                when (logLevel) {
                    -1 -> {
                        L.error(tag, msg)
                    }
                    0 -> {
                        L.warn(tag, msg)
                    }
                    1 -> {
                        L.debug(tag, msg)
                    }
                    2 -> {
                        L.info(tag, msg)
                    }
                }
            }
        })
    }

    /**
     * Logger, SSL handler and message callback are all installed before initGame, so they are in
     * place for anything the SDK does during startup.
     */
    private fun initAndLaunchSdk(activity: FragmentActivity, gameId: String, code: String) {
        initGameLogger()

        FunGameSdk.setSslHandler(object : WebSSLHandler {
            override fun showWebSllError(handler: SslErrorHandler, error: SslError, context: Context?) {
                WebManager.showSslError(handler, error, context)
            }
        })

        FunGameSdk.setMessageCallback { message ->
            run {
                // A null message gives a null actionName, and unknown actions match no branch, so
                // both are ignored.
                when (message?.actionName) {
                    "show_gifts" -> {
                        val options = GiftOptions()
                        SC.get(IGiftModuleSvr::class.java).showGiftDialog(activity.supportFragmentManager, options)
                    }
                    "on_gift_sent" -> {
                        val payload = message.actionParams?.get("payload")?.toString()
                        // The payload is parsed as GiftDeductInfo; isGold decides whether the
                        // local gold balance or the MCoin balance is reduced by the gift's total.
                        val deductGift = GameJsonUtils.fromJson(payload, GiftDeductInfo::class.java)
                        if (deductGift.isGold()) {
                            CoreManager.getCore(IPayCore::class.java)?.minusGold(deductGift.giftTotalGold)
                        } else {
                            CoreManager.getCore(IPayCore::class.java)?.minusMCoin(deductGift.giftTotalMCoin)
                        }
                    }
                    "show_rules" -> {
                        // 触发游戏玩法弹窗
                        CoreUtils.send(ShowFunGameRuleEvent())
                    }
                    "show_toast" -> {
                        val msg = message.actionParams?.get("msg")?.toString() ?: ""
                        BellToast.showToast(msg)
                    }

                    "on_terminated" -> {
                        SC.get(IRoomService::class.java).roomBasicMgr.sudGameCtrl.exitSudGame()
                    }

                    "get_permission" -> {
                        val userInfo = SC.get(IUserService::class.java).profile?.userInfo
                        //是否是房主
                        val isRoomOwner = (userInfo != null && SC.get(IRoomService::class.java).roomSession.roomInfo.uid == userInfo.uid)
                        val user = SC.get(IUserService::class.java)
                        val myInfo = user?.profile?.userInfo
                        val uid = myInfo?.uid ?: 0L
                        val roomCore = SC.get(IRoomService::class.java)
                        val roomInfo = roomCore?.roomSession
                        val roomService = SC.get(IRoomService::class.java)
                        val roomBasicManager = roomService?.roomBasicMgr
                        val chair = roomBasicManager?.chairCtrl
                        // True only when the chair controller exists and the user holds no chair
                        // (index -1); for example, a user seated at chair 3 gets false here.
                        val isHoster = chair != null && chair.getChairIndexByUid(uid) == -1
                        //是否是房间管理员
                        val isRoomManager = roomInfo?.settingInfo?.isHost(uid) ?: false

                        // Permission needs all of: no seat, and owner or manager; a seated owner
                        // is refused.
                        val isPermission = isHoster && (isRoomOwner || isRoomManager)
                        FunGameSdk.sendPermissionResult(isPermission)
                    }

                    "get_viewport" -> {
                        // Every get_viewport request gets portrait, whatever the device
                        // orientation.
                        viewportLive.postValue(Configuration.ORIENTATION_PORTRAIT)
                    }

                    "on_round_close" -> {
                        roundCloseLive.postValue(Configuration.ORIENTATION_UNDEFINED)
                    }
                }
            }
        }

        val isDebug = CoreUtils.isTestEnv()
        // The test environment picks the test app id and also turns on the SDK's debug flag.
        val appId = if (isDebug) "YOUR_TEST_APP_ID" else "YOUR_APP_ID"
        val appName: String = ResUtils.getString(R.string.P1)
        // The room id is passed as a string, or empty when there is no room info.
        FunGameSdk.initGame(activity,
            GameInitSdkParamConfig(appId, gameId, code, isDebug, appName, roomInfo?.roomId?.toString() ?: ""),
            {// Sdk init success.
                L.info(tag, "FunGameSdk init sdk succeed")
            }, {
                //Sdk init success to add view.
                L.info(tag, "FunGameSdk init sdk add view")
                // Set with value rather than postValue, which LiveData permits only on the main
                // thread.
                gameViewLive.value = it
            }, { code, msg ->
                //Sdk init failed
                L.info(tag, "FunGameSdk init sdk failed")
                BellToast.showToast(msg)
            })
    }

    fun loadGame(activity: FragmentActivity, gameId: String) {
        // Destroyed activities and empty ids are rejected before any login or SDK work.
        if (activity.isDestroyed || TextUtils.isEmpty(gameId)) return

        // With no cached game code the user must log in first; otherwise the code saved in the
        // room state is used directly.
        if (TextUtils.isEmpty(roomStateInfo.roomGameInfo?.gameCode)) {
            //login game
            val gameCtrl = SC.get(IRoomService::class.java).roomBasicMgr.sudGameCtrl
            gameCtrl.launchSudGame(3, false, gameId, object : RequestCallBack<GameLoginInfo> {
                override fun onError(e: Exception?) {
                    L.error(tag, "login onError ${e?.message}")
                    // A failed login is retried once after 5 s; that retry runs loadGame again and
                    // can schedule further retries.
                    delayLoadGame(activity, gameId)
                }

                override fun onResponse(response: ServiceResult<GameLoginInfo>?) {
                    L.info(tag, "login onResponse")
                    response?.let {
                        // Drops the response if the game changed while the request was pending;
                        // after a switch from game A to game B, A's late response finds gameId
                        // equal to B and is ignored.
                        if (active && gameId == this@FunGameVM.gameId) {
                            if (it.isSuccess && it.data != null) {
                                // A null login code is passed on as an empty string.
                                initAndLaunchSdk(activity, gameId, it.data.code ?: "")
                            } else {
                                BellToast.showToast(it.message)
                                L.error(tag, "login onResponse code=${it.code} ,message=${it.message}")
                            }
                        }
                    }
                }
            })
        } else {
            //加载游戏
            val loginCode = roomStateInfo.roomGameInfo?.gameCode ?: ""
            initAndLaunchSdk(activity, gameId, loginCode)

            //只加载一次
            roomStateInfo.roomGameInfo?.gameCode = ""
        }
    }

    fun switchGame(activity: FragmentActivity, hasOpenSudGamePermission: Boolean, roomId: Long, gameId: String) {
        L.info(tag, "switchGame gameId=$gameId ,roomId=$roomId")
        viewModelScope.launch {
            // The 300 ms wait collapses quick repeated switches, and the checks after it use the
            // state as it stands once the wait ends.
            delay(300L)
            if (!active) return@launch
            if (this@FunGameVM.gameId == gameId && this@FunGameVM.roomId == roomId) return@launch
            // Reset runs before the new ids are stored, because resetGame clears gameId and would
            // otherwise erase the new one.
            resetGame()

            this@FunGameVM.hasOpenSudGamePermission = hasOpenSudGamePermission
            this@FunGameVM.roomId = roomId
            this@FunGameVM.gameId = gameId
            loadGame(activity, gameId)

        }
    }

    fun delayLoadGame(activity: FragmentActivity, gameId: String) {
        viewModelScope.launch {
            delay(5000L)
            // The retry is abandoned if another game was chosen during the 5 s wait.
            if (!active || gameId != this@FunGameVM.gameId) return@launch
            loadGame(activity, gameId)
        }
    }

    fun resetGame() {
        // Runs only while a game is loaded, so calling it twice releases the SDK once.
        if ( !TextUtils.isEmpty(gameId)){
            gameId = ""
            gameViewLive.value = null
            FunGameSdk.setSslHandler(null)
            FunGameSdk.release()
        }
    }
}
