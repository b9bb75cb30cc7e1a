package com.mobile.game.utils

import android.app.Application

/**
 * Holds the application the sdk was initialised with.
 */
object AppUtils {

    private var app: Application? = null

    fun init(context: Application) {
        app = context
    }

    fun getApp(): Application? = app
}
