/*
 * Retrofit API for the game backend. Every call sends the game's UUID in the X-Game-UUID header.
 * Only auth omits the X-Token header, and its AuthSession result carries a token field. Each call
 * suspends and returns its payload inside an ApiResponse envelope.
 */
package com.mobile.game.data.api

import com.mobile.game.data.model.ApiResponse
import com.mobile.game.data.model.AuthSession
import com.mobile.game.data.model.GameBasicInfo
import com.mobile.game.data.model.GameStyleInfo
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface GameApiService {


    /**
     * The body is a raw RequestBody, so the caller sets its content and media type.
     */
    @POST("/open-api/v1/sessions")
    suspend fun auth(
        @Header("X-Game-UUID") xGameUuid: String,
        @Body body: RequestBody
    ): ApiResponse<AuthSession>


    /**
     * The payload is typed Any, so callers can only rely on the envelope's code and message.
     */
    @POST("/open-api/v1/clients/rooms/users")
    suspend fun closeGame(
        @Header("X-Game-UUID") xGameUuid: String,
        @Header("X-Token") token: String,
        @Body body: RequestBody
    ): ApiResponse<Any>

    /**
     * gameUid fills the {game_uuid} path segment, separately from the UUID sent in the header.
     */
    @GET("/open-api/v1/games/{game_uuid}")
    suspend fun gameBaseConfig(
        @Header("X-Game-UUID") xGameUuid: String,
        @Header("X-Token") token: String,
        @Path("game_uuid") gameUid: String
    ): ApiResponse<GameBasicInfo>



    /**
     * This uses the clients path, unlike gameBaseConfig, and returns style settings rather than
     * base info.
     */
    @GET("/open-api/v1/clients/games/{game_uuid}")
    suspend fun gameStyleConfig(
        @Header("X-Game-UUID") xGameUuid: String,
        @Header("X-Token") token: String,
        @Path("game_uuid") gameUid: String
    ): ApiResponse<GameStyleInfo>







}
