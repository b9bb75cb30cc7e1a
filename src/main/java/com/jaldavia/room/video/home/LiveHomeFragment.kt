/*
 * Hosts the live room's home overlay as an MVP fragment whose presenter supplies room state. A
 * PK-wait guide frame is shown to the room owner when exactly one request is waiting and hides
 * itself after ten seconds unless cancelled. A paid-ticket dialog is opened once per round and
 * driven by a one-second countdown that broadcasts the remaining seconds and closes the dialog at
 * zero. On entry it broadcasts whether the live guide should be shown and offsets the top bar by
 * mic type and boss seat; onDestroyView cancels pending posts and timers before releasing the
 * binding.
 */
package com.jaldavia.room.video.home

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import com.base.core.utils.ResUtils
import com.jaldavia.core.service.SC
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.user.api.IUserModuleSvr
import com.jaldavia.room.R
import com.jaldavia.room.RoomAction
import com.jaldavia.room.RoomLightDialog
import com.jaldavia.room.databinding.RoomFragmentLiveHomeBinding
import com.jaldavia.room.entrance.RoomEntranceView
import com.jaldavia.room.video.dialog.LivePayTicketPeopleDialog
import com.jaldavia.service.api.app.game.GameUrlData
import com.jaldavia.service.api.room.RoomEvent
import com.jaldavia.ui.mvp.MVPBaseFragment
import com.dalvenix.core.CoreUtils
import com.dalvenix.core.util.EasyTimer

class LiveHomeFragment : MVPBaseFragment<IHomeView, LiveHomePresenter>(), IHomeView {
    /**
     * Created once by scheduleHide and reused until cancelHide clears it; removeCallbacks matches
     * on this same instance.
     */
    private var hideRunnable: Runnable? = null
    private var binding: RoomFragmentLiveHomeBinding? = null
    private var entranceView: RoomEntranceView? = null
    private var ticketDialog: LivePayTicketPeopleDialog? = null
    /**
     * Remaining ticket time in seconds; set when the dialog is first created and decremented by
     * each countdown tick.
     */
    private var ticketSeconds: Int = 0
    private var countdownTimer: EasyTimer? = null

    override fun findView() {
    }

    /**
     * Only the owner sees the guide, and not while invited to or running a PK, in isLianMic1v1 or
     * in isLiveMoreMode. A wait count of exactly 1 shows the frame and posts its hide for 10 s
     * later; 0 or more than 1 hides it and cancels the pending hide.
     */
    override fun checkPkWait() {
        if (!mPresenter.isRoomOwner()) return
        if (mPresenter.getVideoPkInfo().isInvited || mPresenter.getVideoPkInfo().isPkRunning || mPresenter.isLianMic1v1 || mPresenter.isLiveMoreMode) return
        if (mPresenter.getVideoPkInfo().waitNum > 0) {
            if (mPresenter.getVideoPkInfo().waitNum == 1 && !mPresenter.getVideoPkInfo().isInvited) {
                scheduleHide()
                getBinding().frame.visibility = View.VISIBLE
                // Posting again while a hide is pending adds another post of the same runnable;
                // cancelHide removes all of them.
                mHandler.postDelayed(hideRunnable!!, 10000L)
            } else {
                hideGuideAndCancel()
            }
        } else {
            hideGuideAndCancel()
        }
    }

    private fun scheduleHide() {
        if (hideRunnable == null) {
            hideRunnable = Runnable {
                hideGuide()
            }
        }
    }

    private fun hideGuide() {
        getBinding().frame.visibility = View.GONE
    }

    override fun initBefore() {
    }

    /**
     * binding is normally created in getContentView, and the null check covers a call before it.
     * Entrance inflation is posted to the handler so it runs after the current setup pass.
     */
    override fun initView() {
        if (binding == null) {
            binding = RoomFragmentLiveHomeBinding.inflate(layoutInflater)
        }
        if (mPresenter.isEnterRoom()) {
            showGuideIfNeeded()
        }
        updateTopMargin()
        mHandler.post {
            inflateEntrance()
        }
    }

    private fun inflateEntrance() {
        if (entranceView == null) {
            entranceView = RoomEntranceView(context!!)
            getBinding().stub.setStubView(entranceView)
        }
    }

    /**
     * Throws if called before getContentView or after onDestroyView has cleared binding.
     */
    private fun getBinding(): RoomFragmentLiveHomeBinding {
        return binding!!
    }

    override fun showLightDialog(offlineLightingURL: String) {
        context?.let { RoomLightDialog(it, offlineLightingURL).show() }
    }

    override fun onLoadEmpty() {
    }

    override fun getContentView(): View {
        binding = RoomFragmentLiveHomeBinding.inflate(layoutInflater)
        return binding!!.root
    }

    override fun setListener() {
        getBinding().image.setOnClickListener { onCloseClick(it) }
        getBinding().talkView.bindTranslation(viewLifecycleOwner)
    }

    override fun setView() {
        initView()
    }

    override fun needCacheInMemory(): Boolean {
        return false
    }

    /**
     * The first call opens the dialog, records time, broadcasts it and starts the countdown; later
     * calls reuse the dialog, updating the count if it is showing or showing it again. With no
     * attached activity nothing is created.
     */
    override fun showTicketDialog(num: Int, time: Int) {
        if (ticketDialog == null) {
            activity ?: return
            ticketSeconds = time
            ticketDialog = LivePayTicketPeopleDialog(requireActivity(), num, time)
            ticketDialog?.show()
            CoreUtils.send(RoomAction.OnLiveTicketTimeChange(time))
            startCountdown()
        } else {
            if (ticketDialog?.isShowing == true) {
                ticketDialog?.showNumber(num)
            } else {
                ticketDialog?.show()
            }
        }
    }

    private fun onCloseClick(v: View) {
        hideGuideAndCancel()
    }

    override fun onBackPressed(): Boolean {
        return false
    }

    private fun cancelHide() {
        if (hideRunnable != null) {
            mHandler.removeCallbacks(hideRunnable!!)
            hideRunnable = null
        }
    }

    /**
     * Stops the hide post and the countdown, which also dismisses the ticket dialog, then drops
     * every remaining handler post so none runs against the released binding.
     */
    override fun onDestroyView() {
        cancelHide()
        stopCountdown()
        super.onDestroyView()
        mHandler.removeCallbacksAndMessages(null)
        binding = null
        entranceView = null
    }

    /**
     * Broadcasts true the first time the user enters and marks the guide as seen, so later entries
     * broadcast false.
     */
    private fun showGuideIfNeeded() {
        if (!hasLiveGuide2()) {
            CoreUtils.send(RoomEvent.OnLiveGuideShow(true))
            markLiveGuideShown()
        } else CoreUtils.send(RoomEvent.OnLiveGuideShow(false))
    }

    private fun hasLiveGuide2(): Boolean = SC.get(IUserModuleSvr::class.java).hasLiveGuide()

    private fun markLiveGuideShown() {
        SC.get(IUserModuleSvr::class.java).setLiveGuide(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarCompat.setHeightToStatusBar(context, getBinding().divider)
    }

    /**
     * The top margin is the boss-seat offset plus a per-mic-type dimension: with the boss seat
     * open and type 9 it is H0 + E0, and with it closed and an unlisted type it is r0. The cast
     * requires linearLayout to sit in a RelativeLayout.
     */
    override fun updateTopMargin() {
        if (getBinding().linearLayout != null) {
            val layoutParams = getBinding().linearLayout.layoutParams
            val relativelayoutParams = layoutParams as RelativeLayout.LayoutParams
            val bossTopMargin = if (mPresenter.isBossSeatOpen()) {
                ResUtils.getDimen(R.dimen.H0)
            } else {
                0
            }
            when (mPresenter.micType) {
                5 -> {
                    relativelayoutParams.topMargin = bossTopMargin + ResUtils.getDimen(R.dimen.n0)
                }

                9 -> {
                    relativelayoutParams.topMargin = bossTopMargin + ResUtils.getDimen(R.dimen.E0)
                }

                12 -> {
                    relativelayoutParams.topMargin = bossTopMargin + ResUtils.getDimen(R.dimen.U)
                }

                else -> {
                    relativelayoutParams.topMargin = bossTopMargin + ResUtils.getDimen(R.dimen.r0)
                }
            }
            getBinding().linearLayout.layoutParams = relativelayoutParams
        }
    }

    override fun updateTicketNum(num: Int) {
        ticketDialog?.showNumber(num)
    }

    override fun dismissTicketDialog() {
        stopCountdown()
    }

    override fun onGameUrl(data: GameUrlData) {

    }

    override fun hideGuideAndCancel() {
        cancelHide()
        hideGuide()
    }

    /**
     * A running timer is left alone, so repeat calls add no extra ticks. Each 1000 ms tick
     * decrements ticketSeconds, broadcasts it and updates the dialog; at 0 stopCountdown ends the
     * round, e.g. time 3 yields broadcasts of 2, 1 and 0 and then the dialog closes.
     */
    private fun startCountdown() {
        if (countdownTimer == null) {
            countdownTimer = EasyTimer()
        }
        if (countdownTimer!!.isRunning()) return
        countdownTimer?.setInterval(1000)
        countdownTimer?.setTask {
            ticketSeconds--
            CoreUtils.send(RoomAction.OnLiveTicketTimeChange(ticketSeconds))
            ticketDialog?.showTime(ticketSeconds)
            if (ticketSeconds == 0) {
                stopCountdown()
            }
        }
        countdownTimer?.start()
    }

    /**
     * Clears both timer and dialog so the next showTicketDialog starts a fresh dialog and
     * countdown.
     */
    private fun stopCountdown() {
        countdownTimer?.stop()
        countdownTimer = null
        ticketDialog?.dismiss()
        ticketDialog = null
    }

    override fun createPresenter(): LiveHomePresenter = LiveHomePresenter()
}
