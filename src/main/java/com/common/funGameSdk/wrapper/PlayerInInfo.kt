/*
 * Serializable holder for whether a player is in, false by default.
 */
package com.common.funGameSdk.wrapper

import java.io.Serializable

data class PlayerInInfo(var isIn: Boolean = false) : Serializable
