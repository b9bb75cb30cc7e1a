package com.jaldavia.mobile.ui.me.shopping

/**
 * Dress-up kinds as the event log names them.
 */
class DressUpType {
    companion object {
        /**
         * The log names a dress-up kind by its type code.
         */
        fun toLogName(type: Int): Int = type
    }
}
