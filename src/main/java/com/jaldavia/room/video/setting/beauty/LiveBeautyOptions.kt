/*
 * Empty singleton with no members; the dialog keeps its beauty state itself.
 */
package com.jaldavia.room.video.setting.beauty

object LiveBeautyOptions {
}
