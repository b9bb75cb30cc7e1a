/*
 * Wraps the game HTTP endpoints as flows built by flowApi. auth posts the grant code, then
 * switches to getGameBasicConfig with the token from that response. A successful login therefore
 * yields basic info already carrying the session token. Style config is fetched the same way, and
 * its embedded JSON text is parsed into GameConfig.
 */
package com.mobile.game.data.repository

import com.mobile.game.data.api.GameApiService
import com.mobile.game.data.model.GameBasicInfo
import com.mobile.game.data.model.GameConfig
import com.mobile.game.data.model.GameStyleInfo
import com.mobile.game.helper.NetHelper
import com.mobile.game.support.ktx.moshi
import com.mobile.game.support.ktx.toRequestBody
import com.mobile.game.support.store.EasyDataStore
import com.mobile.game.support.store.IDataStoreOwner
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.map
import org.json.JSONObject

/**
 * Single shared instance; data store calls go to EasyDataStore.
 */
object GameRepository : SuperRepository(), IDataStoreOwner by EasyDataStore {

    /**
     * Built on first use, so the network client must be set up before any call.
     */
    private val apiService by lazy { NetHelper.retrofitClientProvider.createService(GameApiService::class.java) }

    /**
     * 游戏组件客户端注册，成功后继续获取游戏基本配置
     * @param xGameUid 游戏ID
     * @param code 授权码
     */
    suspend fun auth(
        xGameUid: String, code: String
    ): Flow<GameBasicInfo?> = flowApi {
        val json = JSONObject().put("code", code).toString()
        apiService.auth(xGameUid, json.toRequestBody())
    }.flatMapLatest {
        // A null response or token gives an empty token; a new auth emission cancels the pending
        // config fetch.
        getGameBasicConfig(xGameUid, it?.token.orEmpty())
    }

    /**
     * 关闭游戏
     * @param roomId 房间ID
     */
    suspend fun closeGame(
        roomId: String?, gameId: String, gameToken: String
    ): Flow<*> = flowApi {
        // A null roomId is sent as an empty string.
        val json = JSONObject().put("room_uuid", roomId.orEmpty()).toString()
        apiService.closeGame(gameId, gameToken, json.toRequestBody())
    }

    /**
     * 获取游戏基本配置
     * @param gameId 游戏ID
     * @param gameToken 授权成功之后获得的会话
     */
    suspend fun getGameBasicConfig(
        gameId: String, gameToken: String
    ): Flow<GameBasicInfo?> = flowApi {
        apiService.gameBaseConfig(gameId, gameToken, gameId).also { response ->
            if (response.isSuccess) {
                // Stored only on success, so later calls can reuse the token from the returned
                // info.
                response.body?.token = gameToken
            }
        }
    }

    /**
     * 获取游戏样式配置，并解析其中的配置JSON（解析失败时为空）
     * @param gameId 游戏ID
     * @param gameToken 授权成功之后获得的会话
     */
    suspend fun getGameStyleConfig(
        gameId: String, gameToken: String
    ): Flow<GameStyleInfo?> = flowApi {
        apiService.gameStyleConfig(gameId, gameToken, gameId)
    }.map {
        // A null item, missing configJson or unparsable JSON all leave config null.
        it?.config = it?.configJson?.let { json ->
            try {
                moshi.adapter(GameConfig::class.java).fromJson(json)
            } catch (e: Exception) {
                null
            }
        }
        it
    }
}
