/*
 * Log tag shared within the module; LivePayTimeDialog logs its leave action with it.
 */
package com.jaldavia.room.video.dialog

internal const val TAG: String = "LivePayTimeDialog"
