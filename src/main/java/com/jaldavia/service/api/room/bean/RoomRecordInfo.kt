/*
 * Holds a live ID; @Keep stops code shrinking from removing or renaming the class.
 */
package com.jaldavia.service.api.room.bean

import androidx.annotation.Keep

@Keep
data class RoomRecordInfo(
    val liveId: String //直播ID

)
