package com.jaldavia.service.api

/**
 * Bus events that every screen may show: CommonMessage carries a text to toast.
 */
class BellsCommonEvent {
    class CommonMessage(@JvmField val message: String?)
}
