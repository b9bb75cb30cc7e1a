/*
 * Maps a user level to a set of drawable and color resource IDs, in fixed bands of five levels
 * from 1 to 30, with one fallback style for every other level. getStyleForLevel returns the full
 * style for a band. getLevelIconRes returns only that band's tag background drawable, which
 * matches the levelTagBg chosen by getStyleForLevel for the same level. @Parcelize generates the
 * Parcelable code, so a resolved style can be put into a Bundle or Intent.
 */
package com.jaldavia.mobile.level.model

import com.jaldavia.app.R
import kotlinx.parcelize.Parcelize
import android.os.Parcelable

/**
 * 等级样式配置类 - 根据等级返回对应的样式资源
 */
@Parcelize
data class UserLevelStyle(
    val tabIndicatorRes: Int,
    val styleBgRes: Int,
    val levelTagIcon: Int,
    val themeColor: Int,
    val expProgressBg: Int,
    val levelTagBg: Int,
    val tabTitleDefaultColor: Int
): Parcelable{
    /**
     * Both lookups use the same band edges, so a level change must be kept in step across the two
     * when blocks.
     */
    companion object {
        /**
         * Checks bands in order, and the first matching range wins. For example, level 17 falls in
         * 16..20 and gets indicator x1, background j2, icon n1, color u, progress S1, tag o1 and
         * title color k. Level 0, negative levels and levels above 30 get the else style, whose
         * levelTagIcon and levelTagBg are 0, so callers should treat 0 as "no tag".
         */
        fun getStyleForLevel(level: Int): UserLevelStyle {
            return when {
                level in 1..5 -> UserLevelStyle(
                    tabIndicatorRes =R.drawable.u1,
                    styleBgRes = R.drawable.g2,
                    levelTagIcon = R.drawable.h1,
                    themeColor= R.color.u,
                    expProgressBg= R.drawable.S1,
                    levelTagBg= R.drawable.i1,
                    tabTitleDefaultColor = R.color.O,
                )
                // From here up to level 15, the default tab title color stays O, as in the first
                // band.
                level in 6..10 ->UserLevelStyle(
                    tabIndicatorRes = R.drawable.v1,
                    styleBgRes = R.drawable.h2,
                    levelTagIcon = R.drawable.j1,
                    themeColor = R.color.y,
                    expProgressBg = R.drawable.T1,
                    levelTagBg = R.drawable.k1,
                    tabTitleDefaultColor = R.color.O
                )
                level in 11..15 -> UserLevelStyle(
                    tabIndicatorRes = R.drawable.w1,
                    styleBgRes = R.drawable.i2,
                    levelTagIcon = R.drawable.l1,
                    themeColor = R.color.A,
                    expProgressBg = R.drawable.U1,
                    levelTagBg = R.drawable.m1,
                    tabTitleDefaultColor = R.color.O
                )
                // From level 16 on, the tab title color switches to k. This band reuses theme
                // color u and progress background S1 from levels 1 to 5.
                level in 16..20 -> UserLevelStyle(
                    tabIndicatorRes = R.drawable.x1,
                    styleBgRes = R.drawable.j2,
                    levelTagIcon = R.drawable.n1,
                    themeColor = R.color.u,
                    expProgressBg = R.drawable.S1,
                    levelTagBg = R.drawable.o1,
                    tabTitleDefaultColor = R.color.k
                )
                level in 21..25 -> UserLevelStyle(
                    tabIndicatorRes = R.drawable.y1,
                    styleBgRes = R.drawable.k2,
                    levelTagIcon = R.drawable.p1,
                    themeColor = R.color.v,
                    expProgressBg = R.drawable.V1,
                    levelTagBg = R.drawable.q1,
                    tabTitleDefaultColor = R.color.k
                )
                level in 26..30 -> UserLevelStyle(
                    tabIndicatorRes = R.drawable.z1,
                    styleBgRes = R.drawable.l2,
                    levelTagIcon = R.drawable.r1,
                    themeColor = R.color.x,
                    expProgressBg = R.drawable.W1,
                    levelTagBg = R.drawable.s1,
                    tabTitleDefaultColor = R.color.k
                )
                else -> UserLevelStyle(
                    tabIndicatorRes = R.drawable.Z0,
                    styleBgRes = R.drawable.f2,
                    levelTagIcon =0,
                    themeColor = R.color.A,
                    expProgressBg= R.drawable.X1,
                    levelTagBg =0,
                    tabTitleDefaultColor = R.color.O
                )
            }
        }
        /**
         * Returns the tag background (i1, k1, ...) rather than levelTagIcon. The value is 0
         * outside 1..30, the same as the fallback style.
         */
        fun getLevelIconRes(level: Int): Int =  when {
            level in 1..5 -> R.drawable.i1
            level in 6..10 -> R.drawable.k1
            level in 11..15 -> R.drawable.m1
            level in 16..20 -> R.drawable.o1
            level in 21..25 -> R.drawable.q1
            level in 26..30 -> R.drawable.s1
            else -> 0
        }
    }

}
