/*
 * Display settings: a full-screen flag, plus layout and suggested resolution as strings.
 */
package com.jaldavia.service.api.app.game

data class Display(
    val isFullScreen: Boolean,
    val layout: String,
    val suggestResolution: String
)
