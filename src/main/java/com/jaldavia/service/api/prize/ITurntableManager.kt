package com.jaldavia.service.api.prize

import android.util.SparseArray
import com.jaldavia.service.api.prize.bean.TurntableBean
import com.jaldavia.service.api.prize.bean.TurntableConfig
import com.jaldavia.service.api.prize.bean.TurntableInfo

/**
 * 转盘（房主设置金币和人数的老版转盘）控制接口: the room's turntable state, its configs and its
 * create/join/cancel/start requests. Answers arrive as PrizeEvent.OnTurntable* events.
 */
interface ITurntableManager {

    fun isJoin(): Boolean

    fun getBean(): TurntableBean

    /** The turntable's snapshots by round. */
    fun getTurntableMap(): SparseArray<TurntableInfo>

    /** Seconds left of the running countdown. */
    fun getRemainingTime(): Int

    fun getTurntableConfig(): TurntableConfig

    fun reset()

    fun queryTurntable()

    fun queryTurntableConfig()

    fun createTurntable(gold: String, joinEnabled: Boolean, count: String)

    fun joinTurntable()

    fun cancelTurntable()

    fun startTurntable()
}
