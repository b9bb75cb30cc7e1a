/*
 * Carries a user's wealth-level upgrade and turns it into effect tags: getTags builds an avatar
 * image entry and a formatted text entry. equals and hashCode are written out over all six fields.
 */
package com.jaldavia.service.api.room.bean

import com.base.core.EffectInfo
import java.io.Serializable

data class WealthLevelUpgrade(
    val avatar: String? = null,
    val nick: String? = null,
    val uid: Long = 0,
    val upgradeAnimationUrl: String? = null,
    val wealthLevel: String?,
    val experLevel: Int
):Serializable{
    /**
     * Always returns the avatar entry first. The text entry is added only if formatting succeeds.
     */
    fun getTags(format:String?):List<EffectInfo>{
        val list = ArrayList<EffectInfo>()
        list.add(EffectInfo("img1",1,avatar?:""))
        try {
            // Fills placeholders with nick, then wealthLevel. For example, "%s reached %s" gives
            // "x reached 5". A malformed format, or one that needs more than two arguments,
            // throws, and this tag is dropped.
            list.add(EffectInfo("tag2",2, String.format(format?:"",nick,wealthLevel)))
        }catch (e:Exception){
        }
        return list
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as WealthLevelUpgrade

        if (avatar != other.avatar) return false
        if (nick != other.nick) return false
        if (uid != other.uid) return false
        if (upgradeAnimationUrl != other.upgradeAnimationUrl) return false
        if (wealthLevel != other.wealthLevel) return false
        return experLevel == other.experLevel
    }

    /**
     * Uses the same field order as equals, with the multiplier 31. A null string counts as 0.
     */
    override fun hashCode(): Int {
        var result = avatar?.hashCode() ?: 0
        result = 31 * result + (nick?.hashCode() ?: 0)
        result = 31 * result + uid.hashCode()
        result = 31 * result + (upgradeAnimationUrl?.hashCode() ?: 0)
        result = 31 * result + (wealthLevel?.hashCode() ?: 0)
        result = 31 * result + experLevel
        return result
    }
}
