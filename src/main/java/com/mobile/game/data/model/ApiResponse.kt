/*
 * Response envelope that holds a status code, a message and a payload, exposed through
 * SuperResponse.
 */
package com.mobile.game.data.model

import com.mobile.game.support.network.SuperResponse

class ApiResponse<T> : SuperResponse<T> {

    companion object {
        /**
         * This is the JSON key that holds the payload.
         */
        const val API_RESULT_BODY_KEY = "data"
    }

    /**
     * The default is -1, so a response without a code counts as failed.
     */
    override var code: Int = -1
        private set

    private var data: T? = null

    private var msg: String? = null

    override val message: String?
        get() = msg

    override val isSuccess: Boolean
        get() = code == 0

    override var body: T?
        get() = data
        set(value) {
            data = value
        }
}
