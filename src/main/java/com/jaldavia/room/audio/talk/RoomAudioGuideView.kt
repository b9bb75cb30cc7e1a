/*
 * Runs a five-step guide overlay that moves forward one step each time it is tapped. Construction
 * inflates the layout, shows step one and hides steps two to five. Each tap first calls onDismiss,
 * then hides the current step and shows the next one; the tap after step five hides the whole
 * view. Step two is placed using anchor values from setStep2Location, so that call must come
 * before the first tap for the placement to take effect. setToggleState works on its own and
 * switches two views between an on look and an off look.
 */
package com.jaldavia.room.audio.talk

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.constraintlayout.widget.ConstraintLayout

import com.base.core.BaseApp
import com.base.core.language.LanguageHelper
import com.base.core.utils.ResUtils
import com.base.core.utils.onSingleClick
import com.jaldavia.mobile.ui.common.permission.StatusBarCompat
import com.jaldavia.mobile.ui.widget.marqueeview.Utils
import com.jaldavia.room.R
import com.jaldavia.room.databinding.RoomAudioGuideBinding
import com.jaldavia.service.api.room.RoomEvent
import com.dalvenix.core.log.L

class RoomAudioGuideView : FrameLayout {

    private lateinit var binding: RoomAudioGuideBinding

    var onDismiss: (() -> Unit)? = null

    /**
     * Current step index from 0 to 4; it is only changed by onGuideClick and is never reset.
     */
    private var guideStep = 0
    /**
     * The three anchor fields stay 0 until setStep2Location is called.
     */
    private var anchorLeft = 0
    private var anchorTop = 0
    private var anchorType = 0
    private var guideState = 0

    constructor(context: Context) : super(context) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initView(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        initView(context)
    }

    /**
     * Inflating with attachToRoot true adds the layout as this view's child.
     */
    private fun initView(context: Context) {
        binding = RoomAudioGuideBinding.inflate(LayoutInflater.from(context), this, true)

        // The click handler is set on this view itself, so a tap anywhere moves the guide forward.
        onSingleClick {
            onGuideClick(it)
        }

        setStep1Visibility(View.VISIBLE)
        // The anchors are still zero here, so the margins are recomputed when step two is actually
        // shown.
        layoutStep2(View.INVISIBLE)
        setStep3Visibility(View.INVISIBLE)
        setStep4Visibility(View.INVISIBLE)
        setStep5Visibility(View.INVISIBLE)
    }

    /**
     * Trace: the first tap moves guideStep from 0 to 1 and swaps step one for step two; the fourth
     * tap reaches 4 and shows step five; any later tap falls into else.
     */
    private fun onGuideClick(view: View?) {
        onDismiss?.invoke()
        when (guideStep) {
            0 -> {
                guideStep = 1
                setStep1Visibility(View.GONE)
                layoutStep2(View.VISIBLE)
            }
            1 -> {
                guideStep = 2
                layoutStep2(View.GONE)
                setStep3Visibility(View.VISIBLE)
            }
            2 -> {
                guideStep = 3
                setStep3Visibility(View.GONE)
                setStep4Visibility(View.VISIBLE)
            }
            3 -> {
                guideStep = 4
                setStep4Visibility(View.GONE)
                setStep5Visibility(View.VISIBLE)
            }
            else -> {
                // guideStep stays at 4, so every further tap just hides this view again.
                visibility = View.GONE
            }
        }
    }

    private fun setStep1Visibility(visibility: Int) {
        binding.b.visibility = visibility
    }

    /**
     * Sets the visibility of c and places r by changing its start and top margins, which are
     * derived from the stored anchor.
     */
    private fun layoutStep2(visibility: Int) {
        BaseApp.gStack.topActivity?.let {
            L.i(TAG, "width:" + Utils.getScreenWidth(it) + " height:" + Utils.getScreenHeight(it))
        }
        binding.c.visibility = visibility
        val lp = binding.r.layoutParams as ConstraintLayout.LayoutParams
        val statusBarHeight = StatusBarCompat.getStatusBarHeight(context)
        val start: Int
        // In the RTL branch anchorType 9, 12, 15 or 24 picks the offset dimension; any other value
        // uses F, the same as 9, and 24 adds its offset instead of subtracting.
        if (LanguageHelper.isAr) {
            // RTL: the offset depends on the anchor's type
            start = when (anchorType) {
                9 -> anchorLeft - ResUtils.getDimen(R.dimen.F)
                12 -> anchorLeft - ResUtils.getDimen(R.dimen.J)
                15 -> anchorLeft - ResUtils.getDimen(R.dimen.E)
                24 -> anchorLeft + ResUtils.getDimen(R.dimen.p)
                else -> anchorLeft - ResUtils.getDimen(R.dimen.F)
            }
        } else {
            // For example, with anchorLeft 300 and dimension R equal to 40, start is 260.
            start = anchorLeft - ResUtils.getDimen(R.dimen.R)
        }
        // The status bar height is removed from the top, for example 500 - 60 = 440.
        val top = anchorTop - statusBarHeight
        L.i(
            TAG,
            "showGuide2 marginStart:" + anchorLeft + " marginTop:" + anchorTop + " start:" + start + " top:" + top + " w:" + ResUtils.getDimen(
                R.dimen.R
            )
        )
        // The margins are written back through layoutParams so that the new position is laid out.
        lp.marginStart = start
        lp.topMargin = top
        binding.r.layoutParams = lp
    }

    private fun setStep3Visibility(visibility: Int) {
        binding.d.visibility = visibility
    }

    private fun setStep4Visibility(visibility: Int) {
        binding.e.visibility = visibility
    }

    private fun setStep5Visibility(visibility: Int) {
        binding!!.f.visibility = visibility
    }

    /**
     * Each branch sets both backgrounds and both start margins, so calling it repeatedly with the
     * same value gives the same result.
     */
    fun setToggleState(isOn: Boolean) {
        val lpOn = binding.m.layoutParams as ConstraintLayout.LayoutParams
        val lpThumb = binding.l.layoutParams as ConstraintLayout.LayoutParams
        if (isOn) {
            binding.m.setBackgroundResource(R.drawable.U)
            binding.l.setBackgroundResource(R.drawable.W)
            lpOn.marginStart = ResUtils.getDimen(R.dimen.r)
            lpThumb.marginStart = ResUtils.getDimen(R.dimen.P0)
        } else {
            binding.m.setBackgroundResource(R.drawable.V)
            binding.l.setBackgroundResource(R.drawable.X)
            lpOn.marginStart = ResUtils.getDimen(R.dimen.Y0)
            lpThumb.marginStart = ResUtils.getDimen(R.dimen.g1)
        }
        binding.m.layoutParams = lpOn
        binding.l.layoutParams = lpThumb
    }

    fun setGuideState(state: Int) {
        L.i(TAG, "guideState:$state")
        guideState = state
    }

    /**
     * The index becomes anchorType, which picks the RTL offset in layoutStep2.
     */
    fun setStep2Location(bean: RoomEvent.OnGuideStep2Location) {
        anchorLeft = bean.left
        anchorTop = bean.top
        anchorType = bean.index
    }

    companion object {
        private const val TAG = "RoomAudioGuideView"
    }
}
