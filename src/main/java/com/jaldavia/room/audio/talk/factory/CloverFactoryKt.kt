/*
 * Holds the log tag used by CloverFactory's logging calls.
 */
@file:JvmName("CloverFactoryKt")

package com.jaldavia.room.audio.talk.factory

val TAG = "CloverFactory"
