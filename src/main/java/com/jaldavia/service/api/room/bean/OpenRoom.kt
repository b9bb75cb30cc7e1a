/*
 * Room and user ids with an optional route that defaults to null; this class is not Serializable.
 */
package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class OpenRoom(val roomId: Long, val uid: Long,val schemeRoute: String? = null)
