/*
 * Service entry point that opens MusicActivity from the caller's context.
 */
package com.jaldavia.music

import android.content.Context
import android.content.Intent
import com.jaldavia.core.service.AbsXService
import com.jaldavia.mobile.music.api.IMusicModulesSvr

/**
 * 音乐模块服务提供类
 */
class MusicModulesSvr : AbsXService(), IMusicModulesSvr {

    override fun starMusicView(context: Context) {
        context.startActivity(Intent(context, MusicActivity::class.java))
    }

}
