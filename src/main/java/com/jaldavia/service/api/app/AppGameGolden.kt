/*
 * Holds one immutable record of avatar and banner geometry, image and skip URLs, several TextColor
 * lists, timing and gold numbers, and user identifiers, and can be written with Java
 * serialization.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

/**
 * As a data class, equals, hashCode and copy use every constructor property. Serializing succeeds
 * only if the List implementations and their TextColor elements are also Serializable.
 */
data class AppGameGolden(
    val avatarHeight: Float,
    val avatarUrl: String,
    val avatarWidth: Float,
    val avatarX: Float,
    val avatarY: Float,
    val newAvatarX: Float,
    val newAvatarY: Float,
    val bannerHeight: Float,
    val bannerUrl: String,
    val newBannerUrl: String,
    val bannerWidth: Float,
    val bannerY: Float,
    val chineseTextColors: List<TextColor>,
    val duration: Int,
    val gold: Int,
    val skipType: Int,
    val inTextColors: List<TextColor>,
    val nick: String,
    val skipUrl: String,
    val skipHalfUrl: String,
    val textColors: List<TextColor>,
    val thTextColors: List<TextColor>,
    val ruTextColors: List<TextColor>,
    val aeTextColors: List<TextColor>,
    val timestamps: Long,
    val uid: Long,
    val userNo: Long,

) : Serializable {
    /**
     * Replaces the generated toString: string fields are wrapped in single quotes, while numbers
     * and lists print bare, using the lists' own toString.
     */
    override fun toString(): String {
        // Fields are listed by hand in constructor order, so any new property must be added here
        // too or it will not appear.
        return "AppGameGolden(avatarHeight=$avatarHeight, avatarUrl='$avatarUrl', avatarWidth=$avatarWidth, " +
                "avatarX=$avatarX, avatarY=$avatarY, newAvatarX=$newAvatarX, newAvatarY=$newAvatarY, " +
                "bannerHeight=$bannerHeight, bannerUrl='$bannerUrl', newBannerUrl='$newBannerUrl', " +
                "bannerWidth=$bannerWidth, bannerY=$bannerY, chineseTextColors=$chineseTextColors, " +
                "duration=$duration, gold=$gold, skipType=$skipType, inTextColors=$inTextColors, nick='$nick', " +
                "skipUrl='$skipUrl', skipHalfUrl='$skipHalfUrl', textColors=$textColors, " +
                "thTextColors=$thTextColors, ruTextColors=$ruTextColors, aeTextColors=$aeTextColors, " +
                "timestamps=$timestamps, uid=$uid, userNo=$userNo)"
    }
}
