/*
 * Carries one RoomShareInfo as its only read-only field.
 */
package com.jaldavia.service.api.app

class ShowShareRoomDialogEvent(val info: RoomShareInfo)
