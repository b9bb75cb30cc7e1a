/*
 * Route-based service contract for opening the music screen from a Context.
 */
package com.jaldavia.mobile.music.api

import android.content.Context
import com.base.core.route.IBaseRoute

interface IMusicModulesSvr : IBaseRoute {
    fun starMusicView(context: Context)
}
