package com.mobile.game.data.repository

import com.mobile.game.support.network.SuperResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * Base of the sdk's repositories.
 */
open class SuperRepository {

    /**
     * A flow of the api call's body; a failed answer ends the flow with [ApiException].
     */
    fun <T> flowApi(block: suspend () -> SuperResponse<T>): Flow<T?> = flow {
        val response = block()
        if (!response.isSuccess) {
            throw ApiException(response.code, response.message)
        }
        emit(response.body)
    }.flowOn(Dispatchers.IO)

    class ApiException(val code: Int, message: String?) : Exception("code=$code, message=$message")
}
