package com.jaldavia.music.player

/**
 * The mini music player view; its presenter asks nothing of it.
 */
interface IMusicPlayerView
