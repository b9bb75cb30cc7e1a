package com.jaldavia.room.audio.pk

/**
 * What a PK page tells the match dialog that holds it: once a PK is started or an invite is out,
 * the dialog closes.
 */
interface RoomPkInterface {
    fun onClose()
}
