/*
 * Serializable value pairing a color string and text with an integer type.
 */
package com.jaldavia.service.api.app

import java.io.Serializable

data class TextColor(val color: String, val text: String,val type:Int) : Serializable
