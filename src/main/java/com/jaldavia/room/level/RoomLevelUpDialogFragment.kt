/*
 * Shows a full-screen, centred dialog that plays a level-up animation from a local file named in
 * its arguments, and closes itself once playback completes or fails. getContentView inflates the
 * binding, setView configures the player and starts it, and onDestroyView stops it and detaches
 * its listener. Because binding is lateinit, getContentView must run before either of the other
 * two touches it.
 */
package com.jaldavia.room.level

import android.view.Gravity
import android.view.View
import com.jaldavia.room.databinding.RoomDialogLevelUpAnimBinding
import com.jaldavia.ui.baseview.BaseDialogFragment
import com.tencent.qgame.animplayer.AnimConfig
import com.tencent.qgame.animplayer.inter.IAnimListener
import com.tencent.qgame.animplayer.util.ScaleType
import com.pelridor.xchat_framework.util.ScreenUtil
import java.io.File

class RoomLevelUpDialogFragment : BaseDialogFragment() {

    companion object {
        /**
         * The value stored under this key is opened as a local File path in setView; it is never
         * downloaded.
         */
        const val KEY_ANIM_URL = "url"
    }

    private lateinit var binding: RoomDialogLevelUpAnimBinding

    override fun getContentView(): View {
        binding = RoomDialogLevelUpAnimBinding.inflate(layoutInflater)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding.run {
            // Stopping playback and then removing the listener keeps a late completion or failure
            // callback from dismissing a dialog whose view is already gone.
            animView.stopPlay()
            animView.clearAnimation()
            animView.setAnimListener(null)
        }
    }

    override fun isSetWindow(): Boolean {
        return true
    }

    override fun getGravity(): Int {
        return Gravity.CENTER
    }

    /**
     * Height and width both match the screen, so the FIT_CENTER player can scale the animation
     * across the whole display.
     */
    override fun getHeight(): Int {
        return ScreenUtil.screenHeight
    }

    override fun getWidth(): Int {
        return ScreenUtil.screenWidth
    }


    override fun setListener() {
        super.setListener()

    }

    override fun setView() {
        super.setView()
        binding.run {
            animView.setScaleType(ScaleType.FIT_CENTER)
            animView.setAnimListener(object : IAnimListener {
                override fun onVideoStart() {

                }

                override fun onVideoRender(frameIndex: Int, config: AnimConfig?) {

                }

                override fun onVideoComplete() {
                    // dismissAllowingStateLoss still closes the dialog if the playback callback
                    // arrives after the host has saved its state.
                    dismissAllowingStateLoss()
                }

                override fun onVideoDestroy() {

                }

                override fun onFailed(errorType: Int, errorMsg: String?) {
                    dismissAllowingStateLoss()
                }

            })
            // A missing argument becomes an empty string rather than null before it is wrapped in
            // a File.
            val path = arguments?.getString(KEY_ANIM_URL).orEmpty()
            animView.startPlay(File(path))
        }
    }
}
