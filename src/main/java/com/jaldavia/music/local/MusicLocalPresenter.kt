/*
 * Connects the local-music screen to the music service: queryMusic and loadMusic only send service
 * requests. Results come back as MusicEvent.OnScanMusicSuccess on the main thread and are
 * forwarded to the view, if one is attached.
 */
package com.jaldavia.music.local

import com.jaldavia.core.service.SC
import com.jaldavia.service.api.music.IMusicService
import com.jaldavia.service.api.music.MusicEvent
import com.jaldavia.ui.mvp.BasePresenter
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class MusicLocalPresenter : BasePresenter<ILocalView>() {

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onQueryMusicSuccess(success: MusicEvent.OnScanMusicSuccess) {
        view?.showMusicList(success.musicList)
    }


    fun queryMusic() {
        SC.getService(IMusicService::class.java).queryAllMusic()
    }

    fun loadMusic() {
        SC.getService(IMusicService::class.java).scanAllMusic()
    }


}
