/*
 * Pairs two optional sides of a match with a non-null tag string, so either side may be missing.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class HomePkData(
    val leftPkInfo: HomePkInfo?,
    val rightPkInfo: HomePkInfo?,
    val pkTagUrl: String,
) : Serializable
