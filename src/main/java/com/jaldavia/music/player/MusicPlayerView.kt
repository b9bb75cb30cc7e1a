/*
 * Frame-layout view half of the player's MVP pair: it implements IMusicPlayerView, and
 * createPresenter returns a new MusicPlayerPresenter. All of its content comes from layout
 * R.layout.d.
 */
package com.jaldavia.music.player

import android.content.Context
import com.jaldavia.music.R
import com.jaldavia.ui.mvp.MVPBaseFrameLayout

/**
 * Supplies only its layout and presenter. initView, initListener and initData do nothing.
 */
class MusicPlayerView(context: Context) : MVPBaseFrameLayout<IMusicPlayerView, MusicPlayerPresenter>(context),
    IMusicPlayerView{
    override fun getContentViewId(): Int {
        return R.layout.d
    }

    override fun initView() {
    }

    override fun initListener() {
    }

    override fun initData() {
    }

    override fun createPresenter(): MusicPlayerPresenter {
        return MusicPlayerPresenter()
    }
}
