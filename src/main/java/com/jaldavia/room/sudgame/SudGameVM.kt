/*
 * Runs a SudMGP mini-game inside a voice room and turns the game's state callbacks into LiveData
 * signals for the UI. Control enters through switchGame, which after a short main-thread delay
 * releases any previous game, records the room and game ids, and calls enterGame. enterGame gets a
 * login code, either from the room state or from the server, then initialises the SDK and loads
 * the game view. Once loaded, the game calls back into this class as its SudFSMMGListener: it asks
 * for config, view size and fresh codes, and reports state, players and captain. Every async step
 * rechecks the stored gameId and the isActive flag, so late callbacks for an old game or a
 * disabled model are dropped.
 */
package com.jaldavia.room.sudgame

import android.text.TextUtils
import android.view.View
import android.view.ViewTreeObserver
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.MutableLiveData
import com.base.core.BaseApp
import com.base.core.NewUrl
import com.base.core.ParamUtil
import com.base.core.user.bean.UserInfo
import com.base.core.utils.BellToast
import com.base.http.api.AC
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.utils.DisplayUtil
import com.jaldavia.service.api.app.IAppSvr
import com.jaldavia.service.api.app.log.ThirdPartyGameAction
import com.jaldavia.service.api.callback.RequestCallBack
import com.jaldavia.service.api.room.IRoomService
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.service.api.room.RoomApiService
import com.jaldavia.service.api.room.bean.GameLoginInfo
import com.jaldavia.service.api.room.bean.GameTextModel
import com.jaldavia.service.api.room.info.RoomStateInfo
import com.jaldavia.service.api.user.IUserService
import com.jaldavia.ui.mvvm.BaseRepository
import com.jaldavia.ui.mvvm.BaseViewModel
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L
import com.dalvenix.core.util.JsonParserUtil
import com.dalvenix.core.util.StringUtils
import com.pelridor.xchat_framework.http_image.result.ServiceResult
import com.pelridor.xchat_framework.util.config.BasicConfig
import java.util.Locale
import tech.sud.mgp.SudMGPWrapper.decorator.SudFSMMGDecorator
import tech.sud.mgp.SudMGPWrapper.decorator.SudFSMMGListener
import tech.sud.mgp.SudMGPWrapper.decorator.SudFSTAPPDecorator
import tech.sud.mgp.SudMGPWrapper.model.GameConfigModel
import tech.sud.mgp.SudMGPWrapper.model.GameViewInfoModel
import tech.sud.mgp.SudMGPWrapper.state.MGStateResponse
import tech.sud.mgp.SudMGPWrapper.state.SudMGPMGState
import tech.sud.mgp.SudMGPWrapper.utils.GameCommonStateUtils
import tech.sud.mgp.core.ISudFSMStateHandle
import tech.sud.mgp.core.ISudListenerInitSDK
import tech.sud.mgp.core.SudMGP

/**
 * SUDGame ViewModel
 */

class SudGameVM : BaseViewModel<BaseRepository>(), SudFSMMGListener {

    /**
     * Credentials passed to SudMGP.initSDK on every SDK init.
     */
    private var appId = "YOUR_SUD_APP_ID"
    private var appKey = "YOUR_SUD_APP_KEY"
    /**
     * Room the current game belongs to. Only switchGame sets it, and it is sent both as the room
     * id to loadMG and as a form field in updateGameStatus.
     */
    var roomId: Long = 0
        private set
    /**
     * Id of the game being entered or played. Async callbacks compare their own id against it, and
     * releaseGame nulls it, so a response that arrives after a switch or release is ignored.
     */
    private var gameId: String? = null
    private var isAudioEnabled = false
    private var gameView: View? = null
    /**
     * appDecorator drives the loaded game from the app side. mgDecorator receives the game
     * callbacks and caches the game state, captain and players that the query methods read.
     */
    private val appDecorator = SudFSTAPPDecorator()
    private val mgDecorator = SudFSMMGDecorator()

    /**
     * 游戏View
     */
    val gameViewLiveData = MutableLiveData<View?>()

    /**
     * 公屏消息
     */
    private val publicMessageLiveData = MutableLiveData<GameTextModel?>()

    /**
     * 重置信息信号
     */
    private val resetLiveData = MutableLiveData<Any?>()

    /**
     * 自己进入信号
     */
    private val selfInLiveData = MutableLiveData<Any?>()

    /**
     * 关键词
     */
    private val keyWordLiveData = MutableLiveData<String?>()

    /**
     * ASR开关状态
     */
    val asrLiveData = MutableLiveData<Boolean?>()

    /**
     * 麦克风开关状态
     */
    val microphoneLiveData = MutableLiveData<Boolean?>()

    /**
     * 耳机开关状态
     */
    private val headphoneLiveData = MutableLiveData<Boolean?>()

    /**
     * 玩家在座位上信号
     */
    val playerInLiveData = MutableLiveData<Any?>()

    /**
     * 在游戏中
     */
    val inGameLiveData = MutableLiveData<Boolean?>()

    /**
     * 游戏开始信号
     */
    private val gameStartedLiveData = MutableLiveData<Boolean?>()

    /**
     * 游戏View重置信号
     */
    val gameViewResetLiveData = MutableLiveData<Any?>()

    /**
     * 游戏状态
     */
    private val gameStateLiveData = MutableLiveData<Int?>()

    /**
     * 游戏运行
     */
    private val gameRunningLiveData = MutableLiveData<Boolean?>()

    /**
     * 开始
     */
    private val startedLiveData = MutableLiveData<Any?>()

    /**
     * 船长
     */
    val captainLiveData = MutableLiveData<Any?>()

    private val tag = "SudGame SudGameVM"

    /**
     * Cleared by disableGame and never set back in this class, so afterwards switchGame, loadGame
     * and the login callback all stop early.
     */
    private var isActive = true

    /**
     * Numeric form of the last id passed to switchGame. It is kept after releaseGame so
     * endIfSameGame can compare against it, and it stays 0 until the first switch.
     */
    private var lastGameId: Long = 0

    /**
     * Seat index reported by setMicIndex, where -1 means none. A non-negative value makes
     * onGameStarted send a view reset.
     */
    private var micIndex = -1

    /**
     * Shared with sendGameConfig, so the hide flags set in loadGame reach the game when it
     * requests its config.
     */
    private var gameConfig = GameConfigModel()

    private val gameStartedMap = mutableMapOf<String, Boolean>()

    /**
     * 获取游戏状态
     */
    fun getGameState(): Int {
        // Reads the state that mgDecorator caches from game callbacks.
        return mgDecorator.getGameState()
    }

    private fun getRoomStateInfo(): RoomStateInfo {
        return SC.get(IRoomService::class.java).getRoomSession().roomStateInfo
    }

    private fun getSelfUserInfo(): UserInfo {
        return SC.get(IUserService::class.java).getProfile().userInfo
    }

    /**
     * Obtains a login code and starts SDK init. When the room state carries no game code, the code
     * is requested from the server. Otherwise the stored code is used directly and then blanked,
     * so it is consumed once and later entries fetch a new one.
     */
    fun enterGame(activity: FragmentActivity, gameId: String?) {
        if (activity.isDestroyed || gameId.isNullOrEmpty()) {
            return
        }

        val roomGameInfo = getRoomStateInfo().roomGameInfo

        if(TextUtils.isEmpty(roomGameInfo?.gameCode)) {
            SC.get(IRoomService::class.java).roomBasicMgr.sudGameCtrl.launchSudGame(
                1, false, gameId.toString(),
                    object : RequestCallBack<GameLoginInfo> {
                    override fun onResponse(response: ServiceResult<GameLoginInfo>?) {
                        L.info(tag, "login onResponse")
                        // Discards responses that arrive after disableGame, or after switchGame
                        // has moved on to another game id.
                        if (response == null || !isActive || gameId != this@SudGameVM.gameId) {
                            return
                        }
                        if (response.isSuccess && response.data != null) {
                            val code = response.data.code
                            initSdk(activity, gameId, code ?: "")
                        } else {
                            // A server-side failure only shows the message and is not retried,
                            // unlike a network error, which onError retries after five seconds.
                            BellToast.showToast(response.message)
                            L.error(
                                tag,
                                "login onResponse code=" + response.code + " ,message=" + response.message
                            )
                        }
                    }

                    override fun onError(e: Exception?) {
                        L.error(tag, "login onError " + e?.message)
                        delayRetryLogin(activity, gameId)
                    }
                })
        } else {
            val roomGameInfo = getRoomStateInfo().roomGameInfo
            val gameCode = roomGameInfo?.gameCode ?:""
            initSdk(activity, gameId, gameCode)
            val roomGameInfo2 = getRoomStateInfo().roomGameInfo
            // Clearing the code after use means any retry or re-entry takes the server path above.
            roomGameInfo2?.gameCode = ""
        }

    }

    /**
     * Initialises the SDK with the app credentials and, on success, loads the game with the given
     * code. An init failure retries from enterGame, so a fresh code is fetched.
     */
    private fun initSdk(activity: FragmentActivity, gameId: String?, code: String) {
        SudMGP.initSDK(activity, appId, appKey,
                BasicConfig.INSTANCE.isDebuggable(), object : ISudListenerInitSDK {
            override fun onSuccess() {
                L.info(tag, "initSDK onSuccess")
                loadGame(activity, code, gameId)
            }

            override fun onFailure(errCode: Int, errMsg: String) {
                L.error(tag, "initSDK onFailure:$errMsg($errCode)")
                delayRetryLogin(activity, gameId)
            }
        })
    }

    /**
     * Permanently stops this model from starting games and tears down the current one.
     */
    fun disableGame() {
        isActive = false
        releaseGame()
    }

    /**
     * Destroys the loaded game, detaches both decorators and clears the view and signal LiveData.
     * The empty-id guard makes a second call a no-op. updateInGameState runs last so that it sees
     * the null id and posts false.
     */
    fun releaseGame() {
        if (gameId.isNullOrEmpty()) {
            return
        }

        appDecorator.destroyMG()
        appDecorator.setISudFSTAPP(null)
        mgDecorator.destroyMG()
        mgDecorator.setSudFSMMGListener(null)
        gameId = null
        gameView = null

        gameViewLiveData.value = null
        microphoneLiveData.value = null
        clearResetSignal()
        gameRunningLiveData.value = false

        updateInGameState()
    }

    fun loadGame(activity: FragmentActivity, code: String, gameId: String?) {
        // Drops stale loads: a destroyed activity, a disabled model, or a gameId that no longer
        // matches the one switchGame recorded.
        if (activity.isDestroyed || !isActive || gameId != this.gameId) {
            return
        }
        // The listener must be set before loadMG so that the game's first callbacks, for config
        // and view info, reach this class.
        mgDecorator.setSudFSMMGListener(this)
        gameConfig.ui.version.hide = true
        gameConfig.ui.umo_icon.hide = true

        // The game id is converted to a number for loadMG. A null return retries the login after
        // five seconds.
        val fstapp = SudMGP.loadMG(
            activity,
                getSelfUserInfo().uid.toString(),
                roomId.toString() ,
            code, StringUtils.toLong(gameId), getLanguageTag(), mgDecorator
        ) ?: run {
            L.error(tag, "loadMG params error")
            delayRetryLogin(activity, gameId)
            return
        }

        appDecorator.setISudFSTAPP(fstapp)
        // The view is kept for onGetGameViewInfo as well as published to the UI.
        gameView = fstapp.gameView.also {
            gameViewLiveData.value = it
        }
    }

    /**
     * 自己是否在游戏中
     */
    fun isSelfPlaying(): Boolean {
        return isPlayerIn(getSelfUserInfo().uid)
    }

    fun isPlayerIn(userId: Long): Boolean {
        return mgDecorator.playerIsIn("" + userId)
    }

    fun notifySelfIn() {
        // Joins only while the decorator reports state 0 and self is not already counted as a
        // player, so repeated calls do not resend the join.
        if (getGameState() == 0 && !isSelfPlaying()) {
            appDecorator.notifyAPPCommonSelfIn(true, -1, true, 1)
        }
    }

    fun notifySelfEnd() {
        appDecorator.notifyAPPCommonSelfEnd()
    }

    /**
     * Sends a view reset only when the index is non-negative and has changed. For example,
     * starting from -1, setMicIndex(3) resets, a second setMicIndex(3) does not, and
     * setMicIndex(-1) just stores -1.
     */
    fun setMicIndex(index: Int) {
        if (index >= 0 && micIndex != index) {
            clearGameView()
        }
        micIndex = index
    }

    private fun clearGameView() {
        // postValue allows calls from any thread, and the null value serves only as a signal.
        gameViewResetLiveData.postValue(null)
    }

    /**
     * 切换游戏
     *
     * @param audioEnabled 音频选项
     * @param roomId       房间ID
     * @param gameId       游戏ID
     */
    fun switchGame(activity: FragmentActivity, audioEnabled: Boolean, roomId: Long, gameId: String?) {
        L.info(tag, "switchGame gameId=$gameId ,roomId=$roomId")
        // Runs before the delay so that the end notice uses the game state and lastGameId from
        // before the switch.
        endIfSameGame(gameId)
        CoreUtils.runInMainThreadDelay(object : Runnable {
            override fun run() {
                if (!isActive) {
                    return
                }
                // Ignores a switch to the game and room that are already active, so repeated calls
                // do not reload the game.
                if (this@SudGameVM.gameId == gameId && this@SudGameVM.roomId.equals(roomId)) {
                    return
                }
                // The release must happen before the new ids are stored, since releaseGame nulls
                // gameId. gameId must then be set before enterGame, because its callbacks compare
                // against it.
                releaseGame()
                isAudioEnabled = audioEnabled
                this@SudGameVM.roomId = roomId
                this@SudGameVM.gameId = gameId
                lastGameId = StringUtils.toLong(gameId)
                enterGame(activity, gameId)
            }
        }, 100)
    }

    /**
     * Only the captain ends the round, and only when the state is 1 or 2 and the new id equals the
     * last one switched to. For example, with lastGameId 42 and state 2, newGameId "42" sends
     * notifySelfEnd, while "43" does nothing.
     */
    private fun endIfSameGame(newGameId: String?) {
        if (isCaptainUser(getSelfUserInfo().uid)) {
            val state = getGameState()
            if ((state == 1 || state == 2) && newGameId == java.lang.String.valueOf(lastGameId)) {
                notifySelfEnd()
            }
        }
    }

    /**
     * Compares as strings because the decorator keeps the captain id as a string, so a null
     * captain never matches.
     */
    fun isCaptainUser(userId: Long): Boolean {
        return userId.toString() == mgDecorator.captainUserId
    }

    /**
     * Builds the language tag passed to loadMG from the configured language. For "zh_TW" the split
     * gives language "zh", the locale gets no country, and formatLocale returns "zh-CN". Any
     * exception yields an empty string.
     */
    fun getLanguageTag(): String? {
        return try {
            var language = BasicConfig.INSTANCE.language
            var country = ""
            if (language.contains("_")) {
                val array = language.split("_")
                if (array.size > 0) {
                    language = array[0]
                }
                if (array.size > 1) {
                    country = array[1]
                }
            }
            // the country part is not passed on; formatLocale fills in a default region
            val locale = Locale(language, "")
            formatLocale(locale)
        } catch (e: Exception) {
            e.printStackTrace()
            L.error(tag, "convertLang: " + e.message)
            ""
        }
    }

    /**
     * Joins the language code with the locale's country. When the country is empty, the listed
     * languages get a fixed default region instead: "ko" gives "ko-KR", while "fr" gives just
     * "fr". A null locale gives an empty string.
     */
    fun formatLocale(locale: Locale?): String? {
        if (locale == null) {
            return ""
        }
        val sb = StringBuilder()

        // 获取语言代码
        val language = getLanguageCode(locale)
        sb.append(language)

        // 获取国家代码
        val country = locale.country
        if (TextUtils.isEmpty(country)) { // 缺省国家
            if (language != null) {
                when (language) {
                    "zh" -> {
                        sb.append("-")
                        sb.append("CN")
                    }

                    "en" -> {
                        sb.append("-")
                        sb.append("US")
                    }

                    "th" -> {
                        sb.append("-")
                        sb.append("TH")
                    }

                    "ko" -> {
                        sb.append("-")
                        sb.append("KR")
                    }

                    "ja" -> {
                        sb.append("-")
                        sb.append("JP")
                    }

                    "ar" -> {
                        sb.append("-")
                        sb.append("SA")
                    }

                    "ms" -> {
                        sb.append("-")
                        sb.append("MY")
                    }

                    "in", "id" -> {
                        // Both codes are accepted because getLanguageCode maps "in" to "id" and
                        // Java's Locale may report Indonesian as "in". Either one gives "id-ID".
                        sb.append("-")
                        sb.append("ID")
                    }

                    "ru" -> {
                        sb.append("-")
                        sb.append("RU")
                    }

                    "vi" -> {
                        sb.append("-")
                        sb.append("VN")
                    }

                    "es" -> {
                        sb.append("-")
                        sb.append("ES")
                    }

                    else -> {}
                }
            }
        } else {
            sb.append("-")
            sb.append(country)
        }
        return sb.toString()
    }

    /**
     * Returns the locale's language with "in" rewritten to "id". A null locale gives an empty
     * string, and an empty language stays empty.
     */
    fun getLanguageCode(locale: Locale?): String? {
        if (locale == null) {
            return ""
        }
        var lang = locale.language
        if (lang.length > 0) {
            if ("in" == lang) {
                lang = "id"
            }
        }
        return lang
    }

    /**
     * Reruns the whole enterGame path on the main thread after five seconds. The activity,
     * isActive and gameId checks in enterGame, its callback and loadGame stop a retry that has
     * outlived its game.
     */
    fun delayRetryLogin(activity: FragmentActivity, gameId: String?) {
        // retry after 5s
        CoreUtils.runInMainThreadDelay(Runnable { enterGame(activity, gameId) }, 5 * 1000L)
    }

    /**
     * 请求账号信息，获得授权code
     */
    override fun onExpireCode(handle: ISudFSMStateHandle?, dataJson: String?) {
        // Called when the game's code has expired; a fresh code is fetched and handed to the game.
        L.info(tag, "onExpireCode")
        processOnExpireCode(appDecorator, handle)
    }

    /**
     * 游戏界面销毁
     */
    override fun onGameDestroyed() {
        L.info(tag, "onGameDestroyed")
    }

    override fun onGameLog(s: String?) {
        super.onGameLog(s)
        L.debug(tag, "onGameLog $s")
    }

    /**
     * 游戏ASR状态回调
     */
    override fun onGameMGCommonGameASR(handle: ISudFSMStateHandle?, model: SudMGPMGState.MGCommonGameASR?) {
        // A null model is treated as closed.
        asrLiveData.value = model != null && model.isOpen
        super.onGameMGCommonGameASR(handle, model)
    }

    /**
     * 游戏状态改变回调
     */
    override fun onGameMGCommonGameState(handle: ISudFSMStateHandle?, model: SudMGPMGState.MGCommonGameState?) {
        // The raw state is published first, and then inGameLiveData is recomputed from the
        // decorator state.
        gameStateLiveData.value = model?.gameState
        updateInGameState()
        L.debug(tag, "onGameMGCommonGameState gameState " + model?.gameState)
        if (model != null) {
            // On state 1, the captain reported by the decorator is copied into the room info, and
            // users who are playing or seated report status 2 to the server. On state 0 they
            // report status 1.
            if (model.gameState == 1) {
                gameStartedLiveData.value = true

                val roomGameInfo = getRoomStateInfo().roomGameInfo
                roomGameInfo?.gameCaptainUid = mgDecorator.captainUserId

                if (isSelfPlaying() || SC.get(IRoomService::class.java).roomSession.chairsInfo.isSelfOnChair) {
                    updateGameStatus(2)
                }
            } else if (model != null && model.gameState == 0) {
                if (isSelfPlaying() || SC.get(IRoomService::class.java).roomSession.chairsInfo.isSelfOnChair) {
                    updateGameStatus(1)
                }
            }
        }
        super.onGameMGCommonGameState(handle, model)
    }

    private fun clearResetSignal() {
        resetLiveData.value = null
    }

    private fun updateInGameState() {
        // True only when a game is loaded, the current user is captain and the decorator state is
        // 2.
        inGameLiveData.value = !gameId.isNullOrEmpty() && isCaptainUser(getSelfUserInfo().uid) && isGameRunning()
    }

    private fun isGameRunning(): Boolean {
        return mgDecorator.getGameState() == 2
    }

    /**
     * 游戏关键词回调
     */
    override fun onGameMGCommonKeyWordToHit(handle: ISudFSMStateHandle?, model: SudMGPMGState.MGCommonKeyWordToHit?) {
        if (model != null) {
            keyWordLiveData.value = model.word
        }
        super.onGameMGCommonKeyWordToHit(handle, model)
    }

    /**
     * 游戏公屏消息信息回调
     */
    override fun onGameMGCommonPublicMessage(handle: ISudFSMStateHandle?, model: SudMGPMGState.MGCommonPublicMessage?) {
        val text = GameCommonStateUtils.parseMGCommonPublicMessage(model, BasicConfig.INSTANCE.language)
        // Empty parse results are dropped so the public screen gets no blank entries.
        if (!TextUtils.isEmpty(text)) {
            val textModel = GameTextModel(text)
            publicMessageLiveData.value = textModel
        }
        super.onGameMGCommonPublicMessage(handle, model)
    }

    /**
     * 游戏耳机状态改变回调
     */
    override fun onGameMGCommonSelfHeadphone(handle: ISudFSMStateHandle?, model: SudMGPMGState.MGCommonSelfHeadphone?) {
        headphoneLiveData.value = model != null && model.isOn
        super.onGameMGCommonSelfHeadphone(handle, model)
    }

    /**
     * 游戏麦克风状态改变回调
     */
    override fun onGameMGCommonSelfMicrophone(handle: ISudFSMStateHandle?, model: SudMGPMGState.MGCommonSelfMicrophone?) {
        microphoneLiveData.value = model != null && model.isOn
        super.onGameMGCommonSelfMicrophone(handle, model)
    }

    override fun onGameStarted() {
        L.info(tag, "onGameStarted")

        // A reset is sent if self holds a seat, or if gameStartedMap has a non-null entry for this
        // game id.
        val gameKey: String = gameId.toString()
        val hasPrefix = gameStartedMap.containsKey(gameKey) && gameStartedMap.get(gameKey) != null

        if (micIndex >= 0 || hasPrefix) {
            clearGameView()
        }
        gameRunningLiveData.value = true
        startedLiveData.value = true

        // Logs the game start through the app's event logger.
        SC.get(IAppSvr::class.java).logCtrl.tryLogEvents(
            "100015",
            JsonParserUtil.toJson(ThirdPartyGameAction("1"))
        )
    }

    /**
     * 请求游戏相关配置
     */
    override fun onGetGameCfg(handle: ISudFSMStateHandle?, dataJson: String?) {
        L.info(tag, "onGetGameCfg")
        // dataJson is not read; the stored gameConfig is always returned as a success.
        sendGameConfig(handle, dataJson)
    }

    /**
     * 请求游戏View相关信息
     */
    override fun onGetGameViewInfo(handle: ISudFSMStateHandle?, dataJson: String?) {
        L.info(tag, "onGetGameViewInfo")
        processGameViewInfo(gameView, handle)
    }

    override fun onPlayerMGCommonPlayerCaptain(
        handle: ISudFSMStateHandle,
        userId: String?,
        model: SudMGPMGState.MGCommonPlayerCaptain?
    ) {
        // The captain model is forwarded even when it is null, while the remaining steps need a
        // model.
        captainLiveData.value = model
        if (model != null) {
            clearResetSignal()
            updateInGameState()

            // Only an event where the user gains captaincy writes the uid into the room info and
            // broadcasts OnPlayerCaptainState. Losing captaincy writes nothing.
            if (model.isCaptain) {
                val roomGameInfo = getRoomStateInfo().roomGameInfo
                roomGameInfo?.gameCaptainUid = userId

                CoreUtils.send(RoomEvent.OnPlayerCaptainState())
            }
        }
        super.onPlayerMGCommonPlayerCaptain(handle, userId, model)
    }

    override fun onPlayerMGCommonPlayerIn(handle: ISudFSMStateHandle?, userId: String?, model: SudMGPMGState.MGCommonPlayerIn?) {
        if (model != null) {
            // selfIn fires only when the current user enters, while playerIn fires for any player
            // change, in or out.
            if (getSelfUserInfo().uid.toString() == userId && model.isIn) {
                selfInLiveData.value = null
            }
            clearResetSignal()
            playerInLiveData.value = null
        }
        super.onPlayerMGCommonPlayerIn(handle, userId, model)
    }

    override fun onPlayerMGCommonPlayerPlaying(
        handle: ISudFSMStateHandle?,
        userId: String?,
        model: SudMGPMGState.MGCommonPlayerPlaying?
    ) {
        if (model != null) {
            clearResetSignal()
        }
        super.onPlayerMGCommonPlayerPlaying(handle, userId, model)
    }

    override fun onPlayerMGCommonPlayerReady(
        handle: ISudFSMStateHandle?,
        userId: String?,
        model: SudMGPMGState.MGCommonPlayerReady?
    ) {
        if (model != null) {
            clearResetSignal()
        }
        super.onPlayerMGCommonPlayerReady(handle, userId, model)
    }

    /**
     * Requests a new code with the current audio option and game id. On code 0 with data, the app
     * decorator gets the new code and the handle succeeds with ret_code 0. Other codes fail the
     * handle with that code, and a network error fails it with -1.
     */
    private fun processOnExpireCode(appDecorator: SudFSTAPPDecorator, handle: ISudFSMStateHandle?) {
        SC.get(IRoomService::class.java).roomBasicMgr.sudGameCtrl.launchSudGame(
            1, isAudioEnabled, gameId.toString(),
                object : RequestCallBack<GameLoginInfo> {
                override fun onResponse(response: ServiceResult<GameLoginInfo>?) {
                    if (response != null) {
                        val resp = MGStateResponse()
                        resp.ret_code = response.code
                        if (response.code == 0 && response.data != null) {
                            appDecorator.updateCode(response.data.code, null)
                            handle?.success(JsonParserUtil.toJson(resp))
                        } else {
                            handle?.failure(JsonParserUtil.toJson(resp))
                        }
                    }
                }

                override fun onError(e: java.lang.Exception?) {
                    val resp = MGStateResponse()
                    resp.ret_code = -1
                    handle?.failure(JsonParserUtil.toJson(resp))
                }
            })
    }

    private fun sendGameConfig(handle: ISudFSMStateHandle?, dataJson: String?) {
        handle?.success(JsonParserUtil.toJson(gameConfig))
    }

    /**
     * Replies at once when the view already has a measured size. Otherwise it waits for the next
     * layout pass, removes the listener first so it fires only once, and then replies with the
     * measured size.
     */
    private fun processGameViewInfo(view: View?, handle: ISudFSMStateHandle?) {
        val vw = view?.measuredWidth
        val vh = view?.measuredHeight
        if (vw!! > 0 && vh!! > 0) {
            sendGameViewInfo(handle, vw, vh)
        } else view!!.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                //记录view宽高
                val gameViewW = view.measuredWidth
                val gameViewH = view.measuredHeight
                sendGameViewInfo(handle, gameViewW, gameViewH)
            }
        })
    }

    private fun sendGameViewInfo(handle: ISudFSMStateHandle?, gameViewWidth: Int, gameViewHeight: Int) {
        val viewInfoModel = GameViewInfoModel()
        viewInfoModel.ret_code = 0
        viewInfoModel.view_size.width = gameViewWidth
        viewInfoModel.view_size.height = gameViewHeight
        fillViewRect(viewInfoModel)
        val infoStr: String = JsonParserUtil.toJson(viewInfoModel)
        L.info(tag, "gameViewInfo:$infoStr")
        handle?.success(infoStr)
    }

    /**
     * Sets the top edge to 131dp plus the status bar height, the bottom to 160dp, and left and
     * right to zero. For example, at density 3 with a 72px status bar, top is 393 + 72 = 465px and
     * bottom is 480px.
     */
    private fun fillViewRect(v: GameViewInfoModel) {
        val rect = v.view_game_rect
        rect.left = 0
        rect.top = DisplayUtil.dpToPx(BaseApp.gContext, 131f) + StatusBarCompat.getStatusBarHeight(BaseApp.gContext)
        rect.right = 0
        rect.bottom = DisplayUtil.dpToPx(BaseApp.gContext, 160f)
    }

    /**
     * Inside the repository's launch, posts the given type and the current roomId as form fields
     * to the game status URL; the response is not read here.
     */
    private fun updateGameStatus(type: Int) {
        mRepository.launch {
            AC.create(RoomApiService::class.java).postFormToUrl(
                NewUrl.getGameStatusUrl(),
                ParamUtil.getHeaders(),
                ParamUtil.getDefaultParam().also {
                    it.put("type", type.toString())
                    it.put("roomId", roomId.toString())
                })
        }
    }
}
