/*
 * Serializable holder for a player's ready flag, false unless set otherwise.
 */
package com.common.funGameSdk.wrapper

import java.io.Serializable

data class PlayerReadyInfo(var isReady: Boolean = false) : Serializable
