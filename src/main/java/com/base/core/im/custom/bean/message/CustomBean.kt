/*
 * Carries the payload of a custom IM message: a type code, an optional new-user profile, guide
 * flags, a free-gift resource link and a coin award. It is Serializable so it can be passed whole,
 * and its hand-written equals and hashCode compare the six constructor fields.
 */
package com.base.core.im.custom.bean.message

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class CustomBean(var type: Int? = null,
                      var newUser: NewUser? = null,
                      var hasGuide: Boolean = false,//新人引导
                      var hasSend :Boolean = false,//从新人页面引导过来-新人页面上送礼
                      var userFreeGiftUrl:String? = null,//免费礼物资源链接
                      var awardCoins:Long?=null,

) : Serializable{
    /**
     * Declared in the body, so copy() resets it to false and equals and hashCode ignore it.
     */
    var hasSendGift: Boolean = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CustomBean) return false

        if (type != other.type) return false
        if (newUser != other.newUser) return false
        if (hasGuide != other.hasGuide) return false
        if (hasSend != other.hasSend) return false
        if (userFreeGiftUrl != other.userFreeGiftUrl) return false
        if (awardCoins != other.awardCoins) return false

        return true
    }

    override fun hashCode(): Int {
        var result = type ?: 0
        result = 31 * result + (newUser?.hashCode() ?: 0)
        result = 31 * result + hasGuide.hashCode()
        result = 31 * result + hasSend.hashCode()
        result = 31 * result + (userFreeGiftUrl?.hashCode() ?: 0)
        result = 31 * result + (awardCoins?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        // Prints only the first four fields; the gift URL, coins and hasSendGift are left out.
        return "CustomBean(type=$type, newUser=$newUser, hasGuide=$hasGuide, hasSend=$hasSend)"
    }
}
