/*
 * Data class wrapping one account string, so equal accounts give equal events.
 */
package com.jaldavia.service.api.im

data class StartPrivateChatPartScreenEvent(val account : String)
