/*
 * Builds turntable and game input rank endpoint URLs by passing fixed paths to NewUrl.get.
 */
package com.jaldavia.service.api.prize

import com.base.core.NewUrl

object PrizeGameUriProvider {
    /**
     * Each property is a getter, so NewUrl.get runs again on every read instead of computing the
     * URL once.
     */
    val queryTurntableUrl: String get() = NewUrl.get("/activities-center/turntable-game/queryTurntable")
    val minAppVersionUrl: String get() = NewUrl.get("/activities-center/turntable-game/queryMinAppVersion")
    val createTurntableUrl: String get() = NewUrl.get("/activities-center/turntable-game/createTurntable")
    val cancelTurntableUrl: String get() = NewUrl.get("/activities-center/turntable-game/cancelTurntable")
    val joinTurntableUrl: String get() = NewUrl.get("/activities-center/turntable-game/joinTurntable")
    val showInfoUrl: String get() = NewUrl.get("/activities-center/gameInputRank/showInfo")
}
