/*
 * Receives each WebGameMessage that GameContext relays from its game view.
 */
package com.mobile.game.component

import com.mobile.game.data.model.WebGameMessage

interface OnEventListener {

    fun onEvent(message: WebGameMessage)
}
