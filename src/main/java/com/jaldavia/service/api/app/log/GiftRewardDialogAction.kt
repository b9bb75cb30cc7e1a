/*
 * Serializable event record pairing an action with a gift guide window value.
 */
package com.jaldavia.service.api.app.log

import java.io.Serializable

data class GiftRewardDialogAction(
    val action:String,
    val gift_guide_window:Int,
): Serializable
