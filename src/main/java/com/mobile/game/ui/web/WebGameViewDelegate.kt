/*
 * Takes a web game from authorization to launch. authGame fetches the game's info, publishes it,
 * then starts both checkGameResource and getStyleConfig. checkGameResource reuses a stored
 * GameCacheInfo when it has an unpacked path and the same entry url. Otherwise it downloads the
 * zip, reports percent progress, unzips it, stores a new cache record and calls startGame.
 * startGame points the local AndroidAsyncManager service at the unpacked folder and posts the page
 * url. The gameId and gameToken kept by authGame are reused by closeGame, and clear resets them
 * and stops the service.
 */
package com.mobile.game.ui.web

import com.belrelor.download.State
import com.belrelor.download.core.DownloadTask
import com.belrelor.download.download
import com.mobile.game.GameSdk
import com.mobile.game.data.model.GameBasicInfo
import com.mobile.game.data.model.GameCacheInfo
import com.mobile.game.data.repository.GameRepository
import com.mobile.game.helper.PathHelper
import com.mobile.game.support.ktx.main
import com.mobile.game.support.ktx.moshi
import com.mobile.game.support.server.AndroidAsyncManager
import com.mobile.game.support.ui.data.EventLiveData
import com.mobile.game.ui.base.GameViewDelegate
import com.mobile.game.utils.FileUtils
import com.mobile.game.utils.FileZipUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class WebGameViewDelegate : GameViewDelegate() {

    /**
     * Holds the auth result; startGame reads its token and getStyleConfig writes styleConfig into
     * it, so both rely on authGame having set it first.
     */
    val gameInfoLiveData = EventLiveData<GameBasicInfo>()
    val loadGameProgressLiveData = EventLiveData<Int>()
    val gameUrlLiveData = EventLiveData<String>()

    /**
     * The one active download; set to null after success, unzip failure, failure, stop or cancel,
     * so a later check starts a new task.
     */
    private var downTask: DownloadTask? = null
    private var gameId: String? = null
    private var gameToken: String? = null

    private fun checkGameResource(gameConfig: GameBasicInfo) {
        // Without a uuid there is no cache key, so nothing is checked, downloaded or started.
        val gameCacheUUID = gameConfig.uuid ?: return
        coroutineScope.launch(Dispatchers.IO) {
            // A missing entry comes back as "{}", and a parse error becomes null; either way the
            // download branch runs unless a non-empty loadGamePath was read.
            val gameCacheJson = GameRepository.get(gameCacheUUID, "{}")
            val gameCacheInfo = try {
                moshi.adapter(GameCacheInfo::class.java).fromJson(gameCacheJson)
            } catch (e: Exception) {
                null
            }
            logI("  checkGameResource  gameCacheInfo $gameCacheInfo ")
            // A cached game is reused only if it was unpacked and comes from the same entry url
            if (gameCacheInfo == null || gameCacheInfo.loadGamePath.isNullOrEmpty() || gameCacheInfo.url != gameConfig.entry_url) {
                logI("  checkGameResource  game download/update ")
                // Removes the old unpacked folder, if one was recorded, before unpacking a fresh
                // copy.
                FileUtils.delete(gameCacheInfo?.loadGamePath)
                // With no entry url there is nothing to download, so the game is not started.
                val url = gameConfig.entry_url ?: return@launch
                downTask = coroutineScope.download(
                    url,
                    "${gameConfig.name}.zip",
                    PathHelper.gameCachePath
                )
                // The state collector is attached before start() is called at the end of this
                // branch.
                downTask?.state()
                    ?.onEach {
                        when (it) {
                            is State.None -> {
                                logI("dowload     下载")
                            }
                            is State.Waiting -> {
                                logI("dowload     等待中")
                            }
                            is State.Downloading -> {
                                // The fraction is scaled to a whole percent, for example 0.425
                                // becomes 42.
                                val progress = it.progress.progress()
                                loadGameProgressLiveData.postValue((progress * 100).toInt())
                            }
                            is State.Succeed -> {
                                loadGameProgressLiveData.postValue(100)
                                logI("dowload     完成 ${downTask?.file()?.absolutePath}")
                                // Unzipping runs in its own IO coroutine rather than inside the
                                // state collector.
                                coroutineScope.launch(Dispatchers.IO) {
                                    val unzipTask = downTask ?: return@launch
                                    val localZipFile = unzipTask.file()
                                    if (localZipFile == null) {
                                        return@launch
                                    }
                                    logI("  start unzip - zip path:${localZipFile.absolutePath}")
                                    val gameCachePath = PathHelper.gameCachePath
                                    try {
                                        val loadGamePath = FileZipUtil.unZip(
                                            localZipFile,
                                            gameCachePath,
                                            gameConfig.name ?: ""
                                        )
                                        // This record holds the entry url and unpacked path that
                                        // the url and loadGamePath test reads on the next check.
                                        val cacheInfo = GameCacheInfo(
                                            gameCacheUUID,
                                            gameConfig.name ?: "",
                                            gameConfig.entry_url,
                                            loadGamePath
                                        )
                                        // The zip is deleted once unpacked; only the extracted
                                        // folder is kept.
                                        if (localZipFile.isFile && localZipFile.exists()) {
                                            localZipFile.delete()
                                        }
                                        // Falls back to an empty key when the record has no
                                        // gameId, and a failed serialization stores null.
                                        val cacheKey = cacheInfo.gameId ?: ""
                                        val cacheValue = try {
                                            moshi.adapter(GameCacheInfo::class.java).toJson(cacheInfo)
                                        } catch (e: Exception) {
                                            null
                                        }
                                        GameRepository.put(cacheKey, cacheValue)
                                        // startGame sets LiveData values directly, so it is
                                        // switched to the main thread here.
                                        main {
                                            logI(" save gameCache to store ")
                                            startGame(cacheInfo)
                                        }
                                        downTask = null
                                        logI("  finished unzip - path:${loadGamePath}")
                                    } catch (e: Exception) {
                                        // On an unzip error no cache record is written, so the
                                        // next check downloads again.
                                        downTask?.remove(true)
                                        downTask = null
                                        logE("  unzip error - :${e.message}")
                                    }
                                }
                            }
                            is State.Failed -> {
                                logI("dowload     失败")
                                downTask?.removeTask(true)
                                downTask = null
                            }
                            is State.Stopped -> {
                                logI("dowload     失败")
                                downTask?.removeTask(true)
                                downTask = null
                            }
                            is State.Cancel -> {
                                logI("dowload     失败")
                                downTask?.removeTask(true)
                                downTask = null
                            }
                        }
                    }?.launchIn(coroutineScope)
                downTask?.start()
            } else {
                logI("  checkGameResource  game already ")
                main {
                    startGame(gameCacheInfo)
                }
            }
        }
    }

    private fun getStyleConfig(gameId: String, token: String) {
        launchF {
            call {
                GameRepository.getGameStyleConfig(gameId, token)
            }
            success {
                logI("getStyleConfig()  success ")
                // Writes into the object already published; if no info is held yet, the config is
                // dropped.
                gameInfoLiveData.value?.styleConfig = it?.config
            }
            failed {
                logE("getStyleConfig()  failed ${it}")
            }
        }
    }

    /**
     * Called on the main thread from both the cached and the freshly unzipped paths.
     */
    internal fun startGame(gameCacheInfo: GameCacheInfo) {
        logI(" startGame  gameCacheInfo ${gameCacheInfo} ")
        AndroidAsyncManager.instance
            .setPath("${gameCacheInfo.loadGamePath}/")
            .setGameName(gameCacheInfo.gameName ?: "")
            .create()
            .initService()
            .setErrorCallback()
            .startService()
        // For gameName "chess", appId "a1", language "en" and token "t" this gives
        // "chess?appID=a1&language=en&token=t", plus the debug flags in debug builds, before
        // getUrl turns it into the service address.
        var gameUrl = "${gameCacheInfo.gameName}?appID=${GameSdk.config.appId}&language=${GameSdk.config.language}&token=${gameInfoLiveData.value?.token}"
        if (GameSdk.config.isDebug) {
            gameUrl += "&debug=true&debug_type=eruda"
        }
        gameUrlLiveData.value = AndroidAsyncManager.instance.getUrl(gameUrl)
    }

    /**
     * Stores gameId for closeGame; a null authCode is sent as an empty string.
     */
    fun authGame(authCode: String?, gameId: String) {
        this.gameId = gameId
        logI(" gameId $gameId ,  authCode : $authCode")
        launchF {
            call {
                GameRepository.auth(gameId, authCode ?: "")
            }
            success {
                logI(" success  $it")
                // The token is kept apart from gameInfoLiveData so closeGame can still send it.
                gameToken = it?.token
                gameInfoLiveData.value = it
                if (it != null) {
                    // The resource check and the style request run at the same time; neither waits
                    // for the other.
                    checkGameResource(it)
                    getStyleConfig(gameId, it.token ?: "")
                }
            }
            failed {
                logE(" failed  $it")
            }
        }
    }

    /**
     * Removes the active download only when a game uuid is known, then clears the stored ids and
     * stops the local service.
     */
    override fun clear() {
        super.clear()
        gameInfoLiveData.value?.uuid?.let {
            downTask?.remove(true)
            logI("DownloadManager.stopTag(it)   $it")
        }
        logI("  ${this}  clear   stopService ")
        gameId = null
        gameToken = null
        AndroidAsyncManager.instance.stopService()
    }

    /**
     * Sends the ids saved by authGame, or empty strings if authGame never ran or clear has run
     * since.
     */
    fun closeGame(roomId: String?) {
        logI(" closeGame roomId : $roomId ")
        launchF {
            call {
                GameRepository.closeGame(roomId, gameId ?: "", gameToken ?: "")
            }
            success {
                logI("closeGame success  $it")
            }
            failed {
                logE("closeGame  failed  $it")
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
    }

}
