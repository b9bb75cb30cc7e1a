/*
 * Keeps a mutable list of ids and a count, and nothing ties count to list.size.
 */
package com.jaldavia.service.api.home.bean

import java.io.Serializable

data class NewStreamNoticeUnReadCache(var list:MutableList<Long>,var count:Int) :
    Serializable
