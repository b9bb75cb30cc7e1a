/*
 * Turns the current room's audio mode type into seat-grid layout values: seat count, columns,
 * scale and spacing. Each isAudioMode predicate reads the room info from the room service's
 * session again on every call. So a getter that tests several predicates makes one session lookup
 * per branch it checks. getSeatCountForMicMode applies the same count mapping to a mode the caller
 * passes in, without touching the session.
 */
package com.jaldavia.service.api.room

import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.service.api.R

object RoomChairMode {
    val seatScale: Float
        get() {
            // Modes 0 and 3 stay at full size, modes 1 and 2 share one reduced scale, and mode 4
            // gets the smallest. Any other mode falls through every branch and keeps 1.0.
            var scale = 1.0f
            if (isAudioModeZero() || isAudioModeThree()) {
                scale = 1.0f
            } else if (isAudioModeOne() || isAudioModeTwo()) {
                scale = 0.833333f
            } else if (isAudioModeFour()) {
                scale = 0.6067415f
            }
            return scale
        }

    val seatColumns: Int
        get() {
            // Only modes 2 and 4 widen the grid. For example, 15 seats in mode 2 over 5 columns
            // make three rows, and 24 seats in mode 4 over 6 columns make four.
            return when {
                isAudioModeTwo() -> 5
                isAudioModeFour() -> 6
                else -> 4
            }
        }

    /**
     * Returns the same counts as getSeatCount, but for a caller-supplied mode. An unrecognised
     * value gets 9, the same as mode 0.
     */
    fun getSeatCountForMicMode(audioRoomMicMode: Int): Int {
        return when (audioRoomMicMode) {
            2 -> 15
            1 -> 12
            3 -> 5
            4 -> 24
            else -> 9
        }
    }

    fun getSeatCount(): Int {
        return when {
            isAudioModeZero() -> 9
            isAudioModeOne() -> 12
            isAudioModeTwo() -> 15
            isAudioModeThree() -> 5
            isAudioModeFour() -> 24
            else -> 9
        }
    }

    fun getSeatSpacing(): Int {
        // Modes 2 and 3, and any unknown mode, get 0 spacing instead of a dimension resource.
        return when {
            isAudioModeZero() -> ResUtils.getDimen(R.dimen.room_chair_spacing_9)
            isAudioModeOne() -> ResUtils.getDimen(R.dimen.room_chair_spacing_12)
            isAudioModeFour() -> ResUtils.getDimen(R.dimen.room_chair_spacing_24)
            else -> 0
        }
    }

    fun isAudioModeOne(): Boolean {
        return 1 == SC.get(IRoomService::class.java)
            .roomSession
            .getRoomInfo().audioModeType
    }

    fun isAudioModeTwo(): Boolean {
        return 2 == SC.get(IRoomService::class.java)
            .roomSession
            .getRoomInfo().audioModeType
    }

    fun isAudioModeFour(): Boolean {
        return 4 == SC.get(IRoomService::class.java)
            .roomSession
            .getRoomInfo().audioModeType
    }

    fun isAudioModeThree(): Boolean {
        return 3 == SC.get(IRoomService::class.java)
            .roomSession
            .getRoomInfo().audioModeType
    }

    /** The 24-seat grid (mode 4) is the only one with four rows: the room screen drops the chairs' top margin for it. */
    fun isCompactTop(): Boolean = isAudioModeFour()

    /** With four rows of seats the audio PK bar is pushed down by an extra top margin. */
    fun needPkTopMargin(): Boolean = isAudioModeFour()

    fun isAudioModeZero(): Boolean {
        return 0 == SC.get(
            IRoomService::class.java
        ).roomSession
            .getRoomInfo().audioModeType
    }
}
