package com.mobile.game.support.network

/**
 * A server answer: its code and message, whether it succeeded, and its body.
 */
interface SuperResponse<T> {

    val code: Int

    val message: String?

    val isSuccess: Boolean

    var body: T?
}
