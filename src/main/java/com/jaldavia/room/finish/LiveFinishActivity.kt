/*
 * Shows the screen for a finished live session. It displays the avatar passed in the intent and
 * closes when the text view is tapped.
 */
package com.jaldavia.room.finish

import android.os.Bundle
import android.view.View
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.databinding.RoomActivityLiveFinishBinding
import com.jaldavia.ui.mvp.MVPBaseActivity

class LiveFinishActivity : MVPBaseActivity<IFinishView, LiveFinishPresenter>(), IFinishView {
    private lateinit var binding: RoomActivityLiveFinishBinding

    override fun findView() {

    }

    override fun getContentView(): View {
        binding = RoomActivityLiveFinishBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the "avatar" extra is missing, getStringExtra returns null, and that null is passed
        // to the loader.
        val avatar = intent.getStringExtra("avatar")
        ImageLoadUtils.loadAvatarSmall(this, avatar, binding.image)
    }

    override fun createPresenter(): LiveFinishPresenter {
        return LiveFinishPresenter()
    }

    /**
     * Tapping the text view only finishes the activity; no result is set.
     */
    override fun setListener() {
        binding.text.setOnClickListener {
            finish()
        }
    }

    override fun setView() {
    }
}
