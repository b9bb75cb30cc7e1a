package com.jaldavia.service.api.room

/**
 * Empty object that declares no members or properties.
 */
object RoomVideoType
