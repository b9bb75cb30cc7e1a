/*
 * Pairs a room type code with a name and an untyped picture.
 */
package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class RoomType(val name: String, val pic: Any, val roomType: Int)
