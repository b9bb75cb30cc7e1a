package com.jaldavia.service.api.user.bean

import java.io.Serializable

/**
 * A room watch mission: which mission, its state, how often it was completed, how long (seconds)
 * one round lasts, and whether today's sign-in is done.
 */
class RoomMissionData : Serializable {
    var missionId: Int = 0
    var missionState: Int = 0
    var completeFrequency: Int = 0
    var duration: Int = 0
    var isDaySign: Boolean = false
}
