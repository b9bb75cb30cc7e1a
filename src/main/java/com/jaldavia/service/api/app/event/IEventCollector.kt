package com.jaldavia.service.api.app.event

/**
 * Each record call takes only an event name, with no extra payload.
 */
interface IEventCollector {

    fun startCollecting()

    fun stopCollecting()

    fun recordClick(eventName: String)

    fun recordShow(eventName: String)

    fun flush()

    fun recordEnter(eventName: String)

    fun recordExit(eventName: String)

    fun clear()

}
