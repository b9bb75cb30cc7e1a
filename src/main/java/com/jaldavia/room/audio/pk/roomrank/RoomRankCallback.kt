/*
 * Lets the rank fragment report loaded seasons and the title to show.
 */
package com.jaldavia.room.audio.pk.roomrank

import com.jaldavia.service.api.room.bean.VoicePkSeason

interface RoomRankCallback {

    fun onTitleChanged(title: String)

    fun onSeasonsLoaded(data: List<VoicePkSeason>?)

}
