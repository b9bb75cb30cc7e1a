/*
 * Declares the sink that receives each log call with its numeric level, tag and possibly null
 * text.
 */
package com.common.funGameSdk.core.log

//游戏内部日志系统日志器
interface IGameLogger {

    fun log(logLevel: Int, tag: String, msg: String?)

    companion object {

    }
}
