/*
 * Runs one web game inside the host app at a time: initGame first calls release, stores the
 * context and config, posts the room code to the sessions endpoint, and with the returned token
 * fetches the game's config. It then builds a GameContainerView on the main thread and prepares
 * the game files on an IO coroutine scope. The files are reused when the stored entry url still
 * matches, or else downloaded as a zip and unpacked under a funGame folder. They are then served
 * by AndroidAsyncManager's server, whose url the container loads. Page messages update gameState
 * and playing before reaching messageCallback, and host calls reach the page through sendToWeb.
 * onSuccess, onViewReady, onFailed and messageCallback are all posted to the main thread.
 */
package com.common.funGameSdk

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.webkit.ValueCallback
import androidx.fragment.app.FragmentActivity
import com.common.funGameSdk.core.CloseableCoroutineScope
import com.common.funGameSdk.core.WebSSLHandler
import com.common.funGameSdk.core.entity.GameInitSdkParamConfig
import com.common.funGameSdk.core.log.GameLogManager
import com.common.funGameSdk.core.log.IGameLogger
import com.common.funGameSdk.core.net.GameNetClient
import com.common.funGameSdk.core.utils.GameJsonUtils
import com.common.funGameSdk.core.utils.GameStoreManager
import com.common.funGameSdk.core.utils.file.GameFileManUtils
import com.common.funGameSdk.core.web.WebGameMessage
import com.common.funGameSdk.core.widget.GameContainerView
import com.common.funGameSdk.core.widget.ShowGameRuleDialog
import com.common.funGameSdk.wrapper.GameState
import com.common.funGameSdk.wrapper.PlayerPlayingGameInfo
import com.core.h5.AndroidAsyncManager
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException

/**
 * The fun game sdk: signs the game in with the room's code, fetches its config, downloads and
 * unpacks the game, serves it from a local http server into a [GameContainerView], and passes
 * messages between the page and the host.
 *
 * One game at a time; [release] ends it.
 */
object FunGameSdk {

    private const val TAG = "FunGameSdk"
    private const val RELEASE_BASE_URL = "https://gate.sdk-provider.example"
    private const val TEST_BASE_URL = "http://test-gate.sdk-provider.example"

    /**
     * Every view change and host callback goes through this handler, because the download and
     * unzip run on Dispatchers.IO.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    /**
     * A new scope is made by each initGame and closed by release; prepareGame's isActive check
     * depends on it.
     */
    private var scope: CloseableCoroutineScope? = null
    private var appContext: Context? = null
    private var sslHandler: WebSSLHandler? = null
    private var messageCallback: ((WebGameMessage) -> Unit)? = null
    private var container: GameContainerView? = null
    private var config: GameInitSdkParamConfig? = null
    private var gameInfo: GameNetClient.GameConfigInfo? = null
    /**
     * Guarded by its own lock, because startGame adds to it from the IO scope while
     * getLoadedGameNames may be called from any thread.
     */
    private val loadedGameNames = mutableSetOf<String>()
    /**
     * UNKNOW until the first initGame, LOADING during sign-in and loading, then whatever the page
     * reports; release sets IDLE.
     */
    private var gameState = GameState.UNKNOW
    /**
     * Taken from the page's "playing" param; checkGameOn is true when either this or a PLAYING
     * state holds.
     */
    private var playing = false

    fun setLogger(logger: IGameLogger?) {
        GameLogManager.setLogger(logger)
    }

    fun setSslHandler(handler: WebSSLHandler?) {
        sslHandler = handler
    }

    fun getSslHandler(): WebSSLHandler? = sslHandler

    /**
     * Receives every message the game page sends.
     */
    fun setMessageCallback(callback: ((WebGameMessage) -> Unit)?) {
        messageCallback = callback
    }

    fun getAppContext(): Context? = appContext

    /**
     * The folder names of the games served by the local server.
     */
    fun getLoadedGameNames(): List<String> = synchronized(loadedGameNames) { loadedGameNames.toList() }

    /**
     * Starts the game of config.gameId: onSuccess once signed in, onViewReady with the game's view
     * (on the main thread), onFailed with a code and message when sign-in or loading fails.
     */
    fun initGame(
        activity: FragmentActivity,
        config: GameInitSdkParamConfig,
        onSuccess: () -> Unit,
        onViewReady: (View) -> Unit,
        onFailed: (Int, String) -> Unit
    ) {
        // Ends any earlier game's scope, view and server before the new state is set, so two games
        // never share these fields.
        release()
        val context = activity.applicationContext
        appContext = context
        GameStoreManager.init(context)
        this.config = config
        gameState = GameState.LOADING
        // With a SupervisorJob, one failed child does not cancel the scope.
        scope = CloseableCoroutineScope(SupervisorJob() + Dispatchers.IO)
        // A "app.game.url" system property overrides both built-in gateways; otherwise isTestEnv
        // picks the test gateway.
        val baseUrl = System.getProperty("app.game.url") ?: if (config.isTestEnv) TEST_BASE_URL else RELEASE_BASE_URL
        val headers = mapOf("X-Game-UUID" to config.gameId)
        GameNetClient.instance.post("$baseUrl/open-api/v1/sessions", headers, mapOf("code" to config.code),
            object : GameNetClient.NetCallback<Any> {
                override fun onResponse(result: Any) {
                    val auth = GameJsonUtils.convert<GameNetClient.NetResult<GameNetClient.GameAuthInfo>>(
                        result, object : TypeToken<GameNetClient.NetResult<GameNetClient.GameAuthInfo>>() {}.type
                    )
                    val token = auth.data?.token
                    // Fails when the result is not OK or carries no token; the server's own code
                    // is passed on to onFailed.
                    if (!auth.isOK() || token == null) {
                        fail(onFailed, auth.code, auth.msg ?: "auth failed")
                        return
                    }
                    // onSuccess only means signed in: the view arrives later through onViewReady,
                    // and onFailed can still follow.
                    mainHandler.post { onSuccess() }
                    loadConfig(activity, baseUrl, token, onViewReady, onFailed)
                }

                override fun onError(e: Exception) {
                    fail(onFailed, -1, e.message ?: "auth failed")
                }
            })
    }

    private fun loadConfig(
        activity: FragmentActivity,
        baseUrl: String,
        token: String,
        onViewReady: (View) -> Unit,
        onFailed: (Int, String) -> Unit
    ) {
        // If release ran after sign-in, config is null here and loading stops with no callback.
        val gameId = config?.gameId ?: return
        val headers = mapOf("X-Game-UUID" to gameId, "X-Token" to token)
        GameNetClient.instance.get("$baseUrl/open-api/v1/games/$gameId", headers, emptyMap(),
            object : GameNetClient.NetCallback<Any> {
                override fun onResponse(result: Any) {
                    val info = GameJsonUtils.convert<GameNetClient.NetResult<GameNetClient.GameConfigInfo>>(
                        result, object : TypeToken<GameNetClient.NetResult<GameNetClient.GameConfigInfo>>() {}.type
                    )
                    val data = info.data
                    if (!info.isOK() || data == null) {
                        fail(onFailed, info.code, info.msg ?: "config failed")
                        return
                    }
                    gameInfo = data
                    mainHandler.post {
                        // A destroyed activity ends loading silently: no view is made and onFailed
                        // is not called.
                        if (activity.isDestroyed) return@post
                        val view = GameContainerView(activity)
                        // Routes every message from the page through onWebMessage before the host
                        // sees it.
                        view.setHandleMsgListener { onWebMessage(it) }
                        data.icon_url?.let { view.loadIcon(it) }
                        view.updateProgress(0)
                        container = view
                        onViewReady(view)
                        prepareGame(data, token, onFailed)
                    }
                }

                override fun onError(e: Exception) {
                    fail(onFailed, -1, e.message ?: "config failed")
                }
            })
    }

    /**
     * Uses the unpacked game when it came from the same entry url, else downloads it first.
     */
    private fun prepareGame(info: GameNetClient.GameConfigInfo, token: String, onFailed: (Int, String) -> Unit) {
        // fail returns Unit, so this reports the error and leaves the method in one step.
        val entryUrl = info.entry_url ?: return fail(onFailed, -1, "no entry url")
        // The unpack folder is named by the config's uuid, falling back to the gameId.
        val folder = info.uuid ?: config?.gameId ?: return
        val root = gameRoot() ?: return
        scope?.launch {
            val gameDir = File(root, folder)
            // The stored value under the folder name is the entry url of the last successful
            // unpack; a hit needs both the same url and an existing index.html.
            val cached = GameStoreManager.getString(folder, "")
            if (cached == entryUrl && File(gameDir, "index.html").exists()) {
                startGame(root, folder, token)
                return@launch
            }
            try {
                val zip = File(root, "$folder.zip")
                downloadZip(entryUrl, zip)
                // The old folder is cleared first so files from an earlier build do not linger
                // beside the new ones.
                gameDir.deleteRecursively()
                GameFileManUtils.unzipFile(zip.absolutePath, gameDir.absolutePath)
                zip.delete()
                // Stored only after the unzip succeeds, so an interrupted download is fetched
                // again next time.
                GameStoreManager.putString2(folder, entryUrl)
                // Once the scope's job is cancelled, the unpacked files are kept but the game is
                // not started.
                if (!isActive) return@launch
                startGame(root, folder, token)
            } catch (e: Exception) {
                GameLogManager.logError(TAG, "load game failed: ${e.message}")
                fail(onFailed, -1, e.message ?: "load game failed")
            }
        }
    }

    private fun gameRoot(): File? {
        val context = appContext ?: return null
        // getExternalFilesDir returns null when external storage is unavailable, so the internal
        // files dir is used then.
        val base = context.getExternalFilesDir(null) ?: context.filesDir
        return File(base, "funGame").also { it.mkdirs() }
    }

    private fun downloadZip(url: String, target: File) {
        val request = Request.Builder().url(url).build()
        OkHttpClient().newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val body = response.body ?: throw IOException("empty body")
            // contentLength is -1 when the size is unknown, and then no progress is posted.
            val total = body.contentLength()
            var done = 0L
            body.byteStream().use { input ->
                target.outputStream().use { output ->
                    val buffer = ByteArray(16 * 1024)
                    while (true) {
                        val read = input.read(buffer)
                        if (read < 0) break
                        output.write(buffer, 0, read)
                        done += read
                        if (total > 0) {
                            // Posted once per chunk read: with 3,000,000 of 12,000,000 bytes done,
                            // this gives 25.
                            val percent = (done * 100 / total).toInt()
                            mainHandler.post { container?.updateProgress(percent) }
                        }
                    }
                }
            }
        }
    }

    private fun startGame(root: File, folder: String, token: String) {
        val config = config ?: return
        // The folder is recorded before the server starts, so getLoadedGameNames lists it while
        // the page is loading.
        synchronized(loadedGameNames) { loadedGameNames.add(folder) }
        val server = AndroidAsyncManager.instance
            .initServer()
            .setRootPath(root.absolutePath + File.separator)
            .setAssetDir(folder)
            .registerRoute()
            .registerErrorCallback()
        server.startServer()
        // The path is relative to the server's root, for example
        // "abc?appID=7&language=en&token=…"; the token, code and room id reach the page only
        // through this query.
        var url = "$folder?appID=${config.appId}&language=${config.language}&token=$token" +
            "&code=${config.code}&bizRoomId=${config.roomId}"
        if (config.isTestEnv) {
            url += "&debug=true"
        }
        // server.getUrl builds the address the container loads from this relative path.
        val gameUrl = server.getUrl(url)
        GameLogManager.logInfo(TAG, "load game $gameUrl")
        mainHandler.post {
            // Forced to 100 because the cached path never reports download progress.
            container?.updateProgress(100)
            container?.loadUrl(gameUrl)
        }
    }

    /**
     * Keeps the game's state from the page's messages, then hands each to the host.
     */
    private fun onWebMessage(message: WebGameMessage) {
        // The first message of any kind from the page takes down the loading overlay.
        container?.hideLoading()
        val params = message.actionParams
        if (params != null) {
            if (params.containsKey("gameState")) {
                // The whole params map is reread as a GameState and only its gameState field is
                // kept.
                gameState = GameJsonUtils.convert<GameState>(params, GameState::class.java).gameState
            }
            if (params.containsKey("playing")) {
                playing = GameJsonUtils.convert<PlayerPlayingGameInfo>(params, PlayerPlayingGameInfo::class.java).playing
            }
        }
        // Applied after the params, so on_terminated always leaves the game idle and not playing.
        if (message.actionName == "on_terminated") {
            gameState = GameState.IDLE
            playing = false
        }
        mainHandler.post { messageCallback?.invoke(message) }
    }

    private fun fail(onFailed: (Int, String) -> Unit, code: Int, msg: String) {
        GameLogManager.logError(TAG, "init failed $code $msg")
        mainHandler.post { onFailed(code, msg) }
    }

    private fun sendToWeb(actionName: String, params: Map<String, Any>?, resultCallback: ValueCallback<String>? = null) {
        // With no container the message is dropped and resultCallback is never called.
        mainHandler.post { container?.sendNativeToWeb(actionName, params, resultCallback) }
    }

    /**
     * Whether a round is being played.
     */
    fun checkGameOn(): Boolean = gameState == GameState.PLAYING || playing

    fun queryGameStatus() = sendToWeb("get_game_status", mutableMapOf())

    fun sendPause() = sendToWeb("on_pause", mutableMapOf())

    fun sendResume() = sendToWeb("on_resume", mutableMapOf())

    fun sendDestroy() = sendToWeb("on_destory", mutableMapOf())

    fun terminateGame() = sendToWeb("terminal_game", mutableMapOf())

    /**
     * Answers the page's get_permission.
     */
    fun sendPermissionResult(hasPermission: Boolean) =
        sendToWeb("get_permission", mutableMapOf("permission" to hasPermission))

    /**
     * The screen margins the game must keep free, in pixels.
     */
    fun sendViewportInsets(left: Int, top: Int, right: Int, bottom: Int) =
        sendToWeb("get_viewport", mutableMapOf("left" to left, "top" to top, "right" to right, "bottom" to bottom))

    /**
     * Sends a gift into the game; the page's answer goes to onResult.
     */
    fun sendGift(giftId: String?, userIds: List<String>?, quantity: Int, payload: String?, onResult: (String?) -> Unit) {
        // quantity is always sent; gift_id, user_ids and payload are left out when null.
        val params = mutableMapOf<String, Any>("quantity" to quantity)
        giftId?.let { params["gift_id"] = it }
        userIds?.let { params["user_ids"] = it }
        payload?.let { params["payload"] = it }
        // onResult gets the page's result string through the WebView's ValueCallback.
        sendToWeb("send_gift", params) { onResult(it) }
    }

    /**
     * The rules page named in the game's config; null before the config arrived.
     */
    fun getRuleUrl(): String? {
        // config holds JSON text; any parse failure, or a missing rule_url, gives null.
        val json = gameInfo?.config ?: return null
        return try {
            GameJsonUtils.fromJson<Map<String, Any?>>(json, object : TypeToken<Map<String, Any?>>() {}.type)
                ?.get("rule_url")?.toString()
        } catch (e: Exception) {
            null
        }
    }

    fun showGameRule(activity: Activity, url: String) {
        if (activity.isFinishing || activity.isDestroyed) return
        ShowGameRuleDialog(activity, url).show()
    }

    /**
     * Ends the current game: its page, the local server and any loading in progress.
     */
    fun release() {
        // Closing the scope first keeps an unfinished download from starting the game after this
        // point.
        scope?.close()
        scope = null
        container?.destroyWebView()
        container = null
        // The server is stopped only if a game was initialized, since config is set only by
        // initGame.
        if (config != null) {
            AndroidAsyncManager.instance.stopServer()
        }
        config = null
        gameInfo = null
        gameState = GameState.IDLE
        playing = false
        synchronized(loadedGameNames) { loadedGameNames.clear() }
    }
}
