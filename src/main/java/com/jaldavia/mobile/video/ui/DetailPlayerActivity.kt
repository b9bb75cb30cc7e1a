/*
 * Video detail screen opened through the ARouter path below. It inflates its view binding, reads
 * the clip and cover URLs from the launching intent, hands them to the embedded player and starts
 * playback at once.
 */
package com.jaldavia.mobile.video.ui

import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.jaldavia.app.R
import com.jaldavia.app.databinding.ActivityVideoDetailPlayBinding
import com.jaldavia.ui.mvvm.MVVMBaseActivity
import com.gyf.immersionbar.ImmersionBar

@Route(path = "/COMMON/video_player_detail")
class DetailPlayerActivity : MVVMBaseActivity<DetailPlayerViewModel>() {

    private lateinit var binding: ActivityVideoDetailPlayBinding

    override fun findView() {
    }

    override fun getContentView(): View {
        binding = ActivityVideoDetailPlayBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun setListener() {
    }

    /**
     * Needs binding already assigned by getContentView, or the lateinit access throws; setUp comes
     * before startPlayLogic, and a missing imageUrl extra just skips the cover.
     */
    override fun setView() {
        ImmersionBar.setTitleBar(this, binding.player.findViewById<View>(R.id.C5))
        val intent = intent
        if (intent != null) {
            binding.player.setUp(intent.getStringExtra("url"), true, "")
            val imageUrl = intent.getStringExtra("imageUrl")
            imageUrl?.let {
                binding.player.loadThumbImage(it)
            }
        }
        binding.player.backButton.setOnClickListener { onBackButtonClick(it) }
        binding.player.startPlayLogic()
    }

    private fun onBackButtonClick(view: View) {
        onBackPressed()
    }
}
