/*
 * Base for live engine managers: runEngineTask runs engine work only when the subclass's
 * isEngineReady allows it, and the join result methods, called from TrtcEventHandler, update the
 * shared LiveSession, broadcast a LiveEvent and resolve the pending join callback.
 */
package com.jaldavia.service.impl.live.trtc

import com.jaldavia.service.api.live.LiveEvent
import com.jaldavia.service.impl.live.LiveManager
import com.jaldavia.service.impl.live.LiveSession
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.log.L

abstract class CommonLiveEngineManager(liveSession: LiveSession) : LiveManager(liveSession) {
    private val logTag = "CommonLiveEngineManager"
    abstract fun isEngineReady(): Boolean
    /**
     * When the engine is not ready, or action is null, only a log line is written, at debug level
     * if isDebugLog is set and at info level otherwise.
     */
    protected open fun runEngineTask(methodName: String, isDebugLog: Boolean = false, action: (() -> Unit)? = null) {
        if (isEngineReady()) {
            if (isDebugLog) {
                L.debug(logTag, "$methodName")
            } else {
                L.info(logTag, "$methodName")
            }
            action?.invoke()
        } else {
            if (isDebugLog) {
                L.debug(logTag, "$methodName engine is not initial")
            } else {
                L.info(logTag, "$methodName engine is not initial")
            }
        }
    }

    open fun onJoinChannelSuccess(channelId: String, isRejoin: Boolean) {
        L.infoFormat(logTag, "onJoinChannelSuccess  channelId %s,rejoin:%b ", channelId, isRejoin)
        session.isLocalVideoEnabled = true
        session.setProxyEnabled(true)
        CoreUtils.send(LiveEvent.OnJoinChannelSuccess())
        switchRole(session.isBroadcaster)
        // The callback fires once and is then cleared; on a channel id mismatch the method returns
        // early and the callback stays pending.
        if (session.joinCallback != null) {
            if (session.channelId != channelId) {
                L.warnFormat(logTag, "channelId not equip %s-%s", session.channelId, channelId)
                return
            }
            session.joinCallback.onJoinSuccess()
            session.joinCallback = null
        }
    }

    open fun onJoinChannelFail2(code: Int) {
        L.info(logTag, "onJoinChannelFail ：code = $code")
        if (session.joinCallback != null) {
            session.joinCallback.onJoinFail(code)
            session.joinCallback = null
        }
    }
}
