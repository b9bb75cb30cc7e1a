/*
 * Holds the six values passed at SDK start-up; it is immutable and Serializable, so it can go
 * through Java serialization.
 */
package com.common.funGameSdk.core.entity

import java.io.Serializable

data class GameInitSdkParamConfig(
        val appId: String,
        val gameId: String,
        val code: String,
        val isTestEnv: Boolean,
        val language: String,
        val roomId: String
) : Serializable
