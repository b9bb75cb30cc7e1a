package com.jaldavia.mobile.ui.style

/**
 * Look of a seat's speaking animation: the plain wave of a normal user, or the wave drawn around
 * a seat whose cover (avatar frame) is shown.
 */
sealed class EquityStyleConfig {

    /** Asset name of the SVGA voice wave. */
    abstract fun voiceAnimSvgaFile(): String

    object NormalUserEquity : EquityStyleConfig() {
        override fun voiceAnimSvgaFile(): String = "room_voice_wave.svga"
    }

    object SeatCoverEquity : EquityStyleConfig() {
        override fun voiceAnimSvgaFile(): String = "room_voice_wave_cover.svga"
    }

    companion object {
        /**
         * The style for a seat with (true) or without (false) its cover shown.
         */
        @JvmStatic
        fun of(seatCoverShown: Boolean): EquityStyleConfig = if (seatCoverShown) SeatCoverEquity else NormalUserEquity

        @JvmStatic
        fun getStyle(seatCoverShown: Boolean): EquityStyleConfig = of(seatCoverShown)
    }
}
