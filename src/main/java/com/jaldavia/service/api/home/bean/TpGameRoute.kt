/*
 * Describes a game to route to, where gameSource is a numeric code that the is...Game checks test,
 * and reset clears the same object in place.
 */
package com.jaldavia.service.api.home.bean

import com.pelridor.xchat_framework.util.util.JavaUtil

import java.io.Serializable

open class TpGameRoute(
        var gameCaptainUid: String?,
        var gameId: String?,
        var gameSource: Int = 0,
        var publicScreenNotice: String?,
        var version: String,
        var versionNotice: String,
        var gameCode: String?
) : Serializable {
    /**
     * Source 1 is Sud, 3 is Fun and 5 is HmSdk, so the default 0 matches none of them.
     */
    fun isSudGame(): Boolean {
        return gameSource == 1
    }

    fun isFunGame(): Boolean {
        return gameSource == 3
    }

    fun isHmSdkGame() = gameSource == 5

    fun getSudGameCaptainUid(): Long {
        return JavaUtil.b(gameCaptainUid)
    }

    /**
     * Strings become empty rather than null, and gameSource becomes 0, so all three checks then
     * return false.
     */
    fun reset() {
        gameCaptainUid = ""
        gameId = ""
        gameSource = 0
        publicScreenNotice = ""
        version = ""
        versionNotice = ""
        gameCode = ""
    }
}
