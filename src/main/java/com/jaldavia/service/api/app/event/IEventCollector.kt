/*
 * Declares logging hooks: fixed calls for app open, login, register and logout, plus click, show
 * and exit records keyed by event name.
 */
package com.jaldavia.service.api.app.event

interface IEventCollector {

    fun logAppOpen()

    fun logLogout()

    fun recordClick(eventName: String)

    fun recordShow(eventName: String)

    fun logRegister()

    fun logLoginType(loginType: String)

    fun recordExit(eventName: String)

    fun logLoginSuccess()

}
