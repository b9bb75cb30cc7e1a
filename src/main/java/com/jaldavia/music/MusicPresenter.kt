/*
 * Thin layer between MusicActivity and IMusicService: each call is forwarded unchanged and returns
 * the service's result codes. Music events delivered on the main thread are handed to the view, if
 * one is attached, and drive showMusicType and setMusicList.
 */
package com.jaldavia.music

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.service.api.music.MusicEvent
import com.jaldavia.service.api.music.MusicInfo
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicPresenter : BasePresenter<IMusicView>() {

    public fun isEmpty(): Boolean {
        return SC.get(IMusicService::class.java).isEmpty
    }

    public fun queryLocalMusic() {
        SC.get(IMusicService::class.java).queryLocalMusic()
    }

    public fun pauseMusic() {
        SC.get(IMusicService::class.java).pause()

    }

    public fun resumeMusic() {
        SC.get(IMusicService::class.java).resume()
    }

    public fun playMusic(musicInfo: MusicInfo?): Int {
        return SC.get(IMusicService::class.java).playMusic(musicInfo)
    }

    public fun playNextMusic(): Int {
        return SC.get(IMusicService::class.java).playNext()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMusicPlayChange(change : MusicEvent.OnMusicPlayChange) {
        // The null-safe call drops an event that arrives when no view is attached.
        view?.showMusicType(change.type)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryMusicSuccess(success : MusicEvent.OnQueryMusicSuccess) {
        view?.setMusicList(success.musicList)
    }
}
