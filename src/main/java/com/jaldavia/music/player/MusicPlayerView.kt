package com.jaldavia.music.player

import android.content.Context
import com.jaldavia.music.R
import com.jaldavia.ui.mvp.MVPBaseFrameLayout

/**
 * Supplies only its layout and presenter. findView, setListener and setView do nothing.
 */
class MusicPlayerView(context: Context) : MVPBaseFrameLayout<IMusicPlayerView, MusicPlayerPresenter>(context),
    IMusicPlayerView{
    override fun getContentViewId(): Int {
        return R.layout.d
    }

    override fun findView() {
    }

    override fun setListener() {
    }

    override fun setView() {
    }

    override fun createPresenter(): MusicPlayerPresenter {
        return MusicPlayerPresenter()
    }
}
