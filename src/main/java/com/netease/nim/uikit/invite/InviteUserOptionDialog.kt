package com.netease.nim.uikit.invite

/**
 * Private at top level, so visible only inside this file.
 */
private const val SELECT_COUNT_THRESHOLD = 1
