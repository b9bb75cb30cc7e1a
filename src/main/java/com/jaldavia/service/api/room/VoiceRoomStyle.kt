/*
 * Four room style constants whose ordinals follow declaration order, starting with NORMAL.
 */
package com.jaldavia.service.api.room

enum class VoiceRoomStyle {
  NORMAL,
  SUD_GAME,
  FUN_GAME_PLAY,
  HM_SDK_GAME,
}
