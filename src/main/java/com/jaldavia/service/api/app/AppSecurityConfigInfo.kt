/*
 * Serializable security settings: an optional package blacklist and a switch defaulting to off.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

data class AppSecurityConfigInfo(
    val packetBlackList: List<String>?,
    val isSwitch: Boolean = false
) : Serializable
