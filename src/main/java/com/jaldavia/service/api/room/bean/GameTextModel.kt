/*
 * Serializable wrapper around a single text message.
 */
package com.jaldavia.service.api.room.bean

import java.io.Serializable

data class GameTextModel(val message: String) : Serializable
