/*
 * Serializable value pairing a uid string with a Long time; equality compares both.
 */
package com.jaldavia.service.api.im.bean

import java.io.Serializable

data class LocalCacheHelloMsgFilter constructor(val uid : String,val time : Long) : Serializable
