package com.jaldavia.music.player

import com.jaldavia.ui.mvp.BasePresenter

/**
 * Presenter of the mini music player view.
 */
class MusicPlayerPresenter : BasePresenter<IMusicPlayerView>()
