package com.mobile.game.support.log

/**
 * Log helpers for sdk classes, tagged with the class's simple name unless [logTag] is overridden.
 */
interface ILog {

    val logTag: String
        get() = javaClass.simpleName

    fun logD(msg: String?) = LogUtil.d(logTag, msg)

    fun logI(msg: String?) = LogUtil.i(logTag, msg)

    fun logE(msg: String?) = LogUtil.e(logTag, msg)

    fun logE(tag: String, msg: String?) = LogUtil.e(tag, msg)
}
