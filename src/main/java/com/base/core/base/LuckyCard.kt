/*
 * Mutable, Java-serializable holder of a lucky card's fields, all nullable.
 */
package com.base.core.base

import java.io.Serializable

/**
 * Every property defaults to null, so the no-argument constructor works and absent values stay
 * null rather than zero.
 */
data class LuckyCard(var cardExists: Int? = null,
                     var completeRule: Int? = null,
                     var completeRuleCoins: Long? = null,
                     var completeRuleTimes: Int? = null,
                     var endTime: Long? = null,
                     var giftPackages: MutableList<GiftPackage>? = null,
                     var id: Long? = null,
                     var jumpUrl: Int? = null,
                     var show: Int? = null,
                     var status: Int? = null) : Serializable
