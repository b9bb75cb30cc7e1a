package com.jaldavia.service.api.app.log

/**
 * 网络分析接口类
 */
interface ILogCtrl
{
    fun logObject(eventId: String, any: Any)

    fun logAction(eventId: String, action:Int)

    fun logEvents(eventId: String, events: String)

    // Same arguments as logEvents, but returns a Boolean the caller can check.
    fun tryLogEvents(eventId: String, events: String): Boolean

    fun logEventMap(eventId: String, map: Map<String, Any?>)

    /**
     * Builds the log clients; nothing is logged before this runs
     */
    fun init()

    fun reportError(error: String, location: String)
}
