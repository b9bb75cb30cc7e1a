package com.jaldavia.room.video

import android.view.View
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import com.base.core.utils.ResUtils
import com.jaldavia.mobile.utils.ImageLoadUtils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomFragmentLiveBinding
import com.jaldavia.room.video.pk.LivePkView
import com.jaldavia.service.api.room.bean.LiveItemBean
import com.jaldavia.ui.mvp.MVPBaseFragment

class LiveFragment : MVPBaseFragment<ILiveView, LivePresenter>(), ILiveView {
    private var blockedByOwner = false
    private var liveItem: LiveItemBean? = null
    private var contentView: View? = null
    private var isMicOpen = false
    private var pkView: LivePkView? = null
    private lateinit var mBinding: RoomFragmentLiveBinding
    private var initialized2 = false
    /**
     * Insertion order is kept and a uid added twice is stored once.
     */
    private val guestUids = LinkedHashSet<Int>()

    // Updates the status tip views and the PK banners for the given live state
    private fun updateLiveState(state: Int, fragment: LiveFragment) {
        if (state == 1) {
            if (fragment.presenter.isLianMai1v4) {
                fragment.mBinding.frameSlot4.setVisibility(View.VISIBLE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
                if (fragment.presenter.roomInfo.afterState == 1) {
                    fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_normal_tip))
                }
            } else if (fragment.presenter.videoPkInfo.isPkRunning) {
                if (fragment.presenter.roomInfo.afterState == 1) {
                    fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_normal_tip))
                }

                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            } else {
                fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                if (fragment.presenter.roomInfo.afterState == 1) {
                    fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                    fragment.mBinding.textView5.setVisibility(View.GONE)
                } else {
                    fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_normal_tip))
                }
            }
        } else if (state == 2) {
            if (fragment.presenter.isLianMai1v4) {
                fragment.mBinding.frameSlot4.setVisibility(View.VISIBLE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
                fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_state_tip))
            } else if (fragment.presenter.videoPkInfo.isPkRunning) {
                fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_state_tip))
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            } else {
                fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_state_tip))
                fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
            }
        } else if (state == 4) {
            if (!fragment.presenter.isRoomOwner) {
                if (fragment.presenter.isLianMai1v4) {
                    fragment.mBinding.textView5.setVisibility(View.GONE)
                    if (fragment.presenter.roomInfo.afterState == 1) {
                        fragment.mBinding.frameSlot4.setVisibility(View.VISIBLE)
                        fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                    } else {
                        fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                    }
                } else if (fragment.presenter.videoPkInfo.isPkRunning) {
                    if (fragment.presenter.roomInfo.afterState == 1) {
                        fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                    } else {
                        fragment.pkView?.hideBanner()
                    }
                    // The lower banner follows roomPkState on its own, whatever afterState did to
                    // the upper banner.
                    if (fragment.presenter.videoPkInfo.roomPkState == 1) {
                        fragment.pkView?.showLowerBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                    } else {
                        fragment.pkView?.hideLowerBanner()
                    }
                    fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                    fragment.mBinding.textView5.setVisibility(View.GONE)
                } else {
                    fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                    if (fragment.presenter.roomInfo.afterState == 1) {
                        fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                        fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                    } else {
                        fragment.mBinding.textView5.setVisibility(View.GONE)
                    }
                }
            } else if (fragment.presenter.isLianMai1v4 && fragment.presenter.roomInfo.afterState == 0) {
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
            }
        } else if (state == 7) {
            // States 7 and 9 apply the same rules. Outside a PK, states 7, 8 and 9 change nothing.
            if (fragment.presenter.videoPkInfo.isPkRunning) {
                if (fragment.presenter.videoPkInfo.roomPkState == 1) {
                    fragment.pkView?.showLowerBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.pkView?.hideLowerBanner()
                }
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            }
        } else if (state == 8) {
            if (fragment.presenter.videoPkInfo.isPkRunning) {
                // State 8 shows the lower banner whenever a PK is running, without checking
                // roomPkState.
                fragment.pkView?.showLowerBanner(ResUtils.getText(R.string.room_live_normal_tip))

                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            }
        } else if (state == 9) {
            if (fragment.presenter.videoPkInfo.isPkRunning) {
                if (fragment.presenter.videoPkInfo.roomPkState == 1) {
                    fragment.pkView?.showLowerBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.pkView?.hideLowerBanner()
                }
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            }
        } else {
            // For any other state, the afterState tip is shown only to viewers who are not the
            // room owner, and is hidden otherwise.
            if (fragment.presenter.isLianMai1v4) {
                fragment.mBinding.textView5.setVisibility(View.GONE)
                if (fragment.presenter.roomInfo.afterState == 1 && !fragment.presenter.isRoomOwner) {
                    fragment.mBinding.textView3.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                    fragment.mBinding.frameSlot4.setVisibility(View.VISIBLE)
                } else {
                    fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                }
            } else if (fragment.presenter.videoPkInfo.isPkRunning) {
                if (fragment.presenter.roomInfo.afterState == 1 && !fragment.presenter.isRoomOwner) {
                    fragment.pkView?.showBanner(ResUtils.getText(R.string.room_live_after_state_tip))
                } else {
                    fragment.pkView?.hideBanner()
                }
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                fragment.mBinding.textView5.setVisibility(View.GONE)
            } else {
                fragment.mBinding.frameSlot4.setVisibility(View.GONE)
                if (fragment.presenter.roomInfo.afterState == 1 && !fragment.presenter.isRoomOwner) {
                    fragment.mBinding.textView5.setText(ResUtils.getText(R.string.room_live_after_state_tip))
                    fragment.mBinding.textView5.setVisibility(View.VISIBLE)
                } else {
                    fragment.mBinding.textView5.setVisibility(View.GONE)
                }
            }
        }
    }

    private fun prepareLiveCover() {
        // In the 1v4 layout the room cover is shown at once and hidden with an animation 400 ms
        // later. The early return means loadCover and the guest refresh are never run for this
        // layout.
        if (presenter.isLianMai1v4) {
            mBinding.roomIvLive1V4Cover.setVisibility(View.VISIBLE)
            ImageLoadUtils.loadDefaultImage(
                requireContext(),
                presenter.roomInfo.cover,
                mBinding.roomIvLive1V4Cover
            )
            val fragment = this
            mHandler.postDelayed({ showLiveCover(fragment) }, 400L)
            return
        }
        loadCover()
        val fragment1 = this
        // The guest view refresh waits the same 400 ms after the cover is loaded.
        mHandler.postDelayed({ startDelayedPlayback(fragment1) }, 400L)
    }

    private fun setupLocalVideo(fragment: LiveFragment) {
        // The 1v4 check comes before the PK check, so a 1v4 room never binds local video. It
        // clears initialized2 and removes any local video that is already bound.
        if (fragment.presenter.isLianMai1v4) {
            fragment.initialized2 = false
            fragment.presenter.removeLocalVideo()
            return
        }
        if (fragment.presenter.videoPkInfo.isPkRunning) {
            // During a PK the local video goes into the PK view, keyed by the room uid, instead of
            // roomFlLiveVideo. With no pkView, no local video is set up.
            fragment.pkView?.setupLocalVideoView(fragment.presenter.roomUid)
            return
        }
        fragment.setupLocalVideoWhenReady(fragment.mBinding.roomFlLiveVideo)
    }

    private fun showLiveCover(fragment: LiveFragment) {
        fragment.hideViewAnimated(fragment.mBinding.roomIvLive1V4Cover)
    }

    private fun startDelayedPlayback(fragment: LiveFragment) {
        fragment.refreshGuestView()
    }

    private fun startTransitionAnimation() {
        // The translation is zero on both axes, so nothing moves. The animation only serves as a
        // 2000 ms timer: joinView2 is shown when it starts, and the slide-out is triggered when it
        // ends.
        val animation: Animation =
            TranslateAnimation(0.0f, 0.0f, 0.0f, 0.0f)
        animation.setDuration(2000L)
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                this@LiveFragment.triggerSlideOut(this@LiveFragment)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }

            override fun onAnimationStart(animation: Animation) {
                mBinding.joinView2.setVisibility(View.VISIBLE)
            }
        })
        mBinding.joinView2.startAnimation(animation)
    }
}
