/*
 * Groups room backgrounds into system, user and system dynamic lists, any of which may be null.
 */
package com.jaldavia.service.api.room.bean

import com.dalvenix.core.util.DontProguardClass

@DontProguardClass
data class RoomBgData(val system: List<RoomBg>?, val user: List<RoomBg>?, val systemDynamics: List<RoomBg>?)
